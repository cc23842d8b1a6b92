/*
 * Renders a GROUP BY list of grouping expressions followed by an optional HAVING clause, each part
 * laid out by the global break settings. Either part may be absent: with no expressions only the
 * HAVING text is produced, and with neither the result is empty. Visiting goes through the
 * grouping expressions in order and then the HAVING clause.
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
 * A SQL GROUP BY clause.
 * It may consists of: grouping expressions and a HAVING clause.
 * HAVING clause can exist even without group by clause.
 *
 */
public class SqlGroupByClause implements PLSQLText, Visitable{
    /**
     * Starts empty and grows through addGroupingExpression; setGroupingExpression replaces the
     * list object itself, so it must not be given null, as printing calls size() on it.
     */
    protected ArrayList<SqlGroupingExpression> groupingExpression = new ArrayList<SqlGroupingExpression>();
    protected SqlHavingClause havingClause;

    public void addGroupingExpression(SqlGroupingExpression expr) {
        this.groupingExpression.add(expr);
    }

    public void setHavingClause(SqlHavingClause clause){
        this.havingClause = clause;
    }

    public boolean hasHavingClause(){
        return (havingClause!=null?true:false);
    }

    public SqlHavingClause getHavingClause(){
        return this.havingClause;
    }

    public void setGroupingExpression(ArrayList<SqlGroupingExpression> groupingExpressionList){
        this.groupingExpression = groupingExpressionList;
    }

    public ArrayList<SqlGroupingExpression> getGroupingExpression(){
        return this.groupingExpression;
    }

    public StringBuffer getPLSQLText(){
        StringBuffer code = new StringBuffer();

        if(groupingExpression.size()>0){
            code.append(FormatUtil.formatAndAlignKeyWord("GROUP BY"));
            UserSetting setting = PLSQLFormat.getInstance().getSetting(Setting.BREAK_AFTER_KEYWORD);
            // In the non-break branch code.length() is the offset, which equals the length of the
            // aligned GROUP BY keyword plus one space, since nothing comes before it in this
            // buffer.
            if(setting.booleanValue()){//break is required
                code.append(FormatUtil.newLine());
                code.append(FormatUtil.indentFirst(FormatUtil.formatList(groupingExpression)));
            }else{
                code.append(" ");
                code.append(FormatUtil.formatList(groupingExpression,code.length()));
            }
        }

        if(havingClause!=null){
            // The separator before HAVING is a line break under BREAK_BEFORE_KEYWORD and a space
            // otherwise; it is added even when no GROUP BY was printed, so a HAVING-only result
            // begins with that separator.
            UserSetting breakBeforeKeyword = PLSQLFormat.getInstance().getSetting(Setting.BREAK_BEFORE_KEYWORD);
            if(breakBeforeKeyword.booleanValue()){
                code.append(FormatUtil.newLine());
            }else{
                code.append(" ");
            }
            code.append(havingClause.getPLSQLText());
        }

        return code;
    }

    public void visitor(VisitorContext context) {
    	context.notifyVisit(this);
    	for(SqlGroupingExpression expr:groupingExpression){
    		expr.visitor(context);
    	}
    	if(havingClause!=null) havingClause.visitor(context);
    }

}
