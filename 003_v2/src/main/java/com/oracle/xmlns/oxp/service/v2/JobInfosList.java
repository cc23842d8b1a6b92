package com.oracle.xmlns.oxp.service.v2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for JobInfosList complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobInfosList")
public class JobInfosList {

}
