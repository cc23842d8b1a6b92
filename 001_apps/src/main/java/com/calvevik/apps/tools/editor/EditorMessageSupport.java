package com.calvevik.apps.tools.editor;

import java.util.ArrayList;

import javax.swing.text.JTextComponent;

/**
 * A helper class provided to editors, to support the firing of
 * EditorMessages to registered listeners.
 */
public class EditorMessageSupport {

	private JTextComponent source;
	/**
	 * Stays null until the first listener is added.
	 */
	private ArrayList<EditorMessageListener> listeners = null;

	/**
	 * Creates a new EditorMessageSupport object, to support listeners for a
	 * CommonEditor.
	 * 
	 * @param source
	 *            The editor from which events will originate.
	 */
	public EditorMessageSupport(JTextComponent source) {
		this.source = source;
	}

	/**
	 * Add a listener to receive EditorMessages from the source editor.
	 * 
	 * @param listener
	 *            The listener to add.
	 */
	public void addEditorMessageListener(EditorMessageListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<EditorMessageListener>();
		}

		// A listener added twice is stored once, so it gets each message once.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Removes an EditorMessage listener from the editor.
	 * 
	 * @param listener
	 *            The listener to remove.
	 */
	public void removeEditorMessageListener(EditorMessageListener listener) {
		if (listeners == null) {
			return;
		}

		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	/**
	 * Returns a copy of the list, which callers may keep or change freely.
	 */
	public synchronized EditorMessageListener[] getEditorMessageListeners() {

		if (listeners == null) {
			return new EditorMessageListener[0];
		}

		return listeners.toArray(new EditorMessageListener[0]);
	}

	/**
	 * Fires an EditorMessage with the specified message.
	 * 
	 * @param message
	 *            The message to fire with the event. A null or empty string may
	 *            indicate the absence of a message.
	 */
	public void fireEditorMessage(String message) {
		fireEditorMessage(new EditorMessage(source, message));
	}

	/**
	 * Fires the specified EditorMessage to all registered listeners.
	 * 
	 * @param e
	 *            The EditorMessage to fire with the event.
	 */

	public void fireEditorMessage(EditorMessage e) {
		if (listeners != null) {
			// Dispatches over a snapshot, so a listener may add or remove listeners while handling
			// a message.
			EditorMessageListener list[] = getEditorMessageListeners();

			for (int i = 0; i < list.length; i++) {
				EditorMessageListener target = list[i];
				target.editorMessage(e);
			}
		}
	}

}
