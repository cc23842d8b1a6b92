/*
 * Represents a package declaration. Printing writes any annotations, each on its own line, then
 * "package", the name and ";". visitor reports the node, then each annotation, then the name.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaPackageDeclaration extends JavaComponent {

	private ArrayList<JavaAnnotation> annotations = new ArrayList<JavaAnnotation>();
	
	/**
	 * Must be set before printing or visiting, since both use it without a null check.
	 */
	private JavaIdentifier name;

	public JavaPackageDeclaration(JavaSource source) {
		super(source);
	}
	
	public void setName(JavaIdentifier name) {
		this.name = name;
	}
	
	public JavaIdentifier getName() {
		return this.name;
	}
	
	public void setAnnotations(ArrayList<JavaAnnotation> annotations) {
		this.annotations = annotations;
	}
	
	public ArrayList<JavaAnnotation> getAnnotations() {
		return this.annotations;
	}
	
	@Override
	public void prepareCodeText() {
		for(JavaAnnotation anno : annotations) {
			anno.prepareCodeText();
			getFormatUtils().append(getFormatUtils().newline());
		}
		
		getFormatUtils().append("package ");
		name.prepareCodeText();
		// No newline follows the semicolon; spacing before the next part is left to the caller.
		getFormatUtils().append(";");
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		
		for(JavaAnnotation anno : annotations) {
			anno.visitor(context);
		}

		name.visitor(context);
	}
	
}
