/*
 * Base for tree nodes that carry modifiers and an optional javadoc string. Subclasses read the
 * protected modifier list directly when they print or visit themselves, so setModifiers replaces
 * the list they will walk.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;

import java.util.ArrayList;

public abstract class JavaMember extends JavaComponent {

	/**
	 * Starts empty, so a member without modifiers prints and visits none.
	 */
	protected ArrayList<JavaModifier> modifiers = new ArrayList<JavaModifier>();
	private String javaDoc; 
	
	public JavaMember(JavaSource source) {
		super(source);
	}
	
	public void setModifiers(ArrayList<JavaModifier> modifiers) {
		this.modifiers = modifiers;
	}
	
	public void addModifier(JavaModifier modifier) {
		this.modifiers.add(modifier);
	}
	
	public ArrayList<JavaModifier> getModifiers() {
		return this.modifiers;
	}
	
	public void setJavaDoc(String javaDoc) {
		this.javaDoc = javaDoc;
	}
	
	public String getJavaDoc() {
		return this.javaDoc;
	}
	
}
