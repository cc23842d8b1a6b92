/*
 * Shows the saved database logins as a filterable list and hands the chosen one to the owning
 * NewConnectionDialog, which then connects. load builds the full list from the pool's saved
 * connections, most recently used first. list holds that full set and visibleList holds the subset
 * that passes the filter text, which ConnectionsModel reads live. Every change to visibleList must
 * therefore be followed by a matching interval event on listModel, as filterModel and
 * addConnection do. oldFilterValue remembers the last filter given to filterList, so keystrokes
 * that leave the text unchanged skip the rebuild.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.commands.internal.CmdConnect;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionPool;
import com.calvevik.apps.tools.sqlshell.ui.connections.Connection;
import com.calvevik.apps.tools.sqlshell.ui.connections.Connections;
import com.calvevik.apps.tools.sqlshell.ui.connections.ConnectionsHelper;
import com.calvevik.apps.tools.sqlshell.ui.connections.EncryptionFailedException;
import com.calvevik.apps.tools.sqlshell.ui.connections.User;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AppIcon;
import com.calvevik.apps.tools.ui.common.TextPopupProvider;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.AbstractListModel;
import javax.swing.Action;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SavedConnectionsDialog extends CommonDialog {

    private SavedConnectionsPanel savedConnectionsPanel;
    private ConnectionsModel listModel;
    private transient ArrayList<CmdConnect> list;
    private transient ArrayList<CmdConnect> visibleList;
    private transient DBConnectionPool pool;
    /**
     * Last filter text given to filterList. It is null after the constructor's first filtering and
     * is compared ignoring case in filterModel.
     */
    private String oldFilterValue = null;

    public SavedConnectionsDialog(JDialog owner, DBConnectionPool pool) {
        super(owner, "Saved Connections", true);
        listModel = new ConnectionsModel();
        this.pool = pool;
        savedConnectionsPanel = new SavedConnectionsPanel();
        setContentPane(savedConnectionsPanel);
        setSize(500, 400);
        setLocationRelativeTo(owner);
        // The full list must be loaded before filterList builds the visible subset, and a null
        // filter keeps every entry.
        list = load();
        visibleList = filterList(list, null);
        savedConnectionsPanel.filterConnections.setIcon(AppIcon.browse());
        savedConnectionsPanel.filterConnectionList.addKeyListener(new EditorKeyListener());
        savedConnectionsPanel.connectionList.setModel(listModel);
        savedConnectionsPanel.connectionList.addMouseListener(new SelectionListener());
        // Rows show the default toString text with the database icon, and the connection's HTML
        // label as tooltip.
        savedConnectionsPanel.connectionList.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                Component comp = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                setIcon(NewConnectionDialog.db);
                setToolTipText(((CmdConnect)value).getHTMLLabel());
                return comp;
            }
        });
        // Enter anywhere in the dialog loads the selected entry into the owner, hides this dialog
        // and only then connects, the same sequence as a double click in SelectionListener.
        getRootPane().registerKeyboardAction(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                NewConnectionDialog connectionDialog = (NewConnectionDialog)SavedConnectionsDialog.this.getOwner();
                CmdConnect cmdConnect = (CmdConnect) savedConnectionsPanel.connectionList.getSelectedValue();
                connectionDialog.loadConnection(cmdConnect);
                setVisible(false);
                connectionDialog.repaint();
                connectionDialog.connect();
            }
        }, AcceleratorKeys.ENTER(), JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Each insert or removal in the filter field re-filters with the field's full current
        // text. Attribute changes are ignored because they never alter the text.
        savedConnectionsPanel.filterConnectionList.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                filterModel(savedConnectionsPanel.filterConnectionList.getText());
            }

            public void removeUpdate(DocumentEvent e) {
                filterModel(savedConnectionsPanel.filterConnectionList.getText());
            }

            public void changedUpdate(DocumentEvent e) {
                // NO OP
            }
        });
        TextPopupProvider.installPopup(savedConnectionsPanel.filterConnectionList);
    }

    /**
     * Opening the dialog reloads the saved connections, so entries saved since it was last shown
     * appear. It then selects the top, most recent row and clears and focuses the filter field.
     */
    public void setVisible(boolean value) {
        if (value) {
            reload();
            if (listModel.getSize() > 0) {
                savedConnectionsPanel.connectionList.setSelectedIndex(0);
            }
            savedConnectionsPanel.filterConnectionList.setText("");
            savedConnectionsPanel.filterConnectionList.requestFocusInWindow();
        }
        super.setVisible(value);
    }

    /**
     * Rebuilds visibleList for the given text and reports it to the list as one removal of every
     * old row, then one addition of every new row, and finally selects the first row. It returns
     * early when the text equals the last filter ignoring case, so typing "prod" after "PROD" does
     * nothing. A null value after a non-null filter still rebuilds and shows everything.
     */
    private void filterModel(String value) {
        if (value == null && oldFilterValue == null) {
            return;
        }
        if (value != null) {
            if (value.equalsIgnoreCase(oldFilterValue)) {
                return;
            }
        }
        // filterList also stores value in oldFilterValue, which the checks above read on the next
        // call.
        ArrayList<CmdConnect> newList = filterList(list, value);
        // The size checks skip the events for an empty range, where the end index size - 1 would
        // be -1.
        if (visibleList.size() != 0) {
            listModel.fireIntervalRemoved(this, 0, visibleList.size() - 1);
        }
        visibleList.clear();
        visibleList.addAll(newList);
        if (visibleList.size() != 0) {
            listModel.fireIntervalAdded(this, 0, visibleList.size() - 1);
        }
        if (listModel.getSize() > 0) {
            savedConnectionsPanel.connectionList.setSelectedIndex(0);
        }
    }

    /**
     * Turns each user of each saved connection into one CmdConnect, decrypting the stored
     * password. A user whose password fails to decrypt is reported through
     * Application.collectException and left out, while the rest still load.
     */
    private ArrayList<CmdConnect> load() {
        Connections connections = pool.getSavedConnections();
        ArrayList<CmdConnect> conn = new ArrayList<CmdConnect>();
        for (Connection connection : connections.getConnection()) {
            for (User user : connection.getUser()) {
                try {
                    String password = ConnectionsHelper.decryptPassword(user.getPassword());
                    DBConnection.InternalLogon role = DBConnection.InternalLogon.NORMAL;
                    conn.add(new CmdConnect(user.getName(), password, connection.getAlias(), user.getPodCode(),
                            user.getLastConnected()));
                } catch (EncryptionFailedException e) {
                    Application.collectException(e);
                }
            }
        }
        // Sorts most recently used first by inverting the comparison. For example, if o1 was used
        // later, compare gives 1, which becomes -1, so o1 goes ahead. Any result other than -1, 0
        // or 1 is logged and treated as equal.
        Collections.sort(conn, new Comparator<CmdConnect>() {
            @Override
            public int compare(CmdConnect o1, CmdConnect o2) {
                int result;
                result = o1.getLastUsed().compare(o2.getLastUsed());
                if (result == -1) {
                    return 1;
                } else if (result == 0) {
                    return 0;
                } else if (result == 1) {
                    return -1;
                }
                if (Application.logger().isLoggingEnabled(6)) {
                    Application.logger().debug("Indeterminate");
                }
                return 0;
            }
        });
        return conn;
    }

    /**
     * Keeps the entries whose connect identifier contains filterValue, ignoring case, and keeps
     * all of them when the filter is null or empty. For example, "dev" matches "MYDEV01" because
     * both sides are upper-cased first. As a side effect it stores filterValue in oldFilterValue,
     * so every call, including the one in addConnection, changes what filterModel treats as the
     * current filter.
     */
    public ArrayList<CmdConnect> filterList(ArrayList<CmdConnect> list, String filterValue) {
        ArrayList<CmdConnect> filteredList = new ArrayList<>();
        for (CmdConnect cmd : list) {
            if (filterValue == null || "".equals(filterValue)) {
                filteredList.add(cmd);
            } else {
                if (cmd.getConnectIdentifier().toUpperCase().contains(filterValue.toUpperCase())) {
                    filteredList.add(cmd);
                }
            }
        }
        oldFilterValue = filterValue;
        return filteredList;
    }

    /**
     * Replaces the full list with a fresh load and shows all of it. It installs a new model
     * instead of firing events, which makes the list reread its size and rows. oldFilterValue is
     * left unchanged.
     */
    public void reload() {
        list = load();
        visibleList.clear();
        visibleList.addAll(list);
        listModel = new ConnectionsModel();
        savedConnectionsPanel.connectionList.setModel(listModel);
    }

    /**
     * Puts a connection at the top of the saved list. It first drops an existing entry with the
     * same user name, password and connect identifier, each compared ignoring case. The new entry
     * goes to the top of the visible rows only if it passes the current filter, which is tested by
     * running filterList on a one-element list with oldFilterValue.
     */
    public void addConnection(CmdConnect connection) {
        int index = 0;
        for (CmdConnect c : list) {
            if (c.getUserName().equalsIgnoreCase(connection.getUserName())) {
                if (c.getPassword().equalsIgnoreCase(connection.getPassword())) {
                    if (c.getConnectIdentifier().equalsIgnoreCase(connection.getConnectIdentifier())) {
                        // The break below is needed once an entry is removed, because advancing
                        // this for-each loop over the changed list could throw
                        // ConcurrentModificationException.
                        list.remove(c);
                        // While a filter is active, the visible position can differ from the
                        // position in list. The removal event therefore uses visibleList's own
                        // index and is skipped when the entry was filtered out.
                        int visibleIndex = visibleList.indexOf(c);
                        if (visibleIndex >= 0) {
                            visibleList.remove(visibleIndex);
                            listModel.fireIntervalRemoved(this, visibleIndex, visibleIndex);
                        }
                        break;
                    }
                }
            }
            index++;
        }
        list.add(0, connection);
        if (!filterList(new ArrayList<>(Collections.singletonList(connection)), oldFilterValue).isEmpty()) {
            visibleList.add(0, connection);
            listModel.fireIntervalAdded(this, 0, 0);
        }
    }

    /**
     * @return the list
     */
    public ArrayList<CmdConnect> getList() {
        // Returns the live list, so changes made through it bypass visibleList and the model
        // events.
        return list;
    }

    /**
     * Double-clicking a row loads it into the owning NewConnectionDialog and connects, in the same
     * order as the Enter binding.
     */
    private class SelectionListener extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
                NewConnectionDialog connectionDialog = (NewConnectionDialog)SavedConnectionsDialog.this.getOwner();
                CmdConnect cmdConnect = (CmdConnect)savedConnectionsPanel.connectionList.getSelectedValue();
                connectionDialog.loadConnection(cmdConnect);
                setVisible(false);
                connectionDialog.repaint();
                connectionDialog.connect();
            }
        }
    }

    /**
     * Reads visibleList directly on every call and keeps no rows of its own. The fire methods are
     * re-declared so the enclosing dialog can raise change events after editing visibleList.
     */
    private class ConnectionsModel extends AbstractListModel {

        @Override
        public int getSize() {
            return visibleList.size();
        }

        @Override
        public Object getElementAt(int index) {
            return visibleList.get(index);
        }

        @Override
        public void fireIntervalRemoved(Object source, int index0, int index1) {
            super.fireIntervalRemoved(source, index0, index1);
        }

        @Override
        protected void fireIntervalAdded(Object source, int index0, int index1) {
            super.fireIntervalAdded(source, index0, index1);
        }
    }

    /**
     * Lets the filter field drive the list. The clipboard and select-all shortcuts are checked
     * first so they act on the typed text. Any other keystroke bound in the list's input map, such
     * as the arrow keys, runs the list's own action, so the selection moves while focus stays in
     * the field.
     */
    private class EditorKeyListener extends KeyAdapter {
        @Override
        public void keyPressed(KeyEvent e) {
            KeyStroke keyStroke = KeyStroke.getKeyStrokeForEvent(e);
            Object actionKey = savedConnectionsPanel.connectionList.getInputMap().get(keyStroke);
            if (e.getKeyCode() == KeyEvent.VK_V && e.isControlDown()) {
                savedConnectionsPanel.filterConnectionList.paste();
                e.consume();
            } else if (e.getKeyCode() == KeyEvent.VK_C && e.isControlDown()) {
                savedConnectionsPanel.filterConnectionList.copy();
                e.consume();
            } else if (e.getKeyCode() == KeyEvent.VK_X && e.isControlDown()) {
                savedConnectionsPanel.filterConnectionList.cut();
                e.consume();
            } else if (e.getKeyCode() == KeyEvent.VK_A && e.isControlDown()) {
                savedConnectionsPanel.filterConnectionList.selectAll();
                e.consume();
            } else if (actionKey != null) {
                // The action gets the list as its source and the binding key as its command, as if
                // the key had been pressed in the list itself.
                Action action = savedConnectionsPanel.connectionList.getActionMap().get(actionKey);
                action.actionPerformed(new ActionEvent(savedConnectionsPanel.connectionList, ActionEvent.ACTION_FIRST,
                        actionKey.toString()));
                e.consume();
            }
        }
    }
}
