package com.calvevik.apps.tools.sqlshell.ui.connections;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Shows the popup menu of the connection tree node under the pointer.
 */
public class ConnectionsTreeMouseListener extends MouseAdapter {

	private JTree tree;

	public ConnectionsTreeMouseListener(JTree tree) {
		this.tree = tree;
	}

	public void doPopup(MouseEvent e) {
		TreePath path = tree.getPathForLocation(e.getX(), e.getY());
		if (path != null) {
			// The node under the pointer is selected first, so the menu acts on that node.
			tree.setSelectionPath(path);
			Object node = path.getLastPathComponent();
			JPopupMenu menu = null;
			if (node instanceof ConnectionNode) {
				menu = ((ConnectionNode) node).getPopupMenu();
			} else if (node instanceof ConnectionsNode) {
				menu = ((ConnectionsNode) node).getPopupMenu();
			}
			if (menu != null) {
				menu.show(tree, e.getX(), e.getY());
			}
		}
	}

	/**
	 * Popup triggers arrive on press on some platforms and on release on others, so both events
	 * are checked.
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		if (e.isPopupTrigger()) {
			doPopup(e);
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger()) {
			doPopup(e);
		}
	}

}
