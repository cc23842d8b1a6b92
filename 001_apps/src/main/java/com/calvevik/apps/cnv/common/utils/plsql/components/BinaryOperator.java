/*
 * Abstract base for binary PL/SQL operators, pairing an operator Type with a left and a right
 * operand. getPLSQLText prints the left operand, the operator and the right operand. It moves the
 * operator to a new line when the operands' longest-line widths, added together, reach the
 * BREAK_COMPARE_ON_LENGTH setting. visitor reports the node and then visits the left and the right
 * operand. The nested Type enum gives each operator's printed symbol through toString and marks
 * which operators compare values.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public abstract class BinaryOperator implements PLSQLText, Visitable{

	protected Type type;
	/**
	 * The operands are cast to PLSQLText and Visitable in both getPLSQLText and visitor, so each
	 * must implement both.
	 */
	protected Object loperand;
	protected Object roperand;
	
	public BinaryOperator(final Type type) {
		this.type = type;
	}
	
	public void setType(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	public void setLoperand(final Object loperand) {
		this.loperand = loperand;
	}

	public Object getLoperand() {
		return loperand;
	}

	public void setRoperand(final Object roperand) {
		this.roperand = roperand;
	}

	public Object getRoperand() {
		return roperand;
	}
	
	@Override
	public void visitor(final VisitorContext context) {
		
		context.notifyVisit(this);
		
		((Visitable)loperand).visitor(context);
		((Visitable)roperand).visitor(context);
	}
	
	@Override
	public StringBuffer getPLSQLText() {
		
		final StringBuffer code = new StringBuffer();
		
		final StringBuffer codel = ((PLSQLText)loperand).getPLSQLText();
		final StringBuffer coder = ((PLSQLText)roperand).getPLSQLText();
		
		code.append(codel);
		int loperandLength = FormatUtil.getMaxLength(codel);
		int roperandLength = FormatUtil.getMaxLength(coder);
		
		final UserSetting formatSetting = PLSQLFormat.getInstance().getSetting(Setting.BREAK_COMPARE_ON_LENGTH);
		// Example: a longest left line of 50 and a longest right line of 35 add up to 85, which
		// with a setting of 80 breaks before the operator. Lengths of 40 and 30 add up to 70 and
		// keep it inline.
		if((loperandLength + roperandLength) >= formatSetting.numberValue()){
			code.append(FormatUtil.newLine());
			// MODULO is printed as a keyword with a space on each side, as in x MOD y, while every
			// other type goes through formatOperator.
			code.append(FormatUtil.indentPLSQL(
				type == Type.MODULO ? 
						(" " + FormatUtil.formatKeyWord(type.toString()) + " ") : 
						FormatUtil.formatOperator(type.toString())));
		}
		else{
			code.append(type == Type.MODULO ? 
							(" " + FormatUtil.formatKeyWord(getOperator()) + " ") : 
							FormatUtil.formatOperator(getOperator()));
		}
		
		// In both branches, the right operand's text is passed the current last-line length as its
		// indent.
		code.append(
				FormatUtil.indentTextIFL(coder, FormatUtil.getLastLineLength(code)));
		
		return code;
	}
	
	/**
	 * The six comparison types EQ, NE, GT, GE, LT and LE return true from isCompareOperator. The
	 * six arithmetic types PLUS, MINUS, DIVIDE, MULTIPLY, MODULO and EXPONENT return false.
	 */
	public static enum Type {
		EQ {
			@Override
			public String toString() { return "="; }
			@Override
			public boolean isCompareOperator() { return true; }
			},
		NE {
			@Override
			public String toString() { return "<>"; }
			@Override
			public boolean isCompareOperator() { return true; }
			},
		GT {
			@Override
			public String toString() { return ">"; }
			@Override
			public boolean isCompareOperator() { return true; }
			},
		GE {
			@Override
			public String toString() { return ">="; }
			@Override
			public boolean isCompareOperator() { return true; }
			},
		LT {
			@Override
			public String toString() { return "<"; }
			@Override
			public boolean isCompareOperator() { return true; }
			},
		LE {
			@Override
			public String toString() { return "<="; }
			@Override
			public boolean isCompareOperator() { return true; }
			},
		PLUS {
			@Override
			public String toString() { return "+"; }
			@Override
			public boolean isCompareOperator() { return false; }
			},
		MINUS {
			@Override
			public String toString() { return "-"; }
			@Override
			public boolean isCompareOperator() { return false; }	
			},
		DIVIDE {
			@Override
			public String toString() { return "/"; }
			@Override
			public boolean isCompareOperator() { return false; }
			},
		MULTIPLY {
			@Override
			public String toString() { return "*"; }
			@Override
			public boolean isCompareOperator() { return false; }	
			},
		MODULO {
			@Override
			public String toString() { return "MOD"; }
			@Override
			public boolean isCompareOperator() { return false; }
			},
		EXPONENT {
			@Override
			public String toString() { return "**"; }
			@Override
			public boolean isCompareOperator() { return false; }
			};
	
		public abstract boolean isCompareOperator();
	}
	
	/**
	 * Gives the symbol printed in the inline branch, taken from the type's toString.
	 */
	protected String getOperator(){
		return type.toString();
	}
}
