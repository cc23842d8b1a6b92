package com.calvevik.apps.cnv.common.utils.db.cache;

import javax.xml.bind.annotation.XmlEnum;

/**
 * <p>Java class for schema-object-type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="schema-object-type">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="TABLE"/>
 *     &lt;enumeration value="VIEW"/>
 *     &lt;enumeration value="SYNONYM"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlEnum
public enum SchemaObjectType {

    TABLE,
    VIEW,
    SYNONYM;

    /**
     * Returns the constant's name, for example "VIEW", which is the same text used in XML.
     */
    public String value() {
        return name();
    }

    public static SchemaObjectType fromValue(String v) {
        // valueOf is case-sensitive: "view" throws IllegalArgumentException, and null throws
        // NullPointerException.
        return valueOf(v);
    }

}
