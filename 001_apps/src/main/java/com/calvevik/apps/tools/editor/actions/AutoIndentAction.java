/*
 * Toggle bound to the editor's auto-indent flag. The base constructor reads get() into
 * SELECTED_KEY before the name is set, and each later change of SELECTED_KEY reaches set through
 * the base property listener.
 */
package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;

/**
   Toggle automatic indentation
 */
public class AutoIndentAction extends CommonBooleanTextAction {
    public static final String ACTION_NAME = "Auto Indent";

    public AutoIndentAction(BasicTextArea component) {
        super(component);

        putValue(NAME, ACTION_NAME);
        putValue(SHORT_DESCRIPTION, ACTION_NAME);
        putValue(LONG_DESCRIPTION, ACTION_NAME);
    }


    /**
       Set flag
     */
    public void set(boolean flag) {
        // Writes straight to the editor, so the editor keeps the state and this action keeps no
        // copy.
        component.getEditor().setAutoIndent(flag);
    }

    public boolean get() {
        return component.getEditor().isAutoIndent();
    }


}
