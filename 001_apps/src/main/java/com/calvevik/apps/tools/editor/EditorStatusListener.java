package com.calvevik.apps.tools.editor;

import java.util.EventListener;

/**
 * A listener for EditorStatusEvents. This is generally useful for
 * editors. For example, an editor might register this listener on another
 * editor to be a part of it. When the other editor changes its status, this is
 * where we can find out about it and change as necessary.
 */
public interface EditorStatusListener extends EventListener {

	/**
	 * Invoked when the status of the editor changes.
	 * 
	 * @param e
	 *            The event fired. Can be queried to find the new state of the
	 *            editor
	 */
	public void editorStatusChanged(EditorStatusEvent e);

}
