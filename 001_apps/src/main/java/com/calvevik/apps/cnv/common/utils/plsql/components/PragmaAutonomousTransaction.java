package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class PragmaAutonomousTransaction extends ItemDeclaration {

	public PragmaAutonomousTransaction() {
		super(DeclarationType.PRAGMA_AUTONOMOUS_TRANSACTION);
	}
	
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		code.append(FormatUtil.formatKeyWord("PRAGMA"));
		code.append(" ");
		code.append(FormatUtil.formatKeyWord("AUTONOMOUS_TRANSACTION"));
		code.append(";");
		return code;
	}
	
	public void visitor(VisitorContext context) {
		// It holds no state and has no children, so the walk ends here.
		context.notifyVisit(this);
	}
}
