/*
 * Models a RAISE statement with an optional exception. When the comment flag is set, the printed
 * RAISE is wrapped in a block comment and followed by a RAISE_APPLICATION_ERROR call.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Class represents PLSQL Raise statement.
 */
public class RaiseStatement extends Statement {

	protected Exception exception;
	protected boolean comment;

	public RaiseStatement() {
		super(StatementType.RAISE);
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public Exception getException() {
		return exception;
	}

	@Override
	public StringBuffer getPLSQLText() {

		StringBuffer code = new StringBuffer();

		code.append(super.getPLSQLText());
		if(comment) code.append("/*");
		code.append(FormatUtil.formatKeyWord("RAISE"));
		if(exception!=null){
			code.append(" ");
			code.append(exception.getPLSQLText());
		}
		if(comment){
			code.append("*/");
			code.append("RAISE_APPLICATION_ERROR(-20101,null)");
		}
		code.append(";");
		return code;
	}

	public void setComment(boolean comment) {
		this.comment = comment;
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		// The exception is still visited when the comment flag hides it inside a comment in the
		// printed text.
		if(exception!=null) exception.visitor(context);
	}
}
