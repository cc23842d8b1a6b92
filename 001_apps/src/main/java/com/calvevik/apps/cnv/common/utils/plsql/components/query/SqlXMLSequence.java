/*
 * Models an XMLSEQUENCE call that wraps a single value expression, rendered by getPLSQLText and
 * walked by visitor. Spacing around the brackets follows the SPACE_AROUND_BRACKETS setting, read
 * from the PLSQLFormat singleton on every call.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlXMLSequence extends SqlXMLDBFunction {

    /**
     * Must be set before printing or visiting; neither method checks it for null.
     */
    protected SqlExpression valueExpression;

    public SqlXMLSequence() {
        super(FunctionType.XML_SEQUENCE);
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        // Reports this node before its child, so a visitor sees the call before its argument.
        this.valueExpression.visitor(context);
    }

    @Override
    public StringBuffer getPLSQLText() {
        final StringBuffer code = new StringBuffer();
        final UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
        final BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting.getValue();

        code.append(FormatUtil.formatKeyWord("XMLSEQUENCE"));
        // OUTSIDE and AROUND add a space before the opening bracket, and INSIDE and AROUND add one
        // just inside each bracket: with value v, ONE_SPACE_INSIDE gives XMLSEQUENCE( v ) and
        // ONE_SPACE_OUTSIDE gives XMLSEQUENCE (v).
        if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
            code.append(" ");
        }
        code.append("(");
        if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
            code.append(" ");
        }
        code.append(this.valueExpression.getPLSQLText());
        if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
            code.append(" ");
        }
        code.append(")");
        return code;
    }

    /**
     * @param valueExpression the valueExpression to set
     */
    public void setValueExpression(SqlExpression valueExpression) {
        this.valueExpression = valueExpression;
    }

    /**
     * @return the valueExpression
     */
    public SqlExpression getValueExpression() {
        return valueExpression;
    }
}
