/*
 * Holds the reply to getScheduledReportDeliveryInfo. JAXB maps the single return child of the
 * response element onto one JobOutputDeliverysList field, which is read and written through a
 * plain getter and setter.
 */
package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for getScheduledReportDeliveryInfoResponse element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getScheduledReportDeliveryInfoReturn"
})
@XmlRootElement(name = "getScheduledReportDeliveryInfoResponse")
public class GetScheduledReportDeliveryInfoResponse {

    // Required and nillable: the element must appear in the XML but may be marked nil, which
    // leaves this field null.
    @XmlElement(required = true, nillable = true)
    protected JobOutputDeliverysList getScheduledReportDeliveryInfoReturn;

    /**
     * Gets the value of the getScheduledReportDeliveryInfoReturn property.
     */
    public JobOutputDeliverysList getGetScheduledReportDeliveryInfoReturn() {
        // Returns the stored reference as it is, which is null when the element was nil or was
        // never set.
        return getScheduledReportDeliveryInfoReturn;
    }

    /**
     * Sets the value of the getScheduledReportDeliveryInfoReturn property.
     */
    public void setGetScheduledReportDeliveryInfoReturn(JobOutputDeliverysList value) {
        this.getScheduledReportDeliveryInfoReturn = value;
    }
}
