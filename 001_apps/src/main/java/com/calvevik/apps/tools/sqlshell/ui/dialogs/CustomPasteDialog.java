/*
 * Shows the clipboard manager's entries in a single-selection list and pastes the chosen entry
 * into an EditSupport. The constructor reverses the array and selects the first item. A double
 * click and the Enter key both call replaceSelection with the selected value and hide the dialog,
 * while selection changes refresh the list tooltip with the full entry.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.tools.editor.CommonClipboardManager;
import com.calvevik.apps.tools.sqlshell.ui.common.EditSupport;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog listing the clipboard history, most recent entry first. The selected
 * entry is pasted on double click or Enter.
 */
public class CustomPasteDialog extends CommonDialog {

    private PasteDialog pastePanel;
    private EditSupport support;

    public CustomPasteDialog(Frame owner, final EditSupport support) {
        super(owner, "Paste", true);
        this.support = support;
        pastePanel = new PasteDialog();
        setContentPane(pastePanel);
        setSize(500, 400);
        setLocationRelativeTo(owner);
        String[] contents = CommonClipboardManager.getInstance().getClipboardContents();
        // Swaps pairs from both ends in place; for [a, b, c] the loop runs 3 / 2 = 1 time and
        // gives [c, b, a], leaving the middle entry where it is.
        for (int i = 0; i < contents.length / 2; i++) {
            String temp = contents[i];
            contents[i] = contents[contents.length - i - 1];
            contents[contents.length - i - 1] = temp;
        }

        pastePanel.clipContentList.setListData(contents);

        // Preselects only when there is an entry, so an empty history leaves nothing selected.
        if (contents.length > 0)
            pastePanel.clipContentList.setSelectedIndex(0);

        pastePanel.clipContentList.addMouseListener(new SelectionListener());

        // Registered on the root pane with WHEN_IN_FOCUSED_WINDOW, so Enter pastes whichever child
        // of the dialog has focus.
        getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                String selectedPaste = (String) pastePanel.clipContentList.getSelectedValue();
                CustomPasteDialog.this.support.replaceSelection(selectedPaste);
                CustomPasteDialog.this.setVisible(false);
            }
        }, AcceleratorKeys.ENTER(), JComponent.WHEN_IN_FOCUSED_WINDOW);

        pastePanel.clipContentList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        pastePanel.clipContentList.addListSelectionListener(new CustomListSelectionListener());

    }

    /**
     * Replaces & first so the ampersands in the &lt; and &gt; entities added afterwards are not
     * escaped again; for a<b&c the result is a&lt;b&amp;c.
     */
    private static String escapeHtml(String text) {
        if (text == null)
            return null;
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private class SelectionListener extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent e) {
            // Only exactly two clicks paste; a single click just changes the selection.
            if (e.getClickCount() == 2) {
                String selectedPaste = (String) pastePanel.clipContentList.getSelectedValue();
                support.replaceSelection(selectedPaste);
                CustomPasteDialog.this.setVisible(false);
            }
        }
    }

    private class CustomListSelectionListener implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            // Skips events fired while the selection is still being adjusted.
            if (!e.getValueIsAdjusting()) {
                String selectedPaste = (String) pastePanel.clipContentList.getSelectedValue();
                // The pre block keeps the entry's line breaks and spacing in the tooltip, and
                // escaping stops its text being read as HTML.
                pastePanel.clipContentList.setToolTipText("<html><pre>" + escapeHtml(selectedPaste) + "</pre></html>");
            }
        }

    }

}
