/*
 * Models a CURSOR expression wrapping a subselect: printing emits the formatted keyword, one space
 * and the subselect's text, and visiting reports this node before the subselect.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Model representation of:
 * CURSOR (*subselect_statement*)
 *
 *
 */
public class SqlCursor implements PLSQLText, Visitable {

    /**
     * Must be set before printing or visiting; both dereference it without a null check.
     */
    protected SqlSubSelect statement;

    public SqlCursor() {

    }

    public void setStatement(SqlSubSelect statement) {
        this.statement=statement;
    }

    public SqlSubSelect getStatement() {
        return statement;
    }

    @Override
    public StringBuffer getPLSQLText() {
        StringBuffer code=new StringBuffer();
        code.append(FormatUtil.formatKeyWord("CURSOR"));
        code.append(" ");
        code.append(statement.getPLSQLText());
        return code;
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        // The parent is notified before its child, so visitors see the cursor first.
        statement.visitor(context);
    }
}
