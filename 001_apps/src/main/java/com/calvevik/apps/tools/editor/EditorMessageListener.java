package com.calvevik.apps.tools.editor;

/**
 * An interface for receiving {@link EditorMessage EditorMessages} from an
 * editor
 */
public interface EditorMessageListener {

	/**
	 * Invoked when the editor sends a message.
	 * 
	 * @param e
	 *            The EditorMessage fired by the editor.
	 */
	public void editorMessage(EditorMessage e);

}
