/*
 * Prints the INTO part of an insert: the target expression, an optional alias and an optional
 * bracketed column list, with breaks and bracket spacing taken from the shared PLSQLFormat
 * settings. The target is held as an Object and is cast to PLSQLText when printed and to Visitable
 * when visited, so it must be non-null and implement both interfaces. visitor notifies the
 * context, then visits the target and then each column. Callers such as SqlInsertIntoValuesClause
 * use FormatUtil.hasEndBreak to tell whether this text already ends in a line break.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.dml;

import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlColumn;
import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class SqlInsertIntoClause implements PLSQLText, Visitable {

    protected Object queryTableExpression;
    protected String alias;
    protected ArrayList<SqlColumn> columns = new ArrayList<SqlColumn>();

    public StringBuffer getPLSQLText() {

        StringBuffer code = new StringBuffer();

        UserSetting breakBeforeInto = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_INSERT_INTO);
        UserSetting breakBeforeOpen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_BEFORE_OPENBRACE);
        UserSetting breakBeforeClose = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_BEFORE_CLOSEBRACE);
        UserSetting breakAfterOpen = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_AFTER_OPENBRACE);
        UserSetting breakAfterClose = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_AFTER_CLOSEBRACE);

        // With the break on, the text starts with a newline, which lets callers such as
        // SqlConditionalInsertCase leave out their own separating space.
        if ( breakBeforeInto.booleanValue() ) {
            code.append(FormatUtil.newLine());
            code.append(FormatUtil.formatAndAlignKeyWord("INTO"));
        } else {
            code.append(FormatUtil.formatKeyWord("INTO"));
        }
        code.append(" ");
        // The target is laid out from the column reached after INTO and its space.
        code.append(FormatUtil.indentTextIFL(((PLSQLText)this.queryTableExpression).getPLSQLText(), FormatUtil.getLastLineLength(code)));
        if(this.alias != null) {
            code.append(" ");
            code.append(FormatUtil.formatIdentifier(this.alias));
        }

        // An empty column list prints no brackets at all.
        if ( this.columns.size() > 0 ) {
            UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
            // The SPACE_AROUND_BRACKETS value is expected to be a BracketSpaceSettings, compared
            // below by identity.
            BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting.getValue();

            // The opening bracket goes on its own indented line, takes one outer space for
            // ONE_SPACE_AROUND or ONE_SPACE_OUTSIDE, or otherwise follows directly.
            if ( breakBeforeOpen.booleanValue() ) {
                code.append(FormatUtil.newLine());
                code.append(FormatUtil.indent("("));
            } else if ( ( space == BracketSpaceSettings.ONE_SPACE_AROUND ) ||
                 ( space == BracketSpaceSettings.ONE_SPACE_OUTSIDE )) {
                code.append(" ");
                code.append("(");
            } else {
                code.append("(");
            }

            // After the bracket there is either a break with a fresh indent, or one inner space
            // for ONE_SPACE_AROUND or ONE_SPACE_INSIDE.
            if ( breakAfterOpen.booleanValue() ) {
                code.append(FormatUtil.newLine());
                code.append(FormatUtil.indent(""));
            } else if ( ( space == BracketSpaceSettings.ONE_SPACE_AROUND ) ||
                 ( space == BracketSpaceSettings.ONE_SPACE_INSIDE )) {
                code.append(" ");
            }

            // Columns are laid out from the current column; for example, with ONE_SPACE_AROUND, no
            // breaks, target t and a column list printing as L, the result is INTO t ( L ).
            code.append(FormatUtil.formatColumnsList(this.columns, FormatUtil.getLastLineLength(code)));

            // The hasEndBreak check avoids a second line break when the column list already ends
            // with one.
            if ( breakBeforeClose.booleanValue() && ( !FormatUtil.hasEndBreak(code) )) {
                code.append(FormatUtil.newLine());
            }

            // The inner space before the closing bracket is added only when it would not stand at
            // the start of a line.
            if ( ! FormatUtil.hasEndBreak(code) ) {
                if ( ( space == BracketSpaceSettings.ONE_SPACE_AROUND ) ||
                     ( space == BracketSpaceSettings.ONE_SPACE_INSIDE )) {
                    code.append(" ");
                }
            }
            code.append(")");

            // With this break on, the text ends in a line break, so SqlInsertIntoValuesClause adds
            // no further break or space after it.
            if ( breakAfterClose.booleanValue() ) {
                code.append(FormatUtil.newLine());
            }
        }

        return code;
    }

    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        ((Visitable)this.queryTableExpression).visitor(context);

        for (SqlColumn column : columns) {
            column.visitor(context);
        }
    }

    public void setQueryTableExpression(Object queryTableExpression) {
        this.queryTableExpression = queryTableExpression;
    }

    public Object getQueryTableExpression() {
        return queryTableExpression;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    public void setColumns(ArrayList<SqlColumn> columns) {
        this.columns = columns;
    }

    public ArrayList<SqlColumn> getColumns() {
        return columns;
    }

}
