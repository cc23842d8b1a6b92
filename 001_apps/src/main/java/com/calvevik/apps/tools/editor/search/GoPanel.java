/*
 * Swing panel with a prompt label, a number field and Ok and Cancel buttons for the go-to dialog,
 * laid out with the org.jdesktop GroupLayout. The components are package-visible fields so the
 * dialog in this package can set the prompt, read the field and attach listeners.
 */
package com.calvevik.apps.tools.editor.search;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Panel for the Go to Dialog. NetBeans GUI.
 *
 */
public class GoPanel extends JPanel {
	JButton cancelButton;
	
    JLabel enterLineNumber;
    
    JTextField lineNumber;
    
    JButton okButton;

    public GoPanel() {
        initComponents();
    }

    private void initComponents() {
        enterLineNumber = new JLabel();
        lineNumber = new JTextField();
        okButton = new JButton();
        cancelButton = new JButton();

        // Placeholder; the dialog replaces it with a line or position prompt that includes the
        // maximum each time it is shown.
        enterLineNumber.setText("Enter Line Number:");

        okButton.setMnemonic('o');
        okButton.setText("Ok");

        cancelButton.setMnemonic('c');
        cancelButton.setText("Cancel");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Label and field share a left column, the field preferring 185 pixels and growing with
        // the panel; the button column is not resizable as a group, so both buttons stretch to the
        // wider one, Ok preferring 73.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(enterLineNumber)
                    .add(lineNumber, GroupLayout.DEFAULT_SIZE, 185, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(cancelButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(okButton, GroupLayout.DEFAULT_SIZE, 73, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The label shares a baseline with Ok and the field with Cancel; the field keeps its
        // preferred height and the last gap takes extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(enterLineNumber)
                    .add(okButton))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lineNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(cancelButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
}
