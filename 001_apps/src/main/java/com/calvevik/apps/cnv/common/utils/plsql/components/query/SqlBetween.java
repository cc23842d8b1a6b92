/*
 * Models a SQL BETWEEN predicate as an operand, a lower limit, an upper limit and an inversion
 * flag, and renders it as text. getPLSQLText prints the three expressions in order, and two format
 * settings decide where line breaks go around BETWEEN and AND. visitor notifies the context of
 * this node first and then walks the three expressions in printed order. All three expressions
 * must be set before either method is called, because neither method checks for null.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlBetween implements PLSQLText, Visitable {

    public SqlBetween() {
        super();
    }

    protected SqlExpression operand;
    protected SqlExpression lowerlimit;
    protected SqlExpression upperlimit;
    protected boolean inverted = false;


    public void setOperand(SqlExpression operand) {
        this.operand = operand;
    }

    public SqlExpression getOperand() {
        return operand;
    }

    public void setLowerlimit(SqlExpression lowerlimit) {
        this.lowerlimit = lowerlimit;
    }

    public SqlExpression getLowerlimit() {
        return lowerlimit;
    }

    public void setUpperlimit(SqlExpression upperlimit) {
        this.upperlimit = upperlimit;
    }

    public SqlExpression getUpperlimit() {
        return upperlimit;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public boolean isInverted() {
        return inverted;
    }

    /**
     * Builds the text in one buffer, left to right. The length of the buffer's last line at each
     * step decides where the limits and a broken-out AND are placed, so the order of the appends
     * must not change.
     */
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        boolean deflateBetween = false, breakAndBetween = false;
        UserSetting temp;

        code.append(operand.getPLSQLText());

        temp = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_BETWEEN);
        deflateBetween = temp.booleanValue();

        // When BREAK_BEFORE_BETWEEN is on, the keyword starts a new line. A newline is added only
        // if the operand's text does not already end with one, so a blank line never appears.
        if (deflateBetween) {
            if (!FormatUtil.hasEndBreak(code)) {
                code.append(FormatUtil.newLine());
            }

            // In the broken layout only plain BETWEEN goes through formatAndAlignKeyWord. NOT
            // BETWEEN is printed with formatKeyWord on both words.
            if (inverted) {
                code.append(FormatUtil.formatKeyWord("NOT"));
                code.append(" ");
                code.append(FormatUtil.formatKeyWord("BETWEEN"));
            } else {
                code.append(FormatUtil.formatAndAlignKeyWord("BETWEEN"));
            }
        } else {
            // In the inline layout NOT gets its own leading space, so the result reads "operand
            // NOT BETWEEN" rather than "operandNOT".
            if (inverted) {
                code.append(" ");
                code.append(FormatUtil.formatKeyWord("NOT"));
            }

            code.append(" ");
            code.append(FormatUtil.formatKeyWord("BETWEEN"));
        }

        // This is the column where AND is indented to when it is broken onto its own line,
        // measured over the last line of the buffer. For "x BETWEEN", 9 - 7 = 2; for "x NOT BETWEEN", 13 - 7
        // = 6. It is 0 when BETWEEN followed a line break.
        int betweenLength = (deflateBetween ? 0 : FormatUtil.getLastLineLength(code) - "BETWEEN".length());

        code.append(" ");
        // The current last-line length is passed as the indent width for the lower limit's text,
        // so a multi-line limit is placed relative to the column where it starts.
        code.append(FormatUtil.indentTextIFL(lowerlimit.getPLSQLText(), FormatUtil.getLastLineLength(code)));

        temp = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_BETWEEN_AND);
        breakAndBetween = temp.booleanValue();

        // BREAK_BEFORE_BETWEEN_AND puts AND on its own line, indented by betweenLength. Otherwise
        // AND stays inline, separated from the lower limit by a single space.
        if (breakAndBetween) {
            code.append(FormatUtil.newLine());
            code.append(FormatUtil.indentText(FormatUtil.formatAndAlignKeyWord("AND"), betweenLength));
        } else {
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("AND"));
        }

        code.append(" ");
        // The upper limit is indented like the lower limit, measured from the column after "AND ".
        code.append(FormatUtil.indentTextIFL(upperlimit.getPLSQLText(), FormatUtil.getLastLineLength(code)));

        return code;
    }

    /**
     * Pre-order traversal: this node is reported before its children, and the children are visited
     * in the order they are printed.
     */
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        operand.visitor(context);
        lowerlimit.visitor(context);
        upperlimit.visitor(context);

    }
}
