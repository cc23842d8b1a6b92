package com.calvevik.apps.cnv.common.utils.sql.components;

import com.calvevik.apps.cnv.common.utils.sql.parser.SQLTokenTypes;

import java.util.Iterator;

/**
 * Represents a <condition>.
 */
public class Condition  implements SQLTokenTypes{
    private TokenList tokens;

    /**
     * Class constructor.
     */
    public Condition(){
        // The list is created once here and returned by getTokenList, so callers can change this
        // condition through it.
        tokens = new TokenList();
    }

    /**
     * Adds the given token object into the ordered token list.
     * @param ttype token type.
     * @param ttext token text
     */
    public void add(int ttype,Object ttext){
        tokens.add(ttype,ttext);
    }

    /**
     * Gets the pretty text.
     */
    public String getPrettyText(){
        return tokens.getPrettyText(1);
    }

    /**
     * Returns true if the condition has OR keyword
     */
    public boolean hasOr() {
        // Scans the tokens in order and stops at the first one whose type is 100; an empty list
        // gives false.
        Iterator<Token> it = tokens.getTokens().iterator();
        while(it.hasNext()) {
            Token token = it.next();
            int tokenType = token.getType();
            if(tokenType == 100) {
                return true;
            }
        }
        return false;
    }

    public TokenList getTokenList() {
        return tokens;
    }
}
