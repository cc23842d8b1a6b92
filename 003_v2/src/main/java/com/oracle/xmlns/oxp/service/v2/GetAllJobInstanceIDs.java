package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for getAllJobInstanceIDs element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "submittedJobId",
    "userID",
    "password"
})
@XmlRootElement(name = "getAllJobInstanceIDs")
public class GetAllJobInstanceIDs {

    @XmlElement(required = true, nillable = true)
    protected String submittedJobId;

    @XmlElement(required = true, nillable = true)
    protected String userID;

    @XmlElement(required = true, nillable = true)
    protected String password;

    /**
     * Gets the value of the submittedJobId property.
     */
    public String getSubmittedJobId() {
        return submittedJobId;
    }

    /**
     * Sets the value of the submittedJobId property.
     */
    public void setSubmittedJobId(String value) {
        this.submittedJobId = value;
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
