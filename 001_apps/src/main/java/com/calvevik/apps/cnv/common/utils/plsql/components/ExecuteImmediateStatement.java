/*
 * Models an EXECUTE IMMEDIATE statement: a dynamic SQL expression plus optional INTO, USING and
 * dynamic RETURNING clauses. The text is the base statement text, the EXECUTE IMMEDIATE keywords,
 * the expression on the next line, each clause that is present on its own line in that order, and
 * a closing semicolon. The visitor notifies this node, then the expression, then the clauses in
 * the same order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class ExecuteImmediateStatement extends Statement {
    /**
     * Required, because printing and visiting use it without a null check; the three clauses are
     * optional and are skipped when null.
     */
    protected PlsqlExpression expression;
    protected IntoClause intoClause;
    protected UsingClause usingClause;
    protected DynamicReturnClause dynamicReturnClause;

    public ExecuteImmediateStatement() {
        super(Statement.StatementType.EXECUTE_IMMEDIATE);
    }

    public void setExpression(PlsqlExpression expression) {
        this.expression = expression;
    }

    public PlsqlExpression getExpression() {
        return (this.expression);
    }

    public void setIntoClause(IntoClause intoClause) {
        this.intoClause = intoClause;
    }

    public IntoClause getIntoClause() {
        return (this.intoClause);
    }

    @Override
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        code.append(super.getPLSQLText());
        code.append(FormatUtil.formatKeyWord("EXECUTE"));
        code.append(" ");
        code.append(FormatUtil.formatKeyWord("IMMEDIATE"));
        code.append(" ");
        code.append(FormatUtil.newLine());
        // The expression always starts on a fresh line after the keywords and is passed through
        // indentPLSQL.
        code.append(FormatUtil.indentPLSQL(this.expression.getPLSQLText()));
        // Each optional clause starts a line of its own. With INTO and USING set, the text runs
        // keywords, expression, INTO line, USING line, and then the semicolon right after the last
        // clause.
        if (this.intoClause != null) {
            code.append(FormatUtil.newLine());
            code.append(this.intoClause.getPLSQLText());
        }
        if (this.usingClause != null) {
            code.append(FormatUtil.newLine());
            code.append(this.usingClause.getPLSQLText());
        }
        if (this.dynamicReturnClause != null) {
            code.append(FormatUtil.newLine());
            code.append(this.dynamicReturnClause.getPLSQLText());
        }
        code.append(";");
        return (code);
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        this.expression.visitor(context);
        if (this.intoClause != null) {
            this.intoClause.visitor(context);
        }
        if (this.usingClause != null) {
            this.usingClause.visitor(context);
        }
        if (this.dynamicReturnClause != null) {
            this.dynamicReturnClause.visitor(context);
        }
    }

    public void setUsingClause(UsingClause usingClause) {
        this.usingClause = usingClause;
    }

    public UsingClause getUsingClause() {
        return (this.usingClause);
    }

    public void setDynamicReturnClause(DynamicReturnClause dynamicReturnClause) {
        this.dynamicReturnClause = dynamicReturnClause;
    }

    public DynamicReturnClause getDynamicReturnClause() {
        return (this.dynamicReturnClause);
    }
}
