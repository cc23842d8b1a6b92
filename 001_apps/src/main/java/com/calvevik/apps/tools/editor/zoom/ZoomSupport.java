package com.calvevik.apps.tools.editor.zoom;

import java.awt.event.InputEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JScrollPane;

/**
 * Decorates a scroll pane so that turning the mouse wheel with Ctrl held zooms its Zoomable view
 * instead of scrolling it. Without Ctrl the wheel scrolls as before.
 */
public class ZoomSupport {

	/**
	 * Client property of the scroll pane holding the installed listener.
	 */
	private static final String ZOOM_LISTENER = "zoom-support-listener";

	private ZoomSupport() {
	}

	/**
	 * Installs the zoom gesture on the scroll pane. A pane already decorated is left as it is.
	 * 
	 * @param scrollPane
	 *            The scroll pane to decorate.
	 * @param zoomable
	 *            The component to zoom.
	 */
	public static void decorate(JScrollPane scrollPane, Zoomable zoomable) {
		if (scrollPane.getClientProperty(ZOOM_LISTENER) != null) {
			return;
		}
		// The pane's own wheel listeners are taken over, so a zoom does not also scroll.
		MouseWheelListener[] scrollers = scrollPane.getMouseWheelListeners();
		for (MouseWheelListener scroller : scrollers) {
			scrollPane.removeMouseWheelListener(scroller);
		}
		ZoomWheelListener listener = new ZoomWheelListener(zoomable, scrollers);
		scrollPane.addMouseWheelListener(listener);
		scrollPane.putClientProperty(ZOOM_LISTENER, listener);
	}

	/**
	 * Removes the zoom gesture from the scroll pane and gives the wheel back to scrolling.
	 * 
	 * @param scrollPane
	 *            The decorated scroll pane.
	 */
	public static void undecorate(JScrollPane scrollPane) {
		Object listener = scrollPane.getClientProperty(ZOOM_LISTENER);
		if (listener == null) {
			return;
		}
		ZoomWheelListener zoomListener = (ZoomWheelListener) listener;
		scrollPane.removeMouseWheelListener(zoomListener);
		for (MouseWheelListener scroller : zoomListener.scrollers) {
			scrollPane.addMouseWheelListener(scroller);
		}
		scrollPane.putClientProperty(ZOOM_LISTENER, null);
	}

	private static class ZoomWheelListener implements MouseWheelListener {

		private Zoomable zoomable;
		private MouseWheelListener[] scrollers;

		ZoomWheelListener(Zoomable zoomable, MouseWheelListener[] scrollers) {
			this.zoomable = zoomable;
			this.scrollers = scrollers;
		}

		@Override
		public void mouseWheelMoved(MouseWheelEvent e) {
			if ((e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) != 0) {
				// Wheel up (away from the user) zooms in.
				if (e.getWheelRotation() < 0) {
					zoomable.zoomIn();
				} else if (e.getWheelRotation() > 0) {
					zoomable.zoomOut();
				}
				e.consume();
				return;
			}
			for (MouseWheelListener scroller : scrollers) {
				scroller.mouseWheelMoved(e);
			}
		}
	}
}
