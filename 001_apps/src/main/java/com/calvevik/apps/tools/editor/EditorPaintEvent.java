package com.calvevik.apps.tools.editor;

import java.util.EventObject;

/**
 * Carries only the source. Listeners must query the editor for anything else.
 */
public class EditorPaintEvent extends EventObject {

	/**
	 * Creates a new EditorPaintEvent object from the editor that fired the
	 * event.
	 * 
	 * @param source
	 *            The editor component that painted itself.
	 */
	public EditorPaintEvent(Object source) {
		super(source);
	}

}
