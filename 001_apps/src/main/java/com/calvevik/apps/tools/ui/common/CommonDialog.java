package com.calvevik.apps.tools.ui.common;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;

/**
 * A pre-configured JDialog with useful functionalities like Escape button to close.
 */
public class CommonDialog extends JDialog {
    /**
     * Standard constructor.
     * 
     * @param owner owner frame of the content window.
     * @param title Dialog title.
     * @param modal Whether or not to view in modal state
     */
    public CommonDialog(Frame owner, String title, boolean modal) {
        // WHEN_IN_FOCUSED_WINDOW lets ESCAPE work whichever child has focus.
        super(owner, title, modal);
        
        //Initiate Escape key press to quit dialog
        getRootPane().registerKeyboardAction(new EscapeListener(), AcceleratorKeys.ESCAPE(), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
    
    /**
     * Standard constructor.
     * 
     * @param owner owner dialog of the content window.
     * @param title Dialog title.
     * @param modal Whether or not to view in modal state
     */
    public CommonDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);

        //Initiate Escape key press to quit dialog
        getRootPane().registerKeyboardAction(new EscapeListener(), AcceleratorKeys.ESCAPE(), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
    
    /**
     * The dialog is only hidden, not disposed, so it can be shown again with its contents.
     */
    private class EscapeListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            setVisible(false);
        }
    }
}
