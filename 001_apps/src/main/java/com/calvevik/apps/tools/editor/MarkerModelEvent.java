package com.calvevik.apps.tools.editor;

import java.util.EventObject;

/**
 * Carries only the model as source. Listeners must query the model to find what changed.
 */
public class MarkerModelEvent extends EventObject {

	/**
	 * Creates a new MarkerModelEvent describing the change in the model and its
	 * source.
	 * 
	 * @param source
	 *            The source of the change. The source should be the
	 *            MarkerModel that the event originates from.
	 */
	public MarkerModelEvent(Object source) {
		super(source);
	}
}
