/*
 * A modal Swing dialog that connects to a database through one of three saved connection kinds:
 * direct, SSO or secured proxy. Showing it reloads the saved connections into per-type combo
 * models, rebuilds up to eight recent-connection buttons and resizes the window; if a DBConnection
 * was passed in, it fills the fields from it and connects at once. connect() picks a path from the
 * selected type button and the feature flags, and each path disables the connect and recent
 * buttons and starts a connector service tracked by a TaskTrackerDialog. The OnConnect callback
 * either reports the error and re-enables the buttons, or records the connection in the recent
 * list and the pool, sets success and hides the dialog. Callers then read isSuccess and
 * getDBConnection.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.charter.AppFeatures;
import com.calvevik.apps.tools.charter.CharterHelper;
import com.calvevik.apps.tools.service.SecuredProxyServiceHelper;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.commands.internal.CmdConnect;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionPool;
import com.calvevik.apps.tools.sqlshell.ui.connections.Connection;
import com.calvevik.apps.tools.sqlshell.ui.connections.ConnectionType;
import com.calvevik.apps.tools.sqlshell.ui.connections.Connections;
import com.calvevik.apps.tools.sqlshell.ui.connections.ConnectionsHelper;
import com.calvevik.apps.tools.sqlshell.ui.theme.UIThemeAttribute;
import com.calvevik.apps.tools.ui.common.AppIcon;
import com.calvevik.apps.tools.ui.common.TextPopupProvider;
import com.calvevik.apps.tools.utils.JavaVersionHelper;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class NewConnectionDialog extends CommonDialog {
	/**
	 * Icons for the recent-connection buttons, chosen by the saved connection's type; each
	 * rollover variant is shown while the pointer is over the button.
	 */
	public static final Icon db = AppIcon.dbDirect();
	private static final Icon db_rollover = AppIcon.dbDirectRollover();
	public static final Icon db_sso = AppIcon.dbSSO();
	private static final Icon db_sso_rollover = AppIcon.dbSSORollover();
	public static final Icon db_secured_proxy = AppIcon.dbSecuredProxy();
	private static final Icon db_secured_proxy_rollover = AppIcon.dbSecuredProxyRollover();

	private NewConnectionPanel dialogPanel;
	/**
	 * Set to true only in OnConnect after a connected result, and reset to false only by
	 * clearFields; showing the dialog again does not reset it.
	 */
	private boolean success = false;

	/**
	 * Supplied by the caller and replaced by the connector's result; when it is non-null as the
	 * dialog is shown, setVisible connects automatically; disposeConnection clears it after a
	 * failure.
	 */
	private transient DBConnection dbConnection;
	private transient DBConnectionPool connectionPool;

	/**
	 * The background service of the current attempt; cancel() stops it if it has not finished, and
	 * OnConnect clears it when a result arrives.
	 */
	private transient BaseConnectorService connector;
	
	/**
	 * Filled by load() with the aliases of the saved connections, one model per connection type;
	 * the pod code model is instead replaced by PodListActionListener.
	 */
	private DefaultComboBoxModel directConnectionListModel = new DefaultComboBoxModel();
	private DefaultComboBoxModel ssoConnectionListModel = new DefaultComboBoxModel();
	private DefaultComboBoxModel securedProxyConnectionListModel = new DefaultComboBoxModel();
	private DefaultComboBoxModel securedProxyPodCodeListModel = new DefaultComboBoxModel();
	
	/**
	 * Buttons built in setVisible, in the same order as the saved-connections list, so a button's
	 * index is also its index into that list.
	 */
	private ArrayList<JButton> recentConnections = new ArrayList<>();
	/**
	 * Starts at -1 so that the first showing always resizes; after that the height is recomputed
	 * only when the number of button rows changes.
	 */
	private int currentNumRows = -1;
	/**
	 * Height by which the panel's preferred size exceeds 212, set at the end of the constructor
	 * and added to every height computed in setVisible.
	 */
	private int extra;
	private int DIALOG_WIDTH = 475;
	
	// Task dialog
	JFrame owner;
	TaskTrackerDialog taskTrackerDialog;

	public NewConnectionDialog(JFrame owner, DBConnectionPool connectionPool, DBConnection dbConnection) {
		super(owner, "New Connection", true);
		this.owner = owner;
		this.connectionPool = connectionPool;
		this.dbConnection = dbConnection;

		// Only the width is scaled; the fixed height of 470 is replaced the first time the dialog
		// is shown, because currentNumRows starts at -1.
		DIALOG_WIDTH = JavaVersionHelper.getUIScaledValue(DIALOG_WIDTH);
		setSize(DIALOG_WIDTH, 470);
		setLocationRelativeTo(owner);
		setLayout(new GridLayout(1, 1));

		this.dialogPanel = new NewConnectionPanel();
		this.add(dialogPanel);

		dialogPanel.getConnectButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				connect();
			}
		});

		dialogPanel.getCancelButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});

		// Setup tooltips
		dialogPanel.getConnectButton().setToolTipText("Connect");
		dialogPanel.getCancelButton().setToolTipText("Cancel");

		// Setup direct connect fields
		dialogPanel.databaseText.setModel(directConnectionListModel);
		// An index of -1 leaves the combo with no selection; load() clears the selection again
		// each time the dialog is shown.
		dialogPanel.databaseText.setSelectedIndex(-1);
		dialogPanel.usernameText.setToolTipText("Username");
		dialogPanel.passwordText.setToolTipText("Password");
		dialogPanel.databaseText.setToolTipText("Connection");
		dialogPanel.databaseText.setEditable(false);
		dialogPanel.databaseLabel.setText("Connection");

		// Add popup menu to username field
		TextPopupProvider.installPopup(dialogPanel.usernameText);
		
		// Setup SSO connect fields
		dialogPanel.ssoConnectionCmbBx.setModel(ssoConnectionListModel);
		dialogPanel.ssoConnectionCmbBx.setSelectedIndex(-1);
		dialogPanel.ssoConnectionCmbBx.setToolTipText("SSO Connection");
		dialogPanel.ssoConnectionCmbBx.setEditable(false);
		
		
		// Setup Secured Proxy fields
		dialogPanel.securedProxyConnectionCmbBx.setModel(securedProxyConnectionListModel);
		dialogPanel.securedProxyConnectionCmbBx.setSelectedIndex(-1);
		// When the secured-proxy connection selection changes, this listener fetches that
		// connection's pod codes into the pod combo.
		dialogPanel.securedProxyConnectionCmbBx.addActionListener(new PodListActionListener());
		
		dialogPanel.securedProxyPODCmbBx.setModel(securedProxyPodCodeListModel);
		dialogPanel.securedProxyPODCmbBx.setSelectedIndex(-1);
		dialogPanel.securedProxyUsernameText.setToolTipText("Username");
		dialogPanel.securedProxyPasswordText.setToolTipText("Password");
		dialogPanel.securedProxyConnectionCmbBx.setEditable(false);
		// popup menu for sec proxy username
		TextPopupProvider.installPopup(dialogPanel.securedProxyUsernameText);

		dialogPanel.savedConnectionsButton.setClickedColor((Color) Application.uiThemeManager()
				.getStyle(UIThemeAttribute.HYPERLINK_CLICKED_COLOR));
		dialogPanel.savedConnectionsButton.setUnclickedColor((Color) Application.uiThemeManager()
				.getStyle(UIThemeAttribute.HYPERLINK_UNCLICKED_COLOR));
		dialogPanel.savedConnectionsButton.setFocusPainted(false);
		dialogPanel.savedConnectionsButton.setIcon(AppIcon.gotoDeclaration());

		// Each of the three listeners shows the card matching its type button, and only when the
		// button is selected, so the change events of a deselected button do nothing.
		dialogPanel.directConnectionTypeBtn.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				if (dialogPanel.directConnectionTypeBtn.isSelected()) {
					((CardLayout) dialogPanel.connectionInfoPanel.getLayout()).show(dialogPanel.connectionInfoPanel,
							"direct-card");
				}
			}
		});

		dialogPanel.ssoConnectionTypeBtn.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				if (dialogPanel.ssoConnectionTypeBtn.isSelected()) {
					((CardLayout) dialogPanel.connectionInfoPanel.getLayout()).show(dialogPanel.connectionInfoPanel,
							"sso-card");
				}
			}
		});
		
		dialogPanel.securedProxyConnectionTypeBtn.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				if (dialogPanel.securedProxyConnectionTypeBtn.isSelected()) {
					((CardLayout) dialogPanel.connectionInfoPanel.getLayout()).show(dialogPanel.connectionInfoPanel,
							"secured-proxy-card");
				}
			}
		});

		showDirectConnectionCard();

		this.getRootPane().setDefaultButton(dialogPanel.getConnectButton());
		Application.logger().debug("dialogPanel.getPreferredSize(): " + dialogPanel.getPreferredSize());
		// For example, a preferred panel height of 300 gives extra = 88.
		extra = (int) dialogPanel.getPreferredSize().getHeight() - 212;
	}

	void connect() {
		// The license check runs before any connection attempt, whatever type is selected.
		CharterHelper.checkForValidLicense(connectionPool.getDelver().getTa());

		// SSO and secured proxy are each gated by a feature flag. Any other selection falls
		// through to a direct connection, which has no flag check.
		if (dialogPanel.ssoConnectionTypeBtn.isSelected()) {
			if (AppFeatures.instance().isFeatureAllowed("FEATURE-CONNECT-SSO-ENABLED")) {
				connectSSO();
			} else {
				JOptionPane.showMessageDialog(null, "SSO Login is not enabled for trials or current license key. Please buy/activate a valid license to use SSO Login.", "SSO Login Check", JOptionPane.ERROR_MESSAGE);
			}
		} else if(dialogPanel.securedProxyConnectionTypeBtn.isSelected()) {
			if (AppFeatures.instance().isFeatureAllowed("FEATURE-CONNECT-SEC-PROXY-ENABLED")) {
				connectSecuredProxy();
			} else {
				JOptionPane.showMessageDialog(null, "Security Server is not enabled for trials or current license key. Please buy/activate a valid license to use Security Server.", "Security Server Login Check", JOptionPane.ERROR_MESSAGE);
			}
		} else {
			connectDirect();
		}
	}

	/**
	 * The current cursor is handed to OnConnect so the callback can restore it. Disabling the
	 * connect and recent buttons blocks a second attempt while the connector runs.
	 */
	void connectDirect() {
		Cursor oldCursor = getCursor();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		dialogPanel.getConnectButton().setEnabled(false);
		for (JButton button : recentConnections) {
			button.setEnabled(false);
		}
		String userName = dialogPanel.getUsername();
		String password = dialogPanel.getPassword();
		String cIdentifier = dialogPanel.getConnectString();

		// The tracker is created first because the connector takes it as an argument, and the
		// service is attached before the tracker is shown.
		taskTrackerDialog = new TaskTrackerDialog(owner, "Establishing Connection", "Authenticating...");
		connector = new ConnectorServiceDirect(userName, password, cIdentifier, connectionPool, dbConnection, new OnConnect(oldCursor), taskTrackerDialog);
		taskTrackerDialog.setService(connector);
		taskTrackerDialog.setVisible(true);
	}

	void connectSSO() {
		// The flag is checked again here, so this path is guarded even when it is called without
		// going through connect().
		if (AppFeatures.instance().isFeatureAllowed("FEATURE-CONNECT-SSO-ENABLED")) {
			// When the helper returns true, the method returns before touching the cursor or the
			// buttons.
			boolean hasLowerJava = JavaVersionHelper.checkForJavaGreaterThan8(null);
			if(hasLowerJava) {
				return;
			}
			
			Cursor oldCursor = getCursor();
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			dialogPanel.getConnectButton().setEnabled(false);
			for (JButton button : recentConnections) {
				button.setEnabled(false);
			}
			
			String cIdentifier = dialogPanel.getConnectString();

			Connection connection = ConnectionsHelper.getConnectionByName(cIdentifier,
					connectionPool.getSavedConnections());
			String podURL = ConnectionsHelper.cleanPODURL(connection.getHost());
			String podURLWithProtocol = "https://" + podURL;

			SSOLoginDialog ssoLoginDialog = new SSOLoginDialog(owner, connectionPool, podURLWithProtocol);
			ssoLoginDialog.setVisible(true);
			
			// isSuccess is read as soon as setVisible returns.
			if (ssoLoginDialog.isSuccess()) {
				taskTrackerDialog = new TaskTrackerDialog(owner, "Establishing Connection...", "Authenticated...");
				// The JWT token and user name from the login dialog are set on the connector
				// before the tracker is given the service.
				connector = new ConnectorServiceSSO(cIdentifier, connectionPool, dbConnection, new OnConnect(oldCursor), taskTrackerDialog);
				((ConnectorServiceSSO) connector).setJWTToken(ssoLoginDialog.getJwtToken());
				((ConnectorServiceSSO) connector).setUserName(ssoLoginDialog.getUserName());

				taskTrackerDialog.setService(connector);
				taskTrackerDialog.setVisible(true);
			} else {
				// An error is shown only when the message is non-empty. The dialog is then closed
				// through cancel() with the buttons still disabled; the next showing re-enables
				// them.
				String errorMessage = ssoLoginDialog.getErrorMessage();
				if (errorMessage != null && errorMessage.length() > 0) {
					JOptionPane.showMessageDialog(this, errorMessage, "Connection Failed", JOptionPane.ERROR_MESSAGE);
				}
				
				setCursor(oldCursor);
				disposeConnection();
				cancel();
			}
		} else {
			JOptionPane.showMessageDialog(null, "SSO Login is not enabled for trials or current license key. Please buy/activate a valid license to use SSO Login.", "SSO Login Check", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Same flow as connectDirect, but the pod code is taken as selected in the pod combo, and that
	 * selection can be null when no pods were loaded.
	 */
	void connectSecuredProxy() {
		if (!AppFeatures.instance().isFeatureAllowed("FEATURE-CONNECT-SEC-PROXY-ENABLED")) {
			JOptionPane.showMessageDialog(null, "Security Server is not enabled for trials or current license key. Please buy/activate a valid license to use Security Server.", "Security Server Login Check", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		Cursor oldCursor = getCursor();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		dialogPanel.getConnectButton().setEnabled(false);
		for (JButton button : recentConnections) {
			button.setEnabled(false);
		}
		
		String cIdentifier = dialogPanel.getConnectString();
		String podCode = (String) dialogPanel.securedProxyPODCmbBx.getSelectedItem();
		String userName = dialogPanel.getSecuredProxyUsername();
		String password = dialogPanel.getSecuredProxyPassword();
		
		taskTrackerDialog = new TaskTrackerDialog(owner, "Establishing Connection", "Authenticating...");
		connector = new ConnectorServiceSecuredProxy(userName, password, cIdentifier, podCode,
				connectionPool, dbConnection, new OnConnect(oldCursor), taskTrackerDialog);
		taskTrackerDialog.setService(connector);
		taskTrackerDialog.setVisible(true);
	}

	/**
	 * Callback passed to every connector. complete() receives either a Throwable or a
	 * DBConnection; only a non-null result changes any state.
	 */
	private class OnConnect implements OnCompletion {
		private Cursor oldCursor;
		
		public OnConnect(Cursor cursor) {
			oldCursor = cursor;
		}

		@Override
		public void complete(Object result) {
			if(taskTrackerDialog != null) {
				taskTrackerDialog.setVisible(false);
			}
			
			if(result != null) {
				// Cleared so that a later cancel() does not try to cancel a finished service.
				connector = null;	
				if (result instanceof Throwable) {
					JOptionPane.showMessageDialog(NewConnectionDialog.this, ((Throwable) result).getMessage(), "Connection Failed",
							JOptionPane.ERROR_MESSAGE);

					dialogPanel.getConnectButton().setEnabled(true);
					for (JButton  button : recentConnections) {
						button.setEnabled(true);
					}

					setCursor(oldCursor);
					disposeConnection();
				} else {
					// A non-exception result is cast to DBConnection; if it is not connected, its
					// own error message is shown and the dialog stays open for another attempt.
					dbConnection = (DBConnection) result;
					if (!dbConnection.isConnected()) {
						JOptionPane.showMessageDialog(NewConnectionDialog.this, 
								dbConnection.getErrorMessage(), "Connection Failed",
								JOptionPane.ERROR_MESSAGE);
	
						dialogPanel.getConnectButton().setEnabled(true);
						for (JButton  button : recentConnections) {
							button.setEnabled(true);
						}
						setCursor(oldCursor);
						disposeConnection();
					} else {
						// The connect string is read from the panel again, because it still holds
						// the identifier that was used for this attempt.
						String cIdentifier = dialogPanel.getConnectString();
						// Save connection data
						if (dialogPanel.scDialog == null) {
							dialogPanel.scDialog = new SavedConnectionsDialog(NewConnectionDialog.this, connectionPool);
						}
	
						try {
							// The recent entry is stamped with the current time. If no
							// DatatypeFactory can be created, the exception is collected and the
							// entry is skipped, but the pool is still updated below.
							DatatypeFactory factory = DatatypeFactory.newInstance();
							XMLGregorianCalendar time = factory.newXMLGregorianCalendar(new GregorianCalendar());
							dialogPanel.scDialog.addConnection(new CmdConnect(dbConnection.getUserName(),
									dbConnection.getPassWord(), cIdentifier, dbConnection.getPodCode(), time));
						} catch (DatatypeConfigurationException e) {
							Application.collectException(e);
						}
	
						// The pod combo's selection is passed whatever the connection type, so for
						// direct and SSO it is whatever that combo currently holds, possibly null.
						String podCode = (String) dialogPanel.securedProxyPODCmbBx.getSelectedItem();
						ConnectionsHelper.updateUserObject(connectionPool, dbConnection, cIdentifier, podCode);
						// Save
						connectionPool.saveConnections();
						
						// success is set before hiding; setVisible(false) goes straight to the
						// superclass, since only true triggers the reload logic.
						success = true;
						setCursor(oldCursor);
						setVisible(false);
					}
				}
			}
		}
	}
	
	/**
	 * cancel(true) is called only on a connector that is still running, and success is left as it
	 * was.
	 */
	private void cancel() {
		if(connector != null && !connector.isDone()) {
			connector.cancel(true);
			connector = null;
		}
		this.setVisible(false);
	}

	/**
	 * With at most eight buttons, button i gets mneumonics[i], so the mnemonics used are '1' to
	 * '8'; the guard i < 14 would never be reached.
	 */
	private final char mneumonics[] = { '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	@Override
	public void setVisible(boolean value) {
		if (value) {
			// The models must be reloaded from the pool before initDialog runs on the panel.
			load();
			dialogPanel.initDialog(this);

			// Recent connections - begin
			UserSettings.getInstance();
			dialogPanel.scDialog.reload();
			// The order of this list decides the button order and the index stored in each
			// button's action command.
			ArrayList<CmdConnect> connections = dialogPanel.scDialog.getList();

			dialogPanel.recentConnectionsSeperator.setVisible(true);
			dialogPanel.recentConnectionsPanel.removeAll();
			recentConnections.clear();

			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			int maxRows = 4;
			// Buttons are laid out two per row: i=0 goes to (1,1), i=1 to (2,1), i=2 to (1,2) and
			// so on, giving at most 8 buttons in 4 rows.
			for (int i = 0; i < connections.size() && i < (maxRows * 2); i++) {
				CmdConnect connection = connections.get(i);
				Connection savedConnection = ConnectionsHelper
						.getConnectionByName(connection.getConnectIdentifier(), connectionPool.getSavedConnections());
				
				JButton rc = new JButton();
				rc.setFont(new Font("Tahoma", Font.PLAIN, 11));
				// The icon follows the type of the matching saved connection; any type other than
				// SSO or secured proxy gets the direct icon.
				if (savedConnection.getConnectionType() == ConnectionType.SSO) {
					rc.setIcon(db_sso);
					rc.setRolloverIcon(db_sso_rollover);
				} else if (savedConnection.getConnectionType() == ConnectionType.SECURED_PROXY) {
					rc.setIcon(db_secured_proxy);
					rc.setRolloverIcon(db_secured_proxy_rollover);
				} else {
					rc.setIcon(db);
					rc.setRolloverIcon(db_rollover);
				}
				
				rc.setText(connection.getHTMLLabel());
				rc.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(51, 153, 255)));
				rc.setContentAreaFilled(false);
				rc.setFocusPainted(false);
				rc.setFocusable(false);

				if (i < mneumonics.length - 1)
					rc.setMnemonic(mneumonics[i]);

				rc.setHorizontalTextPosition(SwingConstants.CENTER);
				rc.setVerticalTextPosition(SwingConstants.BOTTOM);

				rc.addMouseListener(new FocusAdapter(rc));
				rc.addActionListener(new RecentConnectionListener());
				rc.setToolTipText(connection.getHTMLLabel());
				// The action command holds the list index, which RecentConnectionListener parses
				// back to fetch the same CmdConnect.
				rc.setActionCommand("" + i);

				rc.setVisible(true);
				rc.setMinimumSize(new Dimension(160, 64));
				rc.setMaximumSize(new Dimension(160, 64));
				rc.setPreferredSize(new Dimension(160, 64));

				GridBagConstraints gbc = new GridBagConstraints();
				gbc.gridx = (i % 2) + 1;
				gbc.gridy = (i / 2) + 1;
				gbc.gridwidth = 1;
				gbc.gridheight = 1;
				gbc.fill = GridBagConstraints.HORIZONTAL;
				gbc.weightx = 0.2;
				gbc.anchor = GridBagConstraints.FIRST_LINE_START;
				gbc.insets = new Insets(2, 2, 2, 2);

				dialogPanel.recentConnectionsPanel.add(rc, gbc);
				recentConnections.add(rc);
			}

			// Adjust dialog size
			int numRows = (int) Math.ceil(Math.min(connections.size(), maxRows * 2) / 2.0);
			if (numRows != currentNumRows) {
				if (connections.size() < (maxRows * 2)) {
					double count = connections.size();
					// Example with 5 connections and extra = 88: 165 + (ceil(2.5) + 1) * 68 + 88 -
					// 175 = 350, so the height is 360. With 8 or more, the fixed branch gives 340
					// + extra.
					double height = (165) + (Math.ceil((count / 2)) + 1) * 68 + extra - 175;
					setSize(DIALOG_WIDTH, (int) (Math.round(height) + 10));
				} else {
					setSize(DIALOG_WIDTH, (165 + (maxRows + 1) * 68) + extra - 175 + 10);
				}
				// The dialog is centred on its owner again after the resize, since its height has
				// changed.
				setLocationRelativeTo(getOwner());
				currentNumRows = numRows;
			}
			// Recent connections - end
			
			dialogPanel.getConnectButton().setEnabled(true);
			for (JButton button : recentConnections) {
				button.setEnabled(true);
			}
		
			this.dialogPanel.getUsernameText().requestFocusInWindow();
			this.dialogPanel.getUsernameText().requestFocus();

			// With a supplied connection, the fields are filled from it and connect() starts. The
			// return skips super.setVisible, so the window itself is not displayed during this
			// call.
			if (dbConnection != null) {
				CmdConnect connect = null;
				connect = new CmdConnect(dbConnection.getUserName(), dbConnection.getPassWord(),
							dbConnection.getUserConnectIdentifier(), dbConnection.getPodCode());
				loadConnection(connect);
				connect();
				return;
			}
		}
		super.setVisible(value);
	}

	public boolean isSuccess() {
		return success;
	}

	public DBConnection getDBConnection() {
		return dbConnection;
	}

	/**
	 * After this, getDBConnection returns null until a later attempt stores a new result.
	 */
	public void disposeConnection() {
		dbConnection = null;
	}

	/**
	 * Rebuilds every model from the pool's saved connections. A connection of any other type is
	 * not listed, and the pod list stays empty until the secured-proxy combo fires its listener.
	 */
	public void load() {
		Connections connections = connectionPool.getSavedConnections();
		
		directConnectionListModel.removeAllElements();
		ssoConnectionListModel.removeAllElements();
		securedProxyConnectionListModel.removeAllElements();
		securedProxyPodCodeListModel.removeAllElements();

		for (Connection connection : connections.getConnection()) {
			if (connection.getConnectionType() == ConnectionType.DIRECT) {
				directConnectionListModel.addElement(connection.getAlias());
			} else if (connection.getConnectionType() == ConnectionType.SSO) {
				ssoConnectionListModel.addElement(connection.getAlias());
			} else if (connection.getConnectionType() == ConnectionType.SECURED_PROXY) {
				securedProxyConnectionListModel.addElement(connection.getAlias());
			}
		}
		
		directConnectionListModel.setSelectedItem(null);
		ssoConnectionListModel.setSelectedItem(null);
		securedProxyConnectionListModel.setSelectedItem(null);
	}

	/**
	 * Looks up the saved connection by identifier, selects its type button (the change listeners
	 * then switch the card) and fills the fields. For SSO only the connect string is set, since
	 * the credentials come from the login dialog.
	 */
	void loadConnection(CmdConnect connect) {
		Connection connection = ConnectionsHelper
				.getConnectionByName(connect.getConnectIdentifier(), connectionPool.getSavedConnections());

		if (connection.getConnectionType() == ConnectionType.SSO) {
			dialogPanel.ssoConnectionTypeBtn.setSelected(true);
			dialogPanel.directConnectionTypeBtn.setSelected(false);
			dialogPanel.setConnectString(connect.getConnectIdentifier());
		} else if (connection.getConnectionType() == ConnectionType.SECURED_PROXY) {
			dialogPanel.securedProxyConnectionTypeBtn.setSelected(true);
			dialogPanel.setConnectString(connect.getConnectIdentifier());
			dialogPanel.setSecuredProxyUsername(connect.getUserName());
			dialogPanel.setSecuredProxyPassword(connect.getPassword());
			dialogPanel.setSecuredProxyPodCode(connect.getPodCode());
		} else { // default to direct
			dialogPanel.ssoConnectionTypeBtn.setSelected(false);
			dialogPanel.directConnectionTypeBtn.setSelected(true);
			dialogPanel.setConnectString(connect.getConnectIdentifier());
			dialogPanel.setUsername(connect.getUserName());
			dialogPanel.setPassword(connect.getPassword());
		}
	}

	/**
	 * Resets the text fields and success but leaves dbConnection untouched.
	 */
	public void clearFields() {
		dialogPanel.setConnectString("");
		dialogPanel.setUsername("");
		dialogPanel.setPassword("");
		dialogPanel.setSecuredProxyPodCode("");
		dialogPanel.setSecuredProxyUsername("");
		dialogPanel.setSecuredProxyPassword("");
		success = false;
	}

	public DBConnectionPool getConnectionPool() {
		return connectionPool;
	}

	/**
	 * Selects a type button and shows its card directly, without waiting for the change listener.
	 */
	private void showDirectConnectionCard() {
		dialogPanel.directConnectionTypeBtn.setSelected(true);
		dialogPanel.ssoConnectionTypeBtn.setSelected(false);
		((CardLayout) dialogPanel.connectionInfoPanel.getLayout()).show(dialogPanel.connectionInfoPanel, "direct-card");
	}

	private void showSSOConnectionCard() {
		dialogPanel.directConnectionTypeBtn.setSelected(false);
		dialogPanel.ssoConnectionTypeBtn.setSelected(true);
		((CardLayout) dialogPanel.connectionInfoPanel.getLayout()).show(dialogPanel.connectionInfoPanel, "sso-card");
	}
	
	private void showSecuredProxyConnectionCard() {
		dialogPanel.securedProxyConnectionTypeBtn.setSelected(true);
		((CardLayout) dialogPanel.connectionInfoPanel.getLayout()).show(dialogPanel.connectionInfoPanel, "secured-proxy-card");
	}

	/**
	 * Hovering gives an enabled button a red border and a hand cursor. Leaving restores the blue
	 * border and the cursor saved on entry, which is null if the button was disabled on entry.
	 */
	private class FocusAdapter extends MouseAdapter {
		private JButton btn;
		private Cursor originalCursor;

		public FocusAdapter(JButton btn) {
			this.btn = btn;
		}

		@Override
		public void mouseEntered(MouseEvent e) {
			if (btn.isEnabled()) {
				btn.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(255, 0, 0)));
				originalCursor = btn.getCursor();
				btn.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
		}

		@Override
		public void mouseExited(MouseEvent e) {
			btn.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(51, 153, 255)));
			btn.setCursor(originalCursor);
		}
	}

	/**
	 * Maps the clicked button back to its CmdConnect by the index in its action command. This
	 * relies on scDialog's list having the same order as when the buttons were built.
	 */
	private class RecentConnectionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			String cmd = e.getActionCommand();
			CmdConnect connect = dialogPanel.scDialog.getList().get(Integer.parseInt(cmd));
			loadConnection(connect);

			NewConnectionDialog.this.repaint();
			connect();
		}
	}
	
	/**
	 * Acts only when a secured-proxy connection is chosen and that type is selected. It fetches
	 * the pod codes from the connection's host and installs them as a fresh model in both the
	 * field and the combo.
	 */
	private class PodListActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent ae) {
			Object item = dialogPanel.securedProxyConnectionCmbBx.getSelectedItem();
			if (null != item && dialogPanel.securedProxyConnectionTypeBtn.isSelected()) {
				try {
					Connection connection = ConnectionsHelper
							.getConnectionByName(item.toString(), connectionPool.getSavedConnections());
					
					ArrayList<String> podList = SecuredProxyServiceHelper.getPodList(connection.getHost());
					Application.logger().debug("podList: " + podList);
					
					securedProxyPodCodeListModel = new DefaultComboBoxModel<>(podList.toArray(new String[] {}));
					
					dialogPanel.securedProxyPODCmbBx.setModel(securedProxyPodCodeListModel);
				} catch (Exception e) {
					JOptionPane.showMessageDialog(NewConnectionDialog.this, e.getMessage(), "Pod list fetch Failed",
							JOptionPane.ERROR_MESSAGE);
					
					dialogPanel.getConnectButton().setEnabled(true);
					for (JButton  button : recentConnections) {
						button.setEnabled(true);
					}
					
					securedProxyPodCodeListModel = new DefaultComboBoxModel<>();
					dialogPanel.securedProxyPODCmbBx.setModel(securedProxyPodCodeListModel);
				}
			}
		}

	}
}
