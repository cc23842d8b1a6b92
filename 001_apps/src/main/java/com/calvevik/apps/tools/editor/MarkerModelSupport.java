package com.calvevik.apps.tools.editor;

import java.util.ArrayList;

public class MarkerModelSupport {

	private Object source;

	/**
	 * Stays null until the first listener is added.
	 */
	private ArrayList<MarkerModelListener> listeners = null;

	/**
	 * Creates a new MarkerModelSupport object.
	 * 
	 * @param source
	 *            The source of the events.
	 */
	public MarkerModelSupport(Object source) {
		this.source = source;
	}

	/**
	 * Adds a MarkerModelListener to the model.
	 * 
	 * @param listener
	 *            The listener to add.
	 */
	public void addMarkerModelListener(MarkerModelListener listener) {

		if (listeners == null) {
			listeners = new ArrayList<MarkerModelListener>();
		}

		// A listener added twice is stored once.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Removes a MarkerModelListener from the model.
	 * 
	 * @param listener
	 *            The listener to remove.
	 */
	public void removeMarkerModelListener(MarkerModelListener listener) {
		if (listeners == null) {
			return;
		}

		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	public synchronized MarkerModelListener[] getMarkerModelListeners() {

		if (listeners == null) {
			return new MarkerModelListener[0];
		}

		// Returns a copy of the list.
		return listeners.toArray(new MarkerModelListener[0]);
	}

	/**
	 * Fires a newly created MarkerModelEvent.
	 */
	public void fireModelChanged() {
		fireModelChanged(new MarkerModelEvent(source));
	}

	/**
	 * Fires an MarkerModelEvent to all currently registered listeners for the
	 * source.
	 * 
	 * @param e
	 *            The event that was fired by the editor.
	 */
	public void fireModelChanged(MarkerModelEvent e) {
		if (listeners != null) {
			// Iterates a snapshot, so a listener may unregister itself inside modelChanged.
			MarkerModelListener list[] = getMarkerModelListeners();

			for (int i = 0; i < list.length; i++) {
				MarkerModelListener target = list[i];
				target.modelChanged(e);
			}
		}
	}

}
