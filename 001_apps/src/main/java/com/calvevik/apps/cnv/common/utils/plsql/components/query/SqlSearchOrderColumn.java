/*
 * Prints one column of a search ordering list: the identifier, then an optional ASC or DESC, then
 * an optional NULLS FIRST or NULLS LAST. Both options are bytes that default to NONE, so a bare
 * column prints only its name. visitor only reports this node, since the column holds no child
 * nodes.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlSearchOrderColumn implements PLSQLText, Visitable {

	protected String columnAlias;

	/**
	 * The order constants and the nulls constants share the values 1 and 2, so a byte alone does
	 * not say which field it is meant for. NONE (3) is used by both fields and suppresses that
	 * part of the output.
	 */
	public static final byte ASCENDING = 1, DESCENDING = 2, NULLS_FIRST = 1, NULLS_LAST = 2, NONE = 3;

	protected byte orderType = NONE;
	protected byte nullsOrderType = NONE;

	public void setColumnAlias(String columnAlias) {
		this.columnAlias = columnAlias;
	}

	public String getColumnAlias() {
		return columnAlias;
	}

	public void setOrderType(byte orderType) {
		this.orderType = orderType;
	}

	public byte getOrderType() {
		return orderType;
	}

	public void setNullsOrderType(byte nullsOrderType) {
		this.nullsOrderType = nullsOrderType;
	}

	public byte getNullsOrderType() {
		return nullsOrderType;
	}

	/*
	 * (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		code.append(FormatUtil.formatIdentifier(columnAlias));
		if (orderType != NONE) {
			code.append(" ");
			// Any value other than NONE and ASCENDING prints DESC. For example, orderType 2 gives
			// DESC, and so would an unlisted value such as 5.
			code.append(orderType == ASCENDING ? FormatUtil.formatKeyWord("ASC") : FormatUtil.formatKeyWord("DESC"));
		}
		if (nullsOrderType != NONE) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("NULLS"));
			code.append(" ");
			// Any value other than NONE and NULLS_FIRST prints LAST. For example, DESCENDING with
			// NULLS_FIRST gives the alias, then DESC NULLS FIRST.
			code.append(nullsOrderType == NULLS_FIRST ? FormatUtil.formatKeyWord("FIRST") : FormatUtil.formatKeyWord("LAST"));
		}

		return code;
	}

	/*
	 * (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.
	 * calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	 */
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
	}

}
