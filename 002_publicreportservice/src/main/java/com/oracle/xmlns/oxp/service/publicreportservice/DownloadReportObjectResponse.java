package com.oracle.xmlns.oxp.service.publicreportservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for downloadReportObjectResponse element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "downloadReportObjectReturn"
})
@XmlRootElement(name = "downloadReportObjectResponse")
public class DownloadReportObjectResponse {

    @XmlElement(required = true, nillable = true)
    protected byte[] downloadReportObjectReturn;

    /**
     * Gets the value of the downloadReportObjectReturn property.
     */
    public byte[] getDownloadReportObjectReturn() {
        return downloadReportObjectReturn;
    }

    /**
     * Sets the value of the downloadReportObjectReturn property.
     */
    public void setDownloadReportObjectReturn(byte[] value) {
        this.downloadReportObjectReturn = value;
    }
}
