/*
 * Builds the text of a collection test over one operand and passes a visitor on to that operand.
 * getPLSQLText and visitor both cast the operand, so before either is called it must be set to an
 * object that implements PLSQLText and Visitable.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * The test "operand IS [NOT] A SET".
 */
public class SetOperator implements PLSQLText, Visitable {

    /**
     * Declared as Object, but getPLSQLText casts it to PLSQLText and visitor casts it to
     * Visitable.
     */
    protected Object operand;
    /**
     * False by default, which prints "operand IS A SET"; true prints "operand IS NOT A SET".
     */
    protected boolean inverted;

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public boolean isInverted() {
        return (this.inverted);
    }

    public void setOperand(Object operand) {
        this.operand = operand;
    }

    public Object getOperand() {
        return (this.operand);
    }


    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        code.append(((PLSQLText)this.operand).getPLSQLText());
        code.append(" ");
        code.append(FormatUtil.formatKeyWord("IS"));
        // NOT brings its own leading space, and the space before A follows in both cases, so each
        // keyword is separated by exactly one space.
        if (this.inverted) {
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("NOT"));
        }
        code.append(" ");
        code.append(FormatUtil.formatKeyWord("A"));
        code.append(" ");
        code.append(FormatUtil.formatKeyWord("SET"));
        return(code);
    }

    /**
     * The node is reported before its operand, the same order as in the printed text.
     */
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        ((Visitable)this.operand).visitor(context);
    }
}
