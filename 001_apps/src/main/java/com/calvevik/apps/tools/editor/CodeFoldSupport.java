/*
 * Keeps a lazily created list of CodeFoldToggleListener objects without duplicates and passes each
 * toggle event to all of them; adding a listener sends no event.
 */
package com.calvevik.apps.tools.editor;

import java.util.ArrayList;

/**
 * A helper class to manage the code fold toggle listeners of a source object and to notify them of toggle events.
 */
public class CodeFoldSupport {

	private Object                          source;

	private ArrayList<CodeFoldToggleListener> listeners = null;

	public CodeFoldSupport(final Object source) {
		this.source = source;
	}

	public void addCodeFoldToggleListener(final CodeFoldToggleListener listener) {
		if (this.listeners == null) {
			this.listeners = new ArrayList<CodeFoldToggleListener>();
		}
		if (!this.listeners.contains(listener)) {
			this.listeners.add(listener);
		}
	}

	public void removeCodeFoldToggleListener(final CodeFoldToggleListener listener) {
		if (this.listeners == null) {
			return;
		}
		if (this.listeners.contains(listener)) {
			this.listeners.remove(listener);
		}
	}

	public synchronized CodeFoldToggleListener[] getCodeFoldToggleListeners() {
		if (this.listeners == null) {
			return new CodeFoldToggleListener[0];
		} else {
			return this.listeners.toArray(new CodeFoldToggleListener[0]);
		}
	}

	/**
	 * Package-private shortcut that wraps the marker in an event whose source is the object given
	 * to the constructor.
	 */
	void fireToggleEvent(final CodeFoldMarker marker) {
		this.fireToggleEvent(new CodeFoldToggleEvent(this.source, marker));
	}

	/**
	 * Loops over a copied array, so a listener that registers or removes listeners during its
	 * callback does not disturb delivery of this event; while the list is still null nothing
	 * happens.
	 */
	public void fireToggleEvent(final CodeFoldToggleEvent e) {
		if (this.listeners != null) {
			final CodeFoldToggleListener[] list = this.getCodeFoldToggleListeners();
			for (int i = 0; i < list.length; i++) {
				final CodeFoldToggleListener target = list[i];
				target.codeFoldToggled(e);
			}
		}
	}

}
