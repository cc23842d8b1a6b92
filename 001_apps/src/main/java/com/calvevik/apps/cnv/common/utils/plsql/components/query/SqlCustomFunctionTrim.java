package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Model representation of:
 * TRIM ([[LEADING | TRAILING | BOTH] trim_expression FROM] expression)
 *
 *
 */
public class SqlCustomFunctionTrim extends SqlCustomSyntaxFunction {

    /**
     * Where to trim from within the given expression
     */
    protected TrimType trimType;

    /**
     * Text to trim within the given expression
     */
    protected SqlExpression trimExpression;

    /**
     * The expressions on which the trim is to be performed
     */
    protected SqlExpression valueExpression;

    public SqlCustomFunctionTrim() {
        super(FunctionName.TRIM);
    }

    @Override
    public StringBuffer getPLSQLText() {
        StringBuffer code=new StringBuffer();
        UserSetting spaceSetting=PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
        BracketSpaceSettings space=(BracketSpaceSettings) spaceSetting.getValue();

        code.append(FormatUtil.formatIdentifier("TRIM"));

        if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
            code.append(" ");
        }
        code.append("(");
        if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE) {
            code.append(" ");
        }

        // A null trimType omits both the keyword and its following space. The default branch is
        // not reached by the three current constants, and a new constant would print only the
        // space.
        if(trimType!=null) {
            switch(trimType) {
                case LEADING:
                    code.append(FormatUtil.formatKeyWord("LEADING"));
                    break;
                case TRAILING:
                    code.append(FormatUtil.formatKeyWord("TRAILING"));
                    break;
                case BOTH:
                    code.append(FormatUtil.formatKeyWord("BOTH"));
                    break;
                default:
                    break;
            }
            code.append(" ");
        }

        // The trim expression is optional. When it is present, it sits between the trim type and
        // FROM, for example TRIM(LEADING 'x' FROM s) up to keyword case.
        if(trimExpression!=null) {
            code.append(trimExpression.getPLSQLText());
            code.append(" ");
        }

        if(trimType!=null || trimExpression!=null) {
            code.append(FormatUtil.formatKeyWord("FROM"));
            code.append(" ");
        }

        // valueExpression must be set before printing, because a null value throws a
        // NullPointerException here. Only visitor checks it for null.
        code.append(valueExpression.getPLSQLText());

        if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE) {
            code.append(" ");
        }
        code.append(")");
        if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
            code.append(" ");
        }
        return code;
    }

    @Override
    public void visitor(VisitorContext context) {
        // Children are visited in text order, the trim expression before the value expression, and
        // each is skipped when null.
        context.notifyVisit(this);
        if(trimExpression!=null) {
            trimExpression.visitor(context);
        }
        if(valueExpression!=null) {
            valueExpression.visitor(context);
        }
    }

    /**
     * Set the position to trim from in the string
     *
     * @param trimType Indicating to trim leading, trailing or both
     */
    public void setTrimType(TrimType trimType) {
        this.trimType=trimType;
    }

    /**
     * Get the position where the trim is performed
     *
     * @return Indicating whether trim is leading, trailing or both
     */
    public TrimType getTrimType() {
        return trimType;
    }

    /**
     * Set the expression to be used for trimming
     */
    public void setTrimExpression(SqlExpression trimExpression) {
        this.trimExpression=trimExpression;
    }

    /**
     * Get the expression to be used for trimming
     */
    public SqlExpression getTrimExpression() {
        return trimExpression;
    }

    /**
     * Set the value expression on which the trimming must be performed
     */
    public void setValueExpression(SqlExpression valueExpression) {
        this.valueExpression=valueExpression;
    }

    /**
     * Get the value expression on which the trimming must be performed
     */
    public SqlExpression getValueExpression() {
        return valueExpression;
    }

    /**
     * Each constant prints as the keyword of the same name. Adding a constant needs a matching
     * case in getPLSQLText.
     */
    public enum TrimType {
        LEADING,
        TRAILING,
        BOTH
    }
}
