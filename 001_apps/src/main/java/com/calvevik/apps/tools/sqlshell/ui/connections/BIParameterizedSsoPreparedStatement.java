/*
 * Runs a parameterized query through an external report service instance from the connection's
 * EXTERNAL_REPORT_SERVICE pool, using the report object the connection chose (query or metadata
 * report). The report's absolute path and the parameter list go to the SSO helper, and no session
 * token is sent.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

import com.oracle.xmlns.oxp.service.publicreportservice.ExternalReportWSSService;
import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.service.BICatalogObject;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.ReportServiceHelper;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.service.pool.BIServiceInstancePool;
import com.calvevik.apps.tools.service.pool.ServiceInstanceHolder;

import java.util.Date;

public class BIParameterizedSsoPreparedStatement extends BaseBIParameterizedPreparedStatement {

	
	public BIParameterizedSsoPreparedStatement(BICatalogObject reportObject,BIConnection connection) {
		super(reportObject,connection);
	}
	
	@Override
	public XMLTableResultSet executeQuery() throws BISQLException { //To execute select query
		
		prepareParameterList();
		
		// Updates the connection's last-used time before checkout, so it changes even when the run
		// fails.
		biConnection.updateLastAccessedTimeStampToCurrentTime();

		xmlTableResultSet = null;
		
		
		Application.logger().debug("Query Statement Execution started at "+new Date());
		ServiceInstanceHolder serviceInstanceHolder = biConnection.checkoutServiceHolder(BIServiceInstancePool.SERVICE_TYPE.EXTERNAL_REPORT_SERVICE);
		try {
		// Uses the holder's external report instance getter, the same one the SSO connection uses
		// when installing the reports.
		ExternalReportWSSService externalReportService = (ExternalReportWSSService) serviceInstanceHolder.getExternalReportServiceInstanceObject();
		Application.logger().debug("Query request got ReportServiceInstance at "+new Date());
		
		String reportAbsolutePath = null;
		
		// If configure left the report object null, a null path reaches the helper.
		if(reportObject == null)
			reportAbsolutePath = null;
		else
			reportAbsolutePath = reportObject.getObjectAbsoluteFullPath();
		
		xmlTableResultSet = ReportServiceHelper.executeAndParseResultsSSOParameterized(externalReportService,
				reportAbsolutePath,biReportParameterList);
		
		} finally {
		// The instance is checked in after the results have been parsed, or when execution fails.
		biConnection.checkinServiceHolder(BIServiceInstancePool.SERVICE_TYPE.EXTERNAL_REPORT_SERVICE,serviceInstanceHolder);
		}
		Application.logger().debug("Query Statement Execution complete at "+new Date());
		return xmlTableResultSet;
	}

}
