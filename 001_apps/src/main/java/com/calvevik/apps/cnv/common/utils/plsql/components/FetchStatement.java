/*
 * Models a FETCH from a cursor into target variables. The text is the base statement text, then
 * FETCH and the cursor on one line, then the INTO clause on the next line through indentPLSQL,
 * then a semicolon. The cursor and the INTO clause are both used without null checks, so each must
 * be set before printing or visiting. The visitor notifies this node, then the cursor, then the
 * INTO clause.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class FetchStatement extends Statement {
    protected Cursor cursor;
    protected IntoClause intoClause;

    public FetchStatement() {
        super(Statement.StatementType.CURSOR_FETCH);
    }

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public Cursor getCursor() {
        return (this.cursor);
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
        code.append(FormatUtil.formatKeyWord("FETCH"));
        code.append(" ");
        code.append(this.cursor.getPLSQLText());
        code.append(FormatUtil.newLine());
        code.append(FormatUtil.indentPLSQL(this.intoClause.getPLSQLText()));
        code.append(";");
        return (code);
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        this.cursor.visitor(context);
        this.intoClause.visitor(context);
    }
}
