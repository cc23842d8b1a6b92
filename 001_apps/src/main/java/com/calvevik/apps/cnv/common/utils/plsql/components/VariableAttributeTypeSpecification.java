/*
 * Prints a type taken from a variable's attribute, such as emp.sal%TYPE or emp_rec%ROWTYPE. It
 * visits this node and then the variable.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class VariableAttributeTypeSpecification extends TypeSpecification {

	public static enum AttributeType {
		TYPE, ROWTYPE
	}

	protected Variable variable;

	protected AttributeType attributeType;

	public VariableAttributeTypeSpecification() {
		super(TypeSpecification.SpecificationType.VARIABLE_ATTRIBUTE);
	}

	public void setVariable(Variable variable) {
		this.variable = variable;
	}

	public Variable getVariable() {
		return variable;
	}

	public void setAttributeType(AttributeType attributeType) {
		this.attributeType = attributeType;
	}

	public AttributeType getAttributeType() {
		return attributeType;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// variable must be set, because it is dereferenced with no null check.
		code.append(variable.getPLSQLText());
		code.append("%");
		// attributeType must also be set, since a switch on a null enum throws
		// NullPointerException.
		switch (attributeType) {
		case TYPE:
			code.append(FormatUtil.formatKeyWord("TYPE"));
			break;
		case ROWTYPE:
			code.append(FormatUtil.formatKeyWord("ROWTYPE"));
			break;
		}

		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);

		variable.visitor(context);
	}
}
