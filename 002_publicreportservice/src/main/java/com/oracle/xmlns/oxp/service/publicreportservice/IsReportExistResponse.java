package com.oracle.xmlns.oxp.service.publicreportservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for isReportExistResponse element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "isReportExistReturn"
})
@XmlRootElement(name = "isReportExistResponse")
public class IsReportExistResponse {

    protected boolean isReportExistReturn;

    /**
     * Gets the value of the isReportExistReturn property.
     */
    public boolean isIsReportExistReturn() {
        return isReportExistReturn;
    }

    /**
     * Sets the value of the isReportExistReturn property.
     */
    public void setIsReportExistReturn(boolean value) {
        this.isReportExistReturn = value;
    }
}
