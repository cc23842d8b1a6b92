package com.calvevik.apps.tools.editor.search;

/**
 * Options for replace.
 * 
 *
 */
public class ReplaceOptions extends FindOptions {
    /**
     * Scope of replace operation.<br/>
     * FULL_DOCUMENT : Replace entire document<br/>
     * SELECTION_ONLY : Replace only what is selected
     */
    public static enum Scope { FULL_DOCUMENT, SELECTION_ONLY }

    private String replaceText;
    private Scope scope;
    private boolean allOccurrences;

    /**
     * Callers outside the hierarchy use create, which turns a null replacement into an empty
     * string. Note that the parameter order differs from create: direction comes second here.
     */
    protected ReplaceOptions(String findText, FindOptions.Direction direction, boolean caseSensitive,
            boolean regularExpression, boolean wrapAtBeginEnd, /* Above for FindOptions*/
            String replaceText, boolean allOccurrences, Scope scope) {
        
        super(findText, direction, caseSensitive, regularExpression, wrapAtBeginEnd);
        
        this.replaceText = replaceText;
        this.allOccurrences = allOccurrences;
        this.scope = scope;
    }


    /**
     * @return the replaceText
     */
    public String getReplaceText() {
        return replaceText;
    }

    /**
     * @return Scope
     */
    public Scope getScope() {
        return scope;
    }

    /**
     * @return is the operation for all occurrences
     */
    public boolean isAllOccurrences() {
        return allOccurrences;
    }

    /**
     * Drops the replace-only fields and keeps the find settings.
     */
    public FindOptions toFindOptions() {
        return FindOptions.create(findText, caseSensitive, regularExpression, wrapAtBeginEnd, direction);
    }
    
    public static ReplaceOptions create(String findText, boolean caseSensitive, boolean regularExpression,
            boolean wrapAtBeginEnd, FindOptions.Direction direction, //From FindOptions 
            String replaceText, boolean allOccurrences, Scope scope) {
        // A null replacement becomes empty, so options built through create never return null from
        // getReplaceText.
        if (replaceText == null) {
            replaceText = "";
        }
        
        return new ReplaceOptions(findText, direction, caseSensitive, regularExpression, wrapAtBeginEnd, 
                replaceText, allOccurrences, scope);
    }
    
    /**
     * @param options Options to copy
     * @return Copy of the options that replaces a single occurrence
     */
    public static ReplaceOptions changeToSingleReplace(ReplaceOptions options) {
        // Keeps every setting except allOccurrences, which is forced to false. The scope is kept.
        return new ReplaceOptions(options.findText, options.direction, 
                options.caseSensitive, options.regularExpression, options.wrapAtBeginEnd, 
                options.replaceText, 
                false, options.scope);
    }
}
