package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.editor.search.ReplaceDialog;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Action named {@value #ACTION_NAME}. Displays the find and replace dialog.
 */
public class ReplaceAction extends BasicTextAction{
	
	/*
	 * Name of the action specified here so that it can be used elsewhere.
	 */
	public static final String ACTION_NAME = "Replace ...";

	/**
	 * Constructor.
	 * 
	 * @param component The BasicTextArea for which this action is being created.
	 */
	public ReplaceAction(BasicTextArea component) {
		super(component);
	
    	//Initialise attributes
    	putValue(Action.NAME, ACTION_NAME);
    	putValue(Action.SHORT_DESCRIPTION, ACTION_NAME);
    	putValue(Action.LONG_DESCRIPTION, ACTION_NAME);
    	//No specified mnemonic as of now
    	//No specified accelerator as of now
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
    	// The dialog is owned by the window that holds this text area. The cast requires that
    	// window to be a JFrame, or a ClassCastException is thrown.
    	JFrame parent = (JFrame) SwingUtilities.getWindowAncestor(component);
    	// A new dialog is built on every invocation and bound to this component's editor, so its
    	// replacements act on that editor.
    	ReplaceDialog ch = new ReplaceDialog(parent, component.getEditor());
    	ch.setVisible(true);
    }
    
}
