/*
 * Models a break statement and renders it as break; or break label; followed by a newline.
 * Visiting reports only this node, since it has no children to descend into.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaBreakStatement extends JavaStatement
{
	private String label;
	
	public JavaBreakStatement(JavaSource source) {
		super(source, Type.BREAK);
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public String getLabel() {
		return label;
	}
	
	public void prepareCodeText()
	{
		getFormatUtils().append("break");
		// A null label means an unlabelled break. With label outer, the output is break outer;.
		if(label != null) {
			getFormatUtils().append(" ");
			getFormatUtils().append(label);
		}
		getFormatUtils().append(";");
		getFormatUtils().append(getFormatUtils().newline());
	}
	
	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
	}
}
