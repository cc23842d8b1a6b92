package com.calvevik.apps.tools.sqlshell.ui.state;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element ref="{}sql-code-viewer" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}sql-worksheet" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}sql-interpreter" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}sql-explain-plan" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}dbms-pipe-listener" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}bind-variable-map" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="username" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="password" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="connect-identifier" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="pod-code" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="connection-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="connected" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="internal-logon" type="{}InternalLogon" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"sqlCodeViewer", "sqlWorksheet", "sqlInterpreter", "sqlExplainPlan", "dbmsPipeListener", "bindVariableMap"})
@XmlRootElement(name = "connection")
public class Connection {

    // Child elements are written in propOrder order, code viewers first and the bind variable map
    // last. A new element field has to be added to propOrder as well, or building the JAXB context
    // fails.
    @XmlElement(name = "sql-code-viewer")
    protected List<SqlCodeViewer> sqlCodeViewer;
    @XmlElement(name = "sql-worksheet")
    protected List<SqlWorksheet> sqlWorksheet;
    @XmlElement(name = "sql-interpreter")
    protected List<SqlInterpreter> sqlInterpreter;
    @XmlElement(name = "sql-explain-plan")
    protected List<SqlExplainPlan> sqlExplainPlan;
    @XmlElement(name = "dbms-pipe-listener")
    protected List<DbmsPipeListener> dbmsPipeListener;
    // This is a single optional element. It stays null when absent, and getBindVariableMap returns
    // that null instead of creating an empty map.
    @XmlElement(name = "bind-variable-map")
    protected BindVariableMap bindVariableMap;
    // required only shapes the schema. With no schema set on the unmarshaller, a missing attribute
    // loads as null here and in the other required string fields.
    @XmlAttribute(name = "username", required = true)
    protected String username;
    // The password is written back as an ordinary attribute value next to the username.
    @XmlAttribute(name = "password", required = true)
    protected String password;
    @XmlAttribute(name = "connect-identifier", required = true)
    protected String connectIdentifier;
    // This attribute is optional and reads as null when absent.
    @XmlAttribute(name = "pod-code")
    protected String podCode;
    @XmlAttribute(name = "connection-name", required = true)
    protected String connectionName;
    // The field is primitive, so a missing attribute reads as false, and the attribute is written
    // on every save.
    @XmlAttribute(name = "connected", required = true)
    protected boolean connected;
    // The field is kept nullable so an absent attribute is not written back. getInternalLogon
    // supplies the default.
    @XmlAttribute(name = "internal-logon")
    protected InternalLogon internalLogon;

    /**
     * Gets the value of the sqlCodeViewer property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sqlCodeViewer property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSqlCodeViewer().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link SqlCodeViewer }
     */
    public List<SqlCodeViewer> getSqlCodeViewer() {
        // The list is created on first call, so callers get a live list and never null. The other
        // list getters below follow the same rule.
        if (sqlCodeViewer == null) {
            sqlCodeViewer = new ArrayList<SqlCodeViewer>();
        }
        return this.sqlCodeViewer;
    }

    /**
     * Gets the value of the sqlWorksheet property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sqlWorksheet property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSqlWorksheet().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link SqlWorksheet }
     */
    public List<SqlWorksheet> getSqlWorksheet() {
        // The list is created on demand and never null. Entries are written as repeated
        // sql-worksheet elements.
        if (sqlWorksheet == null) {
            sqlWorksheet = new ArrayList<SqlWorksheet>();
        }
        return this.sqlWorksheet;
    }

    /**
     * Gets the value of the sqlInterpreter property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sqlInterpreter property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSqlInterpreter().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link SqlInterpreter }
     */
    public List<SqlInterpreter> getSqlInterpreter() {
        // The list is created on demand and never null.
        if (sqlInterpreter == null) {
            sqlInterpreter = new ArrayList<SqlInterpreter>();
        }
        return this.sqlInterpreter;
    }

    /**
     * Gets the value of the sqlExplainPlan property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sqlExplainPlan property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSqlExplainPlan().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link SqlExplainPlan }
     */
    public List<SqlExplainPlan> getSqlExplainPlan() {
        // The list is created on demand and never null.
        if (sqlExplainPlan == null) {
            sqlExplainPlan = new ArrayList<SqlExplainPlan>();
        }
        return this.sqlExplainPlan;
    }

    /**
     * Gets the value of the dbmsPipeListener property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dbmsPipeListener property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDbmsPipeListener().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link DbmsPipeListener }
     */
    public List<DbmsPipeListener> getDbmsPipeListener() {
        // The list is created on demand and never null.
        if (dbmsPipeListener == null) {
            dbmsPipeListener = new ArrayList<DbmsPipeListener>();
        }
        return this.dbmsPipeListener;
    }

    /**
     * Gets the value of the bindVariableMap property.
     *
     * @return possible object is
     * {@link BindVariableMap }
     */
    public BindVariableMap getBindVariableMap() {
        // This returns null when the connection has no bind-variable-map element. Unlike the list
        // getters, it creates nothing.
        return bindVariableMap;
    }

    /**
     * Sets the value of the bindVariableMap property.
     *
     * @param value allowed object is
     * {@link BindVariableMap }
     */
    public void setBindVariableMap(BindVariableMap value) {
        // Passing null drops the element from the next save.
        this.bindVariableMap = value;
    }

    /**
     * Gets the value of the username property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUsername() {
        return username;
    }

    /**
     * Sets the value of the username property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setUsername(String value) {
        this.username = value;
    }

    /**
     * Gets the value of the password property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setPassword(String value) {
        this.password = value;
    }

    /**
     * Gets the value of the connectIdentifier property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getConnectIdentifier() {
        return connectIdentifier;
    }

    /**
     * Sets the value of the connectIdentifier property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setConnectIdentifier(String value) {
        this.connectIdentifier = value;
    }

    /**
     * Gets the value of the podCode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPodCode() {
        // This is null when the pod-code attribute is absent.
        return podCode;
    }

    /**
     * Sets the value of the podCode property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setPodCode(String value) {
        this.podCode = value;
    }

    /**
     * Gets the value of the connectionName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getConnectionName() {
        return connectionName;
    }

    /**
     * Sets the value of the connectionName property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setConnectionName(String value) {
        this.connectionName = value;
    }

    /**
     * Gets the value of the connected property.
     */
    public boolean isConnected() {
        // This reads false when the attribute was missing, since the field is primitive.
        return connected;
    }

    /**
     * Sets the value of the connected property.
     */
    public void setConnected(boolean value) {
        this.connected = value;
    }

    /**
     * Gets the value of the internalLogon property.
     *
     * @return possible object is
     * {@link InternalLogon }
     */
    public InternalLogon getInternalLogon() {
        // An absent attribute reads as NORMAL, but the field stays null, so a later save still
        // leaves the attribute out.
        if (internalLogon == null) {
            return InternalLogon.NORMAL;
        } else {
            return internalLogon;
        }
    }

    /**
     * Sets the value of the internalLogon property.
     *
     * @param value allowed object is
     * {@link InternalLogon }
     */
    public void setInternalLogon(InternalLogon value) {
        // Passing null restores the NORMAL reading and removes the attribute from the next save.
        this.internalLogon = value;
    }

}
