/*
 * Renders a Java call specification as LANGUAGE JAVA NAME followed by the name literal's own text
 * and a semicolon, and visits that literal after notifying the context.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class JavaCallSpecification extends CallSpecification
{
	/**
	 * Must be set before printing or visiting, since both dereference it directly.
	 */
	protected Literal name;

	public JavaCallSpecification()
	{
		super(CallType.JAVA);
	}

	@Override
	public StringBuffer getPLSQLText()
	{
		StringBuffer code = new StringBuffer();

		code.append(FormatUtil.formatKeyWord("LANGUAGE"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("JAVA"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("NAME"));
		code.append(" ");
		code.append(name.getPLSQLText());
		code.append(";");

		return code;
	}

	@Override
	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
		name.visitor(context);
	}

	public void setName(Literal name)
	{
		this.name = name;
	}

	public Literal getName()
	{
		return name;
	}
}
