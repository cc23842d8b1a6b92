/*
 * Non-modal dialog that moves the editor caret to a line number or a character position, chosen by
 * the GoType fixed at construction. The editor is reached only through GoSupport: setVisible reads
 * the current value and the maximum to fill the prompt and field, and goTo reads the maximum
 * again, checks the typed number against 1 to that maximum, then calls goToLine or goToPosition.
 * Bad input beeps, shows an error and leaves the dialog open; a valid jump hides it.
 */
package com.calvevik.apps.tools.editor.search;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.editor.EditorDialog;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;

/**
 * The go to dialog.
 * 
 */
public class GoDialog extends EditorDialog {
	/** Go to panel */
	private GoPanel goPanel;

	private GoSupport editProvider;
	
	private GoType type;
	
	/**
	 * @param owner
	 * @param type
	 * @param provider
	 */
	public GoDialog(JFrame owner, GoType type, GoSupport provider) {
		// The title comes from a static helper because no instance member may be used before super
		// returns; false makes the dialog non-modal, so the editor stays usable while it is open.
		super(owner, getTitle(type), false);
		this.editProvider = provider;
		this.type = type;
		
		setSize(300, 110);
		setLocationRelativeTo(owner);
		
		goPanel = new GoPanel();
		setContentPane(goPanel);
		
		getRootPane().setDefaultButton(goPanel.okButton);
		goPanel.okButton.setMnemonic(KeyEvent.VK_O);
		goPanel.cancelButton.setMnemonic(KeyEvent.VK_C);
		
		goPanel.okButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// An empty field is ignored with no beep or message; any other text is parsed and
				// range-checked in goTo.
				if (goPanel.lineNumber.getText() != null
						&& goPanel.lineNumber.getText().length() > 0) {
					goTo();
				}
			}
		});
		
		goPanel.cancelButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
	}

	/**
	 * The actual 'go to'.
	 */
	private void goTo() {
	    switch (type) {
	        case LINE :
	            // The maximum is read fresh on each attempt. For example, with 50 lines, 0 or 51
	            // is rejected with "Line number must be in the range 1 to 50".
	            int start = 1;
	            int end = editProvider.getMaximumLineNumber();
	            try {
	                // Text that is not an integer, or is beyond int range, throws
	                // NumberFormatException and gets the same range message as an out-of-range
	                // number.
	                int lineNo = Integer.parseInt(goPanel.lineNumber.getText());
	                if (lineNo >= start && lineNo <= end) {
	                    editProvider.goToLine(lineNo);
	                    // Hidden only after a successful jump; on every error path the dialog
	                    // stays open so the value can be corrected.
	                    setVisible(false);
	                } else {
	                    // Invalid Line No error
	                    Toolkit.getDefaultToolkit().beep();
	                    JOptionPane.showMessageDialog(this,
	                            "Line number must be in the range " + start
	                                    + " to " + end, "Invalid Line Number",
	                            JOptionPane.ERROR_MESSAGE);
	                    return;
	                }
	
	            } catch (BadLocationException ble) {
	               // A provider failure is handed to the application's exception handling; the
	               // dialog stays visible.
	               Application.propogateException(ble);
	            } catch (NumberFormatException nfe) {
	                Toolkit.getDefaultToolkit().beep();
	                JOptionPane.showMessageDialog(this,
	                        "Line number must be in the range " + start + " to "
	                                + end, "Invalid Line Number",
	                        JOptionPane.ERROR_MESSAGE);
	            }
	            break;
	        case POSITION :
                // start and end are the variables declared in the LINE case, since all cases of a
                // switch share one scope, so they are reassigned here rather than redeclared.
                start = 1;
                end = editProvider.getMaximumPosition();
                try {
                    int lineNo = Integer.parseInt(goPanel.lineNumber.getText());
                    if (lineNo >= start && lineNo <= end) {
                        editProvider.goToPosition(lineNo);
                        setVisible(false);
                    } else {
                        // Invalid Position error
                        Toolkit.getDefaultToolkit().beep();
                        JOptionPane.showMessageDialog(this,
                                "Position must be in the range " + start + " to "
                                        + end, "Invalid Position",
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
    
                } catch (BadLocationException ble) {
                    Application.propogateException(ble);
                } catch (NumberFormatException nfe) {
                    Toolkit.getDefaultToolkit().beep();
                    JOptionPane.showMessageDialog(this,
                            "Position must be in the range " + start + " to "
                                    + end, "Invalid Position",
                            JOptionPane.ERROR_MESSAGE);
                }
	            break;
	    }
	}
	
	/* (non-Javadoc)
	 * @see java.awt.Window#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean arg0) {
		// Prompt and field are refreshed before super.setVisible on every show, so the dialog
		// opens with the current value entered and the current maximum in the prompt.
		if (arg0) {
		    switch (type) {
		        case LINE : 
		            int curLineNo = editProvider.getCurrentLineNumber();
		            
		            goPanel.enterLineNumber.setText("Enter Line Number (1 - " + editProvider.getMaximumLineNumber() + "):");
		            goPanel.lineNumber.setText(String.valueOf(curLineNo));
		            break;
		        case POSITION:
		            int curPosition = editProvider.getCurrentPosition();
		            
		            goPanel.enterLineNumber.setText("Enter Position (1 - " + editProvider.getMaximumPosition() + "):");
		            goPanel.lineNumber.setText(String.valueOf(curPosition));
		            break;
		    }
			
		}
		super.setVisible(arg0);
		
		if (arg0) {
			// Done after showing, since a component must be showing to take focus; selecting all
			// lets the first keystroke replace the prefilled value.
			goPanel.lineNumber.requestFocusInWindow();
			goPanel.lineNumber.selectAll();
		}
	}
	
	/**
	 * Static because it runs inside the super constructor call. Only POSITION has its own title;
	 * LINE falls to the default.
	 */
	private static String getTitle(GoType type) {
	    switch (type) {
	        case POSITION : 
	            return "Go to Position";
	            
	        default:
	            return "Go to Line Number";
	    }
	}
}
