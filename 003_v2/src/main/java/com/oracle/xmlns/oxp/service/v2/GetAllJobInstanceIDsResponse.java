package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for getAllJobInstanceIDsResponse element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getAllJobInstanceIDsReturn"
})
@XmlRootElement(name = "getAllJobInstanceIDsResponse")
public class GetAllJobInstanceIDsResponse {

    @XmlElement(required = true, nillable = true)
    protected ArrayOfString getAllJobInstanceIDsReturn;

    /**
     * Gets the value of the getAllJobInstanceIDsReturn property.
     */
    public ArrayOfString getGetAllJobInstanceIDsReturn() {
        return getAllJobInstanceIDsReturn;
    }

    /**
     * Sets the value of the getAllJobInstanceIDsReturn property.
     */
    public void setGetAllJobInstanceIDsReturn(ArrayOfString value) {
        this.getAllJobInstanceIDsReturn = value;
    }
}
