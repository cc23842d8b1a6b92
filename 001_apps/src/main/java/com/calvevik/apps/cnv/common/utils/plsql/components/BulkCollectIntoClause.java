/*
 * Extends IntoClause to render BULK COLLECT INTO with the inherited variable list and an optional
 * LIMIT line. Its visitor adds the limit expression after the inherited traversal.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class BulkCollectIntoClause extends IntoClause implements PLSQLText, Visitable{

	protected PlsqlExpression limit;
	public BulkCollectIntoClause() {
		super();
		limit = null;
	}

	public void setLimit(final PlsqlExpression limit) {
		this.limit = limit;
	}

	public PlsqlExpression getLimit() {
		return limit;
	}
		
	public StringBuffer getPLSQLText(){
		
		final StringBuffer code = new StringBuffer();
		
		code.append(FormatUtil.formatKeyWord("BULK"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("COLLECT"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("INTO"));
		code.append(" ");
		// The buffer holds only the keywords and has no newline, so its length equals the column
		// where the variable list begins.
		code.append(FormatUtil.formatList(variables, code.length()));
		
		// LIMIT goes on its own line and is printed only when a limit is set.
		if(limit != null){
			code.append(FormatUtil.newLine());
			code.append(FormatUtil.formatAndAlignKeyWord("LIMIT"));
			code.append(" ");
			code.append(limit.getPLSQLText());
		}
		
		return code;
	}
	
	@Override
	public void visitor(final VisitorContext context) {
		
		super.visitor(context);
		
		if(limit != null)
			limit.visitor(context);
	}
}
