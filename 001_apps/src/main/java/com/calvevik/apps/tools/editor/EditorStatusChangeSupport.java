package com.calvevik.apps.tools.editor;

import java.util.ArrayList;

public class EditorStatusChangeSupport {

	private Object source;
	/**
	 * Stays null until the first listener is added.
	 */
	private ArrayList<EditorStatusListener> listeners = null;

	/**
	 * Creates an EditorStatusChangeSupport object for firing
	 * EditorStatusEvent objects to listeners.
	 * 
	 * @param source
	 *            The source of the event.
	 */
	public EditorStatusChangeSupport(Object source) {
		this.source = source;
	}

	/**
	 * Adds an EditorStatusListener to receive notifications when the status of
	 * an editor is changed.
	 * 
	 * @param listener
	 *            The listener to add.
	 */
	public void addEditorStatusListener(EditorStatusListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<EditorStatusListener>();
		}

		// A listener added twice is stored once.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Removes an EditorStatusListener from the editor.
	 * 
	 * @param listener
	 *            The listener to remove.
	 */
	public void removeEditorStatusListener(EditorStatusListener listener) {
		if (listeners == null) {
			return;
		}

		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	public synchronized EditorStatusListener[] getEditorStatusListeners() {
		if (listeners == null) {
			return new EditorStatusListener[0];
		}

		// Returns a copy of the list, so callers cannot change the registered listeners through
		// it.
		return listeners.toArray(new EditorStatusListener[0]);
	}

	/**
	 * Fires an EditorStatusEvent with the specified status.
	 * 
	 * @param dirty
	 *            True if a change needs to be saved; otherwise false.
	 */
	public void fireEditorStatusChange(boolean dirty) {
		fireEditorStatusChange(new EditorStatusEvent(source, dirty));
	}

	/**
	 * Fires the specified EditorStatusEvent to all registered listeners.
	 * 
	 * @param e
	 *            The EditorStatusEvent to fire.
	 */
	public void fireEditorStatusChange(EditorStatusEvent e) {
		if (listeners != null) {
			// Works on a snapshot, so listeners may register or unregister during dispatch.
			EditorStatusListener list[] = getEditorStatusListeners();

			for (int i = 0; i < list.length; i++) {
				EditorStatusListener target = list[i];
				target.editorStatusChanged(e);
			}
		}
	}

}
