package com.calvevik.apps.cnv.common.utils.db.cache;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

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
 *         &lt;element ref="{}object-info" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}synonym-info" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}table-column-info" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}table-constraint-info" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}view-query-info" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}query-validation-info" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}query-info" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}table-index-info" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="connection" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="last-refresh-date" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "objectInfo",
    "synonymInfo",
    "tableColumnInfo",
    "tableConstraintInfo",
    "viewQueryInfo",
    "queryValidationInfo",
    "queryInfo",
    "tableIndexInfo"
})
@XmlRootElement(name = "cache")
public class Cache {

    // Fields are bound directly because of FIELD access, so the getters and setters below are not
    // used when reading or writing XML. The eight lists are always written in the propOrder
    // sequence, object-info first and table-index-info last, whatever order items were added in.
    // Reordering propOrder changes the element order of every document written afterwards.
    @XmlElement(name = "object-info")
    protected List<ObjectInfo> objectInfo;
    // Each list stays null until its getter or the unmarshaller fills it. A null list and an empty
    // list both write no elements, which matches minOccurs 0 in the schema.
    @XmlElement(name = "synonym-info")
    protected List<SynonymInfo> synonymInfo;
    @XmlElement(name = "table-column-info")
    protected List<TableColumnInfo> tableColumnInfo;
    @XmlElement(name = "table-constraint-info")
    protected List<TableConstraintInfo> tableConstraintInfo;
    @XmlElement(name = "view-query-info")
    protected List<ViewQueryInfo> viewQueryInfo;
    @XmlElement(name = "query-validation-info")
    protected List<QueryValidationInfo> queryValidationInfo;
    @XmlElement(name = "query-info")
    protected List<QueryInfo> queryInfo;
    @XmlElement(name = "table-index-info")
    protected List<TableIndexInfo> tableIndexInfo;
    // required only marks the attribute in the schema model. Unless a schema is set on the
    // unmarshaller, a document without connection still loads and leaves this field null.
    @XmlAttribute(required = true)
    protected String connection;
    // An XMLGregorianCalendar keeps the xs:dateTime fields as parsed, so a value read without a
    // timezone is written back without one.
    @XmlAttribute(name = "last-refresh-date", required = true)
    protected XMLGregorianCalendar lastRefreshDate;

    /**
     * Gets the value of the objectInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the objectInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getObjectInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ObjectInfo }
     * 
     * 
     */
    public List<ObjectInfo> getObjectInfo() {
        // Because the list is created on first use, callers never get null here. The first call on
        // a fresh object allocates the empty list that later additions go into.
        if (objectInfo == null) {
            objectInfo = new ArrayList<ObjectInfo>();
        }
        // This is the field itself, not a copy, so the caller's adds and removes change what is
        // marshalled. ArrayList is unsynchronised, so adds from several threads need outside
        // locking.
        return this.objectInfo;
    }

    /**
     * Gets the value of the synonymInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the synonymInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSynonymInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SynonymInfo }
     * 
     * 
     */
    public List<SynonymInfo> getSynonymInfo() {
        if (synonymInfo == null) {
            synonymInfo = new ArrayList<SynonymInfo>();
        }
        return this.synonymInfo;
    }

    /**
     * Gets the value of the tableColumnInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tableColumnInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTableColumnInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TableColumnInfo }
     * 
     * 
     */
    public List<TableColumnInfo> getTableColumnInfo() {
        if (tableColumnInfo == null) {
            tableColumnInfo = new ArrayList<TableColumnInfo>();
        }
        return this.tableColumnInfo;
    }

    /**
     * Gets the value of the tableConstraintInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tableConstraintInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTableConstraintInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TableConstraintInfo }
     * 
     * 
     */
    public List<TableConstraintInfo> getTableConstraintInfo() {
        if (tableConstraintInfo == null) {
            tableConstraintInfo = new ArrayList<TableConstraintInfo>();
        }
        return this.tableConstraintInfo;
    }

    /**
     * Gets the value of the viewQueryInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the viewQueryInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getViewQueryInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ViewQueryInfo }
     * 
     * 
     */
    public List<ViewQueryInfo> getViewQueryInfo() {
        if (viewQueryInfo == null) {
            viewQueryInfo = new ArrayList<ViewQueryInfo>();
        }
        return this.viewQueryInfo;
    }

    /**
     * Gets the value of the queryValidationInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the queryValidationInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getQueryValidationInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link QueryValidationInfo }
     * 
     * 
     */
    public List<QueryValidationInfo> getQueryValidationInfo() {
        if (queryValidationInfo == null) {
            queryValidationInfo = new ArrayList<QueryValidationInfo>();
        }
        return this.queryValidationInfo;
    }

    /**
     * Gets the value of the queryInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the queryInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getQueryInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link QueryInfo }
     * 
     * 
     */
    public List<QueryInfo> getQueryInfo() {
        if (queryInfo == null) {
            queryInfo = new ArrayList<QueryInfo>();
        }
        return this.queryInfo;
    }

    /**
     * Gets the value of the tableIndexInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tableIndexInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTableIndexInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TableIndexInfo }
     * 
     * 
     */
    public List<TableIndexInfo> getTableIndexInfo() {
        if (tableIndexInfo == null) {
            tableIndexInfo = new ArrayList<TableIndexInfo>();
        }
        return this.tableIndexInfo;
    }

    /**
     * Gets the value of the connection property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConnection() {
        return connection;
    }

    /**
     * Sets the value of the connection property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConnection(String value) {
        this.connection = value;
    }

    /**
     * Gets the value of the lastRefreshDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getLastRefreshDate() {
        // Returns the stored calendar instance itself, so changing it changes this cache's refresh
        // date.
        return lastRefreshDate;
    }

    /**
     * Sets the value of the lastRefreshDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setLastRefreshDate(XMLGregorianCalendar value) {
        // The calendar is stored by reference, so later changes the caller makes to the same
        // instance also change the stored refresh date.
        this.lastRefreshDate = value;
    }

}
