/*
 * JAXB registry that the package context uses to create the root Histories collection and single
 * History entries.
 */
package com.calvevik.apps.tools.sqlshell.ui.history;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }
    
    
    public Histories createHistories() {
        return new Histories();
    }

    
    public History createHistory() {
        return new History();
    }

}
