package com.calvevik.apps.tools.editor.search;

/**
 * Implemented by the text component the dialogs act on. Both operations report whether a match was
 * found.
 */
public interface FindReplaceSupport {
	/**
	 * @param options Find options
	 * @return true if a match was found
	 */
	public boolean find(FindOptions options);
	
	/**
	 * @param options Replace options
	 * @return true if a match was found and replaced
	 */
	public boolean replace(ReplaceOptions options);
	
	/**
	 * Return the selected text, if any.
	 * 
	 * @return Selected text
	 */
	public String getSelectedText();

}
