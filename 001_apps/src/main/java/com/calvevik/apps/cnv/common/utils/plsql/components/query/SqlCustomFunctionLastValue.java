package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Model representation of:
 * LAST_VALUE (value_expression [ IGNORE NULLS ]) [analytic_clause]
 *
 *
 */
public class SqlCustomFunctionLastValue extends SqlCustomSyntaxFunction {

    protected SqlAnalyticClause analyticClause;

    /**
     * Expression whose last value is returned
     */
    protected SqlExpression valueExpression;

    /**
     * Option to ignore null values
     */
    protected boolean ignoreNulls=false;

    public SqlCustomFunctionLastValue() {
        super(FunctionName.LAST_VALUE);
    }

    @Override
    public StringBuffer getPLSQLText() {
        StringBuffer code=new StringBuffer();
        UserSetting spaceSetting=PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
        BracketSpaceSettings space=(BracketSpaceSettings) spaceSetting.getValue();

        code.append(FormatUtil.formatIdentifier("LAST_VALUE"));

        if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
            code.append(" ");
        }
        code.append("(");
        if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE) {
            code.append(" ");
        }
        // The last-line length is taken after the name, the bracket and any inner space. For
        // example, it is 13 for "LAST_VALUE ( " under ONE_SPACE_AROUND.
        code.append(FormatUtil.indentTextIFL(valueExpression.getPLSQLText(),FormatUtil.getLastLineLength(code)));

        // IGNORE NULLS stays inside the brackets, after the value expression.
        if(ignoreNulls) {
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("IGNORE"));
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("NULLS"));
        }

        if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE) {
            code.append(" ");
        }
        code.append(")");

        // Without OUTSIDE or AROUND, no space separates ")" from the analytic clause that follows.
        if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
            code.append(" ");
        }

        if(analyticClause!=null) {
            // The clause's indent width counts everything printed so far, including the closing
            // bracket.
            code.append(FormatUtil.indentTextIFL(analyticClause.getPLSQLText(),FormatUtil.getLastLineLength(code)));
        }

        return code;
    }

    @Override
    public void visitor(VisitorContext context) {
        // This node is visited first, then the value expression, then the optional analytic
        // clause. A null valueExpression throws a NullPointerException.
        context.notifyVisit(this);
        valueExpression.visitor(context);
        if(analyticClause!=null) {
            analyticClause.visitor(context);
        }
    }

    /**
     * Set the expression whose last value is returned
     *
     * @param valueExpression value expression
     */
    public void setValueExpression(SqlExpression valueExpression) {
        this.valueExpression=valueExpression;
    }

    /**
     * Get the expression whose last value is returned
     *
     * @return value expression
     */
    public SqlExpression getValueExpression() {
        return valueExpression;
    }

    public void setAnalyticClause(SqlAnalyticClause analyticClause) {
        this.analyticClause=analyticClause;
    }

    public SqlAnalyticClause getAnalyticClause() {
        return analyticClause;
    }

    /**
     * Control whether null values will be ignored or not
     *
     * @param ignoreNulls indicator for ignoring null
     */
    public void setIgnoreNulls(boolean ignoreNulls) {
        this.ignoreNulls=ignoreNulls;
    }

    /**
     * Get whether null values will be ignored or not
     *
     * @return indicator for ignoring null
     */
    public boolean isIgnoreNulls() {
        return ignoreNulls;
    }

}
