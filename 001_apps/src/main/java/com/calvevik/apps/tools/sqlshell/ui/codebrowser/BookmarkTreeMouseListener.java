package com.calvevik.apps.tools.sqlshell.ui.codebrowser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

/**
 * On the popup trigger, selects the node under the mouse, records it in the tree and shows that
 * node's popup menu, if it has one.
 */
public class BookmarkTreeMouseListener extends MouseAdapter {
    private BookmarkTree tree;

    public BookmarkTreeMouseListener(BookmarkTree tree) {
        this.tree = tree;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        showPopup(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        showPopup(e);
    }

    private void showPopup(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        if (path == null || !(path.getLastPathComponent() instanceof BookmarkTreeNode)) {
            return;
        }
        BookmarkTreeNode node = (BookmarkTreeNode) path.getLastPathComponent();
        tree.setSelectionPath(path);
        tree.setSelectedTreePath(path);
        tree.setSelectedNode(node);
        JPopupMenu popupMenu = node.getPopupMenu();
        if (popupMenu != null) {
            popupMenu.show(tree, e.getX(), e.getY());
        }
    }
}
