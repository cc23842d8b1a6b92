/*
 * Connects to a saved connection with a username and password in the background, then hands the
 * outcome to a callback. doInBackground checks the inputs, resolves the saved connection's alias
 * and host, logs in through SecurityServiceHelper, then builds or reuses a DBConnection and
 * connects it with the returned session. Progress moves through the shared currentTaskName and
 * completePercent fields, which process forwards to the TaskTracker. done passes either the
 * connection or an exception to OnCompletion.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.cnv.common.utils.application.ApplicationException;
import com.calvevik.apps.tools.service.BIPSession;
import com.calvevik.apps.tools.service.BISecurityException;
import com.calvevik.apps.tools.service.SecurityServiceHelper;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionPool;
import com.calvevik.apps.tools.sqlshell.ui.connections.Connection;
import com.calvevik.apps.tools.sqlshell.ui.connections.ConnectionsHelper;

import java.util.List;

public class ConnectorServiceDirect extends BaseConnectorService {

    private OnCompletion completion;
    private String uName;
    private String pWord;
    /**
     * Starts as the saved connection's name and is replaced by its cleaned host during
     * doInBackground.
     */
    private String cIdentifier;
    private DBConnectionPool pool;
    /**
     * Optional existing connection; when null, doInBackground creates one, and this field is what
     * a successful run returns.
     */
    private DBConnection dbConnection;
    private TaskTracker taskTracker;

    public ConnectorServiceDirect(String uName, String pWord, String cIdentifier, DBConnectionPool pool, DBConnection dbConnection, OnCompletion completion, TaskTracker taskTracker) {
        super();
        this.uName = uName;
        this.pWord = pWord;
        this.cIdentifier = cIdentifier;
        this.pool = pool;
        this.completion = completion;
        this.dbConnection = dbConnection;
        this.taskTracker = taskTracker;
    }

    @Override
    protected Object doInBackground() {
        // Missing inputs are returned, not thrown, as ApplicationException results, so done hands
        // them to the callback through get() just as it would a connection; an empty string counts
        // as missing, the same as null.
        if (uName == null || uName.length() == 0) {
            return new ApplicationException("Username is not specified.");
        }
        if (pWord == null || pWord.length() == 0) {
            return new ApplicationException("Password is not specified.");
        }
        if (cIdentifier == null || cIdentifier.length() == 0) {
            return new ApplicationException("Connect Identifier is not specified.");
        }
        String userIdentifier = null;
        // The saved connection's alias becomes the user identifier for a newly built DBConnection.
        Connection conn = ConnectionsHelper.getConnectionByName(cIdentifier, pool.getSavedConnections());
        userIdentifier = conn.getAlias();
        // From here on cIdentifier holds the cleaned host rather than the saved name, and that
        // host is what both login and the DBConnection receive.
        cIdentifier = ConnectionsHelper.cleanPODURL(conn.getHost());

        // publish sends no chunks; process reads these two fields instead.
        currentTaskName = "Authenticating...";
        completePercent = 10;
        publish();

        // Cancellation is thrown rather than returned, so get() in done fails and the catch there
        // forwards the exception.
        if (taskTracker.isCancelled()) {
            throw new ApplicationException("Connection interrupted/cancelled...");
        }

        // A passed-in connection is reused and only has its host updated; otherwise a new one is
        // built from the credentials.
        if (dbConnection == null)
            dbConnection = new DBConnection(uName, pWord, cIdentifier, userIdentifier, pool);
        else
            dbConnection.setServerHostName(cIdentifier);

        BIPSession bipSession;
        try {
            // Login has to come first because connect takes the session it returns.
            bipSession = SecurityServiceHelper.login(uName, pWord, cIdentifier);
            if (taskTracker.isCancelled()) {
                throw new ApplicationException("Connection interrupted/cancelled...");
            }

            currentTaskName = "Validating and configuring connection...";
            completePercent = 50;
            publish();
            dbConnection.connect(bipSession);
            if (taskTracker.isCancelled()) {
                throw new ApplicationException("Connection interrupted/cancelled...");
            }

            currentTaskName = "Connection successful...";
            completePercent = 100;
            publish();

        } catch (BISecurityException e) {
            // A security failure from login or connect becomes a returned ApplicationException
            // with the same message; other exceptions leave doInBackground.
            return new ApplicationException(e.getMessage());
        }

        return dbConnection;
    }

    @Override
    protected void process(List list) {
        // Ignores the list and reports whatever the two fields hold when this runs.
        taskTracker.updateInfo(currentTaskName, completePercent);
    }

    @Override
    protected void done() {
        try {
            // Checked before get(), so once the tracker is cancelled the callback gets the
            // cancellation exception even if the background work finished.
            if (taskTracker.isCancelled()) {
                throw new ApplicationException("Connection interrupted/cancelled...");
            }

            currentTaskName = "Loading session...";
            completePercent = 100;
            publish();
            // get() yields the DBConnection or a returned ApplicationException; if doInBackground
            // threw, get() throws and the catch below forwards that exception.
            completion.complete(get());
        } catch (Exception e) {
            completion.complete(e);
        }
    }

}
