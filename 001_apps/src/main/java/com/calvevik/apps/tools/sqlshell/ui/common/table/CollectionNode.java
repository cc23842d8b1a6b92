/*
 * A tree node carrying a name, an integer SQL type code, a type name and a value, plus an ordered
 * list of CollectionNode children. The constructor resolves a ColumnDataType from the type name
 * unless the marker code is given, and setDataType can replace it later. Children are attached
 * through addChild, which also sets the back link returned by getParent; all TreeNode queries read
 * that same list.
 */
package com.calvevik.apps.tools.sqlshell.ui.common.table;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.tree.TreeNode;

public class CollectionNode implements TreeNode {

    private TreeNode parent;
    /**
     * Insertion order is the child index order seen by the tree table.
     */
    private ArrayList<CollectionNode> children = new ArrayList<CollectionNode>();

    private String name;
    private String typeName;
    private Object value;
    private ColumnDataType dataType;
    private int type;
    private boolean nodeObject = false;

    public CollectionNode(String name, int type, String typeName, Object value) {
        this.name = name;
        this.type = type;
        this.typeName = typeName;
        this.value = value;

        // -1919191 marks a node without an SQL data type
        if(type != -1919191) {
            // Passes false for the national-character flag, so only an exact type-name match
            // resolves; anything else leaves dataType null.
            dataType = ColumnDataType.fromSQLDataTypeName(type, typeName, false);
        }
    }

    public ResultSetColumn asResultSetColumn() {
        // Copies only the name, type code and type name; the other arguments are fixed.
        return new ResultSetColumn(name, type, typeName, null, false, 0, 0);
    }

    public TreeNode getChildAt(int childIndex) {
        return children.get(childIndex);
    }

    public int getChildCount() {
        return children.size();
    }

    public TreeNode getParent() {
        return parent;
    }

    public int getIndex(TreeNode node) {
        return children.indexOf(node);
    }

    public boolean getAllowsChildren() {
        // A node with no children reports that it allows none, matching isLeaf.
        if(children.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    public Enumeration children() {
        // Walks the live child list, so children added during iteration are also returned.
        return new Enumeration() {
            private int index = 0;

            public boolean hasMoreElements() {
                return index < children.size();
            }

            public Object nextElement() {
                CollectionNode node = children.get(index++);
                return node;
            }
        };
    }

    public String toString() {
        return getName();
    }

    public String getName() {
        return name;
    }

    public String getTypeName() {
        return typeName;
    }

    public Object getValue() {
        return value;
    }

    public void addChild(CollectionNode node) {
        // Equality is identity here, so the same node is never listed twice, yet its parent link
        // is still set.
        if(!children.contains(node))
            children.add(node);

        // Only replaces the back link; any earlier parent's child list is not changed.
        node.setParent(this);
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public void setDataType(ColumnDataType dataType) {
        this.dataType = dataType;
    }

    public ColumnDataType getDataType() {
        return dataType;
    }

    public int getType() {
        return type;
    }

    public void setNodeObject(boolean nodeObject) {
        this.nodeObject = nodeObject;
    }

    public boolean isNodeObject() {
        return nodeObject;
    }
}
