package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for objectExistInSessionResponse element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "objectExistInSessionReturn"
})
@XmlRootElement(name = "objectExistInSessionResponse")
public class ObjectExistInSessionResponse {

    protected boolean objectExistInSessionReturn;

    /**
     * Gets the value of the objectExistInSessionReturn property.
     */
    public boolean isObjectExistInSessionReturn() {
        return objectExistInSessionReturn;
    }

    /**
     * Sets the value of the objectExistInSessionReturn property.
     */
    public void setObjectExistInSessionReturn(boolean value) {
        this.objectExistInSessionReturn = value;
    }
}
