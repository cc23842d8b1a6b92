package com.calvevik.apps.tools.service;

import java.util.Date;

/**
 * Holds a BI session token with its user and host. acquiredAt records when the current token was
 * set.
 */
public class BIPSession {
	
	private String bipSessionToken;
	private Date acquiredAt;
	private String userName;
	private String podServerHostName;
	private String securedProxyServerHostName;
	
	/**
	 * @param userName 
	 * @param podServerHostName
	 * @param bipSessionToken
	 */
	public BIPSession(String userName, String bipSessionToken, String podServerHostName) {
		this.userName = userName;
		this.podServerHostName = podServerHostName;
		// Set through the setter so that acquiredAt is stamped at construction.
		this.setBipSessionToken(bipSessionToken);
	}
	
	public BIPSession(String userName, String bipSessionToken, String podCode, String securedProxyServerHostName) {
		this.userName = userName;
		// The pod code is stored in the host name field, so getPodServerHostName returns it for
		// sessions built here.
		this.podServerHostName = podCode;
		this.securedProxyServerHostName = securedProxyServerHostName;
		this.setBipSessionToken(bipSessionToken);
	}

	/**
	 * @param bipSessionToken the bipSessionToken to set
	 */
	public void setBipSessionToken(String bipSessionToken) {
		this.bipSessionToken = bipSessionToken;
		// Every call resets acquiredAt to now, even when the same token is set again.
		this.acquiredAt = new Date();
	}

	/**
	 * @return the bipSessionToken
	 */
	public String getBipSessionToken() {
		return bipSessionToken;
	}

	/**
	 * @return the acquiredAt
	 */
	public Date getAcquiredAt() {
		return acquiredAt;
	}
	
	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @return the podServerHostName
	 */
	public String getPodServerHostName() {
		return podServerHostName;
	}

	/**
	 * @return the securedProxyServerHostName
	 */
	public String getSecuredProxyServerHostName() {
		return securedProxyServerHostName;
	}

}
