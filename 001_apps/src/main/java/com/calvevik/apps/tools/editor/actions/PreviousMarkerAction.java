package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * Action named {@value #ACTION_NAME} to go to the previous marker
 */
public class PreviousMarkerAction extends BasicTextAction {
	
	/*
	 * Name of the action specified here so that it can be used elsewhere.
	 */
	public static final String ACTION_NAME = "Previous Marker";	

	/**
	 * Constructor.
	 * 
	 * @param component The BasicTextArea for which this action is being created.
	 */
	public PreviousMarkerAction(BasicTextArea component) {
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
    	// Which marker comes before, and what happens when none does, is left to the margin's
    	// marker model.
    	component.getMargin().getMarkerModel().goToPreviousMarker();
    }

}
