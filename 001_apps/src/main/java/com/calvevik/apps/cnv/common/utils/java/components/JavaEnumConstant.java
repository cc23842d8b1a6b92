/*
 * Models one enum constant with optional annotations, constructor arguments and class body. It
 * renders the constant without a trailing comma or semicolon, which the enclosing enum declaration
 * writes. The visitor reports the constant and then its annotations, arguments and body members.
 * All lists start empty, and the name must be set before rendering.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaEnumConstant extends JavaComponent implements Visitable{
	private ArrayList<JavaAnnotation> annotations;
	private String name;
	private ArrayList<JavaExpression> arguments;
	private ArrayList<JavaClassMember> enumMembers;
	/**
	 * Decides whether braces are written. The members in enumMembers are rendered only when this
	 * is true, but the visitor walks them either way.
	 */
	private boolean hasBody;
	
	public JavaEnumConstant(JavaSource source) {
		super(source);
		
		annotations = new ArrayList<JavaAnnotation>();
		arguments = new ArrayList<JavaExpression>();
		enumMembers = new ArrayList<JavaClassMember>();
	}
	
	public void setAnnotations(ArrayList<JavaAnnotation> annotations) {
		this.annotations = annotations;
	}

	public ArrayList<JavaAnnotation> getAnnotations() {
		return this.annotations;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setArguments(ArrayList<JavaExpression> arguments) {
		this.arguments = arguments;
	}

	public ArrayList<JavaExpression> getArguments() {
		return this.arguments;
	}

	public void setEnumMembers(ArrayList<JavaClassMember> enumMembers) {
		this.enumMembers = enumMembers;
	}

	public ArrayList<JavaClassMember> getEnumMembers() {
		return this.enumMembers;
	}

	public void setHasBody(boolean hasBody) {
		this.hasBody = hasBody;
	}

	public boolean isHasBody() {
		return this.hasBody;
	}

	@Override
	public void prepareCodeText() {
		
		for (JavaAnnotation annot : annotations) {
			annot.prepareCodeText();
			
			getFormatUtils().append(getFormatUtils().newline());
		}
		
		getFormatUtils().append(name);
		
		// Parentheses appear only when there is at least one argument, so a constant without
		// arguments is written as just its name, as in RED versus RED(1, 2).
		if (arguments.size() > 0) {
			getFormatUtils().append(getFormatUtils().spacing("java.fmt.spacing.before.method.actual.parameter.list"));
			getFormatUtils().append("(");
			boolean first = true;
			for (JavaExpression expr : arguments) {
				if (!first)
					getFormatUtils().append(", ");
				
				expr.prepareCodeText();
				first = false;
			}
			getFormatUtils().append(")");
		}
		
		if(hasBody){
			getFormatUtils().append(" {");
			getFormatUtils().append(getFormatUtils().newline());
			
			// Each member is indented one level and followed by an extra newline. The closing
			// brace gets no newline, so the enum declaration's ',' comes right after it.
			for (JavaClassMember member : enumMembers) {
				getFormatUtils().incrementIndent();
				member.prepareCodeText();
				getFormatUtils().decrementIndent();
				getFormatUtils().append(getFormatUtils().newline());
			}
			
			getFormatUtils().append("}");
		}
	}
	
	public void visitor(VisitorContext context){
		context.notifyVisit(this);
		
		for (JavaAnnotation annot : annotations) {
			annot.visitor(context);
		}
		
		for (JavaExpression expr : arguments) {
			expr.visitor(context);
		}
		
		for (JavaClassMember member : enumMembers) {
			member.visitor(context);
		}
	}

}
