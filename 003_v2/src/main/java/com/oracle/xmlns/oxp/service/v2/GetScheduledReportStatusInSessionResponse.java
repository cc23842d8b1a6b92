/*
 * JAXB binding for the getScheduledReportStatusInSessionResponse root element, which wraps a
 * single JobStatus result. With field access, JAXB bypasses the getter and setter when it reads or
 * writes XML.
 */
package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for getScheduledReportStatusInSessionResponse element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getScheduledReportStatusInSessionReturn"
})
@XmlRootElement(name = "getScheduledReportStatusInSessionResponse")
public class GetScheduledReportStatusInSessionResponse {

    // Because the element is required and nillable, null is written as an empty element flagged
    // xsi:nil instead of being omitted.
    @XmlElement(required = true, nillable = true)
    protected JobStatus getScheduledReportStatusInSessionReturn;

    /**
     * Gets the value of the getScheduledReportStatusInSessionReturn property.
     */
    public JobStatus getGetScheduledReportStatusInSessionReturn() {
        return getScheduledReportStatusInSessionReturn;
    }

    /**
     * Sets the value of the getScheduledReportStatusInSessionReturn property.
     */
    public void setGetScheduledReportStatusInSessionReturn(JobStatus value) {
        // Keeps the caller's object itself, so later changes to that JobStatus show up in this
        // response.
        this.getScheduledReportStatusInSessionReturn = value;
    }
}
