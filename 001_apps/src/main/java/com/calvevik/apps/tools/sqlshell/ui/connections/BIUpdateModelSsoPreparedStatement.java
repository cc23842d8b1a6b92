/*
 * Runs the user's query through a data model path using the external report service, with no
 * session token. In executeQuery, bind variables are applied, the bound query is wrapped with the
 * row limit and audit comment, and an EXTERNAL_REPORT_SERVICE holder is borrowed. Only the data
 * model path and the wrapped query are passed to ReportServiceHelper. The holder is returned in
 * finally, even on failure.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

import com.oracle.xmlns.oxp.service.publicreportservice.ExternalReportWSSService;
import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.ReportServiceHelper;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.service.pool.BIServiceInstancePool;
import com.calvevik.apps.tools.service.pool.ServiceInstanceHolder;
import com.calvevik.apps.tools.sqlshell.commands.BindVariableHelper;

import java.util.Date;

/**
 * Represents Update Model execution through the external report service (SSO).
 * Submits the query for execution through the data model at {@code dataModelFullAbsolutePath}.
 *
 *
 */
public class BIUpdateModelSsoPreparedStatement extends BaseBIPreparedStatement {
	String dataModelFullAbsolutePath = null;

	public BIUpdateModelSsoPreparedStatement(String dataModelFullAbsolutePath, BIConnection con){
		super(con);
		this.dataModelFullAbsolutePath = dataModelFullAbsolutePath;
	}


	/**
	 * Execute commands using Custom BIP report.
	 * */

	@Override
	public XMLTableResultSet executeQuery() throws BISQLException {

		// The connection's last-accessed time is updated before any work, so it changes even when
		// binding or execution fails.
		this.biConnection.updateLastAccessedTimeStampToCurrentTime();
		this.xmlTableResultSet = null;
		BindVariableHelper.applyBindVariables(this);		
		Application.logger().debug("bindedQueryStmt ==> " + this.bindedQueryStmt);
		this.bindedQueryStmt = applyQuerySecurityAndPredicates(bindedQueryStmt);
		Application.logger().debug("Query Statement Execution started at " + new Date());

		// The service type used here has to match the one passed to checkinServiceHolder below.
		ServiceInstanceHolder serviceHolder = this.biConnection.checkoutServiceHolder(BIServiceInstancePool.SERVICE_TYPE.EXTERNAL_REPORT_SERVICE);

		try {
		// This holder getter is a different one from getServiceInstanceObject, which the
		// session-token statement uses.
		ExternalReportWSSService externalReportService = (ExternalReportWSSService) serviceHolder.getExternalReportServiceInstanceObject();
		Application.logger().debug("Query request got ReportServiceInstance at " + new Date());

		this.xmlTableResultSet = ReportServiceHelper.executeAndParseResultsSSOUpdateDM(externalReportService,
				dataModelFullAbsolutePath, bindedQueryStmt);
		} finally {
		biConnection.checkinServiceHolder(BIServiceInstancePool.SERVICE_TYPE.EXTERNAL_REPORT_SERVICE, serviceHolder);
		}
		Application.logger().debug("Query Statement Execution complete at " + new Date());
		return this.xmlTableResultSet;
	}
}
