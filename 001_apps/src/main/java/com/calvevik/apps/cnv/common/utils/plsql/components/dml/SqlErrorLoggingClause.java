/*
 * Prints a LOG ERRORS clause with an optional INTO error table, an optional parenthesised
 * identifier expression, and an optional REJECT LIMIT holding either an expression or UNLIMITED.
 * Each optional part is printed only when it is set, and visitor visits the non-null parts in the
 * same order. Layout comes from FormatUtil and the shared PLSQLFormat settings.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.dml;

import com.calvevik.apps.cnv.common.utils.plsql.components.Table;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlExpression;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlErrorLoggingClause implements PLSQLText, Visitable {

    protected Table errorTable;
    protected SqlExpression identifier;
    protected SqlExpression rejectLimit;
    /**
     * When this is true, UNLIMITED is printed even if rejectLimit is also set, though visitor
     * still visits that expression.
     */
    protected boolean unlimitedRejectLimit = false;

    public void setErrorTable(Table errorTable) {
        this.errorTable = errorTable;
    }

    public Table getErrorTable() {
        return errorTable;
    }

    public void setIdentifier(SqlExpression identifier) {
        this.identifier = identifier;
    }

    public SqlExpression getIdentifier() {
        return identifier;
    }

    public void setRejectLimit(SqlExpression rejectLimit) {
        this.rejectLimit = rejectLimit;
    }

    public SqlExpression getRejectLimit() {
        return rejectLimit;
    }

    public StringBuffer getPLSQLText() {

        StringBuffer code = new StringBuffer();

        code.append(FormatUtil.formatKeyWord("LOG"));
        code.append(" ");
        code.append(FormatUtil.formatKeyWord("ERRORS"));
        if ( errorTable != null ) {

            // Reuses the BREAK_BEFORE_INSERT_INTO setting, so the INTO of the error table breaks
            // and aligns the same way as the INTO of the insert target.
            UserSetting breakBeforeInsert = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_INSERT_INTO);
            if ( breakBeforeInsert.booleanValue()) {
                code.append(FormatUtil.newLine());
                code.append(FormatUtil.formatAndAlignKeyWord("INTO"));
            } else {
                code.append(" ");
                code.append(FormatUtil.formatKeyWord("INTO"));
            }

            code.append(" ");
            code.append(errorTable.getPLSQLText());
        }
        if ( identifier != null ) {
            code.append(" ");
            code.append("(");
            // The identifier is laid out from the column reached after the opening bracket, as
            // measured by getLastLineLength.
            code.append(FormatUtil.indentTextIFL(identifier.getPLSQLText(), FormatUtil.getLastLineLength(code)));
            code.append(")");
        }

        // REJECT LIMIT always starts on a new line, whatever the break settings are. For example,
        // with the INTO break off, error table t, identifier 'x' and limit 10, the output is LOG
        // ERRORS INTO t ('x'), then a line break, then REJECT LIMIT 10, with REJECT aligned by
        // formatAndAlignKeyWord.
        if ( rejectLimit != null || unlimitedRejectLimit ) {
            code.append(FormatUtil.newLine());
            code.append(FormatUtil.formatAndAlignKeyWord("REJECT"));
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("LIMIT"));
            code.append(" ");
            if ( unlimitedRejectLimit ) {
                code.append(FormatUtil.formatKeyWord("UNLIMITED"));
            } else {
                // Reaching this branch means unlimitedRejectLimit is false, so the condition above
                // guarantees that rejectLimit is non-null here.
                code.append(FormatUtil.indentTextIFL(rejectLimit.getPLSQLText(), FormatUtil.getLastLineLength(code)));
            }
        }

        return code;
    }

    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        if ( errorTable != null ) {
            errorTable.visitor(context);
        }
        if ( identifier != null ) {
            this.identifier.visitor(context);
        }
        if ( rejectLimit != null ) {
            this.rejectLimit.visitor(context);
        }
    }

    public void setUnlimitedRejectLimit(boolean unlimitedRejectLimit) {
        this.unlimitedRejectLimit = unlimitedRejectLimit;
    }

    public boolean isUnlimitedRejectLimit() {
        return unlimitedRejectLimit;
    }
}
