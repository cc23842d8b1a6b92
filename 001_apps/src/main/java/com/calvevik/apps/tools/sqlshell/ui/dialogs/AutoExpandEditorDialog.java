/*
 * Lets the user create, rename, edit, format and delete text-expansion shortcuts, shown as one
 * flat tree of entries under a single root. Edits go into a working clone of the owner's shortcut
 * set, and that clone's entry list and the root's children are kept in the same order, so list
 * indexes double as tree indexes. A tree selection change first copies the form fields back into
 * the previous entry, then loads the new one into the form. Apply and Ok validate all keys and
 * only then merge and save; Cancel just hides the dialog and leaves the master untouched.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.autoexpand.AutoExpand;
import com.calvevik.apps.tools.sqlshell.ui.autoexpand.AutoExpandDecorator;
import com.calvevik.apps.tools.sqlshell.ui.autoexpand.AutoExpandHelper;
import com.calvevik.apps.tools.sqlshell.ui.autoexpand.AutoExpandNode;
import com.calvevik.apps.tools.sqlshell.ui.autoexpand.AutoExpandTreeCellRenderer;
import com.calvevik.apps.tools.sqlshell.ui.autoexpand.AutoExpandTreeMouseListener;
import com.calvevik.apps.tools.sqlshell.ui.autoexpand.Entry;
import com.calvevik.apps.tools.sqlshell.ui.autoexpand.EntryNode;
import com.calvevik.apps.tools.sqlshell.ui.autoexpand.ObjectFactory;
import com.calvevik.apps.tools.sqlshell.ui.common.BasicTextAreaEditSupport;
import com.calvevik.apps.tools.sqlshell.ui.common.EditSupport;
import com.calvevik.apps.tools.sqlshell.ui.common.Formatter;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AppIcon;
import com.calvevik.apps.tools.ui.common.TextPopupProvider;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class AutoExpandEditorDialog extends CommonDialog {
    private AutoExpandEditorPanel panel;
    /**
     * Entry whose key and expansion are shown in the form; null until the first selection and
     * again after the last entry is deleted.
     */
    private EntryNode currentEntry = null;
    /**
     * Working copy that every add, remove and field edit changes; the master only sees these
     * changes through saveModel.
     */
    private AutoExpand expand;
    private AutoExpandTreeModel treeModel;
    private EditSupport editSupport;
    
    public AutoExpandEditorDialog(CloudMiner owner) {
        super(owner, "Manage Shortcuts", true);

        Toolkit.getDefaultToolkit().getScreenSize();
        setSize(700, 600);
        setLocationRelativeTo(owner);
        setResizable(true);

        panel = new AutoExpandEditorPanel();
        setContentPane(panel);

        panel.autoExpandKeys.addMouseListener(new AutoExpandTreeMouseListener(panel.autoExpandKeys));
        panel.autoExpandKeys.setCellRenderer(new AutoExpandTreeCellRenderer());
        panel.autoExpandKeys.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // Single selection keeps exactly one entry bound to the form, which syncCurrentEntry and
        // setCurrentEntry depend on.
        panel.autoExpandKeys.getSelectionModel().addTreeSelectionListener(new SelectionListener());

        //make a clone of the master, to keep this optional until Ok or Save
        expand = AutoExpandHelper.clone(owner.getConnectionPool().getAutoExpandProvider().getAutoExpand());

        // Building the model here also selects the first entry, which fires SelectionListener and
        // fills the form before the dialog is shown.
        loadModel(expand);

        panel.cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });

        panel.apply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                apply();
            }
        });

        panel.ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ok();
            }
        });

        //Disable focus on tree
        panel.autoExpandKeys.setFocusable(false);

        // The editor is decorated with the owner's live provider, not with the working clone being
        // edited here.
        AutoExpandDecorator.decorate(panel.expansionPane.getEditor(), owner.getConnectionPool().getAutoExpandProvider());

        JButton newAEK = new JButton(new NewEntryAction());
        newAEK.setFocusable(false);
        newAEK.setMnemonic('N');
        newAEK.setBorderPainted(false);
        newAEK.setHorizontalTextPosition(SwingConstants.TRAILING);
        newAEK.setVerticalTextPosition(SwingConstants.CENTER);
        panel.masterToolBar.add(newAEK);

        JButton removeAEK = new JButton(new RemoveEntryAction());
        removeAEK.setFocusable(false);
        removeAEK.setMnemonic('R');
        removeAEK.setBorderPainted(false);
        removeAEK.setHorizontalTextPosition(SwingConstants.TRAILING);
        removeAEK.setVerticalTextPosition(SwingConstants.CENTER);
        panel.masterToolBar.add(removeAEK);
        
        JButton formatAEK = new JButton(new FormatAction());
        formatAEK.setFocusable(false);
        formatAEK.setMnemonic('F');
        formatAEK.setBorderPainted(false);
        formatAEK.setHorizontalTextPosition(SwingConstants.TRAILING);
        formatAEK.setVerticalTextPosition(SwingConstants.CENTER);
        panel.masterToolBar.add(formatAEK);

        // Handed to Formatter by FormatAction so formatting goes through the same edit support as
        // typing in the expansion pane.
        editSupport = new BasicTextAreaEditSupport(panel.expansionPane);
        // Pressing Enter in the dialog triggers Ok, which validates, saves and closes only on
        // success.
        getRootPane().setDefaultButton(panel.ok);
        panel.apply.setMnemonic('A');
        panel.ok.setMnemonic('O');
        panel.cancel.setMnemonic('C');
        
		TextPopupProvider.installPopup(panel.shortCut);
		TextPopupProvider.installPopup(panel.expansionPane.getEditor());		
    }

    

    //Local Methods---------------------------------------------------------------------------------------------------

	private void loadModel(AutoExpand expand) {
        AutoExpandNode node = new AutoExpandNode("Shortcuts", AppIcon.connectionPool());
        for(Entry e : expand.getEntry()) {
            EntryNode entryNode = new EntryNode(AppIcon.autoExpand(), e);
            node.add(entryNode);
        }

        treeModel = new AutoExpandTreeModel(node);
        panel.autoExpandKeys.setModel(treeModel);

        //if there are entries, select the first one
        if(expand.getEntry().size() > 0) {
            selectEntry(expand.getEntry().get(0));
        } else {
            panel.expansionPane.getEditor().setEnabled(false);
            panel.shortCut.setEnabled(false);
        }
    }

    /**
     * Returns false with nothing merged or saved when any key is invalid; validShortCuts has
     * already shown the error and selected the offending entry.
     */
    private boolean saveModel(AutoExpand expand) {
        if(validShortCuts(expand)) {
            //overwrite the master AutoExpand
            AutoExpandHelper.merge(expand, ((CloudMiner) getOwner()).getConnectionPool().getAutoExpandProvider().getAutoExpand());
            //and then save it
            AutoExpandHelper.saveAutoExpand(expand);
            return true;
        }

        return false;
    }

    /**
     * Overwrites the form fields without saving them first, so callers must call syncCurrentEntry
     * beforehand or unsaved field edits are lost.
     */
    private void setCurrentEntry(EntryNode entry) { 
        currentEntry = entry;
        panel.shortCut.setText(currentEntry.getObject().getKey());
        panel.expansionPane.getEditor().setText(currentEntry.getObject().getExpansion());
    }

    /**
     * The key and expansion live only in the text fields until this runs; nodeChanged makes the
     * tree repaint the node so a renamed key shows at once.
     */
    private void syncCurrentEntry() {
        if(currentEntry != null) {
            currentEntry.getObject().setKey(panel.shortCut.getText());
            currentEntry.getObject().setExpansion(panel.expansionPane.getEditor().getText());

            //notify the tree that there are changes
            treeModel.nodeChanged(currentEntry);
        }
    }

    private void cancel() {
        setVisible(false);
    }

    private boolean apply() {
        return saveModel(expand);
    }

    /**
     * The dialog stays open when validation fails so the user can correct the selected entry.
     */
    private void ok() {
        if(apply()) {
            setVisible(false);
        }
    }

    /**
     * Matching uses equals on the entries; setting the selection path fires SelectionListener,
     * which syncs the old entry and loads this one.
     */
    private void selectEntry(Entry entry) {
        AutoExpandNode root = (AutoExpandNode) treeModel.getRoot();
        for(int i = 0; i < root.getChildCount(); i++) {
            EntryNode node = (EntryNode) root.getChildAt(i);
            if(node.getObject().equals(entry)) {
                panel.autoExpandKeys.setSelectionPath(new TreePath(new Object[] { root, node }));
            }
        }
    }

    /**
     * Syncing first makes the current form text part of the check. Keys are upper-cased before
     * comparison, so duplicates are case-insensitive: "ab" then "AB" both become "AB" and the
     * second is reported. Checks run in list order and stop at the first failure: a null, empty or
     * whitespace-only key, a repeat, or any character other than a letter, digit or underscore, so
     * " ab" fails on the space and "a-b" on the hyphen.
     */
    private boolean validShortCuts(AutoExpand expand) {
        syncCurrentEntry();
        HashMap<String, Entry> keys = new HashMap<String, Entry>();
        for(Entry entry : expand.getEntry()) {
            String key = entry.getKey() != null ? entry.getKey().toUpperCase() : null;
            if(key == null || key.trim().length() == 0) {
                JOptionPane.showMessageDialog(this, "Only alphanumeric shortcuts keys are allowed. Invalid shortcut:" + entry.getKey(), "Error", JOptionPane.ERROR_MESSAGE);
                selectEntry(entry);
                return false;
            }

            if(keys.containsKey(key)) {
                JOptionPane.showMessageDialog(this, "Duplicate shortcut:" + entry.getKey(), "Error", JOptionPane.ERROR_MESSAGE);
                selectEntry(entry);
                return false;
            }

            for(int i = 0; i < key.length(); i++) {
                if(!Character.isLetterOrDigit(key.charAt(i)) && key.charAt(i) != '_') {
                    JOptionPane.showMessageDialog(this, "Only alphanumeric shortcuts keys are allowed. Invalid shortcut:" + entry.getKey(), "Error", JOptionPane.ERROR_MESSAGE);
                    selectEntry(entry);
                    return false;
                }
            }

            keys.put(key, entry);
        }

        return true;
    }

    /**
     * The placeholder key contains characters the validator rejects, so Apply or Ok fails until
     * the new entry is renamed.
     */
    private void newEntry() {
        Entry newEntry = new ObjectFactory().createEntry();
        newEntry.setKey("<New Shortcut>");
        expand.getEntry().add(newEntry);
        EntryNode newNode = new EntryNode(AppIcon.autoExpand(), newEntry);
        ((AutoExpandNode) treeModel.getRoot()).add(newNode);
        // The inserted index is size - 1 because the entry was appended to the list and the node
        // to the root in the same order.
        treeModel.nodesWereInserted((AutoExpandNode) treeModel.getRoot(), new int[] { expand.getEntry().size() - 1});
        // Selecting the new node fires SelectionListener, which saves edits of the previously
        // selected entry and loads the new one into the form.
        panel.autoExpandKeys.setSelectionPath(new TreePath(new Object[] { (AutoExpandNode) treeModel.getRoot(), newNode}));

        // Fields are disabled when the list was empty; re-enable them now that an entry is bound
        // to the form.
        if(!panel.shortCut.isEnabled()) {
            panel.expansionPane.getEditor().setEnabled(true);
            panel.shortCut.setEnabled(true);
        }
        
        // Focus moves to the key field with the placeholder selected, so typing replaces it
        // directly.
        panel.shortCut.requestFocusInWindow();
        panel.shortCut.selectAll();
    }

    private void removeEntry() {
        if(currentEntry != null) {
            // Syncing first makes the confirmation text show the key as currently typed rather
            // than the last stored value.
            syncCurrentEntry();
            int option = JOptionPane.showConfirmDialog(this, "Confirm Shortcut delete:" + currentEntry.getObject().getKey(), "Confirm", JOptionPane.YES_NO_OPTION);
            if(option == JOptionPane.YES_OPTION) {
                expand.getEntry().remove(currentEntry.getObject());
                AutoExpandNode root = (AutoExpandNode) treeModel.getRoot();
                // The index is read before removal because it is needed both for the tree event
                // and to choose the next selection.
                int index = root.getIndex(currentEntry);
                root.remove(index);
                treeModel.nodesWereRemoved(root, new int[] { index }, new Object[] { currentEntry } );

                // Selection moves to the previous sibling; when the first node was deleted and
                // others remain, the node that moved into index 0 is chosen. For example, deleting
                // index 2 selects index 1, and deleting index 0 of three selects the former index
                // 1.
                if(index != 0) {
                    panel.autoExpandKeys.setSelectionPath(new TreePath(new Object[] { root, root.getChildAt(index - 1)}));
                } else if(expand.getEntry().size() > 0 ){
                    panel.autoExpandKeys.setSelectionPath(new TreePath(new Object[] { root, root.getChildAt(index)}));
                } else {
                    currentEntry = null;
                    panel.expansionPane.getEditor().setText("");
                    panel.shortCut.setText("");
                    panel.expansionPane.getEditor().setEnabled(false);
                    panel.shortCut.setEnabled(false);
                }
            }
        }
    }

    //Inner Classes---------------------------------------------------------------------------------------------------

    private class AutoExpandTreeModel extends DefaultTreeModel {
        public AutoExpandTreeModel(AutoExpandNode root) {
            super(root);
        }
    }

	/**
	 * Reacts only when the new lead path ends in an EntryNode; a cleared selection gives a null
	 * path and any other node leaves the form unchanged.
	 */
	private class SelectionListener implements TreeSelectionListener {

        public void valueChanged(TreeSelectionEvent e) {
			TreePath path = e.getNewLeadSelectionPath();
			if(path != null) {
				Object node = path.getLastPathComponent();
				if(node instanceof EntryNode) {
					EntryNode entry = (EntryNode) node;
                    // The outgoing entry is synced before the incoming one is loaded; reversing
                    // the order would write the new entry's text into itself and drop the old
                    // edits.
                    syncCurrentEntry();
					setCurrentEntry(entry);
				}
			}
		}
		
	}

    private class NewEntryAction extends AbstractAction {
        public NewEntryAction() {
            super("New Shortcut");
            putValue(SHORT_DESCRIPTION, "New Shortcut");
            putValue(SMALL_ICON, AppIcon.newEntry());
            putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_N());
        }

        public void actionPerformed(ActionEvent e) {
            newEntry();
        }
    }

    private class RemoveEntryAction extends AbstractAction {
        public RemoveEntryAction() {
            super("Remove Shortcut");
            putValue(SHORT_DESCRIPTION, "Remove Shortcut");
            putValue(SMALL_ICON, AppIcon.remove());
            putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_R());
        }

        public void actionPerformed(ActionEvent e) {
            removeEntry();
        }
    }

    private class FormatAction extends AbstractAction {
        public FormatAction() {
            putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_SHIFT_F());
            putValue(MNEMONIC_KEY,70);
            putValue(SHORT_DESCRIPTION,"Format SQL");
            putValue(LONG_DESCRIPTION,"Format SQL");
            putValue(NAME,"Format SQL");
            putValue(SMALL_ICON, AppIcon.format());
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            // Without a selection the whole document is formatted from offset 0 to its length;
            // otherwise only the selected range between selection start and end is formatted.
            if(panel.expansionPane.getEditor().getSelectedText() == null || panel.expansionPane.getEditor().getSelectedText().length() == 0) {
                Formatter.format(panel.expansionPane.getEditor(), 0, panel.expansionPane.getEditor().getDocument().getLength(), editSupport, false);
            } else {
                Formatter.format(panel.expansionPane.getEditor(), panel.expansionPane.getEditor().getSelectionStart(), panel.expansionPane.getEditor().getSelectionEnd(), editSupport, false);
            }
        }
    }
}
