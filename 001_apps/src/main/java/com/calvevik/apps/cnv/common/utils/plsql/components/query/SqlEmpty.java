/*
 * Models the IS [NOT] EMPTY test on one expression, printing the expression, then IS, an optional
 * NOT and EMPTY, each keyword formatted and separated by single spaces; visiting reports this node
 * before the expression.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Model representation of:
 * SqlEmpty:
 * expression IS (NOT) EMPTY
 *
 *
 */
public class SqlEmpty implements PLSQLText, Visitable {

    protected SqlExpression expression;
    /**
     * When true, NOT is inserted between IS and EMPTY; it defaults to false, giving the plain IS
     * EMPTY form.
     */
    protected boolean inverted;

    public SqlEmpty() {

    }

    public void setExpression(SqlExpression expression) {
        this.expression=expression;
    }

    public SqlExpression getExpression() {
        return expression;
    }

    public void setInverted(boolean inverted) {
        this.inverted=inverted;
    }

    public boolean isInverted() {
        return inverted;
    }

    @Override
    public StringBuffer getPLSQLText() {
        StringBuffer code=new StringBuffer();
        // The expression must be set first; it is dereferenced without a null check here and in
        // visitor.
        code.append(expression.getPLSQLText());
        code.append(" ");
        code.append(FormatUtil.formatKeyWord("IS"));
        code.append(" ");
        if(inverted) {
            code.append(FormatUtil.formatKeyWord("NOT"));
            code.append(" ");
        }
        code.append(FormatUtil.formatKeyWord("EMPTY"));
        return code;
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        expression.visitor(context);
    }
}
