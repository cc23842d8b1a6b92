/*
 * Holds the state a shell connection shares with its statements: a host name, a session, a fetch
 * size, machine details and a map of service instance pools keyed by service type. Subclasses
 * register their pools through addBIServiceInstancePool, usually from their constructor via
 * initializeBIServiceInstancePool. Statements then borrow instances with checkoutServiceHolder and
 * return them with checkinServiceHolder under the same type. Statements stamp
 * lastAccessedTimeStamp on each query run, so callers can read when the connection was last used.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

import com.calvevik.apps.tools.service.BICatalogException;
import com.calvevik.apps.tools.service.BIPSession;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.BISecurityException;
import com.calvevik.apps.tools.service.pool.BIServiceInstancePool;
import com.calvevik.apps.tools.service.pool.ServiceInstanceHolder;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.HashMap;

public abstract class BIConnection {
	/**
	 * Defaults to 100 rows until setRowFetchSize changes it; no bounds are checked.
	 */
	protected int rowFetchSize = 100;
	
	protected HashMap<BIServiceInstancePool.SERVICE_TYPE,BIServiceInstancePool> biServiceInstancePoolMap;
	protected BIPSession bipSession;
	protected String serverHostName;
	
	
	protected String computerOSUsername;
	protected String computerName;
	
	/**
	 * Null until updateLastAccessedTimeStampToCurrentTime is first called.
	 */
	private Date lastAccessedTimeStamp;
	
	
	public BIConnection(String serverHostName) {
		this.serverHostName = serverHostName;
		biServiceInstancePoolMap = new HashMap<BIServiceInstancePool.SERVICE_TYPE, BIServiceInstancePool>();
		initializeComputerDetails();
	}
	
	public BIConnection(String serverHostName, BIPSession bipSession) {
		this.serverHostName = serverHostName;
		this.bipSession = bipSession;
		biServiceInstancePoolMap = new HashMap<BIServiceInstancePool.SERVICE_TYPE, BIServiceInstancePool>();
		initializeComputerDetails();
		
	}
	
	
	public abstract void configure() throws BICatalogException, BISecurityException;
	public abstract void initializeBIServiceInstancePool();
	public abstract boolean close() throws BISecurityException;
	
	/**
	 * Returns null both when the map is absent and when no pool was registered for the type.
	 */
	public BIServiceInstancePool getBIServiceInstancePool(BIServiceInstancePool.SERVICE_TYPE serviceType) {
		if(biServiceInstancePoolMap == null || ! biServiceInstancePoolMap.containsKey(serviceType))
			return null;
		return biServiceInstancePoolMap.get(serviceType);
	}
	
	public void addBIServiceInstancePool(BIServiceInstancePool.SERVICE_TYPE serviceType, BIServiceInstancePool biServiceInstancePool) {
		if(biServiceInstancePoolMap != null) {
			biServiceInstancePoolMap.put(serviceType, biServiceInstancePool);
		}
		
	}
	
	public abstract BaseBIPreparedStatement prepareStatement(String query);
	public abstract BaseBIPreparedStatement prepareMetadataStatement();
	
	public void setRowFetchSize(int rowFetchSize) {
		this.rowFetchSize = rowFetchSize;
	}
	
	public int getRowFetchSize() {
		return this.rowFetchSize;
	}

	public void setBIPSession(BIPSession bipSession) {
		this.bipSession = bipSession;
		
	}
	
	public BIPSession getBIPSession() {
		return this.bipSession;
		
	}
	
	
	
	/**
	 * Reads the user.name system property and the local host name once per connection; if the
	 * local host cannot be resolved, the name becomes a fixed fallback text instead of failing the
	 * constructor.
	 */
	private void initializeComputerDetails() {
		String osUserName = "no_osUserName";
		String computerName = "no_computerName";
		
		osUserName = System.getProperty("user.name");
		
		computerName = "Unknown";
		try
		{
		    InetAddress localMachine = InetAddress.getLocalHost();
		    computerName = localMachine.getHostName();
		}
		catch(UnknownHostException e)
		{
			computerName = "Computer name not found";
		}
		
		this.computerName = computerName;
		this.computerOSUsername = osUserName;
		
	}

	public String getComputerOSUsername() {
		return this.computerOSUsername;
	}

	public String getComputerName() {
		return this.computerName;
	}
	
	
	public Date getLastAccessedTimeStamp() {
		return lastAccessedTimeStamp;
	}
	public void updateLastAccessedTimeStampToCurrentTime() {
		this.lastAccessedTimeStamp = new Date();
	}
	
	
	/**
	 * Turns a missing pool into a BISQLException, so callers get a checked error rather than a
	 * null; the pool's checkOut result is cast to ServiceInstanceHolder.
	 */
	public ServiceInstanceHolder checkoutServiceHolder(
			BIServiceInstancePool.SERVICE_TYPE serviceType) throws BISQLException {
		BIServiceInstancePool biReportServiceInstancePool
						 = getBIServiceInstancePool(serviceType);
		if(biReportServiceInstancePool == null)
			throw new BISQLException("SQL Runtime Error","Unable to get access to Report Service");
		return (ServiceInstanceHolder) biReportServiceInstancePool.checkOut();
	}

	/**
	 * Looks the pool up again by type, so the type must match the one used at checkout for the
	 * instance to return to its own pool.
	 */
	public void checkinServiceHolder(
			BIServiceInstancePool.SERVICE_TYPE serviceType, ServiceInstanceHolder serviceInstanceHolder) {
		BIServiceInstancePool biReportServiceInstancePool
						 = getBIServiceInstancePool(serviceType);
		biReportServiceInstancePool.checkIn(serviceInstanceHolder);
	}

	
}
