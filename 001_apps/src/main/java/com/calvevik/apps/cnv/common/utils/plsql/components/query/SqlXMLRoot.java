/*
 * Models an XMLROOT call as a tree node: one XML value expression, a version part and an optional
 * standalone part, filled through setters and read back by getPLSQLText and visitor. getPLSQLText
 * reads the shared SPACE_AROUND_BRACKETS setting from the PLSQLFormat singleton on every call, so
 * the same node prints differently when that setting changes. visitor reports this node first,
 * then walks the XML value and, when present, the version expression; the two enums are not
 * walked. The XML value must be set before printing or visiting, since neither method checks it
 * for null.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlXMLRoot extends SqlXMLDBFunction {

    /**
     * Picks the text after VERSION: NO_VALUE prints the keywords NO VALUE, while EXPRESSION prints
     * versionExpression.
     */
    public enum VersionType {
        NO_VALUE,
        EXPRESSION
    }

    /**
     * Picks the text after STANDALONE; NO_VALUE prints NO VALUE, so NO and NO_VALUE differ only by
     * the trailing VALUE keyword.
     */
    public enum StandaloneType {
        YES,
        NO,
        NO_VALUE
    }

    protected SqlExpression xmlTypeExpression;
    protected VersionType versionType;
    protected SqlExpression versionExpression;
    /**
     * Null means the whole STANDALONE part, including its leading comma, is left out of the text.
     */
    protected StandaloneType standaloneType;

    public SqlXMLRoot() {
        super(FunctionType.XML_ROOT);
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        this.xmlTypeExpression.visitor(context);
        // The version expression is walked whenever it is set, even if versionType is NO_VALUE and
        // the expression is therefore not printed.
        if (this.versionExpression != null) this.versionExpression.visitor(context);
    }

    @Override
    public StringBuffer getPLSQLText() {
        final StringBuffer code = new StringBuffer();
        code.append(FormatUtil.formatKeyWord("XMLROOT"));
        final UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
        final BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting.getValue();
        // ONE_SPACE_AROUND and ONE_SPACE_OUTSIDE put a space between the keyword and the opening
        // bracket; with ONE_SPACE_AROUND, value x, NO_VALUE and standalone YES, the text is
        // XMLROOT ( x,VERSION NO VALUE,STANDALONE YES ), keywords shown in upper case.
        if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
            code.append(" ");
        }
        code.append("(");
        if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
            code.append(" ");
        }
        code.append(this.xmlTypeExpression.getPLSQLText());
        // No space follows this comma; VERSION starts the version part. versionType must be set,
        // because a switch on a null enum throws NullPointerException. EXPRESSION also needs
        // versionExpression to be set.
        code.append(",");
        code.append(FormatUtil.formatKeyWord("VERSION")).append(" ");

        // Version
        switch (versionType) {
            case NO_VALUE:
                code.append(FormatUtil.formatKeyWord("NO"));
                code.append(" ");
                code.append(FormatUtil.formatKeyWord("VALUE"));
                break;
            case EXPRESSION:
                code.append(this.versionExpression.getPLSQLText());
                break;
        }

        // Standalone
        if (this.standaloneType != null) {
            code.append(",");
            code.append(FormatUtil.formatKeyWord("STANDALONE"));
            code.append(" ");
            switch (this.standaloneType) {
                case YES:
                    code.append(FormatUtil.formatKeyWord("YES"));
                    break;
                case NO:
                    code.append(FormatUtil.formatKeyWord("NO"));
                    break;
                case NO_VALUE:
                    code.append(FormatUtil.formatKeyWord("NO"));
                    code.append(" ");
                    code.append(FormatUtil.formatKeyWord("VALUE"));
                    break;
            }
        }

        // The closing space follows only the inside options, so ONE_SPACE_OUTSIDE adds a space
        // before the opening bracket but none here.
        if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
            code.append(" ");
        }
        code.append(")");
        return code;
    }

    /**
     * @param xmlTypeExpression the xmlTypeExpression to set
     */
    public void setXmlTypeExpression(SqlExpression xmlTypeExpression) {
        this.xmlTypeExpression = xmlTypeExpression;
    }

    /**
     * @return the xmlTypeExpression
     */
    public SqlExpression getXmlTypeExpression() {
        return xmlTypeExpression;
    }

    /**
     * @param versionType the versionType to set
     */
    public void setVersionType(VersionType versionType) {
        this.versionType = versionType;
    }

    /**
     * @return the versionType
     */
    public VersionType getVersionType() {
        return versionType;
    }

    /**
     * @param versionExpression the versionExpression to set
     */
    public void setVersionExpression(SqlExpression versionExpression) {
        this.versionExpression = versionExpression;
    }

    /**
     * @return the versionExpression
     */
    public SqlExpression getVersionExpression() {
        return versionExpression;
    }

    /**
     * @param standaloneType the standaloneType to set
     */
    public void setStandaloneType(StandaloneType standaloneType) {
        this.standaloneType = standaloneType;
    }

    /**
     * @return the standaloneType
     */
    public StandaloneType getStandaloneType() {
        return standaloneType;
    }
}
