/*
 * Connects through a secured proxy service: the constructor fills a pool under
 * SECURED_PROXY_SERVICE, and both statement factories return statements that check instances out
 * of that pool. No catalog objects are installed, so configure and close do nothing.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

import com.calvevik.apps.tools.service.BICatalogException;
import com.calvevik.apps.tools.service.BIPSession;
import com.calvevik.apps.tools.service.BISecurityException;
import com.calvevik.apps.tools.service.pool.BISecuredProxyServiceInstancePool;
import com.calvevik.apps.tools.service.pool.BIServiceInstancePool;

public class BIConnectionSecuredProxy extends BIConnection {

	public BIConnectionSecuredProxy(String serverHostName, BIPSession bipSession) {
		super(serverHostName, bipSession);
		initializeBIServiceInstancePool();
	}

	@Override
	public void configure() throws BICatalogException, BISecurityException {
		//nothing to configure
	}

	@Override
	public void initializeBIServiceInstancePool() {
		// A null session throws an unchecked exception that propagates out of the constructor.
		if(bipSession == null) {
			throw new RuntimeException("Connection pool could not be fully established post login! Error Code #5001: Missing session");
		}
		
		BISecuredProxyServiceInstancePool biSecuredProxyServiceInstancePool
		 = new BISecuredProxyServiceInstancePool(bipSession);
		// Initialized with 1; the pool is built from the session alone, not from the host name
		// passed to the constructor.
		biSecuredProxyServiceInstancePool.initializePool(1);
		addBIServiceInstancePool(BIServiceInstancePool.SERVICE_TYPE.SECURED_PROXY_SERVICE, biSecuredProxyServiceInstancePool);
		
	}

	@Override
	public boolean close() {
		//Nothing to clean up for Secured Proxy connection
		return true;
	}

	@Override
	public BaseBIPreparedStatement prepareStatement(String query) {
		BaseBIPreparedStatement biPreparedStatement = new BIParameterizedSecuredProxyPreparedStatement(this);
		biPreparedStatement.setQueryStmt(query);
		return biPreparedStatement;
	}

	@Override
	public BaseBIPreparedStatement prepareMetadataStatement() {
		// Same statement type as prepareStatement, but with no query text set.
		BaseBIPreparedStatement biPreparedStatement = new BIParameterizedSecuredProxyPreparedStatement(this);
		return biPreparedStatement;
	}

}
