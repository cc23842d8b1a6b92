package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.editor.search.FindOptions;
import com.calvevik.apps.tools.editor.search.ReplaceOptions;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;

/**
 * An action to trim all lines of trailing tabs and spaces
 */
public class TrimTrailingSpacesAction extends BasicTextAction {
	
	/*
	 * Name of the action specified here so that it can be used elsewhere.
	 */
	public static final String ACTION_NAME = "Trim Trailing Spaces";

	/**
	 * Constructor.
	 * 
	 * @param component The BasicTextArea for which this action is being created.
	 */
	public TrimTrailingSpacesAction(BasicTextArea component) {
		super(component);
	
    	//Initialise attributes
    	putValue(Action.NAME, ACTION_NAME);
    	putValue(Action.SHORT_DESCRIPTION, ACTION_NAME);
    	putValue(Action.LONG_DESCRIPTION, ACTION_NAME);
    	putValue(Action.MNEMONIC_KEY, KeyEvent.VK_T);
    	//No specified accelerator as of now
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
    	ReplaceOptions ro;
    	String selContent;
    	ReplaceOptions.Scope scope;    	
    	// A null or empty selection trims the whole document, otherwise only the selection. The
    	// pattern matches a run of one or more spaces or tabs before the end anchor and replaces
    	// it with nothing. For example, "abc \t" becomes "abc".
    	selContent = component.getEditor().getSelectedText();
    	
    	
    	//Store scope
    	if(selContent == null || selContent.length() == 0)
    		scope = ReplaceOptions.Scope.FULL_DOCUMENT;
    	else
    		scope = ReplaceOptions.Scope.SELECTION_ONLY;
    	
    	//Create replace options
    	ro = ReplaceOptions.create("[ \\t]+$", true, true, false, FindOptions.Direction.FORWARD, "", true, scope);
    	
    	//Perform replace
    	component.getEditor().replace(ro);    	
    }
   
}
