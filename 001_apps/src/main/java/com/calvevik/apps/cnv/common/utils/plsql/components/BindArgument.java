/*
 * Renders one bind argument as an optional parameter mode followed by its expression. visitor
 * reports the argument and then visits that expression.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class BindArgument implements PLSQLText, Visitable{

	protected PlsqlExpression argument;
	protected Constants.ParameterMode mode;
	
	public BindArgument() {}

	public void setArgument(final PlsqlExpression argument) {
		this.argument = argument;
	}

	public void setMode(Constants.ParameterMode mode) {
		this.mode = mode;
	}

	public Constants.ParameterMode getMode() {
		return mode;
	}

	@Override
	public StringBuffer getPLSQLText() {
		
		final StringBuffer code = new StringBuffer();
		
		// A null mode prints only the argument; otherwise the mode's toString and a space come
		// first. The argument must be set before printing or visiting.
		if(mode != null) {
			code.append(mode.toString());
			code.append(" ");
		}
		
		code.append(argument.getPLSQLText());
		
		return code;
	}

	@Override
	public void visitor(final VisitorContext context) {
		context.notifyVisit(this);
		argument.visitor(context);
	}
	
}
