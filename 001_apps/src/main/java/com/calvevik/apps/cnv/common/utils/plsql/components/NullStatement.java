package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/***
 * Represents the Null Statement
 * 
 * <pre>
 * &lt;null statement&gt; ::= [ &lt;label&gt; ] NULL ; 
 * </pre>
 * 
 */
public class NullStatement extends Statement implements PLSQLText {
	/***
	 * Constructor
	 */
	public NullStatement() {
		super(StatementType.NULL);
	}
	
	/***
	 * @return the PL/SQL text representation of structure in string form
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		
		// Text from the base Statement comes before the NULL keyword.
		code.append(super.getPLSQLText());
		code.append(FormatUtil.formatKeyWord("NULL"));
		code.append(";");
		
		return code;
	}
	
	/***
	 * Pass context to this
	 */
	@Override
	public void visitor(VisitorContext context) {
		// A NULL statement has no children, so only this node is reported.
		context.notifyVisit(this);
	}
}
