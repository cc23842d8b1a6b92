/*
 * Toggle for line numbers in the text area's margin. The margin keeps the flag, and this action
 * only reads and writes it.
 */
package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;

/**
   Line numbers view action
 */
public class LineNumberAction extends CommonBooleanTextAction {
    public static final String ACTION_NAME = "Line Number";

    public LineNumberAction(BasicTextArea component) {
        super(component);

        putValue(NAME, ACTION_NAME);
        putValue(SHORT_DESCRIPTION, ACTION_NAME);
        putValue(LONG_DESCRIPTION, ACTION_NAME);
    }


    /**
       Set flag
     */
    public void set(boolean flag) {
        // Reached through the base property listener each time SELECTED_KEY changes.
        component.getMargin().setLineNumbersVisible(flag);
    }

    public boolean get() {
        return component.getMargin().isLineNumbersVisible();
    }


}
