/*
 * Holds a literal as its already-written source text plus a LiteralType, and prints it. Most types
 * print the stored text unchanged, so any quotes or prefixes must already be part of the value.
 * DATE and TIMESTAMP prefix a keyword, and NULL ignores the value. The literal has no children, so
 * visiting only notifies the context.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlLiteral implements PLSQLText,Visitable{

	protected LiteralType literalType;
	protected String value;
	
	
	public void setLiteralType(LiteralType literalType) {
		this.literalType = literalType;
	}
	public LiteralType getLiteralType() {
		return literalType;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getValue() {
		return value;
	}
	
	/**
	 * literalType must be set, since switching on a null enum throws. The DATE and TIMESTAMP
	 * keywords are appended with no space after them, so the stored value follows the keyword
	 * directly.
	 */
	public StringBuffer getPLSQLText(){
		StringBuffer code = new StringBuffer();
		switch(this.literalType){
		 	case TEXT : code.append(value); break;
		 	case QUALIFIED_TEXT: code.append(value); break;
		 	case NUMBER: code.append(value); break;
		 	case BINARY_DOUBLE: code.append(value); break;
		 	case BINARY_FLOAT: code.append(value); break;
		 	case DATE: code.append(FormatUtil.formatKeyWord("DATE")); code.append(value); break;
		 	case NCHAR_QUALIFIED_TEXT: code.append(value); break;
		 	case NCHAR_TEXT: code.append(value); break;
		 	case NULL: code.append(FormatUtil.formatKeyWord("NULL")); break;
		 	case TIMESTAMP: code.append(FormatUtil.formatKeyWord("TIMESTAMP")); code.append(value); break;
		default: break;
		}
		return code;
	}
	

	/**
	 * A literal is a leaf, so nothing below it is visited.
	 */
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
	}
	
	public enum LiteralType{
		TEXT,QUALIFIED_TEXT,NCHAR_TEXT,NCHAR_QUALIFIED_TEXT,NUMBER,BINARY_FLOAT,BINARY_DOUBLE,NULL,DATE,TIMESTAMP
	}

}
