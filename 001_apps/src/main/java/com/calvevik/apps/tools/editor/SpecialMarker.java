/*
 * Holds one margin marker: a line number, a type and instance string, an icon and tooltip text,
 * plus a list of listeners told when the marker is cleared. Markers order by line, then type, then
 * instance, and equality uses the same three values, so a sorted collection groups markers by line
 * and then by type. A clear is announced by the package-level fire method, which wraps a source in
 * a SpecialMarkerEvent and notifies a snapshot of the listeners.
 */
package com.calvevik.apps.tools.editor;

import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**
   Special marker to be shown on margin
*/
public class SpecialMarker implements Comparable<SpecialMarker>{
    protected String tooltipText;
    protected BufferedImage icon;
    protected int lineNumber;
    protected String type;
    protected String instance;
    /**
     * Stays null until the first listener is added; each method below checks for null before using
     * it.
     */
    protected ArrayList<SpecialMarkerClearListener> clearListeners;

    public SpecialMarker(String type, String instance, int line, BufferedImage icon, String tooltip) {
        clearListeners = null;

        this.type = type;
        this.instance = instance;
        lineNumber = line;
        this.icon = icon;
        tooltipText = tooltip;
    }

    public String getTooltipText() {
        return tooltipText;
    }

    public BufferedImage getIcon() {
        return icon;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public String getType() {
        return type;
    }

    public String getInstance() {
        return instance;
    }

    /**
     * Markers are sorted on the lines, on which they occur. Markers of same type are grouped together.
       So type is more important than instance while sorting.
     */
    public int compareTo(SpecialMarker o1) {
        if (lineNumber < o1.lineNumber) {
            return -1;
        }
        else if (lineNumber > o1.lineNumber) {
            return 1;
        }

        int typeResult = type.compareTo(o1.type);
        if (typeResult != 0) {
            return typeResult;
        }

        return instance.compareTo(o1.instance);
    }

    public boolean equals(Object obj) {
        if (obj instanceof SpecialMarker) {
            // Uses the same three values as compareTo, so equal markers also compare as 0.
            return ((SpecialMarker)obj).type.equals(this.type) &&
                ((SpecialMarker)obj).instance.equals(this.instance) &&
                ((SpecialMarker)obj).lineNumber == this.lineNumber;

        }
        // Any other object, null included, falls back to identity equality, which cannot match a
        // marker here.
        return super.equals(obj);
    }

    /**
       Add a clear listener
    */
    public void addClearListener(SpecialMarkerClearListener listener) {
        if (clearListeners == null) {
            clearListeners = new ArrayList<SpecialMarkerClearListener>();
        }
        // A listener already present by equals is not added again, so it is notified once per
        // clear.
        if (!clearListeners.contains(listener)) {
            clearListeners.add(listener);
        }
    }

    public void removeClearListener(SpecialMarkerClearListener listener) {
        // Nothing to remove before any listener has been added.
        if (clearListeners == null) {
            return;
        }
        if (clearListeners.contains(listener)) {
            clearListeners.remove(listener);
        }
    }

    public synchronized SpecialMarkerClearListener[] getClearListeners() {
        if (clearListeners == null) {
            return new SpecialMarkerClearListener[0];
        }
        // Returns a new array, so callers cannot change the list through it.
        return clearListeners.toArray(new SpecialMarkerClearListener[0]);
    }

    /**
       Fire marker cleared
     */
    void fireSpecialMarkerCleared(Object source) {
        // Builds the event around this marker so listeners can tell which marker was cleared.
        fireSpecialMarkerCleared(new SpecialMarkerEvent(source, this));
    }

    /**
       Cleared event
     */
    public void fireSpecialMarkerCleared(SpecialMarkerEvent e) {
        if (clearListeners != null) {
            // Looping over a snapshot lets a listener remove itself inside markerCleared without
            // disturbing the loop.
            SpecialMarkerClearListener[] list = getClearListeners();
            SpecialMarkerClearListener target;
            for (int i = 0;i < list.length;i++) {
                target = list[i];
                target.markerCleared(e);
            }
        }
    }

}
