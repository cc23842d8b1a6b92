/*
 * JAXB registry through which the package's context path finds Connections, Connection and User;
 * each method returns a new empty instance.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public Connections createConnections() {
        return new Connections();
    }

    public Connection createConnection() {
        return new Connection();
    }

    public User createUser() {
        return new User();
    }
    
}
