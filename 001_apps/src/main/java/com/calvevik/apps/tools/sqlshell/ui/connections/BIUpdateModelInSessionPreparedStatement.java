/*
 * Runs the user's query through the BI Publisher data model at a given path, using the session
 * token. In executeQuery, bind variables are applied, the bound query is wrapped with the base
 * class row limit and audit comment, and a report-service holder is borrowed from the connection.
 * The catalog service, report service, token, data model path and wrapped query then go to
 * ReportServiceHelper, whose parsed result becomes the statement's result. The holder is checked
 * back in from a finally block, so it returns to the pool even when execution throws.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

import com.oracle.xmlns.oxp.service.v2.CatalogService;
import com.oracle.xmlns.oxp.service.v2.ReportService;
import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.ReportServiceHelper;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.service.pool.BIServiceInstancePool;
import com.calvevik.apps.tools.service.pool.ServiceInstanceHolder;
import com.calvevik.apps.tools.sqlshell.commands.BindVariableHelper;

import java.util.Date;

/** Represents Update Model execution using the BIP session token and the report and catalog services.
 * Submits the query for execution through the data model at {@code dataModelFullAbsolutePath}.
 *
 */
public class BIUpdateModelInSessionPreparedStatement extends BaseBIPreparedStatement {
	String dataModelFullAbsolutePath = null;

	public BIUpdateModelInSessionPreparedStatement(
			String dataModelFullAbsolutePath, BIConnection con) {
		super(con);
		this.dataModelFullAbsolutePath = dataModelFullAbsolutePath;
	}


	/**
	 * Execute commands using Custom BIP report.
	 * */

	@Override
	public XMLTableResultSet executeQuery() throws BISQLException {

		biConnection.updateLastAccessedTimeStampToCurrentTime();
		// Clearing the old result first means a failed run leaves null, so
		// getErrorExecutingQueryResultSet builds its error row instead of showing the previous
		// rows.
		this.xmlTableResultSet = null;
		// This must run before the wrapping below, because the wrapping reads bindedQueryStmt, not
		// queryStmt.
		BindVariableHelper.applyBindVariables(this);
		Application.logger().debug("bindedQueryStmt ==> " + this.bindedQueryStmt);
		// Wrapping comes after binding, so the limit surrounds the bound text; for example, a
		// fetchSize of 500 ends the query with "where rownum <= 500".
		this.bindedQueryStmt = applyQuerySecurityAndPredicates(bindedQueryStmt);
		Application.logger().debug("Query Statement Execution started at " + new Date());

		// The holder is checked out outside the try, so a failed checkout leaves nothing to check
		// in.
		ServiceInstanceHolder serviceHolder = biConnection.checkoutServiceHolder(BIServiceInstancePool.SERVICE_TYPE.REPORT_SERVICE);
		try {

		ReportService reportService =(ReportService) serviceHolder.getServiceInstanceObject();
		Application.logger().debug("Query request got ReportServiceInstance at " + new Date());

		CatalogService catalogService =  (CatalogService)serviceHolder.getCatalogServiceInstanceObject();
		Application.logger().debug("Query request got CatalogServiceInstance at " + new Date());

		this.xmlTableResultSet = ReportServiceHelper.executeAndParseResultsUpdateDM(catalogService,
				reportService,
				this.biConnection.getBIPSession().getBipSessionToken(),
				dataModelFullAbsolutePath,
				bindedQueryStmt);

		} finally {
			// The holder goes back under the same REPORT_SERVICE type it was checked out with.
			biConnection.checkinServiceHolder(BIServiceInstancePool.SERVICE_TYPE.REPORT_SERVICE, serviceHolder);
		}
		Application.logger().debug("Query Statement Execution complete at " + new Date());

		return this.xmlTableResultSet;
	}
}
