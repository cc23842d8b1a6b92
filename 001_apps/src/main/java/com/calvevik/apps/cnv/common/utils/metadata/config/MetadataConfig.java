package com.calvevik.apps.cnv.common.utils.metadata.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Configuration for the dependency management that is read during startup to
 * install the functionalities that are provided by this project, through the
 * installation of the specified features.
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
 *         &lt;element ref="{}functionality" maxOccurs="unbounded"/>
 *         &lt;element ref="{}feature" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="cleanup" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="extends" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="startup" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "functionality", "feature" })
@XmlRootElement(name = "metadata-config")
public class MetadataConfig {

	// The schema requires at least one functionality and one feature, but JAXB still leaves these
	// lists null when the elements are missing. Through propOrder, every functionality element
	// precedes every feature element in the document.
	@XmlElement(required = true)
	protected List<Functionality> functionality;
	@XmlElement(required = true)
	protected List<Feature> feature;
	// cleanup, extends and startup are optional strings with no defaults, so each is null when its
	// attribute is absent.
	@XmlAttribute
	protected String cleanup;
	// "extends" is a Java keyword, hence the underscore in the field name and the explicit
	// attribute name. The accessors are still named getExtends and setExtends.
	@XmlAttribute(name = "extends")
	protected String _extends;
	@XmlAttribute
	protected String startup;

	/**
	 * Gets the value of the functionality property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will be
	 * present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the functionality property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFunctionality().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Functionality }
	 * 
	 * 
	 */
	public List<Functionality> getFunctionality() {
		// The list is created on first access, so callers never see null even for a document
		// lacking these elements. Changes to the returned list are this object's content and are
		// marshalled.
		if (functionality == null) {
			functionality = new ArrayList<Functionality>();
		}
		return this.functionality;
	}

	/**
	 * Gets the value of the feature property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will be
	 * present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the feature property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFeature().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Feature }
	 * 
	 * 
	 */
	public List<Feature> getFeature() {
		// Same lazy creation as for functionality. An empty list marshals as no feature elements
		// at all.
		if (feature == null) {
			feature = new ArrayList<Feature>();
		}
		return this.feature;
	}

	/**
	 * Gets the value of the cleanup property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCleanup() {
		return cleanup;
	}

	/**
	 * Sets the value of the cleanup property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCleanup(String value) {
		this.cleanup = value;
	}

	/**
	 * Gets the value of the extends property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getExtends() {
		return _extends;
	}

	/**
	 * Sets the value of the extends property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setExtends(String value) {
		this._extends = value;
	}

	/**
	 * Gets the value of the startup property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStartup() {
		return startup;
	}

	/**
	 * Sets the value of the startup property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStartup(String value) {
		this.startup = value;
	}

}
