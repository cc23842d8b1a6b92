package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * Prints "CASE", one indented WHEN ... THEN branch per option, an optional ELSE branch and
 * "END CASE;".
 */
public class SearchedCaseStatement extends CaseStatement {

	protected ArrayList<CaseStatementOption> caseOption = new ArrayList<CaseStatementOption>();
	protected ArrayList<Statement> elseStatements = new ArrayList<Statement>();

	public SearchedCaseStatement() {
		super(CaseStatementType.SEARCHED);
	}

	public void setCaseOption(ArrayList<CaseStatementOption> caseOption) {
		this.caseOption = caseOption;
	}

	public ArrayList<CaseStatementOption> getCaseOption() {
		return caseOption;
	}

	public void setElseStatements(ArrayList<Statement> elseStatements) {
		this.elseStatements = elseStatements;
	}

	public ArrayList<Statement> getElseStatements() {
		return elseStatements;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		code.append(super.getPLSQLText());

		code.append(FormatUtil.formatKeyWord("CASE"));
		code.append(FormatUtil.newLine());

		// Each option ends with the newline of its statement list.
		for(CaseStatementOption option : caseOption) {
			code.append(FormatUtil.indentPLSQL(option.getPLSQLText()));
		}

		// An empty else list omits the ELSE keyword.
		if(elseStatements.size() > 0) {
			code.append(FormatUtil.indentPLSQL(FormatUtil.formatKeyWord("ELSE")));
			code.append(FormatUtil.newLine());
			code.append(FormatUtil.indentPLSQL(FormatUtil.formatStatementList(elseStatements)));
		}

		code.append(FormatUtil.formatKeyWord("END"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("CASE"));
		code.append(";");

		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		// The walk follows the printed order: options, then the ELSE branch.
		context.notifyVisit(this);
		for(CaseStatementOption option : caseOption) {
			option.visitor(context);
		}
		for(Statement statement : elseStatements) {
			statement.visitor(context);
		}
	}
}
