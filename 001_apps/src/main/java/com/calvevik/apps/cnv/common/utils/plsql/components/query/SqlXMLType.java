/*
 * Models an XMLTYPE constructor call that takes a list of parameter expressions; getPLSQLText
 * prints them inside brackets, and visitor walks them in list order. Bracket spacing follows
 * SPACE_AROUND_BRACKETS from the PLSQLFormat singleton, read on each call.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class SqlXMLType extends SqlXMLDBFunction {
	
	/**
	 * Starts empty, so a new node prints XMLTYPE() plus any inside spaces; setParameters replaces
	 * the list, which must not be null for printing or visiting.
	 */
	protected ArrayList<SqlExpression> parameters = new ArrayList<SqlExpression>();

	public SqlXMLType() {
		super(FunctionType.XML_TYPE);
	}

	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		for (SqlExpression param: this.parameters) param.visitor(context);
	}

	@Override
	public StringBuffer getPLSQLText() {
		final StringBuffer code = new StringBuffer();
		final UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		final BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting.getValue();

		code.append(FormatUtil.formatKeyWord("XMLTYPE"));
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
			code.append(" ");
		}
		code.append("(");
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
			code.append(" ");
		}
		// Unlike the other list-printing calls here, formatList also receives the length of the
		// text built so far, which is the keyword, the bracket and any spaces.
		code.append(FormatUtil.formatList(parameters, code.length()));
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
			code.append(" ");
		}
		code.append(")");
		return code;
	}

	/**
	 * @param parameters
	 *            the parameters to set
	 */
	public void setParameters(ArrayList<SqlExpression> parameters) {
		this.parameters = parameters;
	}

	/**
	 * @return the parameters
	 */
	public ArrayList<SqlExpression> getParameters() {
		return parameters;
	}

}
