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
 *       &lt;attribute name="column-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="descend" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="position" use="required" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "index-column")
public class IndexColumn {

    /**
     * descend is held as free text, not a boolean, so any string is kept and written back
     * unchanged.
     */
    @XmlAttribute(name = "column-name", required = true)
    protected String columnName;
    @XmlAttribute(required = true)
    protected String descend;
    /**
     * position is declared positiveInteger but held as int, so a missing attribute reads as 0. Its
     * value does not depend on where the item sits in the parent's index-column list.
     */
    @XmlAttribute(required = true)
    protected int position;

    /**
     * Gets the value of the columnName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getColumnName() {
        return columnName;
    }

    /**
     * Sets the value of the columnName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setColumnName(String value) {
        this.columnName = value;
    }

    /**
     * Gets the value of the descend property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescend() {
        return descend;
    }

    /**
     * Sets the value of the descend property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescend(String value) {
        this.descend = value;
    }

    /**
     * Gets the value of the position property.
     * 
     */
    public int getPosition() {
        return position;
    }

    /**
     * Sets the value of the position property.
     * 
     */
    public void setPosition(int value) {
        // No range check is made. 0 or a negative position is stored as given.
        this.position = value;
    }

}
