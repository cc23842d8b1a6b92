package com.calvevik.apps.tools.sqlshell.revisions;

import javax.xml.bind.annotation.XmlEnum;

/**
 * <p>
 * Java class for FeatureType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="FeatureType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="BUG"/>
 *     &lt;enumeration value="ENHANCEMENT"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 * 
 */
@XmlEnum
public enum FeatureType {

    /**
     * The constant names are the XML values, so renaming one breaks existing files.
     */
    BUG, ENHANCEMENT;

    public String value() {
        return name();
    }

    /**
     * This throws IllegalArgumentException for unknown text and NullPointerException for null.
     */
    public static FeatureType fromValue(String v) {
        return valueOf(v);
    }

}
