/*
 * Registry that JAXB consults for factory methods. Each method returns a new, empty instance of
 * one class in the application-definition tree, from the root down to object-reference, with no
 * state shared between calls.
 */
package com.calvevik.apps.cnv.common.utils.application.bootstrap.configuration;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    
    public ObjectFactory() {
    }

    public PersistableObject createPersistableObject() {
        return new PersistableObject();
    }

    public PersistanceConfiguration createPersistanceConfiguration() {
        return new PersistanceConfiguration();
    }

    public ObjectReference createObjectReference() {
        return new ObjectReference();
    }

    public Dependency createDependency() {
        return new Dependency();
    }

    public ApplicationDefinition createApplicationDefinition() {
        return new ApplicationDefinition();
    }

}
