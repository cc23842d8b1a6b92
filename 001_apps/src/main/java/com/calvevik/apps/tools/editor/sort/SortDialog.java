/*
 * Shows a sort dialog for the editor and applies the chosen sort to its text through a
 * TransactionSupport. The constructor installs a SortPanel as the content pane and wires its
 * buttons. Sort calls sort(), which reads the panel's options, passes the text to SortUtils.sort
 * and replaces it inside a transaction before hiding the dialog. setVisible is overridden so that
 * each time the dialog is shown, it first picks the scope based on whether any text is selected.
 */
package com.calvevik.apps.tools.editor.sort;

import com.calvevik.apps.tools.editor.interf.TransactionSupport;
import com.calvevik.apps.tools.ui.common.CommonDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;

public class SortDialog extends CommonDialog {
    private SortPanel goPanel;
    
    /**
     * Editor handle used to read the selection, select all, replace text and bracket the change in
     * a transaction.
     */
    private TransactionSupport transactionSupport;
    
    public SortDialog(JFrame owner, TransactionSupport editProvider) {
        super(owner, "Sort", false);
        this.transactionSupport = editProvider;
        
        setSize(400, 280);
        setLocationRelativeTo(owner);
        setResizable(false);
        
        goPanel = new SortPanel();
        setContentPane(goPanel);

        // Event Management
        getRootPane().setDefaultButton(goPanel.sort);
        
        // The Sort button is also the root pane's default button, so pressing Enter runs the sort.
        goPanel.sort.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sort();
            }
        });
        
        // Cancel only hides the dialog; nothing has been changed at that point.
        goPanel.cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                SortDialog.this.setVisible(false);
            }
        });
        
        // Shortcuts
        goPanel.sort.setMnemonic(KeyEvent.VK_S);
        goPanel.cancel.setMnemonic(KeyEvent.VK_L);
        goPanel.caseSensitive.setMnemonic(KeyEvent.VK_C);
    }
    
	public void sort(){
		// The two branches differ only in that All first selects the whole text, so in both cases
		// the selection is what gets sorted and replaced.
		if(goPanel.selectionOnly.isSelected()){
			transactionSupport.beginTransaction();
			String selectedText = transactionSupport.getSelectedText();
			// Nothing to sort: the open transaction is rolled back with no edit made, and the
			// dialog closes.
			if(selectedText == null || selectedText.length() == 0) {
				transactionSupport.rollbackTransaction();
				setVisible(false);
				return;
			} else {
				// The duplicates radio buttons are tested in order; No Action matches none of the
				// tests and maps to NONE.
				String sortedText = SortUtils.sort(selectedText,
						goPanel.ascending.isSelected(),
						goPanel.caseSensitive.isSelected(),
						goPanel.removeDuplicates.isSelected() ? SortUtils.DuplicateAction.REMOVE_DUPLICATE : 
							goPanel.removeUnique.isSelected() ? SortUtils.DuplicateAction.REMOVE_UNIQUE : 
								goPanel.identifyDuplicates.isSelected() ? SortUtils.DuplicateAction.IDENTIFY_DUPLICATE : 
									goPanel.identifyUnique.isSelected() ? SortUtils.DuplicateAction.IDENTIFY_UNIQUE : SortUtils.DuplicateAction.NONE);
				transactionSupport.replaceSelection(sortedText);
				transactionSupport.commitTransaction();
				setVisible(false);
			}
		} else {
			transactionSupport.beginTransaction();
			// Selecting everything after beginTransaction makes replaceSelection below overwrite
			// the whole text.
			transactionSupport.selectAll();
			String selectedText = transactionSupport.getSelectedText();
			if(selectedText == null || selectedText.length() == 0) {
				transactionSupport.rollbackTransaction();
				setVisible(false);
				return;
			} else {
				String sortedText = SortUtils.sort(selectedText, 
						goPanel.ascending.isSelected(),
						goPanel.caseSensitive.isSelected(),
						goPanel.removeDuplicates.isSelected() ? SortUtils.DuplicateAction.REMOVE_DUPLICATE : 
							goPanel.removeUnique.isSelected() ? SortUtils.DuplicateAction.REMOVE_UNIQUE : 
								goPanel.identifyDuplicates.isSelected() ? SortUtils.DuplicateAction.IDENTIFY_DUPLICATE : 
									goPanel.identifyUnique.isSelected() ? SortUtils.DuplicateAction.IDENTIFY_UNIQUE : SortUtils.DuplicateAction.NONE);
				transactionSupport.replaceSelection(sortedText);
				transactionSupport.commitTransaction();
				setVisible(false);
			}
		}
	}
	
	/**
	 * Runs on every show: with no selection the scope switches to All, otherwise to Selection
	 * Only. Hiding, including the calls made from sort(), skips this step.
	 */
	public void setVisible(boolean value) {
		if(value) {
			String selectedText = transactionSupport.getSelectedText();
			if(selectedText == null || selectedText.length() == 0) {
				goPanel.all.setSelected(true);
			} else {
				goPanel.selectionOnly.setSelected(true);
			}
		}
		
		super.setVisible(value);
	}
}
