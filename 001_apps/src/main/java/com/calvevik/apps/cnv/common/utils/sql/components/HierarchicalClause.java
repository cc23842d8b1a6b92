/*
 * Combines an optional START WITH clause and an optional CONNECT BY clause into one hierarchical
 * query clause, with START WITH printed first.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

import com.calvevik.apps.cnv.common.utils.sql.printing.PrettyUtil;

public class HierarchicalClause {
    private StartWithClause startWithClause;
    private ConnectByClause connectByClause;

    public HierarchicalClause() {
    }

    public void setStartWithClause(StartWithClause clause) {
        this.startWithClause=clause;
    }

    public void setConnectByClause(ConnectByClause clause) {
        this.connectByClause=clause;
    }

    public String getPrettyText(){
        String prettyText="";
        if(startWithClause!=null){
            prettyText=prettyText+
                            startWithClause.getPrettyText();
        }
        // When both parts exist, a line break separates them. With only one present it is printed
        // alone, and with neither the result is an empty string.
        if(connectByClause!=null){
            if(prettyText.length()>0){
                prettyText = prettyText+ PrettyUtil.newLine()
                            +connectByClause.getPrettyText();
            } else {
                prettyText = prettyText+connectByClause.getPrettyText();
            }
        }
        return prettyText;
    }

    /**
     * Checks only the START WITH part; this class has no matching check for CONNECT BY, and
     * getConnectByClause returns null when that part is unset.
     */
    public boolean hasStartWithClause() {
        if(startWithClause!=null){
            return true;
        } else {
            return false;
        }
    }

    public StartWithClause getStartWithClause() {
        return startWithClause;
    }

    public ConnectByClause getConnectByClause(){
        return connectByClause;
    }
}
