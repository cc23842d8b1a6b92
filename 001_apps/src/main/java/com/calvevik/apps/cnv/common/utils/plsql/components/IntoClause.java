/*
 * Renders an INTO clause listing target variables and visits each variable in list order after
 * notifying the context.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class IntoClause implements PLSQLText, Visitable
{
	protected ArrayList<Variable> variables = new ArrayList<Variable>();

	public void setVariables(ArrayList<Variable> variables)
	{
		this.variables = variables;
	}

	public void addVariable(Variable variable)
	{
		variables.add(variable);
	}

	public ArrayList<Variable> getVariables()
	{
		return variables;
	}

	@Override
	public StringBuffer getPLSQLText()
	{
		StringBuffer code = new StringBuffer();

		code.append(FormatUtil.formatAndAlignKeyWord("INTO"));
		code.append(" ");
		// The offset given to formatList is the whole buffer length after INTO and its space,
		// since nothing else precedes them in this buffer.
		code.append(FormatUtil.formatList(variables, code.length()));

		return code;
	}

	@Override
	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
		for(Variable variable : variables)
		{
			variable.visitor(context);
		}
	}
}
