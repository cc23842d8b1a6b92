/*
 * Adds type-ahead suggestions to a JTextField, with a fixed option list, or to an editable
 * JComboBox, using the combo's own items. Each edit to the editor's document that the class did
 * not make itself rebuilds a popup listing the options that start with the typed text, ignoring
 * case. A document listener, stored on the document under the property "docListener", calls
 * loadPopup. loadPopup shows a JList in a JPopupMenu below the field and adds a key listener to
 * the editor, so navigation keys drive the list while focus stays in the editor. Choosing an entry
 * replaces the whole editor text, and the shared selfEvent flag keeps that edit from reopening the
 * popup.
 */
package com.calvevik.apps.tools.ui.common;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.JTextComponent;

public class AutoCompleter {
    /**
     * True only while a chosen entry is being written into the editor; the document listeners
     * check it so the replacement text does not open a new popup. One instance serves one editor,
     * so all its inner listeners share this flag.
     */
    private boolean selfEvent = false;
    
    /**
     * Static method to allow calling of decorate code without having to explicitly assign it to an unused variable.
     */
    public static void decorate(JComboBox comboBox) {
        // The constructor does all the work; the instance stays reachable through the document
        // listener it installs, so nothing needs to keep the returned object.
        new AutoCompleter(comboBox);
    }
    
    public static void decorate(JTextField textField, ArrayList<String> options) {
        new AutoCompleter(textField, options);
    }
    
    public AutoCompleter(JComboBox comboBox) {
        // The combo's editor component is cast to JTextComponent, so this needs a text-based
        // editor, which an editable combo box normally has.
        uninstallOld((JTextComponent)comboBox.getEditor().getEditorComponent());
        install(comboBox);
    }
    
    public AutoCompleter(JTextField textField, ArrayList<String> options) {
        uninstallOld(textField);
        install(textField, options);
    }
    
    private void uninstallOld(JTextComponent textField) {
        // Removes the listener that an earlier decorate call stored on this document, so
        // decorating the same field twice replaces the suggestion source instead of stacking two
        // popups per keystroke.
        DocumentListener l = (DocumentListener)textField.getDocument().getProperty("docListener");
        if(l != null) {
            textField.getDocument().removeDocumentListener(l);
        }
        textField.getDocument().putProperty("docListener", null);
    }
    
    private void install(JComboBox comboBox) {
        JTextComponent editorComponent = (JTextComponent)comboBox.getEditor().getEditorComponent();
        ACCDocumentListener l = new ACCDocumentListener(comboBox);
        // The listener is recorded on the document itself so that uninstallOld can find and remove
        // it later.
        editorComponent.getDocument().putProperty("docListener", l);
        editorComponent.getDocument().addDocumentListener(l);
    }
    
    private void install(JTextField textField, ArrayList<String> options) {
        ACTDocumentListener l = new ACTDocumentListener(textField, options);
        textField.getDocument().putProperty("docListener", l);
        textField.getDocument().addDocumentListener(l);
    }
    
    /**
     * Does nothing when the field is off screen or empty, so clearing the text closes no popup and
     * opens none. A new popup is built from scratch on every qualifying edit.
     */
    private void loadPopup(JTextField textField, ArrayList<String> options) {
        if(!textField.isShowing()) {
            return;
        }
        String selectText = textField.getText();
        if(selectText == null || selectText.length() == 0) {
            return;
        }
        
        ListModel model = findOptions(selectText, options);
        if(model.getSize() > 0) {
            JList list = new JList(model);
            // A fixed-length prototype string sets the cell width, so the popup width does not
            // depend on the entries and the list does not measure every element.
            list.setPrototypeCellValue("abcdefghijklmnopqrstuvwxyzabcdefgh");
            list.setBorder(null);
            // Shows at most 10 rows and lets the scroll pane handle the rest: 3 matches give 3
            // rows, 25 matches give 10 visible rows.
            if(model.getSize() > 10) {
                list.setVisibleRowCount(10);
            } else {
                list.setVisibleRowCount(model.getSize());
            }
            JScrollPane scrollPane = new JScrollPane(list);
            scrollPane.setBorder(null);

            JPopupMenu popupMenu = new JPopupMenu();
            popupMenu.add(scrollPane);
            popupMenu.setBorderPainted(true);

            ListDecorator.modifyListActions(list);

            // Enter and Escape are bound on the list itself; the editor key listener installed
            // below looks these bindings up, because keystrokes arrive at the editor, not at the
            // list.
            list.getActionMap().put("select-entry", new PopupMenuSelectionAction(textField, popupMenu, model));
            list.getActionMap().put("dismiss-entry", new PopupMenuEscapeAction(popupMenu));

            list.getInputMap().put(AcceleratorKeys.ENTER(), "select-entry");
            list.getInputMap().put(AcceleratorKeys.ESCAPE(), "dismiss-entry");

            list.addMouseListener(new PopupMenuMouseListener(textField, popupMenu, model));
            popupMenu.show(textField, 0, textField.getHeight());
            // Focus is put back in the editor so further typing keeps reaching the document
            // listener and the forwarded key listener.
            textField.requestFocusInWindow();
            
            installListener(textField, popupMenu, list);
        }
    }
    
    private void loadPopup(JComboBox comboBox) {
        // Skips the suggestion popup while the combo box's own drop-down list is open, so two
        // lists are never shown on top of each other.
        if(comboBox.isPopupVisible()) {
            return;
        }
        if(!comboBox.isShowing()) {
            return;
        }
        JTextComponent editorComponent = (JTextComponent)comboBox.getEditor().getEditorComponent();
        String selectText = editorComponent.getText();
        if(selectText == null || selectText.length() == 0) {
            return;
        }
        
        // Matches are taken from the combo's current items at the moment of each edit, so items
        // added later are picked up without redecorating.
        ListModel model = findOptions(selectText, comboBox);
        if(model.getSize() > 0) {
            JList list = new JList(model);
            list.setPrototypeCellValue("abcdefghijklmnopqrstuvwxyzabcdefgh");
            list.setBorder(null);
            if(model.getSize() > 10) {
                list.setVisibleRowCount(10);
            } else {
                list.setVisibleRowCount(model.getSize());
            }
            JScrollPane scrollPane = new JScrollPane(list);
            scrollPane.setBorder(null);

            JPopupMenu popupMenu = new JPopupMenu();
            popupMenu.add(scrollPane);
            popupMenu.setBorderPainted(true);

            ListDecorator.modifyListActions(list);

            list.getActionMap().put("select-entry", new PopupMenuSelectionAction(editorComponent, popupMenu, model));
            list.getActionMap().put("dismiss-entry", new PopupMenuEscapeAction(popupMenu));

            list.getInputMap().put(AcceleratorKeys.ENTER(), "select-entry");
            list.getInputMap().put(AcceleratorKeys.ESCAPE(), "dismiss-entry");

            list.addMouseListener(new PopupMenuMouseListener(editorComponent, popupMenu, model));
            popupMenu.show(comboBox, 0, comboBox.getHeight());
            editorComponent.requestFocusInWindow();
            
            installListener(editorComponent, popupMenu, list);
        }
    }
    
    /**
     * Case-insensitive prefix test that does not change either string: "Apple" with prefix "ap"
     * gives true, while "ap" with prefix "apple" fails the length check and gives false.
     */
    private boolean startsWithIgnoreCase(String base, String prefix) {
        if(base.length() < prefix.length()) {
            return false;
        }
        return (base.regionMatches(true, 0, prefix, 0, prefix.length()));
    }
    
    private ListModel findOptions(String pattern, JComboBox comboBox) {
        DefaultListModel model = new DefaultListModel();
        for(int i = 0; i < comboBox.getItemCount(); ++i) {
            // Items are compared through toString, so non-string items match on their displayed
            // text; the list keeps the combo order and any duplicates.
            String item = comboBox.getItemAt(i).toString();
            if(startsWithIgnoreCase(item, pattern)) {
                model.addElement(item);
            }
        }
        return model;
    }
    
    private ListModel findOptions(String pattern, ArrayList<String> options) {
        DefaultListModel model = new DefaultListModel();
        for(String option : options) {
            if(startsWithIgnoreCase(option, pattern)) {
                model.addElement(option);
            }
        }
        return model;
    }
    
    private void installListener(JTextComponent component, JPopupMenu popup, JList entries) {
        // Each popup gets its own key listener on the editor. PopupListener removes it when that
        // popup hides or is cancelled, so keys stop going to a list that is no longer shown.
        KeyListener listener = new EditorKeyListener(entries, popup);
        component.addKeyListener(listener);
        popup.addPopupMenuListener(new PopupListener(component, listener));
    }
    
    private static class PopupMenuEscapeAction extends AbstractAction {
        private JPopupMenu menu;
        
        public PopupMenuEscapeAction(JPopupMenu menu) {
            this.menu = menu;
        }

        public void actionPerformed(ActionEvent e) {
            menu.setVisible(false);
        }
    }
    
    private class EditorKeyListener extends KeyAdapter {
        private JList list;
        private JPopupMenu popup;
        
        public EditorKeyListener(JList entries, JPopupMenu popup) {
            this.list = entries;
            this.popup = popup;
        }
        
        /**
         * Looks up the pressed key in the list's input map and either runs the list's own action
         * for it or closes the popup. Unconsumed keys still reach the editor as normal typing.
         */
        public void keyPressed(KeyEvent e) {
            KeyStroke stroke = KeyStroke.getKeyStrokeForEvent(e);
            Object actionKey = list.getInputMap().get(stroke);
            // Keys the list does not bind, the left and right column-move keys, and Enter all fall
            // into the first branch; these keys either close the popup or are handled by the Enter
            // case.
            if(actionKey == null || "selectNextColumn".equals(actionKey) || "selectPreviousColumn".equals(actionKey) ||
                    "select-entry".equals(actionKey)) {
                if("select-entry".equals(actionKey) && list.getSelectedIndex() != -1) { 
                    //If ENTER keystroke with a selection on the list, execute the "select-entry" action
                    Action action = list.getActionMap().get(actionKey);
                    action.actionPerformed(new ActionEvent(list, ActionEvent.ACTION_PERFORMED, actionKey.toString()));
                    e.consume();
                } else {
                    //Else just hide the popup
                    popup.setVisible(false);
                }
            } else {
                // Any other key the list binds, such as up, down or Escape ("dismiss-entry"), runs
                // on the list and is consumed so the caret in the editor does not move as well.
                Action action = list.getActionMap().get(actionKey);
                action.actionPerformed(new ActionEvent(list, ActionEvent.ACTION_PERFORMED, actionKey.toString()));
                e.consume();
            }
        }
    }
    
    private class PopupListener implements PopupMenuListener {
        private JTextComponent editor;
        private KeyListener listener;
        
        public PopupListener(JTextComponent editor, KeyListener listener) {
            this.editor = editor;
            this.listener = listener;
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            // Both hide paths remove the forwarding listener, because the editor outlives the
            // popup and would otherwise keep sending keys to stale lists.
            editor.removeKeyListener(listener);
        }

        public void popupMenuCanceled(PopupMenuEvent e) {
            editor.removeKeyListener(listener);
        }
    }
    
    private class PopupMenuSelectionAction extends AbstractAction {
        private JPopupMenu menu;
        private ListModel entries;
        private JTextComponent component;
        
        public PopupMenuSelectionAction(JTextComponent component, JPopupMenu menu, ListModel entries) {
            this.component = component;
            this.menu = menu;
            this.entries = entries;
        }

        public void actionPerformed(ActionEvent e) {
            JList list = (JList)e.getSource();
            int index = list.getSelectedIndex();
            if(index != -1) {
                String selection = entries.getElementAt(index).toString();
                // selectAll followed by replaceSelection swaps the whole text for the entry; the
                // document then fires remove and insert events, and selfEvent silences both.
                component.selectAll();
                selfEvent = true;
                component.replaceSelection(selection);
                selfEvent = false;
                menu.setVisible(false);
            }
        }
    }
    
    private class PopupMenuMouseListener extends MouseAdapter {
        private JPopupMenu menu;
        private ListModel entries;
        private JTextComponent component;
        
        public PopupMenuMouseListener(JTextComponent component, JPopupMenu menu, ListModel entries) {
            this.component = component;
            this.menu = menu;
            this.entries = entries;
        }

        public void mouseClicked(MouseEvent e) {
            // Only a double click commits an entry; a single click just moves the list selection.
            // The index is the one the first click of the pair selected.
            if(e.getClickCount() == 2) {
                JList list = (JList)e.getSource();
                int index = list.getSelectedIndex();
                String selection = entries.getElementAt(index).toString();
                component.selectAll();
                selfEvent = true;
                component.replaceSelection(selection);
                selfEvent = false;
                menu.setVisible(false);
            }
        }
    }
    
    private class ACTDocumentListener implements DocumentListener {
        private JTextField textField;
        private ArrayList<String> options;
        
        public ACTDocumentListener(JTextField textField, ArrayList<String> options) {
            this.textField = textField;
            this.options = options;
        }
        
        public void insertUpdate(DocumentEvent e) {
            // All three document changes, insert, remove and attribute change, trigger the same
            // rebuild, so deleting characters widens the suggestions again.
            if(!selfEvent) {
                loadPopup(textField, options);
            }
        }

        public void removeUpdate(DocumentEvent e) {
            if(!selfEvent) {
                loadPopup(textField, options);
            }
        }

        public void changedUpdate(DocumentEvent e) {
            if(!selfEvent) {
                loadPopup(textField, options);
            }
        }
    }
    
    private class ACCDocumentListener implements DocumentListener {
        private JComboBox comboBox;
        
        public ACCDocumentListener(JComboBox comboBox) {
            this.comboBox = comboBox;
        }
        
        public void insertUpdate(DocumentEvent e) {
            // The combo listener follows the same rule as the text-field listener but reads its
            // options from the combo box on each call.
            if(!selfEvent) {
                loadPopup(comboBox);
            }
        }

        public void removeUpdate(DocumentEvent e) {
            if(!selfEvent) {
                loadPopup(comboBox);
            }
        }

        public void changedUpdate(DocumentEvent e) {
            if(!selfEvent) {
                loadPopup(comboBox);
            }
        }
    }
}
