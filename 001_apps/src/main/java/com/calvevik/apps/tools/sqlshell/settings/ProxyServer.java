package com.calvevik.apps.tools.sqlshell.settings;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element name="use-proxy" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false"/>
 *         &lt;element name="proxy-host" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="proxy-port" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "useProxy", "proxyHost", "proxyPort" })
@XmlRootElement(name = "proxy-server")
public class ProxyServer {

    // Being primitive, an absent element reads as false, and the value is always written, never
    // omitted.
    @XmlElement(name = "use-proxy", defaultValue = "false")
    protected boolean useProxy;
    // This is optional: null when absent, and then left out on marshalling.
    @XmlElement(name = "proxy-host")
    protected String proxyHost;
    // xs:integer maps to BigInteger, which carries no port range. Values such as 70000 or -1 are
    // read as-is, and intValue() on a very large value wraps silently.
    @XmlElement(name = "proxy-port")
    protected BigInteger proxyPort;

    /**
     * Gets the value of the useProxy property.
     * 
     */
    public boolean isUseProxy() {
        // proxyHost and proxyPort are held independently of this flag, so true with no host can be
        // represented.
        return useProxy;
    }

    /**
     * Sets the value of the useProxy property.
     * 
     */
    public void setUseProxy(boolean value) {
        this.useProxy = value;
    }

    /**
     * Gets the value of the proxyHost property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getProxyHost() {
        return proxyHost;
    }

    /**
     * Sets the value of the proxyHost property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setProxyHost(String value) {
        this.proxyHost = value;
    }

    /**
     * Gets the value of the proxyPort property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getProxyPort() {
        return proxyPort;
    }

    /**
     * Sets the value of the proxyPort property.
     * 
     * @param value
     *            allowed object is {@link BigInteger }
     * 
     */
    public void setProxyPort(BigInteger value) {
        this.proxyPort = value;
    }

}
