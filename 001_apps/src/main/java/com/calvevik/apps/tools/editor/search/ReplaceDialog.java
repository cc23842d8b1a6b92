/*
 * Non-modal dialog that collects a search string, a replacement string and option settings, builds
 * FindOptions or ReplaceOptions from them and passes them to a FindReplaceSupport, which does the
 * search in the editor. Both combo boxes use the combo models of the FindReplaceModel singleton,
 * and each successful find or replace adds the text used to those models, so the history is shared
 * with every other user of that singleton. Showing the dialog seeds it from the editor selection,
 * and a custom focus policy fixes the Tab order.
 */
package com.calvevik.apps.tools.editor.search;

import com.calvevik.apps.tools.editor.CommonTextUtils;
import com.calvevik.apps.tools.editor.EditorDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * The replace dialog.
 * 
 */
public class ReplaceDialog extends EditorDialog {
    /** Replace panel */
    private ReplacePanel replacePanel;

    /** For getting find and replace support */
    private FindReplaceSupport frSupport;

    /**
     * Replace Dialog
     * @param owner Owner of the dialog
     * @param support Find and replace support
     */
    public ReplaceDialog(JFrame owner, FindReplaceSupport support) {
        // Non-modal, so the editor stays usable between searches.
        super(owner, "Replace", false);

        frSupport = support;
		initUI();
	}

	/**
	 * Initialize the UI's.
	 */
	private void initUI() {
		replacePanel = new ReplacePanel();
		setContentPane(replacePanel);
		
	    setSize(410, 240);
	    setLocationRelativeTo(getOwner());
	    setResizable(false);

	    // The shared singleton models are installed instead of per-dialog ones, so entries added
	    // by findReplace appear in these drop-downs and in any other view of the same models.
	    replacePanel.findText.setModel(FindReplaceModel.getInstance().getFindModel());
	    replacePanel.replaceWithText.setModel(FindReplaceModel.getInstance().getReplaceModel());
	    
	    // With Find as default button, Enter outside the two combo editors runs a plain find.
	    getRootPane().setDefaultButton(replacePanel.findButton);
	    
	    // Setup focus and mnemonics
	    replacePanel.findButton.setMnemonic(KeyEvent.VK_F);
	    replacePanel.replaceButton.setMnemonic(KeyEvent.VK_R);
	    replacePanel.replaceAllButton.setMnemonic(KeyEvent.VK_A);
	    replacePanel.closeButton.setMnemonic(KeyEvent.VK_C);
	    
	    replacePanel.regularExpression.setMnemonic(KeyEvent.VK_X);
	    replacePanel.caseSensitive.setMnemonic(KeyEvent.VK_S);
	    replacePanel.wrapAtEndOfFile.setMnemonic(KeyEvent.VK_W);
	    
	    replacePanel.directionUp.setMnemonic(KeyEvent.VK_U);
	    replacePanel.directionDown.setMnemonic(KeyEvent.VK_D);
	    
	    loadActionListeners();

	    setFocusTraversalPolicy(new ReplaceTraversalPolicy());
	    
	    AutoCompleter.decorate(replacePanel.findText);
	    AutoCompleter.decorate(replacePanel.replaceWithText);
	}

	/**
	 * Load all action listeners.
	 */
	private void loadActionListeners() {
	    // Each of the three buttons returns silently when the combo's selected item is null or
	    // empty, then calls findReplace with (doReplace, replaceAll) set to (false, false) for
	    // Find, (true, false) for Replace and (true, true) for Replace All.
	    replacePanel.findButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				String find = (String) replacePanel.findText.getSelectedItem();
				if (find == null || find.length() == 0) {
					return;
				}
				
				findReplace(false, false /*All occurrences*/);
			}
		});
	    
	    replacePanel.replaceButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				String find = (String) replacePanel.findText.getSelectedItem();
				if (find == null || find.length() == 0) {
					return;
				}
				findReplace(true, false /*All occurrences*/);
			}
		});
	    
	    replacePanel.replaceAllButton.addActionListener(new ActionListener() {
	        
			@Override
			public void actionPerformed(ActionEvent e) {
				String find = (String) replacePanel.findText.getSelectedItem();
				if (find == null || find.length() == 0) {
					return;
				}
				
				findReplace(true, true /*All occurrences*/);
			}
		});
	    
	    replacePanel.closeButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
	    
		// The cast holds only while the combo's editor component is a JTextField, as with the
		// default combo editor; any other editor would throw ClassCastException.
		JTextField tf = getEditor(replacePanel.findText);
		tf.getActionMap().put("find", new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				findReplace(false, false /*All occurrences*/);
			}
		});
		// The binding in the field's own input map takes the place of its default Enter action, so
		// Enter in the find field runs a find, and Enter in the replace field below runs a single
		// replace.
		tf.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "find");
		
        tf = getEditor(replacePanel.replaceWithText);
        tf.getActionMap().put("replace", new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                findReplace(true, false /*All occurrences*/);
            }
        });
        tf.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "replace");
	}
	
	/**
	 * @param comboBoxValue Combo box
	 * @return The text field editor of the combo box
	 */
	private JTextField getEditor(JComboBox comboBoxValue) {
		return (JTextField) comboBoxValue.getEditor().getEditorComponent();
	}

	/**
	 * Initiate a find or replace.
	 * @param doReplace Is this find or replace
	 * @param replaceAll Should replace all occurrences
	 */
	public void findReplace(boolean doReplace, boolean replaceAll) {
		// Read from the combo's editor, so text typed but not yet committed to the combo is what
		// gets searched.
		String find = (String)replacePanel.findText.getEditor().getItem();
		if (doReplace) {
			// Firing the combo's actionPerformed with its editor component as source commits the
			// typed replacement into the selected item, which getReplacement reads next; without
			// it a newly typed replacement would not be seen.
			replacePanel.replaceWithText.actionPerformed(new ActionEvent(
					getEditor(replacePanel.replaceWithText), ActionEvent.ACTION_PERFORMED, ""));
			
			ReplaceOptions options = loadReplaceOptions(replaceAll);
			
			// History changes only on success, and the options become the model's last successful
			// search and replacement; a failed attempt beeps and names the find text without
			// touching the models.
			if (frSupport.replace(options)) {
        FindReplaceModel.getInstance().addToFindModel(options, getFind());
        FindReplaceModel.getInstance().addToReplaceModel(options, getReplacement());
			} else {
				// If nothing found and replaced
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(this, "Cannot find string \"" 
						+ getFind() + "\"", "No Match", JOptionPane.ERROR_MESSAGE);
			}
		} else {
			// A plain find updates only the find history and the last successful search.
			FindOptions options = loadFindOptions();
			if (frSupport.find(options)) {
				FindReplaceModel.getInstance().addToFindModel(options, find);
			} else {
				// If nothing found
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(this, "Cannot find string \"" 
						+ find + "\"", "No Match", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see java.awt.Window#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean arg0) {
		// Initialize the find and replace components
		if (arg0) {
			// Initialize values from the selection; if multiple lines are selected limit the 
			// scope to the selection; else use the selection as find text and search the 
			// full document
			
			String selection = frSupport.getSelectedText();
			// An empty selection leaves fields and scope as they were. A selection spanning lines
			// sets the scope to the selection and keeps the previous find text; a single-line
			// selection such as foo becomes the find text and the scope is set to the whole
			// document.
			if (!CommonTextUtils.isEmpty(selection)) {
				// Initialize your find and replace
				if (CommonTextUtils.isMultiLine(selection)) {
					replacePanel.selectionOnly.setSelected(true);
				} else {
					replacePanel.findText.setSelectedItem(selection);
					replacePanel.fullDocument.setSelected(true);
				}
			}
		}
		super.setVisible(arg0);
		// Done after showing, since only a showing component can take focus; selecting all lets
		// typing replace the prefilled text.
		if (arg0) {
			// When shown focus on find
			replacePanel.findText.getEditor().selectAll();
			replacePanel.findText.requestFocusInWindow();
		}
	}

	/**
	 * Load replace options.
	 * @param all Should replace all occurrences
	 * @return {@link ReplaceOptions}
	 */
	private ReplaceOptions loadReplaceOptions(boolean all) {
	    // directionUp maps to BACKWARD, otherwise FORWARD; the fullDocument radio maps to
	    // FULL_DOCUMENT, otherwise SELECTION_ONLY. The find text comes from the editor, the
	    // replacement from the committed selected item.
	    return ReplaceOptions.create(getFind(),
	            replacePanel.caseSensitive.isSelected(),
	            replacePanel.regularExpression.isSelected(),
	            replacePanel.wrapAtEndOfFile.isSelected(),
	            replacePanel.directionUp.isSelected() ? FindOptions.Direction.BACKWARD : FindOptions.Direction.FORWARD,
	            getReplacement(),
	            all,
	            replacePanel.fullDocument.isSelected() ? ReplaceOptions.Scope.FULL_DOCUMENT : ReplaceOptions.Scope.SELECTION_ONLY);
	}

	/**
	 * Load find options.
	 * @return {@link FindOptions}
	 */
	private FindOptions loadFindOptions() {
	    // Same mapping as for replace, but with no replacement, count or scope, so a plain find
	    // takes no account of the scope radios.
	    return FindOptions.create(getFind(),
	            replacePanel.caseSensitive.isSelected(),
	            replacePanel.regularExpression.isSelected(),
                replacePanel.wrapAtEndOfFile.isSelected(),
	            replacePanel.directionUp.isSelected() ? FindOptions.Direction.BACKWARD : FindOptions.Direction.FORWARD);
	}

    /**
	 * @return Replacement text, empty if none selected
	 */
	private String getReplacement() {
		// The selected item is null when nothing was chosen or typed; an empty string is returned
		// instead.
		String replacementText = (String)replacePanel.replaceWithText.getSelectedItem();
		if (replacementText == null) {
			replacementText = "";
		}
		return replacementText;
	}

	/**
	 * @return String to find
	 */
	private String getFind() {
		return (String)replacePanel.findText.getEditor().getItem();
	}
	
	/**
	 * The traversal policy for replace dialog.
	 * 
	 */
	private class ReplaceTraversalPolicy extends FocusTraversalPolicy {

		/* (non-Javadoc)
		 * @see java.awt.FocusTraversalPolicy#getComponentAfter(java.awt.Container, java.awt.Component)
		 */
		@Override
		public Component getComponentAfter(Container aContainer,
				Component aComponent) {
			// Forward order is find editor, replace editor, Find, Replace, Replace All, Close,
			// case sensitive, regular expression, wrap, Up, Down, then back to the find editor.
			// Unlisted components, such as the scope radio buttons, lead to the find editor, so
			// Tab never stops on them.
			if (aComponent == getEditor(replacePanel.findText)) {
				return getEditor(replacePanel.replaceWithText);
			} else if (aComponent == getEditor(replacePanel.replaceWithText)) {
				return replacePanel.findButton;
			} else if (aComponent == replacePanel.findButton) {
				return replacePanel.replaceButton;
			} else if (aComponent == replacePanel.replaceButton) {
				return replacePanel.replaceAllButton;
			} else if (aComponent == replacePanel.replaceAllButton) {
				return replacePanel.closeButton;
			} else if (aComponent == replacePanel.closeButton) {
				return replacePanel.caseSensitive;
			} else if (aComponent == replacePanel.caseSensitive) {
				return replacePanel.regularExpression;
			} else if (aComponent == replacePanel.regularExpression) {
				return replacePanel.wrapAtEndOfFile;
			} else if (aComponent == replacePanel.wrapAtEndOfFile) {
				return replacePanel.directionUp;
			} else if (aComponent == replacePanel.directionUp) {
				return replacePanel.directionDown;
			} else if (aComponent == replacePanel.directionDown) {
				return getEditor(replacePanel.findText);
			}
			return getEditor(replacePanel.findText);
		}

		/* (non-Javadoc)
		 * @see java.awt.FocusTraversalPolicy#getComponentBefore(java.awt.Container, java.awt.Component)
		 */
		@Override
		public Component getComponentBefore(Container aContainer,
				Component aComponent) {
			// Exact reverse of getComponentAfter; unlisted components again lead to the find
			// editor.
			if (aComponent == getEditor(replacePanel.findText)) {
				return replacePanel.directionDown;
			} else if (aComponent == replacePanel.directionDown) {
				return replacePanel.directionUp;
			} else if (aComponent == replacePanel.directionUp) {
				return replacePanel.wrapAtEndOfFile;
			} else if (aComponent == replacePanel.wrapAtEndOfFile) {
				return replacePanel.regularExpression;
			} else if (aComponent == replacePanel.regularExpression) {
				return replacePanel.caseSensitive;
			} else if (aComponent == replacePanel.caseSensitive) {
				return replacePanel.closeButton;
			} else if (aComponent == replacePanel.closeButton) {
				return replacePanel.replaceAllButton;
			} else if (aComponent == replacePanel.replaceAllButton) {
				return replacePanel.replaceButton;
			} else if (aComponent == replacePanel.replaceButton) {
				return replacePanel.findButton;
			} else if (aComponent == replacePanel.findButton) {
				return getEditor(replacePanel.replaceWithText);
			} else if (aComponent == getEditor(replacePanel.replaceWithText)) {
				return getEditor(replacePanel.findText);
			}
			return getEditor(replacePanel.findText);
		}

		/* (non-Javadoc)
		 * @see java.awt.FocusTraversalPolicy#getFirstComponent(java.awt.Container)
		 */
		@Override
		public Component getFirstComponent(Container aContainer) {
			// First and default are the find editor and last is Down, matching the two ends of the
			// cycle.
			return getEditor(replacePanel.findText);
		}

		/* (non-Javadoc)
		 * @see java.awt.FocusTraversalPolicy#getLastComponent(java.awt.Container)
		 */
		@Override
		public Component getLastComponent(Container aContainer) {
			return replacePanel.directionDown;
		}

		/* (non-Javadoc)
		 * @see java.awt.FocusTraversalPolicy#getDefaultComponent(java.awt.Container)
		 */
		@Override
		public Component getDefaultComponent(Container aContainer) {
			return getEditor(replacePanel.findText);
		}
	}
}
