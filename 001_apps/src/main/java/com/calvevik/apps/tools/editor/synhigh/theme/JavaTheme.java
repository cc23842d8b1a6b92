/*
 * Maps highlighting categories to Swing attribute sets in a light palette and supplies no
 * extension. The constructor gives keywords and constants bold colors and makes comments italic.
 * It colors identifiers, numbers, operators and whitespace with one shared defaultColor, leaving
 * only DEFAULT and ERROR empty. getStyle selects among the sets by an exact, case-sensitive name
 * match.
 */
package com.calvevik.apps.tools.editor.synhigh.theme;

import com.calvevik.apps.tools.editor.synhigh.SynHighCategory;
import com.calvevik.apps.tools.editor.synhigh.SynHighTheme;
import com.calvevik.apps.tools.editor.synhigh.SynHighThemeExtension;

import java.awt.Color;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class JavaTheme implements SynHighTheme {
   private static final Color commentColor = new Color(160, 160, 160);
   private static final Color keyWordColor = new Color(38, 127, 0);
   private static final Color stringColor = new Color(127, 0, 0);
   /**
    * Despite its name, defaultColor is never applied to DEFAULT; it colors IDENTIFIER, NUMBER,
    * OPERATOR and WHITESPACE instead.
    */
   private static final Color defaultColor = new Color(0, 19, 127);
   private static final Color constantColor = new Color(64, 128, 128);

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
    * ERROR and DEFAULT get no attributes, so error tokens and unmatched categories render in the
    * editor's base style rather than in defaultColor.
    */
   public JavaTheme() {
      StyleConstants.setForeground(this.KEYWORD, keyWordColor);
      StyleConstants.setBold(this.KEYWORD, true);
      StyleConstants.setForeground(this.IDENTIFIER, defaultColor);
      StyleConstants.setForeground(this.COMMENT, commentColor);
      StyleConstants.setItalic(this.COMMENT, true);
      StyleConstants.setForeground(this.QUOTEDSTRING, stringColor);
      StyleConstants.setForeground(this.NUMBER, defaultColor);
      StyleConstants.setForeground(this.OPERATOR, defaultColor);
      StyleConstants.setForeground(this.WHITESPACE, defaultColor);
      StyleConstants.setForeground(this.CONSTANT, constantColor);
      StyleConstants.setBold(this.CONSTANT, true);
   }

   public static final String NAME = "Java";

   public String getName() {
      return NAME;
   }

   /**
    * For example, a category named "Number" returns NUMBER in defaultColor, while one named
    * "Numbers" misses every branch and gets the empty DEFAULT. A null cat throws
    * NullPointerException at the first getName call. The returned set is this instance's own
    * mutable field.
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
         // Data types reuse IDENTIFIER and so appear in defaultColor, without bold or italic.
         return IDENTIFIER;
      }
      return DEFAULT;
   }

   @Override
   public SynHighThemeExtension getExtension() {
      // Returns null, so no editor-wide colors are supplied.
      return null;
   }

}
