/*
 * Toggle with mnemonic M that shows or hides the margin on the text area itself, not on the
 * editor.
 */
package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;

import java.awt.event.KeyEvent;

/**
   Show/Hide margin
*/
public class MarginAction extends CommonBooleanTextAction {
    public static final String ACTION_NAME = "Margin";

    public MarginAction(BasicTextArea component) {
        super(component);

        putValue(NAME, ACTION_NAME);
        putValue(SHORT_DESCRIPTION, ACTION_NAME);
        putValue(LONG_DESCRIPTION, ACTION_NAME);
        putValue(MNEMONIC_KEY, KeyEvent.VK_M);
    }


    /**
       Set flag
     */
    public void set(boolean flag) {
        // Reached through the base property listener each time SELECTED_KEY changes.
        component.setMarginVisible(flag);
    }

    public boolean get() {
        return component.isMarginVisible();
    }
}
