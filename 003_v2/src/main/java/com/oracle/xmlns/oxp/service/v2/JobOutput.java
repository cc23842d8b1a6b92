package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for JobOutput complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobOutput", propOrder = {
    "outputId"
})
public class JobOutput {

    @XmlElement(required = true, nillable = true)
    protected Long outputId;

    /**
     * Gets the value of the outputId property.
     */
    public Long getOutputId() {
        return outputId;
    }

    /**
     * Sets the value of the outputId property.
     */
    public void setOutputId(Long value) {
        this.outputId = value;
    }
}
