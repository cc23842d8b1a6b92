/*
 * Root element of the connections XML. JAXB fills the field directly. getConnection creates the
 * list on first use, so it never returns null and hands out the live list that callers add to.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "connection"
})
@XmlRootElement(name = "connections")
public class Connections {

    protected List<Connection> connection;
    
    public List<Connection> getConnection() {
        if(this.connection == null) {
            this.connection = new ArrayList<Connection>();
        }
        return this.connection;
    }

}
