package com.calvevik.apps.tools.sqlshell.settings;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CodeFoldLevel.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="CodeFoldLevel">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="PROGRAM_UNIT_ONLY"/>
 *     &lt;enumeration value="ALL"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 * 
 */
@XmlType(name = "CodeFoldLevel")
@XmlEnum
public enum CodeFoldLevel {

    /**
     * The constant names are the XML values, so renaming one breaks stored settings.
     */
    PROGRAM_UNIT_ONLY, ALL;

    public String value() {
        return name();
    }

    /**
     * This throws IllegalArgumentException for unknown text and NullPointerException for null.
     */
    public static CodeFoldLevel fromValue(String v) {
        return valueOf(v);
    }

}
