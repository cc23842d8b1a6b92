package com.calvevik.apps.tools.sqlshell.settings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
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
 *         &lt;element ref="{}proxy-server"/>
 *         &lt;element ref="{}user-interface"/>
 *         &lt;element ref="{}session-management"/>
 *       &lt;/sequence>
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="standalone" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "proxyServer", "userInterface", "sessionManagement" })
@XmlRootElement(name = "settings")
public class Settings {

    // The sections are written in propOrder: proxy-server, user-interface, session-management.
    // Although they are required, all three are null on a new Settings until set or read.
    @XmlElement(name = "proxy-server", required = true)
    protected ProxyServer proxyServer;
    @XmlElement(name = "user-interface", required = true)
    protected UserInterface userInterface;
    @XmlElement(name = "session-management", required = true)
    protected SessionManagement sessionManagement;
    // This is checked only when a schema is set. Null means the attribute was absent, and a null
    // value is left out on write.
    @XmlAttribute(name = "version", required = true)
    protected String version;
    // This is boxed, so an absent attribute stays null and is omitted when marshalled.
    @XmlAttribute(name = "standalone")
    protected Boolean standalone;

    /**
     * Gets the value of the proxyServer property.
     * 
     * @return possible object is {@link ProxyServer }
     * 
     */
    public ProxyServer getProxyServer() {
        // This returns the held section itself, so changes made through it alter this Settings.
        return proxyServer;
    }

    /**
     * Sets the value of the proxyServer property.
     * 
     * @param value
     *            allowed object is {@link ProxyServer }
     * 
     */
    public void setProxyServer(ProxyServer value) {
        // Passing null drops the section, which is then left out when marshalled.
        this.proxyServer = value;
    }

    /**
     * Gets the value of the userInterface property.
     * 
     * @return possible object is {@link UserInterface }
     * 
     */
    public UserInterface getUserInterface() {
        return userInterface;
    }

    /**
     * Sets the value of the userInterface property.
     * 
     * @param value
     *            allowed object is {@link UserInterface }
     * 
     */
    public void setUserInterface(UserInterface value) {
        this.userInterface = value;
    }

    /**
     * Gets the value of the sessionManagement property.
     * 
     * @return possible object is {@link SessionManagement }
     * 
     */
    public SessionManagement getSessionManagement() {
        return sessionManagement;
    }

    /**
     * Sets the value of the sessionManagement property.
     * 
     * @param value
     *            allowed object is {@link SessionManagement }
     * 
     */
    public void setSessionManagement(SessionManagement value) {
        this.sessionManagement = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the standalone property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isStandalone() {
        // Unlike Revision.isCurrent, null is passed through rather than mapped to false, so
        // unboxing it in a condition throws NullPointerException.
        return standalone;
    }

    /**
     * Sets the value of the standalone property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setStandalone(Boolean value) {
        this.standalone = value;
    }

}
