/*
 * Single-method sink that accepts a string of text.
 */
package com.calvevik.apps.tools.shell;

public interface WriterCallBack {
	void writeText(String text);
}
