/*
 * Renders the RETURNING clause of dynamic SQL as the RETURNING keyword followed by the text of its
 * INTO clause, and lets a visitor see this node before that INTO clause.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class DynamicReturnClause implements PLSQLText, Visitable {
    /**
     * Has no default; it must be set before getPLSQLText or visitor, because both use it without a
     * null check.
     */
    protected IntoClause intoClause;

    @Override
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        code.append(FormatUtil.formatKeyWord("RETURNING"));
        code.append(" ");
        code.append(this.intoClause.getPLSQLText());
        return (code);
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        this.intoClause.visitor(context);
    }

    public void setIntoClause(IntoClause intoClause) {
        this.intoClause = intoClause;
    }

    public IntoClause getIntoClause() {
        return (this.intoClause);
    }
}
