package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for loginResponse element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "loginReturn"
})
@XmlRootElement(name = "loginResponse")
public class LoginResponse {

    @XmlElement(required = true, nillable = true)
    protected String loginReturn;

    /**
     * Gets the value of the loginReturn property.
     */
    public String getLoginReturn() {
        return loginReturn;
    }

    /**
     * Sets the value of the loginReturn property.
     */
    public void setLoginReturn(String value) {
        this.loginReturn = value;
    }
}
