package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for JobOutputDelivery complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobOutputDelivery", propOrder = {
    "deliveryParameters"
})
public class JobOutputDelivery {

    @XmlElement(required = true, nillable = true)
    protected byte[] deliveryParameters;

    /**
     * Gets the value of the deliveryParameters property.
     */
    public byte[] getDeliveryParameters() {
        return deliveryParameters;
    }

    /**
     * Sets the value of the deliveryParameters property.
     */
    public void setDeliveryParameters(byte[] value) {
        this.deliveryParameters = value;
    }
}
