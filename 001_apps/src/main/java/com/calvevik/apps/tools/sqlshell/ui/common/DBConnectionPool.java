package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.tools.localdb.LocalDBObjectManager;
import com.calvevik.apps.tools.scheduler.SchJobExecutor;
import com.calvevik.apps.tools.scheduler.SchJobManager;
import com.calvevik.apps.tools.service.BIPSession;
import com.calvevik.apps.tools.service.BISecurityException;
import com.calvevik.apps.tools.service.SecurityServiceHelper;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.settings.SessionLevel;
import com.calvevik.apps.tools.sqlshell.settings.Settings;
import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.autoexpand.AutoExpandProvider;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnection;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnectionDirect;
import com.calvevik.apps.tools.sqlshell.ui.connections.Connections;
import com.calvevik.apps.tools.sqlshell.ui.connections.ConnectionsHelper;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.NewConnectionDialog;
import com.calvevik.apps.tools.sqlshell.ui.regexsc.ShortcutsProvider;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.ScheduledJobs;
import com.calvevik.apps.tools.sqlshell.ui.scheduler.ScheduledJobsHelper;
import com.calvevik.apps.tools.sqlshell.ui.state.Session;
import com.calvevik.apps.tools.sqlshell.ui.state.SessionLoader;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AppIcon;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Root node of the connections tree and owner of the connection-related actions, menus and
 * toolbars; its children are exactly the entries of the connections list.
 */
public class DBConnectionPool implements IconicNode {

    /**
     * The order of this list is the order of the child nodes, so list indices are the indices
     * reported to the tree model.
     */
    private final ArrayList<DBConnection> connections = new ArrayList<>(); // List of Database Connections in Cloud Miner
    /**
     * Keyed by the upper-cased server host name, so lookups ignore letter case.
     */
    private final HashMap<String,BIConnection> schBiConnections = new HashMap<>();

    //Action Keys
    public static final String newConnectionAction = "New Connection ..."; // Action to add the new Database Connection
    public static final String removeAllConnectionsAction = "Remove All"; // Action to Remove All Connections
    public static final String disconnectAllConnectionsAction = "Disconnect All"; // Action to Disconnect All Connections
    public static final String connectAllConnectionsAction = "Connect All"; // Action to Connect All Connections
    public static final String connectionsAction = "Connections";
    public static final String databaseAction = "Database";
    
    private final ActionMap actionMap; // Map of Connection Pool Panel Actions
    private final ConnectionTreeModel treeModel; // Connection Pool Tree Model
    private final ConnectionTreeSelModel treeSelectionModel; // Connection Pool Tree Selection Model
    private final CloudMiner delver; // Cloud Miner Instance
    private final JMenu databaseMenu; // Database Menu
    
    protected JToolBar connectionsToolbar = null; // Connections Toolbar
    protected JToolBar databaseToolbar = null; // Database Toolbar
    protected JToolBar programToolbar = null; // Program Toolbar
    protected JToolBar searchToolbar = null; // Search Toolbar
    protected JToolBar editToolbar = null; // Edit Toolbar

    private NewConnectionDialog connectionDialog = null; // New Connection Dialog

    private AutoExpandProvider autoExpand;
    private ShortcutsProvider shortcuts;
    private Connections savedConnections;
    
    private ScheduledJobs scheduledJobs;
    private SchJobManager schJobManager;

    /**
     * CTOR
     * @param delver Cloud Miner Instance
     */
    public DBConnectionPool(CloudMiner delver) {
        // Initialize Fields
        this.delver = delver;

        // Initialize the Action Map
        actionMap = new ActionMap();
        actionMap.put(newConnectionAction, new NewConnectionAction()); // Global Action
        actionMap.put(disconnectAllConnectionsAction, new DisconnectAllConnectionsAction()); // Global Action
        actionMap.put(connectAllConnectionsAction, new ConnectAllConnectionsAction()); // Global Action
        actionMap.put(removeAllConnectionsAction, new DeleteAllConnectionsAction()); // Global Action
        actionMap.put(connectionsAction, new ConnectionsAction());
        actionMap.put(databaseAction, new DatabaseAction());
        // No connections exist yet, so the bulk actions start disabled; addDBConnection enables
        // them and removing the last connection disables them again.
        actionMap.get(disconnectAllConnectionsAction).setEnabled(false);
        actionMap.get(connectAllConnectionsAction).setEnabled(false);
        actionMap.get(removeAllConnectionsAction).setEnabled(false);

        // Initialize Tree Model
        treeModel = new ConnectionTreeModel(this);

        // Initialize Selection Model
        treeSelectionModel = new ConnectionTreeSelModel();

        // Initialize Database Menu
        this.databaseMenu = new JMenu(actionMap.get(databaseAction));

        // Database Menu stays disabled until a Connection is selected
        this.databaseMenu.setEnabled(false);
        
        //load all startups
        loadAllStartups();

        // Initialize the Connections Toolbar
        connectionsToolbar = new JToolBar("Connections");
        connectionsToolbar.setFloatable(false);
        connectionsToolbar.setBorderPainted(false);
        JButton newConnection = new JButton(actionMap.get(newConnectionAction));
        newConnection.setBorderPainted(false);
        // Clicking the button does not take keyboard focus from the component that had it.
        newConnection.setFocusable(false);
        // The action's name is cleared from the button so only its icon shows on the toolbar.
        newConnection.setText("");
        connectionsToolbar.add(newConnection);

        // Initialize Database Toolbar
        databaseToolbar = new JToolBar("Database");
        databaseToolbar.setFloatable(false);
        databaseToolbar.setBorderPainted(false);
        delver.getToolStrip().add(databaseToolbar);
        programToolbar = new JToolBar("Program");
        programToolbar.setFloatable(false);
        programToolbar.setBorderPainted(false);
        delver.getToolStrip().add(programToolbar);
        
        // Initialize Search Toolbar
        searchToolbar = new JToolBar("Search");
        searchToolbar.setFloatable(false);
        searchToolbar.setBorderPainted(false);
        delver.getToolStrip().add(searchToolbar);

        // Initialize Edit Toolbar
        editToolbar = new JToolBar("Edit");
        editToolbar.setFloatable(false);
        editToolbar.setBorderPainted(false);
        delver.getToolStrip().add(editToolbar);

        //prepare Search Toolbar
        delver.getEditProvider().prepareSearchToolbar(searchToolbar);

        //prepare Edit Toolbar
        delver.getEditProvider().prepareEditToolbar(editToolbar);

        //prepare Shortcuts Menu
        delver.getEditProvider().prepareShortcutsMenu(shortcuts);
       
    }
    
    /**
     * Runs in the constructor before prepareShortcutsMenu, which receives the shortcuts provider
     * created here; moving the call later would hand it null.
     */
    private void loadAllStartups(){
        
        this.autoExpand = new AutoExpandProvider();
        this.shortcuts = new ShortcutsProvider();
        this.savedConnections = ConnectionsHelper.loadConnections();
        UserSetting[] userSettings = FormatterSettingHelper.loadFormatterSettings();
        PLSQLFormat.getInstance().loadSettings(userSettings);
        this.scheduledJobs = ScheduledJobsHelper.loadScheduledJobs();
        this.schJobManager = new SchJobManager();
        // Runs the saved and submitted jobs in the background for the life of the program.
        Thread schJobExecutor = new Thread(new SchJobExecutor(this), "Scheduled Jobs");
        schJobExecutor.setDaemon(true);
        schJobExecutor.start();
    }
    /**
     * Getter for schJobManager
     * @return the schJobManager
     */
    public SchJobManager getSchJobManager() {
        return schJobManager;
    }
    
    /**
     * Adds a connection as the last child unless an equal one is already present, in which case
     * nothing changes. The tree model is told about index size - 1 after the add, and the new node
     * is then selected.
     */
    public void addDBConnection(DBConnection connection) {
        // If the Connection is not in the List of Connections, Then we Add the Database Connection
        if (!connections.contains(connection)) {
            // Add the Database Connection into the List of Connections
            connections.add(connection);

            // Local Connection Conditioning
            actionMap.get(disconnectAllConnectionsAction).setEnabled(true); // Disconnect All Connections Action
            actionMap.get(connectAllConnectionsAction).setEnabled(true); // Connect All Connections Action
            actionMap.get(removeAllConnectionsAction).setEnabled(true); // Delete All Connections Action

            // Notify Connection Tree Model of the Newly Inserted Node.
            treeModel.nodesWereInserted(this, new int[]{connections.size() - 1});

            // Automatically Select the Newly Added Database Connection Node
            treeSelectionModel.setSelectionPath(new TreePath(new Object[]{this, connection}));
        }
    }

    /**
     * Removes a connection if present; unknown connections are ignored. The index is read before
     * removal because the tree model must be told the position the node held. Selection then moves
     * to this pool node.
     */
    public void removeDBConnection(DBConnection connection) {
        // If the Connection is present, Erase the Connection
        if (connections.contains(connection)) {
            // Get the Location of the Connection
            int index = connections.indexOf(connection);

            // Remove the Connection from List of Connections
            connections.remove(connection);

            // Notify the Tree Model of the Removed Connection
            treeModel.nodesWereRemoved(this, new int[]{index}, new Object[]{connection});

            // When Connection is Removed, we select the Pool Node
            treeSelectionModel.setSelectionPath(new TreePath(new Object[]{this}));

            // If Connections are Empty, Then Disable Connection Actions
            if (connections.size() == 0) {
                actionMap.get(disconnectAllConnectionsAction).setEnabled(false); // Disconnect All Connections Action
                actionMap.get(connectAllConnectionsAction).setEnabled(false); // Connect All Connections Action
                actionMap.get(removeAllConnectionsAction).setEnabled(false); // Delete All Connections Action
            }
        }
    }
    
    /**
     * The host name from the connection's session must not be null. Both branches store the given
     * connection under the upper-cased host, so a later add for the same host in any letter case
     * replaces the earlier one.
     */
    public void addSchBIConnection(BIConnection biConnection) {
        if(schBiConnections.containsKey(biConnection.getBIPSession().getPodServerHostName().toUpperCase())) {
            //update the reference 
            schBiConnections.replace(biConnection.getBIPSession().getPodServerHostName().toUpperCase(), biConnection);
        } else {
            schBiConnections.put(biConnection.getBIPSession().getPodServerHostName().toUpperCase(), biConnection);
        }
    }
    
    /**
     * Returns null when no connection is stored for the host; the argument must not be null.
     */
    public BIConnection getSchBIConnection(String serverHostName) {
        if(schBiConnections.containsKey(serverHostName.toUpperCase())) {
            return schBiConnections.get(serverHostName.toUpperCase());
        } else {
            return null;
        }
    }

    /**
     * A null connection clears and hides the database toolbar and disables the database menu;
     * otherwise both are rebuilt from that connection.
     */
    public void updateDatabaseMenu(DBConnection connection) {
        // Clear the Database Menu and Database Toolbar
        databaseMenu.removeAll();

        // Database Toolbar Shall always be non-null
        if (databaseToolbar != null) {
            databaseToolbar.removeAll();
            if (connection != null) {
                connection.prepareToolBar(databaseToolbar);
                databaseToolbar.setVisible(true);
            } else {
                databaseToolbar.setVisible(false);
            }
        }
        // Repaints the tool strip because the toolbar's contents and visibility may have changed.
        delver.getToolStrip().repaint();

        // If Connection is Not Null, Populate the Menu
        if (connection != null) {
            connection.prepareMenu(databaseMenu);
            databaseMenu.setEnabled(true);
        } else {
            // When the Connection is null, then deactivate the menu.
            databaseMenu.setEnabled(false);
        }
    }

    // <editor-fold defaultstate="collapsed" desc="IconicNode Implementation">
    @Override
    public Icon getIcon() {
        return AppIcon.connectionPool();
    }

    @Override
    public String getLabel() {
        return "Connections";
    }

    @Override
    public String getToolTipText() {
        return null;
    }

    /**
     * Tree structure is changed only through addDBConnection and removeDBConnection, which also
     * notify the tree model, so the MutableTreeNode mutators do nothing.
     */
    @Override
    public void insert(MutableTreeNode child, int index) {
    }

    @Override
    public void remove(int index) {
    }

    @Override
    public void remove(MutableTreeNode node) {
    }

    @Override
    public void setUserObject(Object object) {
    }

    @Override
    public void removeFromParent() {
    }

    @Override
    public void setParent(MutableTreeNode newParent) {
    }

    @Override
    public TreeNode getChildAt(int childIndex) {
        return connections.get(childIndex);
    }

    @Override
    public int getChildCount() {
        return connections.size();
    }

    @Override
    public TreeNode getParent() {
        // This node is the tree root and has no parent.
        return null;
    }

    @Override
    public int getIndex(TreeNode node) {
        return connections.indexOf(node);
    }

    @Override
    public boolean getAllowsChildren() {
        return true;
    }

    @Override
    public boolean isLeaf() {
        // With no connections the pool shows as a leaf even though it allows children.
        if (connections.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Enumeration children() {
        // Reads the live list on each call, so connections added or removed while enumerating are
        // seen.
        return new Enumeration() {
            private int index = 0;

            @Override
            public boolean hasMoreElements() {
                return (index < connections.size()) ? true : false;
            }

            @Override
            public Object nextElement() {
                return connections.get(index++);

            }
        };
    }

    @Override
    public JPopupMenu getNodePopupMenu() {
        // A new menu is built on each call, but it shares the action objects, so enabled states
        // follow the action map.
        JPopupMenu menu = new JPopupMenu();
        menu.add(actionMap.get(newConnectionAction));
        menu.addSeparator();
        menu.add(actionMap.get(disconnectAllConnectionsAction));
        menu.add(actionMap.get(removeAllConnectionsAction));
        return menu;
    }

    public JMenu getMenu() {
        JMenu menu = new JMenu(actionMap.get(connectionsAction));
        menu.add(actionMap.get(newConnectionAction));
        menu.addSeparator();
        menu.add(actionMap.get(disconnectAllConnectionsAction));
        menu.add(actionMap.get(removeAllConnectionsAction));
        return menu;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Getters / Setters">
    public CloudMiner getDelver() {
        return delver;
    }

    public ActionMap getActionMap() {
        return actionMap;
    }

    public ConnectionTreeModel getTreeModel() {
        return treeModel;
    }

    public ConnectionTreeSelModel getTreeSelectionModel() {
        return treeSelectionModel;
    }

    public JMenu getDatabaseMenu() {
        return databaseMenu;
    }

    public void saveConnections() {
        ConnectionsHelper.saveConnections(savedConnections);
    }
    
    public AutoExpandProvider getAutoExpandProvider() {
        return autoExpand;
    }
    
    public ShortcutsProvider getShortcutsProvider() {
        return shortcuts;
    }
    
    public Connections getSavedConnections() {
        return savedConnections;
    }

    /**
     * Returns the live list; changing it directly skips the tree model notifications and the
     * enabling of actions.
     */
    public ArrayList<DBConnection> getConnections() {
        return this.connections;
    }
    
    public JToolBar getProgramToolbar() {
        return this.programToolbar;
    }

    public JToolBar getSearchToolbar() {
        return this.searchToolbar;
    }
    public JToolBar getEditToolbar() {
        return this.editToolbar;
    }
    
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="Action Classes">
    private class NewConnectionAction extends AbstractAction {

        public NewConnectionAction() {
            // Menu Description Settings for the Action
            putValue(Action.ACCELERATOR_KEY, AcceleratorKeys.CTRL_N());
            putValue(Action.MNEMONIC_KEY, KeyEvent.VK_N);

            putValue(Action.SHORT_DESCRIPTION, "New Connection");
            putValue(Action.LONG_DESCRIPTION, "Create a new connection");
            putValue(Action.NAME, newConnectionAction);

            putValue(Action.SMALL_ICON, AppIcon.newConnection());
        }

        public void actionPerformed(ActionEvent ae) {
            // Calling actionPerformed for new connection
            performAction(ae, null);
        }
       
        /**
         * handleReconnect reaches this overload by casting the action map entry, so the entry
         * under newConnectionAction must stay a NewConnectionAction.
         */
        public void actionPerformed(ActionEvent e, DBConnection dbConnection) {
            // Calling actionPerformed for reconnecting connection
            performAction(e, dbConnection);
        }
        
        /**
         * A null dbConnection means a new connection; a non-null one reuses the dialog for that
         * connection and the steps below are skipped.
         */
        private void performAction(ActionEvent ae, DBConnection dbConnection){
            connectionDialog = new NewConnectionDialog(delver, DBConnectionPool.this, dbConnection);
            connectionDialog.clearFields();
            connectionDialog.setVisible(true);
            // Only a successful new connection is added to the pool and gets a session or a
            // worksheet.
            if (connectionDialog.isSuccess() && dbConnection == null) {
                DBConnection connection = connectionDialog.getDBConnection();
                connectionDialog.disposeConnection();
                delver.setStatusMessage("Connected to " + connection.getServerHostName() + " as " + connection.getUserName());
                addDBConnection(connection);

                Settings settings = UserSettings.getInstance();
                SessionLevel level = settings.getSessionManagement().getSessionLevel();
                // A saved session is restored only when loading on startup is enabled and sessions
                // are kept per connection.
                boolean loadSession = settings.getSessionManagement().isLoadSessionOnStartup()
                    && level == SessionLevel.CONNECTION;
                boolean createNewWorksheet = !loadSession; //create if its not loading
                if (loadSession) {                     
                    SessionLoader utils = new SessionLoader();
                    Session selectedSession = utils.getSession(connection.getLabel());
                    createNewWorksheet = true;
                    if (selectedSession != null) {
                        StateUtils stateUtils = new StateUtils();
                        stateUtils.loadSession(getDelver(), connection, selectedSession);
                        //check if any windows are opened. If opened, no new worksheet is needed
                        if (selectedSession.getConnection().size() == 1) {
                            // Counts the frames the restored session reopens, e.g. 2 worksheets +
                            // 0 interpreters + 1 explain plan = 3, which is enough to skip the new
                            // worksheet.
                            int openedFrames = selectedSession.getConnection().get(0).getSqlWorksheet().size()
                                + selectedSession.getConnection().get(0).getSqlInterpreter().size()
                                + selectedSession.getConnection().get(0).getSqlExplainPlan().size();
                            
                            if (openedFrames > 0) {
                                createNewWorksheet = false;                             
                            }
                        }
                    }
                } 
                
                // Reached as true when no session is loaded, when none is found for the
                // connection's label, when the session holds other than exactly one connection, or
                // when that one connection reopens no frames.
                if (createNewWorksheet) {
                    Action newWorksheet = connection.getActionMap().get("New SQL Worksheet");
                    newWorksheet.actionPerformed(null);
                }
            }
        }
    }

    private class DisconnectAllConnectionsAction extends AbstractAction {

        public DisconnectAllConnectionsAction() {
            // Menu Description Settings for the Action
            putValue(Action.MNEMONIC_KEY, KeyEvent.VK_D);
            putValue(Action.SHORT_DESCRIPTION, "Disconnect All");
            putValue(Action.LONG_DESCRIPTION, "Disconnect All");

            putValue(Action.SMALL_ICON, AppIcon.redled());

            // Set the Name of this Action
            putValue(Action.NAME, disconnectAllConnectionsAction);
        }

        public void actionPerformed(ActionEvent e) {
            // Each connection's Connect action must not add or remove connections while this loop
            // runs, or the iteration fails.
            for (DBConnection connection : connections) {
                if (connection.isConnected()) {
                    // Run the Connect Action on each connected Database Connection
                    connection.getActionMap().get("Connect").actionPerformed(null);
                }
            }
        }
    }

    private class ConnectAllConnectionsAction extends AbstractAction {

        public ConnectAllConnectionsAction() {
            // Menu Description Settings for the Action
            putValue(Action.ACCELERATOR_KEY, AcceleratorKeys.ALT_A());
            putValue(Action.MNEMONIC_KEY, KeyEvent.VK_C);

            putValue(Action.SHORT_DESCRIPTION, "Connect All");
            putValue(Action.LONG_DESCRIPTION, "Connect All");

            putValue(Action.SMALL_ICON, AppIcon.greenled());

            // Set the Name of this Action
            putValue(Action.NAME, connectAllConnectionsAction);
        }

        public void actionPerformed(ActionEvent e) {
            // Only connections that are not connected yet are acted on, so connected ones are left
            // as they are.
            for (DBConnection connection : connections) {
                if (!connection.isConnected()) {
                    // Perform the Connect Action on each Database Connection
                    connection.getActionMap().get("Connect").actionPerformed(null);
                }
            }
        }
    }

    private class DeleteAllConnectionsAction extends AbstractAction {

        public DeleteAllConnectionsAction() {
            // Menu Description Settings for the Action
            putValue(Action.ACCELERATOR_KEY, AcceleratorKeys.ALT_R());
            putValue(Action.MNEMONIC_KEY, KeyEvent.VK_R);

            putValue(Action.SHORT_DESCRIPTION, "Close & Remove All");
            putValue(Action.LONG_DESCRIPTION, "Close & Remove All");

            putValue(Action.SMALL_ICON, AppIcon.deleteall());

            // Set the Name of this Action
            putValue(Action.NAME, removeAllConnectionsAction);
        }

        public void actionPerformed(ActionEvent e) {
            // Always takes the first entry because each Remove action shrinks the list; a
            // connection that stays (a frame vetoed its close) ends the loop.
            while (connections.size() > 0) {
                DBConnection first = connections.get(0);
                ActionMap map = first.getActionMap();
                Action action = map.get("Remove");
                if (action != null) {
                    action.actionPerformed(null);
                }
                if (connections.contains(first)) break;
            }
        }
    }
  
    // <editor-fold defaultstate="collapsed" desc="Private Classes">
    public static class ConnectionTreeModel extends DefaultTreeModel {

        /**
         * The pool passes itself as root, so tree paths start with the pool node.
         */
        public ConnectionTreeModel(TreeNode root) {
            super(root);
        }
    }

    public static class ConnectionTreeSelModel extends DefaultTreeSelectionModel {
    }
    // </editor-fold>
    
    // </editor-fold>
    
    //Scheduled Job Processing
    public ScheduledJobs getScheduledJobs() {
        return scheduledJobs;
    }

    /**
     * Save Scheduled Jobs
     */
    public void saveScheduledJobs() {
        ScheduledJobsHelper.saveScheduledJobs(scheduledJobs);
    }
    /**
     * Getter for LocalDBObjectManager class to Interact with Local Database
     * @return the LocalDBObjectManager
     */
    public LocalDBObjectManager getLocalDBObjectManager() {
        return LocalDBObjectManager.getInstance();
    }
    
    /**
     * Handle Re-connect
     * @param e
     * @param dbConnection 
     */
    public void handleReconnect(ActionEvent e, DBConnection dbConnection) {
        ((NewConnectionAction)this.getActionMap().get(DBConnectionPool.newConnectionAction)).actionPerformed(e,dbConnection);
    }
    
    
    /**
     * Returns true only when a new session was created and stored here. An already stored
     * connection for the host also yields false, as does a failed login.
     */
    public boolean initializeSchBIConnection(String serverHostName, String username, String password) {
        boolean initializationStatus = false;
        BIConnection schBiConnection = null;
        BIPSession session;
        try {
            schBiConnection = getSchBIConnection(serverHostName);
            if (schBiConnection == null) {
                //create connection and store
                session = SecurityServiceHelper.login(username, password, serverHostName);
                schBiConnection = new BIConnectionDirect(serverHostName, session);
                addSchBIConnection(schBiConnection);
                initializationStatus = true;
            }                           
        } catch (BISecurityException ex) {
            // Login failures are collected rather than thrown, and nothing is stored for the host.
            Application.collectException(ex);
        } 
        return initializationStatus;
    }
    
    //INTERNAL CLASSES
    
    private class ConnectionsAction extends AbstractAction {
        /**
         * Only gives the Connections menu its name and mnemonic; the menu opens its own items, so
         * the action itself does nothing.
         */
        public ConnectionsAction() {
            putValue(Action.MNEMONIC_KEY, KeyEvent.VK_C);
            putValue(Action.SHORT_DESCRIPTION, "Connections");
            putValue(Action.LONG_DESCRIPTION, "Connections");
            // Set the Name of this Action
            putValue(Action.NAME, connectionsAction);
        } 
        public void actionPerformed(ActionEvent ae) {
        }
    }
    
    /**
     * Only gives the Database menu its name and mnemonic, like ConnectionsAction.
     */
    private class DatabaseAction extends AbstractAction {
        public DatabaseAction() {
            putValue(Action.MNEMONIC_KEY, KeyEvent.VK_D);
            putValue(Action.SHORT_DESCRIPTION, "Database");
            putValue(Action.LONG_DESCRIPTION, "Database");
            // Set the Name of this Action
            putValue(Action.NAME, databaseAction);
        } 

        public void actionPerformed(ActionEvent ae) {
        }
    }
    
    
}
