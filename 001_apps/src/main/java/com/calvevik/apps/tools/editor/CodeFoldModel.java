/*
 * Declares a changeable collection of CodeFoldMarker objects, with lookups by start line and by
 * enclosing offset, fold toggling and toggle listener registration, on top of CodeFoldProvider's
 * mapping between model indices and view lines.
 */
package com.calvevik.apps.tools.editor;

public interface CodeFoldModel extends CodeFoldProvider {

	public void addCodeFold(CodeFoldMarker codeFoldMarker);

	public void removeCodeFold(CodeFoldMarker codeFoldMarker);

	public int getCodeFoldCount();

	public void clearCodeFolds();

	public boolean hasCodeFoldStartingOnLine(int lineIndex);

	public CodeFoldMarker getCodeFoldStartingOnLine(int lineIndex);

	public CodeFoldMarker getClosestEnclosingCodeFoldForOffset(int currentOffset);

	public void toggleCodeFold(CodeFoldMarker codeFold);

	public void addToggleListener(CodeFoldToggleListener listener);

	public void removeToggleListener(CodeFoldToggleListener listener);

}
