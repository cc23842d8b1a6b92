/*
 * Action that removes every marker held by the marker model of the text area's margin.
 */
package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;

import java.awt.event.ActionEvent;

/**
   Action to clear all markers
 */
public class ClearAllMarkersAction extends BasicTextAction {
    public static final String ACTION_NAME = "Clear All Markers";

    public ClearAllMarkersAction(BasicTextArea component) {
        super(component);

        putValue(NAME, ACTION_NAME);
        putValue(SHORT_DESCRIPTION, ACTION_NAME);
        putValue(LONG_DESCRIPTION, ACTION_NAME);
    }

    /**
       Action handler
     */
    public void actionPerformed(ActionEvent event) {
        // The model's clearAllMarkers decides whether each marker's clear listeners are notified.
        component.getMargin().getMarkerModel().clearAllMarkers();
    }
}
