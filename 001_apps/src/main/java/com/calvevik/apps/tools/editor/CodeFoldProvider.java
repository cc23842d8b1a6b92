/*
 * Declares the mapping between model element indices and rendered view lines, plus a count of
 * rendered elements.
 */
package com.calvevik.apps.tools.editor;

public interface CodeFoldProvider {

	public boolean canRenderElementAtModelIndex(int modelIndex);

	public int viewLineToModelIndex(int viewLine);

	public int modelIndexToViewLine(int modelIndex);

	public int getRenderedElementCount();

	public void expandCodeFoldsForElementAtModelIndex(int modelIndex);

}
