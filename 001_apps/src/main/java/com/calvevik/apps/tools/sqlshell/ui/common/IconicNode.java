package com.calvevik.apps.tools.sqlshell.ui.common;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.tree.MutableTreeNode;

/**
 * Tree node that supplies its own icon, label, tooltip and context menu.
 */
public interface IconicNode extends MutableTreeNode {

    public Icon getIcon();

    public String getLabel();

    public String getToolTipText();

    public JPopupMenu getNodePopupMenu();
}
