package com.oracle.xmlns.oxp.service.publicreportservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for createReportFolder element declaration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "folderAbsolutePath"
})
@XmlRootElement(name = "createReportFolder")
public class CreateReportFolder {

    @XmlElement(required = true, nillable = true)
    protected String folderAbsolutePath;

    /**
     * Gets the value of the folderAbsolutePath property.
     */
    public String getFolderAbsolutePath() {
        return folderAbsolutePath;
    }

    /**
     * Sets the value of the folderAbsolutePath property.
     */
    public void setFolderAbsolutePath(String value) {
        this.folderAbsolutePath = value;
    }
}
