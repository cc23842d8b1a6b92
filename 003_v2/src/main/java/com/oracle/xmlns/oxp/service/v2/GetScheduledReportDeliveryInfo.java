package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for getScheduledReportDeliveryInfo element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "jobOutputID",
    "userID",
    "password"
})
@XmlRootElement(name = "getScheduledReportDeliveryInfo")
public class GetScheduledReportDeliveryInfo {

    @XmlElement(required = true, nillable = true)
    protected String jobOutputID;

    @XmlElement(required = true, nillable = true)
    protected String userID;

    @XmlElement(required = true, nillable = true)
    protected String password;

    /**
     * Gets the value of the jobOutputID property.
     */
    public String getJobOutputID() {
        return jobOutputID;
    }

    /**
     * Sets the value of the jobOutputID property.
     */
    public void setJobOutputID(String value) {
        this.jobOutputID = value;
    }

    /**
     * Gets the value of the userID property.
     */
    public String getUserID() {
        return userID;
    }

    /**
     * Sets the value of the userID property.
     */
    public void setUserID(String value) {
        this.userID = value;
    }

    /**
     * Gets the value of the password property.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     */
    public void setPassword(String value) {
        this.password = value;
    }
}
