package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for logoutResponse element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "logoutReturn"
})
@XmlRootElement(name = "logoutResponse")
public class LogoutResponse {

    protected boolean logoutReturn;

    /**
     * Gets the value of the logoutReturn property.
     */
    public boolean isLogoutReturn() {
        return logoutReturn;
    }

    /**
     * Sets the value of the logoutReturn property.
     */
    public void setLogoutReturn(boolean value) {
        this.logoutReturn = value;
    }
}
