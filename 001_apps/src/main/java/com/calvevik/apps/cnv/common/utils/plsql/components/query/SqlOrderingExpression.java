/*
 * Models one sort key of an ORDER BY list: an expression, an optional direction and an optional
 * nulls placement, each direction and placement stored as a byte code. Printing emits the
 * expression text and then, for each code that is 1 or 2, a space and the matching keywords;
 * visiting reports this node and then its expression.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Model representation of:
 * expr [ASC | DESC] [NULLS FIRST | NULLS LAST]
 *
 * The order type is 1 for ASC, 2 for DESC and 0 when not given; the nulls order type is 1 for
 * FIRST, 2 for LAST and 0 when not given.
 */
public class SqlOrderingExpression implements PLSQLText, Visitable {

    /**
     * Required: both getPLSQLText and visitor use it without a null check.
     */
    protected SqlExpression expression;
    /**
     * Any value other than 1 or 2, not only the default 0, prints no direction keyword; the same
     * holds for nullsOrderType.
     */
    protected byte orderType;
    protected byte nullsOrderType;

    public void setExpression(SqlExpression expression) {
        this.expression = expression;
    }

    public SqlExpression getExpression() {
        return expression;
    }

    public void setOrderType(byte orderType) {
        this.orderType = orderType;
    }

    public byte getOrderType() {
        return orderType;
    }

    public void setNullsOrderType(byte nullsOrderType) {
        this.nullsOrderType = nullsOrderType;
    }

    public byte getNullsOrderType() {
        return nullsOrderType;
    }

    @Override
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        // For example, orderType 2 and nullsOrderType 1 on a column SAL give SAL DESC NULLS FIRST,
        // with keyword case left to formatKeyWord.
        code.append(expression.getPLSQLText());
        if (orderType == 1) {
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("ASC"));
        } else if (orderType == 2) {
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("DESC"));
        }
        // Checked independently of the direction, so NULLS FIRST or NULLS LAST can follow an
        // expression that has no ASC or DESC.
        if (nullsOrderType == 1) {
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("NULLS"));
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("FIRST"));
        } else if (nullsOrderType == 2) {
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("NULLS"));
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("LAST"));
        }
        return code;
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        expression.visitor(context);
    }
}
