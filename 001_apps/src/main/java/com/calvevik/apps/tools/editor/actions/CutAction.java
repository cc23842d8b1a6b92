/*
 * Action that delegates to the editor's cut to move the current selection to the clipboard. The
 * shared action name fills the label and both descriptions.
 */
package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;

import java.awt.event.ActionEvent;

/**
   Cut selection to system clipboard
 */
public class CutAction extends BasicTextAction {
    public static final String ACTION_NAME = "Cut";

    public CutAction(BasicTextArea component) {
        super(component);

        putValue(NAME, ACTION_NAME);
        putValue(SHORT_DESCRIPTION, ACTION_NAME);
        putValue(LONG_DESCRIPTION, ACTION_NAME);
    }

    /**
       Execute action
     */
    public void actionPerformed(ActionEvent e) {
        component.getEditor().cut();
    }

}
