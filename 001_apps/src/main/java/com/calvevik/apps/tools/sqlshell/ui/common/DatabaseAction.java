/*
 * Base for Swing actions that should only be usable while a database connection is open. Each
 * constructor stores the connection and then calls addListener. addListener sets the initial
 * enabled state from isConnected and registers this action as a listener on the connection's
 * "Connect" action. From then on, every "connected" property change fired by that action enables
 * or disables this one.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

public abstract class DatabaseAction extends AbstractAction implements
        PropertyChangeListener {

    protected DBConnection dbConnection;

    public DatabaseAction(DBConnection connection) {

        super();
        dbConnection = connection;
        addListener();
    }

    public DatabaseAction(DBConnection connection, String name) {

        super(name);

        // The display name doubles as the tooltip and the long description.
        putValue(SHORT_DESCRIPTION, name);
        putValue(LONG_DESCRIPTION, name);

        dbConnection = connection;
        addListener();
    }

    public DatabaseAction(DBConnection connection, String name, Icon icon) {

        super(name, icon);

        putValue(SHORT_DESCRIPTION, name);
        putValue(LONG_DESCRIPTION, name);

        dbConnection = connection;
        addListener();
    }

    /**
     * Other property names are ignored; the new value is unboxed straight into setEnabled.
     */
    public void propertyChange(PropertyChangeEvent evt) {

        if ("connected".equals(evt.getPropertyName())) {

            setEnabled((Boolean) evt.getNewValue());
        }
    }

    private void addListener() {

        if (dbConnection.isConnected()) {

            setEnabled(true);
        } else {

            setEnabled(false);
        }

        Action connectAction = dbConnection.getActionMap().get("Connect");

        connectAction.addPropertyChangeListener(this);
    }

    private void removeListener() {

        Action connectAction = dbConnection.getActionMap().get("Connect");

        connectAction.removePropertyChangeListener(this);

        dbConnection = null;
    }
}
