package com.calvevik.apps.tools.editor.search;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * The data model for find and replace operations.
 * 
 */
public class FindReplaceModel {

    /** Find model */
    private DefaultComboBoxModel findModel = new DefaultComboBoxModel();

    /** Replace model */
    private DefaultComboBoxModel replaceModel = new DefaultComboBoxModel();

    /** Last successful search */
    private FindOptions lastSuccessfulSearch = null;

    /** Last successful replacement option */
    private ReplaceOptions lastSuccessfulReplacement = null;
    
    /** The singleton instance */
    private static FindReplaceModel instance = null;
    
    /**
     * Hidden constructor.
     */
    private FindReplaceModel() {}
    
    /**
     * @return the singleton instance
     */
    public static FindReplaceModel getInstance() {
        // Created lazily on first call, with no locking.
        if (instance == null) {
            instance = new FindReplaceModel();
        }
        
        return instance;
    }

    /**
     * @return the findModel
     */
    public ComboBoxModel getFindModel() {
        return findModel;
    }

    /**
     * @return the replaceModel
     */
    public ComboBoxModel getReplaceModel() {
        return replaceModel;
    }

    /**
     * Add the item to the find model if it doesn't exist in it.
     * 
     * @param options {@link FindOptions}
     * @param item Item to add into the model
     */
    public void addToFindModel(FindOptions options, String item) {
        // The options are recorded even when the item is already listed, so a repeated search
        // still becomes the last successful one.
        lastSuccessfulSearch = options;
        
        int cnt = findModel.getSize();
        for (int i = 0; i < cnt; i++) {
            // A duplicate leaves the list unchanged. New items go to the end, so the list keeps
            // the order of first use. Matching uses equals, so it is exact and case-sensitive.
            if (findModel.getElementAt(i).equals(item)) {
                // Already exists;
                return;
            }
        }
        // If none match add
        findModel.addElement(item);
    }

    /**
     * Add the item to the replacement model if it doesn't exist in it.
     * 
     * @param options {@link ReplaceOptions}
     * @param item Item to add into the model
     */
    public void addToReplaceModel(ReplaceOptions options, String item) {
        // As with the find list, the options are recorded before the duplicate check.
        lastSuccessfulReplacement = options;

        int cnt = replaceModel.getSize();
        for (int i = 0; i < cnt; i++) {
            if (replaceModel.getElementAt(i).equals(item)) {
                return;
            }
        }
        // If none match add
        replaceModel.addElement(item);
    }
    
    /**
     * @return the lastSuccessfulSearch
     */
    public FindOptions getLastSuccessfulSearch() {
        return lastSuccessfulSearch;
    }

    /**
     * @return the lastSuccessfulReplacement
     */
    public ReplaceOptions getLastSuccessfulReplacement() {
        return lastSuccessfulReplacement;
    }
}
