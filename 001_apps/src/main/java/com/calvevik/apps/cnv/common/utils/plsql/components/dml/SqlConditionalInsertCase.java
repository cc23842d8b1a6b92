/*
 * Renders one WHEN condition THEN branch of a conditional insert as text, and walks the same
 * children for a visitor. getPLSQLText reads its layout switches from the shared PLSQLFormat
 * instance, prints the condition, then appends the text of each owned SqlInsertIntoValuesClause.
 * visitor notifies the context of this node first, then descends into the condition and then each
 * clause in list order. The condition must be set before either method runs, since both
 * dereference it.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.dml;

import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlCondition;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class SqlConditionalInsertCase implements PLSQLText, Visitable {
    protected SqlCondition condition;
    /**
     * Starts empty, so a case with no clauses prints nothing after the THEN keyword.
     */
    protected ArrayList<SqlInsertIntoValuesClause> insertIntoValuesClause = new ArrayList<SqlInsertIntoValuesClause>();

    public void setCondition(SqlCondition condition) {
        this.condition = condition;
    }

    public SqlCondition getCondition() {
        return condition;
    }

    public void setInsertIntoValuesClause(ArrayList<SqlInsertIntoValuesClause> conditionalInsertIntoClause) {
        this.insertIntoValuesClause = conditionalInsertIntoClause;
    }

    public ArrayList<SqlInsertIntoValuesClause> getInsertIntoValuesClause() {
        return insertIntoValuesClause;
    }

    public StringBuffer getPLSQLText() {

        StringBuffer code = new StringBuffer();

        UserSetting breakBeforeWhen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_INSERT_CONDITION_WHEN);
        UserSetting breakBeforeThen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_INSERT_CONDITION_THEN);
        UserSetting indentThen = PLSQLFormat.getInstance().getSetting(Setting.INDENT_INSERT_CONDITION_THEN);

        // The enclosing SqlConditionalInsertClause has already appended a space before this text,
        // so with the break on, that space ends the previous line and WHEN starts the next.
        if ( breakBeforeWhen.booleanValue() ) {
            code.append(FormatUtil.newLine());
            code.append(FormatUtil.formatAndAlignKeyWord("WHEN"));
        } else {
            code.append(FormatUtil.formatKeyWord("WHEN"));
        }
        code.append(" ");

        code.append(this.condition.getPLSQLText());

        // In the broken layout the THEN block is built in its own buffer so that it can be
        // indented as a whole when INDENT_INSERT_CONDITION_THEN is on.
        if ( breakBeforeThen.booleanValue() ) {
            code.append(FormatUtil.newLine());

            StringBuffer text = new StringBuffer();
            text.append(FormatUtil.formatAndAlignKeyWord("THEN"));

            UserSetting breakBeforeInto = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_INSERT_INTO);
            boolean first = true;
            for ( SqlInsertIntoValuesClause clause : this.insertIntoValuesClause) {
                // When BREAK_BEFORE_INSERT_INTO is on, SqlInsertIntoClause starts its text with a
                // newline itself, so a separating space is only needed when that setting is off.
                if ( !breakBeforeInto.booleanValue()) {
                    text.append(" ");
                }

                // The clause text is handed to indentTextIFL together with the length of the
                // buffer's current last line, so its layout is computed from the column where it
                // starts after THEN or after the previous clause.
                text.append(FormatUtil.indentTextIFL(clause.getPLSQLText(), FormatUtil.getLastLineLength(text)));
                first = false;
            }

            if ( indentThen.booleanValue()) {
                code.append(FormatUtil.indent(text));
            } else {
                code.append(text);
            }
        } else {
            // Single-line form: THEN and every clause follow on one space each, with no per-clause
            // alignment.
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("THEN"));

            for ( SqlInsertIntoValuesClause clause : this.insertIntoValuesClause) {
                code.append(" ");
                code.append(clause.getPLSQLText());
            }
        }

        return code;
    }

    /**
     * The visiting order of condition, then clauses, matches the order in which getPLSQLText
     * prints them.
     */
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);

        this.condition.visitor(context);

        for (SqlInsertIntoValuesClause clause : this.insertIntoValuesClause) {
            clause.visitor(context);
        }
    }

}
