/*
 * Renders either a conditional insert clause or the keyword ALL followed by each INTO clause, and
 * then the source query on a new line. A non-null conditional clause takes precedence: the INTO
 * list is then not printed, although visitor still walks it. visitor reports this node, then the
 * conditional clause, each INTO clause and finally the query.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.dml;

import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectStatement;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class SqlMultiTableInsert implements PLSQLText, Visitable {

	protected SqlConditionalInsertClause conditionalInsertClause;

	/**
	 * Printed only when no conditional clause is set; if the list is empty, ALL stands alone
	 * before the query.
	 */
	protected ArrayList<SqlInsertIntoValuesClause> insertIntoValuesClause =
		new ArrayList<SqlInsertIntoValuesClause>();

	protected SqlSelectStatement query;

	public void setConditionalInsertClause(SqlConditionalInsertClause conditionalInsertClause){
		this.conditionalInsertClause = conditionalInsertClause;
	}

	public SqlConditionalInsertClause getConditionalInsertClause(){
		return conditionalInsertClause;
	}

	public void setQuery(SqlSelectStatement query){
		this.query = query;
	}

	public SqlSelectStatement getQuery(){
		return query;
	}

	@Override
	public StringBuffer getPLSQLText(){
		StringBuffer code = new StringBuffer();

		if(conditionalInsertClause != null){
			code.append(conditionalInsertClause.getPLSQLText());
		}
		else{
			code.append(FormatUtil.formatKeyWord("ALL"));

			// Read once before the loop. When BREAK_BEFORE_INSERT_INTO is off, a space separates
			// ALL from the first clause and each clause from the next. When it is on, nothing is
			// added here, so each clause text is appended directly after the previous one.
			UserSetting breakBeforeInto = PLSQLFormat.getInstance().getSetting(
					Setting.BREAK_BEFORE_INSERT_INTO);

			for(SqlInsertIntoValuesClause clause : insertIntoValuesClause){
				if(!breakBeforeInto.booleanValue()){
					code.append(" ");
				}
				code.append(clause.getPLSQLText());
			}
		}

		// The query is required: both this method and visitor dereference it without a null check.
		code.append(FormatUtil.newLine());
		code.append(query.getPLSQLText());

		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		if(conditionalInsertClause != null){
			conditionalInsertClause.visitor(context);
		}
		for(SqlInsertIntoValuesClause clause : insertIntoValuesClause){
			clause.visitor(context);
		}
		query.visitor(context);
	}

	public void setInsertIntoValuesClause(ArrayList<SqlInsertIntoValuesClause>
	insertIntoValuesClause){
		this.insertIntoValuesClause = insertIntoValuesClause;
	}

	public ArrayList<SqlInsertIntoValuesClause> getInsertIntoValuesClause(){
		return insertIntoValuesClause;
	}
}
