package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.editor.sort.SortDialog;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Action to display the sort dialog, so as to sort the document or selected
 * block of lines
 */
public class SortAction extends BasicTextAction {

	/*
	 * Name of the action specified here so that it can be used elsewhere.
	 */
	public static final String ACTION_NAME = "Sort ...";
	
	/**
	 * Constructor.
	 * 
	 * @param component The BasicTextArea for which this action is being created.
	 */	
	public SortAction(BasicTextArea component) {
		super(component);
		
    	//Initialise attributes
    	putValue(Action.NAME, ACTION_NAME);
    	putValue(Action.SHORT_DESCRIPTION, ACTION_NAME);
    	putValue(Action.LONG_DESCRIPTION, ACTION_NAME);
    	putValue(Action.MNEMONIC_KEY, KeyEvent.VK_0);
    	//No specified accelerator as of now
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent ae) {
    	// The dialog is owned by the enclosing window. The cast requires that window to be a
    	// JFrame, or a ClassCastException is thrown.
    	JFrame parent = (JFrame) SwingUtilities.getWindowAncestor(component);
    	// A new dialog is built on each invocation and given this editor, which the sort acts on.
    	SortDialog ch = new SortDialog(parent, component.getEditor());
    	ch.setVisible(true);
    }

}
