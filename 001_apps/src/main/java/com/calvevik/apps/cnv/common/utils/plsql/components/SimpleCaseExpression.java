/*
 * Builds multi-line text for a simple CASE expression from a case object, a list of WHEN options
 * and an optional ELSE expression, and visits these parts in the order they are printed.
 * caseObject must be set before printing or visiting, because both use it without a null check.
 * The option list starts empty, and the expression form prints no labels and no semicolon, ending
 * with END only.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * Simple Case Expression: "CASE object WHEN value THEN result ... [ELSE result] END".
 *
 */
public class SimpleCaseExpression extends CaseExpression {

	protected PlsqlExpression caseObject;
	/**
	 * The setter stores the list it is given, replacing this initial empty list.
	 */
	protected ArrayList<CaseExpressionOption> caseExpressionOption = new ArrayList<CaseExpressionOption>();
	protected PlsqlExpression elseExpression;

	public SimpleCaseExpression() {
		super(CaseExpressionType.SIMPLE);
	}

	public void setCaseObject(PlsqlExpression caseObject) {
		this.caseObject = caseObject;
	}

	public PlsqlExpression getCaseObject() {
		return caseObject;
	}

	public void setCaseExpressionOption(ArrayList<CaseExpressionOption> caseOption) {
		this.caseExpressionOption = caseOption;
	}

	public ArrayList<CaseExpressionOption> getCaseExpressionOption() {
		return caseExpressionOption;
	}

	public void setElseExpression(PlsqlExpression elseExpression) {
		this.elseExpression = elseExpression;
	}

	public PlsqlExpression getElseExpression() {
		return elseExpression;
	}

	@Override
	public StringBuffer getPLSQLText() {

		StringBuffer code = new StringBuffer();

		code.append(FormatUtil.formatKeyWord("CASE"));
		code.append(" ");
		code.append(caseObject.getPLSQLText());
		// The options start on the line after "CASE object", and each one is indented one level.
		// Any break between options has to come from the option text itself, because none is added
		// here.
		code.append(FormatUtil.newLine());

		for(CaseExpressionOption option: caseExpressionOption){
			code.append(FormatUtil.indentPLSQL(option.getPLSQLText()));
		}

		// ELSE is indented one level like the options, and the else value two levels, so it sits
		// under ELSE.
		if(elseExpression!=null){
			code.append(FormatUtil.newLine());
			code.append(FormatUtil.indentPLSQL(FormatUtil.formatKeyWord("ELSE")));
			code.append(FormatUtil.newLine());
			code.append(FormatUtil.indentPLSQL(FormatUtil.indentPLSQL(elseExpression.getPLSQLText())));
		}

		// END goes on its own unindented line, whether or not an ELSE branch was printed.
		code.append(FormatUtil.newLine());
		code.append(FormatUtil.formatKeyWord("END"));

		return code;
	}

	@Override
	public void visitor(VisitorContext context){
		// The expression itself, the case object, the options in order, then ELSE if present.
		context.notifyVisit(this);
		caseObject.visitor(context);
		for(CaseExpressionOption option: caseExpressionOption){
			option.visitor(context);
		}
		if(elseExpression!=null) elseExpression.visitor(context);
	}
}
