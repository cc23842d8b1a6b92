/*
 * Joins an optional START WITH clause and an optional CONNECT BY clause into one hierarchical
 * query clause. Printing puts START WITH first and then CONNECT BY. A separator is added only when
 * both are present, and visiting follows the same order and skips whichever part is null.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlHierarchicalClause implements PLSQLText, Visitable
{
	protected SqlStartWithClause startWithClause;
	protected SqlConnectByClause connectByClause;
	
	public void setStartWithClause(SqlStartWithClause clause)
	{
		startWithClause = clause;
	}
	
	public void setConnectByClause(SqlConnectByClause clause)
	{
		connectByClause = clause;
	}

	public boolean hasStartWithClause()
	{
		return startWithClause != null;
	}

	public SqlStartWithClause getStartWithClause()
	{
		return startWithClause;
	}

	public SqlConnectByClause getConnectByClause()
	{
		return connectByClause;
	}

	public StringBuffer getPLSQLText()
	{
		StringBuffer code = new StringBuffer();
		
		// BREAK_BEFORE_KEYWORD decides whether CONNECT BY goes on a new line or follows START WITH
		// after a single space.
		UserSetting breakBeforeKeyword = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_KEYWORD);
		
		if (startWithClause != null) {
			code.append(startWithClause.getPLSQLText());
			// The separator is added only when CONNECT BY follows, so START WITH alone ends
			// without a trailing space or newline.
			if (connectByClause != null) {
				if (breakBeforeKeyword.booleanValue())
					code.append(FormatUtil.newLine());
				else
					code.append(" ");
			}
		}
		
		// If neither clause is set, the result is an empty buffer.
		if (connectByClause != null)
			code.append(connectByClause.getPLSQLText());
		
		return code;
	}

	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
		
		if (startWithClause != null)
			startWithClause.visitor(context);
		if (connectByClause != null)
			connectByClause.visitor(context);
	}

}
