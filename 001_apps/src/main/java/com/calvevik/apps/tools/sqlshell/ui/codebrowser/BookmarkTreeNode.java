/*
 * Tree node that carries a display label, an icon, an optional popup menu and a payload object
 * beside the standard user object. Both constructors store the label apart from the user object
 * passed to the superclass.
 */
package com.calvevik.apps.tools.sqlshell.ui.codebrowser;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

public class BookmarkTreeNode extends DefaultMutableTreeNode {

    private ImageIcon icon;
    private String label;
    protected Object object;
    private JPopupMenu popupMenu;

    public BookmarkTreeNode(String label, ImageIcon icon, Object object) {
        // The user object is the label too, so DefaultMutableTreeNode.toString gives the label;
        // later setLabel calls do not change it.
        super(label);
        this.label = label;
        this.icon = icon;
        this.object = object;
    }

    public BookmarkTreeNode(Object nodeObject, ImageIcon icon, Object object) {
        super(nodeObject);
        // Calls toString on nodeObject, so a null nodeObject throws NullPointerException.
        this.label = nodeObject.toString();
        this.icon = icon;
        this.object = object;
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
        return label;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setPopupMenu(JPopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }

    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }
}
