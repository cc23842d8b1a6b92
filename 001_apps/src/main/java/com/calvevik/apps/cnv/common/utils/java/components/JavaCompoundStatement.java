/*
 * Models a brace-delimited block of statements. prepareCodeText writes an opening brace and a
 * newline, emits each child one indent level deeper, then closes the brace. visitor reports the
 * block first and then each child in list order.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaCompoundStatement extends JavaStatement{
	/**
	 * Starts empty; setStatements stores the caller's list reference itself, so later addStatement
	 * calls change that same list.
	 */
	private ArrayList<JavaStatement> statements;
	
	public JavaCompoundStatement(JavaSource source) {
		super(source, JavaStatement.Type.COMPOUND);
		statements = new ArrayList<JavaStatement>();
	}
	
	public void setStatements(ArrayList<JavaStatement> statements){
		this.statements = statements;
	}
	
	public void addStatement(JavaStatement statement){
		this.statements.add(statement);
	}
	
	public ArrayList<JavaStatement> getStatements(){
		return this.statements;
	}
	
	@Override
	public void prepareCodeText() {
		getFormatUtils().append("{");
		getFormatUtils().append(getFormatUtils().newline());
		
		for (JavaStatement stmt : statements) {
			// The indent is raised only around each child, so the closing brace is written back at
			// the block's outer level.
			getFormatUtils().incrementIndent();
			stmt.prepareCodeText();
			getFormatUtils().decrementIndent();
		}
		
		getFormatUtils().append("}");
		getFormatUtils().append(getFormatUtils().newline());
	}
	
	public void visitor(VisitorContext context){
		context.notifyVisit(this);
		
		for (JavaStatement stmt : statements) {
			stmt.visitor(context);
		}
	}

}
