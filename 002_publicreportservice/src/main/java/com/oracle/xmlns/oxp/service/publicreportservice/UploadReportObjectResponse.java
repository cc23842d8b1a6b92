package com.oracle.xmlns.oxp.service.publicreportservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for uploadReportObjectResponse element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "uploadReportObjectReturn"
})
@XmlRootElement(name = "uploadReportObjectResponse")
public class UploadReportObjectResponse {

    @XmlElement(required = true, nillable = true)
    protected String uploadReportObjectReturn;

    /**
     * Gets the value of the uploadReportObjectReturn property.
     */
    public String getUploadReportObjectReturn() {
        return uploadReportObjectReturn;
    }

    /**
     * Sets the value of the uploadReportObjectReturn property.
     */
    public void setUploadReportObjectReturn(String value) {
        this.uploadReportObjectReturn = value;
    }
}
