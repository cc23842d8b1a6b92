/*
 * Contract for views that zoom in, out, or back to default.
 */
package com.calvevik.apps.tools.editor.zoom;

public interface Zoomable {
	void zoomIn();
	void zoomOut();
	void zoomToDefault();
}
