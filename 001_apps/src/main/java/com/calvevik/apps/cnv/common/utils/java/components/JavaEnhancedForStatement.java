/*
 * Renders a for-each loop: 'for', a configurable space, then '(' with annotations, modifiers,
 * element type and loop variable, ' : ', the iterated expression and ')', followed by the body.
 * The visitor reports the loop and then walks annotations, modifiers, type, expression and body in
 * that order. The annotation and modifier lists start empty; type, identifier, expression and
 * statement start null and must be set before rendering.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaEnhancedForStatement extends JavaStatement{
	private ArrayList<JavaModifier> modifiers;
	private ArrayList<JavaAnnotation> annotations;
	private JavaType type;
	private JavaExpression expression;
	private JavaIdentifier identifier;
	private JavaStatement statement;
	
	public JavaEnhancedForStatement(JavaSource source) {
		super(source, JavaStatement.Type.ENHANCED_FOR);
		modifiers = new ArrayList<JavaModifier>();
		annotations = new ArrayList<JavaAnnotation>();
	}
	
	public void setExpression(JavaExpression expression) {
		this.expression = expression;
	}

	public JavaExpression getExpression() {
		return this.expression;
	}

	public void setModifiers(ArrayList<JavaModifier> modifiers) {
		this.modifiers = modifiers;
	}

	public ArrayList<JavaModifier> getModifiers() {
		return this.modifiers;
	}

	public void setAnnotations(ArrayList<JavaAnnotation> annotations) {
		this.annotations = annotations;
	}

	public ArrayList<JavaAnnotation> getAnnotations() {
		return this.annotations;
	}

	public void setIdentifier(JavaIdentifier identifier) {
		this.identifier = identifier;
	}

	public JavaIdentifier getIdentifier() {
		return this.identifier;
	}

	/**
	 * The element type is read back through getDataType, while getType, inherited from
	 * JavaStatement, returns the statement kind that prepareCodeText compares against COMPOUND.
	 */
	public void setType(JavaType typeSpecification) {
		this.type = typeSpecification;
	}

	public JavaType getDataType() {
		return this.type;
	}

	@Override
	public void prepareCodeText() {
		getFormatUtils().append("for");
		getFormatUtils().append(getFormatUtils().spacing("java.fmt.spacing.before.for.condition"));
		getFormatUtils().append("(");
		
		// Annotations here are separated by spaces, not newlines, because they sit inside the loop
		// header, as in '(@A final String s : list)'.
		for (JavaAnnotation annot : annotations) {
			annot.prepareCodeText();
			getFormatUtils().append(" ");
		}
		
		for (JavaModifier modifier : modifiers) {
			modifier.prepareCodeText();
			getFormatUtils().append(" ");
		}
		
		type.prepareCodeText();
		getFormatUtils().append(" ");
		identifier.prepareCodeText();
		
		getFormatUtils().append(" : ");
		
		expression.prepareCodeText();
		getFormatUtils().append(")");
		
		// A block body follows ')' after one space on the same line. Any other statement starts on
		// a new line one indent deeper. No newline is written after the body, so the loop's line
		// ending comes from the body's own text.
		if (statement.getType() == Type.COMPOUND) {
			getFormatUtils().append(" ");
			
			statement.prepareCodeText();
		} else {
			
			getFormatUtils().append(getFormatUtils().newline());
			getFormatUtils().incrementIndent();
			statement.prepareCodeText();
			getFormatUtils().decrementIndent();
		}
	}
	
	public void visitor(VisitorContext context){
		context.notifyVisit(this);
		
		for (JavaAnnotation annot : annotations) {
			annot.visitor(context);
		}
		
		for (JavaModifier modifier : modifiers) {
			modifier.visitor(context);
		}
		
		type.visitor(context);
		
		expression.visitor(context);
		
		statement.visitor(context);
	}

	public void setStatement(JavaStatement statement) {
		this.statement = statement;
	}

	public JavaStatement getStatement() {
		return statement;
	}
}
