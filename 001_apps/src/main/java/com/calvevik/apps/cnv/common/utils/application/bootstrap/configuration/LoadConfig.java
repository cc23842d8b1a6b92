/*
 * Binds a standalone load-config root element carrying one factory-class child, whose text is kept
 * as a plain string. JAXB fills the field directly, and the setter lets code build the element
 * before marshalling.
 */
package com.calvevik.apps.cnv.common.utils.application.bootstrap.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "factoryClass"
})
@XmlRootElement(name = "load-config")
public class LoadConfig {

    // Marked required in the mapping, but the getter returns null when the child is absent from
    // the input.
    @XmlElement(name = "factory-class", required = true)
    protected String factoryClass;

    public String getFactoryClass() {
        return factoryClass;
    }

    public void setFactoryClass(String value) {
        this.factoryClass = value;
    }

}
