/*
 * Opens a go dialog in POSITION mode for the text area's editor, owned by the frame that encloses
 * the text area.
 */
package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.editor.search.GoDialog;
import com.calvevik.apps.tools.editor.search.GoType;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
   Go to absolute position in document
 */
public class GoToPositionAction extends BasicTextAction {

    public static final String ACTION_NAME = "Go to Position ...";

    public GoToPositionAction(BasicTextArea component) {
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
        // POSITION selects the absolute-position variant of the shared GoDialog, and
        // GoToLineAction passes LINE to the same dialog.
        GoDialog dialog = new GoDialog(rootFrame, GoType.POSITION, component.getEditor());
        dialog.setVisible(true);
    }
}
