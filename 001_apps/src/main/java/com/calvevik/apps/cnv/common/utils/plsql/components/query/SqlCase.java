/*
 * Models a SQL CASE expression and renders it as text. If a subject expression is set it is
 * printed after CASE (simple form). The searched options and then the simple options follow, each
 * rendering its own WHEN text. An optional ELSE and the closing END come last. Four format
 * settings control the breaks before WHEN, ELSE and END and the indentation of ELSE. visitor walks
 * the same parts in the same order as the printer, skipping the optional parts that are null.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class SqlCase implements PLSQLText, Visitable {

    public SqlCase() {
        super();
    }

    /**
     * When null, nothing follows CASE except the options, which gives the searched form.
     */
    protected SqlExpression simpleCaseExpression;
    /**
     * Both option lists are always printed, searched options first. Nothing here stops both lists
     * from being non-empty at the same time.
     */
    protected ArrayList<SqlSearchedCaseOption> searchedOptions = new ArrayList<SqlSearchedCaseOption>();
    protected ArrayList<SqlSimpleCaseOption> simpleOptions = new ArrayList<SqlSimpleCaseOption>();
    protected SqlExpression elseExpression;

    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        UserSetting temp;
        boolean breakBeforeWhen = false, breakBeforeElse = false, indentElse = false, breakBeforeEnd = false;

        temp = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_CASE_WHEN);
        breakBeforeWhen = temp.booleanValue();

        code.append(FormatUtil.formatKeyWord("CASE"));
        if (simpleCaseExpression != null) {
            code.append(" ");
            code.append(simpleCaseExpression.getPLSQLText());
        }
        // When BREAK_BEFORE_CASE_WHEN is on, no space is added after CASE or between options, and
        // each option's text is appended exactly as it renders itself.
        if (!breakBeforeWhen) {
            code.append(" ");
        }

        boolean first = true;
        for (SqlSearchedCaseOption option : searchedOptions) {
            // The first flag makes the space a separator between options, so no space is added
            // before the first option of each list.
            if (!first && !breakBeforeWhen) {
                code.append(" ");
            }
            code.append(option.getPLSQLText());
            first = false;
        }

        // The flag is reset, so the first simple option gets no leading space even when searched
        // options came before it.
        first = true;
        for (SqlSimpleCaseOption option : simpleOptions) {
            if (!first && !breakBeforeWhen) {
                code.append(" ");
            }
            code.append(option.getPLSQLText());
            first = false;
        }

        // The ELSE settings are read only when an else expression exists. With none, the text goes
        // straight to END.
        if (elseExpression != null) {
            temp = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_CASE_ELSE);
            breakBeforeElse = temp.booleanValue();

            temp = PLSQLFormat.getInstance().getSetting(Setting.INDENT_CASE_ELSE);
            indentElse = temp.booleanValue();

            if (breakBeforeElse) {
                code.append(FormatUtil.newLine());

                String text = FormatUtil.formatAndAlignKeyWord("ELSE");

                // INDENT_CASE_ELSE matters only in the broken layout. In the inline layout ELSE
                // always follows a single space.
                if (indentElse) {
                    code.append(FormatUtil.indent(text));
                } else {
                    code.append(text);
                }
            } else {
                code.append(" ");
                code.append(FormatUtil.formatKeyWord("ELSE"));
            }

            code.append(" ");
            // The current last-line length is passed as the indent width, so a multi-line else
            // expression is placed relative to the column after "ELSE ".
            code.append(FormatUtil.indentTextIFL(elseExpression.getPLSQLText(), FormatUtil.getLastLineLength(code)));
        }

        temp = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_CASE_END);
        breakBeforeEnd = temp.booleanValue();

        // If the text already ends in a line break, END is appended directly, so there is neither
        // a double break nor a stray leading space. Otherwise BREAK_BEFORE_CASE_END chooses
        // between a newline and a space.
        if (!FormatUtil.hasEndBreak(code)) {
            if (breakBeforeEnd) {
                code.append(FormatUtil.newLine());
            } else {
                code.append(" ");
            }
        }

        code.append(FormatUtil.formatKeyWord("END"));

        return code;
    }

    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        if (simpleCaseExpression != null) {
            simpleCaseExpression.visitor(context);
        }
        for (SqlSearchedCaseOption option : searchedOptions) {
            option.visitor(context);
        }
        for (SqlSimpleCaseOption option : simpleOptions) {
            option.visitor(context);
        }
        if (elseExpression != null) {
            elseExpression.visitor(context);
        }
    }


    public void setSimpleCaseExpression(SqlExpression simpleCaseExpression) {
        this.simpleCaseExpression = simpleCaseExpression;
    }

    public SqlExpression getSimpleCaseExpression() {
        return simpleCaseExpression;
    }

    public void setSearchedOptions(ArrayList<SqlSearchedCaseOption> searchedOptions) {
        this.searchedOptions = searchedOptions;
    }

    public ArrayList<SqlSearchedCaseOption> getSearchedOptions() {
        return searchedOptions;
    }

    public void setSimpleOptions(ArrayList<SqlSimpleCaseOption> simpleOptions) {
        this.simpleOptions = simpleOptions;
    }

    public ArrayList<SqlSimpleCaseOption> getSimpleOptions() {
        return simpleOptions;
    }

    public void setElseExpression(SqlExpression elseExpression) {
        this.elseExpression = elseExpression;
    }

    public SqlExpression getElseExpression() {
        return elseExpression;
    }

}
