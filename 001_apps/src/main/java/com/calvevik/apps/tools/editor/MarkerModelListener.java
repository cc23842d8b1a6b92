/*
 * Callback receiving a MarkerModelEvent each time a marker model changes.
 */
package com.calvevik.apps.tools.editor;

public interface MarkerModelListener {

	public void modelChanged(MarkerModelEvent e);
}
