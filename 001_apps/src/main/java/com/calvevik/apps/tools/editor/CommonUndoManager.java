/*
 * Extends the Swing undo manager with three ways of recording edits. In a transaction, edits
 * collect into one compound that commit posts as a single step and rollback undoes. In block-edit
 * mode, runs of same-named edits at neighbouring offsets merge into a pending group, which joins
 * the undo list only when postPendingChanges runs: when a run breaks, before undo or redo, when a
 * transaction begins, and when the mode is switched off. Otherwise edits go straight to the
 * superclass. A dirty flag, set by recorded edits and by redo and cleared by discardAllEdits or by
 * undoing everything, is reported to status listeners whenever it changes.
 */
package com.calvevik.apps.tools.editor;

import java.awt.Toolkit;

import javax.swing.event.UndoableEditEvent;
import javax.swing.text.AbstractDocument;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

public class CommonUndoManager extends UndoManager
  {
    private boolean transaction = false;
    private CompoundEdit compoundEdit = null;
    private CommonCompoundEdit currentEdit = null;
    private boolean dirty = false;
    private EditorStatusChangeSupport support = null;
    private boolean blockEditMode = false;
    /**
     * Set once the limit has trimmed an edit that could still be undone; only discardAllEdits
     * clears it.
     */
    private boolean editsLost = false;

    public CommonUndoManager()
      {
        setLimit(20);
      }

    @Override
    public void undoableEditHappened(UndoableEditEvent e)
      {
        if (transaction)
            compoundEdit.addEdit(e.getEdit());
        else
          {
            // A new group starts when there is none, when the presentation name changes, or when a
            // document edit's offset is not exactly one away from the last grouped edit's offset.
            // Typing at 10, 11 and 12 forms one group, while a jump to 20, or a second edit at 12,
            // posts that group and starts another. A same-named edit that is not a document event
            // joins without the offset test.
            if (blockEditMode)
              {
                UndoableEdit edit = e.getEdit();
                if (currentEdit == null)
                    currentEdit = new CommonCompoundEdit();
                else if (!currentEdit.getPresentationName().equals(edit.getPresentationName()))
                  {
                    postPendingChanges();
                    currentEdit = new CommonCompoundEdit();
                  }
                else if (edit instanceof AbstractDocument.DefaultDocumentEvent)
                  {
                    int newOffset = ((AbstractDocument.DefaultDocumentEvent) edit).getOffset();
                    int oldOffset = ((AbstractDocument.DefaultDocumentEvent) currentEdit.lastEdit()).getOffset();
                    if (Math.abs(newOffset - oldOffset) != 1)
                      {
                        postPendingChanges();
                        currentEdit = new CommonCompoundEdit();
                      }
                  }
                currentEdit.addEdit(edit);
              }
            else
              {
                super.undoableEditHappened(e);
              }
            // Transaction edits do not reach this line; commitTransaction marks the text dirty
            // once for the whole compound.
            setDirty(true);
          }
      }

    /**
     * Done edits dropped by the limit can no longer be undone, so the clean text is out of reach.
     */
    @Override
    protected void trimEdits(int from, int to)
      {
        if (from <= to && edits.elementAt(from).canUndo())
            editsLost = true;
        super.trimEdits(from, to);
      }

    public void beginTransaction()
      {
        if (!transaction)
          {
            transaction = true;
            // Posting the pending group first keeps it as its own undo step ahead of the
            // transaction's edits.
            postPendingChanges();
            compoundEdit = new CompoundEdit();
          }
      }

    public void commitTransaction()
      {
        if (transaction)
          {
            // A compound without significant edits is dropped, and the dirty flag stays as it was.
            if (compoundEdit.isSignificant())
              {
                compoundEdit.end();
                // Goes to the superclass handler, so the compound is added as one step and never
                // merged into a block-edit group.
                super.undoableEditHappened(new UndoableEditEvent(this, compoundEdit));
                setDirty(true);
              }
            transaction = false;
            compoundEdit = null;
          }
      }

    public void rollbackTransaction()
      {
        if (transaction)
          {
            // Undoes the collected edits so the document returns to its state before the
            // transaction. Nothing is added to the undo list, the dirty flag is left unchanged,
            // and a failed undo is ignored.
            if (compoundEdit.isSignificant())
              {
                compoundEdit.end();
                try
                  {
                    compoundEdit.undo();
                  }
                catch (CannotUndoException exp)
                  {
                  }
              }
            transaction = false;
            compoundEdit = null;
          }
      }

    public boolean isTransactionInProgress()
      {
        return transaction;
      }

    private void postPendingChanges()
      {
        if (currentEdit != null)
          {
            currentEdit.end();
            super.addEdit(currentEdit);
            currentEdit = null;
          }
      }

    @Override
    public void discardAllEdits()
      {
        // Rolls back an open transaction first so its edits are reverted; a pending block-edit
        // group is dropped without being posted.
        if (transaction)
            rollbackTransaction();
        setDirty(false);
        editsLost = false;
        currentEdit = null;
        super.discardAllEdits();
      }

    @Override
    public void undo()
      {
        try
          {
            postPendingChanges();
            super.undo();
            // Running out of undo steps is back to the clean state, unless the limit dropped some.
            if (dirty && !canUndo() && !editsLost)
                setDirty(false);
          }
        catch (CannotUndoException exp)
          {
            Toolkit.getDefaultToolkit().beep();
          }
      }

    @Override
    public void redo()
      {
        try
          {
            // Posting a pending group makes it the newest edit. UndoManager.addEdit drops the
            // edits past the insertion point, so after new typing nothing is left to redo and the
            // manager beeps.
            postPendingChanges();
            super.redo();
            if (!dirty)
                setDirty(true);
          }
        catch (CannotRedoException exp)
          {
            Toolkit.getDefaultToolkit().beep();
          }
      }

    public void addEditorStatusListener(EditorStatusListener listener)
      {
        if (support == null)
            support = new EditorStatusChangeSupport(this);

        support.addEditorStatusListener(listener);
      }

    public void removeEditorStatusListener(EditorStatusListener listener)
      {
        if (support == null)
            return;

        support.removeEditorStatusListener(listener);
      }

    private void setDirty(boolean value)
      {
        if (value == dirty)
            return;

        dirty = value;
        if (support != null)
          {
            support.fireEditorStatusChange(dirty);
          }
      }

    boolean isDirty()
      {
        return dirty;
      }

    public void setBlockEditMode(boolean newValue)
      {
        if (newValue == blockEditMode)
            return;
        
        blockEditMode = newValue;
        if (!blockEditMode)
            postPendingChanges();
      }

    public boolean isBlockEditMode()
      {
        return blockEditMode;
      }
  }
