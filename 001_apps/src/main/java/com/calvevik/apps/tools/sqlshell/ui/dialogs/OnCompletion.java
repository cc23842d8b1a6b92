/*
 * Single-method callback that passes an untyped result to its receiver when an operation
 * completes.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

public interface OnCompletion {
	public void complete(Object result);
}
