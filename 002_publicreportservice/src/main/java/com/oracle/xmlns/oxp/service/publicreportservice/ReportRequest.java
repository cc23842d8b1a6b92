package com.oracle.xmlns.oxp.service.publicreportservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for ReportRequest complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportRequest", propOrder = {
    "attributeFormat",
    "attributeLocale",
    "attributeTimezone",
    "parameterNameValues",
    "reportAbsolutePath",
    "sizeOfDataChunkDownload"
})
public class ReportRequest {

    @XmlElement(required = true, nillable = true)
    protected String attributeFormat;

    @XmlElement(required = true, nillable = true)
    protected String attributeLocale;

    @XmlElement(required = true, nillable = true)
    protected String attributeTimezone;

    @XmlElement(required = true, nillable = true)
    protected ArrayOfParamNameValue parameterNameValues;

    @XmlElement(required = true, nillable = true)
    protected String reportAbsolutePath;

    protected int sizeOfDataChunkDownload;

    /**
     * Gets the value of the attributeFormat property.
     */
    public String getAttributeFormat() {
        return attributeFormat;
    }

    /**
     * Sets the value of the attributeFormat property.
     */
    public void setAttributeFormat(String value) {
        this.attributeFormat = value;
    }

    /**
     * Gets the value of the attributeLocale property.
     */
    public String getAttributeLocale() {
        return attributeLocale;
    }

    /**
     * Sets the value of the attributeLocale property.
     */
    public void setAttributeLocale(String value) {
        this.attributeLocale = value;
    }

    /**
     * Gets the value of the attributeTimezone property.
     */
    public String getAttributeTimezone() {
        return attributeTimezone;
    }

    /**
     * Sets the value of the attributeTimezone property.
     */
    public void setAttributeTimezone(String value) {
        this.attributeTimezone = value;
    }

    /**
     * Gets the value of the parameterNameValues property.
     */
    public ArrayOfParamNameValue getParameterNameValues() {
        return parameterNameValues;
    }

    /**
     * Sets the value of the parameterNameValues property.
     */
    public void setParameterNameValues(ArrayOfParamNameValue value) {
        this.parameterNameValues = value;
    }

    /**
     * Gets the value of the reportAbsolutePath property.
     */
    public String getReportAbsolutePath() {
        return reportAbsolutePath;
    }

    /**
     * Sets the value of the reportAbsolutePath property.
     */
    public void setReportAbsolutePath(String value) {
        this.reportAbsolutePath = value;
    }

    /**
     * Gets the value of the sizeOfDataChunkDownload property.
     */
    public int getSizeOfDataChunkDownload() {
        return sizeOfDataChunkDownload;
    }

    /**
     * Sets the value of the sizeOfDataChunkDownload property.
     */
    public void setSizeOfDataChunkDownload(int value) {
        this.sizeOfDataChunkDownload = value;
    }
}
