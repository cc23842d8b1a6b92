/*
 * Holds one option element of a definition, filled by JAXB from its name, type and value
 * attributes; FormatOptions keeps these in document order. With FIELD access JAXB writes the
 * fields directly, so the setters are for code building a definition by hand.
 */
package com.calvevik.apps.cnv.common.utils.java.printing.formatoptions;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One option of a format options definition: its name, data type and value as text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "option")
public class Option {

	@XmlAttribute(required = true)
	protected String name;
	@XmlAttribute(required = true)
	protected DataType type;
	/**
	 * Not required, so getValue returns null when the attribute is absent.
	 */
	@XmlAttribute
	protected String value;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public DataType getType() {
		return type;
	}

	public void setType(DataType value) {
		this.type = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
