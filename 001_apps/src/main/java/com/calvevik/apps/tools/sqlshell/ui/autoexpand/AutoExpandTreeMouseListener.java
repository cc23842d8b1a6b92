/*
 * Opens context menus on a JTree of auto-expand nodes. The menu comes from the node itself: entry
 * nodes and auto-expand nodes supply their own, and other nodes get none.
 */
package com.calvevik.apps.tools.sqlshell.ui.autoexpand;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * On the popup trigger, selects the node under the mouse and shows that node's popup menu, if it
 * has one.
 */
public class AutoExpandTreeMouseListener
	extends MouseAdapter
{
	private JTree tree;

	public AutoExpandTreeMouseListener( JTree tree )
	{
		this.tree = tree;
	}

	/**
	 * Both press and release are checked because, on different platforms, the popup trigger
	 * arrives on one or the other.
	 */
	@Override
	public void
	mousePressed( MouseEvent e )
	{
		showPopup( e );
	}

	@Override
	public void
	mouseReleased( MouseEvent e )
	{
		showPopup( e );
	}

	private void
	showPopup( MouseEvent e )
	{
		if( !e.isPopupTrigger() ){
			return;
		}
		TreePath path = tree.getPathForLocation( e.getX(), e.getY() );
		if( path == null ){
			return;
		}
		// The clicked row is selected before the menu opens, so it shows as selected while its
		// menu is up.
		tree.setSelectionPath( path );
		Object node = path.getLastPathComponent();
		JPopupMenu popupMenu = null;
		if( node instanceof EntryNode ){
			popupMenu = ((EntryNode) node).getPopupMenu();
		} else if( node instanceof AutoExpandNode ){
			popupMenu = ((AutoExpandNode) node).getPopupMenu();
		}
		if( popupMenu != null ){
			popupMenu.show( tree, e.getX(), e.getY() );
		}
	}
}
