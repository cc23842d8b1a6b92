/*
 * Renders "FOR UPDATE", then an optional OF column list and an optional contention option, reading
 * the global format settings to decide line breaks. The column list starts empty, so the OF part
 * is left out unless columns are added through the list from getColumn or a list is given to
 * setColumn. The wait count is printed only when contention handling is WAIT.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * A component which represents the FOR UPDATE portion of the SQL statement.
 * The syntax applied for printing: "{@code FOR UPDATE [OF column[,column]] [NOWAIT | WAIT n | SKIP LOCKED]}".
 *
 */
public class SqlForUpdateClause implements PLSQLText, Visitable {
    /**
     * Must not be null: printing calls size() on it and visiting iterates it directly.
     */
    protected ArrayList<SqlColumn> column = new ArrayList<SqlColumn>();
    /**
     * Printed as-is after WAIT; ignored for NOWAIT, SKIPLOCKED or no contention handling, and 0
     * unless set.
     */
    protected int wait;
    protected ContentionHandling contentionHandling;

    public void setColumn(ArrayList<SqlColumn> column){
        this.column = column;
    }

    public ArrayList<SqlColumn> getColumn() {
        return column;
    }

    public void setWait(int wait){
        this.wait = wait;
    }

    public int getWait(){
        return this.wait;
    }

    public StringBuffer getPLSQLText(){
        StringBuffer code = new StringBuffer();
        code.append(FormatUtil.formatKeyWord("FOR UPDATE"));
        if(column.size() > 0){
            code.append(" ");
            code.append(FormatUtil.formatKeyWord("OF"));
            // With BREAK_AFTER_KEYWORD on, the column list starts on a new line through
            // indentFirst; otherwise it stays on the same line and formatList is given the length
            // of the last line so far as its offset.
            UserSetting setting = PLSQLFormat.getInstance().getSetting(Setting.BREAK_AFTER_KEYWORD);
            if(setting.booleanValue()){//break is required
                code.append(FormatUtil.newLine());
                code.append(FormatUtil.indentFirst(FormatUtil.formatList(column)));
            }else{
                code.append(" ");
                code.append(FormatUtil.formatList(column,FormatUtil.getLastLineLength(code)));
            }
        }
        // A null value prints no contention option at all; for example WAIT with wait 5 and no
        // columns gives FOR UPDATE WAIT 5, with keywords formatted.
        if(contentionHandling!=null){
            switch(contentionHandling){
                case NOWAIT:
                    code.append(" ").append(FormatUtil.formatKeyWord("NOWAIT"));
                    break;
                case WAIT:
                    code.append(" ").append(FormatUtil.formatKeyWord("WAIT"));
                    code.append(" ").append(this.wait);
                    break;
                case SKIPLOCKED:
                    code.append(" ").append(FormatUtil.formatKeyWord("SKIP"));
                    code.append(" ").append(FormatUtil.formatKeyWord("LOCKED"));
                    break;
            }
        }
        return code;
    }

    public void visitor(VisitorContext context) {
    	context.notifyVisit(this);
    	for(SqlColumn col:column){
    		col.visitor(context);
    	}
    }

    public void setContentionHandling(ContentionHandling contentionHandling) {
        this.contentionHandling = contentionHandling;
    }

    public ContentionHandling getContentionHandling() {
        return this.contentionHandling;
    }

    /**
     * SKIPLOCKED is printed as the two keywords SKIP LOCKED.
     */
    public enum ContentionHandling{
        WAIT,NOWAIT,SKIPLOCKED
    }
}
