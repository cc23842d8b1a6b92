package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;

import java.awt.event.KeyEvent;

import javax.swing.Action;

/**
 * Action to turn on and off the display of matching braces in the editor
 */
public class MatchingBracesAction extends CommonBooleanTextAction {

	/*
	 * Name of the action specified here so that it can be used elsewhere.
	 */
	public static final String ACTION_NAME = "Matching Braces";
	
	/**
	 * Constructor.
	 * 
	 * @param component The BasicTextArea for which this action is being created.
	 */	
	public MatchingBracesAction(BasicTextArea component) {
		// The base class keeps the text area as component; set and get below reach the pair
		// matcher through it.
		super(component);
		
    	//Initialise attributes
    	putValue(Action.NAME, ACTION_NAME);
    	putValue(Action.SHORT_DESCRIPTION, ACTION_NAME);
    	putValue(Action.LONG_DESCRIPTION, ACTION_NAME);
    	putValue(Action.MNEMONIC_KEY, KeyEvent.VK_M);
    	//No specified accelerator as of now
	}
	
	/* (non-Javadoc)
	 * @see com.calvevik.apps.tools.editor.actions.CommonBooleanTextAction#set(boolean)
	 */
	public void set(boolean value){
		// Writes straight through to the editor's pair matcher, so this action holds no state of
		// its own.
		component.getEditor().getPairMatcher().setEnabled(value);
	}
	
	/* (non-Javadoc)
	 * @see com.calvevik.apps.tools.editor.actions.CommonBooleanTextAction#get()
	 */
	public boolean get(){
		// Reads the pair matcher on every call, so a change made elsewhere shows here.
		return component.getEditor().getPairMatcher().isEnabled();
	}

}
