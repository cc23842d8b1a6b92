/*
 * Represents the datetime expression operand AT LOCAL or operand AT TIME ZONE offset. It prints on
 * one line, or breaks before AT when the operands are long. Operands are held as Objects and cast
 * to PLSQLText or Visitable when printed or visited; offset may be null.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class TimezoneOperator implements PLSQLText, Visitable{

    protected Object loperand;
    protected Object offset;
    /**
     * When true, LOCAL is printed and the offset text is left out.
     */
    protected boolean localTimeZone = false;
    
    public void setLoperand(Object loperand) {
        this.loperand = loperand;
    }

    public Object getLoperand() {
        return loperand;
    }

    public void setOffset(Object offset) {
        this.offset = offset;
    }

    public Object getOffset() {
        return offset;
    }

    public void setLocalTimeZone(boolean localTimeZone) {
        this.localTimeZone = localTimeZone;
    }

    public boolean isLocalTimeZone() {
        return localTimeZone;
    }
    
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        ((Visitable)loperand).visitor(context);
        if(offset!=null){
            ((Visitable)offset).visitor(context);
        }
    }

    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        
        StringBuffer codel = ((PLSQLText)loperand).getPLSQLText();
        // A missing offset is measured as an empty buffer. The offset is measured even when LOCAL
        // will be printed instead.
        StringBuffer offsetText = (offset==null)?new StringBuffer():((PLSQLText)offset).getPLSQLText();
        
        code.append(codel);
        
        int loperandLength = FormatUtil.getMaxLength(codel);
        int roperandLength = FormatUtil.getMaxLength(offsetText);
        
        UserSetting formatSetting = PLSQLFormat.getInstance().getSetting(Setting.BREAK_COMPARE_ON_LENGTH);
        // Breaks when the combined widths reach the BREAK_COMPARE_ON_LENGTH value. With widths 30
        // and 25 and a setting of 50, 55 >= 50 moves AT to a new indented line, while 30 and 15
        // keep it on the same line after a space.
        if(loperandLength + roperandLength >= formatSetting.numberValue())
        {
            code.append(FormatUtil.newLine());
            code.append(FormatUtil.indentPLSQL(" "));
        }else{
            code.append(" ");
        }
        
        code.append(FormatUtil.formatKeyWord("AT"));
        code.append(" ");
        
        if(localTimeZone){
            code.append(FormatUtil.formatKeyWord("LOCAL"));
        }else{
            code.append(FormatUtil.formatKeyWord("TIME"));
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("ZONE"));
            code.append(" ");
            // The offset text is indented by the length of the current last line of the output.
            code.append(FormatUtil.indentTextIFL(offsetText, FormatUtil.getLastLineLength(code)));
        }

        return code;
    }
}
