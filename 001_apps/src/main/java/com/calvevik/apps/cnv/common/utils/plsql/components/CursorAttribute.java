package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * A cursor attribute.
 * 
 */
public class CursorAttribute implements PLSQLText, Visitable {
	/**
	 * BULK_ROWCOUNT and BULK_EXCEPTIONS are the only types that print an index.
	 */
	public enum AttributeType {
		FOUND, NOTFOUND, ISOPEN, ROWCOUNT, BULK_ROWCOUNT, BULK_EXCEPTIONS
	}

	protected Cursor cursor;

	protected AttributeType attributeType;

	protected PlsqlExpression index;
	protected String fieldName;

	/**
	 * @param attributeType
	 *            The attributeType to set.
	 */
	public void setAttributeType(AttributeType attributeType) {
		this.attributeType = attributeType;
	}

	/**
	 * @return Returns the attributeType.
	 */
	public AttributeType getAttributeType() {
		return attributeType;
	}

	/**
	 * @param cursor
	 *            The cursor to set.
	 */
	public void setCursor(Cursor cursor) {
		this.cursor = cursor;
	}

	/**
	 * @return Returns the cursor.
	 */
	public Cursor getCursor() {
		return cursor;
	}

	/**
	 * Prints cursor%ATTRIBUTE. attributeType must be set for the switch, and cursor must be set
	 * for printing.
	 */
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// cursor
		code.append(cursor.getPLSQLText());

		// attribute type
		code.append("%");

		// attribute name
		switch (attributeType) {
		case FOUND:
			code.append(FormatUtil.formatKeyWord("FOUND"));
			break;
		case NOTFOUND:
			code.append(FormatUtil.formatKeyWord("NOTFOUND"));
			break;
		case ISOPEN:
			code.append(FormatUtil.formatKeyWord("ISOPEN"));
			break;
		case ROWCOUNT:
			code.append(FormatUtil.formatKeyWord("ROWCOUNT"));
			break;
		case BULK_EXCEPTIONS:
			// BULK_EXCEPTIONS
			code.append(FormatUtil.formatKeyWord("BULK_EXCEPTIONS"));
			// The index is bracketed directly after the keyword, e.g. "c%BULK_EXCEPTIONS(i)".
			if (index != null) {
				// (
				code.append("(");

				// index
				code.append(index.getPLSQLText());

				// )
				code.append(")");
			}

			// fieldName is printed only for BULK_EXCEPTIONS and follows the index, e.g. "(i).fld".
			if (fieldName != null) {
				code.append(".");

				// field name
				code.append(FormatUtil.formatIdentifier(fieldName));
			}
			break;
		case BULK_ROWCOUNT:
			// BULK_ROWCOUNT
			code.append(FormatUtil.formatKeyWord("BULK_ROWCOUNT"));
			// No field name is printed for this type, even when one is set.
			if (index != null) {
				// (
				code.append("(");

				// index
				code.append(index.getPLSQLText());

				// )
				code.append(")");
			}
			break;
		}

		return code;
	}

	public void visitor(VisitorContext context) {
		context.notifyVisit(this);

		cursor.visitor(context);

		// The index is visited whenever it is set, even for types that do not print it.
		if (index != null) {
			index.visitor(context);
		}
	}

	/**
	 * Set exception index.
	 * 
	 * @param exceptionIndex
	 *            exception index
	 */
	public void setIndex(PlsqlExpression exceptionIndex) {
		this.index = exceptionIndex;
	}

	/**
	 * Get exception index.
	 * 
	 * @return exception index
	 */
	public PlsqlExpression getIndex() {
		return index;
	}

	/**
	 * Set field name.
	 * 
	 * @param fieldName
	 *            field name
	 */
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	/**
	 * Get field name.
	 * 
	 * @return field name
	 */
	public String getFieldName() {
		return fieldName;
	}
}
