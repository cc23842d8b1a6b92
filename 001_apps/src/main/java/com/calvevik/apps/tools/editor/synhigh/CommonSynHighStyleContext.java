/*
 * Turns a syntax highlighter's categories and a theme into Swing styles, and answers, for each
 * scanned token, which style, font style and foreground color to draw it with. init reads the
 * highlighter's properties and looks up its scanner's InputStream constructor. initTheme then
 * builds a style array, a table from token type to style slot, and a table flagging the token
 * types whose category a callback may override. getStyle reads those tables, calling remapToken
 * for flagged types, and getFontStyle and getForeground build on getStyle. changeTheme rebuilds
 * the tables in place, so a context shared between editors changes for all of them.
 */
package com.calvevik.apps.tools.editor.synhigh;

import antlr.Token;

import java.awt.Color;
import java.awt.Font;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class CommonSynHighStyleContext extends StyleContext {

    private class LexerCreationException extends RuntimeException {
        public LexerCreationException(String message, Throwable t) {
            super(message, t);
        }
    }
    
    /**
     * Used when the highlighter returns no properties, so the delegating getters below return null
     * or false instead of failing on a null field.
     */
    private class DefaultSynHighProperties implements SynHighProperties {
        public String getQuotation1() {
            return null;
        }
        
        public String getQuotation2() {
            return null;
        }
        
        public boolean isQuoteMultiLine() {
            return false;
        }
        
        public String getEscape() {
            return null;
        }
        
        public String getCommentStart() {
            return null;
        }
        
        public String getCommentEnd() {
            return null;
        }
        
        public String getLineComment1() {
            return null;
        }
        
        public String getLineComment2() {
            return null;
        }        
    }
    
    private CommonSynHigh syntaxHigh;
    
    /**
     * Slot 0 holds the root style; slot i + 1 holds the style of the i-th category returned by
     * getCategories.
     */
    private Style[] styles;
    
    /**
     * Indexed by token type, this gives the slot in styles; a type listed in no category keeps the
     * array default 0, which is the root style.
     */
    private int[] tokenStyleIndex;
    
    /**
     * Maps a category name to its slot in styles, so a category name returned by the callback can
     * be turned into a style.
     */
    private HashMap<String, Integer> styleMap;
    
    /**
     * Indexed by token type; true means the override's callback is consulted for tokens of that
     * type.
     */
    private boolean[] tokenReMapIndex;
    
    private SynHighOverrideCallback callback;
    
    private SynHighProperties properties;
    
    private Constructor<? extends CommonSynHighScanner> scannerConstructor;
    
    private SynHighTheme theme;
    
    public CommonSynHighStyleContext(CommonSynHigh syntaxHigh, SynHighTheme theme) {
        if (syntaxHigh == null) {
            throw new IllegalArgumentException("syntaxHigh cannot be null.");
        }
        if (theme == null) {
            throw new IllegalArgumentException("theme cannot be null.");
        }
        this.syntaxHigh = syntaxHigh;
        this.theme = theme;
        init();
    }
    
    public String getQuotation1() {
        return properties.getQuotation1();
    }
    
    public String getQuotation2() {
        return properties.getQuotation2();
    }
    
    public boolean isQuoteMultiLine() {
        return properties.isQuoteMultiLine();
    }
    
    public String getEscape() {
        return properties.getEscape();
    }
    
    public String getCommentStart() {
        return properties.getCommentStart();
    }
    
    public String getCommentEnd() {
        return properties.getCommentEnd();
    }
    
    public String getLineComment1() {
        return properties.getLineComment1();
    }
    
    public String getLineComment2() {
        return properties.getLineComment2();
    }
    
    // Unknown token types fall back to the default style at index 0.
    public Style getStyle(Token token) {
        // For example, with categories Keyword {1, 3} and String {2}, tokenStyleIndex is [0, 1, 2,
        // 1], so type 3 gets styles[1], while type 0, listed in no category, gets the root style.
        return styles[token.getType() >= tokenStyleIndex.length ? 0  :
            (tokenReMapIndex[token.getType()] ? remapToken(token) : tokenStyleIndex[token.getType()])];
    }
    
    private String deriveCategory(Token token) {
        if (callback == null) {
            return null;
        }
        return callback.getCategory(token);
    }
    
    /**
     * Falls back to the token type's fixed category slot when there is no callback, when the
     * callback returns null, or when it names a category this highlighter does not have.
     */
    private int remapToken(Token token) {
        String categoryName = deriveCategory(token);
        if (categoryName == null) {
            return tokenStyleIndex[token.getType()];
        }
        if (styleMap == null) {
            return tokenStyleIndex[token.getType()];
        }
        Integer index = styleMap.get(categoryName);
        if (index == null) {
            return tokenStyleIndex[token.getType()];
        }
        return index;
    }
     
    /**
     * Builds a java.awt.Font style mask from the token's Swing style: a bold italic style gives
     * Font.BOLD | Font.ITALIC, and a plain style gives 0.
     */
    public int getFontStyle(Token token) {
        int fontStyle = 0;
        Style style = getStyle(token);
        if (StyleConstants.isBold(style)) {
            fontStyle = fontStyle | Font.BOLD;
        }
        if (StyleConstants.isItalic(style)) {
            fontStyle = fontStyle | Font.ITALIC;
        }
        return fontStyle;
    }
    
    public Color getForeground(Token token) {
        Style style = getStyle(token);
        return StyleConstants.getForeground(style);
    }
    
    /**
     * Uses the constructor looked up in init. Reflection failures, including an exception thrown
     * by the scanner's own constructor, are rethrown as the unchecked LexerCreationException with
     * the original exception as cause.
     */
    public CommonSynHighScanner createScanner(InputStream stream) {
        try {
            return scannerConstructor.newInstance(stream);
        } catch (InstantiationException e) {
            throw new LexerCreationException(
                "Unable to create lexer of class " + syntaxHigh.getScannerClass(), e);
        } catch (IllegalAccessException e) {
            throw new LexerCreationException(
                "Unable to create lexer of class " + syntaxHigh.getScannerClass(), e);
        } catch (InvocationTargetException e) {
            throw new LexerCreationException(
                "Unable to create lexer of class " + syntaxHigh.getScannerClass(), e);
        }
    }
    
    /**
     * Runs from the constructor and may be called again to reload the properties, the scanner
     * constructor and all styles from the highlighter.
     */
    public void init() {
        properties = syntaxHigh.getProperties();
        if (properties == null) {
            properties = new DefaultSynHighProperties();
        }
        Class<? extends CommonSynHighScanner> scanner = syntaxHigh.getScannerClass();
        if (scanner == null) {
            throw new IllegalArgumentException("Cannot find scanner class for syntax highlighter");
        }
        try {
            // A scanner class without a public InputStream constructor is rejected here, when the
            // context is built, rather than at the first scan.
            scannerConstructor = scanner.getConstructor(InputStream.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Unable to create lexer of class " + syntaxHigh.getScannerClass(), e);
        }
        initTheme();
    }
    
    private void initTheme() {
        // "default" is the name of the StyleContext's built-in default style; it becomes the
        // parent of every category style below and receives the editor colors.
        Style root = getStyle("default");
        applyExtensionToStyle(root);
        SynHighCategory[] categories = syntaxHigh.getCategories();
        if (categories == null) {
            // Without categories every token type maps to the root style, and the empty remap
            // table means the callback is never consulted.
            styles = new Style[1];
            styles[0] = root;
            tokenStyleIndex = new int[0];
            tokenReMapIndex = new boolean[0];
            return;
        } else {
            int[][] tokenTypesArray = new int[categories.length][];
            styles = new Style[categories.length +  1];
            int index = 0;
            int maxTokenType = -1;
            styles[0] = root;
            styleMap = new HashMap<String, Integer>();
            for (SynHighCategory category : categories) {
                tokenTypesArray[index] = category.getTokenTypes();
                Style parent = getStyle(category.getName());
                if (parent == null) {
                    parent = addStyle(category.getName(), root);
                }
                Style current = addStyle(null, root);
                updateStyle(theme.getStyle(category), current);
                styles[index + 1] = current;
                styleMap.put(category.getName(), new Integer(index + 1));
                if (tokenTypesArray[index] != null) {
                    for (int tokenType : tokenTypesArray[index]) {
                        if (tokenType > maxTokenType) {
                            maxTokenType = tokenType;
                        }
                    }
                }
                index++;
            }
            // Every category returned a null or empty type array, so no per-type lookup is needed.
            if (maxTokenType == -1) {
                tokenStyleIndex = new int[0];
                tokenReMapIndex = new boolean[0];
                return;
            } else {
                tokenStyleIndex = new int[maxTokenType + 1];
                for (int i = 0; i < tokenTypesArray.length; i++) {
                    for (int j = 0; tokenTypesArray[i] != null && j < tokenTypesArray[i].length; j++) {
                        // When a type is listed in several categories, the later category wins
                        // because it is written last.
                        tokenStyleIndex[tokenTypesArray[i][j]] = i + 1;
                    }
                }
                tokenReMapIndex = new boolean[maxTokenType + 1];
                // Reset so that a callback from an earlier build does not survive when the
                // override is now absent or lists no types.
                callback = null;
                SynHighOverride override = syntaxHigh.getOverride();
                if (override != null) {
                    int[] types = override.getOverridenTypes();
                    if (types != null) {
                        for (int tokenType : types) {
                            tokenReMapIndex[tokenType] = true;
                        }
                        callback = override.getCallback();
                    }
                }
            }
        }     
    }
    
    /**
     * Called by the registry each time a cached context is handed out; comparing by identity
     * avoids a rebuild when the theme instance is unchanged.
     */
    void changeTheme(SynHighTheme theme) {
        if (this.theme == theme) {
            return;
        }
        this.theme = theme;
        initTheme();
    }
    
    /**
     * Colors the root style, which is the parent of every category style; without an extension the
     * editor text is black on white.
     */
    public void applyExtensionToStyle(Style style) {
        if (theme.getExtension() != null) {
            SynHighThemeExtension extension = theme.getExtension();
            StyleConstants.setForeground(style, extension.getEditorForegroundColor());
            StyleConstants.setBackground(style, extension.getEditorBackgroundColor());
        } else {
            StyleConstants.setBackground(style, Color.WHITE);
            StyleConstants.setForeground(style, Color.BLACK);
        }
    }
    
    public void applyExtension(JComponent component) {
        if (theme.getExtension() != null) {
            SynHighThemeExtension extension = theme.getExtension();
            component.setBackground(extension.getEditorBackgroundColor());
            component.setForeground(extension.getEditorForegroundColor());
            if (component instanceof JTextComponent) {
                ((JTextComponent)component).setCaretColor(extension.getEditorCaretColor());
            }
        } else {
            component.setBackground(Color.WHITE);
            component.setForeground(Color.GRAY);
            if (component instanceof JTextComponent) {
                ((JTextComponent)component).setCaretColor(Color.BLACK);
            }
        }
    }
    
    /**
     * StyleConstants getters return their defaults, such as false or black, for attributes the
     * theme leaves unset, and those defaults are written too, so nothing from a previous theme
     * lingers.
     */
    private void updateStyle(SimpleAttributeSet attrSet, Style style) {
        StyleConstants.setBold(style, StyleConstants.isBold(attrSet));
        StyleConstants.setItalic(style, StyleConstants.isItalic(attrSet));
        StyleConstants.setUnderline(style, StyleConstants.isUnderline(attrSet));
        StyleConstants.setForeground(style, StyleConstants.getForeground(attrSet));
        StyleConstants.setBackground(style, StyleConstants.getBackground(attrSet));
    }
}
