package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * A statement to continue a loop.
 * 
 */
public class ContinueStatement extends Statement {
	protected String labelName;

	protected PlsqlExpression continueCondition;

	public ContinueStatement() {
		super(StatementType.CONTINUE);
	}

	/**
	 * @param labelName
	 *            The labelName to set.
	 */
	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	/**
	 * @return Returns the labelName.
	 */
	public String getLabelName() {
		return labelName;
	}

	/**
	 * @param exitCondition
	 *            The continueCondition to set.
	 */
	public void setContinueCondition(PlsqlExpression exitCondition) {
		this.continueCondition = exitCondition;
	}

	/**
	 * @return Returns the continueCondition.
	 */
	public PlsqlExpression getContinueCondition() {
		return continueCondition;
	}

	/**
	 * Prints "CONTINUE [label] [WHEN condition];", with each optional part preceded by one space.
	 */
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// statement level comments
		code.append(super.getPLSQLText());

		// CONTINUE keyword
		code.append(FormatUtil.formatKeyWord("CONTINUE"));

		// A null label omits it. An empty string would still add a space.
		if (labelName != null) {
			code.append(" ");

			// label name
			code.append(FormatUtil.formatIdentifier(labelName));
		}

		if (continueCondition != null) {
			code.append(" ");

			// WHEN keyword
			code.append(FormatUtil.formatKeyWord("WHEN"));

			// Later lines of the condition align under its first character, the column just after
			// "WHEN ".
			code.append(" ");

			// continue condition
			code.append(FormatUtil.indentTextIFL(continueCondition.getPLSQLText(),
					FormatUtil.getLastLineLength(code)));
		}

		// semicolon
		code.append(";");

		return code;
	}

	public void visitor(VisitorContext context) {
		context.notifyVisit(this);

		// labelName is a plain string and is not visited.
		if (continueCondition != null) {
			continueCondition.visitor(context);
		}
	}
}
