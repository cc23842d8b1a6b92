/*
 * Renders an enum type: annotations on separate lines, modifiers, 'enum' and the name, an optional
 * implements list, then a body of constants, a semicolon line and class members. Annotations,
 * modifiers and name are inherited. The three lists declared here start empty and may be replaced
 * or appended to. The visitor reports the declaration and then its annotations, modifiers,
 * interfaces, constants and members in that order.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaEnumDeclaration extends JavaTypeDeclaration{
	
	private ArrayList<JavaClassOrInterfaceType> interfaces;
	private ArrayList<JavaEnumConstant> constants;
	private ArrayList<JavaClassMember> classMembers;
	
	public JavaEnumDeclaration(JavaSource source) {
		super(source);
		
		interfaces = new ArrayList<JavaClassOrInterfaceType>();
		constants = new ArrayList<JavaEnumConstant>();
		
		classMembers = new ArrayList<JavaClassMember>();
	}
	
	public void setInterfaces(ArrayList<JavaClassOrInterfaceType> interfaces) {
		this.interfaces = interfaces;
	}

	public ArrayList<JavaClassOrInterfaceType> getInterfaces() {
		return this.interfaces;
	}

	public void setConstants(ArrayList<JavaEnumConstant> constants) {
		this.constants = constants;
	}
	
	public void addConstant(JavaEnumConstant constant){
		constants.add(constant);
	}
	
	public ArrayList<JavaEnumConstant> getConstants() {
		return this.constants;
	}

	public void setClassMembers(ArrayList<JavaClassMember> classMembers){
		this.classMembers = classMembers;
	}
	
	public void addClassMember(JavaClassMember classMember){
		this.classMembers.add(classMember);
	}
	
	public ArrayList<JavaClassMember> getClassMembers(){
		return this.classMembers;
	}
	
	public void visitor(VisitorContext context){
		context.notifyVisit(this);
		
		for (JavaAnnotation annot : annotations) {
			annot.visitor(context);
		}
		
		for (JavaModifier modifier : modifiers) {
			modifier.visitor(context);
		}
		
		for (JavaClassOrInterfaceType type : interfaces) {
			type.visitor(context);
		}
		
		for (JavaEnumConstant constant : constants) {
			constant.visitor(context);
		}
		
		for (JavaClassMember member : classMembers) {
			member.visitor(context);
		}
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
		
		getFormatUtils().append("enum ");
		getFormatUtils().append(name);
		getFormatUtils().append(" ");
		

		// 'implements ' and a trailing space are written only when interfaces exist, so both 'enum
		// Color {' and 'enum Color implements A, B {' have one space before the brace.
		if (interfaces.size() > 0) {
			getFormatUtils().append("implements ");
			
			boolean first = true;
			for (JavaClassOrInterfaceType type : interfaces) {
				if(!first){
					getFormatUtils().append(", ");
				}
				
				type.prepareCodeText();
				first = false;
			}
			getFormatUtils().append(" ");
		}
		
		getFormatUtils().append("{");
		getFormatUtils().append(getFormatUtils().newline());

		// Every constant, including the last, is followed by a comma, so 'RED,' and 'GREEN,' each
		// sit on their own line; Java accepts this trailing comma before the semicolon.
		for (JavaEnumConstant constant : constants) {
			getFormatUtils().incrementIndent();
			
			constant.prepareCodeText();
			
			getFormatUtils().decrementIndent();
			getFormatUtils().append(",");
			getFormatUtils().append(getFormatUtils().newline());
		}
		
		// A lone ';' line ends the constant list whether or not constants exist, so members can
		// follow; Java accepts 'enum E { ; }'.
		getFormatUtils().append(getFormatUtils().indentText(new StringBuffer(";")));
		getFormatUtils().append(getFormatUtils().newline());
		
		// Members get one extra indent level and a newline after each, like the constants above
		// but without commas.
		for (JavaClassMember member : classMembers) {
			getFormatUtils().incrementIndent();
			
			member.prepareCodeText();
			
			getFormatUtils().decrementIndent();
			getFormatUtils().append(getFormatUtils().newline());
		}
		
		getFormatUtils().append("}");

		getFormatUtils().append(getFormatUtils().newline());
	}

}
