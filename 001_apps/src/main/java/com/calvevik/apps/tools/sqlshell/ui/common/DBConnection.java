/*
 * Represents one saved connection both as a node in the connection tree and as the owner of the
 * Swing actions that work on it. The constructor fills one action map, and the popup menu, the
 * menu bar and the toolbar all take their entries from it, so when setConnected enables, disables
 * or renames an action, every place that shows it follows. connect opens a BIConnection through
 * BIConnectionFactory, marks the node connected, tells each attached frame, and starts a
 * background job that fills the local object catalog; stop and disconnectInternal undo the
 * session. The frames list is both this node's tree children and the set of windows whose names
 * getUniqueName keeps distinct, and addFrame and removeFrame keep the pool's tree model and
 * selection in step with it.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import com.opencsv.CSVWriter;
import com.calvevik.apps.cnv.common.ui.mdi.MDIDesktopPane;
import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.db.ConnectionManager;
import com.calvevik.apps.tools.localdb.LocalDBObjectManager;
import com.calvevik.apps.tools.service.BICatalogException;
import com.calvevik.apps.tools.service.BIPSession;
import com.calvevik.apps.tools.service.BISecurityException;
import com.calvevik.apps.tools.service.SecurityServiceHelper;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.shell.CommandContext;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.commands.SQLBindParameter;
import com.calvevik.apps.tools.sqlshell.commands.SQLSessionConstants;
import com.calvevik.apps.tools.sqlshell.settings.SessionLevel;
import com.calvevik.apps.tools.sqlshell.settings.Settings;
import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.codebrowser.BrowseObjectsDialog;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnection;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnectionFactory;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportEntityTypes;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameter;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameterNames;
import com.calvevik.apps.tools.sqlshell.ui.connections.BaseBIPreparedStatement;
import com.calvevik.apps.tools.sqlshell.ui.connections.ConnectionType;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.ConnectionDetailsDialog;
import com.calvevik.apps.tools.sqlshell.ui.state.SessionLoader;
import com.calvevik.apps.tools.sqlshell.ui.worksheet.SQLWorkSheet;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AppIcon;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Extends ConnectionManager, which gets the host and credential properties, and implements
 * IconicNode so the pool's tree can show it; the mutator overrides at the end are empty, so in
 * this class the node's children change only through addFrame and removeFrame.
 */
public class DBConnection extends ConnectionManager implements IconicNode{
	
	public static final String CONNECTION_TYPE = "oracle";
	
	/**
	 * The action constants are keys into actionMap; the action stored under this key renames
	 * itself between Connect and Disconnect in setConnected.
	 */
	public static final String connectDisconnectAction = "Connect";
	
	public static final String connectionDetailsAction = "Database Connection Information ...";
	
	public static final String newWorkSheetAction = "New SQL Worksheet";
	
	public static final String browseObjectAction = "Find Database Objects ...";
	
	public static final String openSQLFileAction = "Open File ...";
	
	public static final String removeConnectionAction = "Remove";
	
	public static final String reconnectAction = "Reconnect";
	
	/**
	 * Property name fired by the connect/disconnect action when the state flips, with the old and
	 * new boolean values.
	 */
	public static final String CONNECTION_STATE = "connected"; 
	
	/**
	 * Frames opened on this connection, in tree order: element i is child i of this node.
	 */
	private final ArrayList<DBConnectionFrame> frames = new ArrayList<DBConnectionFrame>();
	
	/**
	 * The pool node holding this connection; getParent returns it, and the actions cast it back to
	 * DBConnectionPool to reach the main window, the tree model and the selection model.
	 */
	private final DBConnectionPool parent;
	
	/**
	 * Last message from a failed security or catalog call in connect or stop; a later success does
	 * not clear it.
	 */
	private String errorMessage;
	
	/**
	 * Changed only through setConnected, so the action states stay in line with it.
	 */
	private boolean connected;
	
	private final ActionMap actionMap;
	
	/**
	 * Created on first use by BrowseObjectsAction and shown again on later uses.
	 */
	private BrowseObjectsDialog objectBrowser;
	
	/**
	 * Name chosen for the connection, shown lower-cased in getLabel.
	 */
	private String userConnectIdentifier;
	
	private String serverHostName;
	
	/**
	 * Busy flag: acquireLock claims it without waiting, and while it is held the
	 * connect/disconnect and reconnect actions refuse to act.
	 */
	private ReentrantLock lock = new ReentrantLock();
	
	/**
	 * Next suffix that getUniqueName tries; it only grows, so a number is not handed out again
	 * after its frame closes.
	 */
	private int nameCounter = 1;
	
	/**
	 * Live service session; null before the first connect and after a stop whose close reported
	 * success.
	 */
	private BIConnection biConnection;
	
	private ConnectionType connectionType;
	
	/**
	 * Stored and returned for callers; nothing else in this class reads it.
	 */
	private String jwtToken;
	
	/**
	 * Optional code that getLabel adds in parentheses when set.
	 */
	private String podCode;
	
	/**
	 * Direct connection with no token.
	 */
	public DBConnection(String userName, String password, String serverHostName, String connectionName, DBConnectionPool parent){
		this(userName, password, serverHostName, connectionName, parent, null, ConnectionType.DIRECT);
	}
	
	/**
	 * The credentials only go into the properties handed to ConnectionManager. The action map must
	 * be filled before setConnected(false), because that call looks entries up by key and would
	 * get null for any action not yet added.
	 */
	public DBConnection(String userName, String password, String serverHostName, String connectionName, DBConnectionPool parent, String jwtToken, ConnectionType connectionType){
		super(CONNECTION_TYPE, serverHostName, SQLDBHelper.prepareConnectionProperties(userName, password));
		this.serverHostName = serverHostName;
		this.userConnectIdentifier = connectionName;
		this.connectionType = connectionType;
		this.jwtToken = jwtToken;
		this.parent = parent;
		actionMap = new ActionMap();
		actionMap.put(connectDisconnectAction, new ConnectDisconnectAction());
		actionMap.put(reconnectAction, new ReconnectAction());
		actionMap.put(openSQLFileAction, new OpenSQLFileAction());
		actionMap.put(newWorkSheetAction, new NewWorksheetAction());
		actionMap.put(browseObjectAction, new BrowseObjectsAction());
		actionMap.put(removeConnectionAction, new RemoveConnectionAction());
		
		setConnected(false);
	}
	
	/**
	 * Returns false at once if another thread holds the lock; because ReentrantLock is reentrant,
	 * a thread that already holds it gets true again and raises its hold count.
	 */
	public boolean acquireLock(){
		if (lock.tryLock()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Must be called by the thread that acquired the lock; ReentrantLock.unlock throws
	 * IllegalMonitorStateException otherwise.
	 */
	public void releaseLock(){
		lock.unlock();
	}
	
	public boolean isLocked(){
		return lock.isLocked();
	}
	
	/**
	 * Releases one hold if the lock is held; with a hold count above one, the lock is still held
	 * after this call.
	 */
	public void resetLock(){
		if (lock.isLocked()) {
			lock.unlock();
		}
	}
	
	protected Connection createConnection() throws SQLException {
		return super.createConnection();
	}
	
	/**
	 * Calls createConnection on each call, so ConnectionManager decides what the caller gets.
	 */
	public Connection cloneConnection() throws SQLException {
		return createConnection();
	}
	
	/**
	 * Returns true and does nothing when already connected. Otherwise it calls stop to close any
	 * leftover BIConnection, checks the host for the direct and SSO types, and creates and
	 * configures the new BIConnection. Only then does it mark the node connected, release the busy
	 * lock and notify the frames, so they see a configured connection. Every failure comes out as
	 * a RuntimeException carrying only the message, and security and catalog failures are also
	 * recorded in errorMessage.
	 */
	public boolean connect(BIPSession bipSession){
		
		try {
			if(!connected){
				//Reset biConnection
				this.stop();
				
				if (Application.logger().isLoggingEnabled(6)) {
					Application.logger().debug("Connecting as " + this.getUserName() + " to " + this.serverHostName );
				}
				
				// Other connection types skip the host check; only an exception thrown by the
				// check stops the connect, since no return value is used.
				if (connectionType == ConnectionType.DIRECT || connectionType == ConnectionType.SSO ) {
					SecurityServiceHelper.isValidPodURL(serverHostName);
				}
				
				biConnection = BIConnectionFactory.createConnection(connectionType, bipSession);
				biConnection.configure();
				
				
				setConnected(true);
				
				
				if (Application.logger().isLoggingEnabled(6)) {
					Application.logger().debug("Connected Successfully");
				}
				// Releases a busy lock left from earlier use, so the new session starts unlocked.
				resetLock();
				notifyFrames();
				
				// The local catalog load runs on a SwingWorker thread, so connect returns without
				// waiting for it.
				AsyncLocalDBInitialization asyncLocalDb = new AsyncLocalDBInitialization(this);
				asyncLocalDb.execute();
				
				
			}
			return true;
		} catch (BISecurityException bisex) {
			Application.collectException(bisex);
			errorMessage = bisex.getMessage();
			throw new RuntimeException(bisex.getMessage());
		}  catch (BICatalogException bicx) {
			Application.collectException(bicx);
			errorMessage = bicx.getMessage();
			throw new RuntimeException(bicx.getMessage());
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage());
		} 
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	/**
	 * If close reports false, the field keeps the old BIConnection, so a later stop or connect
	 * tries to close it again; a BISecurityException is recorded and swallowed.
	 */
	public void stop() {
		if(biConnection == null) {
			return;
		}
		
		try {
			boolean logoutResponse = biConnection.close();
			if (logoutResponse) {
				biConnection = null;
			}
		} catch (BISecurityException e) {
			Application.collectException(e);
			errorMessage = e.getMessage();
		}
	}
	
	/**
	 * Always returns true, whether or not anything was done. With async set, the work runs on a
	 * SwingWorker thread and this returns before the state changes, so a caller that reads
	 * isConnected right afterwards has to pass false.
	 */
	public boolean disconnect(boolean async){
		if(connected){
			if (async) {
				AsyncDisconnect a = new AsyncDisconnect(this);
				a.execute();
			} else {
				disconnectInternal();
			}
		}
		return true;
	}
	
	/**
	 * Closes the session and clears the flag only when connected, but releases the busy lock in
	 * every case.
	 */
	void disconnectInternal() {
		if (Application.logger().isLoggingEnabled(6)) {
			Application.logger().debug("Disconnecting from " + this.getTns());
		}
		if(connected) {
			this.stop();
			setConnected(false);
		}
		resetLock();
	}
	
	public boolean isConnected() {
		return connected;
	}

	/**
	 * The same map object is put into every command context, so values bound by one command are
	 * seen by later commands on this connection.
	 */
	private Map<String, SQLBindParameter> bindVariables = new HashMap<String, SQLBindParameter>();

	/**
	 * Puts the host, the shared bind map and the current BIConnection into the context's session;
	 * clearCommandContext removes the same three keys. The connection is read at call time, so the
	 * value may be null when the node is not connected.
	 */
	public void prepareCommandContext(CommandContext context) {
		context.putSessionValue(SQLSessionConstants.CONST_CONNECTION_HOSTNAME, this.serverHostName);
		context.putSessionValue(SQLSessionConstants.CONST_BIND_MAP, this.bindVariables);
		context.putSessionValue(SQLSessionConstants.CONST_CONNECTION, this.getBIConnection());
	}

	public void clearCommandContext(CommandContext context) {
		context.removeSessionValue(SQLSessionConstants.CONST_CONNECTION_HOSTNAME);
		context.removeSessionValue(SQLSessionConstants.CONST_BIND_MAP);
		context.removeSessionValue(SQLSessionConstants.CONST_CONNECTION);
	}
	
	public Icon getIcon() {
		return AppIcon.connectionInUse();
	}

	/**
	 * Example: identifier "Prod", pod code "p1", user "SCOTT" gives "prod (p1) (scott)"; without a
	 * pod code the label is "prod (scott)".
	 */
	public String getLabel() {
		if (podCode != null) {
			return this.getUserConnectIdentifier().toLowerCase() + " (" + podCode + ") (" + this.getUserName().toLowerCase() + ")";
		}else {
			return this.getUserConnectIdentifier().toLowerCase() + " (" + this.getUserName().toLowerCase() + ")";
		}
	}
	
	/**
	 * Returns the tree node of the frame at that index; an index out of range throws from
	 * ArrayList.get.
	 */
	public TreeNode getChildAt(int childIndex) {
		return frames.get(childIndex).getTreeNode();
	}

	public int getChildCount() {
		return frames.size(); 
	}

	public TreeNode getParent() {
		return parent;
	}

	/**
	 * Compares each frame's tree node using equals and returns that frame's position, or -1 if
	 * none matches.
	 */
	public int getIndex(TreeNode node) {
		for (DBConnectionFrame frame : frames) {
			if(frame.getTreeNode().equals(node)) return frames.indexOf(frame);
		}
		return -1;
	}

	public boolean getAllowsChildren() {
		return true;
	}

	/**
	 * A connection with no open frames shows as a leaf even though getAllowsChildren is true.
	 */
	public boolean isLeaf() {
		if(frames.size() == 0) return true;
		else return false;
	}

	/**
	 * Reads frames live rather than a copy, so adding or removing a frame while enumerating shifts
	 * what nextElement returns.
	 */
	public Enumeration children() {
		return new Enumeration() {
			private int index = 0;
			public boolean hasMoreElements() {
				return index < frames.size();
			}

			public Object nextElement() {
				return frames.get(index++).getTreeNode();
			}
			
		};
	}

	/**
	 * Builds a new popup on each call from the same shared actions as prepareMenu, so state
	 * changes reach both.
	 */
	public JPopupMenu getNodePopupMenu() {
		JPopupMenu menu = new JPopupMenu();
		
		menu.add(actionMap.get(connectDisconnectAction));
		
		menu.add(actionMap.get(reconnectAction));
		menu.addSeparator();
		
		menu.add(actionMap.get(openSQLFileAction));
		menu.add(actionMap.get(newWorkSheetAction));
		menu.addSeparator();
		
		menu.add(actionMap.get(browseObjectAction));
		menu.addSeparator();
		
		menu.add(actionMap.get(removeConnectionAction));
		
		return menu;
	}

	public void prepareMenu(JMenu menu) {
		menu.add(actionMap.get(connectDisconnectAction));
		menu.add(actionMap.get(reconnectAction));
		menu.addSeparator();
		
		menu.add(actionMap.get(openSQLFileAction));
		menu.add(actionMap.get(newWorkSheetAction));
		menu.addSeparator();
		
		menu.add(actionMap.get(browseObjectAction));
		menu.addSeparator();
		
		menu.add(actionMap.get(removeConnectionAction));
		
		
	}

	/**
	 * The buttons show only icons, because the action's text is cleared after each button is built
	 * from it, and they are not focusable, so clicking one does not take keyboard focus.
	 */
	public void prepareToolBar(JToolBar bar) {
		JButton openSQLFile = new JButton(actionMap.get(openSQLFileAction));
		openSQLFile.setText("");
		openSQLFile.setFocusable(false);
		openSQLFile.setBorderPainted(false);
		bar.add(openSQLFile);
		
		JButton newWorksheet = new JButton(actionMap.get(newWorkSheetAction));
		newWorksheet.setText("");
		newWorksheet.setFocusable(false);
		newWorksheet.setBorderPainted(false);
		bar.add(newWorksheet);
		
		JButton browse = new JButton(actionMap.get(browseObjectAction));
		browse.setText("");
		browse.setFocusable(false);
		browse.setBorderPainted(false);
		bar.add(browse);
		
		bar.addSeparator();
	}

	public ActionMap getActionMap() {
		return actionMap;
	}
	
	/**
	 * Worksheet and browse actions are enabled only while connected, and the toggle's name and
	 * icon show the operation the next click will perform.
	 */
	void setConnected(boolean connected) {
		this.connected = connected;
		if(connected){
			actionMap.get(newWorkSheetAction).setEnabled(true);
			actionMap.get(browseObjectAction).setEnabled(true);
			actionMap.get(connectDisconnectAction).putValue(Action.NAME, "Disconnect");
			actionMap.get(connectDisconnectAction).putValue(Action.SMALL_ICON, AppIcon.disconnect());
		}
		else{
			actionMap.get(newWorkSheetAction).setEnabled(false);
			actionMap.get(browseObjectAction).setEnabled(false);
			actionMap.get(connectDisconnectAction).putValue(Action.NAME, "Connect");
			actionMap.get(connectDisconnectAction).putValue(Action.SMALL_ICON, AppIcon.connect());
		}
	}
	
	/**
	 * Iterates the live frames list, so connectionChanged must not add or remove frames.
	 */
	private void notifyFrames(){
		for (DBConnectionFrame frame : getFrames()) {
			frame.connectionChanged();
		}
	}

	/**
	 * Toggle action: when connected it disconnects, and when not connected it asks the pool to
	 * reconnect this node.
	 */
	private class ConnectDisconnectAction extends AbstractAction{

		public ConnectDisconnectAction(){
			putValue(ACCELERATOR_KEY, AcceleratorKeys.ALT_C());
			putValue(MNEMONIC_KEY, KeyEvent.VK_N);
			putValue(SHORT_DESCRIPTION, "Connect");
			putValue(LONG_DESCRIPTION, "Connect");
			putValue(NAME, "Connect");
			// At this point connected still holds its default false, because setConnected has not
			// yet run, so the connect icon is chosen; setConnected later replaces it as the state
			// changes.
			if(isConnected()) putValue(SMALL_ICON, AppIcon.disconnect());
			else putValue(SMALL_ICON, AppIcon.connect());
		}

		/**
		 * The disconnect runs synchronously, so isConnected is already false when the property
		 * change fires. For connecting, the pool's handleReconnect decides the outcome, and the
		 * change fires only if the node ended up connected.
		 */
		public void actionPerformed(ActionEvent e) {
			if(isConnected()){
				
				// A held busy lock blocks the disconnect. If sessions are saved on exit at
				// connection level, the workspace is saved first and then the user is told.
				if (DBConnection.this.isLocked()) {
					DBConnectionPool pool = (DBConnectionPool) DBConnection.this.getParent();
					
					//Save Connection State
					Settings settings = UserSettings.getInstance();
					if (settings.getSessionManagement().isSaveSessionOnExit()) {
						if (settings.getSessionManagement().getSessionLevel() == SessionLevel.CONNECTION) {
							StateUtils stateUtils = new StateUtils();
							com.calvevik.apps.tools.sqlshell.ui.state.Session session = stateUtils.saveSession(pool.getDelver(), getLabel(), com.calvevik.apps.tools.sqlshell.ui.state.SessionLevel.CONNECTION, DBConnection.this);
							
							SessionLoader loader = new SessionLoader();
							loader.saveSession(session);
						}
					}
					
					JOptionPane.showMessageDialog(DBConnection.this.parent.getDelver(), "Workspace have been saved. Connection is Busy. Cannot disconnect.",
							"Connection Busy!", JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				
				if(disconnect(false)) {
					firePropertyChange(CONNECTION_STATE, true, false);
					putValue(SHORT_DESCRIPTION, "Connect");
					putValue(LONG_DESCRIPTION, "Connect");
				}
			}
			else{
				parent.handleReconnect(e, DBConnection.this);
				if (isConnected()) {
					firePropertyChange(CONNECTION_STATE, false, true);
					putValue(SHORT_DESCRIPTION, "Disconnect");
					putValue(LONG_DESCRIPTION, "Disconnect");
				}
			}
		}
	}

	private class ConnectionDetailsAction extends AbstractAction{

		public ConnectionDetailsAction(){
			putValue(MNEMONIC_KEY, KeyEvent.VK_C);
			putValue(SHORT_DESCRIPTION, "Database Connection Information ...");
			putValue(LONG_DESCRIPTION, "Database Connection Information ...");
			putValue(NAME, "Database Connection Information ...");
		}

		public void actionPerformed(ActionEvent e) {
			DBConnectionPool pool = (DBConnectionPool) getParent();
			CloudMiner delver = pool.getDelver();
			ConnectionDetailsDialog dialog = new ConnectionDetailsDialog(delver,DBConnection.this);
			dialog.setVisible(true);

		}
	}

	private class NewWorksheetAction extends AbstractAction{

		public NewWorksheetAction(){
			putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_M());
			putValue(MNEMONIC_KEY, KeyEvent.VK_W);
			putValue(SHORT_DESCRIPTION, "New SQL Worksheet");
			putValue(LONG_DESCRIPTION, "New SQL Worksheet");
			putValue(NAME, "New SQL Worksheet");
			putValue(SMALL_ICON, AppIcon.worksheet());
		}

		/**
		 * Adds a new worksheet for this connection, with its caret at the start, to the desktop
		 * pane of the pool's main window.
		 */
		public void actionPerformed(ActionEvent arg0) {
			SQLWorkSheet frame = new SQLWorkSheet(DBConnection.this);
			frame.getEditorPane().setCaretPosition(0);
			DBConnectionPool pool = (DBConnectionPool) getParent();
			pool.getDelver().getDesktopPane().add(frame);
		}


	}

	private class BrowseObjectsAction extends AbstractAction{


		public BrowseObjectsAction(){
			putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_B());
			putValue(MNEMONIC_KEY, KeyEvent.VK_B);
			putValue(Action.SHORT_DESCRIPTION, "Find Database Objects");
			putValue(Action.LONG_DESCRIPTION, "Find Database Objects");
			putValue(Action.NAME, "Find Database Objects ...");
			putValue(Action.SMALL_ICON, AppIcon.browse());
		}

		/**
		 * The dialog is built once for each connection and reused, so it keeps its state between
		 * uses.
		 */
		public void actionPerformed(ActionEvent arg0) {
			DBConnectionPool pool = (DBConnectionPool) getParent();
			CloudMiner delver = pool.getDelver();
			
			if(objectBrowser == null) objectBrowser = new BrowseObjectsDialog(delver, DBConnection.this);
			objectBrowser.setVisible(true);
		}
	}

	/**
	 * Saves the session if so configured, closes every frame, disconnects, and then removes this
	 * node from the pool.
	 */
	private class RemoveConnectionAction extends AbstractAction{

		public RemoveConnectionAction(){
			putValue(ACCELERATOR_KEY, AcceleratorKeys.ALT_X());
			putValue(MNEMONIC_KEY, KeyEvent.VK_M);
			putValue(SHORT_DESCRIPTION, "Remove");
			putValue(LONG_DESCRIPTION, "Remove");
			putValue(NAME, "Remove");
			putValue(Action.SMALL_ICON, AppIcon.remove());
		}

		public void actionPerformed(ActionEvent arg0) {
			DBConnectionPool pool = (DBConnectionPool) getParent();
			
			//Save Connection State
			Settings settings = UserSettings.getInstance();
			// Saving happens before the frames close, so the saved session still includes them.
			if (settings.getSessionManagement().isSaveSessionOnExit()) {
				if (settings.getSessionManagement().getSessionLevel() == SessionLevel.CONNECTION) {
					StateUtils stateUtils = new StateUtils();
					com.calvevik.apps.tools.sqlshell.ui.state.Session session = stateUtils.saveSession(pool.getDelver(), getLabel(), com.calvevik.apps.tools.sqlshell.ui.state.SessionLevel.CONNECTION, DBConnection.this);
					
					SessionLoader loader = new SessionLoader();
					loader.saveSession(session);
				}
			}
			
			
			// Each frame's Close action takes the frame out of frames, for example through
			// removeFrame. Index 0 is read again on every pass. A vetoed close keeps the frame,
			// and the connection with it.
			while (frames.size() > 0) {
				DBConnectionFrame frame = frames.get(0);
				// The close action receives a null event.
				frame.getFrameActionMap().get("Close").actionPerformed(null);
				if (frames.contains(frame)) return;
			}
			
			// The disconnect runs synchronously, so it has finished before the pool drops this
			// connection and its actions are cleared.
			if(connected)disconnect(false);
			pool.removeDBConnection(DBConnection.this);
			// Later lookups by key in this map return null, so the connection is not meant to be
			// used after removal.
			actionMap.clear();
		}


	}

	private class OpenSQLFileAction extends AbstractAction{

		public OpenSQLFileAction(){
			putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_O());
			putValue(Action.SHORT_DESCRIPTION, "Open SQL File");
			putValue(Action.LONG_DESCRIPTION, "Open SQL File");
			putValue(Action.NAME, "Open File ...");
			putValue(Action.SMALL_ICON, AppIcon.open());
		}

		/**
		 * Accepts one .sql file with no all-files option and passes its absolute path to a new
		 * worksheet through setFullFilePath; a cancelled or closed dialog creates nothing.
		 */
		public void actionPerformed(ActionEvent e) {
			
			JFileChooser chooser = new JFileChooser();
			chooser.setDialogTitle("Open SQL File");
			chooser.setDialogType(JFileChooser.OPEN_DIALOG);
			chooser.setMultiSelectionEnabled(false);
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			chooser.setAcceptAllFileFilterUsed(false);
			FileNameExtensionFilter filter = new FileNameExtensionFilter("SQL File (*.sql)", "sql");
			
			chooser.addChoosableFileFilter(filter);
			
			// A null parent gives the chooser a default owner rather than the main window.
			int option = chooser.showOpenDialog(null);
			if (option == JFileChooser.APPROVE_OPTION) {
				File file = chooser.getSelectedFile();
				String filePath = file.getAbsolutePath();
				
				SQLWorkSheet frame = new SQLWorkSheet(DBConnection.this);
				frame.getEditorPane().setCaretPosition(0);
				frame.setFullFilePath(filePath);
				DBConnectionPool pool = (DBConnectionPool) getParent();
				pool.getDelver().getDesktopPane().add(frame);
			}	
		}
	}

	private class ReconnectAction extends AbstractAction{

		public ReconnectAction(){
			putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_SHIFT_R());
			putValue(MNEMONIC_KEY, KeyEvent.VK_R);
			putValue(SHORT_DESCRIPTION, "Reconnect");
			putValue(LONG_DESCRIPTION, "Reconnect");
			putValue(NAME, "Reconnect");
			putValue(SMALL_ICON, AppIcon.reconnect());
		}
		
		/**
		 * When connected and not busy, the toggle runs twice: the first call disconnects
		 * synchronously, so the second sees the node disconnected and connects again through the
		 * pool. When not connected, a single call only connects.
		 */
		public void actionPerformed(ActionEvent e) {
			if(isConnected()){
				
				if (DBConnection.this.isLocked()) {
					DBConnectionPool pool = (DBConnectionPool) DBConnection.this.getParent();
					
					//Save Connection State
					Settings settings = UserSettings.getInstance();
					if (settings.getSessionManagement().isSaveSessionOnExit()) {
						if (settings.getSessionManagement().getSessionLevel() == SessionLevel.CONNECTION) {
							StateUtils stateUtils = new StateUtils();
							com.calvevik.apps.tools.sqlshell.ui.state.Session session = stateUtils.saveSession(pool.getDelver(), getLabel(), com.calvevik.apps.tools.sqlshell.ui.state.SessionLevel.CONNECTION, DBConnection.this);
							
							SessionLoader loader = new SessionLoader();
							loader.saveSession(session);
						}
					}
					
					JOptionPane.showMessageDialog(DBConnection.this.parent.getDelver(), "Workspace have been saved. Connection is Busy. Cannot reconnect.",
							"Connection Busy!", JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				
				DBConnection.this.getActionMap().get(DBConnection.connectDisconnectAction).actionPerformed(e);
				DBConnection.this.getActionMap().get(DBConnection.connectDisconnectAction).actionPerformed(e);
			} else {
				DBConnection.this.getActionMap().get(DBConnection.connectDisconnectAction).actionPerformed(e);
			}
			
		}
		
	}

	/**
	 * Returns the live list, not a copy; changing it directly skips the tree model events that
	 * addFrame and removeFrame send.
	 */
	public ArrayList<DBConnectionFrame> getFrames() {
		return frames;
	}

	/**
	 * Ignores a frame that is already present. The new frame becomes the last child, the tree
	 * model is told its index, and it is selected. Example: with two frames, the third is reported
	 * at index 2 and the path pool, this, frame is selected.
	 */
	public void addFrame(DBConnectionFrame frame) {
		if(!frames.contains(frame)){
			frames.add(frame);

			DBConnectionPool pool = (DBConnectionPool) getParent();

			pool.getTreeModel().nodesWereInserted(this, new int[]{frames.size() - 1});
			pool.getTreeSelectionModel().setSelectionPath(new TreePath(new Object[]{pool, this, frame.getTreeNode()}));
		}
	}

	/**
	 * The index is read before removal so the event names the old position. The selection then
	 * moves to the previous frame, or, if index 0 was removed, to the frame that moved into index
	 * 0, or to this connection when none remain; a frame that gets the selection is also
	 * maximized, and a veto is ignored. Example: removing index 2 of [a, b, c] selects and
	 * maximizes b, while removing index 0 selects b at its new index 0.
	 */
	public void removeFrame(DBConnectionFrame frame) {
		if(frames.contains(frame)){
			int index = frames.indexOf(frame);
			frames.remove(frame);

			DBConnectionPool pool = (DBConnectionPool) getParent();

			pool.getTreeModel().nodesWereRemoved(this, new int[]{index}, new Object[]{frame.getTreeNode()});
			CloudMiner delver = pool.getDelver();
			MDIDesktopPane pane = delver.getDesktopPane();
			pane.remove(frame);
			TreeSelectionModel model = pool.getTreeSelectionModel();
			if(frames.size() == 0) model.setSelectionPath(new TreePath(new Object[]{pool, this}));
			else if(index > 0){
				model.setSelectionPath(new TreePath(new Object[]{pool, this, frames.get(index - 1).getTreeNode()}));
				try {
					frames.get(index - 1).setMaximum(true);
				} catch (PropertyVetoException e) {}
			}
			else{
				model.setSelectionPath(new TreePath(new Object[]{pool, this, frames.get(index).getTreeNode()}));
				try {
					frames.get(index).setMaximum(true);
				} catch (PropertyVetoException e) {}
			}
		}
	}

	public String getUserConnectIdentifier() {
		return userConnectIdentifier;
	}
	
	/**
	 * Tries prefix plus counter, advancing the counter each time, until no frame has that name,
	 * ignoring case. Example: prefix "Worksheet", counter 1, frames "worksheet1" and "Worksheet2":
	 * it tries 1 and 2, returns "Worksheet3" and leaves the counter at 4.
	 */
	public String getUniqueName(String prefix){
		String newName;
		do {
			newName = prefix + String.valueOf(nameCounter);
			nameCounter++;
		} while (!isUniqueName(newName, null));
		return newName;
	}
	
	/**
	 * A match with current itself does not count, so a frame being renamed can keep its own name;
	 * with current null any match makes the name taken. The comparison ignores case.
	 */
	public boolean isUniqueName(String name, DBConnectionFrame current){
		for (DBConnectionFrame frame : frames) {
			if(name.equalsIgnoreCase(frame.getFrameName())){
				if((current != null && current != frame) || current == null){
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Logon modes, each with the lower-case string that propertyValue returns.
	 */
	public static enum InternalLogon{
		NORMAL{
			@Override
			public String propertyValue() {
				return "normal";
			}
		},
		SYSDBA{
			@Override
			public String propertyValue() {
				return "sysdba";
			}
		},
		SYSOPER{
			@Override
			public String propertyValue() {
				return "sysoper";
			}
		};

		public abstract String propertyValue();
	}
	
	/**
	 * Runs disconnectInternal off the event thread; its result is always null, and disconnect does
	 * not wait for it.
	 */
	private static class AsyncDisconnect extends SwingWorker{

		private DBConnection dbConnection;
		
		public AsyncDisconnect(DBConnection dbConnection) {
			this.dbConnection = dbConnection;
		}
		
		@Override
		protected Object doInBackground() throws Exception {
			dbConnection.disconnectInternal();
			return null;
		}
	}
	
	/**
	 * Fills the local object catalog, but only while LocalDBObjectManager reports that setup is
	 * not complete.
	 */
	private static class AsyncLocalDBInitialization extends SwingWorker{

		private DBConnection dbConnection;
		
		public AsyncLocalDBInitialization(DBConnection dbConnection) {
			this.dbConnection = dbConnection;
		}
		
		@Override
		protected Object doInBackground() throws Exception {
			
			Application.logger().debug("Initializing Local Object Browser...");
			
			LocalDBObjectManager localDBManager = LocalDBObjectManager.getInstance(); 
			
				//Generate or USE EXISTING File
				String OBJECT_INFO_FILE = "cmnr_obj_info.csv";
				
				File objInfoFile = SQLFileUtils.getFile(OBJECT_INFO_FILE);
				
				if (!localDBManager.isSetupComplete()) {
				
					Application.logger().debug("objInfoFile.length(): " + objInfoFile.length());
					
					//Generate cmnr_obj_info.csv file
					if(objInfoFile!=null && objInfoFile.length() < (1*1000) ){
						
						BaseBIPreparedStatement stmt = dbConnection.getBIConnection().prepareMetadataStatement();
						stmt.setFetchSize(100000);
						
			        	ArrayList<BIReportParameter> biReportParameterList = new ArrayList<BIReportParameter>();
			        	stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, biReportParameterList);
			        	
			        	// A single report parameter selects the all-objects listing, and it is
			        	// added to the list that was already attached to the statement as report
			        	// parameters.
			        	BIReportParameter biReportParameter = new BIReportParameter(BIReportParameterNames.ENTITY_TYPE, BIReportEntityTypes.ALL_OBJ_LIST_QUERY.name(), false);
			        	biReportParameterList.add(biReportParameter);
			        	
			        	XMLTableResultSet rs = stmt.executeQuery();
		        	
			        		
			        	// The file is rewritten from the start, header first. Try-with-resources
			        	// closes the writer and the file even if writing fails, and an IOException
			        	// is recorded without stopping the catalog load that follows.
			        	try (FileWriter outputfile = new FileWriter(objInfoFile);
			        			CSVWriter writer = new CSVWriter(outputfile)) {
			        		
			        		List<String[]> data = null;
			        		
			        		writer.writeNext(new String[]{"OWNER", "OBJECT_NAME", "OBJECT_TYPE"});
			        		
			        		while(rs.next()){
			        			String owner = rs.getString(1);
			        			String objectName = rs.getString(2);
			        			String objectType = rs.getString(3);
			
			        			if (data == null) {
									data = new java.util.ArrayList<String[]>();
								}
			        			data.add(new String[]{owner, objectName, objectType});
			        			
								
			        			// Rows are buffered and written in batches of 1000; with 2500
			        			// rows, two batches of 1000 are written inside the loop and the
			        			// last 500 by the check after it.
			        			if(data.size() >= 1000) {
									writer.writeAll(data);
									data = null;
								}
			        		}
			        		
			        		if(data !=null && data.size() > 0) {
								writer.writeAll(data);
			        		}
			        		
			            } catch (IOException e) {
			           		Application.collectException(e);
			            }
					}
					
					//Initialize DB
					localDBManager.initializeLocalDBSchemaConnection("cmdbX", "cmnr", "<LOCAL_DB_PASSWORD>");
					// Loads the object CSV whether it was just written or reused.
					localDBManager.loadObjectInfo(objInfoFile.getAbsolutePath());
					
					
					//Load cmnr_obj_col_info.csv
					String OBJECT_COL_INFO_FILE = "cmnr_obj_col_info.csv";
					// The column file is not generated here; it is loaded from wherever
					// SQLFileUtils places it.
					File objColInfoFile = SQLFileUtils.getFile(OBJECT_COL_INFO_FILE);
					localDBManager.loadObjectColumnInfo(objColInfoFile.getAbsolutePath());
				
					Application.logger().debug("COMPLETE ==> Initialization Local Object Browser...");
				}
			
			return null;
		}
		
	}
	
	/**
	 * Structure edits from outside are ignored; this node's children change only through addFrame
	 * and removeFrame.
	 */
	@Override
	public void insert(MutableTreeNode child, int index) {}

	@Override
	public void remove(int index) {}

	@Override
	public void remove(MutableTreeNode node) {}

	@Override
	public void setUserObject(Object object) {}

	@Override
	public void removeFromParent() {}

	@Override
	public void setParent(MutableTreeNode newParent) {}

	/**
	 * @return the bindVariables
	 */
	public Map<String, SQLBindParameter> getBindVariables() {
		return bindVariables;
	}

	public String getServerHostName() {
		return serverHostName;
	}
	
	/**
	 * Returns the same value as getServerHostName.
	 */
	public String getConnectionString() {
		return getServerHostName();
	}
	
	public BIConnection getBIConnection() {
		return biConnection;
	}
	
	/**
	 * Sizes of zero or less are ignored; a positive size needs a live BIConnection, because the
	 * field is used without a null check.
	 */
	public void setRowFetchSize(int rowFetchSize) {
		if (rowFetchSize > 0) {
			this.biConnection.setRowFetchSize(rowFetchSize);
		}
	}
	
	@Override
	public String getToolTipText() {
		// Returns null, so this node has no tooltip.
		return null;
	}
	
	public void setJwtToken(String jwtToken) {
		this.jwtToken = jwtToken;
	}
	
	public String getJwtToken() {
		return jwtToken;
	}

	/**
	 * Affects later connect checks and command contexts; the host handed to ConnectionManager in
	 * the constructor stays as it was.
	 */
	public void setServerHostName(String serverHostName) {
		this.serverHostName = serverHostName;
	}

	public String getPodCode() {
		return podCode;
	}

	public void setPodCode(String podCode) {
		this.podCode = podCode;
	}
	
}
