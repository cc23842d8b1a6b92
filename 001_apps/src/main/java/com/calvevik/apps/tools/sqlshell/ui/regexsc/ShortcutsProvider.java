/*
 * Loads shortcuts lazily on the first request and returns that cached instance afterwards.
 */
package com.calvevik.apps.tools.sqlshell.ui.regexsc;

public class ShortcutsProvider {
	
	private Shortcuts shortcuts;

	public Shortcuts getShortcuts() {
		if (shortcuts == null) {
			shortcuts = ShortcutsUtil.loadShortcuts();
		}
		return shortcuts;
	}

}
