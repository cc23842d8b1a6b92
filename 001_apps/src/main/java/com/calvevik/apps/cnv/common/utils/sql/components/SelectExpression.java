/*
 * Pairs a select-list expression with an optional alias, rendered as the expression text followed
 * by a space and the alias.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

public class SelectExpression {
    private Expression expression;
    private String alias = null;

    public SelectExpression() {
    }

    public void setExpression(Expression expr){
        this.expression=expr;
    }

    public String getPrettyText(){
        // The expression must be set before rendering, because it is dereferenced here without a
        // null check.
        String prettyText = expression.getPrettyText();
        if(alias!=null){
            prettyText += (" "+alias);
        }
        return prettyText;
    }

    public void setAlias(String alias) {
        this.alias=alias;
    }

    public Expression getExpression(){
        return expression;
    }

    public String getAlias(){
        return alias;
    }
}
