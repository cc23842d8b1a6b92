/*
 * Represents the empty statement: it writes a lone semicolon and a newline, and visiting reports
 * only this node because it has no children.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaEmptyStatement extends JavaStatement{
	public JavaEmptyStatement(JavaSource source) {
		super(source, JavaStatement.Type.EMPTY);
	}
	
	@Override
	public void prepareCodeText() {
		getFormatUtils().append(";");
		getFormatUtils().append(getFormatUtils().newline());
	}

	public void visitor(VisitorContext context){
		context.notifyVisit(this);
	}
}
