package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * A declaration of a PL/SQL constant.
 * 
 */
public class ConstantDeclaration extends ItemDeclaration {
	/**
	 * dataType must be set. name comes from the superclass.
	 */
	protected TypeSpecification dataType;

	/**
	 * When true, NOT NULL is printed after the type.
	 */
	protected boolean notNull; // normal or not null

	protected PlsqlExpression defaultValue;

	public ConstantDeclaration() {
		super(DeclarationType.CONSTANT);
	}

	/**
	 * @param constantType
	 *            The constantType to set.
	 */
	public void setDataType(TypeSpecification constantType) {
		this.dataType = constantType;
	}

	/**
	 * @return Returns the dataType.
	 */
	public TypeSpecification getDataType() {
		return dataType;
	}

	/**
	 * @param notNull
	 *            The notNull to set.
	 */
	public void setNotNull(boolean notNull) {
		this.notNull = notNull;
	}

	/**
	 * @return Returns the notNull.
	 */
	public boolean isNotNull() {
		return notNull;
	}

	/**
	 * @param defaultValue
	 *            The defaultValue to set.
	 */
	public void setDefaultValue(PlsqlExpression defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * @return Returns the defaultValue.
	 */
	public PlsqlExpression getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Prints "name CONSTANT type [NOT NULL] [DEFAULT value];". The single spaces are fixed and
	 * ignore user settings.
	 */
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// constant name
		code.append(FormatUtil.formatIdentifier(name));

		// space around constant name cannot be altered
		code.append(" ");

		// CONSTANT keyword
		code.append(FormatUtil.formatKeyWord("CONSTANT"));
		
		// space around CONSTANT keyword cannot be altered
		code.append(" ");
		
		// data type specification
		code.append(dataType.getPLSQLText());

		// not null is optional
		if (notNull) {
			// NOT and NULL are formatted as separate keywords, joined by one space.
			code.append(" ");

			code.append(FormatUtil.formatKeyWord("NOT"));

			code.append(" ");

			code.append(FormatUtil.formatKeyWord("NULL"));

		}

		// default value is optional
		if (defaultValue != null) {
			code.append(" ");

			// DEFAULT keyword
			code.append(FormatUtil.formatKeyWord("DEFAULT"));

			// After this space, the default value's later lines are indented to the column where
			// its first line starts.
			code.append(" ");

			// default value
			code.append(FormatUtil.indentTextIFL(defaultValue.getPLSQLText(),
					FormatUtil.getLastLineLength(code)));
		}

		// semicolon
		code.append(";");

		return code;
	}

	public void visitor(VisitorContext context) {
		context.notifyVisit(this);

		// dataType is visited unconditionally, so it must not be null here.
		dataType.visitor(context);

		if (defaultValue != null) {
			defaultValue.visitor(context);
		}
	}
}
