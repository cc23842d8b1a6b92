/*
 * Supplies one Swing text attribute set per highlighting category for a dark editor, plus an
 * extension that reports the editor background, caret and foreground colors. The constructor fills
 * the per-instance attribute sets once. getStyle then picks one by comparing the category's name
 * against fixed strings. getExtension hands out an anonymous extension object held in a field.
 * Nothing changes after construction, but the returned attribute sets are the instance's own
 * mutable objects.
 */
package com.calvevik.apps.tools.editor.synhigh.theme;

import com.calvevik.apps.tools.editor.synhigh.SynHighCategory;
import com.calvevik.apps.tools.editor.synhigh.SynHighTheme;
import com.calvevik.apps.tools.editor.synhigh.SynHighThemeExtension;

import java.awt.Color;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class DarkTheme implements SynHighTheme {
   private static final Color commentColor = new Color(123, 119, 112);
   private static final Color keyWordColor = new Color(203, 107, 46);
   private static final Color stringColor = new Color(102, 127, 82);
   private static final Color errorColor = Color.RED;
   private static final Color numberColor = new Color(59, 151, 214);
   /**
    * Same RGB values as keyWordColor, so data types differ from keywords only by the italic flag
    * set in the constructor, and constants differ only by bold.
    */
   private static final Color dataTypeColor = new Color(203, 107, 46);
   private static final Color defaultColor = new Color(169, 183, 198);

   private final SimpleAttributeSet DEFAULT = new SimpleAttributeSet();
   private final SimpleAttributeSet CONSTANT = new SimpleAttributeSet();
   private final SimpleAttributeSet IDENTIFIER = new SimpleAttributeSet();
   private final SimpleAttributeSet NUMBER = new SimpleAttributeSet();
   private final SimpleAttributeSet COMMENT = new SimpleAttributeSet();
   private final SimpleAttributeSet ERROR = new SimpleAttributeSet();
   /**
    * WHITESPACE is never given attributes, so the "Whitespace" category gets an empty set and
    * keeps the component's base look.
    */
   private final SimpleAttributeSet WHITESPACE = new SimpleAttributeSet();
   private final SimpleAttributeSet QUOTEDSTRING = new SimpleAttributeSet();
   private final SimpleAttributeSet KEYWORD = new SimpleAttributeSet();
   private final SimpleAttributeSet OPERATOR = new SimpleAttributeSet();
   private final SimpleAttributeSet DATATYPE = new SimpleAttributeSet();

   public DarkTheme() {
      // DEFAULT, IDENTIFIER and OPERATOR all use defaultColor, which has the same RGB the
      // extension reports as the editor foreground, so these tokens look like plain text.
      StyleConstants.setForeground(this.DEFAULT, defaultColor);
      StyleConstants.setForeground(this.IDENTIFIER, defaultColor);
      StyleConstants.setForeground(this.NUMBER, numberColor);
      StyleConstants.setForeground(this.OPERATOR, defaultColor);
      StyleConstants.setForeground(this.KEYWORD, keyWordColor);
      StyleConstants.setForeground(this.CONSTANT, keyWordColor);
      StyleConstants.setBold(this.CONSTANT, true);
      StyleConstants.setForeground(this.COMMENT, commentColor);
      StyleConstants.setItalic(this.COMMENT, true);
      StyleConstants.setForeground(this.QUOTEDSTRING, stringColor);
      StyleConstants.setForeground(this.ERROR, errorColor);
      StyleConstants.setForeground(this.DATATYPE, dataTypeColor);
      StyleConstants.setItalic(this.DATATYPE, true);
   }

   public static final String NAME = "Dark";

   public String getName() {
      return NAME;
   }

   /**
    * Names are compared with case-sensitive equals, so a category named "keyword" falls through to
    * DEFAULT, and so does a null name. A null cat throws NullPointerException at the first getName
    * call. Each call returns the same instance field, so a caller that changes the returned set
    * changes it for every later lookup.
    */
   public SimpleAttributeSet getStyle(SynHighCategory cat) {
      if ("Keyword".equals(cat.getName())) {
         return KEYWORD;
      } else if ("Comment".equals(cat.getName())) {
         return COMMENT;
      } else if ("Constant".equals(cat.getName())) {
         return CONSTANT;
      } else if ("Identifier".equals(cat.getName())) {
         return IDENTIFIER;
      } else if ("Quoted String".equals(cat.getName())) {
         return QUOTEDSTRING;
      } else if ("Number".equals(cat.getName())) {
         return NUMBER;
      } else if ("Operator".equals(cat.getName())) {
         return OPERATOR;
      } else if ("Whitespace".equals(cat.getName())) {
         return WHITESPACE;
      } else if ("Error".equals(cat.getName())) {
         return ERROR;
      } else if ("DataType".equals(cat.getName())) {
         return DATATYPE;
      }
      return DEFAULT;
   }

   @Override
   public SynHighThemeExtension getExtension() {
      return this.extension;
   }
   /**
    * The extension is set up as a field initializer, so it exists before the constructor body runs
    * and getExtension never returns null here. The background and foreground getters build a fresh
    * Color on every call, while the caret getter returns the shared Color.WHITE constant.
    */
   private SynHighThemeExtension extension = new SynHighThemeExtension() {

      public Color getEditorBackgroundColor() {
         return new Color(43, 43, 43);
      }

      @Override
      public Color getEditorCaretColor() {
         return Color.WHITE;
      }

      public Color getEditorForegroundColor() {
         return new Color(169, 183, 198);
      }
   };

}
