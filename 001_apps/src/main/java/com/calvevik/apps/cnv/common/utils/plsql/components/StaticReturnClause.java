/*
 * Builds the RETURNING part of a DML statement: a formatted list of return expressions, followed
 * on a new line by the text of its INTO clause. Expressions can be added one at a time or replaced
 * as a whole list.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlExpression;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

import java.util.ArrayList;

public class StaticReturnClause implements PLSQLText, Visitable{

    /**
     * Starts empty; an empty list still prints the RETURNING keyword.
     */
    protected ArrayList<SqlExpression> returnExpressionList = new ArrayList<SqlExpression>();
    protected IntoClause intoClause;
    
    public StaticReturnClause() {
    }
    
    public void setReturnExpressionList(ArrayList<SqlExpression> returnExpressions) {
        this.returnExpressionList = returnExpressions;
    }
    
    public void addReturnExpression(SqlExpression returnExpression) {
    	this.returnExpressionList.add(returnExpression);
    }
    
    public ArrayList<SqlExpression> getReturnExpressionList() {
        return returnExpressionList;
    }
    
    public void setIntoClause(IntoClause intoClause) {
        this.intoClause = intoClause;
    }

    public IntoClause getIntoClause() {
        return intoClause;
    }
    
    /**
     * intoClause must be set before this is called, because its text is appended unconditionally.
     */
    public StringBuffer getPLSQLText() {
        StringBuffer code = new StringBuffer();
        
        code.append(FormatUtil.formatAndAlignKeyWord("RETURNING"));
        code.append(" ");
        // The buffer length so far is passed to formatList as the offset for laying out the
        // expressions.
        code.append(FormatUtil.formatList(returnExpressionList, code.length()));
        code.append(FormatUtil.newLine());
        code.append(intoClause.getPLSQLText());
        
        return code;
    }
    
    /**
     * Notifies the context for this clause, then visits each return expression in list order.
     */
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        
        for(SqlExpression expression:returnExpressionList){
            expression.visitor(context);
        }
    }
}
