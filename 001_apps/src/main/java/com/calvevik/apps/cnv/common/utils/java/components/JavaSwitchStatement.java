/*
 * Represents a switch statement: a selector expression plus an ordered list of case groups.
 * prepareCodeText prints the header with configurable spacing, each case in list order, then "}"
 * and a newline. visitor reports the node, then the selector, then each case in the same order.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaSwitchStatement extends JavaStatement {

	private JavaExpression expression;
	/**
	 * List order is printing and visiting order, and an entry added twice is emitted twice.
	 */
	private ArrayList<JavaSwitchStatementCase> caseList = new ArrayList<JavaSwitchStatementCase>();
	
	public JavaSwitchStatement(JavaSource source) {
		super(source, JavaStatement.Type.SWITCH);
	}

	public void setExpression(JavaExpression switchExpression) {
		this.expression = switchExpression;
	}

	public JavaExpression getExpression() {
		return this.expression;
	}
	
	public void setCaseList(ArrayList<JavaSwitchStatementCase> caseList) {
		this.caseList = caseList;
	}

	public void addCase(JavaSwitchStatementCase switchCase) {
		caseList.add(switchCase);
	}
	
	public ArrayList<JavaSwitchStatementCase> getCaseList() {
		return caseList;
	}
	
	@Override
	public void prepareCodeText() {
		getFormatUtils().append("switch");
		// The spacing text for this key goes between "switch" and "(".
		getFormatUtils().append(getFormatUtils().spacing(
				"java.fmt.spacing.before.switch.condition"));
		getFormatUtils().append("(");
		expression.prepareCodeText();
		getFormatUtils().append(") {");
		// Cases print at the current indent, and each case indents only its own statements. With a
		// spacing of one space, a selector x and one case labelled 1 give "switch (x) {", "case 1
		// :", the indented statement, then "}".
		getFormatUtils().append(getFormatUtils().newline());
		for(JavaSwitchStatementCase swCase : caseList) {
			swCase.prepareCodeText();
		}
		getFormatUtils().append("}");
		getFormatUtils().append(getFormatUtils().newline());
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		expression.visitor(context);
		for(JavaSwitchStatementCase swCase : caseList) {
			swCase.visitor(context);
		}
	}
	
}
