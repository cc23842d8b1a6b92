/*
 * Models one segment of a qualified type name: a simple name plus an optional list of type
 * arguments. It renders as Name or Name<A, B>, and visiting is passed on to the arguments.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaClassOrInterfaceTypeNode extends JavaComponent
{
	private String name;                                     // name
	/**
	 * Not set by the constructor. Null and an empty list both mean the segment is written without
	 * angle brackets.
	 */
	private ArrayList<JavaTypeArgument> typeArguments;       // typeParameters/typeArguments
	
	public JavaClassOrInterfaceTypeNode(JavaSource source)
	{
		super(source);
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public void setTypeArguments(ArrayList<JavaTypeArgument> typeArguments) {
		this.typeArguments = typeArguments;
	}
	
	public ArrayList<JavaTypeArgument> getTypeArguments() {
		return typeArguments;
	}
	
	public void prepareCodeText()
	{
		getFormatUtils().append(name);
		
		// Example: name Map with arguments K and V appends Map<K, V>. The first flag places the
		// comma only between arguments.
		if(typeArguments != null && typeArguments.size() > 0)
		{
			getFormatUtils().append("<");
			
			boolean first = true;
			for(JavaTypeArgument arg : typeArguments)
			{
				if(first == false)
					getFormatUtils().append(", ");
				arg.prepareCodeText();
				first = false;
			}
			
			getFormatUtils().append(">");
		}
	}
	
	/**
	 * Only the type arguments are passed to the context, in order, so a node without arguments
	 * makes no calls at all.
	 */
	public void visitor(VisitorContext context)
	{
		if(typeArguments != null && typeArguments.size() > 0)
		{
			for(JavaTypeArgument arg : typeArguments)
			{
				arg.visitor(context);
			}
		}
	}
}
