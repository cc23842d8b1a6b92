/*
 * Gives dialogs a shared Escape behaviour: both constructors bind the Escape accelerator on the
 * root pane to a listener that hides the dialog.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.tools.ui.common.AcceleratorKeys;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;

public class CommonDialog extends JDialog {

	public CommonDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		// WHEN_IN_FOCUSED_WINDOW lets the binding fire whichever child component holds focus.
		this.getRootPane().registerKeyboardAction(new EscapeListener(), AcceleratorKeys.ESCAPE(),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	public CommonDialog(Dialog owner, String title, boolean modal) {
		super(owner, title, modal);

		this.getRootPane().registerKeyboardAction(new EscapeListener(), AcceleratorKeys.ESCAPE(),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	private class EscapeListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// This only hides the dialog and does not dispose it, and it goes through setVisible,
			// so a subclass override of setVisible also runs on Escape.
			CommonDialog.this.setVisible(false);
		}
	}

}
