/*
 * Holds one grouping item that is either a single printable, visitable expression or an ArrayList
 * of SqlExpression printed as one bracketed list. The form is chosen at print and visit time with
 * instanceof, so the list branch relies on every element being a SqlExpression and the other
 * branch on the object implementing both PLSQLText and Visitable.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.BracketSpaceSettings;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * A Grouping expression within a SQL group by
 *
 */
public class SqlGroupingExpression implements PLSQLText, Visitable{
    /**
     * Typed as Object so one field can carry either form; a null value fails in both getPLSQLText
     * and visitor.
     */
    protected Object expression;

    public void setExpression(Object expression){
        this.expression = expression;
    }

    public Object getExpression(){
        return this.expression;
    }

    public StringBuffer getPLSQLText(){
        if(expression instanceof ArrayList<?>){
            ArrayList<SqlExpression> expressions = (ArrayList<SqlExpression>)expression;
            StringBuffer code = new StringBuffer();
            UserSetting spaceSetting = PLSQLFormat.getInstance().getSetting(Setting.SPACE_AROUND_BRACKETS);
            BracketSpaceSettings space = (BracketSpaceSettings)spaceSetting.getValue();
            // Unlike SqlFunction, ONE_SPACE_OUTSIDE and ONE_SPACE_AROUND add a space both before
            // the opening and after the closing bracket; for list text L, AROUND gives " ( L ) "
            // and INSIDE gives "( L )".
            if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_OUTSIDE){
                code.append(" ");
            }
            code.append("(");
            if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE){
                code.append(" ");
            }
            code.append(FormatUtil.formatList(expressions));
            if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_INSIDE){
                code.append(" ");
            }
            code.append(")");
            if(space==BracketSpaceSettings.ONE_SPACE_AROUND || space==BracketSpaceSettings.ONE_SPACE_OUTSIDE){
                code.append(" ");
            }

            return code;
        }else{
            return ((PLSQLText)expression).getPLSQLText();
        }
    }

    public void visitor(VisitorContext context) {
    	context.notifyVisit(this);
    	// Visiting mirrors printing: list elements are visited one by one in list order, and the
    	// list object itself is never passed to notifyVisit.
    	if(expression instanceof ArrayList<?>){
    		ArrayList<SqlExpression> expressions = (ArrayList<SqlExpression>)expression;
    		for(SqlExpression expr:expressions){
        		expr.visitor(context);
        	}
    	}else{
    		((Visitable)expression).visitor(context);
    	}
    }

}
