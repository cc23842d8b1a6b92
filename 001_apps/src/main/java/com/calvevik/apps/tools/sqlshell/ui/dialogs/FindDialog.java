/*
 * Searches the editable that EditProvider.findEditable returns at the moment of each search.
 * Showing the dialog seeds the editable combo box with the editor's selection when that selection
 * is a single line. Find, Previous and Enter in the combo's text field each call find with a
 * direction. find builds FindOptions from the typed text and the three check boxes and runs them
 * through the editable's EditSupport. On a match it records the text and passes it to the
 * provider's find model, which also serves as the combo box's list. A custom focus policy sets a
 * fixed tab order through all the controls.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.tools.editor.search.FindOptions;
import com.calvevik.apps.tools.sqlshell.ui.common.EditProvider;
import com.calvevik.apps.tools.sqlshell.ui.common.EditSupport;
import com.calvevik.apps.tools.sqlshell.ui.common.Editable;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AutoCompleter;
import com.calvevik.apps.tools.ui.common.TextPopupProvider;
import com.calvevik.apps.tools.ui.common.ViewUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class FindDialog extends CommonDialog {
	private FindPanel					findPanel;
	/**
	 * Stays null until the first match, is updated only when a search succeeds, and is read
	 * through getLastSuccessfulSearch.
	 */
	private String						lastSuccessfulSearch;
	/**
	 * Supplies the combo box model and the editable to search, and receives each search string
	 * that matched.
	 */
	private EditProvider				editProvider;

	public FindDialog( JFrame owner, EditProvider epo ) {
		super( owner, "Find", false );
		lastSuccessfulSearch = null;
		editProvider = epo;
		initUI();
	}

	private void initUI() {
		findPanel = new FindPanel();
		setContentPane( findPanel );
		setSize( 425, 160 );
		setLocationRelativeTo( getOwner() );
		setResizable( false );
		// The drop-down lists the provider's find model instead of a model owned by the dialog.
		findPanel.findTextBox.setModel( editProvider.getFindModel() );
		getRootPane().setDefaultButton( findPanel.findButton );
		loadActionListeners();
		// Installed after the panel is built, because the policy reads findPanel's components on
		// every call.
		setFocusTraversalPolicy( new FindTraversalPolicy() );
		AutoCompleter.decorate( findPanel.findTextBox );
		TextPopupProvider.installPopup( findPanel.findTextBox );
	}

	/**
	 * Tab moves from the text editor to Find, Previous, Close, Case Sensitive, Regular Expression,
	 * Wrap and back to the editor, and Shift-Tab goes the reverse way. The combo's editor
	 * component is used rather than the combo itself, and any component not on that list falls
	 * back to the editor.
	 */
	private class FindTraversalPolicy extends FocusTraversalPolicy {
		@Override
		public Component getComponentAfter( Container aContainer, Component aComponent ) {
			if ( aComponent == getEditor( findPanel.findTextBox ) ) {
				return findPanel.findButton;
			} else if ( aComponent == findPanel.findButton ) {
				return findPanel.previousButton;
			} else if ( aComponent == findPanel.previousButton ) {
				return findPanel.closeButton;
			} else if ( aComponent == findPanel.closeButton ) {
				return findPanel.caseSensitive;
			} else if ( aComponent == findPanel.caseSensitive ) {
				return findPanel.regularExpression;
			} else if ( aComponent == findPanel.regularExpression ) {
				return findPanel.wrapAtEndOfFile;
			} else if ( aComponent == findPanel.wrapAtEndOfFile ) {
				return getEditor( findPanel.findTextBox );
			}
			return getEditor( findPanel.findTextBox );
		}

		@Override
		public Component getComponentBefore( Container aContainer, Component aComponent ) {
			if ( aComponent == getEditor( findPanel.findTextBox ) ) {
				return findPanel.wrapAtEndOfFile;
			} else if ( aComponent == findPanel.wrapAtEndOfFile ) {
				return findPanel.regularExpression;
			} else if ( aComponent == findPanel.regularExpression ) {
				return findPanel.caseSensitive;
			} else if ( aComponent == findPanel.caseSensitive ) {
				return findPanel.closeButton;
			} else if ( aComponent == findPanel.closeButton ) {
				return findPanel.previousButton;
			} else if ( aComponent == findPanel.previousButton ) {
				return findPanel.findButton;
			} else if ( aComponent == findPanel.findButton ) {
				return getEditor( findPanel.findTextBox );
			}
			return getEditor( findPanel.findTextBox );
		}

		@Override
		public Component getFirstComponent( Container aContainer ) {
			return getEditor( findPanel.findTextBox );
		}

		@Override
		public Component getLastComponent( Container aContainer ) {
			return findPanel.wrapAtEndOfFile;
		}

		@Override
		public Component getDefaultComponent( Container aContainer ) {
			return getEditor( findPanel.findTextBox );
		}
	}

	private void loadActionListeners() {
		findPanel.findButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				// Clicks are ignored when the selected item is null or empty, so no search runs on
				// blank text.
				if ( findPanel.findTextBox.getSelectedItem() != null
						&& findPanel.findTextBox.getSelectedItem().toString().length() > 0 ) {
					find( true );
				}
			}
		} );
		findPanel.previousButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				if ( findPanel.findTextBox.getSelectedItem() != null
						&& findPanel.findTextBox.getSelectedItem().toString().length() > 0 ) {
					find( false );
				}
			}
		} );
		findPanel.closeButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				setVisible( false );
			}
		} );
		// Enter on the text field is bound to its own forward search, which checks the editor's
		// text, the same text that find reads.
		JTextField findField = getEditor( findPanel.findTextBox );
		findField.getActionMap().put( "find", new AbstractAction() {
			public void actionPerformed( ActionEvent e ) {
				if ( getEditor( findPanel.findTextBox ).getText().length() > 0 ) {
					find( true );
				}
			}
		} );
		findField.getInputMap().put( AcceleratorKeys.ENTER(), "find" );
	}

	/**
	 * The cast requires the combo's editor component to be a JTextField.
	 */
	private JTextField getEditor( JComboBox comboBox ) {
		return (JTextField) comboBox.getEditor().getEditorComponent();
	}

	/**
	 * super.setVisible runs first so that the window is showing before focus is requested. Only a
	 * non-empty single-line selection replaces the combo text. Otherwise the previous text stays
	 * and is fully selected, so typing overwrites it.
	 */
	public void setVisible( boolean value ) {
		super.setVisible( value );
		// Set the default search string
		if ( value ) {
			// The editable is looked up on every show, so the seed comes from whichever editable
			// is current at that moment.
			Editable editable = editProvider.findEditable();
			EditSupport support = editable.getEditSupport();
			String selText = support.getSelectedText();
			if ( !ViewUtils.isEmpty( selText ) && !ViewUtils.isMultiLine( selText ) ) {
				findPanel.findTextBox.setSelectedItem( selText );
			}
			findPanel.findTextBox.getEditor().selectAll();
			findPanel.findTextBox.requestFocusInWindow();
		}
	}

	public String getLastSuccessfulSearch() {
		return lastSuccessfulSearch;
	}

	/**
	 * The text is read from the combo's editor, which holds what was typed, and then committed as
	 * the selected item. For example, typing "select" with Regular Expression checked and pressing
	 * Previous searches backward for the pattern "select". A miss beeps, shows an error and leaves
	 * lastSuccessfulSearch unchanged.
	 */
	public void find( boolean forwardDirection ) {
		EditSupport support = editProvider.findEditable().getEditSupport();
		FindOptions options = loadOptions( forwardDirection );
		String findText = (String) findPanel.findTextBox.getEditor().getItem();
		findPanel.findTextBox.setSelectedItem( findText );	// Commit the typed text as the combo box's selected item
		if ( support.find( options ) ) {
			lastSuccessfulSearch = findText;
			editProvider.addToFindModel( lastSuccessfulSearch );
		} else {
			Toolkit.getDefaultToolkit().beep();
			JOptionPane.showMessageDialog( this, "Cannot find string \"" + findText + "\"", "No Match", JOptionPane.ERROR_MESSAGE );
		}
	}

	/**
	 * Reads the same editor text as find. Each check box maps to one FindOptions flag, and the
	 * boolean chooses FORWARD or BACKWARD.
	 */
	private FindOptions loadOptions( boolean forwardDirection ) {
		String findText = (String) findPanel.findTextBox.getEditor().getItem();
		return FindOptions.create( findText, findPanel.caseSensitive.isSelected(), findPanel.regularExpression.isSelected(),
				findPanel.wrapAtEndOfFile.isSelected(), forwardDirection ? FindOptions.Direction.FORWARD : FindOptions.Direction.BACKWARD );
	}
}
