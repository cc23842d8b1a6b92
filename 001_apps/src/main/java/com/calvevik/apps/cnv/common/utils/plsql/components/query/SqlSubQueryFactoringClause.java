package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.components.ProgramUnit;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * Class to represent the subquery factoring clause. With clause in select statements.
 * These are of form: WITH "identifier" AS "subquery"(subquery can be a select statement)
 */

public class SqlSubQueryFactoringClause implements PLSQLText,Visitable{
	/**
	 * PL/SQL declarations are printed, and visited, before the query factors.
	 */
	protected ArrayList<ProgramUnit> plsqlDeclarations;
	protected ArrayList<SqlSubQueryFactor> subQueryFactor = new ArrayList<SqlSubQueryFactor>();
	
	public SqlSubQueryFactoringClause() {
		plsqlDeclarations = new ArrayList<ProgramUnit>();
	}
	
	public void addSubQueryFactor(SqlSubQueryFactor factor) {
		subQueryFactor.add(factor);
	}
	
	public void addPLSQLDeclaration(ProgramUnit factor) {
		plsqlDeclarations.add(factor);
	}
	
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		code.append(FormatUtil.formatAndAlignKeyWord("WITH"));
		code.append(" ");
		// With BREAK_AFTER_KEYWORD on, the list starts on a fresh line, after the space.
		UserSetting setting = PLSQLFormat.getInstance().getSetting(Setting.BREAK_AFTER_KEYWORD);
		if (setting.booleanValue()) {
			code.append(FormatUtil.newLine());
		}
		// The column on the current line is passed as the start column. For "WITH " alone it is 5 when the
		// keyword prints as written.
		code.append(FormatUtil.formatList(plsqlDeclarations,FormatUtil.getLastLineLength(code)));
		// The second list takes its column from the current line after the declarations were added.
		code.append(FormatUtil.formatList(subQueryFactor, FormatUtil.getLastLineLength(code)));
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		for (ProgramUnit f : plsqlDeclarations) { 
			f.visitor(context);
		}
		for (SqlSubQueryFactor f : subQueryFactor) { 
			f.visitor(context);
		}
	}
}
