/*
 * Represents a FROM-clause source: a leading table followed by an ordered list of SqlJoin steps.
 * Printing writes the table and then each join on a new line; visiting notifies the clause first
 * and then walks the table and the joins in the same order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class SqlJoinClause implements Visitable,PLSQLText {

	protected SqlTableReference table;
	/**
	 * The order of this list is the order joins are printed and visited; an empty list prints only
	 * the table.
	 */
	protected ArrayList<SqlJoin> joins = new ArrayList<SqlJoin>();
	
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		this.table.visitor(context);
		for(SqlJoin join : this.joins){
			join.visitor(context);
		}
	}
	
	/**
	 * Each join is placed on a new line, so for a table t with two joins the output is t, then the
	 * first join, then the second, on three lines.
	 */
	public StringBuffer getPLSQLText(){
		StringBuffer code = new StringBuffer();
		code.append(this.table.getPLSQLText());
		
		for(SqlJoin join : this.joins){
			code.append(FormatUtil.newLine());
			code.append(join.getPLSQLText());
		}
			
		return code;
	}
	
	public void setTable(SqlTableReference table) {
		this.table = table;
	}

	public SqlTableReference getTable() {
		return table;
	}

	public void setJoins(ArrayList<SqlJoin> joins) {
		this.joins = joins;
	}

	public ArrayList<SqlJoin> getJoins() {
		return joins;
	}
	
	
}
