package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for runDataModelInSession element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "reportRequest",
    "bipSessionToken"
})
@XmlRootElement(name = "runDataModelInSession")
public class RunDataModelInSession {

    @XmlElement(required = true, nillable = true)
    protected ReportRequest reportRequest;

    @XmlElement(required = true, nillable = true)
    protected String bipSessionToken;

    /**
     * Gets the value of the reportRequest property.
     */
    public ReportRequest getReportRequest() {
        return reportRequest;
    }

    /**
     * Sets the value of the reportRequest property.
     */
    public void setReportRequest(ReportRequest value) {
        this.reportRequest = value;
    }

    /**
     * Gets the value of the bipSessionToken property.
     */
    public String getBipSessionToken() {
        return bipSessionToken;
    }

    /**
     * Sets the value of the bipSessionToken property.
     */
    public void setBipSessionToken(String value) {
        this.bipSessionToken = value;
    }
}
