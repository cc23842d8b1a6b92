/*
 * Keeps the edit shortcuts in the file named by SHORTCUTS_FILE as resolved by SQLFileUtils,
 * seeding it from a bundled default XML resource. It also builds menu items that apply each
 * shortcut as a replace in the current editor. Loading and saving go through ShortcutsLoader on
 * buffered file streams, and I/O and XML errors are passed to Application.collectException instead
 * of being thrown.
 */
package com.calvevik.apps.tools.sqlshell.ui.regexsc;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.file.FileUtils;
import com.calvevik.apps.tools.editor.search.FindOptions;
import com.calvevik.apps.tools.editor.search.ReplaceOptions;
import com.calvevik.apps.tools.sqlshell.ui.common.Editable;
import com.calvevik.apps.tools.sqlshell.ui.common.EditableProvider;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLFileUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.xml.bind.JAXBException;

public class ShortcutsUtil {
	
	public static final String SHORTCUTS_FILE = "edit-shortcuts.xml";
	
	/**
	 * Overwrites the file with the bundled default, and the stream is closed in finally even when
	 * the copy throws.
	 */
	private static void copyDefaultToFile(File file) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			FileUtils utils = (FileUtils) Application.getService("fileutils");
			utils
					.streamFromURL(
							Application
									.getResourceURL("com/calvevik/apps/tools/sqlshell/DefaultEditShortcuts.xml"),
							out);
		} finally {
			out.close();
		}
	}

	/**
	 * The streams are closed even if parsing fails, and entries come back sorted by name.
	 */
	private static Shortcuts loadFromFile(File file) throws IOException, JAXBException {
		FileInputStream fis = new FileInputStream(file);
		BufferedInputStream bis = new BufferedInputStream(fis);
		Shortcuts shortcuts;
		try {
			ShortcutsLoader loader = new ShortcutsLoader();
			shortcuts = loader.loadShortcuts(bis);
		} finally {
			bis.close();
			fis.close();
		}
		sort(shortcuts);
		return shortcuts;
	}
	
	public static Shortcuts loadShortcuts() {
		boolean defaultLoaded = false;
		File shortcutsFile = SQLFileUtils.getFile(ShortcutsUtil.SHORTCUTS_FILE);
		try {
			if (!shortcutsFile.exists()) {
				copyDefaultToFile(shortcutsFile);
				defaultLoaded = true;
			}
			return loadFromFile(shortcutsFile);
		} catch (IOException e) {
			Application.collectException(e);
		} catch (JAXBException e) {
			Application.collectException(e);
		}
		// Retry only if the default was not already written successfully in this call. A corrupt
		// existing file is overwritten with the default, losing its contents, and loaded again,
		// but a default that was just copied and still fails to parse is not copied a second time.
		if (defaultLoaded == false) {
			try {
				copyDefaultToFile(shortcutsFile);
				return loadFromFile(shortcutsFile);
			} catch (IOException e) {
				Application.collectException(e);
			} catch (JAXBException e) {
				Application.collectException(e);
			}
		}
		// This is the last resort after both attempts fail, so callers never receive null.
		return (new ObjectFactory()).createShortcuts();
	}
	
	/**
	 * Rewrites the whole file, and errors are collected rather than thrown, so callers cannot tell
	 * from this method whether the save succeeded.
	 */
	public static void saveShortcuts(Shortcuts shortcuts) {
		File shortcutsFile = SQLFileUtils.getFile(ShortcutsUtil.SHORTCUTS_FILE);
		try {
			OutputStream fos = new FileOutputStream(shortcutsFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			try {
				ShortcutsLoader loader = new ShortcutsLoader();
				loader.saveShortcuts(shortcuts, bos);
			} finally {
				bos.close();
				fos.close();
			}
		} catch (IOException e) {
			Application.collectException(e);
		} catch (JAXBException e) {
			Application.collectException(e);
		}
	}
	
	/**
	 * Builds new entry objects so edits to the copy leave the original alone. Flags are copied as
	 * resolved booleans, so an absent attribute becomes an explicit false when the copy is saved.
	 */
	public static Shortcuts clone(Shortcuts shortcuts) {
		ObjectFactory factory = new ObjectFactory();
		Shortcuts newShortcuts = factory.createShortcuts();
		for (Shortcut entry : shortcuts.getShortcut()) {
			Shortcut newEntry = factory.createShortcut();
			newEntry.setName(entry.getName());
			newEntry.setMneumonicKey(entry.getMneumonicKey());
			newEntry.setSearchText(entry.getSearchText());
			newEntry.setReplaceText(entry.getReplaceText());
			newEntry.setRegularExpression(entry.isRegularExpression());
			newEntry.setCaseSensitive(entry.isCaseSensitive());
			newEntry.setWholeDocument(entry.isWholeDocument());
			newShortcuts.getShortcut().add(newEntry);
		}
		return newShortcuts;
	}
	
	/**
	 * Clears imp's list and refills it with copies of ref's entries, keeping the imp object itself
	 * for anyone holding it. If both arguments are the same object, the list ends up empty.
	 */
	public static void merge(Shortcuts ref, Shortcuts imp) {
		ObjectFactory factory = new ObjectFactory();
		imp.getShortcut().clear();
		for (Shortcut entry : ref.getShortcut()) {
			Shortcut newEntry = factory.createShortcut();
			newEntry.setName(entry.getName());
			newEntry.setMneumonicKey(entry.getMneumonicKey());
			newEntry.setSearchText(entry.getSearchText());
			newEntry.setReplaceText(entry.getReplaceText());
			newEntry.setRegularExpression(entry.isRegularExpression());
			newEntry.setCaseSensitive(entry.isCaseSensitive());
			newEntry.setWholeDocument(entry.isWholeDocument());
			imp.getShortcut().add(newEntry);
		}
	}

	/**
	 * Sorts in place with String.compareTo, so the order is case-sensitive, e.g. "Zap" before
	 * "add", and every name must be non-null.
	 */
	public static void sort(Shortcuts shortcuts) {
		Collections.sort(shortcuts.getShortcut(), new Comparator<Shortcut>() {
			public int compare(Shortcut o1, Shortcut o2) {
				return o1.getName().compareTo(o2.getName());
			}
		  });
	}
	
	/**
	 * Adds one item per shortcut in list order, and each action looks up the Editable when it is
	 * clicked, not when the menu is built.
	 */
	public static void loadShortcutActions(JMenu menu, final ShortcutsProvider shortcutsProvider, final EditableProvider editableProvider) {
		for (final Shortcut sc : shortcutsProvider.getShortcuts()
				.getShortcut()) {
			JMenuItem item = new JMenuItem(sc.getName());
			// A null or empty key leaves the item without a mnemonic.
			if (sc.getMneumonicKey() != null
					&& sc.getMneumonicKey().length() > 0) {
				item.setMnemonic(sc.getMneumonicKey().charAt(0));
			}
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Editable editable = editableProvider.getEditable();
					// Nothing happens when no Editable is available or its editable() check fails.
					if (editable != null && editable.editable()) {
						String selectedText = editable.getEditSupport().getSelectedText();
						// With a selection, the whole-document flag picks the scope. With none,
						// the replace always runs on the full document, whatever the flag says.
						if (selectedText != null && selectedText.length() > 0) {
							ReplaceOptions options = ReplaceOptions
									.create(sc.getSearchText(), sc
											.isCaseSensitive(), sc
											.isRegularExpression(), false,
											FindOptions.Direction.FORWARD, sc
													.getReplaceText(), true,
											sc.isWholeDocument() ? ReplaceOptions.Scope.FULL_DOCUMENT
													: ReplaceOptions.Scope.SELECTION_ONLY);
							editable.getEditSupport().replace(options);
						} else {
							ReplaceOptions options = ReplaceOptions
									.create(sc.getSearchText(), sc
											.isCaseSensitive(), sc
											.isRegularExpression(), false,
											FindOptions.Direction.FORWARD, sc
													.getReplaceText(), true,
											ReplaceOptions.Scope.FULL_DOCUMENT);
							editable.getEditSupport().replace(options);
						}
					}
				}
			});
			menu.add(item);
		}
	}

}
