/*
 * Creates the Replace dialog's widgets and lays them out with org.jdesktop GroupLayout. The top
 * holds a find row and a replace row, each with a label, an editable combo box and a button. Below
 * them sit the option checkboxes, a Direction box and the Replace All and Close buttons, and a
 * Replace All Scope box runs along the bottom. Every widget is a public field that ReplaceDialog
 * reads and wires directly, and the panel attaches no listeners of its own. The defaults set here
 * are Down direction, wrapping on and Full Document scope.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class ReplacePanel extends JPanel {

    /**
     * Everything is created and laid out inside the constructor, so all public fields are non-null
     * once construction returns.
     */
    public ReplacePanel() {
        initComponents();
    }

    private void initComponents() {
        // The two button groups make Up/Down and Full Document/Selection Only each a mutually
        // exclusive pair.
        directionGroup = new ButtonGroup();
        scopeGroup = new ButtonGroup();
        findWhatLabel = new JLabel();
        findText = new JComboBox<String>();
        replaceWithLabel = new JLabel();
        replaceWithText = new JComboBox<String>();
        findButton = new JButton();
        replaceButton = new JButton();
        caseSensitive = new JCheckBox();
        regularExpression = new JCheckBox();
        directionPanel = new JPanel();
        directionUp = new JRadioButton();
        directionDown = new JRadioButton();
        wrapAtEndOfFile = new JCheckBox();
        replaceAllButton = new JButton();
        closeButton = new JButton();
        scopePanel = new JPanel();
        fullDocument = new JRadioButton();
        selectionOnly = new JRadioButton();

        findWhatLabel.setText("Find What:");

        // Editable, so the user can type new text as well as pick an entry from the history list.
        findText.setEditable(true);

        replaceWithLabel.setText("Replace With:");

        replaceWithText.setEditable(true);

        findButton.setText("Find");

        replaceButton.setText("Replace");

        caseSensitive.setText("Case Sensitive");
        // The empty border and zero margin remove the default padding, so the checkboxes and radio
        // buttons line up flush in their columns.
        caseSensitive.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        caseSensitive.setMargin(new Insets(0, 0, 0, 0));

        regularExpression.setText("Regular Expression");
        regularExpression.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        regularExpression.setMargin(new Insets(0, 0, 0, 0));

        directionPanel.setBorder(BorderFactory.createTitledBorder("Direction"));

        directionGroup.add(directionUp);
        directionUp.setText("Up");
        directionUp.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        directionUp.setMargin(new Insets(0, 0, 0, 0));

        directionGroup.add(directionDown);
        // Down is the default, so an untouched dialog searches FORWARD when ReplaceDialog builds
        // its options.
        directionDown.setSelected(true);
        directionDown.setText("Down");
        directionDown.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        directionDown.setMargin(new Insets(0, 0, 0, 0));

        GroupLayout directionPanelLayout = new GroupLayout(directionPanel);
        directionPanel.setLayout(directionPanelLayout);
        // Up and Down sit in one row with a fixed 15-pixel gap between them. The trailing gap can
        // grow to Short.MAX_VALUE, so extra width collects on the right instead of pushing the
        // buttons apart.
        directionPanelLayout.setHorizontalGroup(
                directionPanelLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(directionPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(directionUp)
                                .add(15, 15, 15)
                                .add(directionDown)
                                .addContainerGap(-1, Short.MAX_VALUE))
        );
        // BASELINE alignment keeps the two radio labels level.
        directionPanelLayout.setVerticalGroup(
                directionPanelLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(directionPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                                .add(directionUp)
                                .add(directionDown))
        );

        // Wrapping is on by default, so ReplaceDialog passes wrap=true unless the user clears it.
        wrapAtEndOfFile.setSelected(true);
        wrapAtEndOfFile.setText("Wrap at end of file");
        wrapAtEndOfFile.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        wrapAtEndOfFile.setMargin(new Insets(0, 0, 0, 0));

        replaceAllButton.setText("Replace All");

        closeButton.setText("Close");

        // The title mentions Replace All, but ReplaceDialog passes the chosen scope on every
        // replace, including a single one.
        scopePanel.setBorder(BorderFactory.createTitledBorder("Replace All Scope"));

        scopeGroup.add(fullDocument);
        // Full Document is the default and maps to FULL_DOCUMENT. A multi-line selection switches
        // the choice to Selection Only when the dialog opens.
        fullDocument.setSelected(true);
        fullDocument.setText("Full Document");

        scopeGroup.add(selectionOnly);
        selectionOnly.setText("Selection Only");

        GroupLayout scopePanelLayout = new GroupLayout(scopePanel);
        scopePanel.setLayout(scopePanelLayout);
        // Full Document is pinned at a preferred width of 122, followed by an 18-pixel gap.
        // Selection Only prefers 121 and is the only one that stretches when the box widens.
        scopePanelLayout.setHorizontalGroup(
                scopePanelLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(scopePanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(fullDocument, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(selectionOnly, GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
                                .addContainerGap())
        );
        // Both scope buttons share one baseline row. A container gap sits above them and a
        // growable gap below, so extra height goes under the row.
        scopePanelLayout.setVerticalGroup(
                scopePanelLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(scopePanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(scopePanelLayout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(fullDocument)
                                        .add(selectionOnly))
                                .addContainerGap(-1, Short.MAX_VALUE))
        );

        // The outer layout treats the nested Direction and Scope panels as single components;
        // their own layouts above place their radio buttons.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The left block holds the label and combo rows, the checkbox and Direction row, and the
        // Scope box, with the four buttons in a column on the right. The combo group is not
        // resizable: findText prefers 216 pixels while replaceWithText may grow to
        // Short.MAX_VALUE, so both combos end up the same width. The button column is also not
        // resizable and each button may grow, so all four take the widest button's width, at least
        // findButton's 77.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                                        .add(GroupLayout.LEADING, scopePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(GroupLayout.LEADING, layout.createSequentialGroup()
                                                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                                                        .add(GroupLayout.LEADING, replaceWithLabel, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
                                                        .add(GroupLayout.LEADING, findWhatLabel, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE))
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                                                        .add(replaceWithText, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .add(findText, 0, 216, Short.MAX_VALUE)))
                                        .add(GroupLayout.LEADING, layout.createSequentialGroup()
                                                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                                                        .add(caseSensitive, GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE)
                                                        .add(regularExpression, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .add(wrapAtEndOfFile, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(directionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(layout.createParallelGroup(GroupLayout.TRAILING, false)
                                        .add(closeButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(replaceAllButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(replaceButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(findButton, GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE))
                                .addContainerGap())
        );
        // Top to bottom: the find row and the replace row, each baseline-aligned with its button.
        // Next comes a top-aligned row holding the stacked checkboxes, the Replace All and Close
        // stack, and the Direction box, followed by the Scope box. Regular Expression is fixed at
        // 15 pixels high, and the final growable gap sends any extra height to the bottom.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(findButton)
                                        .add(findText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .add(findWhatLabel))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(replaceWithLabel)
                                        .add(replaceWithText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .add(replaceButton))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(layout.createSequentialGroup()
                                                .add(caseSensitive)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(regularExpression, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(wrapAtEndOfFile))
                                        .add(layout.createSequentialGroup()
                                                .add(replaceAllButton)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(closeButton))
                                        .add(directionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(scopePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * No field has an initializer; initComponents assigns each one during construction.
     * ReplaceDialog reads and writes these fields by name, so a rename must also be made there.
     */
    public ButtonGroup directionGroup;
    public JRadioButton directionDown;
    public JPanel directionPanel;
    public JRadioButton directionUp;
    public JCheckBox wrapAtEndOfFile;
    /**
     * Declared without a type argument, so ReplaceDialog casts both the selected item and the
     * editor text to String.
     */
    public JComboBox findText;
    public ButtonGroup scopeGroup;
    public JRadioButton selectionOnly;
    public JCheckBox caseSensitive;
    public JRadioButton fullDocument;
    public JButton replaceButton;
    public JButton closeButton;
    public JButton findButton;
    public JCheckBox regularExpression;
    public JLabel replaceWithLabel;
    public JComboBox replaceWithText;
    public JLabel findWhatLabel;
    public JButton replaceAllButton;
    public JPanel scopePanel;
}
