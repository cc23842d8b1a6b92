package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the Save Workspace tree. Its user object is the check box that shows it; the
 * reference is what it stands for: a DBConnection under the root, a DBConnectionFrame.FrameNode
 * one level further down.
 */
public class WorkspaceNode extends DefaultMutableTreeNode {
	private Object reference;
	private Icon icon;

	public WorkspaceNode(String label, Icon icon, Object reference) {
		super(new JCheckBox(label, true));
		this.icon = icon;
		this.reference = reference;
	}

	@Override
	public JCheckBox getUserObject() {
		return (JCheckBox) super.getUserObject();
	}

	public Object getReference() {
		return reference;
	}

	public Icon getIcon() {
		return icon;
	}

	public List<WorkspaceNode> getChildren() {
		List<WorkspaceNode> nodes = new ArrayList<WorkspaceNode>();
		for (int i = 0; i < getChildCount(); i++) {
			nodes.add((WorkspaceNode) getChildAt(i));
		}
		return nodes;
	}

	/**
	 * Ticks or clears this node and every node below it.
	 */
	public void setSelected(boolean selected) {
		getUserObject().setSelected(selected);
		for (WorkspaceNode child : getChildren()) {
			child.setSelected(selected);
		}
	}

	@Override
	public String toString() {
		return getUserObject().getText();
	}
}
