/*
 * Presents a tree of CollectionNode objects to a SwingX tree table with three columns, Name, Type
 * and Value, read from each node's name, type name and value. Navigation delegates to each node's
 * own child list, so every node given must be a CollectionNode or the casts throw
 * ClassCastException.
 */
package com.calvevik.apps.tools.sqlshell.ui.common.table;

import javax.swing.tree.TreeNode;

import org.jdesktop.swingx.treetable.AbstractTreeTableModel;

public class CollectionModel extends AbstractTreeTableModel {

    public CollectionModel(TreeNode root) {
        super(root);
    }

    public int getColumnCount() {
        return 3;
    }

    public Object getValueAt(Object node, int columnIndex) {
        CollectionNode planNode = (CollectionNode) node;

        switch (columnIndex) {
            case 0:
                return planNode.getName();
            case 1:
                return planNode.getTypeName();
            case 2:
                return planNode.getValue();
        }

        // Any index outside 0–2 yields null.
        return null;
    }

    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return "Name";
            case 1:
                return "Type";
            case 2:
                return "Value";
        }

        // Indexes outside 0–2 fall back to the superclass's default naming.
        return super.getColumnName(column);
    }

    public Object getChild(Object parent, int index) {
        CollectionNode planNode = (CollectionNode)parent;
        return planNode.getChildAt(index);
    }

    public int getChildCount(Object parent) {
        CollectionNode planNode = (CollectionNode)parent;
        return planNode.getChildCount();
    }

    public int getIndexOfChild(Object parent, Object child) {
        CollectionNode planNode = (CollectionNode)parent;
        // Gives −1 when the child is not in this parent's list.
        return planNode.getIndex((CollectionNode)child);
    }

    /**
     * Only the value column is editable, and only for data types shown in a separate view
     */

    public boolean isCellEditable(Object node, int index) {
        CollectionNode planNode = (CollectionNode)node;
        if(index  != 2) {
            return false;
        }

        // Nodes built with the marker code or an unrecognised type name have no data type and so
        // are never editable.
        if(planNode.getDataType() == null) {
            return false;
        } else {
            return planNode.getDataType().usesSeperateView();
         }
    }
}
