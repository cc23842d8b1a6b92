/*
 * Holds the selection keyword of a SELECT as a byte and prints ALL, DISTINCT or UNIQUE. The no-arg
 * constructor picks ALL.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;

public class SqlSelectionType implements PLSQLText {

	/**
	 * NONE (0) has no case of its own, so it prints ALL through the default branch, as does any
	 * unlisted byte.
	 */
	public static final byte ALL = 1, DISTINCT = 2, UNIQUE = 3, NONE = 0;
	protected byte type;

	public SqlSelectionType() {
		this.type = ALL;
	}

	/**
	 * The value is stored without a check; any byte outside 1 to 3 prints as ALL.
	 */
	public SqlSelectionType(byte type) {
		this.type = type;
	}

	public byte getSelectType() {
		return type;
	}

	public void setSelectType(byte selectType) {
		this.type = selectType;
	}

	/*
	 * (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		switch (type) {
			case ALL:
				return new StringBuffer(FormatUtil.formatKeyWord("ALL"));
			case DISTINCT:
				return new StringBuffer(FormatUtil.formatKeyWord("DISTINCT"));
			case UNIQUE:
				return new StringBuffer(FormatUtil.formatKeyWord("UNIQUE"));
			default:
				return new StringBuffer(FormatUtil.formatKeyWord("ALL"));
		}
	}

}
