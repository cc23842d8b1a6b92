package com.oracle.xmlns.oxp.service.publicreportservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for runReportResponse element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "runReportReturn"
})
@XmlRootElement(name = "runReportResponse")
public class RunReportResponse {

    @XmlElement(required = true, nillable = true)
    protected ReportResponse runReportReturn;

    /**
     * Gets the value of the runReportReturn property.
     */
    public ReportResponse getRunReportReturn() {
        return runReportReturn;
    }

    /**
     * Sets the value of the runReportReturn property.
     */
    public void setRunReportReturn(ReportResponse value) {
        this.runReportReturn = value;
    }
}
