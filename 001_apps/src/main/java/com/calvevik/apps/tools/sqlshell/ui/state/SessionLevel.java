/*
 * Lists session levels kept in a session's session-level attribute; Session.getSessionLevel treats
 * an unset level as USER.
 */
package com.calvevik.apps.tools.sqlshell.ui.state;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SessionLevel")
@XmlEnum
public enum SessionLevel {

    USER,
    CONNECTION;

    public String value() {
        return name();
    }

    public static SessionLevel fromValue(String v) {
        return valueOf(v);
    }

}
