/*
 * Binds a persistable-object element, one entry of application-definition. It pairs two required
 * attributes, a name and a class string, with one required persistance-configuration child, which
 * in turn may hold a dependency list. JAXB fills all three fields by field access, and the setters
 * let code build the same structure before marshalling.
 */
package com.calvevik.apps.cnv.common.utils.application.bootstrap.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "persistanceConfiguration"
}) @XmlRootElement(name = "persistable-object")
public class PersistableObject {

    @XmlElement(name = "persistance-configuration", required = true)
    protected PersistanceConfiguration persistanceConfiguration;
    // The Java field cannot be named class, a reserved word, so the field is clazz and the XML
    // attribute name is given explicitly.
    @XmlAttribute(name = "class", required = true)
    protected String clazz;
    @XmlAttribute(required = true)
    protected String name;

    public PersistanceConfiguration getPersistanceConfiguration() {
        return persistanceConfiguration;
    }

    public void setPersistanceConfiguration(PersistanceConfiguration value) {
        this.persistanceConfiguration = value;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String value) {
        this.clazz = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
