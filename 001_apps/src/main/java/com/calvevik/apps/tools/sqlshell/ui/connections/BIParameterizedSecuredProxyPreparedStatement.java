/*
 * Runs a parameterized query through a secured proxy service instance from the connection's
 * SECURED_PROXY_SERVICE pool; only the parameter list goes to the helper, with no report path or
 * session token.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.ReportServiceHelper;
import com.calvevik.apps.tools.service.SecuredProxyService;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.service.pool.BIServiceInstancePool;
import com.calvevik.apps.tools.service.pool.ServiceInstanceHolder;

import java.util.Date;

public class BIParameterizedSecuredProxyPreparedStatement extends BaseBIParameterizedPreparedStatement {
	public BIParameterizedSecuredProxyPreparedStatement(BIConnection connection) {
		// No report object is used, so null is passed to the base class.
		super(null, connection);
	}

	@Override
	public XMLTableResultSet executeQuery() throws BISQLException { //To execute select query
		
		prepareParameterList();
		
		// Marks the connection as used each time a query runs, whether or not it succeeds.
		biConnection.updateLastAccessedTimeStampToCurrentTime();

		// Reset so that a helper call that throws does not leave an earlier result in the field.
		xmlTableResultSet = null;
		
		Application.logger().debug("Query Statement Execution started at "+new Date());
		
		// A missing pool throws BISQLException before anything is borrowed.
		ServiceInstanceHolder serviceInstanceHolder = biConnection.checkoutServiceHolder(BIServiceInstancePool.SERVICE_TYPE.SECURED_PROXY_SERVICE);
		SecuredProxyService proxyService = (SecuredProxyService) serviceInstanceHolder.getServiceInstanceObject();
		Application.logger().debug("Query request got proxyService at "+new Date());
		
		
		try {
			xmlTableResultSet = ReportServiceHelper.executeAndParseResultsProxyParameterized(proxyService,biReportParameterList);
		} finally {
			// The instance is checked in once the results have been parsed or the call has failed.
			biConnection.checkinServiceHolder(BIServiceInstancePool.SERVICE_TYPE.SECURED_PROXY_SERVICE,serviceInstanceHolder);
		}
		Application.logger().debug("Query Statement Execution complete at "+new Date());
		return xmlTableResultSet;
	}

}
