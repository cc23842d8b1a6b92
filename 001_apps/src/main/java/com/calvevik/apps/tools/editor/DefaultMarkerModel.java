/*
 * Tracks two kinds of per-line markers for a text component, each in its own map keyed by 1-based
 * line number and created on first use: plain markers, at most one per line, and special markers,
 * a list per line. Caret offsets become lines through the document's default root element, whose
 * 0-based element index plus one is the line. Next and previous navigation sorts the marked lines,
 * selects the nearest one past the caret's line and wraps around at either end. Changes to either
 * map are announced through a MarkerModelSupport that exists only after the first listener is
 * added.
 */
package com.calvevik.apps.tools.editor;

import com.calvevik.apps.cnv.common.utils.application.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/**
 * This is the default implementation of MarkerModel.
 */
public class DefaultMarkerModel implements MarkerModel {

	/**
	 * Plain markers keyed by line number; null until the first marker is added, which every reader
	 * checks before use.
	 */
	private HashMap<Integer, Marker> markers = null;
	/**
	 * Special markers grouped by line; a line's list is dropped once it empties, so every key
	 * holds at least one marker.
	 */
	private HashMap<Integer, ArrayList<SpecialMarker>> specialMarkers = null;

	private JTextComponent component;

	/**
	 * Created by the first addMarkerListener call; while null, changes fire no events.
	 */
	private MarkerModelSupport support = null;

	public DefaultMarkerModel(JTextComponent component) {
		this.component = component;
	}

	@Override
	public void clearAllMarkers() {
		if (markers == null) {
			return;
		}

		markers.clear();

		if (support != null) {
			support.fireModelChanged();
		}
	}
	
	public void clearAllSpecialMarkers() {
		if (specialMarkers == null) {
			return;
		}
		
		specialMarkers.clear();
		
		if (support != null) {
			support.fireModelChanged();
		}
	}

	@Override
	public void addMarkerListener(MarkerModelListener listener) {
		if (support == null) {
			support = new MarkerModelSupport(this);
		}

		support.addMarkerModelListener(listener);
	}

	@Override
	public void removeMarkerListener(MarkerModelListener listener) {
		if (support == null) {
			return;
		}

		support.removeMarkerModelListener(listener);
	}

	@Override
	public void toggleMarker() {
		// Get the offset
		int position = component.getCaretPosition();
		// Toggle at the position
		toggleMarkerAtPosition(position);
	}

	@Override
	public void toggleMarkerOnLine(int line) {
		if (markers != null && markers.containsKey(new Integer(line))) {
			removeMarkerAtLine(line);
		} else {
			addMarkerAtLine(line);
		}

		if (support != null) {
			support.fireModelChanged();
		}
	}

	/**
	 * Toggles a marker at the specified position.
	 * 
	 * @param position
	 *            The position for which a marker is toggled. Markers are
	 *            specific to a line, not to a position, so although the marker
	 *            is toggled for a position, the action applies to the whole
	 *            line.
	 */
	public void toggleMarkerAtPosition(int position) {
		// Get the root document element
		int elementIndex = component.getDocument().getDefaultRootElement()
				.getElementIndex(position);
		int currentLine = elementIndex + 1;

		if (markers != null && markers.containsKey(new Integer(currentLine))) {
			removeMarkerAtLine(currentLine);
		} else {
			addMarkerAtLine(currentLine);
		}

		if (support != null) {
			support.fireModelChanged();
		}
	}

	@Override
	public void goToNextMarker() {
		if (markers == null) {
			// No markers to navigate to
			return;
		}

		int position = component.getCaretPosition();

		int elementIndex = component.getDocument().getDefaultRootElement()
				.getElementIndex(position);
		int currentLine = elementIndex + 1;

		ArrayList<Integer> markerList = new ArrayList<Integer>();
		markerList.addAll(markers.keySet());

		Collections.sort(markerList);

		for (Integer mpos : markerList) {
			if (mpos > currentLine) {
				navigateToMarker(markers.get(mpos));
				return;
			}
		}

		// Reached end of markers
		if (markerList.size() > 0) {

			// No marked line lies past the caret's line, so navigation wraps to the lowest one (3
			// in the example above), with a message when the editor is a CommonEditorPane.
			if (component instanceof CommonEditorPane) {
				((CommonEditorPane) component)
						.message("Passed the end of file.");
			}

			navigateToMarker(markers.get(markerList.get(0)));
		}// markerList.size() > 0
	}

	@Override
	public void goToPreviousMarker() {
		if (markers == null) {
			// No markers to navigate to
			return;
		}

		int position = component.getCaretPosition();

		int elementIndex = component.getDocument().getDefaultRootElement()
				.getElementIndex(position);
		int currentLine = elementIndex + 1;

		ArrayList<Integer> markerList = new ArrayList<Integer>();
		markerList.addAll(markers.keySet());

		// Reverse order makes the first key below the caret's line the nearest previous marker,
		// and on wrap-around index 0 is the highest marked line.
		Collections.sort(markerList, Collections.reverseOrder());

		for (Integer mpos : markerList) {
			if (mpos < currentLine) {
				navigateToMarker(markers.get(mpos));
				return;
			}
		}

		// Reached beginning of markers
		if (markerList.size() > 0) {

			if (component instanceof CommonEditorPane) {
				((CommonEditorPane) component)
						.message("Passed the beginning of file.");
			}

			navigateToMarker(markers.get(markerList.get(0)));
		}// markerList.size() > 0
	}

	@Override
	public boolean hasMarker(int line) {

		if (markers == null) {
			return false;
		}

		return markers.containsKey(new Integer(line));
	}
	
	@Override
	public boolean hasSpecialMarker(int line) {

		if (specialMarkers == null) {
			return false;
		}

		return specialMarkers.containsKey(new Integer(line));
	}

	@Override
	public int getMarkerCount() {
		if (markers == null) {
			return 0;
		}

		return markers.size();
	}
	
	@Override
	public int getSpecialMarkerCount() {
		if (specialMarkers == null) {
			return 0;
		}

		// Counts lines carrying special markers, not markers: two markers on one line count once.
		return specialMarkers.size();
	}

	@Override
	public int[] getMarkers() {
		if (markers == null) {
			return new int[0];
		}

		int[] lines = new int[markers.size()];
		Set<Integer> keySet = markers.keySet();

		int index = 0;
		// Lines come out in HashMap iteration order, not sorted.
		for (Integer key : keySet) {
			lines[index++] = key;
		}

		return lines;
	}

	@Override
	public SpecialMarker[] getSpecialMarkersOnLine(int line) {
		if (specialMarkers == null) {
			return new SpecialMarker[0];
		}

		Integer key = new Integer(line);

		if (!specialMarkers.containsKey(key)) {
			// Does not contain a special marker for the given line number
			return new SpecialMarker[0];
		}

		ArrayList<SpecialMarker> markers = specialMarkers.get(key);
		return markers.toArray(new SpecialMarker[0]);
	}

	private void addMarkerAtLine(int line) {
		// The Marker carries only the line; the map key, not the object, identifies a marker.
		addMarker(new Marker(line));
	}

	private void removeMarkerAtLine(int line) {
		removeMarker(new Marker(line));
	}

	private void addMarker(Marker marker) {
		if (markers == null) {
			markers = new HashMap<Integer, Marker>();
		}

		// Putting on a line that already has a marker replaces it, keeping one per line.
		markers.put(new Integer(marker.line), marker);

		if (support != null) {
			support.fireModelChanged();
		}
	}

	@Override
	public void addSpecialMarker(SpecialMarker marker) {
		if (specialMarkers == null) {
			specialMarkers = new HashMap<Integer, ArrayList<SpecialMarker>>();
		}

		Integer key = new Integer(marker.getLineNumber());

		// The same marker added twice is stored twice in its line's list.
		if (!specialMarkers.containsKey(key)) {
			ArrayList<SpecialMarker> markersOnLine = new ArrayList<SpecialMarker>();
			specialMarkers.put(key, markersOnLine);
		}

		ArrayList<SpecialMarker> markersOnLine = specialMarkers.get(key);
		markersOnLine.add(marker);

		if (support != null) {
			support.fireModelChanged();
		}
	}

	private void removeMarker(Marker marker) {
		if (markers == null) {
			return;
		}

		// Listeners hear of a change only when a marker was actually removed.
		if (markers.containsKey(marker.line)) {
			markers.remove(new Integer(marker.line));
			if (support != null) {
				support.fireModelChanged();
			}
		}
	}

	@Override
	public void removeSpecialMarker(SpecialMarker marker) {
		if (specialMarkers == null) {
			return;
		}

		Integer key = new Integer(marker.getLineNumber());

		if (specialMarkers.containsKey(key)) {
			ArrayList<SpecialMarker> markersOnLine = specialMarkers.get(key);
			// The list is looked up by the marker's current getLineNumber, so a marker whose line
			// changed after it was added is searched for under the new line.
			if (markersOnLine.contains(marker)) {
				markersOnLine.remove(marker);

				// The marker is told it was cleared before its emptied list is dropped and
				// listeners are notified.
				marker.fireSpecialMarkerCleared(this);

				if (markersOnLine.isEmpty()) {
					specialMarkers.remove(key);
				}

				if (support != null) {
					support.fireModelChanged();
				}
			}
		}
	}

	@Override
	public int getMaxSpecialMarkers() {
		if (specialMarkers == null) {
			return -1;
		}

		Set<Integer> keySet = specialMarkers.keySet();

		int longest = -1;
		int longestLength = 0;

		for (Integer key : keySet) {
			if (longest == -1) {
				longest = key;
				longestLength = specialMarkers.get(key).size();
				continue;
			}

			if (longestLength < specialMarkers.get(key).size()) {
				longest = key;
				longestLength = specialMarkers.get(key).size();
			}
		}

		return longest;
	}

	private void navigateToMarker(Marker marker) {
		Document document = component.getDocument();
		// A null element leaves the selection and scroll position unchanged.
		Element element = document.getDefaultRootElement().getElement(
				marker.line - 1);

		if (element != null) {
			// The selection stops one offset before the element's end so the line's trailing
			// newline is left out; an end of 0 is used as is.
			component
					.select(element.getStartOffset(), (element.getEndOffset() != 0 ? (element.getEndOffset() - 1) : element.getEndOffset()));

			try {
				// Scrolls to the rectangle of the line's first character; a bad offset goes to
				// Application.collectException instead of propagating.
				component.scrollRectToVisible(component.modelToView(element
						.getStartOffset()));
			} catch (BadLocationException e) {
				Application.collectException(e);
			}
		}
	}

	private class Marker implements Comparable<Marker> {

		private int line;

		public Marker(int line) {
			this.line = line;
		}

		@Override
		public int compareTo(Marker o) {
			return line - o.line;
		}

	}

	@Override
	public void removeSpecialMarkers(String type) {
		if (specialMarkers == null) {
			return;
		}

		// Matches are gathered first and removed afterwards, because removeSpecialMarker can
		// delete map keys and calling it inside the key loop would break the iteration.
		ArrayList<SpecialMarker> markersToRemove = new ArrayList<SpecialMarker>();
		Set<Integer> keySet = specialMarkers.keySet();
		for (Integer key : keySet) {
			ArrayList<SpecialMarker> markers = specialMarkers.get(key);

			for (SpecialMarker m : markers) {
				if (m.getType().equals(type)) {
					markersToRemove.add(m);
				}
			}
		}

		for (SpecialMarker m : markersToRemove) {
			removeSpecialMarker(m);
		}
	}

}
