/*
 * An MDI internal frame base bound to one database connection and mirrored as a leaf node in the
 * connection tree. The constructor builds an action map (close, rename, copy path), installs a
 * frame listener and binds Ctrl+Tab to a preview dialog. On open the frame registers with its
 * connection. On activation it selects its tree path and rebuilds the shared program menu and
 * toolbar from prepareProgramMenu; on deactivation it empties them. On close it calls close(),
 * unregisters, and drops its node and connection references. Renaming goes through the tree editor
 * into FrameNode.setUserObject, which checks uniqueness before retitling.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.cnv.common.ui.mdi.MDIInternalFrame;
import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.PreviewDialog;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AppIcon;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

@SuppressWarnings({"serial", "MagicConstant"})
public abstract class DBConnectionFrame extends MDIInternalFrame {

	// Keys into frameActionMap; getNodePopupMenu and outside callers look up the frame's actions
	// by these strings.
	public static final String closeAction = "Close";
	public static final String renameAction = "Rename";
	public static final String copyFilePathToClipboardAction = "CopyFilePathToClipboard";

	private String name;
	protected final ActionMap frameActionMap;

	// Null when the frame has no backing file; the copy-path popup item appears only when this is
	// set, and FrameNode shows it as its tooltip.
	protected String fullFilePath = null;
	protected DBConnection dbConnection;
	// Created with the frame and set to null once the frame is closed, so getTreeNode returns null
	// from then on.
	private TreeNode treeNode = new FrameNode();

	public DBConnectionFrame(String name, DBConnection connection) {
		// The title joins frame name and connection label, e.g. name "Query1" and label "prod"
		// give "Query1 - prod"; reloadName rebuilds it the same way.
		super(name+" - "+connection.getLabel());
		this.name = name;
		dbConnection = connection;

		frameActionMap = new ActionMap();
		frameActionMap.put(closeAction, new CloseAction());
		frameActionMap.put(renameAction, new RenameAction());
		frameActionMap.put(copyFilePathToClipboardAction, new CopyFilePathToClipboardAction());

		addInternalFrameListener(new InternalListener());
		setFrameIcon(getIcon());

		// One action instance is registered under three focus conditions so Ctrl+Tab reaches it
		// whether the root pane, a descendant, or any component in the window has focus.
		SwitchFrameAction switchAction = new SwitchFrameAction();
		getRootPane().registerKeyboardAction(switchAction, AcceleratorKeys.CTRL_TAB(), WHEN_FOCUSED);
		getRootPane().registerKeyboardAction(switchAction, AcceleratorKeys.CTRL_TAB(), WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		getRootPane().registerKeyboardAction(switchAction, AcceleratorKeys.CTRL_TAB(), WHEN_IN_FOCUSED_WINDOW);
	}

	public abstract Icon getIcon();
	public abstract void prepareProgramMenu(JMenu programMenu);

	public abstract void close();
	public abstract void connectionChanged();

	public abstract boolean canRename();

	public String getFrameName() {
		return name;
	}

	protected void setFrameName(String name) {
		reloadName(name);
	}

	// Returns early when the name is unchanged, skipping the retitle and the tree refresh.
	// Otherwise it retitles and tells the pool's tree model that the node changed so the tree
	// redraws its label; the connection's parent must be a DBConnectionPool for the cast to
	// succeed.
	protected void reloadName(String name) {
		if(this.name.equals(name)) return;

		this.name = name;

		setTitle(this.name+" - "+dbConnection.getLabel());
		DBConnectionPool pool = (DBConnectionPool) dbConnection.getParent();
		pool.getTreeModel().nodeChanged(getTreeNode());
	}

	// Built fresh on each call in a fixed order: Rename if canRename, Copy Path if a file path is
	// set, then Close, with a separator after each optional item. For example, a renameable frame
	// without a file gives Rename, separator, Close.
	public JPopupMenu getNodePopupMenu() {
		JPopupMenu menu = new JPopupMenu();

		if(canRename()) {
			menu.add(frameActionMap.get(renameAction));
			menu.addSeparator();
		}

		if(fullFilePath != null) {
			menu.add(frameActionMap.get(copyFilePathToClipboardAction));
			menu.addSeparator();
		}

		menu.add(frameActionMap.get(closeAction));
		
		return menu;
	}

	public ActionMap getFrameActionMap() {
		return frameActionMap;
	}

	public DBConnection getDbConnection() {
		return dbConnection;
	}

	public TreeNode getTreeNode() {
		return treeNode;
	}

	protected class CloseAction extends AbstractAction {
		public CloseAction() {
			putValue(MNEMONIC_KEY, KeyEvent.VK_C);
			putValue(SHORT_DESCRIPTION, "Close");
			putValue(LONG_DESCRIPTION, "Close");
			putValue(NAME, "Close");
			putValue(SMALL_ICON, AppIcon.close());
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			// A listener may veto the close; the veto is handed to Application.collectException
			// and the frame stays open.
			try {
				setClosed(true);
			} catch (PropertyVetoException f) { Application.collectException(f); }
		}
	}

	protected class RenameAction extends AbstractAction {
		public RenameAction() {
			putValue(MNEMONIC_KEY, KeyEvent.VK_R);
			putValue(SHORT_DESCRIPTION, "Rename");
			putValue(LONG_DESCRIPTION, "Rename");
			putValue(NAME, "Rename");
			putValue(SMALL_ICON, AppIcon.rename());
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			DBConnectionPool pool = (DBConnectionPool) dbConnection.getParent();
			CloudMiner delver = pool.getDelver();
			// Starts in-place editing of this frame's node; the edited value comes back through
			// FrameNode.setUserObject.
			delver.editNode(getTreeNode());
		}
	}

	private class InternalListener extends InternalFrameAdapter {
		public void internalFrameOpened(InternalFrameEvent e) {
			// The frame joins the connection's frame list only when it opens, not at construction.
			dbConnection.addFrame(DBConnectionFrame.this);
		}
		public void internalFrameClosed(InternalFrameEvent e) {
			// close() runs before the fields are cleared, so subclass cleanup can still reach
			// dbConnection and the tree node.
			DBConnectionFrame.this.close();
			dbConnection.removeFrame(DBConnectionFrame.this);
			treeNode = null;
			dbConnection = null;
		}
		public void internalFrameActivated(InternalFrameEvent e) {
			DBConnectionPool pool = (DBConnectionPool) dbConnection.getParent();
			// The path runs pool, connection, frame node; the selection is set only when it
			// differs, so an already selected node is not reset.
			TreePath path = new TreePath(new Object[] { pool, dbConnection, getTreeNode() });
			if(!path.equals(pool.getTreeSelectionModel().getSelectionPath())) {
				pool.getTreeSelectionModel().setSelectionPath(path);
			}
			CloudMiner delver= pool.getDelver();
			JMenu menu = delver.getProgramMenu();
			// The program menu is shared with the CloudMiner window and refilled by the active
			// frame's prepareProgramMenu; it is enabled only when that adds at least one
			// component.
			menu.removeAll();
			prepareProgramMenu(menu);
			if(menu.getMenuComponentCount() > 0) {
				menu.setEnabled(true);
			} else {
				menu.setEnabled(false);
			}
			// The toolbar mirrors the menu: each JMenuItem becomes a text-less, non-focusable,
			// borderless button sharing the item's Action, so both share enabled state and
			// handler. Separators and other non-item components are skipped. A null toolbar means
			// the pool has none, and the toolbar step is skipped.
			JToolBar toolbar = pool.getProgramToolbar();
			if(toolbar != null) {
				toolbar.removeAll();
				for (int i=0; i<menu.getMenuComponentCount(); i++) {
					Component c = menu.getMenuComponent(i);
					if(c instanceof JMenuItem) {
						JMenuItem item = (JMenuItem) c;
						JButton btn = new JButton(item.getAction());
						btn.setText("");
						btn.setFocusable(false);
						btn.setBorderPainted(false);
						toolbar.add(btn);
					}
				}
				toolbar.setVisible(true);
				delver.getToolStrip().repaint();
			}
			delver.getEditProvider().prepareForShow();

			pool.updateDatabaseMenu(dbConnection);
		}
		/**
		 * Reverses activation by emptying and hiding the toolbar, clearing and disabling the menu,
		 * and disabling the edit provider; the tree selection is left as it is.
		 */
		public void internalFrameDeactivated(InternalFrameEvent e) {
			DBConnectionPool pool = (DBConnectionPool) dbConnection.getParent();
			CloudMiner delver = pool.getDelver();
			JMenu menu = delver.getProgramMenu();
			menu.removeAll();
			JToolBar toolbar = pool.getProgramToolbar();
			if(toolbar != null) {
				toolbar.removeAll();
				toolbar.setVisible(false);
			}
			delver.getToolStrip().repaint();
			menu.setEnabled(false);
			delver.getEditProvider().disable();
		}
	}

	private class SwitchFrameAction extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent e) {
			DBConnectionPool pool = (DBConnectionPool) dbConnection.getParent();
			CloudMiner delver = pool.getDelver();
			// Each Ctrl+Tab press opens a new PreviewDialog for the CloudMiner window.
			PreviewDialog dialog = new PreviewDialog(delver);
			dialog.setVisible(true);
		}
	}

	protected class CopyFilePathToClipboardAction extends AbstractAction {
		public CopyFilePathToClipboardAction() {
			putValue(SHORT_DESCRIPTION, "Copy Path");
			putValue(LONG_DESCRIPTION, "Copy Path");
			putValue(NAME, "Copy Path");
			putValue(SMALL_ICON, AppIcon.copy());
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			Clipboard clip = Toolkit.getDefaultToolkit().getSystemClipboard();
			// Offers only the string flavor. getTransferData reads fullFilePath each time the
			// clipboard asks, whatever flavor is requested.
			Transferable data = new java.awt.datatransfer.Transferable() {
				public DataFlavor[] getTransferDataFlavors() {
					return new DataFlavor[] { DataFlavor.stringFlavor };
				}

				public boolean isDataFlavorSupported(DataFlavor flavor) {
					if(flavor.equals(DataFlavor.stringFlavor)) return true;
					return false;
				}

				public Object getTransferData(DataFlavor flavor) {
					return fullFilePath;
				}
			};
			// With a null owner, nothing is notified when the clipboard contents are later
			// replaced.
			clip.setContents(data, null);
		}
	}

	// A leaf with no children whose parent is the frame's connection. The structural mutators do
	// nothing; setUserObject is the one that acts, turning tree edits into renames.
	public class FrameNode implements IconicNode {
		public Icon getIcon() {
			return DBConnectionFrame.this.getIcon();
		}
		public String getLabel() {
			return getFrameName();
		}
		public TreeNode getChildAt(int childIndex) {
			return null;
		}
		public int getChildCount() {
			return 0;
		}
		public TreeNode getParent() {
			return dbConnection;
		}
		public int getIndex(TreeNode node) {
			return 0;
		}
		public boolean getAllowsChildren() {
			return false;
		}
		public boolean isLeaf() {
			return true;
		}
		public Enumeration children() {
			return null;
		}
		public JPopupMenu getNodePopupMenu() {
			return DBConnectionFrame.this.getNodePopupMenu();
	    }
	    public DBConnectionFrame getFrame() { return DBConnectionFrame.this; }

		public void insert(MutableTreeNode child, int index) {}
		public void remove(int index) {}
		public void remove(MutableTreeNode node) {}
		/**
		 * The editor value is cast to String. Null, or blank after trimming, is ignored, and "
		 * Report  " becomes "Report". If dbConnection.isUniqueName rejects the name, an error
		 * dialog is shown and the name stays unchanged.
		 */
		public void setUserObject(Object object) {
			String newName = (String) object;
			if(newName == null) return;
			newName = newName.trim();
			if(newName.length() == 0) return;
			if(dbConnection.isUniqueName(newName, DBConnectionFrame.this)) {
				setFrameName(newName);
			} else {
				JOptionPane.showMessageDialog(DBConnectionFrame.this, "Name already in use.", "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
		public void removeFromParent() {}
		public void setParent(MutableTreeNode newParent) {}
		public String toString() {
			return getFrameName();
		}
		/**
		 * Shows the backing file path as the tooltip, or null when the frame has no file.
		 */
		public String getToolTipText() {
			return fullFilePath;
		}
	}

}
