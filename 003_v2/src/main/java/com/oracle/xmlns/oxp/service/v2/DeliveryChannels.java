package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for DeliveryChannels complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeliveryChannels", propOrder = {
    "wccOptions"
})
public class DeliveryChannels {

    @XmlElement(required = true, nillable = true)
    protected ArrayOfWCCDeliveryOption wccOptions;

    /**
     * Gets the value of the wccOptions property.
     */
    public ArrayOfWCCDeliveryOption getWccOptions() {
        return wccOptions;
    }

    /**
     * Sets the value of the wccOptions property.
     */
    public void setWccOptions(ArrayOfWCCDeliveryOption value) {
        this.wccOptions = value;
    }
}
