/*
 * Collects a user name and a token in a modal dialog and reports the outcome through getters once
 * the dialog is hidden. The constructor builds the panel first, then wires the two buttons. Sign
 * In, which is also the default button for Enter, checks the input and records the result in
 * success and errorMessage. Cancel only hides the dialog. The caller reads isSuccess, then
 * getUserName and getJwtToken, or getErrorMessage when the input was incomplete.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionPool;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Stand-in for the pod's single sign-on page: a modal dialog that asks for the user name and the
 * bearer token the pod issued for that user, and hands them back once the user signs in.
 */
@SuppressWarnings("serial")
public class SSOLoginDialog extends CommonDialog {
	private JTextField userName;
	private JPasswordField jwtToken;
	private JButton okButton;
	private JButton cancelButton;

	/**
	 * Set only by Sign In, so on a fresh dialog Cancel leaves it false and leaves errorMessage
	 * null.
	 */
	private boolean success;
	private String errorMessage;

	public SSOLoginDialog(JFrame owner, DBConnectionPool connectionPool, String podURL) {
		super(owner, "Sign In - " + podURL, true);
		setSize(420, 150);
		setLocationRelativeTo(owner);
		// createPanel must run before the lines below, because it creates okButton and
		// cancelButton, which they use.
		setContentPane(createPanel());
		getRootPane().setDefaultButton(okButton);
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The user name is checked after trimming but the token is not, so a name of only
				// spaces fails while a token of spaces passes; e.g. name " dba " with token "x"
				// succeeds.
				success = userName.getText().trim().length() > 0 && jwtToken.getPassword().length > 0;
				errorMessage = success ? null : "User name and token are required.";
				// Hiding rather than disposing ends the modal wait and leaves the fields readable
				// by the caller afterwards.
				setVisible(false);
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
	}

	private JPanel createPanel() {
		JPanel panel = new JPanel();
		JLabel userNameLabel = new JLabel("User Name:");
		JLabel jwtTokenLabel = new JLabel("Token:");
		userName = new JTextField();
		jwtToken = new JPasswordField();
		okButton = new JButton("Sign In");
		okButton.setMnemonic(KeyEvent.VK_S);
		cancelButton = new JButton("Cancel");
		cancelButton.setMnemonic(KeyEvent.VK_C);
		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);
		// The buttons share a non-resizable column and stretch to its width, so Sign In and Cancel
		// both take the width of the wider one.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(userNameLabel)
					.add(jwtTokenLabel))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(userName, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
					.add(jwtToken, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.TRAILING, false)
					.add(okButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.add(cancelButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
		);
		// Each row aligns on the baseline: Sign In sits on the user name row and Cancel on the
		// token row.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(userNameLabel)
					.add(userName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(okButton))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(jwtTokenLabel)
					.add(jwtToken, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(cancelButton))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		return panel;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getJwtToken() {
		// Builds a new String from the field's characters on each call.
		return new String(jwtToken.getPassword());
	}

	public String getUserName() {
		// Trimmed the same way as the check made by Sign In.
		return userName.getText().trim();
	}

	public String getErrorMessage() {
		return errorMessage;
	}

}
