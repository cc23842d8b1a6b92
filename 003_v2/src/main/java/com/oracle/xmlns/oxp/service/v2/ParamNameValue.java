package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for ParamNameValue complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParamNameValue", propOrder = {
    "multiValuesAllowed",
    "name",
    "values"
})
public class ParamNameValue {

    protected boolean multiValuesAllowed;

    @XmlElement(required = true, nillable = true)
    protected String name;

    @XmlElement(required = true, nillable = true)
    protected ArrayOfString values;

    /**
     * Gets the value of the multiValuesAllowed property.
     */
    public boolean isMultiValuesAllowed() {
        return multiValuesAllowed;
    }

    /**
     * Sets the value of the multiValuesAllowed property.
     */
    public void setMultiValuesAllowed(boolean value) {
        this.multiValuesAllowed = value;
    }

    /**
     * Gets the value of the name property.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the values property.
     */
    public ArrayOfString getValues() {
        return values;
    }

    /**
     * Sets the value of the values property.
     */
    public void setValues(ArrayOfString value) {
        this.values = value;
    }
}
