/*
 * Models one ELSIF branch of an IF statement: a condition and the statements run when it holds.
 * The text is the ELSIF keyword, the condition, THEN, a line break and the formatted statement
 * list. The visitor notifies this node, then the condition, then each statement in list order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class ElsifStatement implements PLSQLText, Visitable {
    protected PlsqlExpression condition;
    /**
     * Created empty in the constructor so addStatement can be used at once; the condition has no
     * default and must be set before printing or visiting.
     */
    protected ArrayList<Statement> statements;

    public ElsifStatement() {
        this.statements = new ArrayList<Statement>();
    }

    public void setCondition(PlsqlExpression condition) {
        this.condition = condition;
    }

    public PlsqlExpression getCondition() {
        return (this.condition);
    }

    public void setStatements(ArrayList<Statement> statements) {
        this.statements = statements;
    }

    public void addStatement(Statement statement) {
        this.statements.add(statement);
    }

    public ArrayList<Statement> getStatements() {
        return (this.statements);
    }

    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();

        code.append(FormatUtil.formatKeyWord("ELSIF"));
        code.append(" ");
        // The condition text is passed with the length of the ELSIF prefix built so far, so
        // indentTextIFL can place any further lines of a multi-line condition relative to that
        // column.
        code.append(FormatUtil.indentTextIFL(condition.getPLSQLText(), FormatUtil.getLastLineLength(code)));
        code.append(" ");
        code.append(FormatUtil.formatKeyWord("THEN"));
        code.append(FormatUtil.newLine());
        code.append(FormatUtil.formatStatementList(statements));
        return (code);
    }

    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        this.condition.visitor(context);
        for (Statement statement : this.statements) {
            statement.visitor(context);
        }
    }
}
