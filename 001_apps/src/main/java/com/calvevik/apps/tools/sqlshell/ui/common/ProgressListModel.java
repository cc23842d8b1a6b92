/*
 * List model with one "Loading ... ..." row per registered progress listener; it fires add and
 * remove events so attached lists update.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import java.util.ArrayList;

import javax.swing.AbstractListModel;

public class ProgressListModel extends AbstractListModel {

    @Override
    public int getSize() {
        return listeners.size();
    }

    public void addValue(ProgressListener listener) {
        listeners.add(listener);
        // With two entries already present, adding a third fires the interval 2 to 2, the new last
        // index.
        fireIntervalAdded(this, listeners.size() - 1, listeners.size() - 1);
    }

    @Override
    public Object getElementAt(int index) {
        return "Loading " + listeners.get(index).describe() + " ...";
    }

    protected ArrayList<ProgressListener> listeners = new ArrayList<ProgressListener>();

    public void removeValue(ProgressListener listener) {
        // The index is read before removal so the event names the row's old position; an absent
        // listener fires nothing.
        int index = listeners.indexOf(listener);
        if (index != -1) {
            listeners.remove(listener);
            fireIntervalRemoved(this, index, index);
        }
    }

    /**
     * Returns the listener itself, unlike getElementAt, which returns display text.
     */
    public Object getElement(int index) {
        return listeners.get(index);
    }

}
