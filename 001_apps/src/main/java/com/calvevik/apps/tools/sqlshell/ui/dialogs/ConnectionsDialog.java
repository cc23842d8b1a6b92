/*
 * Runs a modal dialog for adding, editing and removing saved connections, shown as a tree beside a
 * details form. The tree selection drives the form through currentEntry: on each selection change,
 * syncCurrentEntry writes the form back into the previously selected Connection before
 * setCurrentEntry loads the newly selected one. Edits go into the Connections returned by
 * ConnectionsHelper.clone, whose objects the tree nodes wrap. Apply and Ok validate every
 * connection, delete the sessions queued in markedForDelete, merge the working list into the
 * owner's pool and save it. Cancel only hides the dialog.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.connections.Connection;
import com.calvevik.apps.tools.sqlshell.ui.connections.ConnectionNode;
import com.calvevik.apps.tools.sqlshell.ui.connections.ConnectionType;
import com.calvevik.apps.tools.sqlshell.ui.connections.Connections;
import com.calvevik.apps.tools.sqlshell.ui.connections.ConnectionsHelper;
import com.calvevik.apps.tools.sqlshell.ui.connections.ConnectionsNode;
import com.calvevik.apps.tools.sqlshell.ui.connections.ConnectionsTreeCellRenderer;
import com.calvevik.apps.tools.sqlshell.ui.connections.ConnectionsTreeMouseListener;
import com.calvevik.apps.tools.sqlshell.ui.connections.ObjectFactory;
import com.calvevik.apps.tools.sqlshell.ui.state.Session;
import com.calvevik.apps.tools.sqlshell.ui.state.SessionLoader;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AppIcon;
import com.calvevik.apps.tools.ui.common.TextPopupProvider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class ConnectionsDialog extends CommonDialog {

	private ConnectionsPanel panel;

	/**
	 * The node whose Connection the form is showing. It is null before the first selection and
	 * after the last connection is removed, and syncCurrentEntry does nothing while it is null.
	 */
	private ConnectionNode currentEntry = null;

	/**
	 * Working list that is edited in place. Each tree node wraps one of its Connection objects,
	 * and child index i matches list index i.
	 */
	private Connections connections;

	private SavedConnectionsModel treeModel;

	/**
	 * Sessions the user chose to delete along with removed connections. They are deleted only when
	 * saveModel passes validation, and the list is cleared by loadModel.
	 */
	private ArrayList<Session> markedForDelete = new ArrayList<Session>();

	public ConnectionsDialog(CloudMiner owner) {
		super(owner, "Manage Connections", true);
		this.setSize(750, 600);
		this.setLocationRelativeTo(owner);
		this.setResizable(true);

		panel = new ConnectionsPanel();
		setContentPane(panel);
		panel.connTree.addMouseListener(new ConnectionsTreeMouseListener(
				panel.connTree));
		panel.connTree.setCellRenderer(new ConnectionsTreeCellRenderer());
		panel.connTree.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
		// The listener must be registered before loadModel runs, because loadModel fills the form
		// only indirectly, by selecting the first node.
		panel.connTree.getSelectionModel().addTreeSelectionListener(
				new SelectionListener());

		connections = ConnectionsHelper.clone(owner.getConnectionPool()
				.getSavedConnections());

		// Selecting all of the URL text on focus lets typing replace the old host.
		panel.podUrl.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				panel.podUrl.selectAll();
			}
		});

		loadModel(connections);

		panel.btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});

		panel.btnApply.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				apply();
			}
		});

		panel.btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ok();
			}
		});

		// One listener serves all three radio buttons and only changes the URL label text. The
		// Connection's type is written later, in syncCurrentEntry.
		ConnectionTypeBtnChangeListener connectionTypeGroupListener = new ConnectionTypeBtnChangeListener();
		panel.directConnectionOptionBtn
				.addActionListener(connectionTypeGroupListener);
		panel.ssoConnectionOptionBtn
				.addActionListener(connectionTypeGroupListener);
		panel.securedProxyConnectionOptionBtn
				.addActionListener(connectionTypeGroupListener);

		panel.connTree.setFocusable(false);
		// Replaces the panel's placeholder New and Remove buttons with buttons driven by actions,
		// which carry their own text, icon and tooltip.
		panel.toolBar.removeAll();
		JButton newC = new JButton(new NewConnectionAction());
		newC.setFocusable(false);
		newC.setMnemonic(KeyEvent.VK_N);
		newC.setBorderPainted(false);
		newC.setHorizontalTextPosition(SwingConstants.TRAILING);
		newC.setVerticalTextPosition(SwingConstants.CENTER);
		panel.toolBar.add(newC);

		JButton removeC = new JButton(new RemoveConnectionAction());
		removeC.setFocusable(false);
		removeC.setMnemonic(KeyEvent.VK_R);
		removeC.setBorderPainted(false);
		removeC.setHorizontalTextPosition(SwingConstants.TRAILING);
		removeC.setVerticalTextPosition(SwingConstants.CENTER);
		panel.toolBar.add(removeC);

		// Pressing Enter in the dialog triggers Ok, which saves and closes only when validation
		// passes.
		this.getRootPane().setDefaultButton(panel.btnOk);
		panel.btnApply.setMnemonic(KeyEvent.VK_A);
		panel.btnOk.setMnemonic(KeyEvent.VK_O);
		panel.btnCancel.setMnemonic(KeyEvent.VK_C);

		TextPopupProvider.installPopup(panel.podUrl);
		TextPopupProvider.installPopup(panel.txtConnName);
	}

	/**
	 * Builds the root and adds one child per connection in list order. That order keeps child
	 * index equal to list index, which newEntry and removeEntry rely on.
	 */
	private void loadModel(Connections conns) {
		ConnectionsNode node = new ConnectionsNode("Connections",
				AppIcon.connectionPool());
		for (Connection entry : conns.getConnection()) {
			ConnectionNode entryNode = new ConnectionNode(AppIcon.connection(),
					entry);
			node.add(entryNode);
		}

		treeModel = new SavedConnectionsModel(node);
		panel.connTree.setModel(treeModel);

		if (conns.getConnection().size() > 0) {
			// Selecting the first entry fires SelectionListener, which loads it into the form.
			selectEntry((Connection) conns.getConnection().get(0));
		} else {
			// Disable connection details ui
			panel.txtConnName.setEnabled(false);
			panel.podUrl.setEnabled(false);
			panel.directConnectionOptionBtn.setEnabled(false);
			panel.ssoConnectionOptionBtn.setEnabled(false);
		}
		// A fresh model has no pending deletions.
		markedForDelete.clear();
	}

	/**
	 * Validation comes first, so on failure nothing is deleted or merged and the queued sessions
	 * stay queued. On success the queued sessions are removed, then the working list is merged
	 * into the pool's saved connections and saved.
	 */
	private boolean saveModel(Connections conns) {
		if (validConnections(conns)) {
			SessionLoader sessionUtils = new SessionLoader();
			sessionUtils.removeSessions(this.markedForDelete);
			markedForDelete.clear();
			ConnectionsHelper.merge(conns, ((CloudMiner) this.getOwner())
					.getConnectionPool().getSavedConnections());
			ConnectionsHelper.saveConnections(conns);

			return true;
		}
		return false;
	}

	/**
	 * Loads the alias, host and type of the given node into the form. If the type is none of the
	 * three handled values, the radio buttons keep their current state.
	 */
	private void setCurrentEntry(ConnectionNode entry) {
		this.currentEntry = entry;
		Connection c = currentEntry.getObject();
		panel.txtConnName.setText(c.getAlias());
		panel.podUrl.setEnabled(true);
		panel.podUrl.setText(c.getHost());

		if (c.getConnectionType() == ConnectionType.DIRECT) {
			panel.directConnectionOptionBtn.setSelected(true);
			panel.podUrlLabel.setText("POD URL");
		} else if (c.getConnectionType() == ConnectionType.SSO) {
			panel.ssoConnectionOptionBtn.setSelected(true);
			panel.podUrlLabel.setText("POD URL");
		} else if (c.getConnectionType() == ConnectionType.SECURED_PROXY) {
			panel.securedProxyConnectionOptionBtn.setSelected(true);
			panel.podUrlLabel.setText("Server URL");
		}
	}

	/**
	 * Copies the form into the current Connection. For Direct and SSO the host is passed through
	 * ConnectionsHelper.cleanPODURL, and for Security Server it is stored as typed. If no radio
	 * button is selected, only the alias is updated.
	 */
	private void syncCurrentEntry() {
		if (currentEntry != null) {
			Connection c = currentEntry.getObject();
			c.setAlias(panel.txtConnName.getText());
			if (panel.directConnectionOptionBtn.isSelected()) {
				String podURL = ConnectionsHelper.cleanPODURL(panel.podUrl
						.getText());
				c.setHost(podURL);
				c.setConnectionType(ConnectionType.DIRECT);
			} else if (panel.ssoConnectionOptionBtn.isSelected()) {
				String podURL = ConnectionsHelper.cleanPODURL(panel.podUrl
						.getText());
				c.setHost(podURL);
				c.setConnectionType(ConnectionType.SSO);
			} else if (panel.securedProxyConnectionOptionBtn.isSelected()) {
				c.setHost(panel.podUrl.getText());
				c.setConnectionType(ConnectionType.SECURED_PROXY);
			}

			// Tells the tree that the node changed, so a renamed alias is redrawn.
			treeModel.nodeChanged(currentEntry);
		}
	}

	/**
	 * Hides the dialog without validating, saving or clearing markedForDelete.
	 */
	private void cancel() {
		this.setVisible(false);
	}

	/**
	 * Saves without closing and returns whether validation passed.
	 */
	private boolean apply() {
		return saveModel(connections);
	}

	private void ok() {
		if (apply()) {
			this.setVisible(false);
		}
	}

	/**
	 * Matches with equals and selects the path to each match, so the last match wins. Changing the
	 * selection fires SelectionListener.
	 */
	private void selectEntry(Connection entry) {
		ConnectionsNode root = (ConnectionsNode) treeModel.getRoot();
		for (int i = 0; i < root.getChildCount(); i++) {
			ConnectionNode node = (ConnectionNode) root.getChildAt(i);
			if (node.getObject().equals(entry)) {
				panel.connTree.setSelectionPath(new TreePath(new Object[] {
						root, node }));
			}
		}
	}

	/**
	 * Stops at the first bad connection: it shows a message, selects that entry so the form shows
	 * it, and returns false. Aliases are compared in upper case, so "db-1" and "DB-1" count as
	 * duplicates. Only letters, digits, '_', '.' and '-' are allowed, so "my db" fails on the
	 * space.
	 */
	private boolean validConnections(Connections conns) {
		// Writes the form back first, so values not yet committed by a selection change are also
		// checked.
		syncCurrentEntry();
		HashMap<String, Connection> keys = new HashMap<String, Connection>();
		for (Connection entry : conns.getConnection()) {
			String key = entry.getAlias().toUpperCase();
			if (key == null || key.trim().length() == 0) {
				JOptionPane
						.showMessageDialog(
								this,
								"Only alphanumeric connection names are allowed. "
										+ "Invalid Connection Name:"
										+ entry.getAlias(), "Error",
								JOptionPane.ERROR_MESSAGE);
				selectEntry(entry);
				return false;
			}
			if (!keys.containsKey(key)) {
				for (int i = 0; i < key.length(); i++) {
					if (!Character.isLetterOrDigit(key.charAt(i))
							&& key.charAt(i) != '_' && key.charAt(i) != '.'
							&& key.charAt(i) != '-') {
						JOptionPane.showMessageDialog(this,
								"Only alphanumeric connection names keys are allowed. "
										+ "Invalid Connection:"
										+ entry.getAlias(), "Error",
								JOptionPane.ERROR_MESSAGE);
						selectEntry(entry);
						return false;
					}
				}

				if (entry.getHost() == null
						|| entry.getHost().trim().length() == 0) {
					JOptionPane.showMessageDialog(this, "Enter a valid "
							+ "Pod URL for connection " + entry.getAlias()
							+ ":" + entry.getHost(), "Error",
							JOptionPane.ERROR_MESSAGE);
					selectEntry(entry);
					return false;
				}

				if (entry.getConnectionType() == null) {
					JOptionPane.showMessageDialog(this,
							"Please select connection type for connection "
									+ entry.getAlias() + ":" + entry.getHost(),
							"Error", JOptionPane.ERROR_MESSAGE);
					selectEntry(entry);
					return false;
				}

				keys.put(key, entry);
			} else {
				JOptionPane.showMessageDialog(this,
						"Duplicate connection name:" + entry.getAlias(),
						"Error", JOptionPane.ERROR_MESSAGE);
				selectEntry(entry);
				return false;
			}
		}
		return true;
	}

	/**
	 * Appends a Direct connection to both the list and the tree root. Its placeholder alias
	 * contains '<', '>' and spaces, so Apply fails until it is renamed.
	 */
	private void newEntry() {
		Connection newEntry = new ObjectFactory().createConnection();
		newEntry.setAlias("<New Connection>");
		newEntry.setConnectionType(ConnectionType.DIRECT);
		connections.getConnection().add(newEntry);
		ConnectionNode newNode = new ConnectionNode(AppIcon.connection(),
				newEntry);
		((ConnectionsNode) treeModel.getRoot()).add(newNode);
		// The new child's index is size - 1 because the node was appended at the same position as
		// the list entry. With three existing connections, both sit at index 3.
		treeModel.nodesWereInserted(((ConnectionsNode) treeModel.getRoot()),
				new int[] { connections.getConnection().size() - 1 });
		// Selecting the new node fires SelectionListener, which saves the previous entry and loads
		// this one.
		panel.connTree.setSelectionPath(new TreePath(new Object[] {
				((ConnectionsNode) treeModel.getRoot()), newNode }));
		// The form is disabled only when loadModel found no connections, so it is re-enabled on
		// the first addition.
		if (!panel.txtConnName.isEnabled()) {
			panel.txtConnName.setEnabled(true);
			panel.podUrl.setEnabled(true);
			panel.directConnectionOptionBtn.setEnabled(true);
			panel.ssoConnectionOptionBtn.setEnabled(true);

			panel.directConnectionOptionBtn.setSelected(false);
			panel.ssoConnectionOptionBtn.setSelected(false);
		}
		// Focusing the name field and selecting its text lets the user type straight over the
		// placeholder.
		panel.txtConnName.requestFocusInWindow();
		panel.txtConnName.selectAll();
	}

	/**
	 * Asks for confirmation, then removes the current connection from both the list and the tree.
	 */
	private void removeEntry() {
		if (currentEntry != null) {
			// Syncs first, so the alias used in the prompt and in the session lookup is the one
			// currently typed.
			syncCurrentEntry();
			int option = JOptionPane.showConfirmDialog(this,
					"Confirm connection delete:"
							+ currentEntry.getObject().getAlias(), "Confirm",
					JOptionPane.YES_NO_OPTION);
			if (option == 0) {
				Connection connection = currentEntry.getObject();
				SessionLoader sessionUtils = new SessionLoader();
				ArrayList<Session> connectSessions = sessionUtils
						.findSessionsByConnection(connection.getAlias());
				// Saved sessions are found by alias. Cancel aborts the whole removal, Yes queues
				// the sessions for deletion on the next successful save, and No leaves them in
				// place.
				if (connectSessions.size() > 0) {
					int selOption = JOptionPane.showConfirmDialog(this,
							"There exists saved sessions for connection: "
									+ connection.getAlias()
									+ ". Do you want to delete them as well?",
							"Warning", JOptionPane.YES_NO_CANCEL_OPTION,
							JOptionPane.WARNING_MESSAGE);
					if (selOption == JOptionPane.CANCEL_OPTION) {
						return;
					} else if (selOption == JOptionPane.YES_OPTION) {
						this.markedForDelete.addAll(connectSessions);
					}
				}
				connections.getConnection().remove(connection);

				ConnectionsNode root = (ConnectionsNode) treeModel.getRoot();
				int index = root.getIndex(currentEntry);
				root.remove(index);
				treeModel.nodesWereRemoved(root, new int[] { index },
						new Object[] { currentEntry });

				// After removal, the previous sibling is selected. If the first node was removed
				// and others remain, the node now at index 0 is selected. Removing index 2 selects
				// index 1, and removing index 0 of three selects the former index 1.
				if (index != 0) {
					panel.connTree.setSelectionPath(new TreePath(new Object[] {
							root, root.getChildAt(index - 1) }));
				} else if (connections.getConnection().size() > 0) {
					panel.connTree.setSelectionPath(new TreePath(new Object[] {
							root, root.getChildAt(index) }));
				} else {
					// With no connections left, the form is cleared and currentEntry is dropped,
					// so later syncs do nothing.
					currentEntry = null;

					panel.txtConnName.setText("");
					panel.podUrl.setText("");
					panel.directConnectionOptionBtn.setSelected(false);
					panel.ssoConnectionOptionBtn.setSelected(false);
					panel.txtConnName.setEnabled(false);
				}
			}
		}
	}

	/**
	 * Ignores a cleared selection (null path) and the root node, so only connection nodes swap the
	 * form.
	 */
	private class SelectionListener implements TreeSelectionListener {
		public void valueChanged(TreeSelectionEvent e) {
			TreePath path = e.getNewLeadSelectionPath();
			if (path != null) {
				Object node = path.getLastPathComponent();
				if ((node instanceof ConnectionNode)) {
					ConnectionNode entry = (ConnectionNode) node;
					syncCurrentEntry();
					setCurrentEntry(entry);
				}
			}
		}
	}

	private class SavedConnectionsModel extends DefaultTreeModel {
		public SavedConnectionsModel(ConnectionsNode root) {
			super(root);
		}
	}

	/**
	 * The string keys are the values of Action.SHORT_DESCRIPTION, SMALL_ICON and ACCELERATOR_KEY.
	 */
	private class RemoveConnectionAction extends AbstractAction {
		public RemoveConnectionAction() {
			super("Remove Connection");
			putValue("ShortDescription", "Remove Connection");
			putValue("SmallIcon", AppIcon.remove());
			putValue("AcceleratorKey", AcceleratorKeys.CTRL_R());
		}

		public void actionPerformed(ActionEvent e) {
			removeEntry();
		}
	}

	private class NewConnectionAction extends AbstractAction {
		public NewConnectionAction() {
			super("New Connection");
			putValue("ShortDescription", "New Connection");
			putValue("SmallIcon", AppIcon.newEntry());
			putValue("AcceleratorKey", AcceleratorKeys.CTRL_N());
		}

		public void actionPerformed(ActionEvent e) {
			newEntry();
		}
	}

	/**
	 * Security Server connections take a server URL, while Direct and SSO take a POD URL, so only
	 * the label changes here.
	 */
	private class ConnectionTypeBtnChangeListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			System.out.println(e.getSource());
			if (e.getSource() == panel.directConnectionOptionBtn) {
				panel.podUrlLabel.setText("POD URL");
			} else if (e.getSource() == panel.ssoConnectionOptionBtn) {
				panel.podUrlLabel.setText("POD URL");
			} else if (e.getSource() == panel.securedProxyConnectionOptionBtn) {
				panel.podUrlLabel.setText("Server URL");
			}
		}
	}
}
