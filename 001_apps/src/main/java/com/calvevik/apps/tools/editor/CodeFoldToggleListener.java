/*
 * Callback that receives a CodeFoldToggleEvent when a code fold is toggled.
 */
package com.calvevik.apps.tools.editor;

public interface CodeFoldToggleListener {

	public void codeFoldToggled(CodeFoldToggleEvent e);

}
