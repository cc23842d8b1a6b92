/*
 * Operations an editor exposes so shared actions can drive it without knowing its component type:
 * clipboard, find and replace, case and comment changes, indentation, undo and redo, markers, zoom
 * and dirty tracking. EditActions reads isEditable to decide which actions to install, and
 * forwards each menu action to one method here.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.tools.editor.search.FindOptions;
import com.calvevik.apps.tools.editor.search.ReplaceOptions;

public interface EditSupport {

    public boolean isEditable();
    
    public boolean find(FindOptions options);

    public boolean replace(ReplaceOptions options);

    public void replaceSelection(String text);

    public int getMaximumLineNumber();

    public int getCurrentLineNumber();

    public void goToLine(int line);

    public void selectAll();

    public void selectedToLower();

    public void selectedToUpper();

    public void selectedKeywordToUpper();

    public void commentSelected();

    public void deleteSelected();

    public void uncommentSelected();

    public void indentSelected();

    public void unindentSelected();

    public void undo();

    public void redo();

    public void cut();

    public void copy();

    public void paste();

    public String getSelectedText();

    public void discardAllEdits();

    /**
     * Formatter calls this before replacing text and calls endTransaction in a finally block, so
     * the two are always used in pairs.
     */
    public void beginTransaction();

    public void endTransaction();

    public void goToNextMarker();

    public void goToPreviousMarker();

    public void toggleMarker();
    
    public void clearAllMarkers();

    public boolean isDirty();

    public void addEditListener(EditListener listener);

    public void removeEditListener(EditListener listener);
    
    public void zoomIn();
    
    public void zoomOut();
    
    public void zoomToDefault();
}
