package com.calvevik.apps.cnv.common.utils.db.cache;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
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
 *       &lt;sequence>
 *         &lt;element ref="{}constraint-column" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="constraint-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="constraint-type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="search-condition" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="reference-constraint-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "constraintColumn"
})
@XmlRootElement(name = "constraint-info")
public class ConstraintInfo {

    // The schema needs at least one constraint-column (minOccurs defaults to 1), but nothing here
    // enforces it. A null or empty list writes a constraint-info with attributes only. Columns are
    // written in list order, which need not follow their position values.
    @XmlElement(name = "constraint-column", required = true)
    protected List<ConstraintColumn> constraintColumn;
    @XmlAttribute(name = "constraint-name", required = true)
    protected String constraintName;
    @XmlAttribute(name = "constraint-type", required = true)
    protected String constraintType;
    // search-condition and reference-constraint-name are optional. They stay null when absent and
    // are then left out on output.
    @XmlAttribute(name = "search-condition")
    protected String searchCondition;
    @XmlAttribute(name = "reference-constraint-name")
    protected String referenceConstraintName;

    /**
     * Gets the value of the constraintColumn property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the constraintColumn property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConstraintColumn().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ConstraintColumn }
     * 
     * 
     */
    public List<ConstraintColumn> getConstraintColumn() {
        // Returns the live list, created empty on the first call, so columns are added through it;
        // there is no setter.
        if (constraintColumn == null) {
            constraintColumn = new ArrayList<ConstraintColumn>();
        }
        return this.constraintColumn;
    }

    /**
     * Gets the value of the constraintName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConstraintName() {
        return constraintName;
    }

    /**
     * Sets the value of the constraintName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConstraintName(String value) {
        this.constraintName = value;
    }

    /**
     * Gets the value of the constraintType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConstraintType() {
        return constraintType;
    }

    /**
     * Sets the value of the constraintType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConstraintType(String value) {
        this.constraintType = value;
    }

    /**
     * Gets the value of the referenceConstraintName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferenceConstraintName() {
        return referenceConstraintName;
    }

    /**
     * Sets the value of the referenceConstraintName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferenceConstraintName(String value) {
        this.referenceConstraintName = value;
    }

    /**
     * Gets the value of the searchCondition property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSearchCondition() {
        return searchCondition;
    }

    /**
     * Sets the value of the searchCondition property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSearchCondition(String value) {
        this.searchCondition = value;
    }

}
