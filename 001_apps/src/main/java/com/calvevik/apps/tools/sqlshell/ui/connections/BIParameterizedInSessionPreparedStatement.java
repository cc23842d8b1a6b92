/*
 * Runs a parameterized query against a report service instance borrowed from the connection's
 * REPORT_SERVICE pool. It sends the session token with the report path and parameter list and
 * returns the parsed XML table result.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

import com.oracle.xmlns.oxp.service.v2.ReportService;
import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.service.BICatalogObject;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.ReportServiceHelper;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.service.pool.BIServiceInstancePool;
import com.calvevik.apps.tools.service.pool.ServiceInstanceHolder;

import java.util.Date;

public class BIParameterizedInSessionPreparedStatement extends BaseBIParameterizedPreparedStatement {

	public BIParameterizedInSessionPreparedStatement(BICatalogObject reportObject,BIConnection connection) {
		super(reportObject,connection);
	}
	
	
	@Override
	public XMLTableResultSet executeQuery() throws BISQLException { //To execute select query
		
		// Runs before checkout, so the pool instance is not held while the parameters are
		// prepared.
		prepareParameterList();
		
		biConnection.updateLastAccessedTimeStampToCurrentTime();

		// Cleared first so a failed run leaves no earlier result in the field.
		xmlTableResultSet = null;
		
		Application.logger().debug("Query Statement Execution started at "+new Date());
		
		// A missing REPORT_SERVICE pool throws BISQLException here, before the try, so there is
		// nothing to check in.
		ServiceInstanceHolder serviceInstanceHolder = biConnection.checkoutServiceHolder(BIServiceInstancePool.SERVICE_TYPE.REPORT_SERVICE);
		try {
		ReportService reportService = (ReportService) serviceInstanceHolder.getServiceInstanceObject();
		Application.logger().debug("Query request got ReportServiceInstance at "+new Date());
		
		String reportAbsolutePath = null;
		
		// A null report object sends a null path to the helper rather than failing here.
		if(reportObject == null)
			reportAbsolutePath = null;
		else
			reportAbsolutePath = reportObject.getObjectAbsoluteFullPath();
		
		xmlTableResultSet = ReportServiceHelper.executeAndParseResultsParameterized(reportService,
				biConnection.getBIPSession().getBipSessionToken(),reportAbsolutePath,biReportParameterList);
		
		} finally {
		// The instance goes back to its pool once the run ends, whether or not the results were parsed.
		biConnection.checkinServiceHolder(BIServiceInstancePool.SERVICE_TYPE.REPORT_SERVICE,serviceInstanceHolder);
		}
		Application.logger().debug("Query Statement Execution complete at "+new Date());
		return xmlTableResultSet;
	}
	
	
	
	

}
