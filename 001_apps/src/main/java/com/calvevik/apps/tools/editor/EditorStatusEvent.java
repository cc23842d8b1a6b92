package com.calvevik.apps.tools.editor;

import java.util.EventObject;

/**
 * Represents a change in the status of the editor.
 */
public class EditorStatusEvent extends EventObject {

	/**
	 * Fixed at construction. True means there are changes still to be saved.
	 */
	private boolean dirty;

	/**
	 * Creates the event from the source.
	 * 
	 * @param source
	 *            The editor firing the event.
	 * @param dirty
	 *            True if a change has been made; otherwise false.
	 */
	public EditorStatusEvent(Object source, boolean dirty) {
		super(source);
		this.dirty = dirty;
	}

	public boolean isDirty() {
		return dirty;
	}

}
