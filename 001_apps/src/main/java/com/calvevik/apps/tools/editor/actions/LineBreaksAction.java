/*
 * Toggle with mnemonic M that shows or hides line-break marks in the editor. The base class reads
 * the editor's flag as the initial selected state.
 */
package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;

import java.awt.event.KeyEvent;

/**
   Show/HIde line breaks
 */
public class LineBreaksAction extends CommonBooleanTextAction {
    public static final String ACTION_NAME = "Line Breaks";

    public LineBreaksAction(BasicTextArea component) {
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
        component.getEditor().setLineBreaksVisible(flag);
    }

    public boolean get() {
        return component.getEditor().isLineBreaksVisible();
    }

}
