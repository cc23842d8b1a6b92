/**
 * Puts this package's JAXB types in one XML namespace and qualifies their elements.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://www.oracle.com/UCM", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.oracle.ucm;
