/*
 * Holds the operand of a PRIOR operator and prints it as the keyword, one space and the operand's
 * own text. Visiting notifies the context of this node first and then visits the operand.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Model representation of:
 * PRIOR operand
 *
 *
 */
public class SqlPrior implements PLSQLText, Visitable {

    protected Object roperand;

    public SqlPrior() {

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
        code.append(FormatUtil.formatKeyWord("PRIOR"));
        code.append(" ");
        // The operand must implement PLSQLText and Visitable; anything else throws
        // ClassCastException here or in visitor, and a null operand throws NullPointerException.
        code.append(((PLSQLText) roperand).getPLSQLText());
        return code;
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        ((Visitable) roperand).visitor(context);
    }
}
