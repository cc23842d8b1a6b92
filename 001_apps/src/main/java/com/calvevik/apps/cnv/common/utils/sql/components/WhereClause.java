/*
 * Wraps one condition and prints it after the WHERE keyword and a space.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

public class WhereClause
{
    private Condition condition;

    public void setCondition(Condition condition)
    {
        this.condition=condition;
    }

    public String getPrettyText()
    {
        // Throws NullPointerException if setCondition was never called.
        return "WHERE "+condition.getPrettyText();
    }

    public Condition getCondition()
    {
        return condition;
    }
}
