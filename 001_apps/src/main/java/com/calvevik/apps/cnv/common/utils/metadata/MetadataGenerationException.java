/*
 * Checked exception that MetadataGenerator throws for missing, duplicate or cyclic configuration,
 * and that wraps JAXB and reflection failures.
 */
package com.calvevik.apps.cnv.common.utils.metadata;

public class MetadataGenerationException extends Exception
{

    // //////////////////////////////////////
    //
    // Constructors
    //
    // //////////////////////////////////////

    public MetadataGenerationException (Throwable e)
    {
        super (e);
    }

    public MetadataGenerationException (String message)
    {
        super (message);
    }

    public MetadataGenerationException (String message, Throwable e)
    {
        super (message, e);
    }

}
