package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for ScheduleRequest complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScheduleRequest", propOrder = {
    "deliveryChannels",
    "reportRequest",
    "userJobName"
})
public class ScheduleRequest {

    @XmlElement(required = true, nillable = true)
    protected DeliveryChannels deliveryChannels;

    @XmlElement(required = true, nillable = true)
    protected ReportRequest reportRequest;

    @XmlElement(required = true, nillable = true)
    protected String userJobName;

    /**
     * Gets the value of the deliveryChannels property.
     */
    public DeliveryChannels getDeliveryChannels() {
        return deliveryChannels;
    }

    /**
     * Sets the value of the deliveryChannels property.
     */
    public void setDeliveryChannels(DeliveryChannels value) {
        this.deliveryChannels = value;
    }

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
     * Gets the value of the userJobName property.
     */
    public String getUserJobName() {
        return userJobName;
    }

    /**
     * Sets the value of the userJobName property.
     */
    public void setUserJobName(String value) {
        this.userJobName = value;
    }
}
