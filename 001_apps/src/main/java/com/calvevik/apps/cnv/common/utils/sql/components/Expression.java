package com.calvevik.apps.cnv.common.utils.sql.components;

/**
 * Represents an <expression>.
 */
public class Expression {
    private TokenList tokens;

    /**
     * Class constructor.
     */
    public Expression(){
        tokens = new TokenList();
    }

    /**
     * Gets the pretty text.
     */
    public String getPrettyText(){
        return tokens.getPrettyText(2);
    }

    /**
     * Adds the given token object into the token list.
     * @param tokenType token type
     * @param tokenText token text
     */
    public void add(int tokenType,Object tokenText){
        tokens.add(tokenType,tokenText);
    }

    /**
     * Returns token list.
     */
    public TokenList getTokenList(){
        return tokens;
    }

    /**
     * Sets the new token list to this expression object.
     */
    public void setTokenList(TokenList list){
        // Replaces the list outright. The passed list is kept rather than copied, so later changes
        // to it show in this expression's text.
        this.tokens=list;
    }
}
