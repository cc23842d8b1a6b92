package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Model representation of:
 * FIRST_VALUE (value_expression [ IGNORE NULLS ]) [analytic_clause]
 *
 *
 */
public class SqlCustomFunctionFirstValue extends SqlCustomSyntaxFunction {

    /**
     * The analytic clause is optional. When null, it is left out of both the text and the visit.
     */
    protected SqlAnalyticClause analyticClause;

    /**
     * Expression whose first value is returned
     */
    protected SqlExpression valueExpression;

    /**
     * Option to ignore null values
     */
    protected boolean ignoreNulls=false;

    public SqlCustomFunctionFirstValue() {
        super(FunctionName.FIRST_VALUE);
    }

    @Override
    public StringBuffer getPLSQLText() {
        StringBuffer code=new StringBuffer();
        UserSetting spaceSetting=PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
        BracketSpaceSettings space=(BracketSpaceSettings) spaceSetting.getValue();

        code.append(FormatUtil.formatIdentifier("FIRST_VALUE"));

        if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
            code.append(" ");
        }
        code.append("(");
        if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE) {
            code.append(" ");
        }
        // The last-line length is read after the name, the bracket and any inner space. For
        // example, it is 14 for "FIRST_VALUE ( " under ONE_SPACE_AROUND.
        code.append(FormatUtil.indentTextIFL(valueExpression.getPLSQLText(),FormatUtil.getLastLineLength(code)));

        // IGNORE NULLS goes inside the brackets, after the value expression, as the grammar
        // requires.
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

        // Only OUTSIDE and AROUND put a space between ")" and the analytic clause. Under the other
        // settings, the clause is appended directly after the bracket.
        if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
            code.append(" ");
        }

        if(analyticClause!=null) {
            // The indent width is measured after the closing bracket and any trailing space.
            code.append(FormatUtil.indentTextIFL(analyticClause.getPLSQLText(),FormatUtil.getLastLineLength(code)));
        }

        return code;
    }

    @Override
    public void visitor(VisitorContext context) {
        // The visit order is this node, then the value expression, then the analytic clause if
        // present. valueExpression must not be null.
        context.notifyVisit(this);
        valueExpression.visitor(context);
        if(analyticClause!=null) {
            analyticClause.visitor(context);
        }
    }

    /**
     * Set the expression whose first value is returned
     *
     * @param valueExpression value expression
     */
    public void setValueExpression(SqlExpression valueExpression) {
        this.valueExpression=valueExpression;
    }

    /**
     * Get the expression whose first value is returned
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
