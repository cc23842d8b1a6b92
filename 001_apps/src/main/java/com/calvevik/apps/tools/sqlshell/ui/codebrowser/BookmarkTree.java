/*
 * Swing tree whose rows are drawn by BookmarkTreeCellRenderer, and which holds a root node, a
 * selected path and node, and an AWT popup menu, all set through setters. The selection fields
 * change only through their setters, and setContextMenu must run before showContextMenu.
 */
package com.calvevik.apps.tools.sqlshell.ui.codebrowser;

import java.awt.Component;
import java.awt.PopupMenu;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class BookmarkTree extends JTree {

    private BookmarkTreeNode root;
    private TreePath selectedTreePath;
    private BookmarkTreeNode selectedNode;
    private PopupMenu contextMenu;

    public BookmarkTree() {
        super();
        setCellRenderer(new BookmarkTreeCellRenderer());
    }

    /**
     * Only this constructor adds the mouse listener, passing it this tree.
     */
    public BookmarkTree(BookmarkTreeNode root) {
        super(root);
        setCellRenderer(new BookmarkTreeCellRenderer());
        addMouseListener(new BookmarkTreeMouseListener(this));
    }

    public BookmarkTreeNode getRoot() {
        return root;
    }

    /**
     * Stores the field only; the tree model's root is unchanged.
     */
    public void setRoot(BookmarkTreeNode root) {
        this.root = root;
    }

    public TreePath getSelectedTreePath() {
        return selectedTreePath;
    }

    public BookmarkTreeNode getSelectedNode() {
        return selectedNode;
    }

    public void setContextMenu(PopupMenu contextMenu) {
        this.contextMenu = contextMenu;
        // An AWT popup must be added to a component before show can display it, so attaching it
        // here is required.
        add(contextMenu);
    }

    public void showContextMenu(Component component, int x, int y) {
        contextMenu.show(component, x, y);
    }

    public void setSelectedTreePath(TreePath selectedTreePath) {
        this.selectedTreePath = selectedTreePath;
    }

    public void setSelectedNode(BookmarkTreeNode selectedNode) {
        this.selectedNode = selectedNode;
    }
}
