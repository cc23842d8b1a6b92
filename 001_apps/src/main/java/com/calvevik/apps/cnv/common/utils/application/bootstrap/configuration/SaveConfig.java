/*
 * Binds a standalone save-config root element with one factory-class child stored as a string. It
 * mirrors load-config under a different root name, so the two documents map to separate classes.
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
}) @XmlRootElement(name = "save-config")
public class SaveConfig {

    // Required in the mapping, yet the field stays null if the element is missing from the input.
    @XmlElement(name = "factory-class", required = true)
    protected String factoryClass;

    public String getFactoryClass() {
        return factoryClass;
    }

    public void setFactoryClass(String value) {
        this.factoryClass = value;
    }

}
