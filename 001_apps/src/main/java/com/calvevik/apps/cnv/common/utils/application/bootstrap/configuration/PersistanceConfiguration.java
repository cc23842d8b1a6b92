/*
 * Binds a persistance-configuration element whose only content is an optional dependency child.
 * The nesting runs persistable-object, then this element, then dependency, then the
 * object-reference entries.
 */
package com.calvevik.apps.cnv.common.utils.application.bootstrap.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dependency"
})
@XmlRootElement(name = "persistance-configuration")
public class PersistanceConfiguration {

    // Without an XmlElement annotation, field access maps this field to a child element named
    // dependency. It is null when the child is absent.
    protected Dependency dependency;

    public Dependency getDependency() {
        return dependency;
    }

    public void setDependency(Dependency value) {
        this.dependency = value;
    }

}
