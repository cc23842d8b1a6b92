/*
 * Abstract Statement subtype that always passes StatementType.CASE to Statement and stores whether
 * the case is SIMPLE or SEARCHED.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

public abstract class CaseStatement extends Statement{

	protected CaseStatementType caseStatementType;
	
	public CaseStatement(CaseStatementType caseStatementType) {
		super(StatementType.CASE);
		this.caseStatementType = caseStatementType;
	}

	public void setCaseStatementType(CaseStatementType caseStatementType) {
		this.caseStatementType = caseStatementType;
	}

	public CaseStatementType getCaseStatementType() {
		return caseStatementType;
	}

	public static enum CaseStatementType {SIMPLE, SEARCHED}
	
}
