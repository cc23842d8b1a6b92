package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Representation of a literal in PLSQL language
 */
public class Literal implements PLSQLText, Visitable {
	/**
	 * Different types of literal.
	 */
	public enum LiteralType {
		TEXT,
		QUALIFIED_TEXT,
		NCHAR_TEXT,
		NCHAR_QUALIFIED_TEXT,
		NUMBER,
		BINARY_FLOAT,
		BINARY_DOUBLE,
		TRUE,
		FALSE,
		NULL,
		DATE,
		TIMESTAMP,
	}
	
	/** The type of this literal */
	protected LiteralType literalType;
	
	/** The text of this literal */
	protected String value;
	
	/**
	 * Set the different literal types possible
	 * 
	 * @param literalType the literalType to set
	 */
	public void setLiteralType(LiteralType literalType) {
		this.literalType = literalType;
	}

	/**
	 * This returns the currennt literal type.
	 * 
	 * @return the literalType
	 */
	public LiteralType getLiteralType() {
		return literalType;
	}

	/**
	 * Sets the value of the literal text.
	 * 
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Gets the value of the literal text.<br>
	 * (Single quotes are not added)
	 * 
	 * @return the value of the literal
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		// literalType must be set before printing, because switching on a null enum throws
		// NullPointerException.
		switch(this.literalType) {
			// All the text and numeric kinds append value unchanged, so the caller must supply any
			// quotes or prefix as part of value.
			case TEXT:
				code.append(value);
				
				break;
			case QUALIFIED_TEXT:
				code.append(value);
				
				break;
			case NCHAR_TEXT:
				code.append(value);
				
				break;
			case NCHAR_QUALIFIED_TEXT:
				code.append(value);
				
				break;
			case NUMBER:
				code.append(value);
				
				break;
			case BINARY_FLOAT:
				code.append(value);
				
				break;
			case BINARY_DOUBLE:
				code.append(value);
				
				break;
			// TRUE, FALSE and NULL ignore value entirely and print only the formatted keyword.
			case TRUE:
				code.append(FormatUtil.formatKeyWord("TRUE"));
				
				break;
			case FALSE:
				code.append(FormatUtil.formatKeyWord("FALSE"));
				
				break;
			case NULL:
				code.append(FormatUtil.formatKeyWord("NULL"));
				
				break;
			case DATE:
				code.append(FormatUtil.formatKeyWord("DATE"));
				code.append(value);
				
				break;
			case TIMESTAMP:
				code.append(FormatUtil.formatKeyWord("TIMESTAMP"));
				code.append(value);
				
				break;
		}
		return code;
	}

	/**
	 * @see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	 */
	@Override
	public void visitor(VisitorContext context) {
		// A literal has no children, so visiting it only reports this node.
		context.notifyVisit(this);
	}
}
