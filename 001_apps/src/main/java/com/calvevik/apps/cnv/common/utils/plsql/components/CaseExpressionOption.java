/*
 * Renders one WHEN ... THEN branch of a CASE expression. The condition follows WHEN on one line,
 * and the outcome goes on the next line through indentPLSQL. visitor reports the option, then
 * visits the condition and then the outcome.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class CaseExpressionOption implements PLSQLText, Visitable{

	/**
	 * Both expressions must be set before printing or visiting, since each is used without a null
	 * check.
	 */
	protected PlsqlExpression optionExpression;
	protected PlsqlExpression optionOutcome;
	
	public CaseExpressionOption() {}

	public void setOptionExpression(PlsqlExpression optionExpression) {
		this.optionExpression = optionExpression;
	}

	public PlsqlExpression getOptionExpression() {
		return optionExpression;
	}

	public void setOptionOutcome(PlsqlExpression optionOutcome) {
		this.optionOutcome = optionOutcome;
	}

	public PlsqlExpression getOptionOutcome() {
		return optionOutcome;
	}

	@Override
	public StringBuffer getPLSQLText() {
		
		final StringBuffer code = new StringBuffer();
		
		code.append(FormatUtil.formatKeyWord("WHEN"));
		code.append(" ");
		code.append(optionExpression.getPLSQLText());
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("THEN"));
		// THEN always ends its line, so the outcome never shares the line with WHEN.
		code.append(FormatUtil.newLine());
		code.append(FormatUtil.indentPLSQL(optionOutcome.getPLSQLText()));
		
		return code;
	}

	@Override
	public void visitor(final VisitorContext context) {
		context.notifyVisit(this);
		optionExpression.visitor(context);
		optionOutcome.visitor(context);
	}
	

}
