package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;

import javax.swing.Action;

/**
 * Action to turn on and off the display of tabs and spaces in the editor
 */
public class TabsAndSpacesAction extends CommonBooleanTextAction {

	/*
	 * Name of the action specified here so that it can be used elsewhere.
	 */
	public static final String ACTION_NAME = "Tabs and Spaces";
	
	/**
	 * Constructor.
	 * 
	 * @param component The BasicTextArea for which this action is being created.
	 */	
	public TabsAndSpacesAction(BasicTextArea component) {
		super(component);
		
    	//Initialise attributes
    	putValue(Action.NAME, ACTION_NAME);
    	putValue(Action.SHORT_DESCRIPTION, ACTION_NAME);
    	putValue(Action.LONG_DESCRIPTION, ACTION_NAME);
    	//No specified mnemonic as of now
    	//No specified accelerator as of now
	}
	
	/* (non-Javadoc)
	 * @see com.calvevik.apps.tools.editor.actions.CommonBooleanTextAction#set(boolean)
	 */
	public void set(boolean value){
		// The flag lives in the editor, so this action and get stay in step without a field of
		// their own.
		component.getEditor().setTabsAndSpacesVisible(value);
	}
	
	/* (non-Javadoc)
	 * @see com.calvevik.apps.tools.editor.actions.CommonBooleanTextAction#get()
	 */
	public boolean get(){
		// Reads the editor on every call, so changes made elsewhere are seen.
		return component.getEditor().isTabsAndSpacesVisible();
	}

}
