/*
 * XML enum of connection kinds. value and fromValue use the constant's own name, so fromValue
 * throws for any unknown or null name.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "connection-type")
@XmlEnum
public enum ConnectionType {

    DIRECT,
    SSO,
    SECURED_PROXY;

    public String value() {
        return name();
    }

    public static ConnectionType fromValue(String v) {
        return valueOf(v);
    }

}
