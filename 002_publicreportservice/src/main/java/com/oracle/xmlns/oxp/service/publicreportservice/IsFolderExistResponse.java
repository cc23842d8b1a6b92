package com.oracle.xmlns.oxp.service.publicreportservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for isFolderExistResponse element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "isFolderExistReturn"
})
@XmlRootElement(name = "isFolderExistResponse")
public class IsFolderExistResponse {

    protected boolean isFolderExistReturn;

    /**
     * Gets the value of the isFolderExistReturn property.
     */
    public boolean isIsFolderExistReturn() {
        return isFolderExistReturn;
    }

    /**
     * Sets the value of the isFolderExistReturn property.
     */
    public void setIsFolderExistReturn(boolean value) {
        this.isFolderExistReturn = value;
    }
}
