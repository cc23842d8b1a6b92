/*
 * Prints a view's trailing restriction, either WITH READ ONLY or WITH CHECK OPTION, optionally
 * followed by a named constraint. It is a leaf for visitors.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class ViewConstraint implements PLSQLText, Visitable {

	public static enum ConstraintType {
		READ_ONLY, CHECK_OPTION
	}

	/**
	 * Printed only for CHECK_OPTION. With READ_ONLY it is stored but never printed.
	 */
	protected String constraintName;

	protected ConstraintType constraintType;

	public void setConstraintName(String constraintName) {
		this.constraintName = constraintName;
	}

	public String getConstraintName() {
		return constraintName;
	}

	public void setConstraintType(ConstraintType constraintType) {
		this.constraintType = constraintType;
	}

	public ConstraintType getConstraintType() {
		return constraintType;
	}

	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		code.append(FormatUtil.formatKeyWord("WITH"));
		code.append(" ");

		// constraintType must be set; with null the switch throws and nothing is returned.
		switch (constraintType) {
		case READ_ONLY:
			code.append(FormatUtil.formatKeyWord("READ"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("ONLY"));
			break;
		case CHECK_OPTION:
			code.append(FormatUtil.formatKeyWord("CHECK"));
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("OPTION"));
			// For example, the name v_chk gives "WITH CHECK OPTION CONSTRAINT v_chk". Without a
			// name, the output stops at OPTION.
			if (constraintName != null) {
				code.append(" ");
				code.append(FormatUtil.formatKeyWord("CONSTRAINT"));
				code.append(" ");
				code.append(FormatUtil.formatIdentifier(constraintName));
			}
			break;
		}

		return code;
	}

	@Override
	public void visitor(VisitorContext context) {
		// The node only reports itself, since it has no child nodes.
		context.notifyVisit(this);
	}

}
