/*
 * Describes one ORDER BY item: an expression with an optional sort direction and an optional null
 * placement, rendered as the expression text followed by the chosen keywords.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

public class OrderingExpression {
    private Expression expression=null;

    public static final byte ASCENDING = 1;
    public static final byte DESCENDING = 2;

    /**
     * These reuse the values 1 and 2 from ASCENDING and DESCENDING, so each pair has meaning only
     * for its own field.
     */
    public static final byte NULLS_FIRST = 1;
    public static final byte NULLS_LAST = 2;

    public static final byte NONE = 0;

    private byte orderType = NONE;
    private byte nullsOrderType = NONE;

    public OrderingExpression() {
    }

    public void setExpression(Expression expr){
        this.expression=expr;
    }

    public void setOrderType(byte orderType){
        this.orderType=orderType;
    }

    public void setNullsOrderType(byte orderType){
        this.nullsOrderType=orderType;
    }

    public String getPrettyText() {
        String prettyText = "";
        // Without an expression, only the keywords are printed, for example " ASC" with its
        // leading space.
        if(expression!=null){
            prettyText+=expression.getPrettyText();
        }
        // NONE prints nothing, and so does any byte outside the defined constants. DESCENDING with
        // NULLS_LAST renders "expr DESC NULLS LAST".
        if(orderType!=NONE){
            if(orderType==ASCENDING){
            prettyText+=" ASC";
            } else if(orderType==DESCENDING){
             prettyText+=" DESC";
            }
        }
        if(nullsOrderType!=NONE){
            if(nullsOrderType==NULLS_FIRST){
            prettyText+=" NULLS FIRST";
            } else if(nullsOrderType==NULLS_LAST){
             prettyText+=" NULLS LAST";
            }
        }
        return prettyText;
    }

    public Expression getExpression() {
        return expression;
    }
}
