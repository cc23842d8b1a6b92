package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * LIKE conditional operator in PLSQL.
 * @see Expression
 * @see LikeCondition
 */
public class LikeCondition implements PLSQLText, Visitable {
	/** the expression being evaluated */
	protected Object operand;
	
	/** the pattern being compared for the LIKE condition */
	protected Object pattern;
	
	/** the pattern to be used as escape text. */
	protected Object escapePattern;
	
	/** is NOT inverted ? */
	protected boolean inverted;
	
	/**
	 * @param operand the operand to set
	 */
	public void setOperand(Object operand) {
		this.operand = operand;
	}

	/**
	 * @return the operand
	 */
	public Object getOperand() {
		return operand;
	}

	/**
	 * @param pattern the pattern to set
	 */
	public void setPattern(Object pattern) {
		this.pattern = pattern;
	}

	/**
	 * @return the pattern
	 */
	public Object getPattern() {
		return pattern;
	}

	/**
	 * @param escapePattern the escapePattern to set
	 */
	public void setEscapePattern(Object escapePattern) {
		this.escapePattern = escapePattern;
	}

	/**
	 * @return the escapePattern
	 */
	public Object getEscapePattern() {
		return escapePattern;
	}

	/**
	 * @param inverted the inverted to set
	 */
	public void setInverted(boolean inverted) {
		this.inverted = inverted;
	}

	/**
	 * @return the inverted
	 */
	public boolean isInverted() {
		return inverted;
	}
	
	/**
	 * @see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		// operand and pattern must each be both a PLSQLText and a Visitable. A missing one fails
		// here with NullPointerException, and any other type fails with ClassCastException. The
		// escape pattern is the only optional part.
		StringBuffer code = new StringBuffer();
		
		code.append(((PLSQLText)operand).getPLSQLText());
		
		// NOT goes between the operand and LIKE. With inverted set and an escape, this prints "x
		// NOT LIKE p ESCAPE e", with keyword case decided by FormatUtil.
		if(inverted) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("NOT"));
		}
		
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("LIKE"));
		
		code.append(" ");
		code.append(((PLSQLText)pattern).getPLSQLText());
		
		// When escapePattern is null, no ESCAPE clause is printed at all.
		if(escapePattern != null) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("ESCAPE"));
			
			code.append(" ");
			code.append(((PLSQLText)escapePattern).getPLSQLText());
		}
		
		return code;
	}

	/**
	 * @see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	 */
	@Override
	public void visitor(VisitorContext context) {
		// The node is reported before its children, so visitors see it in pre-order: operand, then
		// pattern, then escape if present.
		context.notifyVisit(this);
		((Visitable)operand).visitor(context);
		((Visitable)pattern).visitor(context);
		if(escapePattern != null) {
			((Visitable)escapePattern).visitor(context);
		}
	}
}
