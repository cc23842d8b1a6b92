/*
 * Holds one range FOR loop in the PL/SQL component tree: an index name, a REVERSE flag, lower and
 * upper bound expressions, and the body kept in the inherited statement list. getPLSQLText builds
 * the loop text on top of the superclass's label text, and visitor walks the same parts for a
 * VisitorContext. Both bounds must be set before either method runs, since both dereference them
 * without a null check.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class ForRangeLoopStatement extends LoopStatement {
	protected String indexName;
	protected boolean reverse;
	protected PlsqlExpression lowerLimit;
	protected PlsqlExpression upperLimit;
	
	public ForRangeLoopStatement() {
		super(LoopType.FOR_RANGE);
	}
	
	public void setIndexName(String indexName) {
		this.indexName=indexName;
	}
	
	public String getIndexName() {
		return indexName;
	}
	
	public void setReverse(boolean reverse) {
		this.reverse=reverse;
	}
	
	public boolean isReverse() {
		return reverse;
	}
	
	public void setLowerLimit(PlsqlExpression lowerLimit) {
		this.lowerLimit=lowerLimit;
	}
	
	public PlsqlExpression getLowerLimit() {
		return lowerLimit;
	}
	
	
	public void setUpperLimit(PlsqlExpression upperLimit) {
		this.upperLimit=upperLimit;
	}
	
	public PlsqlExpression getUpperLimit() {
		return upperLimit;
	}

	
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		
		//Add label name, if present to the code
		code.append(super.getPLSQLText());
		
		//add FOR IN keywords
		code.append(FormatUtil.formatKeyWord("FOR"));
		code.append(" ");
		code.append(FormatUtil.formatIdentifier(indexName));	//add index name
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("IN"));
		code.append(" ");
		
		//add limit
		if(reverse) {
			code.append(FormatUtil.formatKeyWord("REVERSE"));
			code.append(" ");
		}
		code.append(lowerLimit.getPLSQLText());
		code.append(FormatUtil.formatOperator(".."));
		code.append(upperLimit.getPLSQLText());
		
		//Add LOOP keyword
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("LOOP"));
		code.append(FormatUtil.newLine());
		
		//add statements
		code.append(FormatUtil.formatStatementList(statement));
		
		//add END LOOP keywords
		code.append(FormatUtil.formatKeyWord("END"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("LOOP"));
		//add semicolon
		code.append(";");
		
		return code;
	}
	
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		// Pre-order walk: the context sees this loop first, then the lower bound, the upper bound
		// and each body statement in list order.
		lowerLimit.visitor(context);
		upperLimit.visitor(context);
		for(Statement stmt:statement)
			stmt.visitor(context);
	}

}
