/*
 * Maps highlighting categories to Swing attribute sets with bold keywords and constants, italic
 * comments and data types, and colored strings and errors; it supplies no extension. The
 * constructor styles the per-instance sets once. getStyle then returns one by an exact,
 * case-sensitive match on the category name, with DEFAULT for anything else.
 */
package com.calvevik.apps.tools.editor.synhigh.theme;

import com.calvevik.apps.tools.editor.synhigh.SynHighCategory;
import com.calvevik.apps.tools.editor.synhigh.SynHighTheme;
import com.calvevik.apps.tools.editor.synhigh.SynHighThemeExtension;

import java.awt.Color;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class LavaTheme implements SynHighTheme {
   private static final Color commentColor = new Color(10, 116, 192);
   /**
    * keyWordColor is applied to both KEYWORD and CONSTANT, and each is also bold, so the two
    * categories render identically.
    */
   private static final Color keyWordColor = new Color(151, 0, 0);
   private static final Color stringColor = new Color(255, 144, 0);
   private static final Color errorColor = new Color(255, 0, 0);
   private static final Color dataTypeColor = new Color(145, 72, 0);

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
   private final SimpleAttributeSet DATATYPE = new SimpleAttributeSet();

   /**
    * IDENTIFIER, NUMBER, OPERATOR, WHITESPACE and DEFAULT are never styled, so those categories
    * keep the editor's base look.
    */
   public LavaTheme() {
      StyleConstants.setForeground(this.KEYWORD, keyWordColor);
      StyleConstants.setBold(this.KEYWORD, true);
      StyleConstants.setForeground(this.CONSTANT, keyWordColor);
      StyleConstants.setBold(this.CONSTANT, true);
      StyleConstants.setForeground(this.COMMENT, commentColor);
      StyleConstants.setItalic(this.COMMENT, true);
      StyleConstants.setForeground(this.QUOTEDSTRING, stringColor);
      StyleConstants.setForeground(this.ERROR, errorColor);
      StyleConstants.setForeground(this.DATATYPE, dataTypeColor);
      StyleConstants.setItalic(this.DATATYPE, true);
   }

   public static final String NAME = "Lava";

   public String getName() {
      return NAME;
   }

   /**
    * A null cat throws NullPointerException on the first getName call, while a null name falls
    * through to DEFAULT. Each branch returns this instance's own mutable field, so changes a
    * caller makes persist across calls.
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
         // Unlike identifiers, data types get their own DATATYPE set, drawn in dataTypeColor and
         // italic.
         return DATATYPE;
      }
      return DEFAULT;
   }

   @Override
   public SynHighThemeExtension getExtension() {
      // Returns null, so this theme supplies no editor background, caret or foreground colors.
      return null;
   }

}
