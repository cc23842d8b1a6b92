package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class PragmaExceptionInit extends ItemDeclaration {
	protected String exceptionName;
	/**
	 * Stays 0 until setExceptionNumber is called, and it is printed as it is, sign included.
	 */
	protected int exceptionNumber;
	
	public PragmaExceptionInit() {
		super(DeclarationType.PRAGMA_EXCEPTION_INIT);
	}
	
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		code.append(FormatUtil.formatKeyWord("PRAGMA"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("EXCEPTION_INIT"));
		code.append("(");
		code.append(FormatUtil.formatIdentifier(exceptionName));
		code.append(", ");
		code.append(exceptionNumber);
		code.append(")");
		code.append(";");
		return code;
	}
	
	public void setExceptionName(String exceptionName) {
		this.exceptionName = exceptionName;
	}
	
	public String getExceptionName() {
		return exceptionName;
	}

	public void setExceptionNumber(int expressionNumber) {
		this.exceptionNumber = expressionNumber;
	}

	public int getExceptionNumber() {
		return exceptionNumber;
	}
	
	public void visitor(VisitorContext context) {
		// Holds only a string and an int, so nothing below this node is visited.
		context.notifyVisit(this);
	}
}
