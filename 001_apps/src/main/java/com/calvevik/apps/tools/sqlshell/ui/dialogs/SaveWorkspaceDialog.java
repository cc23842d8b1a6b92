/*
 * Builds a check-box tree that mirrors the connection pool, lets the user tick frames and name the
 * work space, and hands the tree to StateUtils, which turns it into a Session that SessionLoader
 * stores. Each WorkspaceNode carries both the check box that CheckNodeRenderer paints and the
 * object the node stands for, so the one root field serves display, clicks and saving. Clicks flip
 * the check boxes in place and repaint the tree, and nothing is read out of the tree until save
 * runs.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionFrame;
import com.calvevik.apps.tools.sqlshell.ui.common.StateUtils;
import com.calvevik.apps.tools.sqlshell.ui.state.Session;
import com.calvevik.apps.tools.sqlshell.ui.state.SessionLoader;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Dialog used to save a work space: a tree of the connections and their frames, each with a check
 * box, and the name to save it under. Only ticked frames are saved, and a connection without a
 * ticked frame is left out.
 */
public class SaveWorkspaceDialog extends CommonDialog {

	/**
	 * Hidden root of the tree, and the object passed to StateUtils when saving.
	 */
	private WorkspaceNode root;
	private JTree workspaceTree;
	private JTextField workspaceName;
	private JButton saveButton;
	private JButton cancelButton;

	public SaveWorkspaceDialog(CloudMiner owner) {
		super(owner, "Save Workspace", true);
		this.setSize(450, 400);
		this.setLocationRelativeTo(owner);

		// The root has no icon and no reference. Every node starts ticked, because WorkspaceNode
		// creates its check box selected.
		root = new WorkspaceNode("Connections", null, null);
		for (DBConnection connection : owner.getConnectionPool().getConnections()) {
			WorkspaceNode connectionNode = new WorkspaceNode(connection.getLabel(), connection.getIcon(), connection);
			for (DBConnectionFrame frame : connection.getFrames()) {
				// Frame nodes reference the frame's tree node, not the frame itself.
				connectionNode.add(new WorkspaceNode(frame.getFrameName(), frame.getIcon(), frame.getTreeNode()));
			}
			root.add(connectionNode);
		}
		workspaceTree = new JTree(new DefaultTreeModel(root));
		workspaceTree.setRootVisible(false);
		workspaceTree.setShowsRootHandles(true);
		workspaceTree.setCellRenderer(new CheckNodeRenderer());
		// getRowCount grows as rows expand, so the loop also reaches the rows it has just
		// revealed; with the root hidden, row 0 is the first connection.
		for (int i = 0; i < workspaceTree.getRowCount(); i++) {
			workspaceTree.expandRow(i);
		}
		// A click on a node ticks or clears it together with the nodes below it.
		workspaceTree.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Null when the click falls outside every node's bounds, so a click on empty tree
				// area changes nothing.
				TreePath path = workspaceTree.getPathForLocation(e.getX(), e.getY());
				if (path != null) {
					WorkspaceNode node = (WorkspaceNode) path.getLastPathComponent();
					// The new state comes from the clicked node alone and is pushed down to its
					// children; a connection's box is not updated when its frames change.
					node.setSelected(!node.getUserObject().isSelected());
					// The boxes are only painted by the renderer and are not live components in
					// the tree, so a repaint is needed to show the change.
					workspaceTree.repaint();
				}
			}
		});

		workspaceName = new JTextField();
		saveButton = new JButton("Save");
		cancelButton = new JButton("Cancel");
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				save();
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
				// Cancel hides and frees the dialog without saving anything.
				dispose();
			}
		});
		getRootPane().setDefaultButton(saveButton);

		JPanel panel = new JPanel();
		JScrollPane treeScrollPane = new JScrollPane(workspaceTree);
		JLabel nameLabel = new JLabel("Workspace Name");
		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(layout.createParallelGroup(GroupLayout.TRAILING)
						.add(treeScrollPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
						.add(layout.createSequentialGroup()
							.add(nameLabel)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(workspaceName, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE))
						.add(layout.createSequentialGroup()
							.add(saveButton)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(cancelButton)))
					.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(treeScrollPane, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
					.addPreferredGap(LayoutStyle.UNRELATED)
					.add(layout.createParallelGroup(GroupLayout.BASELINE)
						.add(nameLabel)
						.add(workspaceName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.UNRELATED)
					.add(layout.createParallelGroup(GroupLayout.BASELINE)
						.add(saveButton)
						.add(cancelButton))
					.addContainerGap())
		);
		setContentPane(panel);
	}

	/**
	 * Saves the ticked frames under the name typed, then closes. A blank name keeps the dialog
	 * open.
	 */
	private void save() {
		// Surrounding spaces are dropped, so "  dev " is saved as "dev".
		String name = workspaceName.getText().trim();
		if (name.length() == 0) {
			JOptionPane.showMessageDialog(this, "Enter a workspace name.", "Save Workspace", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// A failure while building or storing the session is collected and shown, and the dialog
		// stays open for another try.
		try {
			Session session = new StateUtils().saveSession(name, root);
			new SessionLoader().saveSession(session);
		} catch (Exception ex) {
			Application.collectException(ex);
			JOptionPane.showMessageDialog(this, "Unable to save workspace: " + ex.getMessage(), "Save Workspace", JOptionPane.ERROR_MESSAGE);
			return;
		}
		setVisible(false);
		dispose();
	}

	/**
	 * Draws a node as its check box with the node's icon beside it.
	 */
	private static class CheckNodeRenderer extends JPanel implements TreeCellRenderer {
		private JCheckBox checkBox;
		/**
		 * One renderer panel is reused for every row; only its children change between calls.
		 */
		private JLabel label = new JLabel();

		public CheckNodeRenderer() {
			setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEADING, 0, 0));
			setOpaque(false);
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
				boolean expanded, boolean leaf, int row, boolean hasFocus) {
			WorkspaceNode node = (WorkspaceNode) value;
			// removeAll drops the previous row's check box and label before this node's are added.
			removeAll();
			// The node's own check box is added, so what is painted is exactly the state that
			// setSelected set.
			checkBox = node.getUserObject();
			// Not opaque, so the tree's background and selection colour show through.
			checkBox.setOpaque(false);
			label.setIcon(node.getIcon());
			add(checkBox);
			add(label);
			return this;
		}
	}
}
