/*
 * A JDialog that hides itself when Escape is pressed while its window has focus; both constructors
 * register the same binding on the root pane.
 */
package com.calvevik.apps.tools.editor;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class EditorDialog extends JDialog {

	public EditorDialog(Frame owner, String title,
			boolean modal) {
		super(owner, title, modal);

		getRootPane().registerKeyboardAction(new EscapeListener(),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	public EditorDialog(Dialog owner, String title,
			boolean modal) {
		super(owner, title, modal);

		getRootPane().registerKeyboardAction(new EscapeListener(),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	private class EscapeListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Hiding rather than disposing lets the same dialog be shown again.
			setVisible(false);
		}

	}

}
