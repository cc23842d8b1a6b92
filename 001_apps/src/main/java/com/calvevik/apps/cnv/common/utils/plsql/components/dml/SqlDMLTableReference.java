/*
 * Prints the target table reference of a DML statement: the query table expression, wrapped in
 * ONLY(...) when viewOnly is set, followed by an optional alias. The expression is held as an
 * Object and is cast to PLSQLText when printed and to Visitable when visited, so it must be
 * non-null and implement both interfaces.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.dml;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlDMLTableReference implements PLSQLText, Visitable {

    protected Object queryTableExpression;
    protected String alias;
    protected boolean viewOnly = false;

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    public StringBuffer getPLSQLText() {

        StringBuffer code = new StringBuffer();

        // With viewOnly set, an expression printing as emp, and alias e, the text is ONLY(emp) e,
        // before keyword and identifier formatting.
        if ( viewOnly ) {
            code.append(FormatUtil.formatKeyWord("ONLY"));
            code.append("(");
            code.append(((PLSQLText)this.queryTableExpression).getPLSQLText());
            code.append(")");
        } else {
            code.append(((PLSQLText)this.queryTableExpression).getPLSQLText());
        }
        // A null alias prints nothing, not even the separating space.
        if(this.alias != null) {
            code.append(" ");
            code.append(FormatUtil.formatIdentifier(this.alias));
        }

        return code;
    }

    /**
     * Only the expression is visited; the alias is a plain string and has no node of its own.
     */
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        ((Visitable)this.queryTableExpression).visitor(context);
    }

    public void setViewOnly(boolean viewOnly) {
        this.viewOnly = viewOnly;
    }

    public boolean isViewOnly() {
        return viewOnly;
    }

    public void setQueryTableExpression(Object queryTableExpression) {
        this.queryTableExpression = queryTableExpression;
    }

    public Object getQueryTableExpression() {
        return queryTableExpression;
    }

}
