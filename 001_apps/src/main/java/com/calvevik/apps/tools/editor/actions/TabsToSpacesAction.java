package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.editor.search.FindOptions;
import com.calvevik.apps.tools.editor.search.ReplaceOptions;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;

/**
 * Action named {@value #ACTION_NAME}. Replaces all tabs with spaces.
 */
public class TabsToSpacesAction extends BasicTextAction {
	
	/*
	 * Name of the action specified here so that it can be used elsewhere.
	 */
	public static final String ACTION_NAME = "Tabs to Spaces";

	/**
	 * Constructor.
	 * 
	 * @param component The BasicTextArea for which this action is being created.
	 */
	public TabsToSpacesAction(BasicTextArea component) {
		super(component);
	
    	//Initialise attributes
    	putValue(Action.NAME, ACTION_NAME);
    	putValue(Action.SHORT_DESCRIPTION, ACTION_NAME);
    	putValue(Action.LONG_DESCRIPTION, ACTION_NAME);
    	putValue(Action.MNEMONIC_KEY, KeyEvent.VK_A);
    	//No specified accelerator as of now
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
    	ReplaceOptions ro;
    	String selContent;
    	ReplaceOptions.Scope scope;    	
    	// A null or empty selection means nothing is selected, and the whole document is
    	// converted. Any selected text limits the replace to the selection.
    	selContent = component.getEditor().getSelectedText();
    	
    	
    	//Store scope
    	if(selContent == null || selContent.length() == 0)
    		scope = ReplaceOptions.Scope.FULL_DOCUMENT;
    	else
    		scope = ReplaceOptions.Scope.SELECTION_ONLY;
    	
    	//Create replace options
    	ro = ReplaceOptions.create("\t", true, true, false, FindOptions.Direction.FORWARD, getTabSizeSpaces(), true, scope);
    	
    	//Perform replace
    	component.getEditor().replace(ro);    	
    }
    
    /**
     * Returns as many spaces as the editor's tab size, as a single string
     * 
     * @return the editor's tab size worth of spaces as a single string
     */
    private String getTabSizeSpaces(){
    	StringBuilder buf = new StringBuilder();
    	
    	// The tab size is read on each call, so a changed size applies on the next run. For
    	// example, size 4 gives four spaces. A size of 0 or less gives an empty string, and tabs
    	// are then simply removed.
    	int size = component.getEditor().getTabSize();
    	for(int i=0; i<size; i++){
    		buf.append(" ");
    	}
    	
    	return buf.toString();
    }
    
}
