/*
 * Renders an analytic windowing clause: ROWS or RANGE, then either a single bound or BETWEEN lower
 * AND upper. A non-null upper bound is what switches to the BETWEEN form. The EXPRESSION_ bound
 * cases also print the matching SqlExpression, so that field must be set whenever such a case is
 * chosen. Bound values that a switch does not accept raise ApplicationException.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.application.ApplicationException;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlWindowingClause implements PLSQLText,Visitable{
	/**
	 * Required for printing: a null lower bound makes its switch throw NullPointerException.
	 */
	protected SqlWindowBounds lowerBound;
	protected SqlWindowBounds upperBound;
	protected SqlExpression lowerBoundExpression;
	protected SqlExpression upperBoundExpression;
	/**
	 * Defaults to ROWS, so a clause whose type was never set prints ROWS.
	 */
	protected SqlWindowType windowType=SqlWindowType.ROWS;
	
	public static enum SqlWindowBounds{CURRENT_ROW,UNBOUNDED_PRECEDING,UNBOUNDED_FOLLOWING,EXPRESSION_PRECEDING,EXPRESSION_FOLLOWING};
	public static enum SqlWindowType{ROWS,RANGE};
	
	
	public void setLowerBound(SqlWindowBounds lowerBound) {
		this.lowerBound = lowerBound;
	}
	public SqlWindowBounds getLowerBound() {
		return lowerBound;
	}
	public void setUpperBound(SqlWindowBounds upperBound) {
		this.upperBound = upperBound;
	}
	public SqlWindowBounds getUpperBound() {
		return upperBound;
	}
	public void setLowerBoundExpression(SqlExpression lowerBoundExpression) {
		this.lowerBoundExpression = lowerBoundExpression;
	}
	public SqlExpression getLowerBoundExpression() {
		return lowerBoundExpression;
	}
	public void setUpperBoundExpression(SqlExpression upperBoundExpression) {
		this.upperBoundExpression = upperBoundExpression;
	}
	public SqlExpression getUpperBoundExpression() {
		return upperBoundExpression;
	}
	
	
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code=new StringBuffer();
		switch(this.windowType){
		case ROWS:
			code.append(FormatUtil.formatKeyWord("ROWS"));
			break;
		case RANGE:
			code.append(FormatUtil.formatKeyWord("RANGE"));
			break;
		default: throw new ApplicationException("Unexpected window type : "+this.windowType);
		}
		
		code.append(" ");
		// BETWEEN is added only when an upper bound exists. A lone bound prints as ROWS UNBOUNDED
		// PRECEDING, while a pair prints as ROWS BETWEEN UNBOUNDED PRECEDING AND CURRENT ROW, with
		// keyword case decided by formatKeyWord.
		if(this.upperBound!=null){
			code.append(FormatUtil.formatKeyWord("BETWEEN"));
			code.append(" ");
		}
		
		// UNBOUNDED_FOLLOWING is not a lower-bound case here, so it reaches the default and throws
		// ApplicationException.
		switch(this.lowerBound){
		case CURRENT_ROW:
			code.append(FormatUtil.formatKeyWord("CURRENT"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("ROW"));
			break;
		case UNBOUNDED_PRECEDING:
			code.append(FormatUtil.formatKeyWord("UNBOUNDED"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("PRECEDING"));
			break;
		case EXPRESSION_PRECEDING:
			// lowerBoundExpression is printed without a null check; an expression that prints as 3
			// gives "3 PRECEDING".
			code.append(this.lowerBoundExpression.getPLSQLText());
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("PRECEDING"));
			break;
		case EXPRESSION_FOLLOWING:
			code.append(this.lowerBoundExpression.getPLSQLText());
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("FOLLOWING"));
			break;
		default: throw new ApplicationException("Unexpected lower bound expression : "+this.lowerBound);
		}
		
		if(this.upperBound!=null){
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("AND"));
			code.append(" ");
			// Mirrors the lower-bound switch, except that UNBOUNDED_PRECEDING is rejected here and
			// UNBOUNDED_FOLLOWING is accepted.
			switch(this.upperBound){
			case CURRENT_ROW:
				code.append(FormatUtil.formatKeyWord("CURRENT"));
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("ROW"));
				break;
			case EXPRESSION_PRECEDING:
				code.append(this.upperBoundExpression.getPLSQLText());
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("PRECEDING"));
				break;
			case EXPRESSION_FOLLOWING:
				code.append(this.upperBoundExpression.getPLSQLText());
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("FOLLOWING"));
				break;
			case UNBOUNDED_FOLLOWING:
				code.append(FormatUtil.formatKeyWord("UNBOUNDED"));
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("FOLLOWING"));
				break;
			default: throw new ApplicationException("Unexpected upper bound expression : "+this.upperBound);
			}
		}
		
		
		return code;
	}
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		// Each expression is visited only when set, whatever bound cases are chosen.
		if(this.lowerBoundExpression!=null){this.lowerBoundExpression.visitor(context);}
		if(this.upperBoundExpression!=null){this.upperBoundExpression.visitor(context);}
	}
	public void setWindowType(SqlWindowType windowType) {
		this.windowType = windowType;
	}
	public SqlWindowType getWindowType() {
		return windowType;
	}
	
}
