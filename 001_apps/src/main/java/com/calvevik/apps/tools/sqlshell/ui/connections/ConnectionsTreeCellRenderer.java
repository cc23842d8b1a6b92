/*
 * Tree cell renderer that lets ConnectionNode and ConnectionsNode values supply their own icon and
 * text; any other value is drawn with the default look.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ConnectionsTreeCellRenderer extends DefaultTreeCellRenderer {

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean sel, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {

        // super runs first to apply selection colours, the focus border and the default icon; the
        // code below replaces only what the node supplies, and a null icon or label keeps the
        // default. comp is this renderer, so setIcon and setText change the returned component.
        Component comp = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        if (value instanceof ConnectionNode) {
            ConnectionNode treeNode = (ConnectionNode) value;
            if (treeNode.getIcon() != null) {
                setIcon(treeNode.getIcon());
            }
            if (treeNode.getLabel() != null) {
                setText(treeNode.getLabel());
            }
        } else if (value instanceof ConnectionsNode) {
            ConnectionsNode treeNode = (ConnectionsNode) value;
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
