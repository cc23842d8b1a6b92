/*
 * Joins a set operator with the statement that follows it, rendered as the operator keyword, a
 * line break, and then that statement's full text.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

import com.calvevik.apps.cnv.common.utils.sql.printing.PrettyUtil;

public class SetClause {
    private SetType setType;
    private SelectStatement selectStatement;


    public SetClause() {
    }

    public void setSetType(SetType type) {
        this.setType=type;
    }

    public void setSelectStatement(SelectStatement stmt) {
        this.selectStatement=stmt;
    }

    /**
     * Both setSetType and setSelectStatement must be called first, because both are dereferenced
     * here.
     */
    public String getPrettyText() {
        String prettyText = setType.getPrettyText()+PrettyUtil.newLine();
        prettyText += selectStatement.getPrettyText();
        return prettyText;
    }

    public SelectStatement getSelectStatement() {
        return selectStatement;
    }
}
