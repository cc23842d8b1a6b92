/*
 * Models the string concatenation operator "||" between two operands held as plain Objects. Both
 * operands are cast to PLSQLText for printing and to Visitable for traversal. getPLSQLText prints
 * the left operand, the operator and the right operand. Two list-break settings decide whether a
 * newline goes before or after "||", and the operator-spacing setting decides whether spaces
 * surround it when no break applies.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.OperatorSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlConcat implements PLSQLText, Visitable {

    public SqlConcat() {
        super();
    }

    // operands must implement PLSQLText and Visitable
    protected Object loperand; 
    protected Object roperand;

    public void setLoperand(Object loperand) {
        this.loperand = loperand;
    }

    public Object getLoperand() {
        return loperand;
    }

    public void setRoperand(Object roperand) {
        this.roperand = roperand;
    }

    public Object getRoperand() {
        return roperand;
    }

    /**
     * All three settings are read before anything is appended, and the same spacing value is used
     * on both sides of the operator.
     */
    public StringBuffer getPLSQLText() {

        StringBuffer code = new StringBuffer();
        boolean breakBefore = false, breakAfter = false;
        UserSetting temp;
        
        code.append(((PLSQLText)loperand).getPLSQLText());
        
        temp = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_BEFORE_CONCAT);
        breakBefore = temp.booleanValue();
        
        temp = PLSQLFormat.getInstance().getSetting(Setting.BREAK_LIST_AFTER_CONCAT);
        breakAfter = temp.booleanValue();
        
        UserSetting space = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_OPERATORS);
        OperatorSpaceSettings ospace = (OperatorSpaceSettings)space.getValue();
        
        // When breaking before the operator, a newline is added only if the left text does not
        // already end with one. "||" then starts the line with no space before it, whatever the
        // spacing setting is.
        if (breakBefore) {
            if (!FormatUtil.hasEndBreak(code)) {
                code.append(FormatUtil.newLine());
            }
            code.append("||");
        } else {
            // Only ONE_SPACE_AROUND adds a space. Every other value writes "||" directly against
            // the left operand.
            if(ospace == OperatorSpaceSettings.ONE_SPACE_AROUND) {
                code.append(" ");
            }
            code.append("||");
        }
        
        // When breaking after the operator, the right operand starts on a fresh line. Its text is
        // appended unchanged, with no indentation applied.
        if (breakAfter) {
            code.append(FormatUtil.newLine());
            code.append(((PLSQLText)roperand).getPLSQLText());
        } else {
            if(ospace == OperatorSpaceSettings.ONE_SPACE_AROUND) {
                code.append(" ");
            }
            StringBuffer text = ((PLSQLText)roperand).getPLSQLText();
            // In the inline case the current last-line length, which already includes "||" and any
            // space, is passed as the indent width for the right operand's text.
            code.append(FormatUtil.indentTextIFL(text, FormatUtil.getLastLineLength(code)));
        }
        
        return code;
    }

    /**
     * The operands must be set and must implement Visitable. Otherwise the casts here throw at
     * visit time, and the same applies to PLSQLText during printing.
     */
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        ((Visitable)loperand).visitor(context);
        ((Visitable)roperand).visitor(context);
    }
}
