package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for updateObjectInSession element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "objectAbsolutePath",
    "objectData",
    "bipSessionToken"
})
@XmlRootElement(name = "updateObjectInSession")
public class UpdateObjectInSession {

    @XmlElement(required = true, nillable = true)
    protected String objectAbsolutePath;

    @XmlElement(required = true, nillable = true)
    protected byte[] objectData;

    @XmlElement(required = true, nillable = true)
    protected String bipSessionToken;

    /**
     * Gets the value of the objectAbsolutePath property.
     */
    public String getObjectAbsolutePath() {
        return objectAbsolutePath;
    }

    /**
     * Sets the value of the objectAbsolutePath property.
     */
    public void setObjectAbsolutePath(String value) {
        this.objectAbsolutePath = value;
    }

    /**
     * Gets the value of the objectData property.
     */
    public byte[] getObjectData() {
        return objectData;
    }

    /**
     * Sets the value of the objectData property.
     */
    public void setObjectData(byte[] value) {
        this.objectData = value;
    }

    /**
     * Gets the value of the bipSessionToken property.
     */
    public String getBipSessionToken() {
        return bipSessionToken;
    }

    /**
     * Sets the value of the bipSessionToken property.
     */
    public void setBipSessionToken(String value) {
        this.bipSessionToken = value;
    }
}
