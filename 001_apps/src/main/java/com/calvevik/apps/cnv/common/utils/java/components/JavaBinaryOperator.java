/*
 * Represents a two-operand Java expression node and turns it back into source text. The
 * constructor fixes the operator kind. Both operands are set afterwards through the setters, and
 * both must be in place before prepareCodeText or visitor runs. Rendering appends the left
 * operand's text, then the operator token, then the right operand's text, all to the FormatUtils
 * buffer of the source. Visiting reports this node first and then walks the left and right
 * operands.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public abstract class JavaBinaryOperator extends JavaComponent
{
	// Operands are expected to be JavaComponent instances
	private Object loperand;
	/**
	 * Typed as Object, so nothing checks an operand's type when it is set. A value that is not
	 * both a JavaComponent and Visitable fails only later, with a ClassCastException, when it is
	 * rendered or visited.
	 */
	private Object roperand;
	
	/**
	 * Operator kinds. Each constant has its own case in prepareCodeText, and that case fixes the
	 * token written between the operands: BSR_ASSIGN gives >>>= and DOT gives a bare dot.
	 */
	public enum Type { ASSIGN,
		STAR_ASSIGN, DIV_ASSIGN, PLUS_ASSIGN,
		MINUS_ASSIGN, MOD_ASSIGN, SR_ASSIGN,
		BSR_ASSIGN, SL_ASSIGN, BXOR_ASSIGN,
		BOR_ASSIGN, BAND_ASSIGN, LOR,
		LAND, BOR, BAND,
		BXOR, EQUAL, NOT_EQUAL,
		LT, LE, GT,
		GE, SL, SR,
		BSR, PLUS, MINUS,
		STAR, DIV, MOD,
		DOT
	}
	
	/**
	 * Set only by the constructor and has no setter, so a node's operator cannot change after it
	 * is created.
	 */
	private Type type;
	
	public JavaBinaryOperator(JavaSource source, Type type)
	{
		super(source);
		this.type = type;
	}
	
	public Type getType() {
		return type;
	}
	
	public void setLoperand(Object loperand) {
		this.loperand = loperand;
	}
	
	public Object getLoperand() {
		return loperand;
	}
	
	public void setRoperand(Object roperand) {
		this.roperand = roperand;
	}
	
	public Object getRoperand() {
		return roperand;
	}
	
	/**
	 * Renders by recursion: the left operand appends its own text, then the token is appended,
	 * then the right operand appends its text, all to the same buffer, so nested operators come
	 * out as one flat infix string. No parentheses are added here; any grouping has to come from
	 * the operand nodes themselves.
	 */
	public void prepareCodeText()
	{
		// A null type throws NullPointerException at this switch, because switching on an enum
		// dereferences the value.
		switch(type)
		{
		    // Worked example: with left operand x, right operand y and type ASSIGN, the output is
		    // x = y. Every token except DOT is padded with one space on each side.
		    case ASSIGN:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" = ");  ((JavaComponent)roperand).prepareCodeText();
				break;
			case PLUS_ASSIGN:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" += "); ((JavaComponent)roperand).prepareCodeText();
				break;
			case MINUS_ASSIGN:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" -= "); ((JavaComponent)roperand).prepareCodeText();
				break;
			case STAR_ASSIGN:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" *= "); ((JavaComponent)roperand).prepareCodeText();
				break;
			case MOD_ASSIGN:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" %= "); ((JavaComponent)roperand).prepareCodeText();
				break;
			case DIV_ASSIGN:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" /= "); ((JavaComponent)roperand).prepareCodeText();
				break;
			case SR_ASSIGN:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" >>= "); ((JavaComponent)roperand).prepareCodeText();
				break;
			case SL_ASSIGN:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" <<= "); ((JavaComponent)roperand).prepareCodeText();
				break;
			case BSR_ASSIGN:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" >>>= "); ((JavaComponent)roperand).prepareCodeText();
				break;
			case BXOR_ASSIGN:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" ^= "); ((JavaComponent)roperand).prepareCodeText();
				break;
				
				
				
		    case SL:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" << "); ((JavaComponent)roperand).prepareCodeText();
				break;
			case BSR:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" >>> "); ((JavaComponent)roperand).prepareCodeText();
				break;
			case SR:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" >> "); ((JavaComponent)roperand).prepareCodeText();
				break;
				
				
			case BOR_ASSIGN:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" |= "); ((JavaComponent)roperand).prepareCodeText();
				break;
			case BAND_ASSIGN:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" &= "); ((JavaComponent)roperand).prepareCodeText();
				break;
				
				
				
				
		    case LOR:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" || "); ((JavaComponent)roperand).prepareCodeText();
				break;
			case LAND:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" && "); ((JavaComponent)roperand).prepareCodeText();
				break;
			case BOR:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" | ");  ((JavaComponent)roperand).prepareCodeText();
				break;
			case BAND:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" & ");  ((JavaComponent)roperand).prepareCodeText();
				break;
			case BXOR:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" ^ ");  ((JavaComponent)roperand).prepareCodeText();
				break;
				
				
			case PLUS:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" + ");  ((JavaComponent)roperand).prepareCodeText();
				break;
			case MINUS:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" - ");  ((JavaComponent)roperand).prepareCodeText();
				break;
			case STAR:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" * ");  ((JavaComponent)roperand).prepareCodeText();
				break;
			case DIV:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" / ");  ((JavaComponent)roperand).prepareCodeText();
				break;
			case MOD:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" % ");  ((JavaComponent)roperand).prepareCodeText();
				break;
			case LT:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" < ");  ((JavaComponent)roperand).prepareCodeText();
				break;
			case LE:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" <= ");  ((JavaComponent)roperand).prepareCodeText();
				break;
			case GT:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" > ");  ((JavaComponent)roperand).prepareCodeText();
				break;
			case GE:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" >= ");  ((JavaComponent)roperand).prepareCodeText();
				break;
			case EQUAL:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" == ");  ((JavaComponent)roperand).prepareCodeText();
				break;
			case NOT_EQUAL:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(" != ");  ((JavaComponent)roperand).prepareCodeText();
				break;
			// DOT is the only case without surrounding spaces, so operands a and b render as a.b,
			// as member access needs.
			case DOT:
				((JavaComponent)loperand).prepareCodeText(); getFormatUtils().append(".");   ((JavaComponent)roperand).prepareCodeText();
				break;
			// Cannot be reached with the current enum, because each constant has its own case; if
			// reached, it would append nothing.
			default:
				break;
		}
	}
	
	/**
	 * Pre-order walk: the context is notified of this node before either operand, and the whole
	 * left subtree is visited before the right one. Both operands must be non-null and Visitable.
	 */
	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
		
		((Visitable)loperand).visitor(context);
		((Visitable)roperand).visitor(context);
	}
}
