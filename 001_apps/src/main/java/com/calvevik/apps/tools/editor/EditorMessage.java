package com.calvevik.apps.tools.editor;

import java.util.EventObject;

import javax.swing.text.JTextComponent;

/**
 * A message sent by an editor to its listeners, e.g. for the status bar.
 */
public class EditorMessage extends EventObject {

	/**
	 * Fixed at construction. Null or empty means there is no message.
	 */
	private String message;

	/**
	 * Creates the message from the source.
	 * 
	 * @param source
	 *            The editor sending the message.
	 * @param message
	 *            The text of the message.
	 */
	public EditorMessage(JTextComponent source, String message) {
		super(source);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

}
