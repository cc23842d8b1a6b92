/*
 * Builds a connection form in which a user picks one of three connection types with mutually
 * exclusive radio buttons, each type having its own details panel stacked as a card in
 * connectionInfoPanel. All state lives in the Swing components, so every getter returns what the
 * form currently shows. getConnectString and setConnectString pick which combo box to use from the
 * selected radio button. The "Saved Connections" link opens a SavedConnectionsDialog that is
 * created once, on first click, and reused after that.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import java.awt.CardLayout;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXTitledSeparator;

/**
 * Holds no data model of its own; callers read and write values only through the accessors below,
 * or through the live components returned by the public getters.
 */
public class NewConnectionPanel extends JPanel {

	public NewConnectionPanel() {
		// Every component field stays null until initComponents has run, so no accessor may be
		// called before the constructor finishes.
		initComponents();
	}
	
	/**
	 * Creates every component first and only then builds the layouts, because each GroupLayout
	 * group refers to components that must already exist.
	 */
	private void initComponents() {
		connectionTypeBtnGrp = new ButtonGroup();
        connectButton = new JButton();
        cancelButton = new JButton();
        // The link gets its name, mnemonic and tooltip from SavedConnectionsAction; the setText
        // call further down writes the same text again.
        savedConnectionsButton = new JXHyperlink(new SavedConnectionsAction());
        recentConnectionsSeperator = new JXTitledSeparator("Recent Connections", SwingConstants.CENTER);
        recentConnectionsPanel = new JPanel();
        connectionInfoPanel = new JPanel();
        directConnectionDetailsPanel = new JPanel();
        usernameLabel = new JLabel();
        passwordLabel = new JLabel();
        databaseLabel = new JLabel();
        databaseText = new JComboBox();
        passwordText = new JPasswordField();
        usernameText = new JTextField();
        ssoConnectionDetailsPanel = new JPanel();
        ssoConnectionLabel = new JLabel();
        ssoConnectionCmbBx = new JComboBox();
        securedProxyConnectionDetailsPanel = new JPanel();
        securedProxyUsernameLabel = new JLabel();
        securedProxyPasswordLabel = new JLabel();
        securedProxyPODLabel = new JLabel();
        securedProxyPODCmbBx = new JComboBox();
        securedProxyPasswordText = new JPasswordField();
        securedProxyUsernameText = new JTextField();
        securedProxyConnectionLabel = new JLabel();
        securedProxyConnectionCmbBx = new JComboBox();
        directConnectionTypeBtn = new JRadioButton();
        connectionTypeLabel = new JLabel();
        ssoConnectionTypeBtn = new JRadioButton();
        securedProxyConnectionTypeBtn = new JRadioButton();

        connectButton.setText("Connect");

        cancelButton.setText("Cancel");
     
        savedConnectionsButton.setText("Saved Connections");

        recentConnectionsPanel.setLayout(new GridBagLayout());
        
        // CardLayout shows one child at a time, and the first card added ("direct-card") is the
        // one visible at start.
        connectionInfoPanel.setLayout(new CardLayout());

        directConnectionDetailsPanel.setBorder(BorderFactory.createEtchedBorder());

        usernameLabel.setText("Username");

        passwordLabel.setText("Password");

        databaseLabel.setText("Connection");
        
        // An editable combo lets the user type a connect string that is not in the list, and
        // getSelectedItem then returns the typed text.
        databaseText.setEditable(true);

        GroupLayout directConnectionDetailsPanelLayout = new GroupLayout(directConnectionDetailsPanel);
        directConnectionDetailsPanel.setLayout(directConnectionDetailsPanelLayout);

        // The three labels share a non-resizable column so they line up at one width (username
        // label at least 76), and the fields stretch in a second column with the combo's preferred
        // width at 372.
        directConnectionDetailsPanelLayout.setHorizontalGroup(
            directConnectionDetailsPanelLayout.createParallelGroup(GroupLayout.LEADING).add(directConnectionDetailsPanelLayout.createSequentialGroup().addContainerGap().add(directConnectionDetailsPanelLayout.createParallelGroup(GroupLayout.TRAILING, false).add(GroupLayout.LEADING, databaseLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING, passwordLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING, usernameLabel, GroupLayout.DEFAULT_SIZE, 76, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.UNRELATED).add(directConnectionDetailsPanelLayout.createParallelGroup(GroupLayout.LEADING).add(databaseText, 0, 372, Short.MAX_VALUE).add(passwordText).add(usernameText)).addContainerGap())
        );
        // Three baseline-aligned rows (username, password, connection) are separated by unrelated
        // gaps, with a fixed 47-pixel strut below the last row.
        directConnectionDetailsPanelLayout.setVerticalGroup(
            directConnectionDetailsPanelLayout.createParallelGroup(GroupLayout.LEADING).add(directConnectionDetailsPanelLayout.createSequentialGroup().addContainerGap().add(directConnectionDetailsPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(usernameLabel).add(usernameText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.UNRELATED).add(directConnectionDetailsPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(passwordLabel).add(passwordText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.UNRELATED).add(directConnectionDetailsPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(databaseLabel).add(databaseText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(47, 47, 47))
        );
        
        // These card names are the keys CardLayout.show needs to bring a card to the front, so
        // they must be spelled the same wherever a card is switched.
        connectionInfoPanel.add(directConnectionDetailsPanel, "direct-card");

        ssoConnectionDetailsPanel.setBorder(BorderFactory.createEtchedBorder());

        ssoConnectionLabel.setText("Connection");
        
        ssoConnectionCmbBx.setEditable(true);

        GroupLayout ssoConnectionDetailsPanelLayout = new GroupLayout(ssoConnectionDetailsPanel);
        ssoConnectionDetailsPanel.setLayout(ssoConnectionDetailsPanelLayout);

        // The single label is fixed at 83 pixels wide, and the combo takes the rest of the width,
        // preferring 371.
        ssoConnectionDetailsPanelLayout.setHorizontalGroup(
            ssoConnectionDetailsPanelLayout.createParallelGroup(GroupLayout.LEADING).add(ssoConnectionDetailsPanelLayout.createSequentialGroup().addContainerGap().add(ssoConnectionLabel, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(ssoConnectionCmbBx, 0, 371, Short.MAX_VALUE).addContainerGap())
        );
        // A bottom gap of at least 109 pixels pads this one-row card, and it may grow without
        // limit.
        ssoConnectionDetailsPanelLayout.setVerticalGroup(
            ssoConnectionDetailsPanelLayout.createParallelGroup(GroupLayout.LEADING).add(ssoConnectionDetailsPanelLayout.createSequentialGroup().addContainerGap().add(ssoConnectionDetailsPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(ssoConnectionLabel).add(ssoConnectionCmbBx, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(109, Short.MAX_VALUE))
        );
        
        connectionInfoPanel.add(ssoConnectionDetailsPanel, "sso-card");

        securedProxyConnectionDetailsPanel.setBorder(BorderFactory.createEtchedBorder());

        securedProxyUsernameLabel.setText("Username");

        securedProxyPasswordLabel.setText("Password");

        securedProxyPODLabel.setText("POD Code");
        
        securedProxyPODCmbBx.setEditable(true);

        securedProxyConnectionLabel.setText("Connection");

        GroupLayout securedProxyConnectionDetailsPanelLayout = new GroupLayout(securedProxyConnectionDetailsPanel);
        securedProxyConnectionDetailsPanel.setLayout(securedProxyConnectionDetailsPanelLayout);

        securedProxyConnectionDetailsPanelLayout.setHorizontalGroup(
            securedProxyConnectionDetailsPanelLayout.createParallelGroup(GroupLayout.LEADING).add(securedProxyConnectionDetailsPanelLayout.createSequentialGroup().addContainerGap().add(securedProxyConnectionDetailsPanelLayout.createParallelGroup(GroupLayout.TRAILING, false).add(securedProxyConnectionLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING, securedProxyPODLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING, securedProxyPasswordLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING, securedProxyUsernameLabel, GroupLayout.DEFAULT_SIZE, 76, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.UNRELATED).add(securedProxyConnectionDetailsPanelLayout.createParallelGroup(GroupLayout.LEADING).add(securedProxyPODCmbBx, 0, 372, Short.MAX_VALUE).add(securedProxyPasswordText).add(securedProxyUsernameText).add(securedProxyConnectionCmbBx, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap())
        );
        // Rows run top to bottom as connection, POD code, username and password, and a flexible
        // bottom gap takes any spare height.
        securedProxyConnectionDetailsPanelLayout.setVerticalGroup(
            securedProxyConnectionDetailsPanelLayout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, securedProxyConnectionDetailsPanelLayout.createSequentialGroup().addContainerGap().add(securedProxyConnectionDetailsPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(securedProxyConnectionLabel).add(securedProxyConnectionCmbBx, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.UNRELATED).add(securedProxyConnectionDetailsPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(securedProxyPODLabel).add(securedProxyPODCmbBx, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.UNRELATED).add(securedProxyConnectionDetailsPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(securedProxyUsernameLabel).add(securedProxyUsernameText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.UNRELATED).add(securedProxyConnectionDetailsPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(securedProxyPasswordLabel).add(securedProxyPasswordText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        
        connectionInfoPanel.add(securedProxyConnectionDetailsPanel, "secured-proxy-card");

        // The ButtonGroup makes the three type buttons exclusive, but none is selected here, so
        // getConnectString returns null and setConnectString does nothing until one is chosen.
        connectionTypeBtnGrp.add(directConnectionTypeBtn);
        directConnectionTypeBtn.setText("Direct");

        // A style of 1 is Font.BOLD, at 11 points.
        connectionTypeLabel.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        connectionTypeLabel.setText("Connection Type");

        connectionTypeBtnGrp.add(ssoConnectionTypeBtn);
        ssoConnectionTypeBtn.setText("SSO (Single Sign On)");

        connectionTypeBtnGrp.add(securedProxyConnectionTypeBtn);
        securedProxyConnectionTypeBtn.setText("Security Server");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the separator, button row, recent-connections panel, card panel and type
        // row share one column. In the button row a flexible gap pushes Connect (106 wide) and
        // Cancel (102 wide) to the right edge, away from the link. The type row spaces its items
        // by 18 pixels and ends in a 0-to-unbounded filler.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(recentConnectionsSeperator).add(layout.createSequentialGroup().add(savedConnectionsButton).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(connectButton, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(cancelButton, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE)).add(recentConnectionsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(connectionInfoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(layout.createSequentialGroup().add(connectionTypeLabel).add(18, 18, 18).add(directConnectionTypeBtn).add(18, 18, 18).add(ssoConnectionTypeBtn).add(18, 18, 18).add(securedProxyConnectionTypeBtn).add(0, 0, Short.MAX_VALUE))).addContainerGap())
        );
        // Top to bottom: a 13-pixel margin, the centered type row, the card panel held at its
        // preferred height, the button row, a 20-pixel separator, then the recent-connections
        // panel, which prefers 195 and takes any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(13, 13, 13).add(layout.createParallelGroup(GroupLayout.CENTER).add(ssoConnectionTypeBtn).add(directConnectionTypeBtn).add(connectionTypeLabel).add(securedProxyConnectionTypeBtn)).addPreferredGap(LayoutStyle.UNRELATED).add(connectionInfoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(layout.createParallelGroup(GroupLayout.BASELINE).add(savedConnectionsButton).add(cancelButton).add(connectButton)).addPreferredGap(LayoutStyle.RELATED).add(recentConnectionsSeperator, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(recentConnectionsPanel, GroupLayout.DEFAULT_SIZE, 195, Short.MAX_VALUE).addContainerGap())
        );
	}
	
	/**
	 * The panel attaches no listeners to its buttons; the code that hosts it reaches them through
	 * these getters to react to clicks.
	 */
	JButton getConnectButton() {
		return connectButton;
	}

	JButton getCancelButton() {
		return cancelButton;
	}
	
	/**
	 * Reads only the direct-connection username field; the security-server fields have their own
	 * getters.
	 */
	String getUsername() {
		return usernameText.getText();
	}
	
	/**
	 * Copies the password char array into a new String, so an empty field gives "" rather than
	 * null.
	 */
	String getPassword() {
		return new String(passwordText.getPassword());
	}

	/**
	 * Example: with the SSO button selected this returns ssoConnectionCmbBx's item, whatever the
	 * direct combo holds. The cast expects String items, so any other item type throws
	 * ClassCastException. An empty selection gives null, and so does having no button selected.
	 */
	String getConnectString() {
		if (directConnectionTypeBtn.isSelected()) {
			return (String) databaseText.getSelectedItem();
		} else if (ssoConnectionTypeBtn.isSelected()) {
			return (String) ssoConnectionCmbBx.getSelectedItem();
		} else if (securedProxyConnectionTypeBtn.isSelected()) {
			return (String) securedProxyConnectionCmbBx.getSelectedItem();
		}
		return null;
	}
	
	void setUsername(String username) {
		usernameText.setText(username);
	}

	void setPassword(String password) {
		passwordText.setText(password);
	}
	
	/**
	 * Writes only to the combo of the type selected now, so select the type button before calling
	 * this, or the value is dropped.
	 */
	void setConnectString(String connectString) {
		if (directConnectionTypeBtn.isSelected()) {
			databaseText.setSelectedItem(connectString);
		} else if (ssoConnectionTypeBtn.isSelected()) {
			ssoConnectionCmbBx.setSelectedItem(connectString);
		} else if (securedProxyConnectionTypeBtn.isSelected()) {
			securedProxyConnectionCmbBx.setSelectedItem(connectString);
		}
	}

	/**
	 * Returns the live component, not a copy, so changes made through it show at once in the form.
	 */
	public JComboBox getDatabaseText() {
		return databaseText;
	}
	
	public JTextField getUsernameText() {
		return usernameText;
	}
	
	void setSecuredProxyPodCode(String podCode) {
		// The POD combo is editable, so the value is shown even when it is not one of the list's
		// items.
		securedProxyPODCmbBx.setSelectedItem(podCode);
	}

	void setSecuredProxyUsername(String username) {
		securedProxyUsernameText.setText(username);
	}

	void setSecuredProxyPassword(String password) {
		securedProxyPasswordText.setText(password);
	}
	
	String getSecuredProxyUsername() {
		return securedProxyUsernameText.getText();
	}

	String getSecuredProxyPassword() {
		// As with getPassword, an empty field gives "".
		return new String(securedProxyPasswordText.getPassword());
	}
	
	
	/**
	 * Backs the saved-connections link; MNEMONIC_KEY sets Alt+S as its keyboard shortcut.
	 */
	private class SavedConnectionsAction extends AbstractAction {
		
		public SavedConnectionsAction() {
			putValue(NAME, "Saved Connections");
	        putValue(MNEMONIC_KEY, KeyEvent.VK_S);
	        putValue(SHORT_DESCRIPTION, "Saved Connections");		
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			
			// Assumes the panel sits inside a NewConnectionDialog: another window type throws
			// ClassCastException, and with no window ancestor a null owner reaches initDialog,
			// which calls getConnectionPool on it.
			NewConnectionDialog owner = (NewConnectionDialog) SwingUtilities.getWindowAncestor(NewConnectionPanel.this);
			
			initDialog(owner);
			// The same dialog instance is shown again on each click, so any state it kept from the
			// last time is still there.
			scDialog.setVisible(true);
			
		}
	}

	// Creates the saved connections dialog lazily on first use
	public void initDialog(NewConnectionDialog owner) {
		// Only the first call builds the dialog; later calls keep the first owner and its pool and
		// ignore the owner passed in.
		if (scDialog == null) {
			scDialog = new SavedConnectionsDialog(owner, owner.getConnectionPool());
		}
	}

    // Variables declaration - do not modify                     
	SavedConnectionsDialog scDialog;
	/**
	 * Fields are package-private, so classes in this package can reach the components without
	 * going through the getters.
	 */
	ButtonGroup connectionTypeBtnGrp;
    JButton connectButton;
    JButton cancelButton;
    JComboBox databaseText;
    JLabel databaseLabel;
    JTextField usernameText;
    JLabel usernameLabel;
    JPasswordField passwordText;
    JLabel passwordLabel;
    JLabel connectionTypeLabel;
    JComboBox ssoConnectionCmbBx;
    JLabel ssoConnectionLabel;
    JPanel ssoConnectionDetailsPanel;
    JPanel securedProxyConnectionDetailsPanel;
    JComboBox securedProxyConnectionCmbBx;
    JLabel securedProxyConnectionLabel;
    JTextField securedProxyUsernameText;
    JLabel securedProxyUsernameLabel;
    JPasswordField securedProxyPasswordText;
    JLabel securedProxyPasswordLabel;
    JComboBox securedProxyPODCmbBx;
    JLabel securedProxyPODLabel;
    JRadioButton ssoConnectionTypeBtn;
    JRadioButton securedProxyConnectionTypeBtn;
    JRadioButton directConnectionTypeBtn;
    JPanel directConnectionDetailsPanel;
    JPanel connectionInfoPanel;
    JXTitledSeparator recentConnectionsSeperator;
    JPanel recentConnectionsPanel;
	JXHyperlink savedConnectionsButton;
    // End of variables declaration                   
}
