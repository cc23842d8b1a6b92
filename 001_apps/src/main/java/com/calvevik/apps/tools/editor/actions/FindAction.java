/*
 * Opens a find dialog for the editor each time the action runs, owned by the window that holds the
 * text area.
 */
package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.editor.search.FindDialog;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
   Find in current document
 */
public class FindAction extends BasicTextAction {

    public static final String ACTION_NAME = "Find ...";

    public FindAction(BasicTextArea component) {
        super(component);

        putValue(NAME, ACTION_NAME);
        putValue(SHORT_DESCRIPTION, ACTION_NAME);
        putValue(LONG_DESCRIPTION, ACTION_NAME);
    }

    /**
       Dispatch find dialog
     */
    public void actionPerformed(ActionEvent event) {
        // Precondition: the text area's window ancestor is a JFrame, or the cast fails.
        JFrame rootFrame = (JFrame)SwingUtilities.getWindowAncestor(component);
        // A new dialog is created on every run and bound to the text area's editor.
        FindDialog dialog = new FindDialog(rootFrame, component.getEditor());
        dialog.setVisible(true);
    }
}
