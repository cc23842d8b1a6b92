/*
 * Represents the PL/SQL collection comparison left [NOT] SUBMULTISET OF right, and renders or
 * visits both collections. The operands are held as plain Objects and cast when used, so each must
 * implement PLSQLText for printing and Visitable for visiting.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SubMultisetOperator implements PLSQLText, Visitable{

    protected Object lcollection;
    protected Object rcollection;
    /**
     * When true, NOT is printed between the left operand and SUBMULTISET, giving for example a NOT
     * SUBMULTISET OF b.
     */
    protected boolean inverted = false;
    
    public void setLcollection(Object lcollection) {
        this.lcollection = lcollection;
    }

    public Object getLcollection() {
        return lcollection;
    }

    public void setRcollection(Object rcollection) {
        this.rcollection = rcollection;
    }

    public Object getRcollection() {
        return rcollection;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public boolean isInverted() {
        return inverted;
    }
    
    /**
     * The right operand follows OF after a single space with no extra indentation, even if the
     * left operand spans several lines.
     */
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        
        code.append(((PLSQLText)lcollection).getPLSQLText());
        
        if(inverted){
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("NOT"));
        }
        
        code.append(" ");
        code.append(FormatUtil.formatKeyWord("SUBMULTISET"));
        code.append(" ");
        code.append(FormatUtil.formatKeyWord("OF"));
        code.append(" ");
        
        code.append(((PLSQLText)rcollection).getPLSQLText());
        
        return code;
    }
    
    /**
     * Visits this node first, then the left and the right collection, in that order.
     */
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        ((Visitable)lcollection).visitor(context);
        ((Visitable)rcollection).visitor(context);
    }
}
