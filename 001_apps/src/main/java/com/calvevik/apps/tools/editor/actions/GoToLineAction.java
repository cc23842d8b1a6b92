/*
 * Opens a go dialog in LINE mode for the text area's editor, owned by the frame that encloses the
 * text area.
 */
package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.editor.search.GoDialog;
import com.calvevik.apps.tools.editor.search.GoType;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
   Go to line
 */
public class GoToLineAction extends BasicTextAction {

    public static final String ACTION_NAME = "Go to Line ...";

    public GoToLineAction(BasicTextArea component) {
        super(component);

        putValue(NAME, ACTION_NAME);
        putValue(SHORT_DESCRIPTION, ACTION_NAME);
        putValue(LONG_DESCRIPTION, ACTION_NAME);
    }

    /**
       Dispatch go dialog
     */
    public void actionPerformed(ActionEvent event) {
        // Precondition: the text area's window ancestor is a JFrame, or the cast fails.
        JFrame rootFrame = (JFrame)SwingUtilities.getWindowAncestor(component);
        // LINE selects the line variant of the shared GoDialog, and GoToPositionAction passes
        // POSITION to the same dialog.
        GoDialog dialog = new GoDialog(rootFrame, GoType.LINE, component.getEditor());
        dialog.setVisible(true);
    }
}
