package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.editor.search.FindReplaceModel;
import com.calvevik.apps.tools.editor.search.ReplaceDialog;
import com.calvevik.apps.tools.editor.search.ReplaceOptions;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Action named {@value #ACTION_NAME}. Replaces the next occurrence using the last successful replace
 * options. If none are present, shows the find and replace dialog.
 */
public class ReplaceNextAction extends BasicTextAction {
	
	/*
	 * Name of the action specified here so that it can be used elsewhere.
	 */
	public static final String ACTION_NAME = "Replace Next";

	/**
	 * Constructor.
	 * 
	 * @param component The BasicTextArea for which this action is being created.
	 */
	public ReplaceNextAction(BasicTextArea component) {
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
    	// With no earlier successful replacement there are no options to reuse, so the full dialog
    	// is shown instead. Otherwise the stored options are turned into a single replace before
    	// they are applied to this editor.
    	ReplaceOptions ro;
    	
    	//Check if previous replacement was available
    	if(FindReplaceModel.getInstance().getLastSuccessfulReplacement() == null){
    		// The cast requires the enclosing window to be a JFrame, or a ClassCastException is
    		// thrown.
    		JFrame parent = (JFrame) SwingUtilities.getWindowAncestor(component);
        	ReplaceDialog ch = new ReplaceDialog(parent, component.getEditor());
        	ch.setVisible(true);    		
    	}else{
    		//Take previous successful set of replace options
    		ro = FindReplaceModel.getInstance().getLastSuccessfulReplacement();
    		
    		//Set to single replace
    		ro = ReplaceOptions.changeToSingleReplace(ro);
    		
    		//Perform replace
    		component.getEditor().replace(ro);    		
    	}
    }
    
}
