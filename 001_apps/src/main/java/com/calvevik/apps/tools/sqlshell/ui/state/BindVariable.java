package com.calvevik.apps.tools.sqlshell.ui.state;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One bind variable of a connection: its name, data type and value, written as attributes of a
 * bind-variable element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "bind-variable")
public class BindVariable {

    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "data-type")
    protected BindDataType dataType;
    // Null when the variable had no value; the attribute is then left out.
    @XmlAttribute(name = "value")
    protected String value;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public BindDataType getDataType() {
        return dataType;
    }

    public void setDataType(BindDataType value) {
        this.dataType = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
