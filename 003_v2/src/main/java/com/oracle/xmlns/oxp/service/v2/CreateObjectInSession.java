package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for createObjectInSession element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "folderAbsolutePathURL",
    "objectName",
    "objectType",
    "objectDescription",
    "objectData",
    "bipSessionToken"
})
@XmlRootElement(name = "createObjectInSession")
public class CreateObjectInSession {

    @XmlElement(required = true, nillable = true)
    protected String folderAbsolutePathURL;

    @XmlElement(required = true, nillable = true)
    protected String objectName;

    @XmlElement(required = true, nillable = true)
    protected String objectType;

    @XmlElement(required = true, nillable = true)
    protected String objectDescription;

    @XmlElement(required = true, nillable = true)
    protected byte[] objectData;

    @XmlElement(required = true, nillable = true)
    protected String bipSessionToken;

    /**
     * Gets the value of the folderAbsolutePathURL property.
     */
    public String getFolderAbsolutePathURL() {
        return folderAbsolutePathURL;
    }

    /**
     * Sets the value of the folderAbsolutePathURL property.
     */
    public void setFolderAbsolutePathURL(String value) {
        this.folderAbsolutePathURL = value;
    }

    /**
     * Gets the value of the objectName property.
     */
    public String getObjectName() {
        return objectName;
    }

    /**
     * Sets the value of the objectName property.
     */
    public void setObjectName(String value) {
        this.objectName = value;
    }

    /**
     * Gets the value of the objectType property.
     */
    public String getObjectType() {
        return objectType;
    }

    /**
     * Sets the value of the objectType property.
     */
    public void setObjectType(String value) {
        this.objectType = value;
    }

    /**
     * Gets the value of the objectDescription property.
     */
    public String getObjectDescription() {
        return objectDescription;
    }

    /**
     * Sets the value of the objectDescription property.
     */
    public void setObjectDescription(String value) {
        this.objectDescription = value;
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
