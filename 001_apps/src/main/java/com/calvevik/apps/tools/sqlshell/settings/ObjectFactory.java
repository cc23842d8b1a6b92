package com.calvevik.apps.tools.sqlshell.settings;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.calvevik.apps.tools.sqlshell.settings package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * com.calvevik.apps.tools.sqlshell.settings
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Settings }
     * 
     */
    public Settings createSettings() {
        // When a JAXBContext is built from this package name, classes are found through these
        // methods, so a new top-level type needs one here.
        return new Settings();
    }

    /**
     * Create an instance of {@link ProxyServer }
     * 
     */
    public ProxyServer createProxyServer() {
        // The new instance has useProxy false and proxyHost and proxyPort null.
        return new ProxyServer();
    }

    /**
     * Create an instance of {@link UserInterface }
     * 
     */
    public UserInterface createUserInterface() {
        return new UserInterface();
    }

    /**
     * Create an instance of {@link SessionManagement }
     * 
     */
    public SessionManagement createSessionManagement() {
        // sessionLevel starts null rather than USER, because the annotation default does not
        // initialise the field.
        return new SessionManagement();
    }

}
