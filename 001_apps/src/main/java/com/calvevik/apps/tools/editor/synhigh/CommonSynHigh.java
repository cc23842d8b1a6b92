package com.calvevik.apps.tools.editor.synhigh;

/**
 * The <code>CommonSynHigh</code> interface describes the basic information
 * about a syntax highlighter. A syntax highlighter consists of the following.
 * </p><p>
 * 1. The name of the language
 * </p><p>
 * 2. The class <code>Class</code> object corresponding to the scanner used to
 * tokenize the language. This class must be a subclass of {@link CommonSynHighScanner}. The corresponding
 * class must have a constructor with the following signature:
 *      public YourLexerClassName(InputStream is)
 * An <code>IllegalArgumentException</code> is thrown if the requirement is not
 * satisfied.
 * </p><p>
 * 3. The assignment of tokens types to logical categories.
 * </p>
 * Each instance of an editor can use the same <code>CommonSynHigh</code>
 * instance. Therefore, it is recommended that they should not contain any
 * "instance variable" which stores information specific to an "instance"
 */
public interface CommonSynHigh {
    
    /**
     * Retrieve the name of the language procured by this syntax highlighter.
     * @return the name of the language procured by this syntax definition.
     */
    public String getLanguage();
    
    /**
     * Returns the scanner class for the language. The class must have a public
     * constructor with one argument of type <code>InputStream</code>.
     * @return the scanner class for the language.
     */
    public Class<? extends CommonSynHighScanner> getScannerClass();
    
    /**
     * Returns an array of categories into which token types are classified.
     * @return an array of categories into which token types are classified or
     *         <code>null</code>.
     */
    public SynHighCategory[] getCategories();
    
    /**
     * Returns the properties of this syntax highlighter.
     * @return the properties of this syntax highlighter.
     */
    public SynHighProperties getProperties();
    
    /**
     * Returns the override for this lexer.
     * @return the override for this lexer or <code>null</code>.
     */
    public SynHighOverride getOverride();
    
}
