package com.calvevik.apps.tools.editor.synhigh;

/**
 * The <code>SynHighProperties</code> represent the additional information
 * about the tokens which can be used by a scanner.
 */
public interface SynHighProperties {
    
    /**
     * Returns the quotation character.
     * @return the quotation character.
     */
    public String getQuotation1();
    
    /**
     * Returns the secondary quotation character.
     * @return the secondary quotation character.
     */
    public String getQuotation2();
    
    /**
     * Returns if the quotes can be spanned multiple lines.
     * @return <code>true</code> if the quotes can be spanned multiple lines.
     */
    public boolean isQuoteMultiLine();
    
    /**
     * Returns the string used for escaping a quote character.
     * @return the string used of escaping.
     */
    public String getEscape();
    
    /**
     * Returns the comment start character.
     * @return the comment start character.
     */
    public String getCommentStart();
    
    /**
     * Returns the comment end character.
     * @return the comment end character.
     */
    public String getCommentEnd();
    
    /**
     * Retrieve the primary line comment character.
     * @return the primary line comment character.
     */
    public String getLineComment1();
    
    /**
     * Retrieve the secondary line comment character.
     * @return the secondary line comment character.
     */
    public String getLineComment2();

}
