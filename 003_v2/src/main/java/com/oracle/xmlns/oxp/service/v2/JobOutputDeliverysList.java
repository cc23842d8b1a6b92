package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for JobOutputDeliverysList complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobOutputDeliverysList", propOrder = {
    "jobOutputDeliveryList"
})
public class JobOutputDeliverysList {

    @XmlElement(required = true, nillable = true)
    protected ArrayOfJobOutputDelivery jobOutputDeliveryList;

    /**
     * Gets the value of the jobOutputDeliveryList property.
     */
    public ArrayOfJobOutputDelivery getJobOutputDeliveryList() {
        return jobOutputDeliveryList;
    }

    /**
     * Sets the value of the jobOutputDeliveryList property.
     */
    public void setJobOutputDeliveryList(ArrayOfJobOutputDelivery value) {
        this.jobOutputDeliveryList = value;
    }
}
