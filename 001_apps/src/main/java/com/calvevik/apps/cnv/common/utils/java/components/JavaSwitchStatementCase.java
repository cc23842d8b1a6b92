/*
 * One case group of a switch: its labels print one per line, then its statements, each one indent
 * level deeper. visitor reports the node, then the labels, then the statements, in list order.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaSwitchStatementCase extends JavaComponent {

	private ArrayList<JavaSwitchLabel> labels = new ArrayList<JavaSwitchLabel>();
	/**
	 * An empty list gives a group that prints only its labels and falls through to the next group.
	 */
	private ArrayList<JavaStatement> statements = new ArrayList<JavaStatement>();
	
	public JavaSwitchStatementCase(JavaSource source) {
		super(source);
	}

	public void setLabels(ArrayList<JavaSwitchLabel> labels) {
		this.labels = labels;
	}
	
	public ArrayList<JavaSwitchLabel> getLabels() {
		return labels;
	}
	
	public void setStatements(ArrayList<JavaStatement> statements) {
		this.statements = statements;
	}
	
	public ArrayList<JavaStatement> getStatements() {
		return statements;
	}
	
	
	@Override
	public void prepareCodeText() {
		for(JavaSwitchLabel label : labels) {
			label.prepareCodeText();
			getFormatUtils().append(getFormatUtils().newline());
		}
		
		for(JavaStatement stmt : statements) {
			// Raising and lowering the indent around each statement returns the level to where it
			// was after each one, so the labels stay at the switch's own level.
			getFormatUtils().incrementIndent();
			stmt.prepareCodeText();
			getFormatUtils().decrementIndent();
		}
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		for(JavaSwitchLabel label : labels) {
			label.visitor(context);
		}

		for(JavaStatement stmt : statements) {
			stmt.visitor(context);
		}
	}
	
}
