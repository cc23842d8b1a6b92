/*
 * Runs a search dialog over a FindReplaceSupport target. The Find and Previous buttons, and Enter
 * in the text field, read the typed text and check boxes into a FindOptions and pass it to the
 * target's find. A successful search records the text in FindReplaceModel, and a failed one beeps
 * and shows an error. Showing the dialog fills the text box from a single-line selection, and a
 * custom focus policy fixes the Tab cycle.
 */
package com.calvevik.apps.tools.editor.search;

import com.calvevik.apps.tools.editor.CommonTextUtils;
import com.calvevik.apps.tools.editor.EditorDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class FindDialog extends EditorDialog {
    private FindPanel findPanel;
    /**
     * Every search runs against this object, and it also supplies the selected text used when the
     * dialog is shown.
     */
    private FindReplaceSupport frSupport;

    public FindDialog(JFrame parent, FindReplaceSupport fp) {
        super(parent, "Find", false);
        frSupport = fp;
        initUI();
    }

    private void initUI() {
        findPanel = new FindPanel();
        setContentPane(findPanel);
        setSize(390, 140);
        setLocationRelativeTo(getOwner());
        setResizable(false);
        // The combo's list entries come from the FindReplaceModel instance's find model rather
        // than being held by this dialog.
        findPanel.findTextBox.setModel(FindReplaceModel.getInstance().getFindModel());        

        // Set default button, pressed on Enter
        getRootPane().setDefaultButton(findPanel.findButton);
        loadActionListeners();

        // Change the default tab order
        setFocusTraversalPolicy(new FindTraversalPolicy());

        // Load auto complete
        AutoCompleter.decorate(findPanel.findTextBox);
    }

    private void loadActionListeners() {
        findPanel.findButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // Searches only when the selected item is non-null and non-empty; find() itself
                // reads the editor text and commits it as the selected item.
                if (findPanel.findTextBox.getSelectedItem() != null && findPanel.findTextBox.getSelectedItem().toString().length() > 0) {
                    find(true);
                }
            }
        });
        
        findPanel.previousButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                if (findPanel.findTextBox.getSelectedItem() != null && findPanel.findTextBox.getSelectedItem().toString().length() > 0) {
                    find(false);
                }
            }
        });
        
        findPanel.closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                setVisible(false);
            }
        });
        
        JTextField findField = getEditor(findPanel.findTextBox);
        // Enter in the text field runs a forward search through this binding, which calls
        // find(true) without the buttons' empty-text check.
        findField.getActionMap().put("find", new AbstractAction() {
           public void actionPerformed(ActionEvent ae) {
               find(true);
           } 
        });
        findField.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "find");
    }
    
    /**
     * Casts the combo's editor component to JTextField, so the combo must use an editor whose
     * component is a JTextField.
     */
    private JTextField getEditor(JComboBox comboBox) {
        return (JTextField) comboBox.getEditor().getEditorComponent();
    }

    @Override
    public void setVisible(boolean isVisible) {
        // Shows the window first so that requestFocusInWindow below acts on a displayed window;
        // hiding skips the setup that follows.
        super.setVisible(isVisible);
        if (isVisible) {
            String selText = frSupport.getSelectedText();
            
            // A selection such as "foo" replaces the combo text; an empty or multi-line selection
            // leaves the previous search text in place.
            if (!CommonTextUtils.isEmpty(selText) && !CommonTextUtils.isMultiLine(selText)) {
                findPanel.findTextBox.setSelectedItem(selText);
            }

            // Selects all editor text so typing overwrites the previous search string.
            findPanel.findTextBox.getEditor().selectAll();
            findPanel.findTextBox.requestFocusInWindow();
        }
    }
    
    public void find(boolean forwardDirection) {
        FindOptions options = loadOptions(forwardDirection);
        // Read from the editor before the combo action below, so it is the text exactly as typed.
        String findText = (String) findPanel.findTextBox.getEditor().getItem();
        // JComboBox.actionPerformed makes the editor's current item the selected item, committing
        // typed text into the combo before the search.
        findPanel.findTextBox.actionPerformed(new ActionEvent(
                getEditor(findPanel.findTextBox), ActionEvent.ACTION_PERFORMED, ""));

        // Only a successful search records the options and text in FindReplaceModel.
        if (frSupport.find(options)) {
            FindReplaceModel.getInstance().addToFindModel(options, findText);
        } else {
            Toolkit.getDefaultToolkit().beep();
            JOptionPane.showMessageDialog(this, "Cannot find string \""+findText+"\"", "No Match", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Maps the three check boxes and the direction flag onto FindOptions.create, whose parameters
     * put the booleans before the direction.
     */
    private FindOptions loadOptions(boolean forwardDirection) {
        String findText = (String) findPanel.findTextBox.getEditor().getItem();

        return FindOptions.create(findText, findPanel.caseSensitive.isSelected(), findPanel.regularExpression.isSelected(), 
                findPanel.wrapAtEndOfFile.isSelected(), 
                forwardDirection ? FindOptions.Direction.FORWARD : FindOptions.Direction.BACKWARD);
    }
    
    /**
     * Tab moves through a fixed cycle: text field, Find, Previous, Close, Case Sensitive, Regular
     * Expression, Wrap, then back to the text field; getComponentBefore walks the same cycle in
     * reverse.
     */
    private class FindTraversalPolicy extends FocusTraversalPolicy {

        @Override
        public Component getComponentAfter(Container aContainer, Component aComponent) {
            // Compares against the combo's editor field rather than the combo, because the
            // editable combo's field is what holds focus.
            if (aComponent == getEditor(findPanel.findTextBox))                
                return findPanel.findButton;

            if (aComponent == findPanel.findButton)
                return findPanel.previousButton;

            if (aComponent == findPanel.previousButton)
                return findPanel.closeButton;

            if (aComponent == findPanel.closeButton)
                return findPanel.caseSensitive;

            if (aComponent == findPanel.caseSensitive)
                return findPanel.regularExpression;

            if (aComponent == findPanel.regularExpression)
                return findPanel.wrapAtEndOfFile;

            if (aComponent == findPanel.wrapAtEndOfFile)
                return getEditor(findPanel.findTextBox);

            // Focus moves to the text field from any component outside the cycle.
            return getEditor(findPanel.findTextBox);
        }

        @Override
        public Component getComponentBefore(Container aContainer, Component aComponent) {
            if (aComponent == getEditor(findPanel.findTextBox))                
                return findPanel.wrapAtEndOfFile;

            if (aComponent == findPanel.wrapAtEndOfFile)
                return findPanel.regularExpression;

            if (aComponent == findPanel.regularExpression)
                return findPanel.caseSensitive;

            if (aComponent == findPanel.caseSensitive)
                return findPanel.closeButton;

            if (aComponent == findPanel.closeButton)
                return findPanel.previousButton;

            if (aComponent == findPanel.previousButton)
                return findPanel.findButton;

            if (aComponent == findPanel.findButton)
                return getEditor(findPanel.findTextBox);

            return getEditor(findPanel.findTextBox);
        }

        @Override
        public Component getFirstComponent(Container aContainer) {
            return getEditor(findPanel.findTextBox);
        }

        @Override
        public Component getLastComponent(Container aContainer) {
            return findPanel.wrapAtEndOfFile;
        }

        @Override
        public Component getDefaultComponent(Container aContainer) {
            return getEditor(findPanel.findTextBox);
        }
    }
}
