/*
 * Models a CONNECT BY clause, with an optional NOCYCLE keyword and a required condition.
 * getPLSQLText prints the keyword, then NOCYCLE if set, then the condition. The
 * BREAK_AFTER_KEYWORD setting decides whether the condition starts on a new line, in which case
 * its first line goes through FormatUtil.indentFirst. visitor reports this node and then the
 * condition.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

public class SqlConnectByClause implements PLSQLText, Visitable {

    public SqlConnectByClause() {
        super();
    }
    
    protected SqlCondition condition;
    protected boolean noCycle = false;

    public void setCondition(SqlCondition condition) {
        this.condition = condition;
    }

    public SqlCondition getCondition() {
        return condition;
    }
    
    /**
     * Starts with the result of formatAndAlignKeyWord for "CONNECT BY". A space always follows it,
     * and another follows NOCYCLE, even when a line break comes next.
     */
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        
        code.append(FormatUtil.formatAndAlignKeyWord("CONNECT BY"));
        code.append(" ");
        
        if(noCycle) {
            code.append(FormatUtil.formatKeyWord("NOCYCLE"));
            code.append(" ");
        }
        
        // The setting is read once and tested twice: once to add the newline and once to choose
        // how the condition's text is appended.
        UserSetting setting = PLSQLFormat.getInstance().getSetting(Setting.BREAK_AFTER_KEYWORD);
        
        if(setting.booleanValue()) {
            code.append(FormatUtil.newLine());
        }
        
        // When breaking, the condition text is passed through indentFirst. Otherwise it is
        // appended as is on the same line as the keywords.
        code.append(setting.booleanValue()?(CharSequence)FormatUtil.indentFirst(condition.getPLSQLText()):(CharSequence)condition.getPLSQLText());
        
        return code;
    }

    /**
     * The condition must be set, because both printing and visiting call it without a null check.
     */
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        condition.visitor(context);
    }

    public void setNoCycle(boolean noCycle) {
        this.noCycle = noCycle;
    }

    public boolean isNoCycle() {
        return noCycle;
    }
}
