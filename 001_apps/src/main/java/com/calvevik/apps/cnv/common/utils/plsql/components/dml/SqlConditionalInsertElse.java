/*
 * Renders the ELSE branch of a conditional insert: the ELSE keyword followed by each owned insert
 * clause. getPLSQLText reads the ELSE break and indent settings from the shared PLSQLFormat
 * instance; the line break itself is written by SqlConditionalInsertClause, so this class only
 * supplies the indentation. visitor notifies the context, then visits each clause in list order.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.dml;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class SqlConditionalInsertElse implements PLSQLText, Visitable {
    /**
     * Starts empty; an ELSE with no clauses prints just the keyword.
     */
    protected ArrayList<SqlInsertIntoValuesClause> insertIntoValuesClause = new ArrayList<SqlInsertIntoValuesClause>();

    public void setInsertIntoValuesClause(ArrayList<SqlInsertIntoValuesClause> conditionalInsertIntoClause) {
        this.insertIntoValuesClause = conditionalInsertIntoClause;
    }

    public ArrayList<SqlInsertIntoValuesClause> getInsertIntoValuesClause() {
        return insertIntoValuesClause;
    }

    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();

        UserSetting breakBeforeElse = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_INSERT_CONDITION_ELSE);
        UserSetting indentElse = PLSQLFormat.getInstance().getSetting(Setting.INDENT_INSERT_CONDITION_ELSE);

        // On a new line, ELSE always gets one indent level, and a second one when INDENT_INSERT_CONDITION_ELSE
        // is on.
        if ( breakBeforeElse.booleanValue() ) {
            String text = FormatUtil.indent(FormatUtil.formatKeyWord("ELSE"));
            if ( indentElse.booleanValue() ) {
                code.append(FormatUtil.indent(text));
            } else {
                code.append(text);
            }
        } else {
            // Inline form: the keyword stays on the current line, and the separating space is
            // added by the caller.
            code.append(FormatUtil.formatKeyWord("ELSE"));
        }

        // Clauses are always joined by single spaces; a clause may still begin on its own line
        // when BREAK_BEFORE_INSERT_INTO makes SqlInsertIntoClause open with a newline.
        for ( SqlInsertIntoValuesClause clause : this.insertIntoValuesClause ) {
            code.append(" ");
            code.append(clause.getPLSQLText());
        }

        return code;
    }

    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        for (SqlInsertIntoValuesClause clause : this.insertIntoValuesClause) {
            clause.visitor(context);
        }
    }

}
