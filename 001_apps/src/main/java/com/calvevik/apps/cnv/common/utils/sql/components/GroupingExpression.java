/*
 * Wraps the ordered token list of one GROUP BY item: tokens are appended with add and rendered
 * through TokenList.getPrettyText with the argument 2.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

public class GroupingExpression {
    private TokenList tokens;

    public GroupingExpression() {
        tokens = new TokenList();
    }

    public void add(int ttype,Object ttext){
        tokens.add(ttype,ttext);
    }

    public String getPrettyText() {
        return tokens.getPrettyText(2);
    }

    public TokenList getTokenList() {
        return tokens;
    }

}
