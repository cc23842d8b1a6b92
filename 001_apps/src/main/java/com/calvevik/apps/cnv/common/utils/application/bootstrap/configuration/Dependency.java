/*
 * Binds a dependency element whose body is a sequence of object-reference elements, read and
 * written through JAXB field access. It sits inside persistance-configuration.
 */
package com.calvevik.apps.cnv.common.utils.application.bootstrap.configuration;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "objectReference"
}) @XmlRootElement(name = "dependency")
public class Dependency {

    @XmlElement(name = "object-reference")
    protected List<ObjectReference> objectReference;

    // Lazily creates the backing list, so an element with no object-reference children yields an
    // empty list rather than null. Additions made through the returned list modify this object.
    public List<ObjectReference> getObjectReference() {
        if (objectReference == null) {
            objectReference = new ArrayList<>();
        }
        return this.objectReference;
    }

}
