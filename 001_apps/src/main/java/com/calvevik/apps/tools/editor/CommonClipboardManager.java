/*
 * Keeps the most recent clipboard strings in a ring buffer, held as a single instance with 10
 * slots that is created on first use. The current field is the next slot to write, and rotated
 * records that the buffer has wrapped, so once it has wrapped the oldest entry sits at current.
 * Reads and resizes unroll the ring into oldest-to-newest order.
 */
package com.calvevik.apps.tools.editor;

import java.util.Arrays;

public class CommonClipboardManager {

	private static CommonClipboardManager instance   = null;

	private String[]                       clipContent = null;
	private int                            current   = 0;
	private boolean                        rotated   = false;

	private CommonClipboardManager(final int size) {
		this.clipContent = new String[size];
	}

	public static CommonClipboardManager getInstance() {
		if (instance == null) {
			instance = new CommonClipboardManager(10);
		}
		return instance;
	}

	public void addToClipboard(final String text) {
		this.clipContent[this.current] = text;
		this.current++;
		if (this.current == this.clipContent.length) {
			this.rotated = true;
			this.current = 0;
		}
	}

	/**
	 * Example: with 3 slots, adding A, B and C wraps current to 0, then D goes into slot 0 and
	 * current becomes 1; the result is B, C, D, read from slot 1 onward.
	 */
	public String[] getClipboardContents() {
		if ((this.current == 0) && this.rotated) {
			return Arrays.copyOfRange(this.clipContent, 0, this.clipContent.length);
		} else if (!this.rotated) {
			return Arrays.copyOfRange(this.clipContent, 0, this.current);
		} else {
			final String[] copy = new String[this.clipContent.length];
			System.arraycopy(this.clipContent, this.current, copy, 0, this.clipContent.length - this.current);
			System.arraycopy(this.clipContent, 0, copy, this.clipContent.length - this.current, this.current);
			return copy;
		}
	}

	public void resize(final int newSize) {

		// Growing unrolls the ring, oldest first, into the start of the larger array, so writing
		// continues right after the newest entry and the buffer counts as not wrapped.
		if (newSize > this.clipContent.length) {
			final String[] newContent = new String[newSize];
			if ((this.current == 0) && this.rotated) {
				System.arraycopy(this.clipContent, 0, newContent, 0, this.clipContent.length);
				this.current = this.clipContent.length;
				this.rotated = false;
			} else if (!this.rotated) {
				System.arraycopy(this.clipContent, 0, newContent, 0, this.current);
			} else {
				System.arraycopy(this.clipContent, this.current, newContent, 0, this.clipContent.length - this.current);
				System.arraycopy(this.clipContent, 0, newContent, this.clipContent.length - this.current, this.current);
				this.current = this.clipContent.length;
				this.rotated = false;
			}
			this.clipContent = newContent;
		} else if (newSize < this.clipContent.length) {
			final String[] newContent = new String[newSize];
			if ((this.current == 0) && this.rotated) {
				System.arraycopy(this.clipContent, this.clipContent.length - newSize, newContent, 0, newSize);
				this.current = 0;
				this.rotated = true;
			} else if (!this.rotated) {
				if (this.current < newSize) {
					System.arraycopy(this.clipContent, 0, newContent, 0, this.current);
				} else {
					System.arraycopy(this.clipContent, this.current - newSize, newContent, 0, newSize);
					this.current = 0;
					this.rotated = true;
				}
			} else {
				if (this.current < newSize) {
					// Takes the last newSize minus current entries of the older tail, then the
					// current newest ones; for example, length 5, current 2 and newSize 4 copy
					// slots 3 and 4, then slots 0 and 1.
					System.arraycopy(this.clipContent, (this.clipContent.length - newSize) + this.current, newContent, 0, newSize - this.current);
					System.arraycopy(this.clipContent, 0, newContent, newSize - this.current, this.current);
					this.current = 0;
				} else {
					System.arraycopy(this.clipContent, this.current - newSize, newContent, 0, newSize);
					this.current = 0;
				}
			}
			this.clipContent = newContent;
		}

	}

}
