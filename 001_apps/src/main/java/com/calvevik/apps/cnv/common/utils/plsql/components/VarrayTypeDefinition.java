/*
 * Prints a VARRAY type definition, for example "TYPE t_list IS VARRAY (10) OF NUMBER NOT NULL;".
 * Visitors go to this node and then to the element type.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class VarrayTypeDefinition extends TypeDefinition {

	/**
	 * The size is printed exactly as stored. An unset value is 0 and prints as "(0)".
	 */
	protected int arraySize;

	/**
	 * Required: this type is printed and visited with no null check.
	 */
	protected TypeSpecification arrayType;

	protected boolean notNull;

	public VarrayTypeDefinition() {
		super(TypeDefinition.Type.VARRAY);
	}

	public void setArraySize(int arraySize) {
		this.arraySize = arraySize;
	}

	public int getArraySize() {
		return arraySize;
	}

	public void setArrayType(TypeSpecification arrayType) {
		this.arrayType = arrayType;
	}

	public TypeSpecification getArrayType() {
		return arrayType;
	}

	public void setNotNull(boolean notNull) {
		this.notNull = notNull;
	}

	public boolean isNotNull() {
		return notNull;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		code.append(FormatUtil.formatKeyWord("TYPE"));
		code.append(" ");
		// name comes from TypeDefinition and is formatted as an identifier.
		code.append(FormatUtil.formatIdentifier(name));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("IS"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("VARRAY"));
		code.append(" ");
		code.append("(");
		code.append(arraySize);
		code.append(")");
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("OF"));
		code.append(" ");
		code.append(arrayType.getPLSQLText());
		// NOT NULL follows the element type, so it applies to the elements.
		if (notNull) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("NOT"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("NULL"));
		}
		code.append(";");

		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);

		// Only the element type is visited, because the size and flag are plain values with
		// nothing to visit.
		arrayType.visitor(context);
	}

}
