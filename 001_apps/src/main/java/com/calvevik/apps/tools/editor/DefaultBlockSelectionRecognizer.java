/*
 * Treats a left-button mouse event with Alt held, not yet consumed, as the gesture that starts a
 * block selection.
 */
package com.calvevik.apps.tools.editor;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class DefaultBlockSelectionRecognizer implements BlockSelectionRecognizer {

	@Override
	public boolean isBlockSelectionGesture(MouseEvent event) {
		return (SwingUtilities.isLeftMouseButton(event) &&
					!event.isConsumed() &&
						event.isAltDown());
	}
	
}
