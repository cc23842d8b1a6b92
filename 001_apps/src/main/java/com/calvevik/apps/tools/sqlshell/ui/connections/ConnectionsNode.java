/*
 * Swing tree node that carries its own display label and icon, plus an optional popup menu,
 * alongside the user object held by DefaultMutableTreeNode. ConnectionsTreeCellRenderer reads the
 * label and icon when drawing the node.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

public class ConnectionsNode extends DefaultMutableTreeNode {

    private ImageIcon icon;
    private String label;

    public ConnectionsNode(String label, ImageIcon icon) {
        super(label);
        this.label = label;
        this.icon = icon;
    }

    /**
     * The label is taken from nodeObject.toString() once, here, so later changes to the object are
     * not reflected. A null nodeObject throws NullPointerException.
     */
    public ConnectionsNode(Object nodeObject, ImageIcon icon) {
        super(nodeObject);
        this.label = nodeObject.toString();
        this.icon = icon;
    }

    public void setIcon(ImageIcon icon) {
        this.icon = icon;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    private JPopupMenu popupMenu;

    public void setPopupMenu(JPopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }

    public JPopupMenu getPopupMenu() {
        return this.popupMenu;
    }

}
