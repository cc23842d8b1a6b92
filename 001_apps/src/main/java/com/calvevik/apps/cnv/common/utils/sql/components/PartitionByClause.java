/*
 * Holds the expressions of a PARTITION BY list and renders them after the keyword, joined by
 * commas with no spaces or line breaks.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

import java.util.ArrayList;

public class PartitionByClause {

    private ArrayList<Expression> expressions;

    public PartitionByClause() {
        expressions = new ArrayList<Expression>();
    }

    /**
     * Replaces the list with the given one, which is then used directly.
     */
    public void setExpressions(ArrayList<Expression> expressions){
        this.expressions=expressions;
    }

    public void addExpression(Expression expression){
        this.expressions.add(expression);
    }

    public ArrayList<Expression> getExpressions(){
        return this.expressions;
    }

    public String getPrettyText(){
        StringBuffer code = new StringBuffer();
        code.append("PARTITION BY ");
        // The flag puts a comma before every expression but the first, so [a, b] gives "PARTITION
        // BY a,b". An empty list leaves "PARTITION BY " with its trailing space.
        boolean first = true;
        for(Expression expr: expressions){
            if(!first){
                code.append(",");
            }
            code.append(expr.getPrettyText());

            first=false;
        }
        return code.toString();
    }
}
