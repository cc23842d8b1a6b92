/*
 * Logs in through a secured proxy with a username, password and POD code, then connects a
 * DBConnection with the proxy session, all in the background with progress sent to a TaskTracker.
 * doInBackground validates all four inputs, takes the saved connection's host as the proxy server,
 * and calls SecuredProxyServiceHelper.login. It then builds or updates the DBConnection with the
 * session token, proxy host and POD code before connecting. Here the host is used uncleaned and
 * cIdentifier keeps the saved name, which a new connection takes as its identifier. done hands the
 * connection or an exception to OnCompletion.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.cnv.common.utils.application.ApplicationException;
import com.calvevik.apps.tools.service.BIPSession;
import com.calvevik.apps.tools.service.BISecurityException;
import com.calvevik.apps.tools.service.SecuredProxyServiceHelper;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionPool;
import com.calvevik.apps.tools.sqlshell.ui.connections.Connection;
import com.calvevik.apps.tools.sqlshell.ui.connections.ConnectionType;
import com.calvevik.apps.tools.sqlshell.ui.connections.ConnectionsHelper;

import java.util.List;

public class ConnectorServiceSecuredProxy extends BaseConnectorService {

    private OnCompletion completion;
    private String uName;
    private String pWord;
    private String cIdentifier;
    /**
     * Required; an empty or null value stops the run before any lookup.
     */
    private String podCode;
    private DBConnectionPool pool;
    private DBConnection dbConnection;
    private TaskTracker taskTracker;

    public ConnectorServiceSecuredProxy(String uName, String pWord, String cIdentifier, String podCode, DBConnectionPool pool, DBConnection dbConnection, OnCompletion completion,
            TaskTracker taskTracker) {
        super();
        this.uName = uName;
        this.pWord = pWord;
        this.cIdentifier = cIdentifier;
        this.podCode = podCode;
        this.pool = pool;
        this.completion = completion;
        this.dbConnection = dbConnection;
        this.taskTracker = taskTracker;
    }

    @Override
    protected Object doInBackground() throws Exception {
        if (uName == null || uName.length() == 0) {
            return new ApplicationException("Username is not specified.");
        }
        if (pWord == null || pWord.length() == 0) {
            return new ApplicationException("Password is not specified.");
        }
        if (cIdentifier == null || cIdentifier.length() == 0) {
            return new ApplicationException("Connect Identifier is not specified.");
        }
        // Checks the POD code last, so when several inputs are missing only the username error is
        // reported.
        if (podCode == null || podCode.length() == 0) {
            return new ApplicationException("POD Code is not specified.");
        }

        // The host is used exactly as saved, and cIdentifier keeps the saved name for the new
        // connection.
        Connection conn = ConnectionsHelper.getConnectionByName(cIdentifier, pool.getSavedConnections());
        String securedProxyServer = conn.getHost();

        currentTaskName = "Authenticating...";
        completePercent = 10;
        publish();

        if (taskTracker.isCancelled()) {
            throw new ApplicationException("Connection interrupted/cancelled...");
        }

        BIPSession bipSession;
        try {
            // The returned session supplies the token that the DBConnection stores and is itself
            // passed to connect.
            bipSession = SecuredProxyServiceHelper.login(uName, pWord, securedProxyServer, podCode);
            if (taskTracker.isCancelled()) {
                throw new ApplicationException("Connection interrupted/cancelled...");
            }

            currentTaskName = "Validating and configuring connection...";
            completePercent = 50;
            publish();

            // Both branches set the POD code; a new connection takes the SECURED_PROXY type, and
            // an existing one gets the new token and the proxy host.
            if (dbConnection == null) {
                dbConnection = new DBConnection(uName, pWord, securedProxyServer, cIdentifier, pool, bipSession.getBipSessionToken(), ConnectionType.SECURED_PROXY);
                dbConnection.setPodCode(podCode);
            }
            else {
                dbConnection.setJwtToken(bipSession.getBipSessionToken());
                dbConnection.setServerHostName(securedProxyServer);
                dbConnection.setPodCode(podCode);
            }

            // Connect only runs after the token, host and POD code are set on the connection.
            dbConnection.connect(bipSession);
            if (taskTracker.isCancelled()) {
                throw new ApplicationException("Connection interrupted/cancelled...");
            }

            currentTaskName = "Connection successful...";
            completePercent = 100;
            publish();

        } catch (BISecurityException e) {
            // A security failure from login or connect becomes a returned ApplicationException
            // with the same message.
            return new ApplicationException(e.getMessage());
        }

        return dbConnection;
    }

    @Override
    protected void process(List chunks) {
        // Ignores the chunks and reports the shared fields as they stand.
        taskTracker.updateInfo(currentTaskName, completePercent);
    }

    @Override
    protected void done() {
        try {
            // Checked before get(), so a cancelled run reports the cancellation instead of a
            // finished connection.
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

}
