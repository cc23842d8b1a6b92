/*
 * Event carrying the cleared marker, next to the source kept by EventObject.
 */
package com.calvevik.apps.tools.editor;

import java.util.EventObject;

public class SpecialMarkerEvent extends EventObject {
    private SpecialMarker marker;

    public SpecialMarkerEvent(Object source, SpecialMarker marker) {
        super(source);

        this.marker = marker;
    }

    public SpecialMarker getMarker() {
        return marker;
    }
}
