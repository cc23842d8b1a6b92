/*
 * Supplies Swing text attributes for syntax-highlighting categories. The constructor fills
 * per-category SimpleAttributeSet fields once, and getStyle picks one by the category's name. Only
 * keywords, comments, quoted strings and constants get attributes. Every other category, including
 * unknown names, receives a set with no attributes.
 */
package com.calvevik.apps.tools.editor.synhigh.theme;

import com.calvevik.apps.tools.editor.synhigh.SynHighCategory;
import com.calvevik.apps.tools.editor.synhigh.SynHighTheme;
import com.calvevik.apps.tools.editor.synhigh.SynHighThemeExtension;

import java.awt.Color;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class NetbeansTheme implements SynHighTheme {

    /**
     * Keyword and constant foregrounds hold the same RGB value, so in this theme only the bold
     * flag on KEYWORD tells the two apart.
     */
    private static final Color commentColor = new Color(150, 150, 150);
    private static final Color keyWordColor = new Color(0, 0, 230);
    private static final Color stringColor = new Color(206, 123, 0);
    private static final Color constantColor = new Color(0, 0, 230);
    
    /**
     * getStyle hands out these same objects rather than copies, so an attribute a caller adds to
     * one shows up in every later lookup for that category.
     */
    private final SimpleAttributeSet DEFAULT = new SimpleAttributeSet();
    private final SimpleAttributeSet CONSTANT = new SimpleAttributeSet();
    private final SimpleAttributeSet IDENTIFIER = new SimpleAttributeSet();
    private final SimpleAttributeSet NUMBER = new SimpleAttributeSet();
    private final SimpleAttributeSet COMMENT = new SimpleAttributeSet();
    private final SimpleAttributeSet ERROR = new SimpleAttributeSet();
    private final SimpleAttributeSet WHITESPACE = new SimpleAttributeSet();
    private final SimpleAttributeSet QUOTEDSTRING = new SimpleAttributeSet();
    private final SimpleAttributeSet KEYWORD = new SimpleAttributeSet();
    private final SimpleAttributeSet OPERATOR = new SimpleAttributeSet();

    public NetbeansTheme() {
        StyleConstants.setForeground(KEYWORD, keyWordColor);
        StyleConstants.setBold(KEYWORD, true);
        StyleConstants.setForeground(COMMENT, commentColor);
        StyleConstants.setForeground(QUOTEDSTRING, stringColor);
        StyleConstants.setForeground(CONSTANT, constantColor);
    }

    public String getName() {
        return NAME;
    }

    /**
     * Compares type.getName() exactly and case-sensitively against fixed labels. A null type
     * throws NullPointerException, and "keyword" or any unlisted name falls through to the empty
     * DEFAULT set. "DataType" shares the unstyled IDENTIFIER set.
     */
    public SimpleAttributeSet getStyle(SynHighCategory type) {
        if ("Keyword".equals(type.getName())) {
            return KEYWORD;
        } else if ("Comment".equals(type.getName())) {
            return COMMENT;
        } else if ("Constant".equals(type.getName())) {
            return CONSTANT;
        } else if ("Identifier".equals(type.getName())) {
            return IDENTIFIER;
        } else if ("Quoted String".equals(type.getName())) {
            return QUOTEDSTRING;
        } else if ("Number".equals(type.getName())) {
            return NUMBER;
        } else if ("Operator".equals(type.getName())) {
            return OPERATOR;
        } else if ("Whitespace".equals(type.getName())) {
            return WHITESPACE;
        } else if ("Error".equals(type.getName())) {
            return ERROR;
        } else if ("DataType".equals(type.getName())) {
            return IDENTIFIER;
        } else {
            return DEFAULT;
        }
    }

    public static final String NAME = "Netbeans";

    /**
     * Returns null, so this theme supplies no extension.
     */
    public SynHighThemeExtension getExtension() {
        return null;
    }
}
