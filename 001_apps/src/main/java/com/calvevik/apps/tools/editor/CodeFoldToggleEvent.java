/*
 * Carries the toggled CodeFoldMarker; isExpanded reads the marker's flag when it is called, so it
 * gives the current state, not the state when the event was made.
 */
package com.calvevik.apps.tools.editor;

import java.util.EventObject;

public class CodeFoldToggleEvent extends EventObject {

	private CodeFoldMarker codeFold;

	public CodeFoldToggleEvent(final Object source, final CodeFoldMarker codeFold) {
		super(source);
		this.codeFold = codeFold;
	}

	@Override
	public Object getSource() {
		return this.source;
	}

	public CodeFoldMarker getCodeFold() {
		return this.codeFold;
	}

	public boolean isExpanded() {
		return this.codeFold.isExpanded();
	}

}
