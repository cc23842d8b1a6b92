/*
 * Connects through an external report service pool that is filled in the constructor. In
 * configure, it makes sure two data model and report pairs exist in the user's base catalog
 * folder: one pair whose report runs queries and one whose report runs metadata lookups. The
 * resulting report objects are kept in fields and handed to each statement built by
 * prepareStatement or prepareMetadataStatement, which runs against the same pool. configure must
 * therefore follow construction and come before statement creation; otherwise statements carry a
 * null report object.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

import com.oracle.xmlns.oxp.service.publicreportservice.ExternalReportWSSService;
import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.service.BICatalogException;
import com.calvevik.apps.tools.service.BICatalogManager;
import com.calvevik.apps.tools.service.BICatalogObject;
import com.calvevik.apps.tools.service.BIPSession;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.BISecurityException;
import com.calvevik.apps.tools.service.CatalogServiceHelper;
import com.calvevik.apps.tools.service.DataModelHelper;
import com.calvevik.apps.tools.service.pool.BIExternalReportServiceInstancePool;
import com.calvevik.apps.tools.service.pool.BIServiceInstancePool;
import com.calvevik.apps.tools.service.pool.ServiceInstanceHolder;

public class BIConnectionSSOUsingParameter extends BIConnection {
	/**
	 * Both report fields stay null until configure installs them, and they stay null if every
	 * attempt fails.
	 */
	BICatalogObject queryReportObject;
    BICatalogObject metadataReportObject;
    
    public BIConnectionSSOUsingParameter(String serverHostName, BIPSession bipSession) {
		// The super call sets bipSession before the pool is built, which the null check in
		// initializeBIServiceInstancePool depends on.
		super(serverHostName,bipSession);
		initializeBIServiceInstancePool();
	}

	@Override
	public void configure() throws BICatalogException, BISecurityException {
		// A missing session ends configuration at once with a catalog exception, before any
		// service instance is borrowed.
		if(bipSession == null) {
			throw new BICatalogException("INSTALLED FAILED","Connection could not be fully established post login! Error Code #5001: Missing session");
		}
		
		Application.logger().debug("Setting up queryReportObject...");
		// Makes up to three attempts (i = 0, 1, 2) and stops at the first non-null result. Each
		// failed attempt sleeps 3 seconds, so three failures cost about 9 seconds and leave the
		// field null without throwing. Catalog and security exceptions from an attempt are not
		// caught here and end configure.
		for(int i=0;i <= 2 && queryReportObject == null;i++) {
			queryReportObject = verifyAndInstallQueryReport();
			if(queryReportObject == null) {
				try {
					Thread.sleep(3000);
					Application.logger().debug("will retry queryReportObject...");
				} catch (InterruptedException e) {
					// An interrupted sleep is passed to collectException and the retry loop
					// carries on.
					Application.collectException(e);
				}
				
			}
		}
		
		Application.logger().debug("Setting up metadataReportObject...");
		// Same three-attempt pattern as the query report, run only after that loop finishes.
		for(int i=0;i <= 2 && metadataReportObject == null;i++) {
			metadataReportObject = verifyAndInstallMetadataReport();
			if(metadataReportObject == null) {
				try {
					Thread.sleep(3000);
					Application.logger().debug("will retry metadataReportObject...");
				} catch (InterruptedException e) {
					Application.collectException(e);
				}
				
			}
		}
		
		
	}
	

	@Override
	public void initializeBIServiceInstancePool() {
		// Being unchecked, this exception propagates out of the constructor, which declares no
		// checked exceptions.
		if(bipSession == null) {
			throw new RuntimeException("Connection pool could not be fully established post login! Error Code #5001: Missing session");
		}
		
		BIExternalReportServiceInstancePool biExternalReportServiceInstancePool
		 = new BIExternalReportServiceInstancePool(bipSession.getPodServerHostName(),bipSession);
		// The pool is initialized with 1 and stored under EXTERNAL_REPORT_SERVICE, the type that
		// every method in this class and the SSO statement check out.
		biExternalReportServiceInstancePool.initializePool(1);
		addBIServiceInstancePool(BIServiceInstancePool.SERVICE_TYPE.EXTERNAL_REPORT_SERVICE, biExternalReportServiceInstancePool);
	}
	

	@Override
	public boolean close() {
		//Nothing to clean up for SSO Parameterized Query
		return true;
	}
	
	
	
	/**
	 * Borrows one external report instance and verifies or installs the query data model; only if
	 * that succeeds does it verify or install the report that points at it. Every path after a
	 * successful checkout checks the instance back in. A false flag at either step returns null,
	 * an exception is rethrown after check-in, and success returns the report object. A failed
	 * checkout is logged and returns null, which the retry loop in configure treats as a failed
	 * attempt.
	 */
	private BICatalogObject verifyAndInstallQueryReport() throws BICatalogException, BISecurityException {
		ServiceInstanceHolder serviceInstanceHolder = null;
		try {
			serviceInstanceHolder = checkoutServiceHolder(BIServiceInstancePool.SERVICE_TYPE.EXTERNAL_REPORT_SERVICE);
		} catch (BISQLException e) {
			Application.collectException(e);
			return null;
		}	
		ExternalReportWSSService externalReportService = (ExternalReportWSSService)serviceInstanceHolder.getExternalReportServiceInstanceObject();


		
		
		BICatalogObject dataModelObject = new BICatalogObject();
        // Both the data model and the report are placed in the same per-user folder, derived from
        // the session's user name.
        String baseBIObjectFolder = CatalogServiceHelper.getBIObjectBaseFolderPath(bipSession.getUserName());
        dataModelObject.setObjectFolderPath(baseBIObjectFolder);
        String dataModelObjName = "PMZDDLLKQSSO34LV10J";
        dataModelObject.setObjectName(dataModelObjName);
        dataModelObject.setObjectType("xdmz");
        dataModelObject.setObjectVersion("v1");
        
        
        String objectDataString = DataModelHelper.getParameterizedQueryDataModelXML();
        dataModelObject.setObjectData(objectDataString);
        
        
        boolean installFlag;
        BICatalogObject reportObject;
        try {
        // The report is built only after the data model is confirmed, because the report install
        // is given the data model's absolute path without extension.
        installFlag = BICatalogManager.verifyAndInstallDataModelSSO(externalReportService, dataModelObject);
        
        if(!installFlag) {
        	checkinServiceHolder(BIServiceInstancePool.SERVICE_TYPE.EXTERNAL_REPORT_SERVICE, serviceInstanceHolder);
        	return null;
        }
        
        reportObject = new BICatalogObject();
        reportObject.setObjectFolderPath(baseBIObjectFolder);
        String reportObjName = "PMZDDLLKQSSO34LV10JRPT";
        reportObject.setObjectName(reportObjName);
        reportObject.setObjectType("xdo");
        reportObject.setObjectVersion("v1");
        
        
        installFlag = BICatalogManager.verifyAndInstallReportSSO(externalReportService, reportObject.getObjectAbsoluteFullPathWithoutExtension(),
        		dataModelObject.getObjectAbsoluteFullPathWithoutExtension());
        } catch (Exception e) {
        	checkinServiceHolder(BIServiceInstancePool.SERVICE_TYPE.EXTERNAL_REPORT_SERVICE, serviceInstanceHolder);
        	throw e;
        }
        
        
        if(!installFlag) {
        	checkinServiceHolder(BIServiceInstancePool.SERVICE_TYPE.EXTERNAL_REPORT_SERVICE, serviceInstanceHolder);
        	return null;
        }
        
        
        checkinServiceHolder(BIServiceInstancePool.SERVICE_TYPE.EXTERNAL_REPORT_SERVICE, serviceInstanceHolder);
		
		return reportObject;
	}
	
	
	/**
	 * Mirrors verifyAndInstallQueryReport with the metadata data model XML and its own object
	 * names, and checks the instance back in on every path in the same way.
	 */
	private BICatalogObject verifyAndInstallMetadataReport() throws BICatalogException, BISecurityException {
		ServiceInstanceHolder serviceInstanceHolder = null;
		try {
			serviceInstanceHolder = checkoutServiceHolder(BIServiceInstancePool.SERVICE_TYPE.EXTERNAL_REPORT_SERVICE);
		} catch (BISQLException e) {
			Application.collectException(e);
			return null;
		}	
		ExternalReportWSSService externalReportService = (ExternalReportWSSService)serviceInstanceHolder.getExternalReportServiceInstanceObject();


		
		
		BICatalogObject dataModelObject = new BICatalogObject();
        String baseBIObjectFolder = CatalogServiceHelper.getBIObjectBaseFolderPath(bipSession.getUserName());
        dataModelObject.setObjectFolderPath(baseBIObjectFolder);
        String dataModelObjName = "PMZDDLLKMSSO34LV10J";
        dataModelObject.setObjectName(dataModelObjName);
        dataModelObject.setObjectType("xdmz");
        dataModelObject.setObjectVersion("v1");
        
        
        String objectDataString = DataModelHelper.getMetadataDataModelXML();
        dataModelObject.setObjectData(objectDataString);
        
        
        boolean installFlag;
        BICatalogObject reportObject;
        try {
        installFlag = BICatalogManager.verifyAndInstallDataModelSSO(externalReportService, dataModelObject);
        
        if(!installFlag) {
        	checkinServiceHolder(BIServiceInstancePool.SERVICE_TYPE.EXTERNAL_REPORT_SERVICE, serviceInstanceHolder);
        	return null;
        }
        
        reportObject = new BICatalogObject();
        reportObject.setObjectFolderPath(baseBIObjectFolder);
        String reportObjName = "PMZDDLLKMSSO34LV10JRPT";
        reportObject.setObjectName(reportObjName);
        reportObject.setObjectType("xdo");
        reportObject.setObjectVersion("v1");
        
        
        installFlag =BICatalogManager.verifyAndInstallReportSSO(externalReportService, reportObject.getObjectAbsoluteFullPathWithoutExtension(),
        		dataModelObject.getObjectAbsoluteFullPathWithoutExtension());
        } catch (Exception e) {
        	checkinServiceHolder(BIServiceInstancePool.SERVICE_TYPE.EXTERNAL_REPORT_SERVICE, serviceInstanceHolder);
        	throw e;
        }
        
        
        if(!installFlag) {
        	checkinServiceHolder(BIServiceInstancePool.SERVICE_TYPE.EXTERNAL_REPORT_SERVICE, serviceInstanceHolder);
        	return null;
        }
        
        
        checkinServiceHolder(BIServiceInstancePool.SERVICE_TYPE.EXTERNAL_REPORT_SERVICE, serviceInstanceHolder);
		
		return reportObject;
	}
	
	
	
	
	
	/**
	 * Standalone entry point that builds a session for a fixed host, constructs the connection
	 * (which fills the pool) and runs configure.
	 */
	public static void main(String[] args) throws BICatalogException, BISecurityException {
		
		String serverHostName = "xxxx.oraclecloud.com";
		
		String token = "";
		
		BIPSession bipSession = new BIPSession("xxxxx",token,serverHostName);
		
		BIConnection biConnection = new BIConnectionSSOUsingParameter(serverHostName, bipSession);
		biConnection.configure();
		
	}

	@Override
	public BaseBIPreparedStatement prepareStatement(String query) {
		// Passes whatever queryReportObject holds, including null if configure was skipped or
		// failed, and stores the query text on the statement.
		BaseBIPreparedStatement biPreparedStatement = new BIParameterizedSsoPreparedStatement(queryReportObject, this);
		biPreparedStatement.setQueryStmt(query);
		return biPreparedStatement;
	}

	@Override
	public BaseBIPreparedStatement prepareMetadataStatement() {
		// No query text is set; the statement targets the metadata report.
		BaseBIPreparedStatement biPreparedStatement = new BIParameterizedSsoPreparedStatement(metadataReportObject, this);
		return biPreparedStatement;
	}

	

}
