/*
 * JAXB-bound record of one executed query, written as a single history element whose data all sits
 * in attributes. Field access means the annotations on the fields drive binding, so the getters
 * and setters play no part in marshalling. HistoryLoader appends instances to a Histories
 * collection and rewrites the whole file; ObjectFactory creates them for the JAXB context.
 */
package com.calvevik.apps.tools.sqlshell.ui.history;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "history")
public class History {

    /**
     * Serialized as an xs:dateTime attribute; HistoryHelper.getCurrentTimestamp supplies a value
     * for the current moment, or null if no DatatypeFactory could be created.
     */
    @XmlAttribute(name = "timestamp")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar timestamp;
    @XmlAttribute(name = "username")
    protected String username;
    @XmlAttribute(name = "connectionIdentifier")
    protected String connectionIdentifier;
    @XmlAttribute(name = "query")
    protected String query;
    /**
     * Boxed so that an unset count stays null, and JAXB then omits the attribute instead of
     * writing zero.
     */
    @XmlAttribute(name = "row-count")
    protected Integer rowCount;
    /**
     * Also boxed, so an unknown duration is omitted rather than recorded as zero seconds.
     */
    @XmlAttribute(name = "elapsed-time-seconds")
    protected Integer elapsedTimeSeconds;
    /**
     * Written as the enum constant name, SUCCESS or ERROR; any other value in a loaded file fails
     * to map back to a constant.
     */
    @XmlAttribute(name = "status")
    protected ExecutionStatus status;
    /**
     * Free-text detail about the execution; it shares the element with query, so both strings end
     * up escaped inside attribute values.
     */
    @XmlAttribute(name = "message")
    protected String message;

    
    public XMLGregorianCalendar getTimestamp() {
        return timestamp;
    }

    
    public void setTimestamp(XMLGregorianCalendar value) {
        this.timestamp = value;
    }

    
    public String getUsername() {
        return username;
    }

    
    public void setUsername(String value) {
        this.username = value;
    }

    
    public String getConnectionIdentifier() {
        return connectionIdentifier;
    }

    
    public void setConnectionIdentifier(String value) {
        this.connectionIdentifier = value;
    }

    
    public String getQuery() {
        return query;
    }

    
    public void setQuery(String value) {
        this.query = value;
    }

    
    public Integer getRowCount() {
        return rowCount;
    }

    
    public void setRowCount(Integer value) {
        this.rowCount = value;
    }

    
    public Integer getElapsedTimeSeconds() {
        return elapsedTimeSeconds;
    }

    
    public void setElapsedTimeSeconds(Integer value) {
        this.elapsedTimeSeconds = value;
    }

    
    public ExecutionStatus getStatus() {
        return status;
    }

    
    public void setStatus(ExecutionStatus value) {
        this.status = value;
    }

    
    public String getMessage() {
        return message;
    }

    
    public void setMessage(String value) {
        this.message = value;
    }

}
