package com.calvevik.apps.tools.editor;

import java.util.ArrayList;

/**
 * A helper class provided to paintable editors, to support the firing of
 * EditorPaintEvents to registered listeners.
 */
public class EditorPaintSupport {

	private Object source;

	/**
	 * Stays null until the first listener is added. fireEditorPainted returns early while it is
	 * null.
	 */
	private ArrayList<EditorPaintListener> listeners = null;

	/**
	 * Creates a new EditorPaintSupport object, managing the source parameter.
	 * 
	 * @param source
	 *            The source for which to manage EditorPaintListeners.
	 */
	public EditorPaintSupport(Object source) {
		this.source = source;
	}

	/**
	 * Adds a new EditorPaintListener for this object.
	 * 
	 * @param listener
	 *            The listener to add.
	 */
	public void addEditorPaintListener(EditorPaintListener listener) {

		if (listeners == null) {
			listeners = new ArrayList<EditorPaintListener>();
		}

		// A listener added twice is stored once, so it is notified once per paint.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Removes an EditorPaintListener from this object.
	 * 
	 * @param listener
	 *            The listener to remove.
	 */
	public void removeEditorPaintListener(EditorPaintListener listener) {

		if (listeners == null) {
			return;
		}// No EditorPaintListeners have been added

		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	/**
	 * Returns an array containing all the currently registered
	 * EditorPaintListeners. Can be used to debug or find listeners.
	 * 
	 * @return All the currently registered EditorPaintListeners for this
	 *         object.
	 */
	public synchronized EditorPaintListener[] getEditorPaintListeners() {
		if (listeners == null) {
			return new EditorPaintListener[0];
		}

		// Returns a copy of the list, so the array does not track later changes.
		return listeners.toArray(new EditorPaintListener[0]);
	}

	/**
	 * Fires a new EditorPaintEvent for this object to all currently registered
	 * listeners.
	 */
	public void fireEditorPainted() {
		fireEditorPainted(new EditorPaintEvent(source));
	}

	/**
	 * Fires an EditorPaintEvent to all the currently registered listeners for
	 * this object.
	 * 
	 * @param e
	 *            The event that was fired by the editor.
	 */
	public void fireEditorPainted(EditorPaintEvent e) {
		if (listeners == null) {
			return;
		}// No EditorPaintListeners have been added

		// Iterates a snapshot, so a listener may remove itself from within editorPainted.
		EditorPaintListener list[] = getEditorPaintListeners();

		for (int i = 0; i < list.length; i++) {
			EditorPaintListener target = list[i];
			target.editorPainted(e);
		}
	}

}
