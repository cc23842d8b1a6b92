/*
 * Connection that works in the session obtained at login. The constructor builds a report-service
 * pool, configure checks that two data models exist in the user's base catalog folder and installs
 * any missing one, and the prepared statements run queries and metadata look-ups against those
 * data models. configure must succeed before prepareStatement or prepareMetadataStatement, since
 * both pass the data model objects it sets, which stay null until then. close logs the session out
 * through the security service.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

import com.oracle.xmlns.oxp.service.v2.CatalogService;
import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.service.BICatalogException;
import com.calvevik.apps.tools.service.BICatalogManager;
import com.calvevik.apps.tools.service.BICatalogObject;
import com.calvevik.apps.tools.service.BIPSession;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.BISecurityException;
import com.calvevik.apps.tools.service.CatalogServiceHelper;
import com.calvevik.apps.tools.service.DataModelHelper;
import com.calvevik.apps.tools.service.SecurityServiceHelper;
import com.calvevik.apps.tools.service.pool.BIReportServiceInstancePool;
import com.calvevik.apps.tools.service.pool.BIServiceInstancePool;
import com.calvevik.apps.tools.service.pool.ServiceInstanceHolder;

/**
 * Connection logged in through the security service. Queries and metadata look-ups run two data
 * models in the user's catalog folder through the report service, in the session of the login;
 * configure installs them through the catalog service.
 */
public class BIConnectionDirect extends BIConnection {

	/**
	 * Set by configure; null before it runs or when it fails.
	 */
	BICatalogObject queryDataModelObject;
	BICatalogObject metadataDataModelObject;

	/**
	 * The pool is built here, so a null session fails with a RuntimeException at construction.
	 */
	public BIConnectionDirect(String serverHostName, BIPSession bipSession) {
		super(serverHostName, bipSession);
		// Runs right after the superclass stores the session, so the null check in
		// initializeBIServiceInstancePool sees the session passed in.
		initializeBIServiceInstancePool();
	}

	/**
	 * Installs each data model that is missing. A data model still missing afterwards fails the
	 * connection.
	 */
	@Override
	public void configure() throws BICatalogException, BISecurityException {
		if(bipSession == null) {
			// Checked before any pool checkout, since both data model set-ups need the session's
			// user name and the report pool.
			throw new BICatalogException("INSTALLED FAILED","Connection could not be fully established post login! Error Code #5001: Missing session");
		}

		Application.logger().debug("Setting up queryDataModelObject...");
		queryDataModelObject = verifyAndInstallDataModel("PMZDDLLKQSSO34LV10J", DataModelHelper.getParameterizedQueryDataModelXML());

		Application.logger().debug("Setting up metadataDataModelObject...");
		metadataDataModelObject = verifyAndInstallDataModel("PMZDDLLKMSSO34LV10J", DataModelHelper.getMetadataDataModelXML());
	}

	/**
	 * Only REPORT_SERVICE is registered, with a requested size of 1; its holders carry the report
	 * and the catalog service.
	 */
	@Override
	public void initializeBIServiceInstancePool() {
		if(bipSession == null) {
			throw new RuntimeException("Connection pool could not be fully established post login! Error Code #5001: Missing session");
		}

		// The pool uses the session's pod server host, not the serverHostName given to the
		// constructor.
		BIReportServiceInstancePool biReportServiceInstancePool = new BIReportServiceInstancePool(bipSession.getPodServerHostName());
		biReportServiceInstancePool.initializePool(1);
		addBIServiceInstancePool(BIServiceInstancePool.SERVICE_TYPE.REPORT_SERVICE, biReportServiceInstancePool);
	}

	/**
	 * Logs the session out.
	 */
	@Override
	public boolean close() throws BISecurityException {
		return SecurityServiceHelper.logout(this);
	}

	private BICatalogObject verifyAndInstallDataModel(String dataModelObjName, String objectDataString) throws BICatalogException, BISecurityException {
		ServiceInstanceHolder serviceInstanceHolder = null;
		try {
			serviceInstanceHolder = checkoutServiceHolder(BIServiceInstancePool.SERVICE_TYPE.REPORT_SERVICE);
		} catch (BISQLException e) {
			// A checkout failure is reported as an install failure, keeping the original exception
			// as cause.
			throw new BICatalogException(BICatalogException.INSTALL_FAILED, e.getMessage(), e);
		}
		CatalogService catalogService = (CatalogService) serviceInstanceHolder.getCatalogServiceInstanceObject();

		BICatalogObject dataModelObject = new BICatalogObject();
		// The data model goes in the base folder derived from the session's user name, as type xdm
		// version v1.
		dataModelObject.setObjectFolderPath(CatalogServiceHelper.getBIObjectBaseFolderPath(bipSession.getUserName()));
		dataModelObject.setObjectName(dataModelObjName);
		dataModelObject.setObjectType("xdm");
		dataModelObject.setObjectVersion("v1");
		dataModelObject.setObjectData(objectDataString);

		boolean installFlag;
		try {
			installFlag = BICatalogManager.verifyAndInstallReport(catalogService, bipSession, dataModelObject);
		} finally {
			// In finally, so the holder returns to the pool even when verification throws.
			checkinServiceHolder(BIServiceInstancePool.SERVICE_TYPE.REPORT_SERVICE, serviceInstanceHolder);
		}

		if(!installFlag) {
			throw new BICatalogException(BICatalogException.INSTALL_FAILED, "Connection could not be fully established post login! Unable to install " + dataModelObject.getObjectAbsoluteFullPath());
		}
		return dataModelObject;
	}

	@Override
	public BaseBIPreparedStatement prepareStatement(String query) {
		// Queries run in the session through the query data model; the metadata statement gets no
		// query text here.
		BaseBIPreparedStatement biPreparedStatement = new BIParameterizedInSessionPreparedStatement(queryDataModelObject, this);
		biPreparedStatement.setQueryStmt(query);
		return biPreparedStatement;
	}

	@Override
	public BaseBIPreparedStatement prepareMetadataStatement() {
		BaseBIPreparedStatement biPreparedStatement = new BIParameterizedInSessionPreparedStatement(metadataDataModelObject, this);
		return biPreparedStatement;
	}

}
