package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * Prints the FOR part of a PIVOT or UNPIVOT clause: "FOR col" or "FOR (col1, col2)".
 */
public class SqlPivotForClause implements PLSQLText,Visitable{
	protected ArrayList<SqlColumn> columns=new ArrayList<SqlColumn>();

	public void setColumns(ArrayList<SqlColumn> columns) {
		this.columns = columns;
	}

	public ArrayList<SqlColumn> getColumns() {
		return columns;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code=new StringBuffer();
		code.append(FormatUtil.formatKeyWord("FOR"));
		code.append(" ");
		// A single column is printed bare; any other count is wrapped in brackets.
		if(this.columns.size()==1){
			code.append(this.columns.get(0).getPLSQLText());
		}
		else{
			code.append("(");
			code.append(FormatUtil.indentTextIFL(FormatUtil.formatList(this.columns, 0),FormatUtil.getLastLineLength(code)));
			code.append(")");
		}
		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		for(SqlColumn column:this.columns){
			column.visitor(context);
		}
	}

}
