package com.calvevik.apps.tools.editor;

import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEdit;

/**
 * An exposed implementation of CompoundEdit.
 */
public class CommonCompoundEdit extends CompoundEdit {

	/**
	 * Overridden access modifier
	 *
	 * @return The last edit added to this compound edit
	 */
	@Override
	public UndoableEdit lastEdit() {
		// Widens the access of the protected lastEdit so that callers can inspect the most recent
		// edit.
		return super.lastEdit();
	}

}
