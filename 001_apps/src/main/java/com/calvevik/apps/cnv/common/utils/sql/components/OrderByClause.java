/*
 * Holds the ordering expressions of an ORDER BY clause, optionally in the ORDER SIBLINGS BY form.
 * It renders a keyword line followed by the expressions indented and separated by commas, in
 * insertion order.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

import com.calvevik.apps.cnv.common.utils.sql.printing.PrettyUtil;

import java.util.ArrayList;

public class OrderByClause {
    /**
     * False by default, which gives plain ORDER BY.
     */
    private boolean orderSiblings=false;
    private ArrayList<OrderingExpression> orderingExpressions;

    public OrderByClause() {
        orderingExpressions=new ArrayList<OrderingExpression>();
    }

    public void setOrderSiblings(boolean value) {
        this.orderSiblings=value;
    }

    public void addOrderingExpression(OrderingExpression expr){
        orderingExpressions.add(expr);
    }

    public String getPrettyText(){
        // The keyword line ends as "ORDER BY " or "ORDER SIBLINGS BY " before the break.
        String prettyText = "ORDER ";
        if(orderSiblings){
            prettyText+= "SIBLINGS BY "+PrettyUtil.newLine();
        } else {
            prettyText+="BY "+PrettyUtil.newLine();
        }
        for(int i=0; i<orderingExpressions.size(); i++){
            OrderingExpression reference = orderingExpressions.get(i);
        // Each expression but the last gets a trailing comma and line break, and the last gets
        // nothing, so the enclosing statement decides what follows. With no expressions only the
        // keyword line remains.
        if(i!=(orderingExpressions.size()-1)){
            prettyText += (PrettyUtil.indentText(reference.getPrettyText(),2)+","+PrettyUtil.newLine());
        } else {
            prettyText += (PrettyUtil.indentText(reference.getPrettyText(),2));
        }
    }
        return prettyText;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<OrderingExpression> getOrderingExpressions() {
        return orderingExpressions;
    }
}
