package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * A class to represent <code>&lt;unpivot_clause&gt;</code>
 * 
 * @see PLSQLText
 * @see Visitable
 */
public class SqlUnpivotClause implements PLSQLText, Visitable {

	/** Null handling */
	protected NullHandling nullHandling;

	/** Column list */
	protected ArrayList<SqlColumn> columns = new ArrayList<SqlColumn>();

	/** Pivot for clause */
	protected SqlPivotForClause forClause;

	/** Unpivot in clause */
	protected SqlUnpivotInClause inClause;

	/**
	 * Set null handling
	 */
	public void setNullHandling(NullHandling nullHandling) {
		this.nullHandling = nullHandling;
	}

	/**
	 * Get null handling
	 */
	public NullHandling getNullHandling() {
		return nullHandling;
	}

	/**
	 * Set columns. <strong>NOTE: </strong> This will overwrite existing columns
	 */
	public void setColumns(ArrayList<SqlColumn> columns) {
		// This replaces the list reference itself. A null list makes both printing and visiting
		// throw NullPointerException.
		this.columns = columns;
	}

	/**
	 * Get columns
	 */
	public ArrayList<SqlColumn> getColumns() {
		// Returns the live list, so changes made through it change the printed clause.
		return columns;
	}

	/**
	 * Set for clause
	 */
	public void setForClause(SqlPivotForClause forClause) {
		this.forClause = forClause;
	}

	/**
	 * Get for clause
	 */
	public SqlPivotForClause getForClause() {
		return forClause;
	}

	/**
	 * Set in clause 
	 */
	public void setInClause(SqlUnpivotInClause inClause) {
		this.inClause = inClause;
	}

	/**
	 * Get in clause
	 */
	public SqlUnpivotInClause getInClause() {
		return inClause;
	}

	/**
	 *  @see PLSQLText#getPLSQLText() */
	public StringBuffer getPLSQLText() {
		// Prints "UNPIVOT [INCLUDE|EXCLUDE NULLS] (cols FOR ... IN ...)". With
		// BREAK_BEFORE_KEYWORD set, FOR and IN each start a new line instead of following a space.
		// forClause and inClause must be set.
		StringBuffer code = new StringBuffer();

		UserSetting breakBeforeKeyWord = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_KEYWORD);

		code.append(FormatUtil.formatKeyWord("UNPIVOT"));
		code.append(" ");

		// Add null handling if present
		if(nullHandling!=null) {
			// When nullHandling is null, the whole "... NULLS" part is left out.
			switch(nullHandling) {
			case INCLUDE:
				code.append(FormatUtil.formatKeyWord("INCLUDE"));
				break;
			case EXCLUDE:
				code.append(FormatUtil.formatKeyWord("EXCLUDE"));
				break;
			}
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("NULLS"));
			code.append(" ");
		}

		// A single column is printed bare. Any other count, including zero, gets its own brackets,
		// e.g. "UNPIVOT (sal FOR ..." vs "UNPIVOT ((sal, comm) FOR ...".
		code.append("(");

		// Append columns
		if(columns.size()==1)
			code.append(FormatUtil.indentTextIFL(columns.get(0).getPLSQLText(),FormatUtil.getLastLineLength(code)));
		else {
			code.append("(");
			code.append(FormatUtil.indentTextIFL(FormatUtil.formatList(columns,0),FormatUtil.getLastLineLength(code)));
			code.append(")");
		}

		// Add break before keyword if present in setting
		if(breakBeforeKeyWord.booleanValue())
			code.append(FormatUtil.newLine());
		else
			code.append(" ");

		// Append for clause
		code.append(FormatUtil.indentTextIFL(forClause.getPLSQLText(),FormatUtil.getLastLineLength(code)));

		// Add break before keyword if present in setting
		if(breakBeforeKeyWord.booleanValue())
			code.append(FormatUtil.newLine());
		else
			code.append(" ");

		// Append in clause
		code.append(FormatUtil.indentTextIFL(inClause.getPLSQLText(),FormatUtil.getLastLineLength(code)));

		// Closes the bracket opened before the column list.
		code.append(")");

		return code;
	}

	/**
	 * @see Visitable#visitor(VisitorContext)
	 */
	public void visitor(VisitorContext context) {
		// Visit order matches print order: columns, then the for clause, then the in clause.
		context.notifyVisit(this);
		// Visit columns
		for(SqlColumn column : columns)
			column.visitor(context);
		// Visit for clause and in clause
		forClause.visitor(context);
		inClause.visitor(context);
	}

	/** Enumeration for handling NULL values */
	public enum NullHandling {
		INCLUDE,
		EXCLUDE
	}
}
