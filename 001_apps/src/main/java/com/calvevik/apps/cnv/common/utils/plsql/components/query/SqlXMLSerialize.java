/*
 * Models an XMLSERIALIZE call: a DOCUMENT or CONTENT marker, the value expression and an optional
 * target type, printed by getPLSQLText and walked by visitor. Printing reads SPACE_AROUND_BRACKETS
 * from the PLSQLFormat singleton on each call and applies it to the brackets in the same way as
 * the other XML function nodes. parseType and expression must both be set before printing; only
 * typeSpecification may be left null.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.components.TypeSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlXMLSerialize extends SqlXMLDBFunction {

    public enum ParseType {
        DOCUMENT,
        CONTENT
    }

    protected SqlExpression expression;
    protected TypeSpecification typeSpecification;
    /**
     * Chooses the leading keyword inside the brackets; there is no form without one, because a
     * null value makes the switch in getPLSQLText throw NullPointerException.
     */
    protected ParseType parseType;

    public SqlXMLSerialize() {
        super(FunctionType.XML_SERIALIZE);
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        this.expression.visitor(context);
        // After notifying, visits in print order: the value first, then the type when present;
        // parseType is not walked.
        if (this.typeSpecification != null) this.typeSpecification.visitor(context);
    }

    @Override
    public StringBuffer getPLSQLText() {
        final StringBuffer code = new StringBuffer();
        final UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
        final BracketSpaceSettings space = (BracketSpaceSettings) spaceSetting.getValue();

        code.append(FormatUtil.formatKeyWord("XMLSERIALIZE"));
        if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_OUTSIDE) {
            code.append(" ");
        }
        code.append("(");
        if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
            code.append(" ");
        }
        // The keyword sits right after the opening bracket and any inside space, and one space
        // then separates it from the value.
        switch (this.parseType) {
            case DOCUMENT:
                code.append(FormatUtil.formatKeyWord("DOCUMENT"));
                break;
            case CONTENT:
                code.append(FormatUtil.formatKeyWord("CONTENT"));
                break;
        }
        code.append(" ");
        code.append(this.expression.getPLSQLText());

        // With a type set, the text becomes for example XMLSERIALIZE(CONTENT x AS t) when none of
        // the three bracket-space options applies; without a type the whole AS part is dropped.
        if (this.typeSpecification != null) {
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("AS"));
            code.append(" ");
            code.append(this.typeSpecification.getPLSQLText());
        }

        if (space == BracketSpaceSettings.ONE_SPACE_AROUND || space == BracketSpaceSettings.ONE_SPACE_INSIDE) {
            code.append(" ");
        }
        code.append(")");
        return code;
    }

    /**
     * @param expression the expression to set
     */
    public void setExpression(SqlExpression expression) {
        this.expression = expression;
    }

    /**
     * @return the expression
     */
    public SqlExpression getExpression() {
        return expression;
    }

    /**
     * @param parseType the parseType to set
     */
    public void setParseType(ParseType parseType) {
        this.parseType = parseType;
    }

    /**
     * @return the parseType
     */
    public ParseType getParseType() {
        return parseType;
    }

    /**
     * @param typeSpecification the typeSpecification to set
     */
    public void setTypeSpecification(TypeSpecification typeSpecification) {
        this.typeSpecification = typeSpecification;
    }

    /**
     * @return the typeSpecification
     */
    public TypeSpecification getTypeSpecification() {
        return typeSpecification;
    }
}
