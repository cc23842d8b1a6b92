package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for WCCDeliveryOption complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WCCDeliveryOption", propOrder = {
    "wccAuthor",
    "wccSecurityGroup",
    "wccServerName",
    "wccTitle"
})
public class WCCDeliveryOption {

    @XmlElement(name = "WCCAuthor", required = true, nillable = true)
    protected String wccAuthor;

    @XmlElement(name = "WCCSecurityGroup", required = true, nillable = true)
    protected String wccSecurityGroup;

    @XmlElement(name = "WCCServerName", required = true, nillable = true)
    protected String wccServerName;

    @XmlElement(name = "WCCTitle", required = true, nillable = true)
    protected String wccTitle;

    /**
     * Gets the value of the wccAuthor property.
     */
    public String getWCCAuthor() {
        return wccAuthor;
    }

    /**
     * Sets the value of the wccAuthor property.
     */
    public void setWCCAuthor(String value) {
        this.wccAuthor = value;
    }

    /**
     * Gets the value of the wccSecurityGroup property.
     */
    public String getWCCSecurityGroup() {
        return wccSecurityGroup;
    }

    /**
     * Sets the value of the wccSecurityGroup property.
     */
    public void setWCCSecurityGroup(String value) {
        this.wccSecurityGroup = value;
    }

    /**
     * Gets the value of the wccServerName property.
     */
    public String getWCCServerName() {
        return wccServerName;
    }

    /**
     * Sets the value of the wccServerName property.
     */
    public void setWCCServerName(String value) {
        this.wccServerName = value;
    }

    /**
     * Gets the value of the wccTitle property.
     */
    public String getWCCTitle() {
        return wccTitle;
    }

    /**
     * Sets the value of the wccTitle property.
     */
    public void setWCCTitle(String value) {
        this.wccTitle = value;
    }
}
