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
 *         &lt;element ref="{}query-column" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="query-text" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="column-count" use="required" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
 *       &lt;attribute name="valid" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "queryColumn"
})
@XmlRootElement(name = "query-info")
public class QueryInfo {

    // The schema needs at least one query-column, but an empty list still marshals.
    @XmlElement(name = "query-column", required = true)
    protected List<QueryColumn> queryColumn;
    @XmlAttribute(name = "query-text", required = true)
    protected String queryText;
    // column-count is stored on its own and never derived from the list, and nothing keeps the two
    // equal. For example, three query-column items with setColumnCount(0) write column-count="0"
    // next to three elements.
    @XmlAttribute(name = "column-count", required = true)
    protected int columnCount;
    // valid is a required boolean held as a primitive, so a missing attribute reads as false.
    @XmlAttribute(required = true)
    protected boolean valid;

    /**
     * Gets the value of the queryColumn property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the queryColumn property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getQueryColumn().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link QueryColumn }
     * 
     * 
     */
    public List<QueryColumn> getQueryColumn() {
        // Returns the live list, created empty on first use. Columns are written in the order they
        // were added.
        if (queryColumn == null) {
            queryColumn = new ArrayList<QueryColumn>();
        }
        return this.queryColumn;
    }

    /**
     * Gets the value of the columnCount property.
     * 
     */
    public int getColumnCount() {
        return columnCount;
    }

    /**
     * Sets the value of the columnCount property.
     * 
     */
    public void setColumnCount(int value) {
        this.columnCount = value;
    }

    /**
     * Gets the value of the queryText property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQueryText() {
        return queryText;
    }

    /**
     * Sets the value of the queryText property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQueryText(String value) {
        this.queryText = value;
    }

    /**
     * Gets the value of the valid property.
     * 
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * Sets the value of the valid property.
     * 
     */
    public void setValid(boolean value) {
        this.valid = value;
    }

}
