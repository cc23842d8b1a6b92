/*
 * Represents a this(...) or super(...) call as a statement, optionally qualified by an outer
 * expression and prefixed by explicit type arguments, and writes it on one line as
 * 'outer.<T>super(a, b);'. The visitor reports the statement and then the qualifier if present,
 * the type arguments and the arguments. Both lists start empty. callType must be set before
 * rendering, because a switch on a null enum throws NullPointerException.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaExplicitConstructorInvocationStatement extends JavaStatement{
	private ArrayList<JavaExpression> arguments;
	private ArrayList<JavaTypeArgument> typeArguments;
	private ConstructorCallType callType;
	/**
	 * Optional qualifier written before the call with a '.' separator; null means the call is
	 * unqualified.
	 */
	private JavaExpression parentExression;
	
	public JavaExplicitConstructorInvocationStatement(JavaSource source) {
		super(source, JavaStatement.Type.EXPLICIT_CONSTRUCTOR_INVOCATION);
		
		arguments = new ArrayList<JavaExpression>();
		typeArguments = new ArrayList<JavaTypeArgument>();
	}
	
	public void setParentExression(JavaExpression parentExression){
		this.parentExression = parentExression;
	}
	
	public JavaExpression getParentExression(){
		return this.parentExression;
	}
	
	public void setArguments(ArrayList<JavaExpression> arguments) {
		this.arguments = arguments;
	}

	public ArrayList<JavaExpression> getArguments() {
		return this.arguments;
	}
	
	public void setTypeArguments(ArrayList<JavaTypeArgument> typeArguments) {
		this.typeArguments = typeArguments;
	}

	public ArrayList<JavaTypeArgument> getTypeArguments() {
		return this.typeArguments;
	}

	public void setCallType(ConstructorCallType callType) {
		this.callType = callType;
	}
	
	public ConstructorCallType getCallType() {
		return this.callType;
	}
	
	@Override
	public void prepareCodeText() {
		
		if(this.parentExression != null){
			this.parentExression.prepareCodeText();
			getFormatUtils().append(".");
		}
		
		// Type arguments are bracketed only when present, so without them the output starts
		// directly with 'super(' or 'this('.
		if (typeArguments.size() > 0) {
			getFormatUtils().append("<");
			
			boolean first = true;
			for (JavaTypeArgument arg : typeArguments) {
				if(!first){
					getFormatUtils().append(", ");
				}
				
				arg.prepareCodeText();
				first = false;
			}
			getFormatUtils().append(">");
		}
		
		// The keyword comes from the enum value; each of the two constants has its own case, so
		// neither reaches the default branch.
		switch(callType){
		case THIS:
			getFormatUtils().append("this");
			break;
		case SUPER:
			getFormatUtils().append("super");
			break;
		default:
			break;
		}
		
		getFormatUtils().append("(");
		
		boolean first = true;
		for (JavaExpression arg : arguments) {
			if(!first){
				getFormatUtils().append(", ");
			}
			
			arg.prepareCodeText();
			first = false;
		}
		
		getFormatUtils().append(")");
		getFormatUtils().append(";");
		getFormatUtils().append(getFormatUtils().newline());
	}
	
	public void visitor(VisitorContext context){
		context.notifyVisit(this);
		
		if(parentExression  != null){
			parentExression.visitor(context);
		}
		
		for (JavaTypeArgument arg : typeArguments) {
			arg.visitor(context);
		}
		
		for (JavaExpression arg : arguments) {
			arg.visitor(context);
		}
	}
	
	/**
	 * Selects which keyword the call uses.
	 */
	public enum ConstructorCallType {
		THIS, SUPER
	};
	
}
