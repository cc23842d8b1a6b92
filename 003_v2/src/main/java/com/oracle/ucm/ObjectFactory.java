package com.oracle.ucm;

import javax.xml.bind.annotation.XmlRegistry;


/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.oracle.ucm package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.oracle.ucm
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Service }
     */
    public Service createService() {
        return new Service();
    }

    /**
     * Create an instance of {@link Service.Document }
     */
    public Service.Document createServiceDocument() {
        return new Service.Document();
    }

    /**
     * Create an instance of {@link Generic }
     */
    public Generic createGeneric() {
        return new Generic();
    }

    /**
     * Create an instance of {@link Field }
     */
    public Field createField() {
        return new Field();
    }

    /**
     * Create an instance of {@link File }
     */
    public File createFile() {
        return new File();
    }

}
