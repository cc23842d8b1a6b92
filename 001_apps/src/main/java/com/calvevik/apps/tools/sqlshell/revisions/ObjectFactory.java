/*
 * Gives JAXB new, empty revision-info objects and wraps a plain string as the description element.
 */
package com.calvevik.apps.tools.sqlshell.revisions;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * JAXBContext.newInstance on this package finds this class to register the revision types.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Description_QNAME = new QName("", "description");

    public ObjectFactory() {
    }

    public RevisionInfo createRevisionInfo() {
        return new RevisionInfo();
    }

    public Revision createRevision() {
        return new Revision();
    }

    public Feature createFeature() {
        return new Feature();
    }

    /**
     * The null scope declares description as a global element, and the value is wrapped as given.
     */
    @XmlElementDecl(namespace = "", name = "description")
    public JAXBElement<String> createDescription(String value) {
        return new JAXBElement<String>(_Description_QNAME, String.class, null, value);
    }

}
