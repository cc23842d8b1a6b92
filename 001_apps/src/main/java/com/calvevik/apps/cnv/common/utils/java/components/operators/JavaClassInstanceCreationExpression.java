/*
 * Models a "new" expression for a class or interface type, with optional type arguments,
 * constructor arguments and an optional anonymous body of class members. prepareCodeText writes
 * "new", the type arguments in angle brackets when there are any, the type, the comma-separated
 * arguments in parentheses, and the body only when hasBody is set. visitor reports this node and
 * then walks the type, the type arguments, the arguments and the members in that order, whether or
 * not hasBody is set.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaClassMember;
import com.calvevik.apps.cnv.common.utils.java.components.JavaClassOrInterfaceType;
import com.calvevik.apps.cnv.common.utils.java.components.JavaComponent;
import com.calvevik.apps.cnv.common.utils.java.components.JavaExpression;
import com.calvevik.apps.cnv.common.utils.java.components.JavaTypeArgument;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaClassInstanceCreationExpression extends JavaComponent {
	private JavaClassOrInterfaceType type;
	private ArrayList<JavaTypeArgument> typeArguments;
	private ArrayList<JavaExpression> arguments;
	
	private ArrayList<JavaClassMember> members = new ArrayList<JavaClassMember>();
	
	/**
	 * Controls only the body in the emitted text; an instance with members but hasBody false
	 * prints no braces and none of its members.
	 */
	private boolean hasBody;
	
	
	public JavaClassInstanceCreationExpression(JavaSource source) {
		super(source);
		
		arguments = new ArrayList<JavaExpression>();
		typeArguments = new ArrayList<JavaTypeArgument>();
	}


	public void setType(JavaClassOrInterfaceType type) {
		this.type = type;
	}


	public JavaClassOrInterfaceType getType() {
		return type;
	}


	public void setTypeArguments(ArrayList<JavaTypeArgument> typeArguments) {
		this.typeArguments = typeArguments;
	}


	public ArrayList<JavaTypeArgument> getTypeArguments() {
		return typeArguments;
	}


	public void setArguments(ArrayList<JavaExpression> arguments) {
		this.arguments = arguments;
	}


	public ArrayList<JavaExpression> getArguments() {
		return arguments;
	}


	public void setMembers(ArrayList<JavaClassMember> members) {
		this.members = members;
	}


	public ArrayList<JavaClassMember> getMembers() {
		return members;
	}


	@Override
	public void prepareCodeText() {
		getFormatUtils().append("new ");
		
		// Type arguments go before the type: arguments A and B yield "new <A, B> " ahead of the
		// type name, and an empty list writes no angle brackets.
		if(typeArguments.size()>0) {
			getFormatUtils().append("<");
			
			boolean first = true;
			for(JavaTypeArgument param: typeArguments) {
				if(!first)
					getFormatUtils().append(", ");
				
				param.prepareCodeText();
				first = false;
			}
			
			getFormatUtils().append("> ");
		}
		
		type.prepareCodeText();
		
		// A space always separates the type from the opening parenthesis: type Foo with arguments
		// x and y gives "Foo (x, y)", and no arguments give "Foo ()".
		getFormatUtils().append(" (");
		boolean firstParam = true;
		for(JavaExpression argument: arguments) {
			if(!firstParam)
				getFormatUtils().append(", ");
			
			argument.prepareCodeText();
			firstParam = false;
		}
		getFormatUtils().append(")");
		
		if(hasBody) {
			getFormatUtils().append("{");
			// Two newlines follow the opening brace, so the first member starts after one blank
			// line.
			getFormatUtils().append(getFormatUtils().newline());
			getFormatUtils().append(getFormatUtils().newline());
			
			for(JavaClassMember member: members) {
				// Indentation is raised around each member alone and lowered before the newline
				// that follows it, so the closing brace is written back at the outer level.
				getFormatUtils().incrementIndent();
				
				member.prepareCodeText();
				
				getFormatUtils().decrementIndent();
				getFormatUtils().append(getFormatUtils().newline());
			}
			
			getFormatUtils().append("}");
		}
	}


	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		
		type.visitor(context);
		for(JavaTypeArgument arg: typeArguments) {
			arg.visitor(context);
		}
		for(JavaExpression arg: arguments) {
			arg.visitor(context);
		}
		for(JavaClassMember member: members) {
			member.visitor(context);
		}
	}


	public void setHasBody(boolean hasBody) {
		this.hasBody = hasBody;
	}


	public boolean isHasBody() {
		return hasBody;
	}
}
