package com.oracle.ucm;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for Service complex type: one content-server service call (IdcService) with its document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Service", propOrder = {
    "document"
})
public class Service {

    @XmlElement(name = "Document", required = true)
    protected Service.Document document;
    @XmlAttribute(name = "IdcService")
    protected String idcService;

    /**
     * Gets the value of the document property.
     */
    public Service.Document getDocument() {
        return document;
    }

    /**
     * Sets the value of the document property.
     */
    public void setDocument(Service.Document value) {
        this.document = value;
    }

    /**
     * Gets the value of the idcService property.
     */
    public String getIdcService() {
        return idcService;
    }

    /**
     * Sets the value of the idcService property.
     */
    public void setIdcService(String value) {
        this.idcService = value;
    }


    /**
     * Java class for anonymous complex type: the fields and files of a service call.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "field",
        "file"
    })
    public static class Document {

        @XmlElement(name = "Field")
        protected List<Field> field;
        @XmlElement(name = "File")
        protected List<File> file;

        /**
         * Gets the value of the field property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         */
        public List<Field> getField() {
            if (field == null) {
                field = new ArrayList<Field>();
            }
            return this.field;
        }

        /**
         * Gets the value of the file property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         */
        public List<File> getFile() {
            if (file == null) {
                file = new ArrayList<File>();
            }
            return this.file;
        }

    }

}
