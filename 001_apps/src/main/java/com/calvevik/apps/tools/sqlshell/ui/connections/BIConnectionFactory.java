/*
 * Builds the connection subclass that matches the requested type and takes the host from the
 * session: the pod host for direct and SSO, the secured proxy host for secured proxy.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

import com.calvevik.apps.tools.service.BIPSession;

public class BIConnectionFactory {

	public static BIConnection createConnection(ConnectionType connectionType,BIPSession bipSession) {
		BIConnection biConnection = null;
		if(connectionType == ConnectionType.DIRECT) {
			biConnection =  new BIConnectionDirect(bipSession.getPodServerHostName(), bipSession);
		}else if(connectionType == ConnectionType.SSO) {
			biConnection = new BIConnectionSSOUsingParameter(bipSession.getPodServerHostName(), bipSession);
		}else if(connectionType == ConnectionType.SECURED_PROXY) {
			biConnection = new BIConnectionSecuredProxy(bipSession.getSecuredProxyServerHostName(), bipSession);
		}
		// Null for any type not matched above.
		return biConnection;
		
	}

}
