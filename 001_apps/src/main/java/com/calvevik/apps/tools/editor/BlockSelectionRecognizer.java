package com.calvevik.apps.tools.editor;

import java.awt.event.MouseEvent;

/**
 * Determines if a MouseEvent is a block-selection gesture.
 * 
 */
public interface BlockSelectionRecognizer {

    /**
     * Returns true when the mouse event should start a block selection rather than a normal one.
     */
    public boolean isBlockSelectionGesture(MouseEvent e);

}
