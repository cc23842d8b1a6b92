/*
 * Renders a SEARCH clause of the form SEARCH DEPTH or BREADTH FIRST BY, then the list of ordering
 * columns, then SET and the alias of the column that receives the ordering value. getPLSQLText
 * builds the text from the three fields through FormatUtil. visitor reports this node to the
 * VisitorContext, then passes the same context to each column in list order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class SqlSearchClause implements PLSQLText, Visitable {

	/**
	 * Must be set before getPLSQLText, because a switch on a null enum reference throws
	 * NullPointerException.
	 */
	protected SearchOrder searchOrder;
	/**
	 * Starts empty, so visitor works on a new instance. setSearchColumns replaces the list itself,
	 * and a null list makes the visitor loop throw.
	 */
	protected ArrayList<SqlSearchOrderColumn> searchColumns = new ArrayList<>();
	/**
	 * Printed after SET through formatIdentifier.
	 */
	protected String orderingColumnAlias;

	public void setSearchOrder(SearchOrder searchOrder) {
		this.searchOrder = searchOrder;
	}

	public SearchOrder getSearchOrder() {
		return searchOrder;
	}

	public void setSearchColumns(ArrayList<SqlSearchOrderColumn> searchColumns) {
		this.searchColumns = searchColumns;
	}

	public ArrayList<SqlSearchOrderColumn> getSearchColumns() {
		return searchColumns;
	}

	public void setOrderingColumnAlias(String orderingColumnAlias) {
		this.orderingColumnAlias = orderingColumnAlias;
	}

	public String getOrderingColumnAlias() {
		return orderingColumnAlias;
	}

	/*
	 * (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		code.append(FormatUtil.formatKeyWord("SEARCH"));
		code.append(" ");

		switch (searchOrder) {
			case DEPTH_FIRST:
				code.append(FormatUtil.formatKeyWord("DEPTH"));
				break;
			case BREADTH_FIRST:
				code.append(FormatUtil.formatKeyWord("BREADTH"));
				break;
			default:
				break;
		}

		code.append(" ");
		code.append(FormatUtil.formatKeyWord("FIRST"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("BY"));
		code.append(" ");
		// The length of the text written so far is passed with the list, so formatList knows where
		// on the line the list begins.
		code.append(FormatUtil.formatList(searchColumns, code.length()));
		// The space is added only when the list did not end in a line break, so SET does not start
		// a new line with a stray space.
		if (!FormatUtil.hasEndBreak(code)) {
			code.append(" ");
		}
		code.append(FormatUtil.formatKeyWord("SET"));
		code.append(" ");
		code.append(FormatUtil.formatIdentifier(orderingColumnAlias));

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
		for (SqlSearchOrderColumn col : searchColumns) col.visitor(context);
	}

	/**
	 * There are only two values, so a non-null searchOrder never reaches the default branch of the
	 * switch.
	 */
	public static enum SearchOrder {
		DEPTH_FIRST, BREADTH_FIRST
	}

}
