/*
 * Turns a chosen transaction kind, an optional rollback segment name and an optional transaction
 * name into SET TRANSACTION text, and visits the name expression. Each part can be left null: with
 * no kind and no name, the result is just the inherited labels followed by "SET TRANSACTION;". The
 * kind is printed before NAME, and the segment name is printed only inside the USE ROLLBACK
 * SEGMENT branch.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * A set transaction statement: "SET TRANSACTION [kind] [NAME name];", where the kind is one of
 * READ ONLY, READ WRITE, ISOLATION LEVEL SERIALIZABLE, ISOLATION LEVEL READ COMMITTED and USE
 * ROLLBACK SEGMENT segment.
 * 
 */
public class SetTransactionStatement extends Statement {

	public enum TransactionType {
		READ_ONLY,
		READ_WRITE,
		ISOLATION_LEVEL_SERIALIZABLE,
		ISOLATION_LEVEL_READ_COMMITTED,
		USE_ROLLBACK_SEGMENT
	}

	/**
	 * Null means no kind clause is printed at all.
	 */
	protected TransactionType transactionType;
	/**
	 * Read only when transactionType is USE_ROLLBACK_SEGMENT; for any other kind it is ignored.
	 */
	protected String rollbackSegmentName;
	protected PlsqlExpression transactionName;

	public SetTransactionStatement() {
		super(StatementType.SQL_SET_TRANSACTION);
	}

	public void setTransactionType(TransactionType transactionType) {
		this.transactionType = transactionType;
	}

	public TransactionType getTransactionType() {
		return transactionType;
	}

	/**
	 * @param rollbackSegmentName
	 *            The segment of USE ROLLBACK SEGMENT.
	 */
	public void setRollbackSegmentName(String rollbackSegmentName) {
		this.rollbackSegmentName = rollbackSegmentName;
	}

	public String getRollbackSegmentName() {
		return rollbackSegmentName;
	}

	public void setTransactionName(PlsqlExpression transactionName) {
		this.transactionName = transactionName;
	}

	public PlsqlExpression getTransactionName() {
		return transactionName;
	}

	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// statement level labels
		code.append(super.getPLSQLText());

		code.append(FormatUtil.formatKeyWord("SET"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("TRANSACTION"));

		// The leading space is added inside this check, so a null kind leaves no stray space
		// before NAME or the semicolon.
		if (transactionType != null) {
			code.append(" ");
			switch (transactionType) {
			case READ_ONLY:
				code.append(FormatUtil.formatKeyWord("READ"));
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("ONLY"));
				break;
			case READ_WRITE:
				code.append(FormatUtil.formatKeyWord("READ"));
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("WRITE"));
				break;
			case ISOLATION_LEVEL_SERIALIZABLE:
				code.append(FormatUtil.formatKeyWord("ISOLATION"));
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("LEVEL"));
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("SERIALIZABLE"));
				break;
			case ISOLATION_LEVEL_READ_COMMITTED:
				code.append(FormatUtil.formatKeyWord("ISOLATION"));
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("LEVEL"));
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("READ"));
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("COMMITTED"));
				break;
			case USE_ROLLBACK_SEGMENT:
				code.append(FormatUtil.formatKeyWord("USE"));
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("ROLLBACK"));
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("SEGMENT"));
				// Without a segment name the clause stops at "USE ROLLBACK SEGMENT".
				if (rollbackSegmentName != null) {
					code.append(" ");
					code.append(FormatUtil.formatIdentifier(rollbackSegmentName));
				}
				break;
			}
		}

		// Example: kind READ_ONLY plus a name expression prints "SET TRANSACTION READ ONLY NAME "
		// followed by that expression's text, then the semicolon.
		if (transactionName != null) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("NAME"));
			code.append(" ");
			code.append(transactionName.getPLSQLText());
		}

		// semicolon
		code.append(";");

		return code;
	}

	/**
	 * Only the name is visited, because the kind is an enum and the segment name is a plain
	 * string; neither is reported to the context.
	 */
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);

		if (transactionName != null) {
			transactionName.visitor(context);
		}
	}
}
