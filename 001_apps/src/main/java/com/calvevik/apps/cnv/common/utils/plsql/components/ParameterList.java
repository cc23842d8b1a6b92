/*
 * Renders the bracketed argument list of a call, using the global PLSQLFormat settings for bracket
 * spacing and, when every argument is named, for line breaks before and after the list. The
 * arguments themselves are laid out by FormatUtil, which receives the length of the current last
 * line as a starting offset. visitor notifies the context, then visits each argument in list
 * order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class ParameterList implements PLSQLText, Visitable {
	protected ArrayList<Parameter> parameters = new ArrayList<Parameter>();
	
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		// This setting drives every branch. ONE_SPACE_OUTSIDE pads before "(" only,
		// ONE_SPACE_INSIDE pads after "(" and before ")", and ONE_SPACE_AROUND does both.
		UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
		BracketSpaceSettings space = (BracketSpaceSettings)spaceSetting.getValue();
		if (parameters.size() > 0) {
			// The named layout is used only when FormatUtil.allNamedParameters returns true for
			// the whole list; otherwise the plain layout in the else branch is used.
			if (FormatUtil.allNamedParameters(parameters)) {
				UserSetting breakBefore = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_NAMED_PARAMETER_LIST);
				UserSetting breakAfter = PLSQLFormat.getInstance().getSetting(Setting.BREAK_AFTER_NAMED_PARAMETER_LIST);
				// With a break before, "(" starts on a new indented line, so no outside space is
				// added, while the inside space still applies.
				if (breakBefore.booleanValue()) {
					code.append(FormatUtil.newLine());
					code.append(FormatUtil.indentPLSQL("("));
					if (space == BracketSpaceSettings.ONE_SPACE_AROUND
							|| space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
						code.append(" ");
					}
				} else {
					if (space == BracketSpaceSettings.ONE_SPACE_AROUND
							|| space == BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
						code.append(" ");
					}
					code.append("(");
					if (space == BracketSpaceSettings.ONE_SPACE_AROUND
							|| space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
						code.append(" ");
					}
				}
				// The offset is measured after "(" and any inner space have been appended, so the
				// order of these appends matters.
				code.append(FormatUtil.formatNamedParameters(parameters, FormatUtil.getLastLineLength(code)));
				// With a break after, ")" goes on its own indented line and the inner space before
				// it is dropped.
				if (breakAfter.booleanValue()) {
					code.append(FormatUtil.newLine());
					code.append(FormatUtil.indentPLSQL(")"));
				} else {
					if (space == BracketSpaceSettings.ONE_SPACE_AROUND
							|| space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
						code.append(" ");
					}
					code.append(")");
				}
			} else {
				if (space == BracketSpaceSettings.ONE_SPACE_AROUND
						|| space == BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
					code.append(" ");
				}
				code.append("(");
				if (space == BracketSpaceSettings.ONE_SPACE_AROUND
						|| space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
					code.append(" ");
				}
				code.append(FormatUtil.formatParameterList(parameters, FormatUtil.getLastLineLength(code)));
				if (space == BracketSpaceSettings.ONE_SPACE_AROUND
						|| space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
					code.append(" ");
				}
				code.append(")");
			}
		} else {
			// An empty list still prints brackets. For example, ONE_SPACE_AROUND yields " ( )",
			// and ONE_SPACE_OUTSIDE yields " ()".
			if (space == BracketSpaceSettings.ONE_SPACE_AROUND
					|| space == BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
				code.append(" ");
			}
			code.append("(");
			if (space == BracketSpaceSettings.ONE_SPACE_AROUND
					|| space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
				code.append(" ");
			}
			code.append(")");
		}
		return code;
	}
	
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		for (Parameter param: parameters) {
			param.visitor(context);
		}
	}
	
	public void setParameters(ArrayList<Parameter> parameters) {
		this.parameters = parameters;
	}
	
	public ArrayList<Parameter> getParameters() {
		return parameters;
	}
}
