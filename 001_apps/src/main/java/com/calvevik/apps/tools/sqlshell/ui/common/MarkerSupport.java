/*
 * Operations for toggling, moving between and clearing markers in a view.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

public interface MarkerSupport {
    void toggleMarker();
    void goToNextMarker();
    void goToPreviousMarker();
    void clearAllMarkers();
}
