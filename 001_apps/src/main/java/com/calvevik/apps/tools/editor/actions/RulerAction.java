package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;

import java.awt.event.KeyEvent;

import javax.swing.Action;

/**
 * Action for showing or hiding the ruler
 */
public class RulerAction extends CommonBooleanTextAction {
	
	/*
	 * Name of the action specified here so that it can be used elsewhere.
	 */
	public static final String ACTION_NAME = "Ruler";	

	/**
	 * Constructor.
	 * 
	 * @param component The BasicTextArea for which this action is being created.
	 */
	public RulerAction(BasicTextArea component){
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
		// Ruler visibility is set on the text area itself, unlike the other view toggles here,
		// which go through its editor.
		component.setRulerVisible(value);
	}
	
	/* (non-Javadoc)
	 * @see com.calvevik.apps.tools.editor.actions.CommonBooleanTextAction#get()
	 */
	public boolean get(){
		// Reads back the same property that set writes, so get always reflects the last set.
		return component.isRulerVisible();
	}
}
