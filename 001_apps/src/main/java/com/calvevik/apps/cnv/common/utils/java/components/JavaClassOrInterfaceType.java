/*
 * Models a possibly qualified type name as a list of segments, each of which carries its own type
 * arguments. Rendering joins the segments with dots, and visiting reports this type and then each
 * segment.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaClassOrInterfaceType extends JavaComponent implements Visitable
{
	private ArrayList<JavaClassOrInterfaceTypeNode> nodes;
	
	public JavaClassOrInterfaceType(JavaSource source)
	{
		super(source);
		nodes = new ArrayList<JavaClassOrInterfaceTypeNode>();
	}
	
	public void setNodes(ArrayList<JavaClassOrInterfaceTypeNode> nodes) {
		this.nodes = nodes;
	}
	
	public void addNode(JavaClassOrInterfaceTypeNode node) {
		nodes.add(node);
	}
	
	public ArrayList<JavaClassOrInterfaceTypeNode> getNodes() {
		return nodes;
	}
	
	public void prepareCodeText()
	{
		// The first flag puts a dot only between segments: nodes Map and Entry<K, V> render as
		// Map.Entry<K, V>. An empty list renders nothing.
		boolean first = true;
		for(JavaClassOrInterfaceTypeNode node : nodes)
		{
			if(first == false) {
				getFormatUtils().append(".");
			}
			
			node.prepareCodeText();
			
			first = false;
		}
	}
	
	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
		
		for(JavaClassOrInterfaceTypeNode node : nodes)
		{
			node.visitor(context);
		}
	}
}
