/*
 * Models an EXIT statement with an optional loop label and an optional WHEN condition, rendered as
 * EXIT, the label, WHEN and the condition, then a semicolon; for example, label outer and
 * condition done give EXIT outer WHEN done;. The visitor notifies this node and then the
 * condition; the label is a plain string and is not visited.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class ExitStatement extends Statement {
    protected String labelName;
    protected PlsqlExpression exitCondition;

    public ExitStatement() {
        super(Statement.StatementType.EXIT);
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelName() {
        return (this.labelName);
    }

    public void setExitCondition(PlsqlExpression exitCondition) {
        this.exitCondition = exitCondition;
    }

    public PlsqlExpression getExitCondition() {
        return (this.exitCondition);
    }


    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();

        code.append(super.getPLSQLText());
        code.append(FormatUtil.formatKeyWord("EXIT"));
        if (this.labelName != null) {
            code.append(" ");
            code.append(FormatUtil.formatIdentifier(this.labelName));
        }
        if (this.exitCondition != null) {
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("WHEN"));
            code.append(" ");
            // The condition is given the length of the line built so far, so indentTextIFL can
            // place any further lines of a multi-line condition.
            code.append(FormatUtil.indentTextIFL(this.exitCondition.getPLSQLText(), FormatUtil.getLastLineLength(code)));
        }
        code.append(";");

        return (code);
    }

    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        if (this.exitCondition != null) {
            this.exitCondition.visitor(context);
        }
    }
}
