/*
 * JAXB binding for the getScheduledReportOutputInfoResponse root element, which wraps a single
 * JobOutputsList result. With field access, JAXB reads and writes the field directly, so the
 * getter and setter serve only Java callers.
 */
package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for getScheduledReportOutputInfoResponse element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getScheduledReportOutputInfoReturn"
})
@XmlRootElement(name = "getScheduledReportOutputInfoResponse")
public class GetScheduledReportOutputInfoResponse {

    // Because the element is required and nillable, a null value is marshalled as an element
    // marked xsi:nil rather than left out.
    @XmlElement(required = true, nillable = true)
    protected JobOutputsList getScheduledReportOutputInfoReturn;

    /**
     * Gets the value of the getScheduledReportOutputInfoReturn property.
     */
    public JobOutputsList getGetScheduledReportOutputInfoReturn() {
        return getScheduledReportOutputInfoReturn;
    }

    /**
     * Sets the value of the getScheduledReportOutputInfoReturn property.
     */
    public void setGetScheduledReportOutputInfoReturn(JobOutputsList value) {
        // Stores the reference as given, with no copy and no null check.
        this.getScheduledReportOutputInfoReturn = value;
    }
}
