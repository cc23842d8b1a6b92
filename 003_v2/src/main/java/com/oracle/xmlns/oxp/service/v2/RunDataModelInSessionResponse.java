package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for runDataModelInSessionResponse element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "runDataModelInSessionReturn"
})
@XmlRootElement(name = "runDataModelInSessionResponse")
public class RunDataModelInSessionResponse {

    @XmlElement(required = true, nillable = true)
    protected ReportResponse runDataModelInSessionReturn;

    /**
     * Gets the value of the runDataModelInSessionReturn property.
     */
    public ReportResponse getRunDataModelInSessionReturn() {
        return runDataModelInSessionReturn;
    }

    /**
     * Sets the value of the runDataModelInSessionReturn property.
     */
    public void setRunDataModelInSessionReturn(ReportResponse value) {
        this.runDataModelInSessionReturn = value;
    }
}
