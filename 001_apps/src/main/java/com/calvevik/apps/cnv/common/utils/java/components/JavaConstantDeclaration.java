/*
 * Renders one or more variable declarators as separate semicolon-terminated lines, with an extra
 * newline between consecutive declarators, and visits the declarators after reporting itself.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaConstantDeclaration extends JavaComponent implements JavaInterfaceMember, JavaAnnotationMember{

	/**
	 * The constructor does not set this list, so setVariableDeclarators must be called before
	 * rendering or visiting.
	 */
	private ArrayList<JavaVariableDeclarator> variableDeclarators;
	
	public JavaConstantDeclaration(JavaSource source) {
		super(source);
	}
	
	public void setVariableDeclarators(ArrayList<JavaVariableDeclarator> variableDeclarators){
		this.variableDeclarators = variableDeclarators;
	}
	
	public ArrayList<JavaVariableDeclarator> getVariableDeclarators(){
		return this.variableDeclarators;
	}
	
	@Override
	public void prepareCodeText() {
		boolean first = true;
		for (JavaVariableDeclarator decl : variableDeclarators) {
			// Example: two declarators give 'a = 1;', newline, newline, 'b = 2;', newline, because
			// each line already ends with a newline and the separator adds a second.
			if(!first){
				getFormatUtils().append(getFormatUtils().newline());
			}
			
			decl.prepareCodeText();
			getFormatUtils().append(";");
			getFormatUtils().append(getFormatUtils().newline());
			first = false;
		}
	}
	
	public void visitor(VisitorContext context){
		context.notifyVisit(this);
		
		for (JavaVariableDeclarator decl : variableDeclarators) {
			decl.visitor(context);
		}
	}
}
