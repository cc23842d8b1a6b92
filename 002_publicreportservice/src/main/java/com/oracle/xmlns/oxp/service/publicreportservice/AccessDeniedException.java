package com.oracle.xmlns.oxp.service.publicreportservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for AccessDeniedException complex type; the fault detail of AccessDeniedException_Exception.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccessDeniedException")
public class AccessDeniedException {

}
