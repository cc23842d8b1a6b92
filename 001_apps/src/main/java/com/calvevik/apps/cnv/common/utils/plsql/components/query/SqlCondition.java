/*
 * Wraps a single operand as a search condition. When printing, an SqlAnd or SqlOr operand is
 * passed through unchanged, and any other operand is passed through FormatUtil.indentIFL.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlCondition implements PLSQLText, Visitable {

    public SqlCondition() {
        super();
    }
    
    protected Object loperand;
    
    public StringBuffer getPLSQLText() {
        // AND and OR nodes return their own buffer directly. Every other operand's text is
        // converted through indentIFL into a new buffer.
        if (loperand instanceof SqlAnd || loperand instanceof SqlOr) {
            return ((PLSQLText)loperand).getPLSQLText();
        } else {
            return new StringBuffer(FormatUtil.indentIFL((((PLSQLText)loperand).getPLSQLText())));
        }
    }

    public void visitor(VisitorContext context) {
        // The operand must be set and must implement both PLSQLText and Visitable, because it is
        // cast to each of them.
        context.notifyVisit(this);
        ((Visitable)loperand).visitor(context);
    }
    public void setLoperand(Object loperand) {
        this.loperand = loperand;
    }

    public Object getLoperand() {
        return loperand;
    }
}
