package com.oracle.xmlns.oxp.service.publicreportservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for validateLoginResponse element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "validateLoginReturn"
})
@XmlRootElement(name = "validateLoginResponse")
public class ValidateLoginResponse {

    protected boolean validateLoginReturn;

    /**
     * Gets the value of the validateLoginReturn property.
     */
    public boolean isValidateLoginReturn() {
        return validateLoginReturn;
    }

    /**
     * Sets the value of the validateLoginReturn property.
     */
    public void setValidateLoginReturn(boolean value) {
        this.validateLoginReturn = value;
    }
}
