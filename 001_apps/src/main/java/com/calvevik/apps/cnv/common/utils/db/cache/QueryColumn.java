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
 *       &lt;attribute name="column-type" use="required" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" />
 *       &lt;attribute name="column-type-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="nullable" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="display-size" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
 *       &lt;attribute name="scale" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="precision" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "query-column")
public class QueryColumn {

    /**
     * column-type is declared positiveInteger but held as int, so an absent attribute reads as 0,
     * below the schema's range.
     */
    @XmlAttribute(name = "column-type", required = true)
    protected int columnType;
    @XmlAttribute(name = "column-type-name", required = true)
    protected String columnTypeName;
    @XmlAttribute(required = true)
    protected String name;
    /**
     * nullable, scale and precision are required and primitive, so absence cannot be told apart
     * from false or 0. scale and precision are plain xs:int, so negative values are allowed.
     */
    @XmlAttribute(required = true)
    protected boolean nullable;
    /**
     * display-size is the only optional attribute, and it is boxed so that null means absent.
     */
    @XmlAttribute(name = "display-size")
    protected Integer displaySize;
    @XmlAttribute(required = true)
    protected int scale;
    @XmlAttribute(required = true)
    protected int precision;

    /**
     * Gets the value of the columnType property.
     * 
     */
    public int getColumnType() {
        return columnType;
    }

    /**
     * Sets the value of the columnType property.
     * 
     */
    public void setColumnType(int value) {
        this.columnType = value;
    }

    /**
     * Gets the value of the columnTypeName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getColumnTypeName() {
        return columnTypeName;
    }

    /**
     * Sets the value of the columnTypeName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setColumnTypeName(String value) {
        this.columnTypeName = value;
    }

    /**
     * Gets the value of the displaySize property.
     * 
     */
    public int getDisplaySize() {
        // An absent display-size reads as 0, so callers cannot tell a missing value from an
        // explicit 0. For example, setDisplaySize(null) and setDisplaySize(0) both make this
        // return 0, but only the second writes display-size="0".
        if (displaySize == null) {
            return  0;
        } else {
            return displaySize;
        }
    }

    /**
     * Sets the value of the displaySize property.
     * 
     */
    public void setDisplaySize(Integer value) {
        // Passing null leaves display-size out of the next marshalled output.
        this.displaySize = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the nullable property.
     * 
     */
    public boolean isNullable() {
        return nullable;
    }

    /**
     * Sets the value of the nullable property.
     * 
     */
    public void setNullable(boolean value) {
        this.nullable = value;
    }

    /**
     * Gets the value of the precision property.
     * 
     */
    public int getPrecision() {
        return precision;
    }

    /**
     * Sets the value of the precision property.
     * 
     */
    public void setPrecision(int value) {
        this.precision = value;
    }

    /**
     * Gets the value of the scale property.
     * 
     */
    public int getScale() {
        return scale;
    }

    /**
     * Sets the value of the scale property.
     * 
     */
    public void setScale(int value) {
        this.scale = value;
    }

}
