/*
 * Lists the bind data types; the XML value of each is the constant name itself, so value and
 * fromValue round-trip by that name.
 */
package com.calvevik.apps.tools.sqlshell.ui.state;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "bind-data-type")
@XmlEnum
public enum BindDataType {

    VARCHAR,
    NUMBER,
    DATE;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for unknown or differently cased text.
     */
    public static BindDataType fromValue(String v) {
        return valueOf(v);
    }

}
