package com.oracle.xmlns.oxp.service.publicreportservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for InvalidParametersException complex type; the fault detail of InvalidParametersException_Exception.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InvalidParametersException")
public class InvalidParametersException {

}
