/*
 * Models one actual argument of a PL/SQL call, which may be named and whose value is either a
 * PL/SQL expression or a SQL expression. getPLSQLText renders it as "name => value", or as just
 * the value when no name is set. visitor notifies the context first, then descends into whichever
 * value is present.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlExpression;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class Parameter implements PLSQLText, Visitable {
	protected String name;
	protected PlsqlExpression plsqlValue;
	protected SqlExpression sqlValue;
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the PL/SQL value when it is set, otherwise the SQL value, which is null when neither
	 * has been set.
	 */
	public PLSQLText getValue() {
		return plsqlValue == null ? sqlValue : plsqlValue;
	}
	
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		if (this.name != null) {
			code.append(FormatUtil.formatIdentifier(this.name));
			code.append(" => ");
		}
		// The PL/SQL value wins when both are set; at least one value must be set, because the SQL
		// branch calls sqlValue without a null check.
		if (plsqlValue != null) {
			code.append(plsqlValue.getPLSQLText());
		} else {
			code.append(sqlValue.getPLSQLText());
		}
		return code;
	}
	
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		if (plsqlValue != null) {
			plsqlValue.visitor(context);
		} else if (sqlValue != null) {
			sqlValue.visitor(context);
		}
	}

	public void setPlsqlValue(PlsqlExpression plsqlValue) {
		this.plsqlValue = plsqlValue;
	}

	public PlsqlExpression getPlsqlValue() {
		return plsqlValue;
	}

	public void setSqlValue(SqlExpression sqlValue) {
		this.sqlValue = sqlValue;
	}

	public SqlExpression getSqlValue() {
		return sqlValue;
	}
}
