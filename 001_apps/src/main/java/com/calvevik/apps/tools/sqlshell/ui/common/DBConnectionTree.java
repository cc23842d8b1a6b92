/*
 * Shows the connection pool as a scrollable tree and keeps the main window in step with what the
 * user picks in it. The JTree reads the pool's tree model and shares the pool's selection model,
 * so the pool's own setSelectionPath calls, made when a connection is added or removed, select
 * nodes here and reach the selection listener. Each selection change updates the status message,
 * restores and activates a picked frame node, and rebuilds the pool's Database menu and toolbar
 * through updateDatabaseMenu.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.ui.common.ViewTooltips;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class DBConnectionTree extends JScrollPane {

    private final JTree connectionsTree; // Database Connections Tree Panel
    private final transient DBConnectionPool connectionPool; // Connection Pool backing the Tree

    public DBConnectionTree(DBConnectionPool pool) {
        super();
        this.connectionPool = pool;
        connectionsTree = new JTree(connectionPool.getTreeModel()) {
            @Override
            public String getToolTipText(MouseEvent e) {
                // Tooltips come only from connection and frame nodes; any other node, such as the
                // pool root, gets null and shows no tooltip.
                TreePath path = getPathForLocation(e.getX(), e.getY());
                if (path != null) {
                    Object tip = path.getLastPathComponent();
                    if (tip instanceof DBConnection) {
                        DBConnection node = (DBConnection) tip;
                        return node.getLabel();
                    } else if (tip instanceof DBConnectionFrame.FrameNode) {
                        DBConnectionFrame.FrameNode node = (DBConnectionFrame.FrameNode) tip;
                        return node.getLabel();
                    }
                }
                return null;
            }

        };
        connectionsTree.setBorder(null);
        connectionsTree.getSelectionModel().setSelectionMode(0);
        connectionsTree.setSelectionModel(connectionPool.getTreeSelectionModel());
        DBConnectionTreeCellRenderer renderer = new DBConnectionTreeCellRenderer();
        connectionsTree.setCellRenderer(renderer);
        connectionsTree.addMouseListener(new PopupListener());
        connectionsTree.getSelectionModel().addTreeSelectionListener(new SelectionListener());
        connectionsTree.setEditable(true);
        connectionsTree.setCellEditor(new DBConnectionTreeCellEditor(connectionsTree, renderer));
        ViewTooltips.register(connectionsTree);
        setViewportView(connectionsTree);
        setBorder(null);
    }

    public void expandAll() {
        int rowcount = connectionsTree.getRowCount();
        // Rows are expanded from the top down and the row count is read on each pass, so rows
        // inserted below by expanding a row are visited and expanded too.
        for (int i = 0; i < connectionsTree.getRowCount(); i++) {
            connectionsTree.expandRow(i);
        }
    }

    /**
     * The array must be a full path from the root, for example {pool, connection}; a path that
     * does not start at the pool root will not match a row in the tree.
     */
    public void editPath(TreeNode[] path) {
        connectionsTree.startEditingAtPath(new TreePath(path));
    }
  
    // <editor-fold defaultstate="collapsed" desc="PopupMenu bits">
    private class PopupListener extends MouseAdapter {

        /**
         * The node under the cursor is selected before its menu is shown, so the menu's actions
         * work on that node; every node on the path is cast to IconicNode.
         */
        public void doPopup(MouseEvent e) {
            TreePath path = connectionsTree.getPathForLocation(e.getX(), e.getY());
            if (path != null) {
                connectionsTree.setSelectionPath(path);
                // Nodes may return no popup menu, so the menu is checked for null before showing it
                IconicNode node = (IconicNode) path.getLastPathComponent();
                JPopupMenu menu = node.getNodePopupMenu();
                if (menu != null) {
                    menu.show(connectionsTree, e.getX(), e.getY());
                }
            }
        }

        /**
         * The popup trigger is checked on both press and release because platforms differ on which
         * of the two mouse events reports it.
         */
        public void mousePressed(MouseEvent e) {
            if (e.isPopupTrigger()) {
                doPopup(e);
            }
        }

        public void mouseReleased(MouseEvent e) {
            if (e.isPopupTrigger()) {
                doPopup(e);
            }
        }
    }
    // </editor-fold>

    private class SelectionListener implements TreeSelectionListener {

        public void valueChanged(TreeSelectionEvent e) {
            TreePath path = e.getNewLeadSelectionPath();
            if (path != null) {
                // Reduces the selection to the lead path alone.
                connectionsTree.setSelectionPath(path);
                IconicNode node = (IconicNode) path.getLastPathComponent();
                connectionPool.getDelver().setStatusMessage(node.getLabel());
                if (node instanceof DBConnectionFrame.FrameNode) {
                    DBConnectionFrame frame = ((DBConnectionFrame.FrameNode) node).getFrame();
                    try {
                        // A minimized frame is restored before it is selected; if a listener
                        // vetoes either change, the exception is collected and the tree selection
                        // still stands.
                        if (frame.isIcon()) {
                            frame.setIcon(false);
                        }
                        frame.setSelected(true);
                    } catch (PropertyVetoException ex) {
                        Application.collectException(ex);
                    }
                }
            }

            // The tree is expected to sit inside the CloudMiner window, whose desktop pane holds
            // the frames.
            CloudMiner delver = ((CloudMiner) SwingUtilities.getWindowAncestor(connectionsTree));

            //update the Database Menu for the selected frame
            DBConnectionFrame frame = (DBConnectionFrame) delver.getDesktopPane().getSelectedFrame();
            // The frame that is active on the desktop takes priority over the tree node. For
            // example, with a worksheet of connection A active and the pool root clicked, the
            // Database menu still shows A. With no active frame and no selected path, the menu is
            // disabled.
            if (frame != null) {
                DBConnection connection = frame.getDbConnection();
                connectionPool.updateDatabaseMenu(connection);

            } else if (path != null) {
                // With no active frame, the clicked node decides the menu. A frame node uses its
                // frame's connection, a connection node uses itself, and the pool root clears the
                // menu.
                IconicNode node = (IconicNode) path.getLastPathComponent();
                if (node instanceof DBConnectionFrame.FrameNode) {
                    DBConnectionFrame selFrame = ((DBConnectionFrame.FrameNode) node).getFrame();
                    DBConnection connection = selFrame.getDbConnection();
                    connectionPool.updateDatabaseMenu(connection);
                } else if (node instanceof DBConnection) {
                    DBConnection connection = (DBConnection) node;
                    connectionPool.updateDatabaseMenu(connection);
                } else {
                    //Disconnect Database Menu
                    connectionPool.updateDatabaseMenu(null);
                }
            } else {
                //Disconnect Database Menu
                connectionPool.updateDatabaseMenu(null);

            }
        }
    }
}
