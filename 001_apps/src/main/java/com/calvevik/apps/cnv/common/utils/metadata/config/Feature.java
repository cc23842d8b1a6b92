package com.calvevik.apps.cnv.common.utils.metadata.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Feature to be installed during startup in this project.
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
 *       &lt;sequence>
 *         &lt;element ref="{}requirements" minOccurs="0"/>
 *         &lt;element ref="{}dependencies" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="class" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "requirements", "dependencies" })
@XmlRootElement(name = "feature")
public class Feature {

	// With FIELD access and no annotation, these map to child elements named after the field, in
	// the order fixed by propOrder. Either one stays null when its element is absent.
	protected Requirements requirements;
	protected Dependencies dependencies;
	// "class" is a Java keyword, so the field is called clazz and the attribute name is stated
	// explicitly. Unless a schema is set on the unmarshaller, a document without this attribute
	// still leaves the field null.
	@XmlAttribute(name = "class", required = true)
	protected String clazz;
	@XmlAttribute(required = true)
	protected String name;

	/**
	 * Gets the value of the requirements property.
	 * 
	 * @return possible object is {@link Requirements }
	 * 
	 */
	public Requirements getRequirements() {
		// Returns null when the element is absent. Unlike the list getters in this package,
		// nothing is created on demand.
		return requirements;
	}

	/**
	 * Sets the value of the requirements property.
	 * 
	 * @param value
	 *            allowed object is {@link Requirements }
	 * 
	 */
	public void setRequirements(Requirements value) {
		this.requirements = value;
	}

	/**
	 * Gets the value of the dependencies property.
	 * 
	 * @return possible object is {@link Dependencies }
	 * 
	 */
	public Dependencies getDependencies() {
		// Returns null when the element is absent, so callers must check before reading the
		// feature references.
		return dependencies;
	}

	/**
	 * Sets the value of the dependencies property.
	 * 
	 * @param value
	 *            allowed object is {@link Dependencies }
	 * 
	 */
	public void setDependencies(Dependencies value) {
		this.dependencies = value;
	}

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

}
