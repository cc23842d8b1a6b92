package com.calvevik.apps.cnv.common.utils.db.cache;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>A Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="schema-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="object-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="reference-schema-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="reference-table-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "synonym-info")
public class SynonymInfo {

    /**
     * All four attributes are required strings with no further check, and a missing one leaves its
     * field null. Nothing here ties reference-schema-name and reference-table-name to any
     * object-info or table-column-info entry in the same Cache. Attribute order in XML carries no
     * meaning, so the field order differing from the schema does not matter.
     */
    @XmlAttribute(name = "object-name", required = true)
    protected String objectName;
    @XmlAttribute(name = "reference-schema-name", required = true)
    protected String referenceSchemaName;
    @XmlAttribute(name = "reference-table-name", required = true)
    protected String referenceTableName;
    @XmlAttribute(name = "schema-name", required = true)
    protected String schemaName;

    /**
     * Gets the value of the objectName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getObjectName() {
        return objectName;
    }

    /**
     * Sets the value of the objectName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setObjectName(String value) {
        this.objectName = value;
    }

    /**
     * Gets the value of the referenceSchemaName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferenceSchemaName() {
        return referenceSchemaName;
    }

    /**
     * Sets the value of the referenceSchemaName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferenceSchemaName(String value) {
        // Any string, including null, is stored as given. null drops the attribute from output
        // even though the schema requires it.
        this.referenceSchemaName = value;
    }

    /**
     * Gets the value of the referenceTableName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferenceTableName() {
        return referenceTableName;
    }

    /**
     * Sets the value of the referenceTableName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferenceTableName(String value) {
        this.referenceTableName = value;
    }

    /**
     * Gets the value of the schemaName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSchemaName() {
        return schemaName;
    }

    /**
     * Sets the value of the schemaName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSchemaName(String value) {
        this.schemaName = value;
    }

}
