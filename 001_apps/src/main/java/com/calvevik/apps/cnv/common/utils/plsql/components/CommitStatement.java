package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * A commit statement.
 * 
 */
public class CommitStatement extends Statement {
	protected PlsqlExpression comment;
	protected WriteClause writeClause;

	public CommitStatement() {
		super(StatementType.SQL_COMMIT);
	}

	/**
	 * @param comment
	 *            The comment to set.
	 */
	public void setComment(PlsqlExpression comment) {
		this.comment = comment;
	}

	/**
	 * @return Returns the comment.
	 */
	public PlsqlExpression getComment() {
		return comment;
	}

	/**
	 * @param writeClause
	 *            The writeClause to set.
	 */
	public void setWriteClause(WriteClause writeClause) {
		this.writeClause = writeClause;
	}

	/**
	 * @return Returns the writeClause.
	 */
	public WriteClause getWriteClause() {
		return writeClause;
	}

	/**
	 * Prints COMMIT, then the optional COMMENT and its text, then the optional write clause. Each part is
	 * preceded by one space and the statement ends with ";".
	 */
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// statement level comments
		code.append(super.getPLSQLText());

		// COMMIT keyword
		code.append(FormatUtil.formatKeyWord("COMMIT"));

		// The comment, when present, always comes before the write clause.
		if (comment != null) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("COMMENT"));
			code.append(" ");

			code.append(comment.getPLSQLText());
		}

		if (writeClause != null) {
			code.append(" ");

			code.append(writeClause.getPLSQLText());
		}

		// semicolon
		code.append(";");

		return code;
	}

	public void visitor(VisitorContext context) {
		context.notifyVisit(this);

		// Children are visited in printing order, and null parts are skipped.
		if (comment != null) {
			comment.visitor(context);
		}

		if (writeClause != null) {
			writeClause.visitor(context);
		}
	}
}
