/*
 * Maps highlighting categories to Swing attribute sets in a light palette and supplies no
 * extension. The constructor styles the per-instance sets once. getStyle returns one by an exact,
 * case-sensitive match on the category name, falling back to DEFAULT. After construction nothing
 * changes unless a caller mutates a returned set.
 */
package com.calvevik.apps.tools.editor.synhigh.theme;

import com.calvevik.apps.tools.editor.synhigh.SynHighCategory;
import com.calvevik.apps.tools.editor.synhigh.SynHighTheme;
import com.calvevik.apps.tools.editor.synhigh.SynHighThemeExtension;

import java.awt.Color;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class LightTheme implements SynHighTheme {
   private static final Color commentColor = new Color(129, 131, 136);
   /**
    * Shared by KEYWORD and CONSTANT, and both are bold, so keywords and constants look identical.
    */
   private static final Color keyWordColor = new Color(151, 0, 0);
   private static final Color stringColor = new Color(0, 128, 0);
   private static final Color numberColor = new Color(59, 151, 214);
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
    * Seven sets receive attributes, while IDENTIFIER, OPERATOR, WHITESPACE and DEFAULT stay empty
    * and show the editor's base style.
    */
   public LightTheme() {
      StyleConstants.setForeground(this.NUMBER, numberColor);
      StyleConstants.setForeground(this.KEYWORD, keyWordColor);
      StyleConstants.setBold(this.KEYWORD, true);
      StyleConstants.setForeground(this.CONSTANT, keyWordColor);
      StyleConstants.setBold(this.CONSTANT, true);
      StyleConstants.setForeground(this.COMMENT, commentColor);
      StyleConstants.setItalic(this.COMMENT, true);
      StyleConstants.setForeground(this.QUOTEDSTRING, stringColor);
      StyleConstants.setForeground(this.ERROR, errorColor);
      // Data types take dataTypeColor plus italic, which sets them apart from keywords, which are
      // bold.
      StyleConstants.setForeground(this.DATATYPE, dataTypeColor);
      StyleConstants.setItalic(this.DATATYPE, true);
   }

   public static final String NAME = "Light";

   public String getName() {
      return NAME;
   }

   /**
    * For example, a category named "DataType" fails nine comparisons and then returns DATATYPE,
    * while "Datatype" matches none and returns DEFAULT. A null cat throws NullPointerException at
    * the first getName call.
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
      // Returns null, so callers get no editor background, caret or foreground colors from this
      // theme.
      return null;
   }

}
