package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for updateObjectInSessionResponse element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "updateObjectInSessionReturn"
})
@XmlRootElement(name = "updateObjectInSessionResponse")
public class UpdateObjectInSessionResponse {

    protected boolean updateObjectInSessionReturn;

    /**
     * Gets the value of the updateObjectInSessionReturn property.
     */
    public boolean isUpdateObjectInSessionReturn() {
        return updateObjectInSessionReturn;
    }

    /**
     * Sets the value of the updateObjectInSessionReturn property.
     */
    public void setUpdateObjectInSessionReturn(boolean value) {
        this.updateObjectInSessionReturn = value;
    }
}
