/*
 * Modal dialog shown when the license has expired or is awaiting activation; it offers two ways
 * out, entering a key or quitting. Closing the window, pressing Escape and the exit button each
 * call System.exit(1). The key route also exits with status 1 unless it leaves a genuine,
 * activated license and the key dialog returns status 1.
 */
package com.calvevik.apps.tools.charter;

import com.calvevik.apps.tools.sqlshell.ui.dialogs.CommonDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

public class CharterExpiryDialog extends CommonDialog {

	private CharterExpiryPanel panel;

	public CharterExpiryDialog(JFrame owner, TurboActivate ta) {
		super(owner, "License Expiry / Pending Activation", true);
		setSize(600, 225);
		// Center it on the owner
		setLocationRelativeTo(owner);
		setResizable(true);

		panel = new CharterExpiryPanel();
		setContentPane(panel);
		// This must run after setContentPane. Until the panel is inside the dialog, getRootPane()
		// has no root pane to return.
		installEscHandler();

		panel.enterKeyBtn.addActionListener(new EnterKeyListener(owner, ta));
		panel.exitBtn.addActionListener(new ExitApplicationListener());

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		// DISPOSE_ON_CLOSE alone would only dispose the dialog. This listener makes closing the
		// window end the application.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent windowEvent) {
				System.exit(1);
			}
		});

	}

	protected void installEscHandler() {
		JRootPane rootPane = panel.getRootPane();
		KeyStroke stroke = KeyStroke.getKeyStroke("ESCAPE");
		Action actionListener = new AbstractAction() {
			public void actionPerformed(ActionEvent actionEvent) {
				System.exit(1);
			}
		};

		// WHEN_IN_FOCUSED_WINDOW makes Escape fire whichever component inside the dialog has
		// focus.
		InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(stroke, "ESCAPE");
		rootPane.getActionMap().put("ESCAPE", actionListener);
	}

	private class EnterKeyListener implements ActionListener {

		private JFrame owner = null;
		private TurboActivate ta = null;

		public EnterKeyListener(JFrame owner, TurboActivate ta) {
			this.owner = owner;
			this.ta = ta;
		}

		public void actionPerformed(ActionEvent actionEvent) {
			// This dialog is hidden before the key entry dialog is shown.
			CharterExpiryDialog.this.setVisible(false);
			try {

				CharterKeyEntryDialog dialog = new CharterKeyEntryDialog(owner, ta);
				dialog.setVisible(true);

				// The license is checked first, however the key dialog ended. Even if that check
				// passes, the dialog must also report status 1, or the application still exits.
				if (!CharterHelper.isGenuineAndActivatedLicense(ta)) {
					JOptionPane.showMessageDialog(null,
							"Cloud Miner not licensed or activated. Please contact your system admin to get the activation key",
							"Failed license activation checkpoint", JOptionPane.ERROR_MESSAGE);
					System.exit(1);
				} else {
					if (dialog.getReturnStatus() == 1
							&& CharterHelper.isGenuineAndActivatedLicense(ta)) {
						// activated: continue
					} else {
						JOptionPane.showMessageDialog(null,
								"Cloud Miner not licensed or activated. Please contact your system admin to get the activation key",
								"Failed basic activation check", JOptionPane.ERROR_MESSAGE);
						System.exit(1);
					}
				}

			} catch (Exception e) {
				// Any exception raised during key entry or the checks is shown to the user,
				// printed, and ends the process with status 1.
				JOptionPane.showMessageDialog(null, "Failed to check if activated: " + e.getMessage(),
						"Failed basic activation check", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
				System.exit(1);
			}
		}
	}

	private class ExitApplicationListener implements ActionListener {
		public void actionPerformed(ActionEvent actionEvent) {
			System.exit(1);
		}
	}

}
