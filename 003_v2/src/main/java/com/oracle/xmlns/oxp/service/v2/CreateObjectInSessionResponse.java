package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for createObjectInSessionResponse element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "createObjectInSessionReturn"
})
@XmlRootElement(name = "createObjectInSessionResponse")
public class CreateObjectInSessionResponse {

    @XmlElement(required = true, nillable = true)
    protected String createObjectInSessionReturn;

    /**
     * Gets the value of the createObjectInSessionReturn property.
     */
    public String getCreateObjectInSessionReturn() {
        return createObjectInSessionReturn;
    }

    /**
     * Sets the value of the createObjectInSessionReturn property.
     */
    public void setCreateObjectInSessionReturn(String value) {
        this.createObjectInSessionReturn = value;
    }
}
