/*
 * Represents a continue statement with an optional label and writes it as one terminated line;
 * visiting reports only this node because it holds no child nodes.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

public class JavaContinueStatement extends JavaStatement {

	private String label;

	public JavaContinueStatement(JavaSource source) {
		super(source, JavaStatement.Type.CONTINUE);
	}
	
	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return this.label;
	}

	@Override
	public void prepareCodeText() {
		getFormatUtils().append("continue");

		// A null label writes 'continue;', while the label 'outer' writes 'continue outer;'.
		if (label != null) {
			getFormatUtils().append(" ");
			getFormatUtils().append(label);
		}
		
		getFormatUtils().append(";");
		getFormatUtils().append(getFormatUtils().newline());
	}
	
	public void visitor(VisitorContext context){
		context.notifyVisit(this);
	}

}
