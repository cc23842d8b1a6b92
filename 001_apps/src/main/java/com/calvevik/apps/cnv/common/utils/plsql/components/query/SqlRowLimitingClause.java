package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * <code>SqlRowLimitingClause</code>
 * 
 * <pre>
 * Syntax:
 * 
 * 	[<b>OFFSET</b> offset { <b>ROW</b> | <b>ROWS</b> }]
 * 	[<b>FETCH</b> { <b>FIRST</b> | <b>NEXT</b> } [ { rowcount | percent } { <b>ROW</b> | <b>ROWS</b> } ]
 * 		{<b>ONLY</b> | <b>WITH</b> <b>TIES</b>}]
 * </pre>
 */
public class SqlRowLimitingClause implements PLSQLText, Visitable {

	/**
	 * Enum for specifying FETCH type
	 */
	public enum FetchType {
		/** ROW_COUNT specifies rowcount in FETCH expression */
		ROW_COUNT,
		/** PERCENTAGE specifies percent in FETCH expression */
		PERCENTAGE
	}

	/**
	 * Enum for TIE resolution
	 */
	public enum TieResolution {
		/** ONLY specifies ONLY keyword in expression */
		ONLY,
		/** WITH_TIES specifies WITH TIES keyword in expression */
		WITH_TIES
	}

	/**
	 * Enum for specifying FETCH order
	 */
	public enum FetchOrder {
		/** FIRST specifies FIRST keyword in expression */
		FIRST,
		/** NEXT specifies NEXT keyword in expression */
		NEXT
	}

	/** Whether the OFFSET part should be added */
	protected boolean hasOffset;

	/** The row fetch should be added */
	protected boolean hasFetch;

	/** Whether a fetch value should be added */
	protected boolean hasFetchValue;

	/** The offset value string */
	protected String offsetValue;

	/** The fetch value */
	protected String fetchValue;

	/** The fetch type */
	protected FetchType fetchType;

	/** The tie resolution */
	protected TieResolution tieResolution;

	/** The fetch order */
	protected FetchOrder fetchOrder;

	/**
	 * Instantiates a new SqlRowLimitingClause.
	 */
	public SqlRowLimitingClause() {
		// With every part off, the default text is an empty string.
		super();
		this.hasOffset = false;
		this.hasFetch = false;
		this.hasFetchValue = false;
	}

	/**
	 * Gets the PL/SQL text.
	 * 
	 * @return the PL/SQL text
	 * @see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		// The offset value string is printed verbatim, and the plural ROWS is always used, even
		// for a single row.
		if (this.hasOffset) {
			code.append(FormatUtil.formatKeyWord("OFFSET"));
			code.append(" ");
			code.append(this.offsetValue);
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("ROWS"));
			// A space goes between OFFSET and FETCH only when both are present, so OFFSET alone
			// leaves no trailing space.
			if (this.hasFetch) {
				code.append(" ");
			}
		}
		if (this.hasFetch) {
			code.append(FormatUtil.formatKeyWord("FETCH"));
			code.append(" ");
			// fetchOrder must be set whenever hasFetch is true; a switch on a null enum throws
			// NullPointerException.
			switch (this.fetchOrder) {
			case FIRST:
				code.append(FormatUtil.formatKeyWord("FIRST"));
				break;
			case NEXT:
				code.append(FormatUtil.formatKeyWord("NEXT"));
				break;
			}
			code.append(" ");
			// fetchType is read only when hasFetchValue is true. With value 10 and PERCENTAGE this
			// prints "FETCH FIRST 10 PERCENT ROWS ONLY"; without a value it prints "FETCH FIRST
			// ROWS ONLY".
			if (this.hasFetchValue) {
				switch (this.fetchType) {
				case ROW_COUNT:
					code.append(this.fetchValue);
					break;
				case PERCENTAGE:
					code.append(this.fetchValue);
					code.append(" ");
					code.append(FormatUtil.formatKeyWord("PERCENT"));
					break;
				}
				code.append(" ");
			}
			// ROWS is printed whether or not a value was given, never ROW.
			code.append(FormatUtil.formatKeyWord("ROWS"));
			code.append(" ");
			// tieResolution must also be set when hasFetch is true. A full example: offset "5",
			// NEXT, ROW_COUNT "10", ONLY gives "OFFSET 5 ROWS FETCH NEXT 10 ROWS ONLY".
			switch (this.tieResolution) {
			case ONLY:
				code.append(FormatUtil.formatKeyWord("ONLY"));
				break;
			case WITH_TIES:
				code.append(FormatUtil.formatKeyWord("WITH"));
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("TIES"));
				break;
			}
		}
		return code;
	}

	/**
	 * Visitor.
	 * 
	 * @see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	 */
	@Override
	public void visitor(VisitorContext context) {
		// There are no child nodes, since the offset and fetch values are plain strings.
		context.notifyVisit(this);
	}

	/**
	 * Sets the hasOffset field
	 * 
	 * @param hasOffset
	 *            the new hasOffset field
	 */
	public void setHasOffset(boolean hasOffset) {
		this.hasOffset = hasOffset;
	}

	/**
	 * Checks the hasOffset field
	 * 
	 * @return boolean status of hasOffset field
	 */
	public boolean isHasOffset() {
		return this.hasOffset;
	}

	/**
	 * Sets the OFFSET value field
	 * 
	 * @param offsetValue
	 *            the new OFFSET value field
	 */
	public void setOffsetValue(String offsetValue) {
		this.offsetValue = offsetValue;
	}

	/**
	 * Gets the OFFSET value field
	 * 
	 * @return the OFFSET value field
	 */
	public String getOffsetValue() {
		return this.offsetValue;
	}

	/**
	 * Sets the FETCH value field
	 * 
	 * @param fetchValue
	 *            the new FETCH value field
	 */
	public void setFetchValue(String fetchValue) {
		this.fetchValue = fetchValue;
	}

	/**
	 * Gets the FETCH value field
	 * 
	 * @return the FETCH value field
	 */
	public String getFetchValue() {
		return this.fetchValue;
	}

	/**
	 * Sets the FETCH type field
	 * 
	 * @param fetchType
	 *            the new FETCH type field
	 */
	public void setFetchType(FetchType fetchType) {
		this.fetchType = fetchType;
	}

	/**
	 * Gets the FETCH type field
	 * 
	 * @return the FETCH type field
	 */
	public FetchType getFetchType() {
		return this.fetchType;
	}

	/**
	 * Sets the FETCH tie resolution field
	 * 
	 * @param tieResolution
	 *            the new FETCH tie resolution field
	 */
	public void setTieResolution(TieResolution tieResolution) {
		this.tieResolution = tieResolution;
	}

	/**
	 * Gets the FETCH tie resolution field
	 * 
	 * @return the FETCH tie resolution field
	 */
	public TieResolution getTieResolution() {
		return this.tieResolution;
	}

	/**
	 * Sets the FETCH order field
	 * 
	 * @param fetchOrder
	 *            the new FETCH order field
	 */
	public void setFetchOrder(FetchOrder fetchOrder) {
		this.fetchOrder = fetchOrder;
	}

	/**
	 * Gets the FETCH order field
	 * 
	 * @return the FETCH order field
	 */
	public FetchOrder getFetchOrder() {
		return this.fetchOrder;
	}

	/**
	 * Sets the hasFetch field
	 * 
	 * @param hasFetch
	 *            the new hasFetch field
	 */
	public void setHasFetch(boolean hasFetch) {
		this.hasFetch = hasFetch;
	}

	/**
	 * Checks the hasFetch field
	 * 
	 * @return boolean status of hasFetch field
	 */
	public boolean isHasFetch() {
		return this.hasFetch;
	}

	/**
	 * Sets the hasFetchValue field
	 * 
	 * @param hasFetchValue
	 *            the new hasFetchValue field
	 */
	public void setHasFetchValue(boolean hasFetchValue) {
		this.hasFetchValue = hasFetchValue;
	}

	/**
	 * Checks the hasFetchValue field
	 * 
	 * @return boolean status of hasFetchValue field
	 */
	public boolean isHasFetchValue() {
		return this.hasFetchValue;
	}

}
