/*
 * Prints a unary plus before its single operand, and visits that operand after itself.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class UnaryPlusOperator implements PLSQLText, Visitable {

    /**
     * Stored untyped; printing casts it to PLSQLText and visiting casts it to Visitable, so it
     * must implement both.
     */
    protected Object roperand;

    public void setRoperand(Object roperand) {
        this.roperand = roperand;
    }

    public Object getRoperand() {
        return roperand;
    }

    /**
     * The operand's text follows the formatted sign directly; nothing brackets a compound operand
     * such as a sum.
     */
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        code.append(FormatUtil.formatUnaryOperator("+"));
        code.append(((PLSQLText)roperand).getPLSQLText());
        return code;
    }

    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        ((Visitable)roperand).visitor(context);
    }
}
