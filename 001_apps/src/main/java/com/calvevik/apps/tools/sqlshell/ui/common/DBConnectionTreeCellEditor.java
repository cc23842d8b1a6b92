package com.calvevik.apps.tools.sqlshell.ui.common;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.TreePath;

/**
 * Edits the name of a frame node in place, for frames that can be renamed. The text typed reaches
 * the node through the tree model's valueForPathChanged, which calls the node's setUserObject.
 */
public class DBConnectionTreeCellEditor extends DefaultTreeCellEditor {

    public DBConnectionTreeCellEditor(JTree tree, DBConnectionTreeCellRenderer renderer) {
        super(tree, renderer);
    }

    @Override
    public boolean isCellEditable(EventObject event) {
        TreePath path;
        if (event instanceof MouseEvent) {
            MouseEvent mouseEvent = (MouseEvent) event;
            path = tree.getPathForLocation(mouseEvent.getX(), mouseEvent.getY());
        } else {
            path = tree.getSelectionPath();
        }
        if (path == null || !(path.getLastPathComponent() instanceof DBConnectionFrame.FrameNode)) {
            return false;
        }
        DBConnectionFrame.FrameNode node = (DBConnectionFrame.FrameNode) path.getLastPathComponent();
        return node.getFrame().canRename() && super.isCellEditable(event);
    }

    /**
     * Starts the editor on the node's label rather than its toString.
     */
    @Override
    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected,
            boolean expanded, boolean leaf, int row) {
        Object text = (value instanceof IconicNode) ? ((IconicNode) value).getLabel() : value;
        Component component = super.getTreeCellEditorComponent(tree, text, isSelected, expanded, leaf, row);
        if (value instanceof IconicNode && ((IconicNode) value).getIcon() != null) {
            editingIcon = ((IconicNode) value).getIcon();
            offset = renderer.getIconTextGap() + editingIcon.getIconWidth();
        }
        return component;
    }
}
