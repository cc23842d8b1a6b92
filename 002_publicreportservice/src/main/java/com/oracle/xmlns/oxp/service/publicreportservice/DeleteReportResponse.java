package com.oracle.xmlns.oxp.service.publicreportservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for deleteReportResponse element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "deleteReportReturn"
})
@XmlRootElement(name = "deleteReportResponse")
public class DeleteReportResponse {

    protected boolean deleteReportReturn;

    /**
     * Gets the value of the deleteReportReturn property.
     */
    public boolean isDeleteReportReturn() {
        return deleteReportReturn;
    }

    /**
     * Sets the value of the deleteReportReturn property.
     */
    public void setDeleteReportReturn(boolean value) {
        this.deleteReportReturn = value;
    }
}
