package com.calvevik.apps.tools.editor.synhigh;

/**
 * The <code>SynHighCategory</code> interface represents a category of
 * token types. A category is simply a mathematical set of non-negative
 * integers (token types) with a name attributed to it.
 */
public interface SynHighCategory {
    
    /**
     * Returns the name of this category. This must be unique within
     * a <code>CommonSynHigh</code>.
     * @return the name of this category.
     */
    public String getName();
    
    /**
     * Returns an array of non-negative integers representing the type of tokens
     * that belong to this category.
     * @return the array of non-negative integers or <code>null</code>.
     */
    public int[] getTokenTypes();

}
