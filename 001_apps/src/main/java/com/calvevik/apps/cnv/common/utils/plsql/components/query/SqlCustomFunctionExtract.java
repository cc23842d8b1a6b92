package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Model representation of:
 * EXTRACT (variable_name FROM expression)
 *
 *
 */
public class SqlCustomFunctionExtract extends SqlCustomSyntaxFunction {

    protected String variableName;

    protected SqlExpression valueExpression;

    public SqlCustomFunctionExtract() {
        super(FunctionName.EXTRACT);
    }

    @Override
    public StringBuffer getPLSQLText() {
        StringBuffer code=new StringBuffer();
        UserSetting spaceSetting=PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
        // The setting value is cast straight to BracketSpaceSettings, so a value of another type
        // fails here. Any value other than the three ONE_SPACE options adds no spaces at all.
        BracketSpaceSettings space=(BracketSpaceSettings) spaceSetting.getValue();

        code.append(FormatUtil.formatIdentifier("EXTRACT"));

        // OUTSIDE and AROUND add a space after the name and after the closing bracket. INSIDE and
        // AROUND pad just inside the brackets. AROUND therefore adds four spaces in total.
        if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
            code.append(" ");
        }
        code.append("(");
        if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE) {
            code.append(" ");
        }
        // The variable name is formatted as an identifier, not a keyword, the same as the function
        // name.
        code.append(FormatUtil.formatIdentifier(variableName));
        code.append(" ");
        code.append(FormatUtil.formatKeyWord("FROM"));
        code.append(" ");
        // valueExpression must be set before printing. A null value throws a NullPointerException
        // here and in visitor.
        code.append(valueExpression.getPLSQLText());
        if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE) {
            code.append(" ");
        }
        code.append(")");
        // This trailing space becomes part of the node's own text, so callers receive it at the
        // end of the buffer.
        if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
            code.append(" ");
        }
        return code;
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        // Only the value expression is visited. The variable name is a plain string and has no
        // node.
        valueExpression.visitor(context);
    }

    /**
     * Set the variable name
     *
     * @param variableName name of the variable
     */
    public void setVariableName(String variableName) {
        this.variableName=variableName;
    }

    /**
     * Get the variable name
     *
     * @return name of the variable
     */
    public String getVariableName() {
        return variableName;
    }

    /**
     * Set the value expression that will be used to extract the variable value
     *
     * @param valueExpression expression to extract the value from
     */
    public void setValueExpression(SqlExpression valueExpression) {
        this.valueExpression=valueExpression;
    }

    /**
     * Get the expression that will be used to extract the variable value
     *
     * @return expression to extract the value from
     */
    public SqlExpression getValueExpression() {
        return valueExpression;
    }

}
