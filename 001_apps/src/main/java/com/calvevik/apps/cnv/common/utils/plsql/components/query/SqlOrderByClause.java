/*
 * Models an ORDER BY or ORDER SIBLINGS BY clause as a flag plus a list of ordering expressions,
 * prints it as formatted text and walks it for visitors. Printing reads the shared
 * BREAK_AFTER_KEYWORD setting from the PLSQLFormat singleton on every call, so the same clause can
 * print differently once that setting changes. Visiting reports the clause first and then each
 * ordering expression in list order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * Model representation of:
 * ORDER [SIBLINGS] BY ordering_expression [, ordering_expression]...
 *
 */
public class SqlOrderByClause implements PLSQLText, Visitable{

    /**
     * When true the keyword prints as ORDER SIBLINGS BY; the default false gives plain ORDER BY.
     */
    protected boolean orderSiblings;
    /**
     * Must not be null. Entries print in list order.
     */
    protected ArrayList<SqlOrderingExpression> orderingExpressionList = new ArrayList<SqlOrderingExpression>();

    public void setOrderSiblings(boolean orderSiblings) {
        this.orderSiblings = orderSiblings;
    }

    public boolean isOrderSiblings() {
        return orderSiblings;
    }

    /**
     * Replaces the list outright; the getter returns this same list object, so entries added
     * through it show up in later printing and visiting.
     */
    public void setOrderingExpressionList(ArrayList<SqlOrderingExpression> orderingExpressionList) {
        this.orderingExpressionList = orderingExpressionList;
    }

    public ArrayList<SqlOrderingExpression> getOrderingExpressionList() {
        return orderingExpressionList;
    }

    /**
     * The keyword is laid out like GROUP BY: aligned, then the list on the next line when
     * BREAK_AFTER_KEYWORD is set, otherwise after one space.
     */
    public StringBuffer getPLSQLText(){
        StringBuffer code = new StringBuffer();

        code.append(FormatUtil.formatAndAlignKeyWord(orderSiblings ? "ORDER SIBLINGS BY" : "ORDER BY"));
        UserSetting setting = PLSQLFormat.getInstance().getSetting(Setting.BREAK_AFTER_KEYWORD);
        if(setting.booleanValue()){
            code.append(FormatUtil.newLine());
            // The list starts on a fresh line here, so it is formatted with no start position and
            // indentFirst supplies its indent.
            code.append(FormatUtil.indentFirst(FormatUtil.formatList(orderingExpressionList)));
        }else{
            code.append(" ");
            // Passes code.length(), the keyword text plus the one space, as the position the list
            // starts at.
            code.append(FormatUtil.formatList(orderingExpressionList,code.length()));
        }

        return code;
    }

    /**
     * An empty list visits only the clause itself; a null list set through the setter throws
     * NullPointerException in this loop.
     */
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        for(SqlOrderingExpression expr:orderingExpressionList){
            expr.visitor(context);
        }
    }

}
