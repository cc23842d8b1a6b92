/*
 * Holds the parts of a constructor declaration and writes them in source order: annotations each
 * on its own line, modifiers, optional type parameters in angle brackets, the name, the
 * parenthesised formal parameters, an optional throws clause, then the body block. The visitor
 * walks the same parts in the same order after reporting the declaration itself. The modifiers
 * list is inherited from the superclass and every other list is created empty here, so only name
 * and statement must be set before use.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaConstructorDeclaration extends JavaMember implements JavaClassMember {

	private String name;
	private ArrayList<JavaAnnotation> annotations;
	private ArrayList<JavaFormalParameter> parameters;
	private ArrayList<JavaClassOrInterfaceType> exceptionsThrown;
	private ArrayList<JavaTypeParameter> typeParameters;
	/**
	 * Body block; the constructor does not set it, and both prepareCodeText and visitor
	 * dereference it.
	 */
	private JavaCompoundStatement statement;

	public JavaConstructorDeclaration(JavaSource source) {
		super(source);
		typeParameters = new ArrayList<JavaTypeParameter>();
		parameters = new ArrayList<JavaFormalParameter>();
		annotations = new ArrayList<JavaAnnotation>();
		exceptionsThrown = new ArrayList<JavaClassOrInterfaceType>();
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setExceptionsThrown(ArrayList<JavaClassOrInterfaceType> exceptionsThrown){
		this.exceptionsThrown = exceptionsThrown;
	}
	
	public void addExceptionThrown(JavaClassOrInterfaceType exception){
		this.exceptionsThrown.add(exception);
	}
	
	public ArrayList<JavaClassOrInterfaceType> getExceptionsThrown(){
		return this.exceptionsThrown;
	}
	
	public void setStatement(JavaCompoundStatement statement) {
		this.statement = statement;
	}

	public JavaCompoundStatement getStatement() {
		return this.statement;
	}

	public void setParameters(ArrayList<JavaFormalParameter> parameters) {
		this.parameters = parameters;
	}

	public void addParameter(JavaFormalParameter parameter) {
		this.parameters.add(parameter);
	}

	public ArrayList<JavaFormalParameter> getParameters() {
		return this.parameters;
	}

	public void setTypeParameters(ArrayList<JavaTypeParameter> typeParameters) {
		this.typeParameters = typeParameters;
	}

	public ArrayList<JavaTypeParameter> getTypeParameters() {
		return this.typeParameters;
	}
	
	public void setAnnotations(ArrayList<JavaAnnotation> annotations){
		this.annotations = annotations;
	}
	
	public ArrayList<JavaAnnotation> getAnnotations(){
		return this.annotations;
	}

	@Override
	public void prepareCodeText() {
		
		for (JavaAnnotation annot : annotations) {
			annot.prepareCodeText();
			getFormatUtils().append(getFormatUtils().newline());
		}
		
		for (JavaModifier modifier : modifiers) {
			modifier.prepareCodeText();
			getFormatUtils().append(" ");
		}

		// Type parameters are written only when present; two parameters T and U give '<T, U> '
		// before the name, with the trailing space separating the name.
		if (typeParameters.size() > 0) {
			getFormatUtils().append("<");
			boolean first = true;
			for (JavaTypeParameter param : typeParameters) {
				if (!first)
					getFormatUtils().append(", ");
				
				param.prepareCodeText();
				first = false;
			}
			getFormatUtils().append("> ");
		}

		getFormatUtils().append(name);
		// The gap between the name and '(' comes from the format setting under this key rather
		// than being fixed.
		getFormatUtils().append(getFormatUtils().spacing("java.fmt.spacing.before.method.formal.parameter.list"));
		getFormatUtils().append("(");
		boolean firstParam = true;
		for (JavaFormalParameter excep : parameters) {
			if (!firstParam)
				getFormatUtils().append(", ");
			
			excep.prepareCodeText();
			firstParam = false;
		}
		// The closing parenthesis carries a trailing space, so the throws clause or the body brace
		// follows on the same line.
		getFormatUtils().append(") ");

		// With exceptions E1 and E2 this adds 'throws E1, E2 ', so the line reads 'Name(...)
		// throws E1, E2 {'.
		if (exceptionsThrown.size() > 0) {
			getFormatUtils().append("throws ");
			boolean first = true;
			for (JavaClassOrInterfaceType excep : exceptionsThrown) {
				if (!first)
					getFormatUtils().append(", ");
				
				excep.prepareCodeText();
				first = false;
			}
			getFormatUtils().append(" ");
		}

		statement.prepareCodeText();
	}
	
	/**
	 * Visits in the same order that prepareCodeText writes; the name is a plain string, not a
	 * node, so it is not visited.
	 */
	public void visitor(VisitorContext context){
		context.notifyVisit(this);

		for (JavaAnnotation annot : annotations) {
			annot.visitor(context);
		}
		
		for (JavaModifier modifier : modifiers) {
			modifier.visitor(context);
		}

		for (JavaTypeParameter param : typeParameters) {
			param.visitor(context);
		}

		for (JavaFormalParameter excep : parameters) {
			excep.visitor(context);
		}

		for (JavaClassOrInterfaceType excep : exceptionsThrown) {
			excep.visitor(context);
		}

		statement.visitor(context);
	}

}
