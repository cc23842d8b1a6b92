/*
 * Sorts markers alphabetically by name with case-sensitive String.compareTo; a null name throws
 * NullPointerException.
 */
package com.calvevik.apps.tools.sqlshell.ui.codebrowser;

import java.util.Comparator;

public class MarkerComparator implements Comparator<Marker> {
	public MarkerComparator() {
		
	}
	@Override
	public int compare(Marker marker1, Marker marker2) {
		return marker1.getName().compareTo(marker2.getName());
	}
}
