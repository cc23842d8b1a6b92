/*
 * Shows a modal, read-only, fixed-size view of one DBConnection: its label, its connection string,
 * which connection type that string is, and database details read from JDBC metadata. The
 * constructor builds the panel and fills it once through prepareUI. Closing by the button, by
 * Enter or by Escape hides the dialog, and hiding drops the connection reference.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLDBHelper;
import com.calvevik.apps.tools.ui.common.TextPopupProvider;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

public class ConnectionDetailsDialog extends CommonDialog {

	private ConnectionDetailsPanel panel;

	/**
	 * Needed only while prepareUI runs; it is cleared on hide and left out of serialization.
	 */
	private transient DBConnection connection;

    public ConnectionDetailsDialog(Frame parent, DBConnection connection) {
        // connection must be non-null here, because its label is read before any field is set.
        super(parent, "Connection Details: " + connection.getLabel(), true);
        this.connection = connection;
        this.setSize(400, 380);
        this.setLocationRelativeTo(parent);
        this.setResizable(false);
        panel = new ConnectionDetailsPanel();
        this.setContentPane(panel);
        panel.closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                close();
            }
        });

        // Pressing Enter anywhere in the dialog triggers Close.
        this.getRootPane().setDefaultButton(panel.closeButton);
        panel.closeButton.setMnemonic('C');

        this.prepareUI();
    }

    
    private void prepareUI() {
    	panel.connectionName.setText(connection.getLabel());
    	panel.connectionDetails.setText(connection.getTns());
    	// The radio choice comes from the string itself rather than from a stored type. Both
    	// radios are disabled below, so the user cannot change it.
    	if (SQLDBHelper.isTNS(connection.getTns())) {
    		panel.tnsStringOption.setSelected(true);
    	} else {
    		panel.jdbcUrlOption.setSelected(true);
    	}
    	
    	try {
    		StringBuffer dbInfo = new StringBuffer();
	    	DatabaseMetaData md = this.connection.getConnection().getMetaData();
	    	// For example, major version 12 and minor version 2 give a line ending in "database
	    	// version 12.2". On SQLException the error goes to Application.collectException and
	    	// the text area stays empty.
	    	dbInfo.append("Connected to " + md.getDatabaseProductName() + " database version " + md.getDatabaseMajorVersion() + "." + md.getDatabaseMinorVersion() + "\n");
	    	dbInfo.append(md.getDatabaseProductVersion() + "\n");
	    	panel.databaseDetails.setText(dbInfo.toString());
    	} catch (SQLException e) {
    		Application.collectException(e);
    	}
    	
    	panel.tnsStringOption.setEnabled(false);
    	panel.jdbcUrlOption.setEnabled(false);

    	panel.connectionName.setEditable(false);
    	panel.connectionDetails.setEditable(false);
    	panel.databaseDetails.setEditable(false);
    	
    	TextPopupProvider.installPopup(panel.connectionDetails);
    	TextPopupProvider.installPopup(panel.databaseDetails);
    	
    	// The database details label and area are hidden, so the text filled in above is not
    	// shown.
    	panel.databaseDetailsScrollPane.setVisible(false);
    	panel.databaseDetLabel.setVisible(false);
	}

	private void close() {
    	setVisible(false);
    }


	@Override
	public void setVisible(boolean value) {
		super.setVisible(value);
		// Any hide, including Escape from CommonDialog, releases the connection, and nothing in
		// this class refills the panel afterwards.
		if (value == false) {
			this.connection = null;
		}
	}
	
}
