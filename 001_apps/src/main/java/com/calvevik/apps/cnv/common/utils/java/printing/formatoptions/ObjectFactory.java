/*
 * JAXB registry for XML binding, with one factory method per type that returns a new, empty
 * FormatOptions or Option.
 */
package com.calvevik.apps.cnv.common.utils.java.printing.formatoptions;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
	
    public ObjectFactory() {
    }
    
    
    public FormatOptions createFormatOptions() {
        return new FormatOptions();
    }
    
    public Option createOption() {
        return new Option();
    }
}
