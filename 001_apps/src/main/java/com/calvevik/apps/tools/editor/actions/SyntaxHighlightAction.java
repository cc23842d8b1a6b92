package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;

import java.awt.event.KeyEvent;

import javax.swing.Action;

/**
 * Action to turn on and off syntax highlighting of the text
 */
public class SyntaxHighlightAction extends CommonBooleanTextAction {	

	/*
	 * Name of the action specified here so that it can be used elsewhere.
	 */
	public static final String ACTION_NAME = "Syntax Highlighting";
	
	/**
	 * Constructor.
	 * 
	 * @param component The BasicTextArea for which this action is being created.
	 */	
	public SyntaxHighlightAction(BasicTextArea component){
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
		// The flag is kept by the editor, not by this action, so get reads the same source.
		component.getEditor().setSyntaxHighlightVisible(value);
	}
	
	/* (non-Javadoc)
	 * @see com.calvevik.apps.tools.editor.actions.CommonBooleanTextAction#get()
	 */
	public boolean get(){
		// Reads the editor on every call, so changes made elsewhere are seen.
		return component.getEditor().isSyntaxHighlightVisible();
	}	

}
