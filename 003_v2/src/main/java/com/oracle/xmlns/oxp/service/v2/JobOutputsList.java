package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for JobOutputsList complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobOutputsList", propOrder = {
    "jobOutputList"
})
public class JobOutputsList {

    @XmlElement(required = true, nillable = true)
    protected ArrayOfJobOutput jobOutputList;

    /**
     * Gets the value of the jobOutputList property.
     */
    public ArrayOfJobOutput getJobOutputList() {
        return jobOutputList;
    }

    /**
     * Sets the value of the jobOutputList property.
     */
    public void setJobOutputList(ArrayOfJobOutput value) {
        this.jobOutputList = value;
    }
}
