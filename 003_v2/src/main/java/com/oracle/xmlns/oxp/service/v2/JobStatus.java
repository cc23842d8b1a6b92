package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for JobStatus complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobStatus", propOrder = {
    "jobStatus"
})
public class JobStatus {

    @XmlElement(required = true, nillable = true)
    protected String jobStatus;

    /**
     * Gets the value of the jobStatus property.
     */
    public String getJobStatus() {
        return jobStatus;
    }

    /**
     * Sets the value of the jobStatus property.
     */
    public void setJobStatus(String value) {
        this.jobStatus = value;
    }
}
