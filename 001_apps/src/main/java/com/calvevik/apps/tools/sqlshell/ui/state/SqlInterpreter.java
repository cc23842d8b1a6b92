/*
 * Maps one saved interpreter frame to XML for JAXB through field access: the name is written as an
 * attribute and the text as the single child element.
 */
package com.calvevik.apps.tools.sqlshell.ui.state;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A saved sql-interpreter frame: its name and its text, kept as element content like a worksheet's.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"text"})
@XmlRootElement(name = "sql-interpreter")
public class SqlInterpreter {

    // Only text appears in propOrder, since name is an attribute; required marks this element as
    // mandatory in the schema.
    @XmlElement(required = true)
    protected String text;
    @XmlAttribute(name = "name")
    protected String name;

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
