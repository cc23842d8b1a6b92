/*
 * Describes one procedure or function of a database object and renders it as a commented call
 * template. Callers set the method type and return type and add arguments through getArguments
 * before calling generateCallSQL.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.cnv.common.utils.common.StringFormat;

import java.util.ArrayList;

public class SQLMethod {

	private SQLObject object;
	private String name;
	/**
	 * Tells apart overloads that share a name; the two-argument constructor uses 0.
	 */
	private int overload;
	private SQLMethodType methodType;
	private SQLMethodParam returnType;
	private ArrayList<SQLMethodParam> arguments;

	public SQLMethod(SQLObject object, final String name, final int overload) {
		super();
		this.object = object;
		this.name = name;
		this.overload = overload;
	}

	public SQLMethod(SQLObject object, final String name) {
		this(object, name, 0);
	}

	/**
	 * Creates the list on first use and returns the live list, so arguments added through it are
	 * kept.
	 */
	public ArrayList<SQLMethodParam> getArguments() {
		if(arguments==null) {
			arguments = new ArrayList<SQLMethodParam>();
		}
		return arguments;
	}

	public SQLObject getObject() {
		return object;
	}

	public String getName() {
		return name;
	}

	public int getOverload() {
		return overload;
	}

	public void setMethodType(SQLMethodType methodType) {
		this.methodType = methodType;
	}

	public SQLMethodType getMethodType() {
		return methodType;
	}

	public void setReturnType(SQLMethodParam returnType) {
		this.returnType = returnType;
	}

	public SQLMethodParam getReturnType() {
		return returnType;
	}

	private static final String FORMAT = "@<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< =>   -- Mode: @<<<< Mandatory: @<<<<< Data Type: @$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$";
	
	/**
	 * Writes the name, a return-type note for functions (returnType must be set then), and, when
	 * there are arguments, one formatted line per argument between "  (" and "  )". Every line
	 * after the first begins with "  ,". Example: IN A with a default, then OUT B, gives line A
	 * with mandatory false, then "  ," and line B with mandatory true.
	 */
	public String generateCallSQL() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(name);
		if(methodType==SQLMethodType.FUNCTION) {
			buffer.append(" -- Return Type: ");
			buffer.append(returnType.getDataType());
		}
		
		if(getArguments().size()>0) {
			buffer.append(("\n"));
			buffer.append("  (");
			boolean first = true;
			final StringFormat format = StringFormat.compile(FORMAT);
			for (SQLMethodParam methodParam : getArguments()) {
				if(!first) {
					buffer.append("  ,");
				}
				// OUT and IN_OUT always count as mandatory; IN only when it has no default.
				boolean mandatory = ( methodParam.getMode()==SQLMethodParamMode.OUT ||	methodParam.getMode()==SQLMethodParamMode.IN_OUT
						|| (methodParam.getMode()==SQLMethodParamMode.IN && !methodParam.isDefaulted() ));
				buffer.append(format.format(
			    		new String[] {methodParam.getName(), methodParam.getMode().toString(), String.valueOf(mandatory), methodParam.getDataType()}
			    		, (byte) 1));
				first = false;
				buffer.append("\n");
			}
			buffer.append("  )");
		}		
		
		return buffer.toString();
	}
}
