/*
 * Connects to a saved connection using a JWT token instead of a password, in the background, and
 * reports the result to a callback. Callers set the token and user name through the setters before
 * the work starts, because doInBackground reads both fields. It resolves the saved connection's
 * alias and cleaned host, builds or updates a DBConnection with the token, and wraps user name,
 * token and host in a BIPSession without any login call before connecting. Progress goes through
 * the shared currentTaskName and completePercent fields to the TaskTracker, and done passes the
 * connection or an exception to OnCompletion.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.cnv.common.utils.application.ApplicationException;
import com.calvevik.apps.tools.service.BIPSession;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionPool;
import com.calvevik.apps.tools.sqlshell.ui.connections.Connection;
import com.calvevik.apps.tools.sqlshell.ui.connections.ConnectionType;
import com.calvevik.apps.tools.sqlshell.ui.connections.ConnectionsHelper;

import java.util.List;

public class ConnectorServiceSSO extends BaseConnectorService {

    private OnCompletion completion;
    /**
     * Set only through setJWTToken; the constructor leaves it null.
     */
    private String jwtToken;
    private String cIdentifier;
    private DBConnectionPool pool;
    private DBConnection dbConnection;
    private TaskTracker taskTracker;
    private String userName;

    public ConnectorServiceSSO(String cIdentifier, DBConnectionPool pool, DBConnection dbConnection, OnCompletion completion, TaskTracker taskTracker) {
        super();
        this.cIdentifier = cIdentifier;
        this.pool = pool;
        this.completion = completion;
        this.dbConnection = dbConnection;
        this.taskTracker = taskTracker;
    }

    public void setJWTToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    @Override
    protected Object doInBackground() {
        // Only the connect identifier is checked here; the token and user name are passed on to
        // the connection and session as they are.
        if (cIdentifier == null || cIdentifier.length() == 0) {
            return new ApplicationException("Connect Identifier is not specified.");
        }
        String userIdentifier = null;
        Connection conn = ConnectionsHelper.getConnectionByName(cIdentifier, pool.getSavedConnections());
        userIdentifier = conn.getAlias();
        // cIdentifier now holds the cleaned host, not the saved name, and is used as the server
        // host below.
        cIdentifier = ConnectionsHelper.cleanPODURL(conn.getHost());

        if (taskTracker.isCancelled()) {
            throw new ApplicationException("Connection interrupted/cancelled...");
        }

        currentTaskName = "Setting session details...";
        completePercent = 10;
        publish();

        // A new connection gets an empty password and the SSO type; an existing one is given the
        // current token and host.
        if (dbConnection == null)
            dbConnection = new DBConnection(userName, "", cIdentifier, userIdentifier, pool, jwtToken, ConnectionType.SSO);
        else {
            dbConnection.setJwtToken(jwtToken);
            dbConnection.setServerHostName(cIdentifier);
        }

        //Set the JWT Token and username and proceed
        BIPSession bipSession = new BIPSession(getUserName(), jwtToken, cIdentifier);
        // Cancellation is thrown, so done receives it through the failing get() or its own tracker
        // check.
        if (taskTracker.isCancelled()) {
            throw new ApplicationException("Connection interrupted/cancelled...");
        }

        currentTaskName = "Validating and configuring connection (may take upto 45 seconds)...";
        completePercent = 50;
        publish();
        // No exception is caught in this method, so a failure in connect leaves doInBackground and
        // reaches the callback through get() in done.
        dbConnection.connect(bipSession);
        if (taskTracker.isCancelled()) {
            throw new ApplicationException("Connection interrupted/cancelled...");
        }

        currentTaskName = "Connection successful...";
        completePercent = 100;
        publish();

        return dbConnection;
    }

    @Override
    protected void done() {
        try {
            // Checked before get(), so a cancelled run always reports the cancellation even if the
            // connection succeeded.
            if (taskTracker.isCancelled()) {
                throw new ApplicationException("Connection interrupted/cancelled...");
            }

            currentTaskName = "Loading session...";
            completePercent = 100;
            publish();
            completion.complete(get());
        } catch (Exception e) {
            completion.complete(e);
        }
    }

    @Override
    protected void process(List chunks) {
        // Ignores the chunks and reports the current values of the two shared fields.
        taskTracker.updateInfo(currentTaskName, completePercent);
    }

    /**
     * The constructor never sets the user name, so this has to be called before the work starts
     * for the session to carry one.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

}
