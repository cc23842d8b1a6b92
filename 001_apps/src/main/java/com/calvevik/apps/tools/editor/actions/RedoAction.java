package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * Action named {@value #ACTION_NAME}. Redoes the undone operations
 */
public class RedoAction extends BasicTextAction {
	
	/*
	 * Name of the action specified here so that it can be used elsewhere.
	 */
	public static final String ACTION_NAME = "Redo";

	/**
	 * Constructor.
	 * 
	 * @param component The BasicTextArea for which this action is being created.
	 */
	public RedoAction(BasicTextArea component) {
		super(component);
	
    	//Initialise attributes
    	putValue(Action.NAME, ACTION_NAME);
    	// The label and both tooltips come from ACTION_NAME, so one edit renames all three.
    	putValue(Action.SHORT_DESCRIPTION, ACTION_NAME);
    	putValue(Action.LONG_DESCRIPTION, ACTION_NAME);   	
    	//No specified mnemonic as of now    	
    	//No specified accelerator as of now
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
    	// The editor holds the undone edits; the event carries nothing that is used here.
    	component.getEditor().redo();
    }
}
