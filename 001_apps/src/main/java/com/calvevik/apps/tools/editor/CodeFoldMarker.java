/*
 * Records one foldable region as two Position objects for its start and end, plus an expanded flag
 * that starts true and can be changed only from this package. Line indices come from the current
 * offsets through a document's default root element each time they are asked for. Markers are
 * ordered by start offset alone, so two markers starting at the same offset compare as equal.
 */
package com.calvevik.apps.tools.editor;

import javax.swing.text.Document;
import javax.swing.text.Position;

public class CodeFoldMarker implements Comparable<CodeFoldMarker> {

	private String   instanceName;

	private Position startLinePosition;
	private Position endLinePosition;

	private boolean  expanded;

	public CodeFoldMarker(final String instanceName, final Position startLinePosition, final Position endLinePosition) {
		this.instanceName = instanceName;
		this.startLinePosition = startLinePosition;
		this.endLinePosition = endLinePosition;
		this.expanded = true;
	}

	public String getInstanceName() {
		return this.instanceName;
	}

	public Position getStartLinePosition() {
		return this.startLinePosition;
	}

	public Position getEndLinePosition() {
		return this.endLinePosition;
	}

	public int getStartLineIndex(final Document doc) {
		return doc.getDefaultRootElement().getElementIndex(this.startLinePosition.getOffset());
	}

	public int getEndLineIndex(final Document doc) {
		return doc.getDefaultRootElement().getElementIndex(this.endLinePosition.getOffset());
	}

	void setExpanded(final boolean expanded) {
		this.expanded = expanded;
	}

	public boolean isExpanded() {
		return this.expanded;
	}

	@Override
	public int compareTo(final CodeFoldMarker o) {
		if (this.startLinePosition.getOffset() == o.startLinePosition.getOffset()) {
			return 0;
		} else if (this.startLinePosition.getOffset() > o.startLinePosition.getOffset()) {
			return 1;
		} else {
			return -1;
		}
	}

	/**
	 * Hidden means strictly after the start offset, at most the end offset, and not on the start
	 * line; the expanded flag is not read here. Example: with lines starting at offsets 0, 3 and 6
	 * and a fold from 1 to 7, offset 2 is shown, 4 is hidden and 8 lies outside.
	 */
	public boolean hidesOffset(final Document document, final int offset) {
		if ((offset > this.startLinePosition.getOffset()) && (offset <= this.endLinePosition.getOffset())) {
			final int startLineIndex = this.getStartLineIndex(document);
			// Offsets still on the start line are shown; on the last line every offset is.
			if (startLineIndex + 1 == document.getDefaultRootElement().getElementCount()
					|| offset < document.getDefaultRootElement().getElement(startLineIndex + 1).getStartOffset()) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

}
