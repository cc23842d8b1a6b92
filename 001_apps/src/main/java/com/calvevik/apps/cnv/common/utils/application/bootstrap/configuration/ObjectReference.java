/*
 * Binds an object-reference element that carries only attributes: a required value string and an
 * optional boolean flag. The flag is held as a Boolean so that an absent attribute can be told
 * apart from false.
 */
package com.calvevik.apps.cnv.common.utils.application.bootstrap.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "object-reference")
public class ObjectReference {

    @XmlAttribute
    protected Boolean optional;
    @XmlAttribute(required = true)
    protected String value;

    /**
     * Maps a missing optional attribute (null) to false, so an element with only a value attribute
     * reads as not optional.
     */
    public boolean isOptional() {
        if (optional == null) {
            return false;
        } else {
            return optional;
        }
    }

    public void setOptional(Boolean value) {
        this.optional = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
