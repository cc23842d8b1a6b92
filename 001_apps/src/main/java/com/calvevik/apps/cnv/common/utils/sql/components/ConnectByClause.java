/*
 * Represents a CONNECT BY clause as a condition plus a NOCYCLE flag, and renders both as text.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

public class ConnectByClause {
    private Condition condition;
    private boolean noCycle;

    public ConnectByClause() {
    }

    public void setCondition(Condition condition) {
        this.condition=condition;
    }

    /**
     * Writes "CONNECT BY ", then "NOCYCLE " if the flag is set, then the condition text, so
     * setCondition must be called before this method.
     */
    public String getPrettyText(){
        return "CONNECT BY " +
                    (noCycle ? "NOCYCLE " : "") +
                    condition.getPrettyText();
    }

    public Condition getCondition() {
        return condition;
    }

    public void setNoCycle(boolean noCycle) {
        this.noCycle=noCycle;
    }

    public boolean isNoCycle() {
        return noCycle;
    }
}
