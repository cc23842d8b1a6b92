/*
 * Builds a second syntax-highlighting palette using the same lookup scheme as the other theme. The
 * constructor sets colours and font flags on per-category attribute sets, and getStyle returns the
 * set whose label matches the category name. Here numbers, errors and data types are styled as
 * well. Identifiers, operators, whitespace and unknown categories get empty sets.
 */
package com.calvevik.apps.tools.editor.synhigh.theme;

import com.calvevik.apps.tools.editor.synhigh.SynHighCategory;
import com.calvevik.apps.tools.editor.synhigh.SynHighTheme;
import com.calvevik.apps.tools.editor.synhigh.SynHighThemeExtension;

import java.awt.Color;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class StandardTheme implements SynHighTheme {

    private static final Color commentColor = new Color(128, 128, 128);
    private static final Color keyWordColor = new Color(51, 102, 153);
    private static final Color stringColor = new Color(0, 51, 204);
    private static final Color errorColor = new Color(255, 0, 0);
    private static final Color constantColor = new Color(153, 102, 0);
    private static final Color numberColor = new Color(0, 102, 0);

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
    /**
     * DATATYPE gets bold but no foreground, so data-type names keep the surrounding text colour
     * while still standing out from plain identifiers.
     */
    private final SimpleAttributeSet DATATYPE = new SimpleAttributeSet();

    public StandardTheme() {
        StyleConstants.setForeground(KEYWORD, keyWordColor);
        StyleConstants.setBold(KEYWORD, true);
        StyleConstants.setForeground(COMMENT, commentColor);
        // Comments are the only category that pairs a colour with italics.
        StyleConstants.setItalic(COMMENT, true);
        StyleConstants.setForeground(QUOTEDSTRING, stringColor);
        StyleConstants.setForeground(NUMBER, numberColor);
        StyleConstants.setForeground(ERROR, errorColor);
        StyleConstants.setForeground(CONSTANT, constantColor);
        // All styling happens once here; sets not touched, such as IDENTIFIER or OPERATOR, stay
        // empty for the life of the instance.
        StyleConstants.setBold(DATATYPE, true);

    }

    public String getName() {
        return NAME;
    }

    /**
     * Unlike the other theme, "DataType" maps to its own DATATYPE set. Labels compare exactly, so
     * "Quoted String" needs its space. A label not in the chain returns DEFAULT, and a null type
     * throws NullPointerException.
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
            return DATATYPE;
        } else {
            return DEFAULT;
        }
    }

    /**
     * getName returns this label, which differs from the class name.
     */
    public static final String NAME = "JDeveloper";

    /**
     * Returns null; this theme adds no extension.
     */
    public SynHighThemeExtension getExtension() {
        return null;
    }
}
