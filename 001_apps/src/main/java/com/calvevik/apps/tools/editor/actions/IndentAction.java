package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

/**
   Indent selected text
 */
public class IndentAction extends BasicTextAction {
    public static final String ACTION_NAME = "Indent";

    public IndentAction(BasicTextArea component) {
        super(component);

        putValue(NAME, ACTION_NAME);
        putValue(SHORT_DESCRIPTION, ACTION_NAME);
        putValue(LONG_DESCRIPTION, ACTION_NAME);
        putValue(MNEMONIC_KEY, KeyEvent.VK_I);
    }

    /**
       Action performer
     */
    public void actionPerformed(ActionEvent e) {
        // The editor's indentSelected decides which lines move and by how much.
        component.getEditor().indentSelected();
    }
}
