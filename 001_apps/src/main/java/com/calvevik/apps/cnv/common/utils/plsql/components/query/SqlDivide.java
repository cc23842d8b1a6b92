/*
 * Models a binary division: printing joins the left operand, the formatted '/' and the right
 * operand, and visiting reports this node, then left, then right.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Model representation of:
 * expression '/' expression
 *
 *
 */
public class SqlDivide implements PLSQLText, Visitable {

    /**
     * Both must implement PLSQLText and Visitable; printing and visiting cast them and throw if
     * one is unset or of another type.
     */
    protected Object loperand;
    protected Object roperand;

    public SqlDivide() {

    }

    public void setLoperand(Object loperand) {
        this.loperand=loperand;
    }

    public Object getLoperand() {
        return loperand;
    }

    public void setRoperand(Object roperand) {
        this.roperand=roperand;
    }

    public Object getRoperand() {
        return roperand;
    }

    @Override
    public StringBuffer getPLSQLText() {
        StringBuffer code=new StringBuffer();
        code.append(((PLSQLText) loperand).getPLSQLText());
        // Nothing here adds spaces, so separation around the slash depends on formatOperator and
        // the operand texts.
        code.append(FormatUtil.formatOperator("/"));
        code.append(((PLSQLText) roperand).getPLSQLText());
        return code;
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        ((Visitable) loperand).visitor(context);
        ((Visitable) roperand).visitor(context);
    }
}
