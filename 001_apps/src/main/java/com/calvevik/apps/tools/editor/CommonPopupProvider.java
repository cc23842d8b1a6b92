package com.calvevik.apps.tools.editor;

import javax.swing.JPopupMenu;

/***
 * This interface can be used to add context menu to ones common editors. The
 * called method gets created JPopupMenu instance and is free to modify it.<br>
 * <b>Note</b> The popup menu will not be added to event listeners of the
 * editor.
 * 
 */
public interface CommonPopupProvider {
	/**
	 * The menu is passed in already built; since nothing is returned, contributions must change it
	 * in place.
	 */
	public void decoratePopup(JPopupMenu popuMenu);
}
