package com.calvevik.apps.tools.sqlshell.ui.autoexpand;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB registry found by package name in AutoExpandLoader; AutoExpandHelper also uses an empty
 * AutoExpand from it as the last fallback.
 */
@XmlRegistry
public class ObjectFactory
{    
    /**
     * Create a new ObjectFactory
     */
    public ObjectFactory()
    {
        super();
    }
       
    /**
     * Create an instance of {@link AutoExpand }
     * 
     */
    public AutoExpand createAutoExpand()
    {
        return new AutoExpand();
    }

    /**
     * Create an instance of {@link Entry }
     * 
     */
    public Entry createEntry()
    {
        return new Entry();
    }

}
