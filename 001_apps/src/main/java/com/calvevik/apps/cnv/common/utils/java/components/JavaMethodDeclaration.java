/*
 * Holds one method declaration as a tree node and turns it back into Java text or walks it with a
 * visitor. Setters and add-methods fill in the parts. prepareCodeText appends them through the
 * shared format utilities in source order: annotations, modifiers, type parameters, return type,
 * name, parameters, throws clause, then the body or a semicolon. visitor reports this node first
 * and then descends into the children in much the same order.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaMethodDeclaration extends JavaMember 
	implements JavaClassMember, JavaInterfaceMember {

	private ArrayList<JavaAnnotation> annotations = new ArrayList<JavaAnnotation>();
	private ArrayList<JavaTypeParameter> typeParameters = new ArrayList<JavaTypeParameter>();
	/**
	 * When true, returnType is not printed. When false, returnType must be set, since
	 * prepareCodeText calls it without a null check.
	 */
	private boolean voidReturnType;
	private JavaType returnType;
	private String name;
	private ArrayList<JavaFormalParameter> parameters = new ArrayList<JavaFormalParameter>();
	private ArrayList<JavaClassOrInterfaceType> thrownExceptions = 
			new ArrayList<JavaClassOrInterfaceType>();
	/**
	 * A null body marks a declaration without one; printing then ends with ";" and a newline
	 * instead of a block.
	 */
	private JavaCompoundStatement statement;
	
	public JavaMethodDeclaration(JavaSource source) {
		super(source);
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return this.name;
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
	
	public void setThrownExceptions(
			ArrayList<JavaClassOrInterfaceType> thrownExceptions) {
		this.thrownExceptions = thrownExceptions;
	}
	
	public void addExceptionThrown(JavaClassOrInterfaceType exception) {
		this.thrownExceptions.add(exception);
	}

	public ArrayList<JavaClassOrInterfaceType> getThrownExceptions() {
		return this.thrownExceptions;
	}
	
	public void setStatement(JavaCompoundStatement statement) {
		this.statement = statement;
	}
	
	public JavaCompoundStatement getStatement() {
		return this.statement;
	}

	public void setTypeParameters(ArrayList<JavaTypeParameter> typeParameters) {
		this.typeParameters = typeParameters;
	}

	public ArrayList<JavaTypeParameter> getTypeParameters() {
		return this.typeParameters;
	}

	public void setAnnotations(ArrayList<JavaAnnotation> annotations) {
		this.annotations = annotations;
	}
	
	public ArrayList<JavaAnnotation> getAnnotations() {
		return this.annotations;
	}
	
	public void setVoidReturnType(boolean voidReturnType) {
		this.voidReturnType = voidReturnType;
	}

	public boolean isVoidReturnType() {
		return this.voidReturnType;
	}

	public void setReturnType(JavaType type) {
		this.returnType = type;
	}
	
	public JavaType getReturnType() {
		return this.returnType;
	}
	
	@Override
	public void prepareCodeText() {
		
		// Each annotation is printed on its own line above the signature.
		for(JavaAnnotation annot : annotations) {
			annot.prepareCodeText();
			getFormatUtils().append(getFormatUtils().newline());
		}

		for(JavaModifier modifier : modifiers) {
			modifier.prepareCodeText();
			getFormatUtils().append(" ");
		}
		
		// An empty list prints nothing; otherwise the parameters are joined by ", " inside angle
		// brackets, so T and U give "<T, U> ".
		if(this.typeParameters.size() > 0) {
			getFormatUtils().append("<");
			boolean first = true;
			for(JavaTypeParameter param : this.typeParameters) {
				if(!first) {
					getFormatUtils().append(", ");
				}
				param.prepareCodeText();
				first = false;
			}
			getFormatUtils().append("> ");
		}

		if(this.voidReturnType) {
			getFormatUtils().append("void ");
		}
		else {
			this.returnType.prepareCodeText();
			getFormatUtils().append(" ");
		}

		getFormatUtils().append(this.name);

		// The spacing text comes from the format setting under this key and sits between the name
		// and "(".
		getFormatUtils().append(getFormatUtils().spacing(
				"java.fmt.spacing.before.method.formal.parameter.list"));
		getFormatUtils().append("(");

		// The flag suppresses the separator before the first parameter, so no leading or trailing
		// ", " appears; with no parameters the output is "()".
		boolean firstParam = true;
		for(JavaFormalParameter excep : this.parameters) {
			if(!firstParam) {
				getFormatUtils().append(", ");
			}
			excep.prepareCodeText();
			firstParam = false;
		}
		getFormatUtils().append(")");

		// The throws clause appears only when at least one exception was added. Example: modifier
		// public, void, name run, no parameters, one IOException and no body print "public void
		// run", the spacing, then "() throws IOException;" and a newline.
		if(this.thrownExceptions.size() > 0) {
			getFormatUtils().append(" throws ");

			boolean first = true;
			for(JavaClassOrInterfaceType excep : this.thrownExceptions) {
				if(!first) {
					getFormatUtils().append(", ");
				}
				excep.prepareCodeText();
				first = false;
			}
		}

		// A body follows after one space, and no newline is appended here, so any line break after
		// it comes from the block's own printing.
		if(this.statement != null) {
			getFormatUtils().append(" ");
			this.statement.prepareCodeText();
		}
		else {
			getFormatUtils().append(";");
			getFormatUtils().append(getFormatUtils().newline());
		}

	}	

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		
		for(JavaAnnotation annot : annotations) {
			annot.visitor(context);
		}

		for(JavaModifier modifier : modifiers) {
			modifier.visitor(context);
		}
		
		for(JavaTypeParameter param : this.typeParameters) {
			param.visitor(context);
		}
		
		// Unlike printing, visiting checks returnType for null, so a void method with no return
		// type object is walked without error.
		if(this.returnType != null) {
			this.returnType.visitor(context);
		}

		for(JavaFormalParameter excep : this.parameters) {
			excep.visitor(context);
		}

		for(JavaClassOrInterfaceType excep : this.thrownExceptions) {
			excep.visitor(context);
		}
		
		// abstract and interface methods have no body
		if(statement != null) {
			statement.visitor(context);
		}
		
	}
	
}
