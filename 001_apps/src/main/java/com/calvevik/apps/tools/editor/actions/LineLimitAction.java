/*
 * Toggle for the editor's right-margin line. The label names an 80 character limit, but the column
 * is not set here.
 */
package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;

/**
   Line limit action
 */
public class LineLimitAction extends CommonBooleanTextAction {
    public static final String ACTION_NAME = "80 Character Limit";

    public LineLimitAction(BasicTextArea component) {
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
        component.getEditor().setRightMarginVisible(flag);
    }

    public boolean get() {
        return component.getEditor().isRightMarginVisible();
    }


}
