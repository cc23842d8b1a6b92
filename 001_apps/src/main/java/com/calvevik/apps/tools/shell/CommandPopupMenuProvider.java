package com.calvevik.apps.tools.shell;

import javax.swing.JPopupMenu;

/**
 * Interface for providing pop up menu for command prompts
 *
 */
public interface CommandPopupMenuProvider {

	/**
	 * Returns the popup menu for a command prompt
	 * @param context
	 * @return popup menu for command prompt
	 */
	public JPopupMenu getPopupMenu(CommandContext context);
	
}
