/*
 * Abstract base for the XML function nodes: each subclass passes its own FunctionType tag to this
 * constructor, and every such node registers with VariableNode as type XMLDB_FUNCTION.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.components.VariableNode;

abstract public class SqlXMLDBFunction extends VariableNode {
	public enum FunctionType
	{ XML_ELEMENT, XML_AGG, XML_FOREST, XML_TYPE, XML_COLATTVAL, XML_PARSE, XML_ROOT, XML_SERIALIZE, XML_COMMENT, XML_SEQUENCE, XML_CONCAT, XML_CDATA, XML_PI, XML_QUERY, XML_ATTRIBUTES };
	/**
	 * Set only in the constructor with no setter, so the tag never changes after construction.
	 */
	protected FunctionType functionType;

	/**
	 * Create new instance of {@link SqlXMLDBFunction}
	 * 
	 * @param functionType
	 */
	public SqlXMLDBFunction(FunctionType functionType) {
		super(VariableNode.Type.XMLDB_FUNCTION);
		this.functionType = functionType;
	}

	/**
	 * @return the functionType
	 */
	public FunctionType getFunctionType() {
		return functionType;
	}
}
