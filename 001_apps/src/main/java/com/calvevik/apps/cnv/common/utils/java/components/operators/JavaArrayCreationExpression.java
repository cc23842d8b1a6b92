/*
 * Builds the text of an array creation expression from a base type, a list of sized dimensions, a
 * count of empty dimensions and an optional initializer. prepareCodeText writes "new", the base
 * type, one "[size]" per sized expression, then one "[]" per unsized dimension, and finally the
 * initializer if one is set. visitor reports this node, then visits the base type, each size
 * expression and the initializer; the unsized count has no node to visit.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaArrayInitializer;
import com.calvevik.apps.cnv.common.utils.java.components.JavaComponent;
import com.calvevik.apps.cnv.common.utils.java.components.JavaExpression;
import com.calvevik.apps.cnv.common.utils.java.components.JavaType;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaArrayCreationExpression extends JavaComponent {
	private JavaType baseType;
	/**
	 * Number of trailing "[]" pairs; zero or a negative value adds none, because the loop runs
	 * only while i is below it.
	 */
	private int unsizedDimensions;
	private ArrayList<JavaExpression> sizedDimensions;
	
	private JavaArrayInitializer arrayInitializer;
	
	public JavaArrayCreationExpression(JavaSource source) {
		super(source);
		sizedDimensions = new ArrayList<JavaExpression>();
	}


	public void setBaseType(JavaType baseType) {
		this.baseType = baseType;
	}

	public JavaType getBaseType() {
		return baseType;
	}


	public void setUnsizedDimensions(int unsizedDimensions) {
		this.unsizedDimensions = unsizedDimensions;
	}

	public int getUnsizedDimensions() {
		return unsizedDimensions;
	}


	public void setSizedDimensions(ArrayList<JavaExpression> sizedDimensions) {
		this.sizedDimensions = sizedDimensions;
	}

	public ArrayList<JavaExpression> getSizedDimensions() {
		return sizedDimensions;
	}

	public void setArrayInitializer(JavaArrayInitializer arrayInitializer) {
		this.arrayInitializer = arrayInitializer;
	}

	public JavaArrayInitializer getArrayInitializer() {
		return arrayInitializer;
	}

	@Override
	public void prepareCodeText() {
		getFormatUtils().append("new ");
		baseType.prepareCodeText();
		// Sized dimensions always come before unsized ones: base type int, one size n and
		// unsizedDimensions 2 give "new int[n][][]".
		for(JavaExpression expr: sizedDimensions) {
			getFormatUtils().append("[");
			expr.prepareCodeText();
			getFormatUtils().append("]");
		}
		for(int i=0;i<unsizedDimensions;i++) {
			getFormatUtils().append("[]");
		}
		// The initializer is optional; with none set, nothing follows the brackets.
		if(arrayInitializer != null)
			arrayInitializer.prepareCodeText();
	}


	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		
		baseType.visitor(context);
		for(JavaExpression expr: sizedDimensions) {
			expr.visitor(context);
		}
		if(arrayInitializer != null)
			arrayInitializer.visitor(context);
	}	
}
