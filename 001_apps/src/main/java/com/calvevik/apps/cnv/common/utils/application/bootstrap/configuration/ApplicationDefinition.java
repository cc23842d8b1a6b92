/*
 * Binds the application-definition XML root element through JAXB field access. It holds zero or
 * more persistable-object child elements, kept in document order.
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
    "persistableObject"
})@XmlRootElement(name = "application-definition")
public class ApplicationDefinition {

    @XmlElement(name = "persistable-object")
    protected List<PersistableObject> persistableObject;

    // Creates the list on first access, so callers can add entries straight away. The returned
    // list is the live field, so changes made through it are what gets marshalled.
    public List<PersistableObject> getPersistableObject() {
        if (persistableObject == null) {
            persistableObject = new ArrayList<>();
        }
        return this.persistableObject;
    }

}
