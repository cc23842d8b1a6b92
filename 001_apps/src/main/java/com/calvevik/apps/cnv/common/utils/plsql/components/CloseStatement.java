package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * A statement to close a cursor.
 *
 */
public class CloseStatement extends Statement {
	protected Cursor cursor;

	public CloseStatement() {
		super(StatementType.CURSOR_CLOSE);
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

	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// The inherited statement text comes first so it precedes the CLOSE keyword.
		code.append(super.getPLSQLText());

		// CLOSE keyword
		code.append(FormatUtil.formatKeyWord("CLOSE"));

		code.append(" ");

		// cursor text
		code.append(cursor.getPLSQLText());

		// semicolon
		code.append(";");

		return code;
	}

	public void visitor(VisitorContext context) {
		context.notifyVisit(this);

		// cursor must be set, because both printing and visiting use it without a null check.
		cursor.visitor(context);
	}
}
