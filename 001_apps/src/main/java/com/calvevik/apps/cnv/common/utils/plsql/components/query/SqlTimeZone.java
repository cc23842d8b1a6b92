/*
 * Renders a variable followed by AT LOCAL or AT TIME ZONE with an offset, and walks the same parts
 * for a visitor. The localTimeZone flag picks the form. The expression must be set before either
 * call, and the offset must be set whenever localTimeZone is false.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.components.Variable;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * A class to represent <code>&lt;variable&gt; AT &lt;time_zone&gt;</code>
 * 
 * @see PLSQLText
 * @see Visitable
 */
public class SqlTimeZone implements PLSQLText, Visitable {

	/** Variable */
	protected Variable expression;

	/** Offset */
	protected SqlExpression offset;

	/** True if local time zone */
	protected boolean localTimeZone = false;

	/**
	 * Set offset
	 */
	public void setOffset(SqlExpression offset) {
		this.offset = offset;
	}

	/**
	 * Get offset
	 */
	public SqlExpression getOffset() {
		return offset;
	}

	/**
	 * Set expression
	 */
	public void setExpression(Variable expression) {
		this.expression = expression;
	}

	/**
	 * Get expression
	 */
	public Variable getExpression() {
		return expression;
	}

	/**
	 * Set local time zone
	 */
	public void setLocalTimeZone(boolean localTimeZone) {
		this.localTimeZone = localTimeZone;
	}

	/**
	 * Check if local time zone
	 */
	public boolean isLocalTimeZone() {
		return localTimeZone;
	}

	/**
	 *  @see PLSQLText#getPLSQLText() */
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		code.append(expression.getPLSQLText());
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("AT"));
		code.append(" ");

		// In the LOCAL form any offset that was set is not printed, though visitor still visits a
		// non-null one.
		if(localTimeZone)
			code.append(FormatUtil.formatKeyWord("LOCAL"));
		else {
			code.append(FormatUtil.formatKeyWord("TIME"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("ZONE"));
			code.append(" ");
			// The indent passed is the length of the current last line, for example 15 when the
			// text so far is the single line "d AT TIME ZONE ".
			code.append(FormatUtil.indentTextIFL(offset.getPLSQLText(),FormatUtil.getLastLineLength(code)));
		}

		return code;
	}

	/**
	 * @see Visitable#visitor(VisitorContext)
	 */
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		expression.visitor(context);
		// Offset is checked for null because the LOCAL form may leave it unset.
		if(offset!=null)
			offset.visitor(context);
	}
}
