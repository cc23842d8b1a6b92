package com.calvevik.apps.tools.sqlshell.ui.state;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p/>
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}connection" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="session-id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="session-date" use="required" type="{http://www.w3.org/2001/XMLSchema}date" />
 *       &lt;attribute name="session-level" type="{}SessionLevel" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"connection"})
@XmlRootElement(name = "session")
public class Session {

    // There is no @XmlElement, so each entry is written under the field's own name, connection,
    // which is the root name Connection declares.
    protected List<Connection> connection;
    @XmlAttribute(name = "session-id", required = true)
    protected String sessionId;
    // This is mapped to xs:date. It is required only in the schema, so a file without session-date
    // loads with null here.
    @XmlAttribute(name = "session-date", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar sessionDate;
    // The field is nullable so an absent attribute stays absent on save. getSessionLevel supplies
    // USER.
    @XmlAttribute(name = "session-level")
    protected SessionLevel sessionLevel;

    /**
     * Gets the value of the connection property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the connection property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConnection().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link Connection }
     */
    public List<Connection> getConnection() {
        // The list is created on first call, so callers get a live list and never null.
        // Connections are written in list order.
        if (connection == null) {
            connection = new ArrayList<Connection>();
        }
        return this.connection;
    }

    /**
     * Gets the value of the sessionId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSessionId() {
        // The id is the base name of the session file. Changing it after a save leaves the old
        // file behind under the old name.
        return sessionId;
    }

    /**
     * Sets the value of the sessionId property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setSessionId(String value) {
        // SessionLoader saves to id + ".save", and findSessionsByConnection only finds ids that
        // start with the lower-cased connect identifier and " (", as a connection's label does.
        // For example, "orcl (scott)" is found for "ORCL".
        this.sessionId = value;
    }

    /**
     * Gets the value of the sessionDate property.
     *
     * @return possible object is
     * {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getSessionDate() {
        return sessionDate;
    }

    /**
     * Sets the value of the sessionDate property.
     *
     * @param value allowed object is
     * {@link XMLGregorianCalendar }
     */
    public void setSessionDate(XMLGregorianCalendar value) {
        this.sessionDate = value;
    }

    /**
     * Gets the value of the sessionLevel property.
     *
     * @return possible object is
     * {@link SessionLevel }
     */
    public SessionLevel getSessionLevel() {
        // An absent attribute reads as USER. The field stays null, so saving leaves the attribute
        // out.
        if (sessionLevel == null) {
            return SessionLevel.USER;
        } else {
            return sessionLevel;
        }
    }

    /**
     * Sets the value of the sessionLevel property.
     *
     * @param value allowed object is
     * {@link SessionLevel }
     */
    public void setSessionLevel(SessionLevel value) {
        this.sessionLevel = value;
    }

}
