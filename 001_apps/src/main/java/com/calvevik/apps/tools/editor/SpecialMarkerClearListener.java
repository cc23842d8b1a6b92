package com.calvevik.apps.tools.editor;

/**
   Marker clear listener
 */
public interface SpecialMarkerClearListener {
    /**
       Marker has been cleared and now disappear
     */
    public void markerCleared(SpecialMarkerEvent e);
}
