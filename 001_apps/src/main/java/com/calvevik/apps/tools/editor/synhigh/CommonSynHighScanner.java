package com.calvevik.apps.tools.editor.synhigh;

import antlr.CharScanner;
import antlr.InputBuffer;
import antlr.LexerSharedInputState;

/**
 * The <code>CommonSynHighScanner</code> abstract class represents a lexical scanner
 * used for syntax highlighting. Every scanner uses a tab size of 1 and does
 * not track line numbers.
 */
public abstract class CommonSynHighScanner extends CharScanner {
    
    /**
     * Create a scanner with a tab size of 1.
     */
    public CommonSynHighScanner() {
        // With tab size 1, a tab advances the column by one, the same as any other character.
        setTabSize(1);
    }
    
    /**
     * Create a scanner that reads from the input buffer object.
     * @param nuffer the input buffer
     */
    public CommonSynHighScanner( InputBuffer nuffer ) {
        super(nuffer);
        setTabSize(1);
    }
        
    /**
     * Create a scanner that reads from the shared input state.
     * @param state the input state object.
     */
    public CommonSynHighScanner( LexerSharedInputState state ) {
        super(state);
        setTabSize(1);
    }
    
    /**
     * Overrides CharScanner.newline so no line count is kept; final keeps subclasses from turning
     * it back on.
     */
    public final void newline() {
        // DO NOTHING
    }

}
