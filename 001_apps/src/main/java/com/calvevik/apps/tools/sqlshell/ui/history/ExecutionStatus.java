/*
 * Outcome of a recorded query, bound to XML by constant name; fromValue throws for any string
 * other than SUCCESS or ERROR.
 */
package com.calvevik.apps.tools.sqlshell.ui.history;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "execution-status")
@XmlEnum
public enum ExecutionStatus {

    SUCCESS,
    ERROR;

    public String value() {
        return name();
    }

    public static ExecutionStatus fromValue(String v) {
        return valueOf(v);
    }

}
