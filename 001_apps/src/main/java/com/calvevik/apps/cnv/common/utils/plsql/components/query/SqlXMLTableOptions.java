/*
 * Builds the option tail of XMLTABLE: an optional PASSING clause, an optional RETURNING SEQUENCE
 * BY REF marker and an optional COLUMNS list, always in that order. Each part after the first
 * printed one is separated by a line break or a space, depending on the BREAK_BEFORE_KEYWORD
 * setting; with all three absent, the result is empty. visitor walks the passing clause and then
 * every column.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class SqlXMLTableOptions implements PLSQLText, Visitable {
	
	protected SqlXMLPassingClause passingClause;
	protected boolean passByReference = false;
	/**
	 * Starts as an empty list; setColumns replaces it, and a null list makes both printing and
	 * visiting throw NullPointerException.
	 */
	protected ArrayList<SqlXMLTableColumn> columns = new ArrayList<SqlXMLTableColumn>();
	
	public void setPassingClause(SqlXMLPassingClause passingClause) {
		this.passingClause = passingClause;
	}
	
	public SqlXMLPassingClause getPassingClause() {
		return passingClause;
	}
	
	public void setPassByReference(boolean passByReference) {
		this.passByReference = passByReference;
	}
	
	public boolean isPassByReference() {
		return passByReference;
	}
	
	public void setColumns(ArrayList<SqlXMLTableColumn> columns) {
		this.columns = columns;
	}
	
	public ArrayList<SqlXMLTableColumn> getColumns() {
		return columns;
	}

	@Override
	public StringBuffer getPLSQLText() {
		final StringBuffer code = new StringBuffer();
		final UserSetting breakBeforeKeyWord = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_KEYWORD);

		if (this.passingClause != null) {
			// The passing clause is the only part that can get a line break even when it is
			// printed first; later parts use code.length() > 0 to add a separator only between
			// parts.
			if (breakBeforeKeyWord.booleanValue()) code.append(FormatUtil.newLine());
			code.append(this.passingClause.getPLSQLText());
		}

		if (passByReference) {
			// With the break setting off and all parts present, the text is the passing text, then
			// RETURNING SEQUENCE BY REF, then COLUMNS and the columns rendered by
			// FormatUtil.formatList, each joined by one space.
			if (code.length() > 0) {
				if (breakBeforeKeyWord.booleanValue())
					code.append(FormatUtil.newLine());
				else
					code.append(" ");
			}
			code.append(FormatUtil.formatKeyWord("RETURNING"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("SEQUENCE"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("BY"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("REF"));

		}
		if (columns.size() > 0) {
			if (code.length() > 0) {
				if (breakBeforeKeyWord.booleanValue())
					code.append(FormatUtil.newLine());
				else
					code.append(" ");
			}
			code.append(FormatUtil.formatKeyWord("COLUMNS"));
			code.append(" ");
			code.append(FormatUtil.formatList(columns));
		}
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		if (this.passingClause != null) this.passingClause.visitor(context);
		for (SqlXMLTableColumn column: columns) column.visitor(context);
	}

}
