package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * A basic expression. This is the basic operand of a select statement.
 * The object can either be a Column, User defined function or even within brackets.
 *
 */
public class SqlExpression implements PLSQLText, Visitable {
    /**
     * Holds any operand. It must implement both PLSQLText and Visitable, because printing and
     * visiting cast to each, and a null operand fails both.
     */
    protected Object loperand;

    public StringBuffer getPLSQLText() {
        return ((PLSQLText)loperand).getPLSQLText();
    }
    
    /**
     * This node is notified before its operand, so visitors see the wrapper first.
     */
    public void visitor(VisitorContext context) {
    	context.notifyVisit(this);
    	((Visitable)loperand).visitor(context);
    }

    /**
     * Set the operand.
     * Operand must be {@link Visitable} and {@link PLSQLText}
     * @param loperand
     */
    public void setLoperand(Object loperand){
        this.loperand = loperand;
    }

    public Object getLoperand(){
        return this.loperand;
    }

}
