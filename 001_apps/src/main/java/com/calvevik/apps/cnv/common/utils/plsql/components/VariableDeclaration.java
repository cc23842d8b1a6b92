/*
 * Prints a variable declaration in the order name, data type, optional NOT NULL, optional DEFAULT
 * expression, then a semicolon, for example "v_count NUMBER NOT NULL DEFAULT 0;". Visitors reach
 * the data type and the default value, but not the name.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class VariableDeclaration extends ItemDeclaration {

	protected TypeSpecification dataType;

	protected boolean notNull;

	protected PlsqlExpression defaultValue;

	public VariableDeclaration() {
		super(ItemDeclaration.DeclarationType.VARIABLE);
	}

	/**
	 * The parameter is named variableType, but it is stored in dataType.
	 */
	public void setDataType(TypeSpecification variableType) {
		this.dataType = variableType;
	}

	public TypeSpecification getDataType() {
		return dataType;
	}

	public void setNotNull(boolean notNull) {
		this.notNull = notNull;
	}

	public boolean isNotNull() {
		return notNull;
	}

	public void setDefaultValue(PlsqlExpression defaultValue) {
		this.defaultValue = defaultValue;
	}

	public PlsqlExpression getDefaultValue() {
		return defaultValue;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// name is inherited from ItemDeclaration and must be set before printing.
		code.append(FormatUtil.formatIdentifier(name));
		code.append(" ");
		// dataType has no null check, so it is required for both printing and visiting.
		code.append(dataType.getPLSQLText());

		if (notNull) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("NOT"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("NULL"));
		}

		if (defaultValue != null) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("DEFAULT"));
			code.append(" ");
			// The default expression is indented from the current column, so if it wraps, its
			// continuation lines stay aligned after the "DEFAULT " keyword.
			code.append(FormatUtil.indentTextIFL(defaultValue.getPLSQLText(), FormatUtil.getLastLineLength(code)));
		}

		code.append(";");

		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);

		// The data type is visited before the default, which matches the order in which they are
		// printed.
		dataType.visitor(context);
		if (defaultValue != null) {
			defaultValue.visitor(context);
		}
	}
}
