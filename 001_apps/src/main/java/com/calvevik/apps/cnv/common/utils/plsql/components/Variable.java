/*
 * Holds a dotted variable reference such as a.b.c as a list of nodes. It prints a leading colon
 * for bind variables and visits each node in order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class Variable implements PLSQLText, Visitable {

	public static enum VariableType {
		BIND_VARIABLE, PLSQL_VARIABLE
	}

	/**
	 * The setter replaces this list rather than copying it, so later changes made by the caller
	 * show up in the output.
	 */
	protected ArrayList<VariableNode> nodes = new ArrayList<VariableNode>();

	protected VariableType variableType;

	public void setNodes(ArrayList<VariableNode> nodes) {
		this.nodes = nodes;
	}

	public ArrayList<VariableNode> getNodes() {
		return nodes;
	}

	public void setVariableType(VariableType variableType) {
		this.variableType = variableType;
	}

	public VariableType getVariableType() {
		return variableType;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// A null variableType falls through to the plain form, just as PLSQL_VARIABLE does.
		if (variableType == VariableType.BIND_VARIABLE) {
			code.append(":");
		}

		boolean first = true;
		for (VariableNode node : nodes) {
			if (!first) {
				// The dot goes between nodes only, never before the first one. For example, nodes
				// a and b give "a.b", or ":a.b" for a bind variable.
				code.append(".");
			}
			// Passing the length of the current last line lets a multi-line node be indented from
			// the column where it starts, not from column zero.
			code.append(FormatUtil.indentTextIFL(node.getPLSQLText(), FormatUtil.getLastLineLength(code)));

			first = false;
		}

		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);

		for (VariableNode node : nodes) {
			node.visitor(context);
		}
	}

}
