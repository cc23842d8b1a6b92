/*
 * Callback receiving an EditorPaintEvent from an editor that painted itself.
 */
package com.calvevik.apps.tools.editor;

public interface EditorPaintListener {

	public void editorPainted(EditorPaintEvent e);
}
