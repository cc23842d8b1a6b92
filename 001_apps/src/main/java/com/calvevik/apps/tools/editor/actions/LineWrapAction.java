/*
 * Toggle for the editor's line wrapping, using the editor's getLineWrap and setLineWrap as the
 * selected state.
 */
package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;

/**
   Wrap line into multiple line if text exceeds line size
 */
public class LineWrapAction extends CommonBooleanTextAction {
    public static final String ACTION_NAME = "Line Wrap";

    public LineWrapAction(BasicTextArea component) {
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
        component.getEditor().setLineWrap(flag);
    }

    public boolean get() {
        return component.getEditor().getLineWrap();
    }


}
