/**
 * Puts this package's JAXB elements in the service namespace, with local elements
 * namespace-qualified too.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.oracle.xmlns.oxp.service.publicreportservice;
