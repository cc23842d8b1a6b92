package com.calvevik.apps.cnv.common.utils.metadata.config;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for functionalityType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="functionalityType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="INTERNAL"/>
 *     &lt;enumeration value="EXTERNAL"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "functionalityType")
@XmlEnum
public enum FunctionalityType {

	INTERNAL,
	EXTERNAL;

	public String value() {
		return name();
	}

	public static FunctionalityType fromValue(String v) {
		return valueOf(v);
	}

}
