/*
 * Lists the logon modes kept in a connection's internal-logon attribute;
 * Connection.getInternalLogon reports NORMAL when it is unset.
 */
package com.calvevik.apps.tools.sqlshell.ui.state;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "InternalLogon")
@XmlEnum
public enum InternalLogon {

    NORMAL,
    SYSDBA,
    SYSOPER;

    public String value() {
        return name();
    }

    public static InternalLogon fromValue(String v) {
        return valueOf(v);
    }

}
