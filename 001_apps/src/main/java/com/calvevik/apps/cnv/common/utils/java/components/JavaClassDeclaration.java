/*
 * Models a class declaration and renders it in this order: annotations, modifiers, the class
 * keyword and name, optional type parameters, the extends and implements clauses, and then a
 * brace-wrapped member list. The annotations, modifiers and name fields come from the
 * JavaTypeDeclaration parent. Rendering and visiting walk the parts in the same source order. Each
 * part either appends to the source's format buffer or reports to the visitor context.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaClassDeclaration extends JavaTypeDeclaration
{
	/**
	 * Stays null until setTypeParameters is called, which is why both prepareCodeText and visitor
	 * test it for null.
	 */
	private ArrayList<JavaTypeParameter> typeParameters;
	private JavaClassOrInterfaceType superClassName;
	private ArrayList<JavaClassOrInterfaceType> interfaces; // interface-names
	private ArrayList<JavaClassMember> classMembers;
	
	public JavaClassDeclaration(JavaSource source)
	{
		super(source);
		
		// Starts these lists empty so that addInterface and addField work without an earlier set
		// call. The annotations field is inherited and is reset here.
		annotations    = new ArrayList<JavaAnnotation>();
		interfaces     = new ArrayList<JavaClassOrInterfaceType>();
		classMembers   = new ArrayList<JavaClassMember>();
	}
	
	public void setSuperClassName(JavaClassOrInterfaceType superClassName) {
		this.superClassName = superClassName;
	}
	
	public JavaClassOrInterfaceType getSuperClassName() {
		return superClassName;
	}
	
	public void setInterfaces(ArrayList<JavaClassOrInterfaceType> interfaces) {
		this.interfaces = interfaces;
	}
	
	public void addInterface(JavaClassOrInterfaceType interf) {
		interfaces.add(interf);
	}
	
	public ArrayList<JavaClassOrInterfaceType> getInterfaces() {
		return interfaces;
	}
	
	/**
	 * The loops over classMembers do not check for null, so passing null here makes later
	 * rendering and visiting throw.
	 */
	public void setClassMembers(ArrayList<JavaClassMember> fields) {
		this.classMembers = fields;
	}
	
	/**
	 * Appends any kind of class member, not only fields, in the order the members will be
	 * rendered.
	 */
	public void addField(JavaClassMember field) {
		classMembers.add(field);
	}
	
	public ArrayList<JavaClassMember> getClassMembers() {
		return classMembers;
	}
	
	public void setTypeParameters(ArrayList<JavaTypeParameter> typeParameters) {
		this.typeParameters = typeParameters;
	}
	
	public ArrayList<JavaTypeParameter> getTypeParameters() {
		return typeParameters;
	}
	
	public void prepareCodeText()
	{
		for(JavaAnnotation annot : annotations)
			{
				annot.prepareCodeText();
				getFormatUtils().append(getFormatUtils().newline());
			}
		
		for(JavaModifier modifier : modifiers)
			{
				modifier.prepareCodeText();
				getFormatUtils().append(" ");
			}

		// Example: name Foo with type parameter T and superclass Bar gives class Foo <T> extends
		// Bar {, because a space follows the name and each clause.
		getFormatUtils().append("class "); // declaration specifies type
		getFormatUtils().append(name);
		getFormatUtils().append(" ");
		
		if(typeParameters != null && typeParameters.size() > 0)
		{
			getFormatUtils().append("<");
			
			boolean first = true;
			for(JavaTypeParameter param : typeParameters)
			{
				if(first == false)
					getFormatUtils().append(", ");
				param.prepareCodeText();
				first = false;
			}
			
			getFormatUtils().append(">");
			getFormatUtils().append(" ");
		}
		
		if(superClassName != null)
		{
			getFormatUtils().append("extends ");
			superClassName.prepareCodeText();
			getFormatUtils().append(" "); // IMP: If next is "implements" this is needed, else redundant
		}
		
		if(interfaces != null && interfaces.size() > 0)
		{
			getFormatUtils().append("implements ");
			
			boolean first = true;
			for(JavaClassOrInterfaceType type : interfaces)
			{
				if(first == false)
					getFormatUtils().append(", ");
				type.prepareCodeText();
				first = false;
			}
			
			getFormatUtils().append(" ");
		}
			

		getFormatUtils().append("{");
		getFormatUtils().append(getFormatUtils().newline());
		
		// An empty class renders as { and } on consecutive lines. Otherwise a blank line opens the
		// body, and each member is written one indent level deeper and followed by a newline.
		if(classMembers.size() > 0) {
			getFormatUtils().append(getFormatUtils().newline());
			
			for(JavaClassMember member : classMembers) {
				getFormatUtils().incrementIndent();
				member.prepareCodeText();
				getFormatUtils().decrementIndent();
				
				getFormatUtils().append(getFormatUtils().newline());
			}
		}
		getFormatUtils().append("}");
		
		getFormatUtils().append(getFormatUtils().newline());
	}
	
	/**
	 * Pre-order walk in source order: this node, then annotations, modifiers, type parameters,
	 * superclass, interfaces and finally members.
	 */
	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
		
		for(JavaAnnotation annot : annotations)
		{
			annot.visitor(context);
		}
		
		for(JavaModifier modifier : modifiers)
		{
			modifier.visitor(context);
		}
		
		if(typeParameters != null)
		{
			for(JavaTypeParameter param : typeParameters)
			{
				param.visitor(context);
			}
		}
		
		if(superClassName != null)
		{
			superClassName.visitor(context);
		}
		
		if(interfaces != null)
		{
			for(JavaClassOrInterfaceType type : interfaces)
			{
				type.visitor(context);
			}
		}
		
		for(JavaClassMember member : classMembers)
		{
			member.visitor(context);
		}
	}
}
