/*
 * Models a LIKE-style predicate: an operand, a pattern, an optional ESCAPE expression, one of the
 * SqlLikeType keywords, and an optional NOT. getPLSQLText joins these with single spaces, and
 * visitor walks operand, pattern and escape in that order. The operand, pattern and likeType must
 * be set before printing.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlLike implements PLSQLText,Visitable {
	
	protected SqlExpression operand;
	protected SqlExpression pattern;
	protected SqlExpression escapePattern;
	protected SqlLikeType likeType;
	/**
	 * Defaults to false, so NOT is printed only after an explicit setInverted(true).
	 */
	protected boolean inverted;
	
	public void setOperand(SqlExpression operand) {
		this.operand = operand;
	}
	public SqlExpression getOperand() {
		return operand;
	}
	public void setPattern(SqlExpression pattern) {
		this.pattern = pattern;
	}
	public SqlExpression getPattern() {
		return pattern;
	}
	public void setEscapePattern(SqlExpression escapePattern) {
		this.escapePattern = escapePattern;
	}
	public SqlExpression getEscapePattern() {
		return escapePattern;
	}
	public void setInverted(boolean inverted) {
		this.inverted = inverted;
	}
	public boolean isInverted() {
		return inverted;
	}
	
	/**
	 * The keyword comes from the enum constant's name, so LIKEC prints as LIKEC. For example
	 * operand x, inverted, LIKE, pattern p and escape e give "x NOT LIKE p ESCAPE e".
	 */
	public StringBuffer getPLSQLText(){
		StringBuffer code = new StringBuffer();
		
		code.append(this.operand.getPLSQLText());
		if(inverted){
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("NOT"));
		}
		code.append(" ");
		code.append(FormatUtil.formatKeyWord(this.likeType.toString()));
		code.append(" ");
		code.append(pattern.getPLSQLText());
		
		if(escapePattern!=null){
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("ESCAPE"));
			code.append(" ");
			code.append(this.escapePattern.getPLSQLText());
		}
		
		return code;
	}
	
	/**
	 * Notifies the context before the children; the escape expression is visited only when one is
	 * set.
	 */
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		this.operand.visitor(context);
		this.pattern.visitor(context);
		if(escapePattern!=null)
			this.escapePattern.visitor(context);
	}
	public void setLikeType(SqlLikeType likeType) {
		this.likeType = likeType;
	}
	public SqlLikeType getLikeType() {
		return likeType;
	}
}
