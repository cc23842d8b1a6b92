/*
 * Represents a HAVING clause that holds a condition and prints it after "HAVING ".
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

public class HavingClause {
    private Condition condition;

    public HavingClause() {
    }

    public void setCondition(Condition condition) {
        this.condition=condition;
    }

    /**
     * setCondition must be called first, because the condition is dereferenced here.
     */
    public String getPrettyText(){
        return "HAVING "+condition.getPrettyText();
    }

    public Condition getCondition() {
        return condition;
    }
}
