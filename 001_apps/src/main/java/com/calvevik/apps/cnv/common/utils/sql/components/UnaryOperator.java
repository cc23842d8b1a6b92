/*
 * Holds a unary sign code and prints it as + or -.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

public class UnaryOperator
{
    public static final byte UNARY_PLUS=1;
    public static final byte UNARY_MINUS=2;

    private byte operatorType;

    public void setOperator(byte op)
    {
         operatorType=op;
    }

    /**
     * Only UNARY_PLUS gives "+"; any other code, including the unset default 0, gives "-".
     */
    public String getPrettyText()
    {
        String prettyText="";

        if(operatorType==UnaryOperator.UNARY_PLUS)
            prettyText="+";
        else
            prettyText="-";

        return prettyText;
    }
}
