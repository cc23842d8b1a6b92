/*
 * Builds the Find dialog's form: an editable, labelled combo for the search text, three buttons
 * and three option check boxes, arranged with the swing-layout GroupLayout. The panel only creates
 * and places components; FindDialog, in the same package, reads its fields and attaches the
 * listeners.
 */
package com.calvevik.apps.tools.editor.search;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class FindPanel extends JPanel {
    /**
     * Package-private so FindDialog can use them directly; renaming one means changing FindDialog
     * as well.
     */
    JButton closeButton;
    JCheckBox caseSensitive;
    JCheckBox regularExpression;
    JButton findButton;
    JButton previousButton;
    JComboBox findTextBox;
    JLabel findWhatLabel;
    JCheckBox wrapAtEndOfFile;
    
    public FindPanel() {
        initComponents();
    }

    private void initComponents() {
        findWhatLabel = new JLabel();
        findTextBox = new JComboBox();
        findButton = new JButton();
        previousButton = new JButton();
        closeButton = new JButton();
        caseSensitive = new JCheckBox();
        wrapAtEndOfFile = new JCheckBox();
        regularExpression = new JCheckBox();
        // Links the label to the combo for accessibility.
        findWhatLabel.setLabelFor(findTextBox);
        findWhatLabel.setText("Find What:");

        // Editable so the user can type a new search string; FindDialog and AutoCompleter work
        // through the combo's editor text field.
        findTextBox.setEditable(true);

        findButton.setMnemonic('f');
        findButton.setText("Find");

        previousButton.setMnemonic('p');
        previousButton.setText("Previous");

        // Each mnemonic in the panel is distinct; 'c' is Case Sensitive's, so Close uses 'l'.
        closeButton.setMnemonic('l');
        closeButton.setText("Close");

        caseSensitive.setMnemonic('c');
        caseSensitive.setText("Case Sensitive");
        // Zero border and margin let the check box text line up with the layout edges without
        // extra padding.
        caseSensitive.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        caseSensitive.setMargin(new Insets(0, 0, 0, 0));

        wrapAtEndOfFile.setMnemonic('w');
        // Wrap starts checked, so searches wrap unless the user clears it.
        wrapAtEndOfFile.setSelected(true);
        wrapAtEndOfFile.setText("Wrap at the end of file");
        wrapAtEndOfFile.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        wrapAtEndOfFile.setMargin(new Insets(0, 0, 0, 0));

        regularExpression.setMnemonic('x');
        regularExpression.setText("Regular Expression");
        regularExpression.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        regularExpression.setMargin(new Insets(0, 0, 0, 0));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Top row: the label (63 wide) and the Find button (74) are fixed, and the combo, with
        // preferred width 229 and no maximum, takes all extra width. Below it, aligned to the
        // trailing edge, Case Sensitive (118 wide) and Wrap sit 37 pixels apart above Regular
        // Expression, and a stretchable gap (preferred 21) pushes the button column right. That
        // column is a non-resizable group, so Close and Previous, both allowed to grow, stretch to
        // the wider one's preferred width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(findWhatLabel, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(findTextBox, 0, 229, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(findButton, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE))
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .add(caseSensitive, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                                .add(37, 37, 37)
                                .add(wrapAtEndOfFile))
                            .add(regularExpression))
                        .addPreferredGap(LayoutStyle.RELATED, 21, Short.MAX_VALUE)
                        .add(layout.createParallelGroup(GroupLayout.TRAILING, false)
                            .add(closeButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(previousButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Three rows: the label, combo and Find share a baseline; Case Sensitive, Wrap and
        // Previous share the next; Close and Regular Expression are top-aligned in the last, and
        // the growable bottom gap puts any extra height below the form.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(findWhatLabel)
                    .add(findTextBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(findButton))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(caseSensitive)
                    .add(wrapAtEndOfFile)
                    .add(previousButton))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(closeButton)
                    .add(regularExpression))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
}
