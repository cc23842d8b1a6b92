/*
 * Action that delegates to the editor's copy to put the current selection on the clipboard. The
 * shared action name fills the label and both descriptions.
 */
package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;

import java.awt.event.ActionEvent;

/**
   Copy selection to system clipboard
 */
public class CopyAction extends BasicTextAction {
    public static final String ACTION_NAME = "Copy";

    public CopyAction(BasicTextArea component) {
        super(component);

        putValue(NAME, ACTION_NAME);
        putValue(SHORT_DESCRIPTION, ACTION_NAME);
        putValue(LONG_DESCRIPTION, ACTION_NAME);
    }

    /**
       Execute action
     */
    public void actionPerformed(ActionEvent e) {
        component.getEditor().copy();
    }

}
