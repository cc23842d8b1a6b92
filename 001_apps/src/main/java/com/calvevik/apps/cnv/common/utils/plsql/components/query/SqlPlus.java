package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Binary addition. The operands are typed Object but are cast to PLSQLText and Visitable, so
 * anything else throws ClassCastException.
 */
public class SqlPlus implements PLSQLText,Visitable{

	protected Object loperand;
	protected Object roperand;
	
	public void setLoperand(Object loperand) {
		this.loperand = loperand;
	}
	public Object getLoperand() {
		return loperand;
	}
	public void setRoperand(Object roperand) {
		this.roperand = roperand;
	}
	public Object getRoperand() {
		return roperand;
	}
	
	public StringBuffer getPLSQLText(){
		StringBuffer code = new StringBuffer();
		code.append(((PLSQLText)loperand).getPLSQLText());
		// Any spacing around the plus comes only from formatOperator; none is added here.
		code.append(FormatUtil.formatOperator("+"));
		code.append(((PLSQLText)roperand).getPLSQLText());
		return code;
	}
	
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		((Visitable)loperand).visitor(context);
		((Visitable)roperand).visitor(context);
	}
}
