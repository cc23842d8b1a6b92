/*
 * Repeats the last successful search moving forward, or opens the find dialog when no search has
 * succeeded yet. The remembered options come from the FindReplaceModel instance returned by
 * getInstance, so every caller of that method sees the same last search.
 */
package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.editor.search.FindDialog;
import com.calvevik.apps.tools.editor.search.FindOptions;
import com.calvevik.apps.tools.editor.search.FindReplaceModel;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
   Find next
 */
public class FindNextAction extends BasicTextAction {

    public static final String ACTION_NAME = "Find Next";

    public FindNextAction(BasicTextArea component) {
        super(component);

        putValue(NAME, ACTION_NAME);
        putValue(SHORT_DESCRIPTION, ACTION_NAME);
        putValue(LONG_DESCRIPTION, ACTION_NAME);
    }

    /**
       Dispatch find dialog if this is first operation
     */
    public void actionPerformed(ActionEvent event) {
        // A null last search means nothing has succeeded yet, so the user must enter a search
        // first.
        if (FindReplaceModel.getInstance().getLastSuccessfulSearch() == null) {
            JFrame rootFrame = (JFrame)SwingUtilities.getWindowAncestor(component);
            FindDialog dialog = new FindDialog(rootFrame, component.getEditor());
            dialog.setVisible(true);
        }
        else {
            FindOptions options = FindReplaceModel.getInstance().getLastSuccessfulSearch();
            // The remembered options are reused with the direction set to FORWARD, so Find Next
            // after a backward search still moves forward.
            options = FindOptions.changeDirection(options, FindOptions.Direction.FORWARD);

            component.getEditor().find(options);
        }
    }
}
