/*
 * Builds the body of a conditional multi-table insert: the ALL or FIRST keyword, each WHEN case in
 * list order, then an optional ELSE branch. getPLSQLText and visitor walk the parts in the same
 * order and both skip the ELSE part when it is null. Layout within each part is left to
 * SqlConditionalInsertCase and SqlConditionalInsertElse, which read the same shared format
 * settings.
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

public class SqlConditionalInsertClause implements PLSQLText, Visitable {

    /**
     * false prints FIRST and true prints ALL; the default is FIRST.
     */
    protected boolean all = false;
    protected ArrayList<SqlConditionalInsertCase> conditionalInserts = new ArrayList<SqlConditionalInsertCase>();
    /**
     * Null means the statement has no ELSE branch.
     */
    protected SqlConditionalInsertElse conditionalElseInserts;

    public void setAll(boolean all) {
        this.all = all;
    }

    public boolean isAll() {
        return all;
    }

    public void setConditionalInserts(ArrayList<SqlConditionalInsertCase> conditionalInserts) {
        this.conditionalInserts = conditionalInserts;
    }

    public ArrayList<SqlConditionalInsertCase> getConditionalInserts() {
        return conditionalInserts;
    }

    public void setConditionalElseInserts(SqlConditionalInsertElse conditionalElseInserts) {
        this.conditionalElseInserts = conditionalElseInserts;
    }

    public SqlConditionalInsertElse getConditionalElseInserts() {
        return conditionalElseInserts;
    }

    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();

        code.append(FormatUtil.formatKeyWord(this.all ? "ALL" : "FIRST"));

        // Each case is preceded by one space, even when the case's own text begins with a newline
        // because BREAK_BEFORE_INSERT_CONDITION_WHEN is on.
        for ( SqlConditionalInsertCase insertCase : conditionalInserts ) {
            code.append(" ");
            code.append(insertCase.getPLSQLText());
        }

        if ( conditionalElseInserts != null ) {
            UserSetting breakBeforeElse = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_INSERT_CONDITION_ELSE);

            // The ELSE part reads the same BREAK_BEFORE_INSERT_CONDITION_ELSE setting, so the break here and
            // its indentation there switch together.
            if ( breakBeforeElse.booleanValue() ) {
                code.append(FormatUtil.newLine());
                code.append(conditionalElseInserts.getPLSQLText());
            } else {
                code.append(" ");
                code.append(conditionalElseInserts.getPLSQLText());
            }
        }

        return code;
    }

    /**
     * Notifies the context of this node before any child, then visits the cases and the optional
     * ELSE part in printing order.
     */
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        for (SqlConditionalInsertCase insertCase : conditionalInserts) {
            insertCase.visitor(context);
        }
        if ( conditionalElseInserts != null ) {
            conditionalElseInserts.visitor(context);
        }
    }

}
