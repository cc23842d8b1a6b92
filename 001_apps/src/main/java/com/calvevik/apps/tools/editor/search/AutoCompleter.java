package com.calvevik.apps.tools.editor.search;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.JTextComponent;

/**
 * Decorates an editable combo box. Each edit in its editor pops up the items that start with the
 * typed text, ignoring case. The editor component must be a JTextComponent, because it is cast to
 * one.
 */
public class AutoCompleter {
	// we don't want to react to an event on the combo box (our auto-
	// completion routine) when it was done programmatically, so we have
	// this flag
	private boolean selfEvent = false;
	
	/**
	 * The preferred way to decorate a combo box 
	 */
	public static void decorate(JComboBox box) {
		// Nothing keeps a reference to the instance except the document listener it installs.
		new AutoCompleter(box);
	}
	
	/**
	 * Attach to a combo box
	 */
	public AutoCompleter(JComboBox box) {
		install(box);
	}

	/**
	 * Installs this decorator, doing the work
	 */
	private void install(final JComboBox comboBox) {
		JTextComponent editor = (JTextComponent) comboBox.getEditor().getEditorComponent();
		
    // Every insert, remove or attribute change opens the popup. The exception is while selfEvent
    // is set, which happens when a chosen entry is being written back.
    editor.getDocument().addDocumentListener(
        new DocumentListener() {
          public void insertUpdate(DocumentEvent e) {
          	if (!selfEvent) {
          		loadPopup(comboBox);
          	}
          }
          
          public void removeUpdate(DocumentEvent e) {
          	if (!selfEvent) {
          		loadPopup(comboBox);
          	}
          }
          
          public void changedUpdate(DocumentEvent e) {
          	if (!selfEvent) {
          		loadPopup(comboBox);
          	}
          }
          
        }
    );
	}
	
	/**
	 * Displays the popup menu with the available completions
	 */
	private void loadPopup(JComboBox comboBox) {
		// Avoids stacking a second popup while one is already open.
		if (comboBox.isPopupVisible()) {
			return;
		}
		if (!comboBox.isShowing()) {
			// sometimes we get events despite the fact that the component
			// isn't showing
			return;
		}
		
		// get the current text in the editor
		JTextComponent editor = (JTextComponent) comboBox.getEditor().getEditorComponent();
		String text = editor.getText();
		// Empty text would match every item, so no popup is shown for it.
		if (text == null || text.length() == 0) {
			return;
		}

		// find out which entries match
		ListModel entries = findOptions(text, comboBox);
		
		if (entries.getSize() > 0) {
			// there are some entries
			JList entryList = new JList(entries);
			// A fixed prototype sets the cell size, so the list does not measure every entry. The
			// width is that of this 34-character string.
			entryList.setPrototypeCellValue("abcdefghijklmnopqrstuvwxyzabcdefgh");
			entryList.setBorder(null);
			// At most 10 rows are visible. For example, 25 matches show 10 rows, and the rest are
			// reached by scrolling.
			if (entries.getSize() > 10) {
				entryList.setVisibleRowCount(10);
			} else {
				entryList.setVisibleRowCount(entries.getSize());
			}
			JScrollPane scrollPane  = new JScrollPane(entryList);
			scrollPane.setBorder(null);

			JPopupMenu popup = new JPopupMenu();
			popup.add(scrollPane);
			popup.setBorderPainted(true);
			
			// hook up an Enter action in the list
			entryList.getActionMap().put("select-entry", new PopupMenuSelectionAction(editor, popup, entries));
			entryList.getActionMap().put("dismiss-entry", new PopupMenuEscapeAction(popup));
			entryList.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "select-entry");
			entryList.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "dismiss-entry");
			
			// capture a double click to select
			entryList.addMouseListener(new PopupMenuMouseListener(editor, popup, entries));
			
			// show the popup
      popup.show(comboBox, 0, comboBox.getHeight());

      // Focus is pulled back to the editor so that typing keeps going into the text and not the
      // list.
      editor.requestFocusInWindow();
      
      // the editor keeps the focus, so route its key presses to the popup list
      installListener(editor, popup, entryList);
		}
	}
	
	private boolean startsWithIgnoreCase(String full, String part) {
		if (full.length() < part.length()) {
			return false;
		}
		return full.regionMatches(true, 0, part, 0, part.length());
	}
	
	private ListModel findOptions(String text, JComboBox box) {
		DefaultListModel list = new DefaultListModel();
		
		// loop through the combo model, and add anything that starts with the text
		for (int k = 0; k < box.getItemCount(); k++) {
			// Each item is compared through toString(), so items must be non-null.
			String current = box.getItemAt(k).toString();
			// For example, "fo" matches both "Foo" and "FOOBAR".
			if (startsWithIgnoreCase(current, text)) {
				list.addElement(current);
			}
		}
		
		return list;
	}
	
	/**
	 * Listens to a {@link PopupMenuEvent} and removes the editor key
	 * listener from the text editor when the popup closes 
	 */
	private class PopupListener implements PopupMenuListener {
	    private JTextComponent editor;
	    private KeyListener listener;

	    public PopupListener(JTextComponent editor, KeyListener listener) {
	        this.editor = editor;
	        this.listener = listener;
	    }

	    @Override
	    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {

	    }

	    @Override
	    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	        editor.removeKeyListener(listener);            
	    }

	    @Override
	    public void popupMenuCanceled(PopupMenuEvent e) {
	        editor.removeKeyListener(listener);
	    }
	}
	
	/**
	 * A KeyListener on the editor that passes the popup list's key bindings on to the list
	 * and closes the popup for any other key
	 */
	private class EditorKeyListener extends KeyAdapter {
    private JList list;
    private JPopupMenu popup;
    
    public EditorKeyListener(JList entries, JPopupMenu popup) {
        super();
        this.list = entries;
        this.popup = popup;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        KeyStroke k = KeyStroke.getKeyStrokeForEvent(e);
        Object action = list.getInputMap().get(k);
        if (action != null) {
            // Keys bound in the list, such as up and down, are run on the list and consumed. Left
            // and right (column moves) close the popup instead, so the caret can move in the
            // editor.
            if (!("selectNextColumn".equals(action) || "selectPreviousColumn".equals(action) || "select-entry".equals(action)) ) {
                // A key bound in the list, so let the list handle it
                Action a = list.getActionMap().get(action);
                a.actionPerformed(new ActionEvent(list, ActionEvent.ACTION_PERFORMED, action.toString()));
                e.consume();
            } else if ("select-entry".equals(action)) {
                // Enter picks an entry only when a row is highlighted. Otherwise the popup closes
                // and the event is left unconsumed, so the editor or dialog handles Enter as
                // usual.
                if (list.getSelectedIndex() != -1) {
                    // Some row is selected so let the Popup menu take action
                    Action a = list.getActionMap().get(action);
                    a.actionPerformed(new ActionEvent(list, ActionEvent.ACTION_PERFORMED, action.toString()));
                    e.consume();                        
                } else {
                    // No row is selected right now. So Enter press should happen in the editor
                    popup.setVisible(false);
                }
            } else {
                popup.setVisible(false);
            }
        } else {
          // No action mapped for the popup. So just close it
          popup.setVisible(false);
        }
    }
	}
	
	/**
	 * Replaces the text of the {@link JTextComponent} with the entry selected in the list
	 * and closes the popup menu
	 */	
	private class PopupMenuSelectionAction extends AbstractAction {
    private JPopupMenu menu;
    private ListModel entries;
    private JTextComponent component;

    public PopupMenuSelectionAction(JTextComponent component, JPopupMenu menu, ListModel entries) {
        this.component = component;
        this.menu = menu;
        this.entries = entries;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event source must be the JList the action is bound to.
        JList list = (JList) e.getSource();
        // get the selected data
        int selectedIndex = list.getSelectedIndex();
        
        if (selectedIndex != -1) {
            String selected = entries.getElementAt(selectedIndex).toString();
            
            // select the entire text and replace
            component.selectAll();
            // The flag is raised around the write so that the document events it causes do not
            // reopen the popup.
            selfEvent = true;
            component.replaceSelection(selected);
            selfEvent = false;
            
            menu.setVisible(false);
        }
    }
	}
	
	/**
	 * @see {@link PopupMenuSelectionAction}
	 */
	private class PopupMenuMouseListener extends MouseAdapter {
    private JPopupMenu menu;
    private ListModel entries;
    private JTextComponent component;

    public PopupMenuMouseListener(JTextComponent component, JPopupMenu menu, ListModel entries) {
        this.component = component;
        this.menu = menu;
        this.entries = entries;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only a double click picks an entry. The row is the one the first click selected.
        if (e.getClickCount() == 2) {
            JList list = (JList) e.getSource();
            // get the selected data
            int selectedIndex = list.getSelectedIndex();
            String selected = entries.getElementAt(selectedIndex).toString();
            
            // select the entire text and replace
            component.selectAll();
            selfEvent = true;
            component.replaceSelection(selected);
            selfEvent = false;
            
            menu.setVisible(false);
        }
    }
	}
	
	/**
	 * A special {@link AbstractAction} that closes the popup menu. Fired by the VK_ESCAPE key
	 */
	private static class PopupMenuEscapeAction extends AbstractAction {
    private JPopupMenu menu;

    public PopupMenuEscapeAction(JPopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        menu.setVisible(false);
    }
	}
	
	/**
	 * Add a KeyListener to the editor that enables manipulation of the JPopup menu
	 * Also installs a PopupMenuListener so that once the Popup menu closes, the 
	 * KeyListener is removed. 
	 */
	private void installListener(JTextComponent component, JPopupMenu popup, JList entries) {
		// A new listener is added for each popup that is shown, and removed again when that popup
		// closes.
		KeyListener editorKeyListener = new EditorKeyListener(entries, popup);
		component.addKeyListener(editorKeyListener);
		
    // remove the listener once the JPopupMenu closes
    popup.addPopupMenuListener(new PopupListener(component, editorKeyListener));		
	}
}
