/*
 * Toggle for the cursor pointer that is drawn on both the margin and the ruler.
 */
package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;

/**
   Cursor indicator action
 */
public class CursorIndicatorAction extends CommonBooleanTextAction {
    public static final String ACTION_NAME = "Cursor Indicator";

    public CursorIndicatorAction(BasicTextArea component) {
        super(component);

        putValue(NAME, ACTION_NAME);
        putValue(SHORT_DESCRIPTION, ACTION_NAME);
        putValue(LONG_DESCRIPTION, ACTION_NAME);
    }


    /**
       Set flag
     */
    public void set(boolean flag) {
        // Both views are set together so they show the same state.
        component.getMargin().setPointerVisible(flag);
        component.getRuler().setPointerVisible(flag);
    }

    /**
     * The state is read from the margin alone, and the ruler's flag is not consulted.
     */
    public boolean get() {
        return component.getMargin().isPointerVisible();
    }


}
