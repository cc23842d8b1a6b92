/*
 * Builds and runs the main MDI window of a SQL client: a connection navigator with a collapsible
 * progress list on the left, a desktop pane for editor frames on the right, and menus built from a
 * shared ActionMap. The constructor fills the ActionMap first, then creates the edit provider and
 * connection pool, then lays out the menus and panes, because the layout reads all three. Showing
 * the frame runs the startup sequence: the licence check, one-time migration tasks, caching of
 * runtime properties and opening a first connection. Exiting always goes through one action, which
 * may save the session, empties the pool and then ends the process.
 */
package com.calvevik.apps.tools.sqlshell.ui;

import com.formdev.flatlaf.util.UIScale;
import com.calvevik.apps.cnv.common.ui.mdi.MDIMainFrame;
import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.httpservice.runtime.HttpServiceException;
import com.calvevik.apps.tools.charter.AppFeatures;
import com.calvevik.apps.tools.charter.CharterExpiryDialog;
import com.calvevik.apps.tools.charter.CharterHelper;
import com.calvevik.apps.tools.charter.CharterKeyEntryDialog;
import com.calvevik.apps.tools.charter.TurboActivate;
import com.calvevik.apps.tools.charter.exception.TurboActivateException;
import com.calvevik.apps.tools.editor.internal.TextUtilities;
import com.calvevik.apps.tools.localdb.LocalDBObjectManager;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.VersionHelper;
import com.calvevik.apps.tools.sqlshell.VersionInfoService;
import com.calvevik.apps.tools.sqlshell.migration.ForceActivateFromServer;
import com.calvevik.apps.tools.sqlshell.migration.RunOnce;
import com.calvevik.apps.tools.sqlshell.migration.ShowRevisionHistory;
import com.calvevik.apps.tools.sqlshell.migration.UpgradeSessions;
import com.calvevik.apps.tools.sqlshell.revisions.RevisionDialog;
import com.calvevik.apps.tools.sqlshell.settings.SessionLevel;
import com.calvevik.apps.tools.sqlshell.settings.Settings;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionPool;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionTree;
import com.calvevik.apps.tools.sqlshell.ui.common.EditProvider;
import com.calvevik.apps.tools.sqlshell.ui.common.ProgressListModel;
import com.calvevik.apps.tools.sqlshell.ui.common.ProgressListener;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLFileUtils;
import com.calvevik.apps.tools.sqlshell.ui.common.StateUtils;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.AboutDialog;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.AutoExpandEditorDialog;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.CheckForUpdatesDialog;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.ConnectionsDialog;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.FeedbackDialog;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.FormatterDialog;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.LoadWorkspaceDialog;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.SaveWorkspaceDialog;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.SchJobViewerDialog;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.UserOptionsDialog;
import com.calvevik.apps.tools.sqlshell.ui.history.HistoryHelper;
import com.calvevik.apps.tools.sqlshell.ui.history.SQLHistoryDialog;
import com.calvevik.apps.tools.sqlshell.ui.state.Session;
import com.calvevik.apps.tools.sqlshell.ui.state.SessionLoader;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AppIcon;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.util.Properties;
import java.util.concurrent.ExecutionException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.tree.TreeNode;

import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXTitledPanel;

public class CloudMiner extends MDIMainFrame {

	/**
	 * Fetched lazily through CharterHelper by validateCharter and getTa, and passed to the licence
	 * dialogs and to AppFeatures.create.
	 */
	private TurboActivate ta = null;
	/**
	 * Starts false and is only ever set to true inside validateCharter, so a branch that sets
	 * nothing keeps the value from an earlier call.
	 */
	private boolean isGenuine = false;

	/**
	 * Each of these strings is both the ActionMap key and the action's NAME (menu text), so
	 * initLayout and doExit look actions up by these exact values.
	 */
	public static final String exitAction = "Exit";
	public static final String optionsAction = "Options ...";
	public static final String scheduledJobsAction = "Jobs ...";
	public static final String licenseManagerAction = "License Manager";
	public static final String buyNowAction = "Buy Now";
	public static final String userGuideAction = "User Guide";
	public static final String aboutAction = "About";
	public static final String loadWorkspaceAction = "Load Workspace ...";
	public static final String saveWorkspaceAction = "Save Workspace ...";
	public static final String checkForUpdatesAction = "Check For Updates";
	public static final String sendFeedbackAction = "Send Feedback ...";
	public static final String revisionHistoryAction = "Revision History";
	public static final String autoExpandEditorAction = "Manage Shortcuts ...";
	public static final String formatterAction = "SQL Formatter ...";
	public static final String manageConnectionsAction = "Manage Connections ...";
	public static final String sqlHistoryAction = "SQL History ...";
	/**
	 * Holds one instance of each inner action, keyed by the constants above; menus, doExit and the
	 * window listener all fetch from it, so an action appears in several places as one shared
	 * object.
	 */
	private final ActionMap actionMap = new ActionMap();

	private JMenu programMenu;
	private JSplitPane splitter;
	private JPanel connectionTreePane;
	private JScrollPane progessScrollPane;
	private JXTitledPanel titledProgressPanel;
	private JXTitledPanel navigatorPanel;
	private JList progressList;
	private JXCollapsiblePane collapsibleProgressPane;
	/**
	 * The construction time in milliseconds as text, used as the session id when ExitAction saves
	 * the user session.
	 */
	private String sessionId = String.valueOf(System.currentTimeMillis());
	/**
	 * Backs the progress list; collapseProgressPane checks its size, and doPopup reads
	 * ProgressListener elements from it by row index.
	 */
	private ProgressListModel progressListModel = new ProgressListModel();
	private final transient EditProvider editProvider;
	private final transient DBConnectionPool connectionPool;
	@SuppressWarnings("unused")
	private final transient Connection localDBSchemaConnection = null;
	private DBConnectionTree connectionTree;

	public CloudMiner() {
		super("CloudMiner");
		// Create actionMap
		actionMap.put(exitAction, new ExitAction());
		actionMap.put(optionsAction, new OptionsAction());
		actionMap.put(aboutAction, new AboutAction());
		actionMap.put(licenseManagerAction, new LicenseManagerAction());
		actionMap.put(buyNowAction, new BuyNowAction());
		actionMap.put(userGuideAction, new UserGuideAction());
		actionMap.put(loadWorkspaceAction, new LoadWorkspaceAction());
		actionMap.put(saveWorkspaceAction, new SaveWorkspaceAction());
		actionMap.put(revisionHistoryAction, new RevisionHistoryAction());
		actionMap.put(checkForUpdatesAction, new CheckForUpdatesAction());
		actionMap.put(autoExpandEditorAction, new AutoExpandEditorAction());
		actionMap.put(formatterAction, new FormatterAction());
		actionMap.put(manageConnectionsAction, new ManageConnectionsAction());
		actionMap.put(sqlHistoryAction, new SQLHistoryAction());
		actionMap.put(scheduledJobsAction, new SchJobsAction());
		actionMap.put(sendFeedbackAction, new FeedbackAction());
		// Both fields are created before initLayout, which calls their getMenu, getDatabaseMenu,
		// getEditMenu and getSearchMenu methods and builds the connection tree from the pool.
		editProvider = new EditProvider(getDesktopPane());		
		connectionPool = new DBConnectionPool(this);
		initLayout();
	}

	private void initLayout() {
		setStatusMessage("Not Connected.");
		// Create main menu
		JMenu connectionsMenu = connectionPool.getMenu();
		connectionsMenu.addSeparator();
		JMenu sessionManagement = new JMenu("Workspace");
		sessionManagement.setMnemonic(KeyEvent.VK_W);
		sessionManagement.setIcon(AppIcon.sessionmanager());
		sessionManagement.add(actionMap.get(loadWorkspaceAction));
		sessionManagement.add(actionMap.get(saveWorkspaceAction));
		connectionsMenu.add(sessionManagement);
		connectionsMenu.addSeparator();
		connectionsMenu.add(actionMap.get(exitAction));
		programMenu = new JMenu("Program");
		programMenu.setMnemonic(KeyEvent.VK_P);
		// Starts disabled; getProgramMenu lets other code reach and change it.
		programMenu.setEnabled(false);
		JMenu toolsMenu = new JMenu("Tools");
		toolsMenu.setMnemonic(KeyEvent.VK_T);
		toolsMenu.add(actionMap.get(optionsAction));
		toolsMenu.add(actionMap.get(formatterAction));
		toolsMenu.addSeparator();
		toolsMenu.add(actionMap.get(autoExpandEditorAction));
		toolsMenu.add(actionMap.get(manageConnectionsAction));
		toolsMenu.addSeparator();
		toolsMenu.add(actionMap.get(sqlHistoryAction));
		toolsMenu.add(actionMap.get(scheduledJobsAction));
		JMenu helpMenu = new JMenu("Help");
		helpMenu.setMnemonic(KeyEvent.VK_H);
		helpMenu.add(actionMap.get(revisionHistoryAction));
		// On Linux the Help menu gets no Check For Updates item, although the action is still in
		// the ActionMap.
		if (!UserSettings.isLinux()) {
			helpMenu.add(new JMenuItem(actionMap.get(checkForUpdatesAction)));
		}
		helpMenu.addSeparator();
		helpMenu.add(actionMap.get(licenseManagerAction));
		helpMenu.add(actionMap.get(buyNowAction));
		helpMenu.addSeparator();
		helpMenu.add(actionMap.get(userGuideAction));		
		helpMenu.addSeparator();
		helpMenu.add(actionMap.get(aboutAction));
		// The menu bar order follows the addMenu calls, with the window menu placed between Tools
		// and Help.
		addMenu(connectionsMenu);
		addMenu(connectionPool.getDatabaseMenu());
		addMenu(editProvider.getEditMenu());
		addMenu(editProvider.getSearchMenu());
		addMenu(programMenu);
		addMenu(toolsMenu);
		addWindowMenu();
		addMenu(helpMenu);
		addWindowListener(new WindowCloseListener());
		setIconImage(AppIcon.app().getImage());

		progressList = new JList(progressListModel);
		// The popup is checked on both press and release because Swing platforms differ in which
		// of the two events reports isPopupTrigger.
		progressList.addMouseListener(new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent e) {
			}

			@Override
			public void mousePressed(MouseEvent e) {
				if (e.isPopupTrigger())
					doPopup(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger())
					doPopup(e);
			}

			@Override
			public void mouseEntered(MouseEvent e) {
			}

			@Override
			public void mouseExited(MouseEvent e) {
			}

		});
		progessScrollPane = new JScrollPane(progressList);
		progessScrollPane.setBorder(null);
		titledProgressPanel = new JXTitledPanel("Progress", progessScrollPane);
		titledProgressPanel.setBorder(null);
		titledProgressPanel.setTitlePainter(null);
		collapsibleProgressPane = new JXCollapsiblePane(JXCollapsiblePane.Direction.DOWN, new BorderLayout());
		collapsibleProgressPane.add(titledProgressPanel, BorderLayout.CENTER);
		// The progress pane starts hidden; expandProgressPane and collapseProgressPane open and
		// close it later.
		collapsibleProgressPane.setCollapsed(true);
		// Arrange layout
		connectionTree = new DBConnectionTree(connectionPool);
		navigatorPanel = new JXTitledPanel("Navigator", connectionTree);
		navigatorPanel.setTitlePainter(null);
		navigatorPanel.setBorder(null);
		connectionTreePane = new JPanel(new BorderLayout());
		connectionTreePane.add(navigatorPanel, BorderLayout.CENTER);
		connectionTreePane.add(collapsibleProgressPane, BorderLayout.SOUTH);
		// Setting both minimum and preferred size to 100 by 100 keeps the navigator from being
		// squeezed to nothing by the split pane.
		connectionTreePane.setMinimumSize(new Dimension(100, 100));
		connectionTreePane.setPreferredSize(new Dimension(100, 100));
		// Continuous layout is off, so the panes are only redrawn once a divider drag ends; a
		// resize weight of 0.05 gives the left pane 5% of any extra width and the desktop the
		// other 95%.
		splitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, false, connectionTreePane, getDesktopPane());
		splitter.setResizeWeight(0.05);
		splitter.setBorder(null);
		splitter.setDividerSize(3);
		add(splitter, BorderLayout.CENTER);
	}
	
	/**
	 * Decides whether the app may run and returns that result. On a first run it shows the key
	 * entry dialog, and only a return status of 1 counts as success. Otherwise an activated
	 * licence passes at once; if there is none, the remaining trial days decide. For example, 3
	 * days left passes with no dialog, while 0 days opens the expiry dialog and then checks again,
	 * passing only if the dialog led to activation or more days. When the result is true,
	 * AppFeatures is created from ta.
	 */
	public boolean validateCharter() {
		
		try {
			if (CharterHelper.isFirstTimeRun()) {
				
				if(ta == null) {
					ta = CharterHelper.getTurboActivate();
				}
				CharterKeyEntryDialog dialog = new CharterKeyEntryDialog(this, ta);
				dialog.setVisible(true);
				if (dialog.getReturnStatus() == 1) {
					isGenuine = true;
				}
			} else {
				
				if(ta == null) {
					ta = CharterHelper.getTurboActivate();
				}
				
				boolean isGenuineAndActivatedLicenseFlag = CharterHelper.isGenuineAndActivatedLicense(ta);
				if (!isGenuineAndActivatedLicenseFlag) {
					int trailRemainingDays = CharterHelper.getTrailRemainingDays(ta);
					// No remaining days (zero or fewer) leads to the expiry dialog.
					if (trailRemainingDays <= 0) {
						CharterExpiryDialog dialog = new CharterExpiryDialog(this, ta);
						dialog.setVisible(true);
						isGenuine = CharterHelper.isGenuineAndActivatedLicense(ta)
								|| CharterHelper.getTrailRemainingDays(ta) > 0;
					} else {
						isGenuine = true;
					}
				} else {
					isGenuine = true;
				}
			}
		} catch (TurboActivateException e) {
			JOptionPane.showMessageDialog(null, "Failed to check if activated: "+e.getMessage(), 
					"Failed license activation check", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
			return false;
		}
		
		if(isGenuine) {
			AppFeatures.create(ta);
		}
		
		return isGenuine;
	}

	/**
	 * Only showing the frame triggers startup work; hiding it just delegates to the superclass.
	 */
	@Override
	public void setVisible(boolean value) {
		if (value == true) {
			// The frame is made visible before the licence check so that the dialogs opened with
			// this frame as parent have a shown owner.
			super.setVisible(value);
			// Check license
			if (!validateCharter()) {
				JOptionPane.showMessageDialog(null, 
						"Failed to check license. Please contact your system administrator.", 
						"Failed activation check", JOptionPane.ERROR_MESSAGE);
				System.exit(1);
			}
			// With quick start enabled, the one-time migration step is skipped entirely, including
			// its marker-file check.
			if(!UserSettings.isQuickStart())
				checkRunOnce();

			this.initHistoryFile();
			this.identifyAndCacheJavaVerAndScalingFactor();
			
			// Create default connection
			ActionMap poolActions = connectionPool.getActionMap();
			Action action = poolActions.get("New Connection ...");
			action.actionPerformed(null);
		} else {
			super.setVisible(value);
		}
	}

	public ProgressListModel getProgressListModel() {
		return progressListModel;
	}

	public JMenu getProgramMenu() {
		return programMenu;
	}

	public EditProvider getEditProvider() {
		return editProvider;
	}

	/**
	 * Collapses only when the progress list is empty, so a caller can ask for a collapse after
	 * every finished task and the pane stays open while others run; expanding has no such check.
	 */
	public void collapseProgressPane() {
		if (progressListModel.getSize() == 0)
			collapsibleProgressPane.setCollapsed(true);
	}

	public void expandProgressPane() {
		collapsibleProgressPane.setCollapsed(false);
	}

	public DBConnectionPool getConnectionPool() {
		return connectionPool;
	}

	/**
	 * Uses the same path as the Exit menu item and the window close button, so session saving and
	 * the connection cleanup happen here too.
	 */
	public void doExit() {
		actionMap.get(exitAction).actionPerformed(null);
	}

	public ActionMap getActionMap() {
		return actionMap;
	}

	public void expandAll() {
		connectionTree.expandAll();
	}

	/**
	 * Builds the path from the pool's tree model root down to the node, which the tree needs to
	 * locate and start editing that node.
	 */
	public void editNode(TreeNode node) {
		TreeNode[] path = connectionPool.getTreeModel().getPathToRoot(node);
		connectionTree.editPath(path);
	}
	
	/**
	 * Uses runonce.txt from SQLFileUtils as a marker: the tasks run only while the file is
	 * missing, and the file is created after they finish. If it cannot be created, the error is
	 * only collected, so the tasks run again on the next start.
	 */
	private void checkRunOnce() {
		setStatusMessage("Migrating from previous versions ...");
		File runonce = SQLFileUtils.getFile("runonce.txt");
		if (!runonce.exists()) {
			doRunOnceTasks();
			try {
				runonce.createNewFile();
			} catch (IOException e) {
				Application.collectException(e);
			}
		}
		setStatusMessage("CloudMiner");
	}

	/**
	 * The migration tasks are added before ShowRevisionHistory in doRunOnceTasks, so RunOnce
	 * receives them in that order.
	 */
	private void loadMigrationTasks(RunOnce once) {
		// Load Revision Specific Migration Tasks
		once.addTask(new ForceActivateFromServer());
		once.addTask(new UpgradeSessions());
	}

	private void doRunOnceTasks() {
		RunOnce once = new RunOnce(this);
		loadMigrationTasks(once);
		once.addTask(new ShowRevisionHistory());
		once.doIt();
	}

	/**
	 * locationToIndex gives -1 only when the list is empty; otherwise it returns the nearest row,
	 * so a right-click below the last entry targets that last entry. The row is selected first so
	 * the user sees which task Cancel applies to.
	 */
	private void doPopup(MouseEvent e) {
		int index = progressList.locationToIndex(e.getPoint());
		if (index != -1) {
			final ProgressListener listener = (ProgressListener) progressListModel.getElement(index);
			progressList.setSelectedIndex(index);
			JPopupMenu popup = new JPopupMenu();
			JMenuItem cancel = new JMenuItem("Cancel");
			cancel.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The element is cast to ProgressListener; a null element is skipped.
					if (listener != null)
						listener.cancel();
				}

			});
			popup.add(cancel);
			popup.show(progressList, e.getX(), e.getY());
		}
	}

	/**
	 * Creates ta on first use, like validateCharter, and turns the checked TurboActivateException
	 * into an unchecked RuntimeException for callers that cannot handle it.
	 */
	public TurboActivate getTa() {
		try {
			if(ta == null) {
				ta = CharterHelper.getTurboActivate();
			}
		} catch (TurboActivateException e) {
			throw new RuntimeException("Not able to get access to license token");
		}
		return ta;
	}

	private void initHistoryFile() {
		// Stores the current history file name under the HISTORY application property, computed
		// once at startup.
		Application.setProperty("HISTORY", HistoryHelper.getCurrentHistoryFileName());
	}
	
	/**
	 * Stores the UI scale factor and the Java version as strings in the application properties
	 * UI_SCALING_FACTOR and JAVA_VERSION, for other code to read later.
	 */
	private void identifyAndCacheJavaVerAndScalingFactor() {
		float userScale = UIScale.getUserScaleFactor();
		Application.setProperty("UI_SCALING_FACTOR", String.valueOf(userScale));
		
		int javaVersion = TextUtilities.getJavaVersion();
		Application.setProperty("JAVA_VERSION", String.valueOf(javaVersion));
	}

	private class ExitAction extends AbstractAction {

		public ExitAction() {
			putValue(AbstractAction.ACCELERATOR_KEY, AcceleratorKeys.ALT_F4());
			putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_X);
			putValue(AbstractAction.SHORT_DESCRIPTION, exitAction);
			putValue(AbstractAction.LONG_DESCRIPTION, "Exit Application");
			putValue(AbstractAction.NAME, exitAction);
			putValue(AbstractAction.SMALL_ICON, AppIcon.exit());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			Settings settings = UserSettings.getInstance();
			if (settings.getSessionManagement().isSaveSessionOnExit()
					&& (settings.getSessionManagement().getSessionLevel() == SessionLevel.USER)) {
				// Save session
				StateUtils stateUtils = new StateUtils();
				Session session = stateUtils.saveSession(CloudMiner.this, sessionId,
						com.calvevik.apps.tools.sqlshell.ui.state.SessionLevel.USER, null);
				SessionLoader loader = new SessionLoader();
				loader.saveSession(session);
			}
			// The session is read from this frame's live state, so it is saved before "Remove All"
			// clears the pool. A connection left in the pool (a frame vetoed its close) cancels
			// the exit; otherwise connections are saved and the process exits with status 0.
			connectionPool.getActionMap().get("Remove All").actionPerformed(null);
			if (connectionPool.getConnections().size() > 0) return;
			connectionPool.saveConnections();
			LocalDBObjectManager.getInstance().closeLocalDBSchemaConnection();
			Application.shutdown();
			System.exit(0);
		}

	}

	private class OptionsAction extends AbstractAction {

		public OptionsAction() {
			putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_O);
			putValue(AbstractAction.ACCELERATOR_KEY, AcceleratorKeys.CTRL_ALT_O());
			putValue(AbstractAction.SHORT_DESCRIPTION, "Options");
			putValue(AbstractAction.LONG_DESCRIPTION, "Options");
			putValue(AbstractAction.NAME, optionsAction);
			putValue(AbstractAction.SMALL_ICON, AppIcon.options());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			new UserOptionsDialog(CloudMiner.this).setVisible(true);
		}

	}

	private class SchJobsAction extends AbstractAction {

		public SchJobsAction() {
			putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_J);
			putValue(AbstractAction.ACCELERATOR_KEY, AcceleratorKeys.CTRL_SHIFT_J());
			putValue(AbstractAction.SHORT_DESCRIPTION, "Jobs");
			putValue(AbstractAction.LONG_DESCRIPTION, "Jobs");
			putValue(AbstractAction.NAME, scheduledJobsAction);
			putValue(AbstractAction.SMALL_ICON, AppIcon.describe());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			new SchJobViewerDialog(CloudMiner.this).setVisible(true);
		}

	}

	private class AboutAction extends AbstractAction {

		public AboutAction() {
			putValue(AbstractAction.SHORT_DESCRIPTION, aboutAction);
			putValue(AbstractAction.LONG_DESCRIPTION, aboutAction);
			putValue(AbstractAction.NAME, aboutAction);
			putValue(AbstractAction.SMALL_ICON, AppIcon.about());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			new AboutDialog(CloudMiner.this).setVisible(true);
		}
	}

	/**
	 * Closing the window runs the exit action, so the close button and the Exit menu item share
	 * the same save, cancel and shutdown rules.
	 */
	private class WindowCloseListener extends WindowAdapter {
		@Override
		public void windowClosing(WindowEvent e) {
			actionMap.get(exitAction).actionPerformed(null);
		}

		@Override
		public void windowIconified(WindowEvent e) {
		}
	}

	private class CheckForUpdatesAction extends AbstractAction {

		public CheckForUpdatesAction() {
			putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_C);
			putValue(AbstractAction.SHORT_DESCRIPTION, checkForUpdatesAction);
			putValue(AbstractAction.LONG_DESCRIPTION, checkForUpdatesAction);
			putValue(AbstractAction.NAME, checkForUpdatesAction);
			putValue(AbstractAction.SMALL_ICON, AppIcon.checkForUpdates());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			CheckForUpdates updateChecker = new CheckForUpdates();
			updateChecker.execute();
		}

	}

	private class FeedbackAction extends AbstractAction {

		public FeedbackAction() {
			putValue(AbstractAction.ACCELERATOR_KEY, AcceleratorKeys.CTRL_SHIFT_B());
			putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_B);
			putValue(AbstractAction.SHORT_DESCRIPTION, "Send Feedback");
			putValue(AbstractAction.LONG_DESCRIPTION, "Send Feedback");
			putValue(AbstractAction.NAME, sendFeedbackAction);
			putValue(AbstractAction.SMALL_ICON, AppIcon.feedback());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			new FeedbackDialog(CloudMiner.this).setVisible(true);
		}

	}

	private class RevisionHistoryAction extends AbstractAction {

		public RevisionHistoryAction() {
			putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_H);
			putValue(AbstractAction.SHORT_DESCRIPTION, revisionHistoryAction);
			putValue(AbstractAction.LONG_DESCRIPTION, revisionHistoryAction);
			putValue(AbstractAction.NAME, revisionHistoryAction);
			putValue(AbstractAction.SMALL_ICON, AppIcon.commandHistory());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			new RevisionDialog(CloudMiner.this).setVisible(true);
		}

	}

	private class LicenseManagerAction extends AbstractAction {
		
		public LicenseManagerAction() {
			putValue(AbstractAction.SHORT_DESCRIPTION, licenseManagerAction);
			putValue(AbstractAction.LONG_DESCRIPTION, licenseManagerAction);
			putValue(AbstractAction.NAME, licenseManagerAction);
			putValue(AbstractAction.SMALL_ICON, AppIcon.license());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			new CharterKeyEntryDialog(CloudMiner.this, ta, true).setVisible(true);
		}

	}

	private class LoadWorkspaceAction extends AbstractAction {

		public LoadWorkspaceAction() {
			putValue(AbstractAction.ACCELERATOR_KEY, AcceleratorKeys.CTRL_SHIFT_L());
			putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_L);
			putValue(AbstractAction.SHORT_DESCRIPTION, "Load Workspace");
			putValue(AbstractAction.LONG_DESCRIPTION, "Load Workspace");
			putValue(AbstractAction.NAME, loadWorkspaceAction);
			putValue(AbstractAction.SMALL_ICON, AppIcon.launch());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			new LoadWorkspaceDialog(CloudMiner.this).setVisible(true);
		}

	}

	private class SaveWorkspaceAction extends AbstractAction {

		public SaveWorkspaceAction() {
			putValue(AbstractAction.ACCELERATOR_KEY, AcceleratorKeys.CTRL_SHIFT_S());
			putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_S);
			putValue(AbstractAction.SHORT_DESCRIPTION, "Save Workspace");
			putValue(AbstractAction.LONG_DESCRIPTION, "Save Workspace");
			putValue(AbstractAction.NAME, saveWorkspaceAction);
			putValue(AbstractAction.SMALL_ICON, AppIcon.saveall());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			new SaveWorkspaceDialog(CloudMiner.this).setVisible(true);
		}

	}

	private class AutoExpandEditorAction extends AbstractAction {

		public AutoExpandEditorAction() {
			putValue(AbstractAction.ACCELERATOR_KEY, AcceleratorKeys.CTRL_SHIFT_ENTER());
			putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_A);
			putValue(AbstractAction.SHORT_DESCRIPTION, "Manage Shortcuts");
			putValue(AbstractAction.LONG_DESCRIPTION, "Manage Shortcuts");
			putValue(AbstractAction.NAME, autoExpandEditorAction);
			putValue(AbstractAction.SMALL_ICON, AppIcon.autoExpand());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			new AutoExpandEditorDialog(CloudMiner.this).setVisible(true);
		}

	}

	private class FormatterAction extends AbstractAction {

		public FormatterAction() {
			putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_F);
			putValue(AbstractAction.ACCELERATOR_KEY, AcceleratorKeys.CTRL_SHIFT_F());
			putValue(AbstractAction.SHORT_DESCRIPTION, "SQL Formatter");
			putValue(AbstractAction.LONG_DESCRIPTION, "SQL Formatter");
			putValue(AbstractAction.NAME, formatterAction);
			putValue(AbstractAction.SMALL_ICON, AppIcon.formatter());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			new FormatterDialog(CloudMiner.this).setVisible(true);
		}
	}

	private class ManageConnectionsAction extends AbstractAction {

		public ManageConnectionsAction() {
			putValue(AbstractAction.ACCELERATOR_KEY, AcceleratorKeys.CTRL_M());
			putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_M);
			putValue(AbstractAction.SHORT_DESCRIPTION, "Manage Connections");
			putValue(AbstractAction.LONG_DESCRIPTION, "Manage Connections");
			putValue(AbstractAction.NAME, manageConnectionsAction);
			putValue(AbstractAction.SMALL_ICON, AppIcon.manageConnections());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			new ConnectionsDialog(CloudMiner.this).setVisible(true);
		}

	}

	private class BuyNowAction extends AbstractAction {
		
		public BuyNowAction() {
			putValue(AbstractAction.SHORT_DESCRIPTION, buyNowAction);
			putValue(AbstractAction.LONG_DESCRIPTION, buyNowAction);
			putValue(AbstractAction.NAME, buyNowAction);
			putValue(AbstractAction.SMALL_ICON, AppIcon.buyNow());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				SQLFileUtils.openWebpage(new URL("https://vendor.example/products/cloudminer/"));
			} catch (MalformedURLException f) {
				JOptionPane.showMessageDialog(null, "Failed action to open URL: "+f.getMessage(), 
						"URL launch action failure", JOptionPane.ERROR_MESSAGE);
			}
		}

	}
	
	private class UserGuideAction extends AbstractAction {
		
		public UserGuideAction() {
			putValue(AbstractAction.SHORT_DESCRIPTION, userGuideAction);
			putValue(AbstractAction.LONG_DESCRIPTION, userGuideAction);
			putValue(AbstractAction.NAME, userGuideAction);
			putValue(AbstractAction.SMALL_ICON, AppIcon.userGuide());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				SQLFileUtils.openWebpage(new URL("https://vendor.example/wp-content/uploads/2021/11/CloudMiner_UserGuide.pdf"));
			} catch (MalformedURLException f) {
				JOptionPane.showMessageDialog(null, "Failed action to open URL: "+f.getMessage(), 
						"URL launch action failure", JOptionPane.ERROR_MESSAGE);
			}
		}

	}

	/**
	 * Returns -2 when either version is unknown or the HTTP call fails; otherwise it returns
	 * VersionHelper.compareVersion of the current and the latest version.
	 */
	private class CheckForUpdates extends SwingWorker<Integer, String> {

		public CheckForUpdates() {
		}

		@Override
		protected Integer doInBackground() {
			// Host and path come from the build properties; if either key is missing, null is
			// passed on to VersionInfoService.
			Properties props = Application.loadProperties("com/calvevik/apps/tools/sqlshell/build.properties");
			String currentVersion = props.getProperty("build.version");
			VersionInfoService primaryService = new VersionInfoService(
					props.getProperty("checkLatestVersion.host"),
					props.getProperty("checkLatestVersion.path"));
			try {
				String latestVersion = primaryService.execute();
				// -2 means a version string could not be read, either from the build properties or
				// from the server (also when the server cannot be reached).
				if (currentVersion == null || latestVersion == null) {
					return Integer.valueOf(-2);
				}
				// 6 is the debug logging level
				if (Application.logger().isLoggingEnabled(6)) {
					Application.logger().debug("Server Version: " + latestVersion);
					Application.logger().debug("Client Version: " + currentVersion);
				}
				return Integer.valueOf(VersionHelper.compareVersion(currentVersion, latestVersion));
			} catch (HttpServiceException ex) {
				Application.collectException(ex);
			}
			// Reached only after an HttpServiceException, which is collected and then reported as
			// the same -2 used for a missing version.
			return Integer.valueOf(-2);
		}

		/**
		 * Runs on the event thread once doInBackground finishes. Only a status of -1 opens the
		 * update dialog; 0, -2 and any other value show nothing, and exceptions from get are only
		 * collected.
		 */
		protected void done() {
			try {
				int status = get().intValue();
				if (status == -1) {
					new CheckForUpdatesDialog(CloudMiner.this).setVisible(true);
				}
			} catch (ExecutionException e) {
				Application.collectException(e);
			} catch (InterruptedException e) {
				Application.collectException(e);
			}
		}
	}

	private class SQLHistoryAction extends AbstractAction {

		public SQLHistoryAction() {
			putValue(AbstractAction.ACCELERATOR_KEY, AcceleratorKeys.CTRL_SHIFT_H());
			// The mnemonic is R, not H, which is already taken by Revision History in the Help
			// menu; both actions share the commandHistory icon.
			putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_R);
			putValue(AbstractAction.SHORT_DESCRIPTION, "SQL History");
			putValue(AbstractAction.LONG_DESCRIPTION, "SQL History");
			putValue(AbstractAction.NAME, sqlHistoryAction);
			putValue(AbstractAction.SMALL_ICON, AppIcon.commandHistory());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			new SQLHistoryDialog(CloudMiner.this).setVisible(true);
		}
	}
}
