/*
 * Lets the default tree renderer prepare each row, then overrides only the icon and text that a
 * bookmark node supplies.
 */
package com.calvevik.apps.tools.sqlshell.ui.codebrowser;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws each bookmark node with its own icon and label.
 */
public class BookmarkTreeCellRenderer extends DefaultTreeCellRenderer {

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean sel, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {

        // The superclass returns this renderer itself with selection colours and a default icon
        // and text set, so the setIcon and setText calls below change the returned component.
        Component comp = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        if (value instanceof BookmarkTreeNode) {
            BookmarkTreeNode treeNode = (BookmarkTreeNode) value;
            // A null icon or label keeps the default that the superclass already set.
            if (treeNode.getIcon() != null) {
                setIcon(treeNode.getIcon());
            }
            if (treeNode.getLabel() != null) {
                setText(treeNode.getLabel());
            }
        }

        return comp;
    }
}
