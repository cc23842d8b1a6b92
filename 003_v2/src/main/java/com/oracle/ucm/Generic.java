package com.oracle.ucm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for Generic complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Generic", propOrder = {
    "service"
})
public class Generic {

    @XmlElement(name = "Service", required = true, nillable = true)
    protected Service service;

    @XmlAttribute(name = "webKey")
    protected String webKey;

    /**
     * Gets the value of the service property.
     */
    public Service getService() {
        return service;
    }

    /**
     * Sets the value of the service property.
     */
    public void setService(Service value) {
        this.service = value;
    }

    /**
     * Gets the value of the webKey property.
     */
    public String getWebKey() {
        return webKey;
    }

    /**
     * Sets the value of the webKey property.
     */
    public void setWebKey(String value) {
        this.webKey = value;
    }
}
