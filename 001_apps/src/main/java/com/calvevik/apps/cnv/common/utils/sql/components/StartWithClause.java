/*
 * Represents a START WITH clause that holds a condition and prints it after "START WITH ".
 * setCondition must be called before getPrettyText.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

public class StartWithClause {
    private Condition condition;

    public StartWithClause() {
    }

    public void setCondition(Condition condition) {
        this.condition=condition;
    }

    public String getPrettyText(){
        return "START WITH "+condition.getPrettyText();
    }

    public Condition getCondition() {
        return condition;
    }
}
