/*
 * Holds the bind arguments of a USING clause, prints them after the USING keyword, and passes
 * visitors to each argument in list order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class UsingClause implements PLSQLText, Visitable {

	/**
	 * Starts empty, so visiting an unfilled clause is a no-op and printing it goes through
	 * formatList with an empty list.
	 */
	protected ArrayList<BindArgument> arguments = new ArrayList<>();

	public void setArguments(ArrayList<BindArgument> arguments) {
		this.arguments = arguments;
	}

	public ArrayList<BindArgument> getArguments() {
		return arguments;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		code.append(FormatUtil.formatKeyWord("USING"));
		code.append(" ");
		// The current buffer length is passed in, so the list is formatted from the column just
		// after "USING ".
		code.append(FormatUtil.formatList(arguments, code.length()));

		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);

		for (BindArgument arg : arguments) {
			arg.visitor(context);
		}
	}

}
