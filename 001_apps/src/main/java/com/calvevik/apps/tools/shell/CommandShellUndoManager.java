/*
 * Keeps at most 20 undoable edits and can group edits into a single undo step during a
 * transaction. Between beginTransaction and commitTransaction, incoming edits collect in a
 * CompoundEdit, which is then recorded as one edit. rollbackTransaction undoes the group instead
 * of recording it. discardAllEdits rolls back an open transaction first, and failed undo or redo
 * beeps instead of throwing.
 */
package com.calvevik.apps.tools.shell;

import java.awt.Toolkit;

import javax.swing.event.UndoableEditEvent;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;

public class CommandShellUndoManager extends UndoManager {
	private boolean transaction = false;
	private CompoundEdit compoundEdit = null;
	
	public CommandShellUndoManager() {
		setLimit(20);
	}
	
	@Override
	public void undoableEditHappened(UndoableEditEvent e) {
		if (transaction) {
			compoundEdit.addEdit(e.getEdit());
		} else {
			super.undoableEditHappened(e);
		}
	}
	
	public void beginTransaction() {
		// A begin call while a transaction is open is ignored, so nested begins share one group.
		if (!transaction) {
			transaction = true;
			compoundEdit = new CompoundEdit();
		}
	}
	
	public void commitTransaction() {
		if (transaction) {
			// A group with no significant edits is dropped instead of being recorded.
			if (compoundEdit.isSignificant()) {
				compoundEdit.end();
				super.undoableEditHappened(new UndoableEditEvent(this,compoundEdit));
			}
			transaction = false;
			compoundEdit = null;
		}
	}
	
	public void rollbackTransaction() {
		if (transaction) {
			if (compoundEdit.isSignificant()) {
				compoundEdit.end();
				try {
					compoundEdit.undo();
				} catch (CannotUndoException ex) {}
			}
			transaction = false;
			compoundEdit = null;
		}
	}
	
	public boolean isTransactionInProgress() {
		return (transaction);
	}
	
	@Override
	public void discardAllEdits() {
		if (isTransactionInProgress()) {
			rollbackTransaction();
		}
		super.discardAllEdits();
	}
	
	@Override
	public void undo() {
		try { 
			super.undo();
		} catch (CannotUndoException e) {
			Toolkit.getDefaultToolkit().beep();
		}
	}
	
	@Override
	public void redo() {
		try { 
			super.redo();
		} catch (CannotRedoException e) {
			Toolkit.getDefaultToolkit().beep();
		}
	}
}
