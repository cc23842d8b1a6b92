package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * Or<br/>
 * Or represents a logical operator used in a condition expression. This class binds together two object holding a condition
 *
 * <br/>
 * Implementation of PLSQLText is done through the use of {@link com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil} since all the formatting/alignment, a condition with an OR operator needs, is implemented through this class.<br/>
 * <br/>
 * Implementation of Visitable is done so that the components present in the nested objects can be traversed using the
 * Visitor and VisitorContext classes
 */
public class SqlOr implements PLSQLText, Visitable {
    /**
     * Both operands must implement PLSQLText and Visitable. They are cast without checks, so any
     * other type fails with ClassCastException and null fails with NullPointerException.
     */
    protected Object loperand;
    protected Object roperand;

    /**
     * Method to set the left operand for the OR object
     *
     * @param loperand A object holding the left operand for a OR object
     */
    public void setLoperand(Object loperand) {
        this.loperand = loperand;
    }

    /**
     * Method to return the left operand set for the OR object
     *
     * @return A Object holding the left operand for a OR object
     */
    public Object getLoperand() {
        return loperand;
    }

    /**
     * Method to set the right operand for the OR object
     *
     * @param roperand A object holding the right operand for a OR object
     */
    public void setRoperand(Object roperand) {
        this.roperand = roperand;
    }

    /**
     * Method to return the right operand set for the OR object
     *
     * @return A Object holding the right operand for a OR object
     */
    public Object getRoperand() {
        return roperand;
    }

    /**
     * Method to return the SQL representation of the expression in the current clause object in Oracle PLSQL
     *
     * @return SQL representation of the expression in this clause object
     */
    @Override
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();

        if((loperand instanceof SqlAnd) || (loperand instanceof SqlOr)){//If the left operand is another AND or OR, since there would be a code line break, we are good without indenting
            code.append(((PLSQLText)loperand).getPLSQLText());
        } else {//If not then, then there can be a new line if there is a code line break. So, we have to indent
            code.append(FormatUtil.indentIFL(((PLSQLText) loperand).getPLSQLText()));
        }

        UserSetting breakBefore;
        breakBefore = PLSQLFormat.getInstance().getSetting(Setting.BREAK_CONDITION_BEFORE_ANDOR);
        if(breakBefore.booleanValue()){//If break before is set, then we first check if the buffer has ended in a line break. E.g. If loperand is a AND or OR object
            // The newline is skipped when the left text already ends in a break, which avoids an
            // empty line between conditions.
            if(!FormatUtil.hasEndBreak(code)){
                code.append(FormatUtil.newLine());//If it does not have a line-break at the end, we append a new line
            }
            UserSetting indentAndOr;
            indentAndOr = PLSQLFormat.getInstance().getSetting(Setting.INDENT_LINES_BEGINNING_WITH_ANDOR);
            String key = FormatUtil.formatAndAlignKeyWord("OR");
            // Whether a line-leading OR is indented is governed by its own setting, independent
            // of break-before.
            code.append((indentAndOr.booleanValue() ? FormatUtil.indent(key) : key));
        } else {
            // Without break-before, OR stays on the same line after a space. If the left text
            // ended in a break, OR starts that new line indented instead.
            if(!FormatUtil.hasEndBreak(code)) {
                code.append(" ");
                code.append(FormatUtil.formatKeyWord("OR"));
            } else {
                code.append(FormatUtil.indent(FormatUtil.formatKeyWord("OR")));
            }
        }


        // The keyword is always followed by one space, even when break-after then starts a new
        // line, so that line ends in a trailing space.
        code.append(" ");

        UserSetting breakAfter;
        breakAfter = PLSQLFormat.getInstance().getSetting(Setting.BREAK_CONDITION_AFTER_ANDOR);
        if(breakAfter.booleanValue()){//If break after is set, then we need to add a new line followed by an indent and then the right operand
            code.append(FormatUtil.newLine());
            code.append(FormatUtil.indent(((PLSQLText)roperand).getPLSQLText()));
        } else {//Else, we can indent the right operand using indentIFL (since in such case if a line break happens, a space padding is required which is added by indentIFL)
            code.append(FormatUtil.indentIFL(((PLSQLText)roperand).getPLSQLText()));
        }

        return code;
    }

    /**
     * Method to handle visitor pattern traversals for PLSQL Components
     *
     * @param context {@link VisitorContext} object which will track the visits
     */
    @Override
    public void visitor(VisitorContext context) {
        // Pre-order: this node first, then left, then right, matching the printed order. For ORs
        // nested on the left, this walks down the whole chain.
        context.notifyVisit(this);

        //handling visitors for left-hand and right-hand operands
        ((Visitable)loperand).visitor(context);
        ((Visitable)roperand).visitor(context);
    }
}
