/*
 * Models a PL/SQL IF block as a condition, a then-branch list, zero or more ELSIF parts and an
 * else-branch list, and renders or walks them in that same order. getPLSQLText joins each part's
 * own text with keywords between them. visitor notifies the context of this node before descending
 * into the condition and then each list. The condition must be set before either method runs,
 * since both dereference it without a check.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class IfStatement extends Statement
{
	protected PlsqlExpression ifCondition;
	protected ArrayList<Statement> ifStatements = new ArrayList<Statement>();
	/**
	 * Starts empty from the constructor; while empty, no ELSE part is printed, so a list that is
	 * cleared and one never filled render the same.
	 */
	protected ArrayList<Statement> elseStatements;
	protected ArrayList<ElsifStatement> elsifStatements = new ArrayList<ElsifStatement>();

	public IfStatement()
	{
		super(StatementType.IF);
		this.elseStatements = new ArrayList<Statement>();
	}

	public void setIfCondition(PlsqlExpression ifCondition)
	{
		this.ifCondition = ifCondition;
	}

	public PlsqlExpression getIfCondition()
	{
		return ifCondition;
	}

	public void setIfStatements(ArrayList<Statement> ifStatements)
	{
		this.ifStatements = ifStatements;
	}

	public void addIfStatements(Statement ifStatement)
	{
		ifStatements.add(ifStatement);
	}

	public ArrayList<Statement> getIfStatements()
	{
		return ifStatements;
	}

	public void setElseStatements(ArrayList<Statement> elseStatements)
	{
		this.elseStatements = elseStatements;
	}

	public void addElseStatement(Statement elseStatement)
	{
		elseStatements.add(elseStatement);
	}

	public ArrayList<Statement> getElseStatements()
	{
		return elseStatements;
	}

	public void setElsifStatements(ArrayList<ElsifStatement> elsifStatements)
	{
		this.elsifStatements = elsifStatements;
	}

	public void addElsifStatement(ElsifStatement elsifStatement)
	{
		elsifStatements.add(elsifStatement);
	}

	public ArrayList<ElsifStatement> getElsifStatements()
	{
		return elsifStatements;
	}


	@Override
	public StringBuffer getPLSQLText()
	{
		StringBuffer code = new StringBuffer();
		code.append(super.getPLSQLText());

		code.append(FormatUtil.formatKeyWord("IF"));
		code.append(" ");
		// The line length is taken after IF and its space are appended, so it counts them; it is
		// passed with the condition text to indentTextIFL.
		code.append(FormatUtil.indentTextIFL(ifCondition.getPLSQLText(), FormatUtil.getLastLineLength(code)));

		code.append(" ");
		code.append(FormatUtil.formatKeyWord("THEN"));

		code.append(FormatUtil.newLine());
		code.append(FormatUtil.formatStatementList(ifStatements));

		// Each ELSIF part supplies its own full text, keyword included, appended straight after
		// the then-branch list.
		for(ElsifStatement statement : elsifStatements)
		{
			code.append(statement.getPLSQLText());
		}

		// For condition c, one then statement and no elsif or else parts, the result is IF c THEN,
		// a new line, the formatted list, then END IF;.
		if(elseStatements.size() > 0)
		{
			code.append(FormatUtil.formatKeyWord("ELSE"));
			code.append(FormatUtil.newLine());
			code.append(FormatUtil.formatStatementList(elseStatements));
		}

		code.append(FormatUtil.formatKeyWord("END"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("IF"));
		code.append(";");

		return code;
	}

	@Override
	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
		ifCondition.visitor(context);
		for(Statement statement : ifStatements)
		{
			statement.visitor(context);
		}
		for(ElsifStatement statement : elsifStatements)
		{
			statement.visitor(context);
		}
		for(Statement statement : elseStatements)
		{
			statement.visitor(context);
		}
	}
}
