package com.calvevik.apps.cnv.common.utils.java.printing.formatoptions;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Data type of an option value; the XML text is the constant's name.
 */
@XmlType(name = "data-type")
@XmlEnum
public enum DataType {

    BOOLEAN,
    INT,
    STRING;

    public String value() {
        return name();
    }

    public static DataType fromValue(String v) {
        return valueOf(v);
    }

}
