/*
 * Gives every highlighting category one shared empty attribute set and reports no extension, so
 * text keeps the editor's own default look.
 */
package com.calvevik.apps.tools.editor.synhigh.theme;

import com.calvevik.apps.tools.editor.synhigh.SynHighCategory;
import com.calvevik.apps.tools.editor.synhigh.SynHighTheme;
import com.calvevik.apps.tools.editor.synhigh.SynHighThemeExtension;

import javax.swing.text.SimpleAttributeSet;

public class DefaultTheme implements SynHighTheme {

   public static final String NAME = "Default";
   /**
    * This set is static, so all instances share one mutable set. A null category is accepted,
    * since getStyle never reads its argument.
    */
   private static final SimpleAttributeSet DEFAULT = new SimpleAttributeSet();

   public String getName() {
      return NAME;
   }

   public SimpleAttributeSet getStyle(SynHighCategory cat) {
      return DEFAULT;
   }

   @Override
   public SynHighThemeExtension getExtension() {
      return null;
   }
}
