/*
 * Maps database object kinds to the text that stands for them in XML. Most constants carry their
 * own name as that text. PACKAGE_BODY and TYPE_BODY carry a space instead, so both their
 * XmlEnumValue and their constructor value hold the spaced form.
 */
package com.calvevik.apps.tools.sqlshell.ui.state;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "code-object-type")
@XmlEnum
public enum CodeObjectType {


    /**
     * Package
     */
    PACKAGE("PACKAGE"),

    /**
     * Package Body
     */
    @XmlEnumValue("PACKAGE BODY")
    PACKAGE_BODY("PACKAGE BODY"),

    /**
     * Procedure
     */
    PROCEDURE("PROCEDURE"),

    /**
     * Function
     */
    FUNCTION("FUNCTION"),

    /**
     * Index
     */
    INDEX("INDEX"),

    /**
     * Trigger
     */
    TRIGGER("TRIGGER"),

    /**
     * Constraint
     */
    CONSTRAINT("CONSTRAINT"),

    /**
     * Table
     */
    TABLE("TABLE"),

    /**
     * View
     */
    VIEW("VIEW"),

    /**
     * Sequence
     */
    SEQUENCE("SEQUENCE"),

    /**
     * Synonym
     */
    SYNONYM("SYNONYM"),

    /**
     * Index type
     */
    INDEXTYPE("INDEXTYPE"),

    /**
     * DBLink
     */
    DB_LINK("DB_LINK"),

    /**
     * Type
     */
    TYPE("TYPE"),

    /**
     * Type Body
     */
    @XmlEnumValue("TYPE BODY")
    TYPE_BODY("TYPE BODY");
    /**
     * Holds the XML text for the constant, which is what value returns and what fromValue compares
     * against.
     */
    private final String value;

    CodeObjectType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Looks up by the stored text, not by the constant name, so fromValue("PACKAGE BODY") gives
     * PACKAGE_BODY while "PACKAGE_BODY" matches nothing. A null argument also matches nothing and
     * reaches the throw.
     */
    public static CodeObjectType fromValue(String v) {
        for (CodeObjectType c : CodeObjectType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The exception message is the text that did not match.
        throw new IllegalArgumentException(v);
    }

}
