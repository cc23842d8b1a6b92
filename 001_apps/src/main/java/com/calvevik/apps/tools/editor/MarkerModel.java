package com.calvevik.apps.tools.editor;

/**
 * A Marker model describes a model that is attached to an editor to support
 * markers on the editor. The markers are generally for a line and can be
 * navigated to.
 */
public interface MarkerModel {

	/**
	 * Navigate to the next marker of the document. Markers can exist on lines.
	 * The position is simply mapped to its line and searched for in the model.
	 */
	public void goToNextMarker();

	/**
	 * Navigate to the previous marker on the document. Markers can exist on
	 * lines. The position is simply mapped to a line and searched for in the
	 * model.
	 */
	public void goToPreviousMarker();

	/**
	 * Toggle a mark at the caret position. This simply maps the location to
	 * line, and adds or removes it to the model.
	 */
	public void toggleMarker();

	/**
	 * Toggle a mark on the specified line.
	 * 
	 * @param lineNumber
	 *            The number of the line, 1 based, not zero. If the line already
	 *            has a bookmark, then it is removed instead, causing the
	 *            MarkerModel to fire a ModelChanged event
	 */
	public void toggleMarkerOnLine(int lineNumber);

	/**
	 * Clear all the markers on the document.
	 */
	public void clearAllMarkers();

	/**
	 * Checks to see if a line has a marker.
	 * 
	 * @param lineNumber
	 *            The number of the line, 1 based, not zero.
	 * @return True if the model contains a marker on this line; otherwise
	 *         false. If the line doesn't exist on the editor, then false is
	 *         returned.
	 */
	public boolean hasMarker(int lineNumber);

	/**
	 * Checks to see if a line has a special marker.
	 * 
	 * @param lineNumber
	 *            The number of the line, 1 based, not zero.
	 * @return True if the model contains a special marker on this line;
	 *         otherwise false. If the line doesn't exist on the editor, then
	 *         false is returned.
	 */
	public boolean hasSpecialMarker(int lineNumber);

	/**
	 * Get the number of markers on the model. This gives the same value as the
	 * length of getMarkers() array.
	 * 
	 * @return The number of markers on the model.
	 */
	public int getMarkerCount();

	/**
	 * Get the number of special markers on the model.
	 * 
	 * @return The number of special markers on the model. Even if a single line
	 *         has multiple special markers, the value returned is at the most,
	 *         equal to the number of lines on which at least one marker is
	 *         found.
	 */
	public int getSpecialMarkerCount();

	/**
	 * Adds the MarkerModelListener to the list of listeners that receive events
	 * when a model state changes.
	 * 
	 * @param listener
	 *            The listener to add.
	 */
	public void addMarkerListener(MarkerModelListener listener);

	/**
	 * Removes the MarkerModelListener from the list of listeners.
	 * 
	 * @param listener
	 *            The listener to remove.
	 */
	public void removeMarkerListener(MarkerModelListener listener);

	/**
	 * Get an array of markers available in the model. The markers are numbers
	 * that point to lines on the document.
	 * 
	 * @return An array of ints that represent lines.
	 */
	public int[] getMarkers();

	/**
	 * Add a special marker to the current list.
	 * 
	 * @param marker
	 *            The marker to add.
	 */
	public void addSpecialMarker(SpecialMarker marker);

	/**
	 * Removes a special marker from the current list.
	 * 
	 * @param marker
	 *            The marker to remove.
	 */
	public void removeSpecialMarker(SpecialMarker marker);

	/**
	 * Removes special markers from the current list.
	 * 
	 * @param type
	 *            The type string. This is used in the classification of the
	 *            marker.
	 */
	public void removeSpecialMarkers(String type);

	/**
	 * Gets a set of special markers on a line.
	 * 
	 * @param lineNumber
	 *            The number of the line, 1 based, not zero.
	 * @return An array of SpecialMarker objects matching the line number. If
	 *         there are no markers for the line, any empty array is returned.
	 *         Not null.
	 */
	public SpecialMarker[] getSpecialMarkersOnLine(int lineNumber);

	/**
	 * Get the line that has the most number of special markers. Calling this
	 * method requires iterating over all lines with special markers.
	 * 
	 * @return The line number, 1 based, not zero, with the most number of
	 *         special markers. -1 is returned if no lines exist with markers.
	 */
	public int getMaxSpecialMarkers();

}
