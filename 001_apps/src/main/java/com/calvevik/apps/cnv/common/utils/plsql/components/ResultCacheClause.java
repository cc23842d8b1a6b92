/*
 * Models a function's RESULT_CACHE clause with an optional RELIES_ON list of tables. getPLSQLText
 * prints the keyword and, when tables are present, their texts in parentheses; the visitor reports
 * the clause and then each table in list order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * Result Cache clause for functions.
 * SyntaxType:-
 * result_cache [relies_on(table1[,table2 ...])]
 *
 */
public class ResultCacheClause implements PLSQLText,Visitable{

	protected ArrayList<Table> dependentTables = new ArrayList<Table>();

	@Override
	public StringBuffer getPLSQLText() {

		StringBuffer code = new StringBuffer();

		code.append(FormatUtil.formatKeyWord("RESULT_CACHE"));

		// With no dependent tables only RESULT_CACHE is printed.
		if(dependentTables.size()>0){
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("RELIES_ON"));
			code.append("(");
			// The first flag puts a comma before every table except the first, so tables t1 and t2
			// print as RELIES_ON(t1,t2), with no spaces.
			boolean first=true;
			for(Table table: dependentTables){
				if(!first){
					code.append(",");
				}
				code.append(table.getPLSQLText());
				first=false;
			}
			code.append(")");
		}
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		for(Table table: dependentTables){
			table.visitor(context);
		}
	}

	public void setDependentTables(ArrayList<Table> dependentTables) {
		this.dependentTables = dependentTables;
	}

	public ArrayList<Table> getDependentTables() {
		return dependentTables;
	}
}
