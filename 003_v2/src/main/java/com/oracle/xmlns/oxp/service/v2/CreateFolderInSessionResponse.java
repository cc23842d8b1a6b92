package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for createFolderInSessionResponse element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "createFolderInSessionReturn"
})
@XmlRootElement(name = "createFolderInSessionResponse")
public class CreateFolderInSessionResponse {

    @XmlElement(required = true, nillable = true)
    protected String createFolderInSessionReturn;

    /**
     * Gets the value of the createFolderInSessionReturn property.
     */
    public String getCreateFolderInSessionReturn() {
        return createFolderInSessionReturn;
    }

    /**
     * Sets the value of the createFolderInSessionReturn property.
     */
    public void setCreateFolderInSessionReturn(String value) {
        this.createFolderInSessionReturn = value;
    }
}
