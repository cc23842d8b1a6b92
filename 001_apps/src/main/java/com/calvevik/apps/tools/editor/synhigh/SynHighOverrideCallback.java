package com.calvevik.apps.tools.editor.synhigh;

import antlr.Token;

/**
 * The <code>SynHighOverrideCallback</code> interface represents the callback
 * which is applied to a token to get its logical category.
 */
public interface SynHighOverrideCallback {
    
    /**
     * Returns the logical category of a token upon a token per token basis.
     * @param t the token for which logical category needs to be determined.
     * @return the logical category of the token.
     */
    public String getCategory(Token t);

}
