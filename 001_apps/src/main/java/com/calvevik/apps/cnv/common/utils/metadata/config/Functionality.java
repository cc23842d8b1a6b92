package com.calvevik.apps.cnv.common.utils.metadata.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The functionalities that need to be provided during startup in this project.
 * 
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="class" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="shared" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="type" type="{}functionalityType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "functionality")
public class Functionality {

	/**
	 * Optional attribute, so this may be null. It is called clazz because "class" is a Java
	 * keyword.
	 */
	@XmlAttribute(name = "class")
	protected String clazz;
	@XmlAttribute(required = true)
	protected String name;
	/**
	 * These are kept as nullable fields so that a missing attribute can be told apart from an
	 * explicit value. The getters below substitute the defaults.
	 */
	@XmlAttribute
	protected Boolean shared;
	@XmlAttribute
	protected FunctionalityType type;

	/**
	 * Gets the value of the clazz property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getClazz() {
		return clazz;
	}

	/**
	 * Sets the value of the clazz property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setClazz(String value) {
		this.clazz = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the shared property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isShared() {
		// A missing shared attribute reads as true, and only an explicit false gives false.
		// Calling setShared(null) restores the default and leaves the attribute out when
		// marshalled.
		if (shared == null) {
			return true;
		} else {
			return shared;
		}
	}

	/**
	 * Sets the value of the shared property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setShared(Boolean value) {
		this.shared = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link FunctionalityType }
	 * 
	 */
	public FunctionalityType getType() {
		// A missing type reads as EXTERNAL, so this getter never returns null. The raw field still
		// stays null, and marshalling writes no attribute for it.
		if (type == null) {
			return FunctionalityType.EXTERNAL;
		} else {
			return type;
		}
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link FunctionalityType }
	 * 
	 */
	public void setType(FunctionalityType value) {
		this.type = value;
	}

}
