/*
 * Abstract base for CASE expressions that stores whether the expression is SIMPLE or SEARCHED,
 * while subclasses supply the PLSQLText and Visitable behaviour. The kind is set at construction
 * and can be changed with setCaseExpressionType.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;

public abstract class CaseExpression implements PLSQLText, Visitable{

	protected CaseExpressionType caseExpressionType;
		
	public CaseExpression(CaseExpressionType caseStatementType) {
		caseExpressionType = caseStatementType;
	}

	public void setCaseExpressionType(CaseExpressionType caseStatementType) {
		this.caseExpressionType = caseStatementType;
	}

	public CaseExpressionType getCaseExpressionType() {
		return caseExpressionType;
	}

	public static enum CaseExpressionType {SIMPLE, SEARCHED}

}
