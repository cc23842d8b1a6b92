/*
 * Runs a find-and-replace dialog against whichever editable the edit provider currently reports.
 * ReplacePanel supplies the widgets, and initUI wires their history models, mnemonics, Enter-key
 * bindings and a fixed Tab order. Every button and every Enter press ends in findReplace, which
 * turns the panel's current settings into FindOptions or ReplaceOptions and hands them to the
 * editable's EditSupport. Successful strings are kept in two fields and added back to the
 * provider's history models, while a failure beeps and shows an error box. Showing the dialog
 * seeds the find text or the scope from the editor's current selection.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.tools.editor.search.FindOptions;
import com.calvevik.apps.tools.editor.search.ReplaceOptions;
import com.calvevik.apps.tools.sqlshell.ui.common.EditProvider;
import com.calvevik.apps.tools.sqlshell.ui.common.EditSupport;
import com.calvevik.apps.tools.sqlshell.ui.common.Editable;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AutoCompleter;
import com.calvevik.apps.tools.ui.common.TextPopupProvider;
import com.calvevik.apps.tools.ui.common.ViewUtils;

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

public class ReplaceDialog extends CommonDialog {

    /**
     * Created in initUI, which the constructor calls, so it is non-null in every later method.
     */
    private ReplacePanel replacePanel;
    /**
     * Both stay null until the first success. A plain Find updates only the search string, while
     * Replace and Replace All update both.
     */
    private String lastSuccessfulSearch = null;
    private String lastSuccessfulReplacement = null;
    /**
     * Supplies the editable for each operation and the models behind both combo boxes.
     */
    private EditProvider editProvider;

    public ReplaceDialog(JFrame owner, EditProvider editProvider) {
        super(owner, "Replace", false);
        // This must be assigned before initUI runs, because initUI reads the find and replace
        // models from the provider.
        this.editProvider = editProvider;
        initUI();
    }

    private void initUI() {
        replacePanel = new ReplacePanel();
        setContentPane(replacePanel);
        // The size is fixed at 440 by 275 and resizing is disabled, so the panel's layout is only
        // ever shown at this size.
        setSize(440, 275);
        setLocationRelativeTo(getOwner());
        setResizable(false);

        // The combo boxes use the provider's models, so their drop-down lists show the entries
        // that findReplace adds after each success.
        replacePanel.findText.setModel(editProvider.getFindModel());
        replacePanel.replaceWithText.setModel(editProvider.getReplaceModel());
        // Enter runs Find while a button or checkbox has focus. The two text fields replace Enter
        // with their own bindings in loadActionListeners.
        getRootPane().setDefaultButton(replacePanel.findButton);

        // Each letter maps to exactly one control; a new control needs a letter not used here.
        replacePanel.findButton.setMnemonic(KeyEvent.VK_F);
        replacePanel.replaceButton.setMnemonic(KeyEvent.VK_R);
        replacePanel.replaceAllButton.setMnemonic(KeyEvent.VK_A);
        replacePanel.closeButton.setMnemonic(KeyEvent.VK_C);
        replacePanel.regularExpression.setMnemonic(KeyEvent.VK_X);
        replacePanel.caseSensitive.setMnemonic(KeyEvent.VK_S);
        replacePanel.wrapAtEndOfFile.setMnemonic(KeyEvent.VK_W);
        replacePanel.directionUp.setMnemonic(KeyEvent.VK_U);
        replacePanel.directionDown.setMnemonic(KeyEvent.VK_D);

        loadActionListeners();
        // Replaces the default focus order with the explicit chain defined in
        // ReplaceTraversalPolicy.
        setFocusTraversalPolicy(new ReplaceTraversalPolicy());
        AutoCompleter.decorate(replacePanel.findText);
        AutoCompleter.decorate(replacePanel.replaceWithText);
        // A 30-character prototype fixes each combo box's preferred width, so a long history entry
        // does not widen the layout.
        replacePanel.findText.setPrototypeDisplayValue("123456789012345678901234567890");
        replacePanel.replaceWithText.setPrototypeDisplayValue("123456789012345678901234567890");
        TextPopupProvider.installPopup(replacePanel.findText);
        TextPopupProvider.installPopup(replacePanel.replaceWithText);
    }

    private void loadActionListeners() {
        // Find, Replace and Replace All do nothing when the selected find item is null or empty.
        // Otherwise they pass (replace, all) as (false, false), (true, false) and (true, true).
        replacePanel.findButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String selItem = (String) replacePanel.findText.getSelectedItem();
                if (selItem != null && selItem.length() > 0) {
                    findReplace(false, false);
                }
            }
        });
        replacePanel.replaceButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String selItem = (String) replacePanel.findText.getSelectedItem();
                if (selItem != null && selItem.length() > 0) {
                    findReplace(true, false);
                }
            }
        });
        replacePanel.replaceAllButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String selItem = (String) replacePanel.findText.getSelectedItem();
                if (selItem != null && selItem.length() > 0) {
                    findReplace(true, true);
                }
            }
        });
        // Close only hides the dialog, so the widgets and their settings survive until the next
        // setVisible(true).
        replacePanel.closeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });

        // Action mapping for pressing the enter key
        JTextField findField = getEditor(replacePanel.findText);
        // Putting Enter in the editor field's own input map means Enter in the find field runs
        // Find directly, instead of going to the root pane's default button.
        findField.getActionMap().put("find", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                findReplace(false, false);
            }
        });
        findField.getInputMap().put(AcceleratorKeys.ENTER(), "find");

        JTextField replaceField = getEditor(replacePanel.replaceWithText);
        // Enter in the replace field runs a single Replace (replace=true, all=false), not Find.
        replaceField.getActionMap().put("replace", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                findReplace(true, false);
            }
        });
        replaceField.getInputMap().put(AcceleratorKeys.ENTER(), "replace");
    }

    /**
     * Precondition: the combo box's editor component is a JTextField, as it is with Swing's
     * default combo editor. Any other editor fails the cast with a ClassCastException.
     */
    private JTextField getEditor(JComboBox comboBox) {
        return (JTextField) comboBox.getEditor().getEditorComponent();
    }

    /**
     * The editable is looked up on every call, so the dialog acts on whichever editor the provider
     * reports at that moment. Example: with replace=true, all=true and Selection Only checked, the
     * ReplaceOptions built here have all set and scope SELECTION_ONLY.
     */
    public void findReplace(boolean replace, boolean all) {
        Editable sqlDocument = editProvider.findEditable();
        EditSupport support = sqlDocument.getEditSupport();

        String findText = (String) replacePanel.findText.getEditor().getItem();

        if (replace) {
            // Copies the typed replacement text into the selected item, because getReplacement
            // reads getSelectedItem. Without this step, text typed but not yet committed in the
            // combo box would not be used.
            replacePanel.replaceWithText.setSelectedItem(replacePanel.replaceWithText.getEditor().getItem());
            ReplaceOptions options = loadReplaceOptions(all);
            if (support.replace(options)) {
                lastSuccessfulSearch = getFind();
                lastSuccessfulReplacement = getReplacement();
                // Only strings from a successful operation are added to the history models.
                editProvider.addToFindModel(lastSuccessfulSearch);
                editProvider.addToReplaceModel(lastSuccessfulReplacement);
            } else {
                // On failure the last-successful fields keep their earlier values, and a modal
                // error box names the search text.
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(this, "Cannot find string \"" + getFind() + "\"",
                        "No Match", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            FindOptions options = loadFindOptions();
            if (support.find(options)) {
                // This is the same editor text that getFind returns, read once at the top of the
                // method.
                lastSuccessfulSearch = findText;
                editProvider.addToFindModel(lastSuccessfulSearch);
            } else {
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(this, "Cannot find string \"" + findText + "\"",
                        "No Match", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    @Override
    public void setVisible(boolean value) {
        // Seeding happens before the dialog appears. A multi-line selection only switches the
        // scope to Selection Only and leaves the find text alone. A single-line selection becomes
        // the find text and switches the scope back to Full Document. An empty selection changes
        // nothing.
        if (value) {
            Editable sqlDocument = editProvider.findEditable();
            EditSupport support = sqlDocument.getEditSupport();
            String selText = support.getSelectedText();
            if (!ViewUtils.isEmpty(selText)) {
                if (ViewUtils.isMultiLine(selText)) {
                    replacePanel.selectionOnly.setSelected(true);
                } else {
                    replacePanel.findText.setSelectedItem(selText);
                    replacePanel.fullDocument.setSelected(true);
                }
            }
        }

        super.setVisible(value);

        // These calls come after super.setVisible because requestFocusInWindow only succeeds on a
        // showing component. Selecting all the text lets typing overwrite the seeded search.
        if (value) {
            replacePanel.findText.getEditor().selectAll();
            replacePanel.findText.requestFocusInWindow();
        }
    }

    public String getLastSuccessfulSearch() {
        return lastSuccessfulSearch;
    }

    public String getLastSuccessfulReplacement() {
        return lastSuccessfulReplacement;
    }

    /**
     * Direction Up maps to BACKWARD and anything else to FORWARD. The scope is FULL_DOCUMENT when
     * Full Document is selected and SELECTION_ONLY otherwise, and it is passed even for a single
     * Replace.
     */
    private ReplaceOptions loadReplaceOptions(boolean all) {
        return ReplaceOptions.create(getFind(),
                replacePanel.caseSensitive.isSelected(),
                replacePanel.regularExpression.isSelected(),
                replacePanel.wrapAtEndOfFile.isSelected(),
                replacePanel.directionUp.isSelected() ? FindOptions.Direction.BACKWARD : FindOptions.Direction.FORWARD,
                getReplacement(), all,
                replacePanel.fullDocument.isSelected() ? ReplaceOptions.Scope.FULL_DOCUMENT :
                        ReplaceOptions.Scope.SELECTION_ONLY);
    }

    /**
     * Builds the same search settings as loadReplaceOptions, without the replacement text, the all
     * flag or the scope.
     */
    private FindOptions loadFindOptions() {
        return FindOptions.create(getFind(),
                replacePanel.caseSensitive.isSelected(),
                replacePanel.regularExpression.isSelected(),
                replacePanel.wrapAtEndOfFile.isSelected(),
                replacePanel.directionUp.isSelected() ? FindOptions.Direction.BACKWARD : FindOptions.Direction.FORWARD);
    }

    /**
     * A null selected item becomes "", so ReplaceOptions and the replace history never receive
     * null.
     */
    private String getReplacement() {
        String replacementText = (String) replacePanel.replaceWithText.getSelectedItem();
        if (replacementText == null) {
            replacementText = "";
        }
        return replacementText;
    }

    /**
     * Reads the editor's text rather than the selected item, so text that has been typed but not
     * yet committed is still searched for.
     */
    private String getFind() {
        return (String) replacePanel.findText.getEditor().getItem();
    }

    /**
     * Tab cycles through the find field, the replace field, Find, Replace, Replace All, Close,
     * Case Sensitive, Regular Expression, Wrap, Up and Down, then returns to the find field. The
     * two scope radio buttons are not in the chain. Each combo box appears as its editor text
     * field, because that field is what actually receives focus.
     */
    private class ReplaceTraversalPolicy extends FocusTraversalPolicy {

        @Override
        public Component getComponentAfter(Container aContainer, Component aComponent) {
            if (aComponent == getEditor(replacePanel.findText)) {
                return getEditor(replacePanel.replaceWithText);
            } else if (aComponent == getEditor(replacePanel.replaceWithText)) {
                return replacePanel.findButton;
            } else if (aComponent == replacePanel.findButton) {
                return replacePanel.replaceButton;
            } else if (aComponent == replacePanel.replaceButton) {
                return replacePanel.replaceAllButton;
            } else if (aComponent == replacePanel.replaceAllButton) {
                return replacePanel.closeButton;
            } else if (aComponent == replacePanel.closeButton) {
                return replacePanel.caseSensitive;
            } else if (aComponent == replacePanel.caseSensitive) {
                return replacePanel.regularExpression;
            } else if (aComponent == replacePanel.regularExpression) {
                return replacePanel.wrapAtEndOfFile;
            } else if (aComponent == replacePanel.wrapAtEndOfFile) {
                return replacePanel.directionUp;
            } else if (aComponent == replacePanel.directionUp) {
                return replacePanel.directionDown;
            } else if (aComponent == replacePanel.directionDown) {
                return getEditor(replacePanel.findText);
            } else {
                return getEditor(replacePanel.findText);
            }
        }

        @Override
        public Component getComponentBefore(Container aContainer, Component aComponent) {
            if (aComponent == getEditor(replacePanel.findText)) {
                return replacePanel.directionDown;
            } else if (aComponent == replacePanel.directionDown) {
                return replacePanel.directionUp;
            } else if (aComponent == replacePanel.directionUp) {
                return replacePanel.wrapAtEndOfFile;
            } else if (aComponent == replacePanel.wrapAtEndOfFile) {
                return replacePanel.regularExpression;
            } else if (aComponent == replacePanel.regularExpression) {
                return replacePanel.caseSensitive;
            } else if (aComponent == replacePanel.caseSensitive) {
                return replacePanel.closeButton;
            } else if (aComponent == replacePanel.closeButton) {
                return replacePanel.replaceAllButton;
            } else if (aComponent == replacePanel.replaceAllButton) {
                return replacePanel.replaceButton;
            } else if (aComponent == replacePanel.replaceButton) {
                return replacePanel.findButton;
            } else if (aComponent == replacePanel.findButton) {
                return getEditor(replacePanel.replaceWithText);
            } else if (aComponent == getEditor(replacePanel.replaceWithText)) {
                return getEditor(replacePanel.findText);
            } else {
                return getEditor(replacePanel.findText);
            }
        }

        @Override
        public Component getFirstComponent(Container aContainer) {
            return getEditor(replacePanel.findText);
        }

        @Override
        public Component getLastComponent(Container aContainer) {
            // This must match the last link of the getComponentAfter chain, whose successor is the
            // find field.
            return replacePanel.directionDown;
        }

        @Override
        public Component getDefaultComponent(Container aContainer) {
            return getEditor(replacePanel.findText);
        }
    }
}
