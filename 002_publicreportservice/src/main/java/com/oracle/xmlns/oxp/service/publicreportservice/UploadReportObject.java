package com.oracle.xmlns.oxp.service.publicreportservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for uploadReportObject element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "reportObjectAbsolutePathURL",
    "objectType",
    "objectZippedData"
})
@XmlRootElement(name = "uploadReportObject")
public class UploadReportObject {

    @XmlElement(required = true, nillable = true)
    protected String reportObjectAbsolutePathURL;

    @XmlElement(required = true, nillable = true)
    protected String objectType;

    @XmlElement(required = true, nillable = true)
    protected byte[] objectZippedData;

    /**
     * Gets the value of the reportObjectAbsolutePathURL property.
     */
    public String getReportObjectAbsolutePathURL() {
        return reportObjectAbsolutePathURL;
    }

    /**
     * Sets the value of the reportObjectAbsolutePathURL property.
     */
    public void setReportObjectAbsolutePathURL(String value) {
        this.reportObjectAbsolutePathURL = value;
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
     * Gets the value of the objectZippedData property.
     */
    public byte[] getObjectZippedData() {
        return objectZippedData;
    }

    /**
     * Sets the value of the objectZippedData property.
     */
    public void setObjectZippedData(byte[] value) {
        this.objectZippedData = value;
    }
}
