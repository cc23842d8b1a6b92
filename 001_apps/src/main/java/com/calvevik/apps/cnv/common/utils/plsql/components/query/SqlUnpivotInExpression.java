/*
 * Renders one entry of an unpivot IN list: its column or columns, then optionally AS followed by
 * its literal value or values. Both lists start empty, and the setters store the caller's lists by
 * reference. In each part, exactly one item prints bare, and any other count is wrapped in
 * brackets.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class SqlUnpivotInExpression implements PLSQLText,Visitable{
	protected ArrayList<SqlColumn> columns=new ArrayList<SqlColumn>();
	protected ArrayList<SqlLiteral> literals=new ArrayList<SqlLiteral>();

	
	public void setColumns(ArrayList<SqlColumn> columns) {
		this.columns = columns;
	}

	public ArrayList<SqlColumn> getColumns() {
		return columns;
	}

	public void setLiterals(ArrayList<SqlLiteral> literals) {
		this.literals = literals;
	}

	public ArrayList<SqlLiteral> getLiterals() {
		return literals;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code=new StringBuffer();
		// One column prints without brackets. Any other count, including zero, goes through
		// formatList inside brackets, so an empty column list still prints as a bracket pair.
		if(this.columns.size()==1){
			code.append(this.columns.get(0).getPLSQLText());
		}
		else{
			//TODO BRACKET SETTING
			code.append("(");
			code.append(FormatUtil.formatList(this.columns));
			code.append(")");
		}
		// With no literals the whole AS part is left out, and only the column text is returned.
		if(this.literals.size()>0){
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("AS"));
			code.append(" ");
			if(this.literals.size()==1){
				code.append(this.literals.get(0).getPLSQLText());	
			}
			else{
				//TODO BRACKET SETTING
				code.append("(");
				code.append(FormatUtil.formatList(this.literals));
				code.append(")");
			}
		}
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		// Visits this node first, then all columns, then all literals, each in list order.
		context.notifyVisit(this);
		for(SqlColumn column:this.columns){
			column.visitor(context);
		}
		for(SqlLiteral literal:this.literals){
			literal.visitor(context);
		}
	}
	
}
