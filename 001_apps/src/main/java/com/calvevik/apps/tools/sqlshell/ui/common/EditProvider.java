/*
 * Builds the Edit and Search menus, toolbar buttons and keyboard-bound actions for text editing,
 * searching, markers and zoom, and sends each command to the internal frame currently selected on
 * the MDI desktop. Most commands first resolve their target through findEditable, check that
 * frame's capability flags (undo/redo, markers, zoom, editable), and then delegate to its
 * EditSupport. The constructor builds everything and leaves it disabled, so prepareForShow must be
 * called to enable the controls that fit the current frame. The find and replace dialogs are
 * created on first use and reused, while their history combo models are static and so are shared
 * by every instance.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.cnv.common.ui.mdi.MDIDesktopPane;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.CustomPasteDialog;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.FindDialog;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.GoDialog;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.ReplaceDialog;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.SortDialog;
import com.calvevik.apps.tools.sqlshell.ui.regexsc.ShortcutsProvider;
import com.calvevik.apps.tools.sqlshell.ui.regexsc.ShortcutsUtil;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AppIcon;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * Each Action below is shared by a menu item and possibly a toolbar button, so one setEnabled call
 * on the Action updates every control built from it.
 */
public class EditProvider {
	/**
	 * Actions are created in createItems and switched on and off only through disable and
	 * prepareForShow.
	 */
	private Action find;

	private Action findNext;

	private Action findPrev;

	private Action replace;

	private Action goToLine;

	private Action toLower;

	private Action toUpper;

	private Action keywordToUpper;

	private Action indent;

	private Action unindent;

	private Action comment;

	private Action uncomment;

	private Action toggleBookmark;

	private Action nextBookmark;

	private Action prevBookmark;

	private Action zoomIn;

	private Action zoomOut;

	private Action zoomFit;

	/**
	 * Menu items built from an Action take their label, mnemonic, icon, accelerator and enabled
	 * state from that Action.
	 */
	private JMenuItem findMenuItem;

	private JMenuItem findNextMenuItem;

	private JMenuItem findPrevMenuItem;

	private JMenuItem replaceMenuItem;

	private JMenuItem goMenuItem;

	private JMenuItem toUpperItem;

	private JMenuItem toLowerItem;

	private JMenuItem keywordToUpperItem;

	private JMenuItem commentItem;

	private JMenuItem uncommentItem;

	private JMenuItem indentItem;

	private JMenuItem unindentItem;

	/**
	 * Items from undo through select-all, plus clear-markers and sort, use plain listeners rather
	 * than Actions, so their enabled state must be set item by item.
	 */
	private JMenuItem undoMenuItem;

	private JMenuItem redoMenuItem;

	private JMenuItem copyMenuItem;

	private JMenuItem cutMenuItem;

	private JMenuItem pasteMenuItem;

	private JMenuItem extendedPasteMenuItem;

	private JMenuItem deleteMenuItem;

	private JMenuItem selectAllMenuItem;

	private JMenuItem zoomInMenuItem;

	private JMenuItem zoomOutMenuItem;

	private JMenuItem zoomFitMenuItem;

	private JMenuItem toggleMarkerItem;

	private JMenuItem nextMarkerItem;

	private JMenuItem prevMarkerItem;

	private JMenuItem clearMarkersItem;

	private JMenuItem sortItem;

	private JMenu editMenu;

	private JMenu searchMenu;

	private JMenu markerMenu;

	/**
	 * Created empty; its items are supplied later by prepareShortcutsMenu.
	 */
	private JMenu formatMenu;

	/**
	 * Gives the selected frame for findEditable and the parent window for every dialog opened
	 * here.
	 */
	private MDIDesktopPane desktop;

	/**
	 * Static, so the find history is shared by all instances and kept for as long as the class is
	 * loaded.
	 */
	private static DefaultComboBoxModel findModel = new DefaultComboBoxModel();

	private static DefaultComboBoxModel replaceModel = new DefaultComboBoxModel();

	/**
	 * Created on the first find or findNext and then reused, so it keeps the last successful
	 * search that findNext and findPrevious repeat.
	 */
	private FindDialog findDialog;

	private ReplaceDialog replaceDialog;

	/**
	 * createItems runs here, so every Action, item and menu field is non-null before any public
	 * method can be called.
	 */
	public EditProvider(MDIDesktopPane desktop) {
		this.desktop = desktop;
		createItems();
	}

	/**
	 * Actions must exist before the JMenuItem(Action) calls below, and disable at the end needs
	 * every field assigned.
	 */
	private void createItems() {
		find = new FindAction();
		findNext = new FindNextAction();
		findPrev = new FindPrevAction();
		replace = new ReplaceAction();

		goToLine = new GoToLineAction();

		toLower = new ToLowerAction();
		toUpper = new ToUpperAction();
		keywordToUpper = new KeywordToUpperAction();

		indent = new IndentAction();
		unindent = new UnindentAction();

		comment = new CommentAction();
		uncomment = new UnCommentAction();

		toggleBookmark = new ToggleBookmarkAction();
		nextBookmark = new NextBookmarkAction();
		prevBookmark = new PreviousBookmarkAction();

		zoomIn = new ZoomInAction();
		zoomOut = new ZoomOutAction();
		zoomFit = new ZoomToFitAction();

		// These items run a method of this class through an anonymous listener, which is why they
		// cannot be put on the toolbars the way Actions can.
		undoMenuItem = new JMenuItem("Undo");
		undoMenuItem.setMnemonic(KeyEvent.VK_U);
		undoMenuItem.setIcon(AppIcon.undo());
		undoMenuItem.setAccelerator(AcceleratorKeys.CTRL_Z());
		undoMenuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				undo();
			}
		});

		redoMenuItem = new JMenuItem("Redo");
		redoMenuItem.setMnemonic(KeyEvent.VK_E);
		redoMenuItem.setIcon(AppIcon.redo());
		redoMenuItem.setAccelerator(AcceleratorKeys.CTRL_Y());
		redoMenuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				redo();
			}
		});

		cutMenuItem = new JMenuItem("Cut");
		cutMenuItem.setMnemonic(KeyEvent.VK_U);
		cutMenuItem.setIcon(AppIcon.cut());
		cutMenuItem.setAccelerator(AcceleratorKeys.CTRL_X());
		cutMenuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				cut();
			}
		});

		copyMenuItem = new JMenuItem("Copy");
		copyMenuItem.setMnemonic(KeyEvent.VK_C);
		copyMenuItem.setIcon(AppIcon.copy());
		copyMenuItem.setAccelerator(AcceleratorKeys.CTRL_C());
		copyMenuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				copy();
			}
		});

		pasteMenuItem = new JMenuItem("Paste");
		pasteMenuItem.setMnemonic(KeyEvent.VK_P);
		pasteMenuItem.setIcon(AppIcon.paste());
		pasteMenuItem.setAccelerator(AcceleratorKeys.CTRL_V());
		pasteMenuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				paste();
			}
		});

		extendedPasteMenuItem = new JMenuItem("Extended Paste ...");
		extendedPasteMenuItem.setMnemonic(KeyEvent.VK_E);
		extendedPasteMenuItem.setAccelerator(AcceleratorKeys.CTRL_SHIFT_V());
		extendedPasteMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				extendedPaste();
			}
		});

		deleteMenuItem = new JMenuItem("Delete");
		deleteMenuItem.setMnemonic(KeyEvent.VK_D);
		deleteMenuItem.setAccelerator(AcceleratorKeys.DELETE());
		deleteMenuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				delete();
			}
		});

		selectAllMenuItem = new JMenuItem("Select All");
		selectAllMenuItem.setMnemonic(KeyEvent.VK_A);
		selectAllMenuItem.setIcon(AppIcon.select());
		selectAllMenuItem.setAccelerator(AcceleratorKeys.CTRL_A());
		selectAllMenuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				selectAll();
			}
		});

		// From here on, items wrap the shared Actions built above rather than defining their own
		// text and keys.
		findMenuItem = new JMenuItem(find);
		findNextMenuItem = new JMenuItem(findNext);
		findPrevMenuItem = new JMenuItem(findPrev);
		replaceMenuItem = new JMenuItem(replace);

		goMenuItem = new JMenuItem(goToLine);

		toUpperItem = new JMenuItem(toUpper);
		toLowerItem = new JMenuItem(toLower);
		keywordToUpperItem = new JMenuItem(keywordToUpper);

		commentItem = new JMenuItem(comment);
		uncommentItem = new JMenuItem(uncomment);

		zoomInMenuItem = new JMenuItem(zoomIn);
		zoomOutMenuItem = new JMenuItem(zoomOut);
		zoomFitMenuItem = new JMenuItem(zoomFit);

		nextMarkerItem = new JMenuItem(nextBookmark);
		prevMarkerItem = new JMenuItem(prevBookmark);
		toggleMarkerItem = new JMenuItem(toggleBookmark);
		// Clear-markers is a plain item, not an Action, so prepareForShow toggles it separately
		// from the three bookmark Actions.
		clearMarkersItem = new JMenuItem("Clear All Markers");
		clearMarkersItem.setMnemonic(KeyEvent.VK_C);
		clearMarkersItem.setAccelerator(AcceleratorKeys.CTRL_F11());
		clearMarkersItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				clearAllMarkers();
			}
		});

		sortItem = new JMenuItem("Sort ...");
		sortItem.setMnemonic(KeyEvent.VK_O);
		sortItem.setIcon(AppIcon.sortAlpha());
		sortItem.setAccelerator(AcceleratorKeys.CTRL_O());
		sortItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sort();
			}
		});

		formatMenu = new JMenu("Format");
		formatMenu.setMnemonic(KeyEvent.VK_F);

		// The Markers submenu is nested in the Search menu further down, not in the Edit menu.
		markerMenu = new JMenu("Markers");
		markerMenu.setMnemonic(KeyEvent.VK_M);
		markerMenu.add(toggleMarkerItem);
		markerMenu.add(nextMarkerItem);
		markerMenu.add(prevMarkerItem);
		markerMenu.add(clearMarkersItem);

		indentItem = new JMenuItem(indent);
		unindentItem = new JMenuItem(unindent);

		editMenu = new JMenu("Edit");
		editMenu.setMnemonic(KeyEvent.VK_E);
		editMenu.add(undoMenuItem);
		editMenu.add(redoMenuItem);
		editMenu.addSeparator();
		editMenu.add(cutMenuItem);
		editMenu.add(copyMenuItem);
		editMenu.add(pasteMenuItem);
		editMenu.add(extendedPasteMenuItem);
		editMenu.add(deleteMenuItem);
		editMenu.addSeparator();
		editMenu.add(selectAllMenuItem);
		editMenu.addSeparator();
		editMenu.add(toLowerItem);
		editMenu.add(toUpperItem);
		editMenu.add(keywordToUpperItem);
		editMenu.addSeparator();
		editMenu.add(commentItem);
		editMenu.add(uncommentItem);
		editMenu.addSeparator();
		editMenu.add(indentItem);
		editMenu.add(unindentItem);
		editMenu.addSeparator();
		// The Format submenu sits inside the Edit menu, so items added by prepareShortcutsMenu
		// appear there.
		editMenu.add(formatMenu);
		editMenu.addSeparator();
		editMenu.add(sortItem);

		searchMenu = new JMenu("Search");
		searchMenu.setMnemonic(KeyEvent.VK_S);
		searchMenu.add(findMenuItem);
		searchMenu.add(findNextMenuItem);
		searchMenu.add(findPrevMenuItem);
		searchMenu.add(replaceMenuItem);
		searchMenu.addSeparator();
		searchMenu.add(goMenuItem);
		searchMenu.add(markerMenu);
		searchMenu.addSeparator();
		searchMenu.add(zoomInMenuItem);
		searchMenu.add(zoomOutMenuItem);
		searchMenu.add(zoomFitMenuItem);

		// Must stay last: it touches every Action and item, and nothing should be usable until
		// prepareForShow has seen a selected frame.
		disable();
	}

	/**
	 * Requires both undo support and an editable frame, the same two conditions prepareForShow
	 * uses to enable the menu item.
	 */
	public void undo() {
		Editable en = findEditable();
		if (en == null)
			return;

		EditSupport es = en.getEditSupport();
		if (en.supportsUndoRedo() && en.editable()) {
			es.undo();
		}
	}

	public void redo() {
		Editable en = findEditable();
		if (en == null)
			return;

		EditSupport es = en.getEditSupport();
		if (en.supportsUndoRedo() && en.editable()) {
			es.redo();
		}
	}

	/**
	 * Cut changes the text, so a read-only frame is skipped even though copy works on it.
	 */
	public void cut() {
		Editable en = findEditable();
		if (en == null)
			return;

		EditSupport es = en.getEditSupport();
		if (en.editable()) {
			es.cut();
		}
	}

	/**
	 * No editable check, so copying from a read-only frame is allowed.
	 */
	public void copy() {
		Editable en = findEditable();
		if (en == null)
			return;

		EditSupport es = en.getEditSupport();
		es.copy();
	}

	public void paste() {
		Editable en = findEditable();
		if (en == null)
			return;

		EditSupport es = en.getEditSupport();
		if (en.editable()) {
			es.paste();
		}
	}

	/**
	 * The desktop must sit inside a JFrame, since its window ancestor is cast to one; a new dialog
	 * is built on every call and is given the frame's EditSupport directly.
	 */
	public void extendedPaste() {
		Editable en = findEditable();
		if (en == null || !(en.editable())) {
			return;
		}

		JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(desktop);
		CustomPasteDialog dialog = new CustomPasteDialog(frame, en.getEditSupport());
		dialog.setVisible(true);
	}

	public void delete() {
		Editable en = findEditable();
		if (en == null)
			return;

		EditSupport es = en.getEditSupport();
		if (en.editable()) {
			es.deleteSelected();
		}
	}

	/**
	 * Like copy, select-all is allowed on read-only frames.
	 */
	public void selectAll() {
		Editable en = findEditable();
		if (en == null)
			return;

		EditSupport es = en.getEditSupport();
		es.selectAll();
	}

	/**
	 * The dialog receives this provider, and it is shown again on later calls rather than rebuilt,
	 * so its fields and last search carry over.
	 */
	private void find() {
		Editable en = findEditable();
		if (en == null)
			return;
		if (findDialog == null) {
			JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(desktop);
			findDialog = new FindDialog(frame, this);
		}
		findDialog.setVisible(true);
	}

	/**
	 * Unlike find, a fresh GoDialog is built on every call, so it keeps no state between uses.
	 */
	private void goToLine() {
		Editable en = findEditable();
		if (en == null)
			return;

		JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(desktop);
		GoDialog dialog = new GoDialog(frame, this);
		dialog.setVisible(true);
	}

	/**
	 * Three cases: with no dialog yet, the find dialog opens; with a previous successful search,
	 * it is repeated forward without showing the dialog; with a dialog but no successful search,
	 * the dialog is shown.
	 */
	private void findNext() {
		if (findDialog == null)
			find();
		else if (findDialog.getLastSuccessfulSearch() != null) {
			findDialog.find(true);
		} else
			find();
	}

	/**
	 * Same three cases as findNext, but a repeated search runs backward (find(false)).
	 */
	private void findPrevious() {
		if (findDialog == null)
			find();
		else if (findDialog.getLastSuccessfulSearch() != null) {
			findDialog.find(false);
		} else
			find();
	}

	/**
	 * Only a selected Editable is required here; read-only frames are kept out only because
	 * prepareForShow disables this Action for them.
	 */
	public void toUpper() {
		Editable en = findEditable();
		if (en == null)
			return;

		EditSupport es = en.getEditSupport();
		es.selectedToUpper();
	}

	public void toLower() {
		Editable en = findEditable();
		if (en == null)
			return;

		EditSupport es = en.getEditSupport();
		es.selectedToLower();
	}

	/**
	 * Works on the current selection through EditSupport, with the same editable handling as
	 * toUpper.
	 */
	public void keywordToUpper() {
		Editable en = findEditable();
		if (en == null)
			return;

		EditSupport es = en.getEditSupport();
		es.selectedKeywordToUpper();
	}

	/**
	 * Comment, uncomment, indent and unindent all act on the selection, and each is disabled for
	 * read-only frames by prepareForShow, not by a check here.
	 */
	public void comment() {
		Editable en = findEditable();
		if (en == null)
			return;

		EditSupport es = en.getEditSupport();
		es.commentSelected();
	}

	public void uncomment() {
		Editable en = findEditable();
		if (en == null)
			return;

		EditSupport es = en.getEditSupport();
		es.uncommentSelected();
	}

	public void indent() {
		Editable en = findEditable();
		if (en == null)
			return;

		EditSupport es = en.getEditSupport();
		es.indentSelected();
	}

	public void unindent() {
		Editable en = findEditable();
		if (en == null)
			return;

		EditSupport es = en.getEditSupport();
		es.unindentSelected();
	}

	/**
	 * Follows the same create-once pattern as find but keeps its own dialog, so find and replace
	 * remember their state separately.
	 */
	private void replace() {
		Editable en = findEditable();
		if (en == null)
			return;

		if (replaceDialog == null) {
			JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(desktop);
			replaceDialog = new ReplaceDialog(frame, this);
		}
		replaceDialog.setVisible(true);
	}

	/**
	 * A new SortDialog is built each time and given this provider.
	 */
	private void sort() {
		Editable en = findEditable();
		if (en == null)
			return;

		JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(desktop);
		SortDialog sortDialog = new SortDialog(frame, this);
		sortDialog.setVisible(true);
	}

	/**
	 * Marker commands do nothing when no Editable is selected or the frame reports no marker
	 * support.
	 */
	private void moveToNextMarker() {
		Editable en = findEditable();
		if (en == null || !(en.supportsMarkers()))
			return;
		EditSupport es = en.getEditSupport();
		es.goToNextMarker();
	}

	private void moveToPreviousMarker() {
		Editable en = findEditable();
		if (en == null || !(en.supportsMarkers()))
			return;
		EditSupport es = en.getEditSupport();
		es.goToPreviousMarker();
	}

	private void toggleMarker() {
		Editable en = findEditable();
		if (en == null || !(en.supportsMarkers()))
			return;
		EditSupport es = en.getEditSupport();
		es.toggleMarker();
	}

	private void clearAllMarkers() {
		Editable en = findEditable();
		if (en == null || !(en.supportsMarkers()))
			return;
		EditSupport es = en.getEditSupport();
		es.clearAllMarkers();
	}

	/**
	 * Zoom commands are gated by supportsZoom only; read-only frames can still zoom.
	 */
	private void zoomIn() {
		Editable en = findEditable();
		if (en == null || !(en.supportsZoom()))
			return;
		EditSupport es = en.getEditSupport();
		es.zoomIn();
	}

	private void zoomOut() {
		Editable en = findEditable();
		if (en == null || !(en.supportsZoom()))
			return;
		EditSupport es = en.getEditSupport();
		es.zoomOut();
	}

	private void zoomToDefault() {
		Editable en = findEditable();
		if (en == null || !(en.supportsZoom()))
			return;
		EditSupport es = en.getEditSupport();
		es.zoomToDefault();
	}

	/**
	 * The selected frame is cast to DBConnectionFrame before the instanceof test, so every
	 * internal frame on this desktop must be a DBConnectionFrame or none selected; null is
	 * returned when nothing is selected or the frame does not implement Editable.
	 */
	public Editable findEditable() {
		DBConnectionFrame frame = (DBConnectionFrame) desktop.getSelectedFrame();
		if (frame == null || !(frame instanceof Editable))
			return null;
		else
			return (Editable) frame;
	}

	/**
	 * Both getters return the shared static models, so dialogs that add to them change the history
	 * for every instance.
	 */
	public DefaultComboBoxModel getFindModel() {
		return findModel;
	}

	public DefaultComboBoxModel getReplaceModel() {
		return replaceModel;
	}

	/**
	 * Disabling an Action also disables every menu item and toolbar button built from it;
	 * listener-based items and Format submenu entries are set one by one.
	 */
	public void disable() {
		find.setEnabled(false);
		findNext.setEnabled(false);
		findPrev.setEnabled(false);
		replace.setEnabled(false);
		goToLine.setEnabled(false);
		toUpper.setEnabled(false);
		toLower.setEnabled(false);
		keywordToUpper.setEnabled(false);
		comment.setEnabled(false);
		uncomment.setEnabled(false);
		indent.setEnabled(false);
		unindent.setEnabled(false);
		undoMenuItem.setEnabled(false);
		redoMenuItem.setEnabled(false);
		copyMenuItem.setEnabled(false);
		cutMenuItem.setEnabled(false);
		pasteMenuItem.setEnabled(false);
		extendedPasteMenuItem.setEnabled(false);
		selectAllMenuItem.setEnabled(false);
		deleteMenuItem.setEnabled(false);
		nextBookmark.setEnabled(false);
		prevBookmark.setEnabled(false);
		toggleBookmark.setEnabled(false);
		clearMarkersItem.setEnabled(false);
		zoomIn.setEnabled(false);
		zoomOut.setEnabled(false);
		zoomFit.setEnabled(false);

		// Only the entries present at this moment are disabled; entries added later by
		// prepareShortcutsMenu keep the state they were created with.
		for (Component item : formatMenu.getMenuComponents()) {
			item.setEnabled(false);
		}

		sortItem.setEnabled(false);
	}

	/**
	 * Enables everything first, then switches groups off by capability. For example, a frame that
	 * is read-only, supports markers and undo, but not zoom, ends with find, find next and
	 * previous, go-to-line, copy, select-all and markers enabled; zoom is off, and undo/redo are
	 * off because editable is false even though undo is supported.
	 */
	public void prepareForShow() {
		Editable en = findEditable();
		// With no Editable selected, the result is the same all-off state that disable produces.
		if (en == null) {
			find.setEnabled(false);
			findNext.setEnabled(false);
			findPrev.setEnabled(false);
			replace.setEnabled(false);
			goToLine.setEnabled(false);
			toUpper.setEnabled(false);
			toLower.setEnabled(false);
			keywordToUpper.setEnabled(false);
			comment.setEnabled(false);
			uncomment.setEnabled(false);
			indent.setEnabled(false);
			unindent.setEnabled(false);
			zoomIn.setEnabled(false);
			zoomOut.setEnabled(false);
			zoomFit.setEnabled(false);

			undoMenuItem.setEnabled(false);
			redoMenuItem.setEnabled(false);
			copyMenuItem.setEnabled(false);
			cutMenuItem.setEnabled(false);
			pasteMenuItem.setEnabled(false);
			extendedPasteMenuItem.setEnabled(false);
			selectAllMenuItem.setEnabled(false);
			deleteMenuItem.setEnabled(false);

			nextBookmark.setEnabled(false);
			prevBookmark.setEnabled(false);
			toggleBookmark.setEnabled(false);
			clearMarkersItem.setEnabled(false);

			for (Component item : formatMenu.getMenuComponents()) {
				item.setEnabled(false);
			}

			sortItem.setEnabled(false);

			return;
		}

		// Enable-all pass; the checks below may turn some of these back off, so their order
		// matters only in that each check only ever disables.
		find.setEnabled(true);
		findNext.setEnabled(true);
		findPrev.setEnabled(true);
		replace.setEnabled(true);
		goToLine.setEnabled(true);
		toUpper.setEnabled(true);
		toLower.setEnabled(true);
		keywordToUpper.setEnabled(true);
		comment.setEnabled(true);
		uncomment.setEnabled(true);
		indent.setEnabled(true);
		unindent.setEnabled(true);

		undoMenuItem.setEnabled(true);
		redoMenuItem.setEnabled(true);
		zoomIn.setEnabled(true);
		zoomOut.setEnabled(true);
		zoomFit.setEnabled(true);

		copyMenuItem.setEnabled(true);
		cutMenuItem.setEnabled(true);
		pasteMenuItem.setEnabled(true);
		extendedPasteMenuItem.setEnabled(true);
		selectAllMenuItem.setEnabled(true);
		deleteMenuItem.setEnabled(true);

		nextBookmark.setEnabled(true);
		prevBookmark.setEnabled(true);
		toggleBookmark.setEnabled(true);
		clearMarkersItem.setEnabled(true);

		for (Component item : formatMenu.getMenuComponents()) {
			item.setEnabled(true);
		}

		sortItem.setEnabled(true);

		// clearMarkersItem is handled with the bookmark Actions because it is a plain item, not an
		// Action.
		if (!(en.supportsMarkers())) {
			nextBookmark.setEnabled(false);
			prevBookmark.setEnabled(false);
			toggleBookmark.setEnabled(false);
			clearMarkersItem.setEnabled(false);
		}

		if (!(en.supportsUndoRedo())) {
			undoMenuItem.setEnabled(false);
			redoMenuItem.setEnabled(false);
		}

		if (!(en.supportsZoom())) {
			zoomIn.setEnabled(false);
			zoomOut.setEnabled(false);
			zoomFit.setEnabled(false);
		}

		// A read-only frame loses every command that changes text, including replace, while find,
		// copy and select-all stay enabled.
		if (!(en.editable())) {
			replace.setEnabled(false);
			undoMenuItem.setEnabled(false);
			redoMenuItem.setEnabled(false);
			cutMenuItem.setEnabled(false);
			deleteMenuItem.setEnabled(false);
			pasteMenuItem.setEnabled(false);
			extendedPasteMenuItem.setEnabled(false);
			toUpper.setEnabled(false);
			toLower.setEnabled(false);
			keywordToUpper.setEnabled(false);
			comment.setEnabled(false);
			uncomment.setEnabled(false);
			indent.setEnabled(false);
			unindent.setEnabled(false);

			for (Component item : formatMenu.getMenuComponents()) {
				item.setEnabled(false);
			}

			sortItem.setEnabled(false);
		}
	}

	public JMenu getEditMenu() {
		return editMenu;
	}

	public JMenu getSearchMenu() {
		return searchMenu;
	}

	/**
	 * Clearing the text leaves only the Action's icon, and a non-focusable button does not take
	 * keyboard focus away from the editor when clicked.
	 */
	private JButton createToolbarButton(Action action) {
		JButton button = new JButton(action);
		button.setText("");
		button.setFocusable(false);
		button.setBorderPainted(false);
		return button;
	}

	/**
	 * The Format submenu is cleared and rebuilt on each call; the EditableProvider resolves the
	 * selected frame when a shortcut runs, not when the menu is built, so shortcuts follow later
	 * changes of selection.
	 */
	public void prepareShortcutsMenu(ShortcutsProvider shortcutsProvider) {
		if (formatMenu != null) {
			formatMenu.removeAll();
			ShortcutsUtil.loadShortcutActions(formatMenu, shortcutsProvider, new EditableProvider() {
				@Override
				public Editable getEditable() {
					return findEditable();
				}
			});
		}
	}

	/**
	 * removeAll first means repeated calls rebuild the bar instead of appending duplicates; new
	 * buttons are bound to the same shared Actions, so their enabled state stays in step with the
	 * menus.
	 */
	public void prepareSearchToolbar(JToolBar bar) {
		if (null != bar) {
			bar.removeAll();
			bar.addSeparator();
			bar.add(createToolbarButton(find));
			bar.add(createToolbarButton(findNext));
			bar.add(createToolbarButton(findPrev));
			bar.add(createToolbarButton(replace));
			bar.addSeparator();
			bar.add(createToolbarButton(goToLine));
			bar.addSeparator();
			bar.add(createToolbarButton(zoomIn));
			bar.add(createToolbarButton(zoomOut));
			bar.add(createToolbarButton(zoomFit));
		}
	}

	/**
	 * Same rebuild pattern as the search toolbar; a null toolbar is ignored.
	 */
	public void prepareEditToolbar(JToolBar bar) {
		if (null != bar) {
			bar.removeAll();
			bar.add(createToolbarButton(toLower));
			bar.add(createToolbarButton(toUpper));
			bar.addSeparator();
			bar.add(createToolbarButton(indent));
			bar.add(createToolbarButton(unindent));
			bar.addSeparator();
			bar.add(createToolbarButton(comment));
			bar.add(createToolbarButton(uncomment));
			bar.addSeparator();
			bar.add(createToolbarButton(toggleBookmark));
			bar.add(createToolbarButton(nextBookmark));
			bar.add(createToolbarButton(prevBookmark));
		}
	}

	/**
	 * Linear scan using String equality, so matching is case-sensitive; a new string is appended
	 * at the end. For example, with history [a, b], adding "b" leaves it unchanged and adding "c"
	 * gives [a, b, c].
	 */
	public void addToFindModel(String srchStr) {
		for (int ctr = 0, cnt = findModel.getSize(); ctr < cnt; ctr++) {
			if (findModel.getElementAt(ctr).equals(srchStr))
				return;
		}
		findModel.addElement(srchStr);
	}

	/**
	 * Same duplicate rule as addToFindModel, applied to the replace history.
	 */
	public void addToReplaceModel(String srchStr) {
		for (int i = 0, cnt = replaceModel.getSize(); i < cnt; i++) {
			if (replaceModel.getElementAt(i).equals(srchStr))
				return;
		}
		replaceModel.addElement(srchStr);
	}

	/**
	 * Each inner Action carries its label, tooltip, mnemonic, icon and accelerator, and its
	 * actionPerformed only forwards to the matching private method of the outer class.
	 */
	private class FindAction extends AbstractAction {
		public FindAction() {
			super();
			putValue(NAME, "Find ...");
			putValue(SHORT_DESCRIPTION, "Find Text ...");
			putValue(MNEMONIC_KEY, KeyEvent.VK_F);
			putValue(SMALL_ICON, AppIcon.find());
			putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_F());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			find();
		}
	}

	private class FindNextAction extends AbstractAction {
		public FindNextAction() {
			super();
			putValue(NAME, "Find Next");
			putValue(SHORT_DESCRIPTION, "Find Next");
			putValue(MNEMONIC_KEY, KeyEvent.VK_N);
			putValue(SMALL_ICON, AppIcon.findNext());
			putValue(ACCELERATOR_KEY, AcceleratorKeys.F3());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			findNext();
		}
	}

	private class FindPrevAction extends AbstractAction {
		public FindPrevAction() {
			super();
			putValue(NAME, "Find Previous");
			putValue(SHORT_DESCRIPTION, "Find Previous");
			putValue(MNEMONIC_KEY, KeyEvent.VK_P);
			putValue(SMALL_ICON, AppIcon.findPrevious());
			putValue(ACCELERATOR_KEY, AcceleratorKeys.SHIFT_F3());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			findPrevious();
		}
	}

	private class ReplaceAction extends AbstractAction {
		public ReplaceAction() {
			super();
			putValue(NAME, "Replace");
			putValue(SHORT_DESCRIPTION, "Replace");
			putValue(MNEMONIC_KEY, KeyEvent.VK_R);
			putValue(SMALL_ICON, AppIcon.findReplace());
			putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_H());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			replace();
		}
	}

	private class GoToLineAction extends AbstractAction {
		public GoToLineAction() {
			super();
			putValue(NAME, "Go To Line ...");
			putValue(SHORT_DESCRIPTION, "Go To Line ...");
			putValue(MNEMONIC_KEY, KeyEvent.VK_G);
			putValue(SMALL_ICON, AppIcon.gotoLineNumber());
			putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_G());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			goToLine();
		}
	}

	private class ToUpperAction extends AbstractAction {
		public ToUpperAction() {
			super();
			putValue(NAME, "Uppercase");
			putValue(SHORT_DESCRIPTION, "Uppercase");
			putValue(MNEMONIC_KEY, KeyEvent.VK_U);
			putValue(SMALL_ICON, AppIcon.uppercase());
			putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_U());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			toUpper();
		}
	}

	/**
	 * This Action has no icon, so a toolbar button built from it would have no picture and no
	 * text.
	 */
	private class KeywordToUpperAction extends AbstractAction {
		public KeywordToUpperAction() {
			super();
			putValue(NAME, "Keywords To Uppercase");
			putValue(SHORT_DESCRIPTION, "Keywords to Uppercase");
			putValue(MNEMONIC_KEY, KeyEvent.VK_W);
			putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_SHIFT_U());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			keywordToUpper();
		}
	}

	private class ToLowerAction extends AbstractAction {
		public ToLowerAction() {
			super();
			putValue(NAME, "Lowercase");
			putValue(SHORT_DESCRIPTION, "Lowercase");
			putValue(MNEMONIC_KEY, KeyEvent.VK_L);
			putValue(SMALL_ICON, AppIcon.lowercase());
			putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_L());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			toLower();
		}
	}

	/**
	 * Tab and Shift+Tab are bound as the accelerators for indent and unindent.
	 */
	private class IndentAction extends AbstractAction {
		public IndentAction() {
			super();
			putValue(NAME, "Indent");
			putValue(SHORT_DESCRIPTION, "Indent");
			putValue(MNEMONIC_KEY, KeyEvent.VK_I);
			putValue(SMALL_ICON, AppIcon.indent());
			putValue(ACCELERATOR_KEY, AcceleratorKeys.TAB());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			indent();
		}
	}

	private class UnindentAction extends AbstractAction {
		public UnindentAction() {
			super();
			putValue(NAME, "Unindent");
			putValue(SHORT_DESCRIPTION, "Unindent");
			putValue(MNEMONIC_KEY, KeyEvent.VK_U);
			putValue(SMALL_ICON, AppIcon.unindent());
			putValue(ACCELERATOR_KEY, AcceleratorKeys.SHIFT_TAB());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			unindent();
		}
	}

	private class ToggleBookmarkAction extends AbstractAction {
		public ToggleBookmarkAction() {
			super();
			putValue(NAME, "Toggle Marker");
			putValue(SHORT_DESCRIPTION, "Toggle Marker");
			putValue(MNEMONIC_KEY, KeyEvent.VK_T);
			putValue(SMALL_ICON, AppIcon.bookmark());
			putValue(ACCELERATOR_KEY, AcceleratorKeys.F11());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			toggleMarker();
		}
	}

	private class NextBookmarkAction extends AbstractAction {
		public NextBookmarkAction() {
			super();
			putValue(NAME, "Next Marker");
			putValue(SHORT_DESCRIPTION, "Next Marker");
			putValue(MNEMONIC_KEY, KeyEvent.VK_N);
			putValue(SMALL_ICON, AppIcon.nextbookmark());
			putValue(ACCELERATOR_KEY, AcceleratorKeys.ALT_RIGHT());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			moveToNextMarker();
		}
	}

	private class PreviousBookmarkAction extends AbstractAction {
		public PreviousBookmarkAction() {
			super();
			putValue(NAME, "Previous Marker");
			putValue(SHORT_DESCRIPTION, "Previous Marker");
			putValue(MNEMONIC_KEY, KeyEvent.VK_P);
			putValue(SMALL_ICON, AppIcon.prevbookmark());
			putValue(ACCELERATOR_KEY, AcceleratorKeys.ALT_LEFT());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			moveToPreviousMarker();
		}
	}

	private class CommentAction extends AbstractAction {
		public CommentAction() {
			super();
			putValue(NAME, "Comment");
			putValue(SHORT_DESCRIPTION, "Comment");
			putValue(MNEMONIC_KEY, KeyEvent.VK_C);
			putValue(SMALL_ICON, AppIcon.comment());
			putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_Q());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			comment();
		}
	}

	private class UnCommentAction extends AbstractAction {
		public UnCommentAction() {
			super();
			putValue(NAME, "Uncomment");
			putValue(SHORT_DESCRIPTION, "Uncomment");
			putValue(MNEMONIC_KEY, KeyEvent.VK_N);
			putValue(SMALL_ICON, AppIcon.uncomment());
			putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_W());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			uncomment();
		}
	}

	/**
	 * The three zoom Actions set no accelerator, so they are reached only from the Search menu or
	 * the search toolbar.
	 */
	private class ZoomInAction extends AbstractAction {
		public ZoomInAction() {
			super();
			putValue(NAME, "Zoom In");
			putValue(SHORT_DESCRIPTION, "Zoom In");
			putValue(MNEMONIC_KEY, KeyEvent.VK_I);
			putValue(SMALL_ICON, AppIcon.zoomIn());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			zoomIn();
		}
	}

	private class ZoomOutAction extends AbstractAction {
		public ZoomOutAction() {
			super();
			putValue(NAME, "Zoom Out");
			putValue(SHORT_DESCRIPTION, "Zoom Out");
			putValue(MNEMONIC_KEY, KeyEvent.VK_O);
			putValue(SMALL_ICON, AppIcon.zoomOut());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			zoomOut();
		}
	}

	/**
	 * Labelled Zoom to Default; it calls zoomToDefault, which is also gated by supportsZoom.
	 */
	private class ZoomToFitAction extends AbstractAction {
		public ZoomToFitAction() {
			super();
			putValue(NAME, "Zoom to Default");
			putValue(SHORT_DESCRIPTION, "Zoom to Default");
			putValue(MNEMONIC_KEY, KeyEvent.VK_D);
			putValue(SMALL_ICON, AppIcon.zoomDefault());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			zoomToDefault();
		}
	}
}
