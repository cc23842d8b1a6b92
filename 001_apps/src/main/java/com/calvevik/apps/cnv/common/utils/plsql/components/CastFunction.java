package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlExpression;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectStatement;
import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * A body cast function.
 * 
 */
public class CastFunction extends VariableNode {
	/**
	 * Exactly one of expression and multisetSubQuery is printed. The expression wins when both are
	 * set, and typeSpecification must always be set.
	 */
	protected SqlExpression expression;
	protected TypeSpecification typeSpecification;
	protected SqlSelectStatement multisetSubQuery;

	public CastFunction() {
		super(Type.CAST_FUNCTION);
	}

	/**
	 * Prints CAST(expr AS type) or CAST(MULTISET(query) AS type). SPACE_AROUND_BRACKETS controls
	 * the space before "(" and the spaces just inside the outer brackets.
	 */
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();

		// get user settings
		UserSetting space_setting = 
			PLSQLFormat.getInstance().getSetting(
				Setting.SPACE_AROUND_BRACKETS);
		BracketSpaceSettings space = (BracketSpaceSettings) space_setting.getValue();

		// CAST keyword
		code.append(FormatUtil.formatKeyWord("CAST"));

		// space after CAST keyword
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || 
				space == BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
			// Only the outside and around settings put a space between CAST and its bracket.
			code.append(" ");
		}

		// (
		code.append("(");

		// space after (
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || 
				space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
			// The inside and around settings pad both inner sides, here and before the closing
			// bracket.
			code.append(" ");
		}

		// expression / multiset subquery
		if (expression != null) {
			// When expression is null, multisetSubQuery must be set or printing fails. Its text is
			// indented by code.length(), which holds only this node's single line so far. With no
			// bracket spaces and keywords of unchanged length, "CAST(MULTISET(" gives 14.
			code.append(expression.getPLSQLText());
		} else {
			// MULTISET keyword
			code.append(FormatUtil.formatKeyWord("MULTISET"));

			// (
			code.append("(");

			// subquery text
			code.append(FormatUtil.indentTextIFL(multisetSubQuery.getPLSQLText(), code.length()));

			// )
			code.append(")");
		}

		// space around AS has to be retained
		code.append(" ");

		// AS keyword
		code.append(FormatUtil.formatKeyWord("AS"));

		// space around AS has to be retained
		code.append(" ");

		// type specification
		code.append(typeSpecification.getPLSQLText());

		// space after type specification
		if (space == BracketSpaceSettings.ONE_SPACE_AROUND || 
				space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
			// This matches the space after "(", so the inner padding stays symmetric.
			code.append(" ");
		}

		// )
		code.append(")");

		return code;
	}

	public void visitor(VisitorContext context) {
		// The node is notified before its children: expression, then subquery, then type.
		context.notifyVisit(this);

		if (expression != null) {
			expression.visitor(context);
		}
		if (multisetSubQuery != null) {
			multisetSubQuery.visitor(context);
		}
		typeSpecification.visitor(context);
	}

	/**
	 * @param expression
	 *            The expression to set.
	 */
	public void setExpression(SqlExpression expression) {
		this.expression = expression;
	}

	/**
	 * @return Returns the expression.
	 */
	public SqlExpression getExpression() {
		return expression;
	}

	/**
	 * @param typeSpecification
	 *            The typeSpecification to set.
	 */
	public void setTypeSpecification(TypeSpecification typeSpecification) {
		this.typeSpecification = typeSpecification;
	}

	/**
	 * @return Returns the typeSpecification.
	 */
	public TypeSpecification getTypeSpecification() {
		return typeSpecification;
	}

	/**
	 * @param multisetQuery
	 *            The multisetSubQuery to set.
	 */
	public void setMultisetSubQuery(SqlSelectStatement multisetQuery) {
		this.multisetSubQuery = multisetQuery;
	}

	/**
	 * @return Returns the multisetSubQuery.
	 */
	public SqlSelectStatement getMultisetSubQuery() {
		return multisetSubQuery;
	}
}
