/*
 * Asks the current editable's EditSupport to go to a line number typed by the user. Showing the
 * dialog fills the field with the current line number and selects it. OK parses the text and
 * checks it against the range from 1 to the editor's maximum line number. On success it calls
 * goToLine and hides the dialog; otherwise it beeps, states the valid range and stays open.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.tools.sqlshell.ui.common.EditProvider;
import com.calvevik.apps.tools.ui.common.TextPopupProvider;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

@SuppressWarnings("serial")
public class GoDialog extends CommonDialog {
	private GoPanel 		goPanel;
	private EditProvider	editProvider;

	public GoDialog( JFrame owner, EditProvider editProvider ) {
		super( owner, "Go To Line Number", false );
		this.editProvider = editProvider;
		// Size is set before setLocationRelativeTo because the placement uses the current size.
		setSize( 300, 130 );
		setLocationRelativeTo( owner );
		goPanel = new GoPanel();
		setContentPane( goPanel );
		getRootPane().setDefaultButton( goPanel.okButton );
		goPanel.okButton.setMnemonic(KeyEvent.VK_O);
		goPanel.cancelButton.setMnemonic(KeyEvent.VK_C);
		goPanel.okButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				// An empty field is ignored silently, and no error is shown.
				if ( goPanel.lineNumber.getText() != null && goPanel.lineNumber.getText().length() > 0 ) {
					goToLine();
				}
			}
		} );
		goPanel.cancelButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				setVisible( false );
			}
		} );
		TextPopupProvider.installPopup( goPanel.lineNumber );
	}

	/**
	 * Both bounds are computed before parsing so the catch branch can quote them. With a maximum
	 * of 120, input of "0" or "121" fails the range check, and "abc" throws NumberFormatException;
	 * all three show the same message.
	 */
	private void goToLine() {
		final int startLine = 1;
		final int endLine = editProvider.findEditable().getEditSupport().getMaximumLineNumber();
		try {
			int value = Integer.parseInt( goPanel.lineNumber.getText() );
			if ( value < startLine || value > endLine ) {
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog( this, "Line number must be in the range " + startLine + " to " + endLine
						, "Invalid Line Number", JOptionPane.ERROR_MESSAGE );
				return;
			}
			// The editable is fetched again here rather than reused from the bound lookup.
			editProvider.findEditable().getEditSupport().goToLine( value );
			setVisible( false );
		} catch ( NumberFormatException e ) {
			Toolkit.getDefaultToolkit().beep();
			JOptionPane.showMessageDialog( this, "Line number must be in the range " + startLine + " to " + endLine
					, "Invalid Line Number", JOptionPane.ERROR_MESSAGE );
		}
	}

	/**
	 * Focus is requested after the dialog is shown. The current line is selected so that typing a
	 * number replaces it.
	 */
	public void setVisible( boolean value ) {
		super.setVisible( value );
		if ( value ) {
			goPanel.lineNumber.requestFocusInWindow();
			int currentLine = editProvider.findEditable().getEditSupport().getCurrentLineNumber();
			goPanel.lineNumber.setText( String.valueOf( currentLine ) );
			goPanel.lineNumber.selectAll();
		}
	}
}
