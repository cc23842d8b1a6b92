/*
 * Callback that MetadataGenerator runs with a context and named functionality objects.
 */
package com.calvevik.apps.cnv.common.utils.metadata;

import java.util.HashMap;

public interface MetadataFactory
{
    void generate (Object context, HashMap<String, Object> functionalities) throws MetadataGenerationException;
}
