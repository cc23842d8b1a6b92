package com.calvevik.apps.tools.sqlshell.settings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="session-level" type="{}SessionLevel" default="USER"/>
 *         &lt;element name="save-session-on-exit" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false"/>
 *         &lt;element name="load-session-on-startup" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false"/>
 *         &lt;element name="load-code-browser-on-activation" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sessionLevel", "saveSessionOnExit", "loadSessionOnStartup",
        "loadCodeBrowserOnActivation" })
@XmlRootElement(name = "session-management")
public class SessionManagement {

    // Elements are written in propOrder regardless of field order. Although this one is required
    // with default USER, a new instance holds null here until it is set or read.
    @XmlElement(name = "session-level", required = true, defaultValue = "USER")
    @XmlSchemaType(name = "string")
    protected SessionLevel sessionLevel;
    // These three flags are primitives, so absent elements read as false and all three are always
    // written.
    @XmlElement(name = "save-session-on-exit", defaultValue = "false")
    protected boolean saveSessionOnExit;
    @XmlElement(name = "load-session-on-startup", defaultValue = "false")
    protected boolean loadSessionOnStartup;
    @XmlElement(name = "load-code-browser-on-activation", defaultValue = "false")
    protected boolean loadCodeBrowserOnActivation;

    /**
     * Gets the value of the sessionLevel property.
     * 
     * @return possible object is {@link SessionLevel }
     * 
     */
    public SessionLevel getSessionLevel() {
        // This may return null, so a caller that wants USER as the fallback must apply it.
        return sessionLevel;
    }

    /**
     * Sets the value of the sessionLevel property.
     * 
     * @param value
     *            allowed object is {@link SessionLevel }
     * 
     */
    public void setSessionLevel(SessionLevel value) {
        // Setting null leaves the required element out when marshalled.
        this.sessionLevel = value;
    }

    /**
     * Gets the value of the saveSessionOnExit property.
     * 
     */
    public boolean isSaveSessionOnExit() {
        return saveSessionOnExit;
    }

    /**
     * Sets the value of the saveSessionOnExit property.
     * 
     */
    public void setSaveSessionOnExit(boolean value) {
        this.saveSessionOnExit = value;
    }

    /**
     * Gets the value of the loadSessionOnStartup property.
     * 
     */
    public boolean isLoadSessionOnStartup() {
        return loadSessionOnStartup;
    }

    /**
     * Sets the value of the loadSessionOnStartup property.
     * 
     */
    public void setLoadSessionOnStartup(boolean value) {
        this.loadSessionOnStartup = value;
    }

    /**
     * Gets the value of the loadCodeBrowserOnActivation property.
     * 
     */
    public boolean isLoadCodeBrowserOnActivation() {
        return loadCodeBrowserOnActivation;
    }

    /**
     * Sets the value of the loadCodeBrowserOnActivation property.
     * 
     */
    public void setLoadCodeBrowserOnActivation(boolean value) {
        this.loadCodeBrowserOnActivation = value;
    }

}
