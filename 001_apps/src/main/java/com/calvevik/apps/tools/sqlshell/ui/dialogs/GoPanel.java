/*
 * Lays out the go-to-line form with the org.jdesktop GroupLayout: a label sits above a text field
 * on the left, and OK and Cancel are stacked on the right. The components are public so GoDialog
 * can attach listeners and read the field.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

@SuppressWarnings("serial")
public class GoPanel extends JPanel {
	public JButton cancelButton;
	public JLabel enterLineNumber;
	public JTextField lineNumber;
	public JButton okButton;
	
	public GoPanel() {
		initComponents();
	}
	
	private void initComponents() {
		enterLineNumber = new JLabel();
        lineNumber = new JTextField();
        okButton = new JButton();
        cancelButton = new JButton();
        enterLineNumber.setText("Enter Line Number:");
        // GoDialog sets the same O and C mnemonics again after building this panel.
        okButton.setMnemonic(KeyEvent.VK_O);
        okButton.setText("Ok");
        cancelButton.setMnemonic(KeyEvent.VK_C);
        cancelButton.setText("Cancel");
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The text field column starts at 185 and absorbs extra width. The button column is a
        // non-resizable group whose buttons both allow Short.MAX_VALUE, so OK, preferred at 73,
        // and Cancel end up the same width.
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
        // The label shares a baseline with OK, and the field shares a baseline with Cancel. The
        // trailing gap can grow without limit and takes any extra height below the two rows.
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
