/*
 * Prints two operands joined by "||", with line breaks or spaces around the operator as the user
 * settings say; the settings are read from the PLSQLFormat singleton on every print, and visiting
 * notifies the context, then the left operand, then the right.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.OperatorSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * A concat operator.
 * 
 */
public class ConcatOperator implements PLSQLText, Visitable {
	/**
	 * Both operands are cast to PLSQLText when printed and to Visitable when visited, so each must
	 * implement both and be set before either call.
	 */
	protected Object loperand;
	protected Object roperand;

	/**
	 * @param loperand
	 *            The loperand to set.
	 */
	public void setLoperand(Object loperand) {
		this.loperand = loperand;
	}

	/**
	 * @return Returns the loperand.
	 */
	public Object getLoperand() {
		return loperand;
	}

	/**
	 * @param roperand
	 *            The roperand to set.
	 */
	public void setRoperand(Object roperand) {
		this.roperand = roperand;
	}

	/**
	 * @return Returns the roperand.
	 */
	public Object getRoperand() {
		return roperand;
	}

	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// left hand side cannot be null
		code.append(((PLSQLText) loperand).getPLSQLText());

		// get user settings
		UserSetting break_setting_first = 
			PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_BEFORE_CONCAT);
		UserSetting break_setting_second = PLSQLFormat.getInstance().getSetting(
				Setting.BREAK_LIST_AFTER_CONCAT);

		UserSetting space_setting = PLSQLFormat.getInstance().getSetting(
				Setting.SPACE_AROUND_OPERATORS);
		OperatorSpaceSettings space = (OperatorSpaceSettings) space_setting.getValue();

		// A break before the operator starts a new line with "||" and adds no space, whatever the
		// space setting is.
		if (break_setting_first.booleanValue()) {
			code.append(FormatUtil.newLine());

			code.append("||");
		} else {
			if (space == OperatorSpaceSettings.ONE_SPACE_AROUND) {
				code.append(" ");
			}
			code.append("||");
		}
		// With a break after the operator, the right operand starts a fresh line and this code
		// gives it no indent; without one, it is indented to the column where it begins.
		if (break_setting_second.booleanValue()) {
			code.append(FormatUtil.newLine());

			code.append(((PLSQLText) roperand).getPLSQLText());
		} else {
			if (space == OperatorSpaceSettings.ONE_SPACE_AROUND) {
				code.append(" ");
			}

			// right hand side is not empty
			StringBuffer text = ((PLSQLText) roperand).getPLSQLText();

			// indent following lines to the current column
			code.append(FormatUtil.indentTextIFL(text, FormatUtil.getLastLineLength(code)));
		}

		return code;
	}

	public void visitor(VisitorContext context) {
		context.notifyVisit(this);

		((Visitable) loperand).visitor(context);
		((Visitable) roperand).visitor(context);
	}
}
