package com.calvevik.apps.cnv.common.utils.metadata.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * All the dependencies of this feature.
 * 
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
 *         &lt;element ref="{}feature-reference" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "featureReference" })
@XmlRootElement(name = "dependencies")
public class Dependencies {

	// The XML element name is hyphenated, so it is given here. With FIELD access JAXB fills this
	// field directly and never goes through the getter.
	@XmlElement(name = "feature-reference")
	protected List<FeatureReference> featureReference;

	/**
	 * Gets the value of the featureReference property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will be
	 * present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the featureReference property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFeatureReference().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link FeatureReference }
	 * 
	 * 
	 */
	public List<FeatureReference> getFeatureReference() {
		// A document with no feature-reference elements leaves the field null, since minOccurs is
		// 0. Creating the list on first use means callers always get a non-null list. Items added
		// to it become part of this object and are marshalled with it.
		if (featureReference == null) {
			featureReference = new ArrayList<FeatureReference>();
		}
		return this.featureReference;
	}

}
