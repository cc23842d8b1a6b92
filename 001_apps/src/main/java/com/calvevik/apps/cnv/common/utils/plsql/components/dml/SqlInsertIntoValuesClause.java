/*
 * Joins one insert target from an INTO clause, an optional VALUES clause and an optional error
 * logging clause. getPLSQLText uses FormatUtil.hasEndBreak after each part so that it never adds a
 * second line break, or a stray space at the start of a line, when the previous part already ended
 * with a break. visitor visits the same parts in printing order and skips those that are null.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.dml;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlInsertIntoValuesClause implements PLSQLText, Visitable {

    /**
     * Must be set; both getPLSQLText and visitor dereference it without a null check.
     */
    protected SqlInsertIntoClause insertIntoClause;
    protected SqlValuesClause valuesClause;
    protected SqlErrorLoggingClause errorLoggingClause;

    public void setInsertIntoClause(SqlInsertIntoClause insertIntoClause) {
        this.insertIntoClause = insertIntoClause;
    }

    public SqlInsertIntoClause getInsertIntoClause() {
        return insertIntoClause;
    }

    public void setValuesClause(SqlValuesClause valuesClause) {
        this.valuesClause = valuesClause;
    }

    public SqlValuesClause getValuesClause() {
        return valuesClause;
    }

    public void setErrorLoggingClause(SqlErrorLoggingClause errorLoggingClause) {
        this.errorLoggingClause = errorLoggingClause;
    }

    public SqlErrorLoggingClause getErrorLoggingClause() {
        return errorLoggingClause;
    }

    public StringBuffer getPLSQLText() {

        StringBuffer code = new StringBuffer();

        code.append(this.insertIntoClause.getPLSQLText());

        if ( this.valuesClause != null ) {
            UserSetting breakBeforeValues = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_INSERT_VALUES);

            // The break is only added when the INTO text does not already end with one, for
            // example from BREAK_LIST_AFTER_CLOSEBRACE.
            if ( breakBeforeValues.booleanValue() && ( !FormatUtil.hasEndBreak(code) )) {
                code.append(FormatUtil.newLine());
            }

            // At the start of a line the VALUES text is appended as it is; otherwise it follows a
            // space and is laid out from the column where it begins.
            if ( FormatUtil.hasEndBreak(code) ) {
                code.append(valuesClause.getPLSQLText());
            } else {
                code.append(" ");
                code.append(FormatUtil.indentTextIFL(valuesClause.getPLSQLText(), FormatUtil.getLastLineLength(code)));
            }
        }

        // The error logging clause always starts on a new line, added here unless the text already
        // ends with one.
        if ( this.errorLoggingClause != null ) {
            if ( ! FormatUtil.hasEndBreak(code) ) {
                code.append(FormatUtil.newLine());
            }
            code.append(errorLoggingClause.getPLSQLText());
        }

        return code;
    }

    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        this.insertIntoClause.visitor(context);

        if ( valuesClause != null ) {
            this.valuesClause.visitor(context);
        }

        if ( errorLoggingClause != null ) {
            errorLoggingClause.visitor(context);
        }
    }

}
