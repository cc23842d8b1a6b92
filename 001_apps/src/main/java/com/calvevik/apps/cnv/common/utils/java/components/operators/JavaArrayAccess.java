/*
 * Represents an array access in a generated Java expression tree: an operand followed by one
 * bracketed index per entry of indexList. prepareCodeText writes the operand and then "[index]"
 * for each index in list order, so operand a with indexes i and j yields "a[i][j]". visitor
 * reports this node to the context first, then visits the operand and each index in that same
 * order.
 */
package com.calvevik.apps.cnv.common.utils.java.components.operators;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.components.JavaComponent;
import com.calvevik.apps.cnv.common.utils.java.components.JavaExpression;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaArrayAccess extends JavaComponent {
	/**
	 * Stored as Object but cast to JavaComponent when emitted and to Visitable when visited, so it
	 * must be both or those calls throw ClassCastException.
	 */
	private Object array;
	private ArrayList<JavaExpression> indexList;
	
	public JavaArrayAccess(JavaSource source) {
		super(source);		
		indexList = new ArrayList<JavaExpression>();
	}

	public void setArray(Object array) {
		this.array = array;
	}

	public Object getArray() {
		return array;
	}

	public void setIndexList(ArrayList<JavaExpression> indexList) {
		this.indexList = indexList;
	}

	public ArrayList<JavaExpression> getIndexList() {
		return indexList;
	}

	@Override
	public void prepareCodeText() {
		((JavaComponent)array).prepareCodeText();
		for(JavaExpression expr: indexList) {
			getFormatUtils().append("[");
			expr.prepareCodeText();
			getFormatUtils().append("]");
		}		
	}


	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		
		((Visitable)array).visitor(context);
		for(JavaExpression expr: indexList) {
			expr.visitor(context);
		}
	}
}
