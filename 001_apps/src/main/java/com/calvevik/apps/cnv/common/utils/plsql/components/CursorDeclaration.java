package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectStatement;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * A declaration of a PL/SQL cursor.
 *
 */
public class CursorDeclaration extends ItemDeclaration {
	/**
	 * Starts as an empty list. An empty list prints no parentheses at all.
	 */
	protected ArrayList<ParameterDeclaration> parameters = new ArrayList<ParameterDeclaration>();
	protected TypeSpecification returnType;
	protected SqlSelectStatement selectStatement;

	public CursorDeclaration() {
		super(DeclarationType.CURSOR);
	}

	/**
	 * @param parameters
	 *            The parameters to set.
	 */
	public void setParameters(ArrayList<ParameterDeclaration> parameters) {
		this.parameters = parameters;
	}

	public void addParameter(ParameterDeclaration parameter) {
		parameters.add(parameter);
	}

	/**
	 * @return Returns the parameters.
	 */
	public ArrayList<ParameterDeclaration> getParameters() {
		return parameters;
	}

	/**
	 * @param returnType
	 *            The returnType to set.
	 */
	public void setReturnType(TypeSpecification returnType) {
		this.returnType = returnType;
	}

	/**
	 * @return Returns the returnType.
	 */
	public TypeSpecification getReturnType() {
		return returnType;
	}

	/**
	 * @param selectStatement
	 *            The selectStatement to set.
	 */
	public void setSelectStatement(SqlSelectStatement selectStatement) {
		this.selectStatement = selectStatement;
	}

	/**
	 * @return Returns the selectStatement.
	 */
	public SqlSelectStatement getSelectStatement() {
		return selectStatement;
	}

	/**
	 * Prints "CURSOR name [(params)] [RETURN type] IS", then the select on the next line,
	 * indented, and ";".
	 */
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// CURSOR keyword
		code.append(FormatUtil.formatKeyWord("CURSOR"));

		code.append(" ");

		// cursor name
		code.append(FormatUtil.formatIdentifier(name));

		// parameter list is optional
		if (parameters.size() > 0) {
			// get user settings
			UserSetting setting =
					PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_PARAMETER_DECLN_LIST);

			// With the break, "(" opens an indented new line. Otherwise it follows " " on the same
			// line. Parameters are laid out from the column after "(".
			if (setting.booleanValue()) {
				code.append(FormatUtil.newLine());
				// (
				code.append(FormatUtil.indentPLSQL("("));
			} else {
				code.append(" ");
				// (
				code.append("(");
			}

			// parameters
			code.append(FormatUtil.formatParameterDeclarations(parameters,
					FormatUtil.getLastLineLength(code)));

			// )
			code.append(")");
		}

		// return type is optional
		if (returnType != null) {
			code.append(" ");

			code.append(FormatUtil.formatKeyWord("RETURN"));

			code.append(" ");

			code.append(returnType.getPLSQLText());
		}

		// space around IS cannot be changed
		code.append(" ");

		// IS keyword
		code.append(FormatUtil.formatKeyWord("IS"));

		// The select always starts on its own line, and selectStatement must be set.
		code.append(FormatUtil.newLine());

		// select statement
		code.append(FormatUtil.indentPLSQL(selectStatement.getPLSQLText()));

		// semicolon
		code.append(";");

		return code;
	}

	public void visitor(VisitorContext context) {
		context.notifyVisit(this);

		// Parameters are visited in declaration order, before the return type and the select.
		for (ParameterDeclaration param : parameters) {
			param.visitor(context);
		}

		if (returnType != null) {
			returnType.visitor(context);
		}

		selectStatement.visitor(context);
	}
}
