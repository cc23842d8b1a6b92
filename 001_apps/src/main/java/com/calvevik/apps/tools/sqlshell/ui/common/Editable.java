/*
 * Reports which editing features a view offers and hands out the EditSupport that performs them.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

public interface Editable {

    public boolean editable();

    public boolean supportsUndoRedo();

    public boolean supportsMarkers();
    
    public boolean supportsZoom();

    public EditSupport getEditSupport();
}
