/*
 * Draws navigator nodes by letting the default tree renderer prepare itself from the node's
 * toString and the selection and focus state, then replacing icon, text and tool tip with whatever
 * an IconicNode supplies; other nodes keep the default look.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws the navigator's pool, connection and frame nodes with their own icon, label and tool tip.
 */
public class DBConnectionTreeCellRenderer extends DefaultTreeCellRenderer {

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean sel, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {

        // The super call sets colours, border, the default leaf or folder icon and the toString
        // text first, so the setters below only replace what the node provides.
        Component comp = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        if (value instanceof IconicNode) {
            IconicNode treeNode = (IconicNode) value;
            if (treeNode.getIcon() != null) {
                setIcon(treeNode.getIcon());
            }
            if (treeNode.getLabel() != null) {
                setText(treeNode.getLabel());
            }
            // Set even when null, which clears a tool tip left by the previously drawn cell.
            setToolTipText(treeNode.getToolTipText());
        }

        return comp;
    }
}
