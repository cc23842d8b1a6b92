/*
 * Models a SQL DELETE statement and renders it line by line: the base statement text, DELETE with
 * an optional hint, a FROM line with the table reference, then the optional WHERE, RETURNING and
 * error logging clauses in that fixed order, and a closing semicolon. The visitor walks the same
 * parts in the same order, notifying this node first. Only the table reference is printed and
 * visited without a null check, so it has to be set before either call.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlDMLTableReference;
import com.calvevik.apps.cnv.common.utils.plsql.components.dml.SqlErrorLoggingClause;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlHint;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlWhereClause;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.HintFormatSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class DeleteStatement extends Statement {

    /**
     * Optional; when set it can still be left out of the printed text, depending on the hint
     * formatting setting, but it is always visited.
     */
    protected SqlHint hint;
    protected SqlDMLTableReference dmlTableReference;
    protected SqlWhereClause whereClause;
    protected StaticReturnClause returningClause;
    protected SqlErrorLoggingClause errorLoggingClause;

    public DeleteStatement() {
        super(Statement.StatementType.SQL_DELETE);
    }

    public void setReturningClause(StaticReturnClause returningClause) {
        this.returningClause = returningClause;
    }

    public StaticReturnClause getReturningClause() {
        return (this.returningClause);
    }

    public void setWhereClause(SqlWhereClause whereClause) {
        this.whereClause = whereClause;
    }

    public SqlWhereClause getWhereClause() {
        return (this.whereClause);
    }

    @Override
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();

        // Text produced by the base Statement goes first, ahead of the DELETE keyword.
        code.append(super.getPLSQLText());
        code.append(FormatUtil.formatAndAlignKeyWord("DELETE"));
        if (this.hint != null) {
            UserSetting reformatHint = PLSQLFormat.getInstance().getSetting(Setting.SQL_HINT_FORMATTING);
            // Only the REMOVE setting drops the hint; any other value prints it after a space on
            // the DELETE line, so a visitor can still see a hint that the printed text omits.
            if (reformatHint.getValue() != HintFormatSettings.REMOVE) {
                code.append(" ");
                code.append(this.hint.getPLSQLText());
            }
        }
        // FROM always starts a line of its own, whether or not a hint was printed.
        code.append(FormatUtil.newLine());
        code.append(FormatUtil.formatAndAlignKeyWord("FROM"));
        code.append(" ");
        code.append(this.dmlTableReference.getPLSQLText());
        if (this.whereClause != null) {
            // A clause's text can already end in a line break; this check adds one only when it is
            // missing, so each following clause starts on a new line without an extra blank line.
            // The same check guards the RETURNING and error logging clauses below.
            if (!FormatUtil.hasEndBreak(code)) {
                code.append(FormatUtil.newLine());
            }
            code.append(this.whereClause.getPLSQLText());
        }
        if (this.returningClause != null) {
            if (!FormatUtil.hasEndBreak(code)) {
                code.append(FormatUtil.newLine());
            }
            code.append(this.returningClause.getPLSQLText());
        }
        if (this.errorLoggingClause != null) {
            if (!FormatUtil.hasEndBreak(code)) {
                code.append(FormatUtil.newLine());
            }
            code.append(this.errorLoggingClause.getPLSQLText());
        }
        // The semicolon is appended directly after the last clause printed, with no line break
        // before it.
        code.append(";");

        return (code);
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        if (this.hint != null) {
            this.hint.visitor(context);
        }
        this.dmlTableReference.visitor(context);
        if (this.whereClause != null) {
            this.whereClause.visitor(context);
        }
        if (this.returningClause != null) {
            this.returningClause.visitor(context);
        }
        if (this.errorLoggingClause != null) {
            this.errorLoggingClause.visitor(context);
        }
    }

    public void setHint(SqlHint hint) {
        this.hint = hint;
    }

    public SqlHint getHint() {
        return (this.hint);
    }

    public void setDmlTableReference(SqlDMLTableReference dmlTableReference) {
        this.dmlTableReference = dmlTableReference;
    }

    public SqlDMLTableReference getDmlTableReference() {
        return (this.dmlTableReference);
    }

    public void setErrorLoggingClause(SqlErrorLoggingClause errorLoggingClause) {
        this.errorLoggingClause = errorLoggingClause;
    }

    public SqlErrorLoggingClause getErrorLoggingClause() {
        return (this.errorLoggingClause);
    }


}
