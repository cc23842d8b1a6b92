/*
 * Runs a non-modal sort over text in the editable found by editProvider, using options from
 * SortPanel. sort either works on the current selection or selects everything first, wraps the
 * read and replace in an edit transaction, and passes the text to SortUtils.sort. The overridden
 * setVisible presets the scope each time the dialog is shown, to "selection" when text is selected
 * and to "all" otherwise.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.tools.sqlshell.ui.common.EditProvider;
import com.calvevik.apps.tools.sqlshell.ui.common.EditSupport;
import com.calvevik.apps.tools.sqlshell.ui.common.SortUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

public class SortDialog extends CommonDialog {
    private SortPanel goPanel;
    private EditProvider editProvider;

    public SortDialog(JFrame owner, EditProvider editProvider) {
        // false makes the dialog non-modal, so the editor stays usable while it is open.
        super(owner, "Sort", false);
        this.editProvider = editProvider;
        setSize(400, 300);
        setLocationRelativeTo(owner);
        setResizable(false);
        goPanel = new SortPanel();
        setContentPane(goPanel);
        // Enter in the dialog triggers the sort button.
        getRootPane().setDefaultButton(goPanel.sort);

        goPanel.sort.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sort();
            }
        });

        goPanel.cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });

        goPanel.sort.setMnemonic('S');
        goPanel.cancel.setMnemonic('L');
        goPanel.caseSensitive.setMnemonic('C');
    }

    /**
     * The two branches differ only in the selectAll call before reading. Every path closes the
     * transaction with endTransaction and hides the dialog, and empty or null text returns without
     * replacing anything.
     */
    public void sort() {
        if (goPanel.selection.isSelected()) {
            EditSupport editSupport = editProvider.findEditable().getEditSupport();
            editSupport.beginTransaction();

            String selectedText = editSupport.getSelectedText();

            if (selectedText == null || selectedText.length() == 0) {
                editSupport.endTransaction();
                setVisible(false);
                return;
            }

            // Remove duplicates takes precedence over remove unique. If neither is checked,
            // duplicates are left alone.
            String sortedText = SortUtils.sort(selectedText, goPanel.ascending.isSelected(), goPanel.caseSensitive.isSelected(),
                    goPanel.removeDuplicates.isSelected() ? SortUtils.DuplicateAction.REMOVE_DUPLICATE :
                    goPanel.removeUnique.isSelected() ? SortUtils.DuplicateAction.REMOVE_UNIQUE :
                    SortUtils.DuplicateAction.NONE);

            editSupport.replaceSelection(sortedText);
            editSupport.endTransaction();
            setVisible(false);
        } else {
            EditSupport editSupport = editProvider.findEditable().getEditSupport();
            editSupport.beginTransaction();
            // Selecting everything inside the transaction makes replaceSelection below overwrite
            // the whole text with the sorted result.
            editSupport.selectAll();

            String selectedText = editSupport.getSelectedText();

            if (selectedText == null || selectedText.length() == 0) {
                editSupport.endTransaction();
                setVisible(false);
                return;
            }

            String sortedText = SortUtils.sort(selectedText, goPanel.ascending.isSelected(), goPanel.caseSensitive.isSelected(),
                    goPanel.removeDuplicates.isSelected() ? SortUtils.DuplicateAction.REMOVE_DUPLICATE :
                    goPanel.removeUnique.isSelected() ? SortUtils.DuplicateAction.REMOVE_UNIQUE :
                    SortUtils.DuplicateAction.NONE);
            editSupport.replaceSelection(sortedText);

            editSupport.endTransaction();
            setVisible(false);
        }
    }

    /**
     * The editable is re-queried on every show, so the scope follows the current selection. For
     * example, with "b\na" selected it preselects "selection", and with nothing selected it
     * preselects "all". Hiding skips the lookup.
     */
    public void setVisible(boolean value) {
        if (value) {
            EditSupport editSupport = editProvider.findEditable().getEditSupport();
            String selectedText = editSupport.getSelectedText();
            if (selectedText != null && selectedText.length() != 0) {
                goPanel.selection.setSelected(true);
            } else {
                goPanel.all.setSelected(true);
            }
        }

        // Both showing and hiding reach the superclass. The setVisible(false) calls in sort also
        // pass through here without touching the editor.
        super.setVisible(value);
    }
}
