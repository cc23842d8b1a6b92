/*
 * Models a searched CASE expression. getPLSQLText prints CASE on its own line, each WHEN option
 * indented one level, an optional ELSE section and a closing END on a new line. The visitor
 * reports the expression, then each option in order, then the else expression.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * Searched Case Expression.
 *
 */
public class SearchedCaseExpression extends CaseExpression {

	protected ArrayList<CaseExpressionOption> caseExpressionOption = new ArrayList<CaseExpressionOption>();
	protected PlsqlExpression elseExpression;

	public SearchedCaseExpression() {
		super(CaseExpressionType.SEARCHED);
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
		code.append(FormatUtil.newLine());

		// No newline is added between options here, so any line breaks between them come from the
		// option text itself.
		for(CaseExpressionOption option: caseExpressionOption){
			code.append(FormatUtil.indentPLSQL(option.getPLSQLText()));
		}

		// ELSE is indented one level like the options, with its expression indented two levels on
		// the line below; without an else expression neither line is printed.
		if(elseExpression!=null){
			code.append(FormatUtil.newLine());
			code.append(FormatUtil.indentPLSQL(FormatUtil.formatKeyWord("ELSE")));
			code.append(FormatUtil.newLine());
			code.append(FormatUtil.indentPLSQL(FormatUtil.indentPLSQL(elseExpression.getPLSQLText())));
		}

		code.append(FormatUtil.newLine());
		code.append(FormatUtil.formatKeyWord("END"));

		return code;
	}

	@Override
	public void visitor(VisitorContext context){
		context.notifyVisit(this);
		for(CaseExpressionOption option: caseExpressionOption){
			option.visitor(context);
		}
		if(elseExpression!=null) elseExpression.visitor(context);
	}
}
