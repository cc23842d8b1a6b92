package com.calvevik.apps.cnv.common.utils.internal;

import com.calvevik.apps.cnv.common.utils.common.resourceloaders.ClasspathResourceLoader;

import java.io.IOException;
import java.util.Properties;

public class ClasspathPropertiesLoader {

    private ClasspathResourceLoader resourceLoader;

    /**
     * Package-private; instances come from ClasspathPropertiesLoaderFactory.createLoader.
     */
    ClasspathPropertiesLoader(ClasspathResourceLoader resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    /**
     * Load a resource file which is available in classpath and return as Properties.
     * Returns empty Properties if the resource cannot be read.
     *
     * @param path of the resource in classpath
     * @return Properties object associated with matching resource
     */
    public Properties readProperties(String path) {
        try {
            return resourceLoader.loadProperties(path);
        } catch (IOException e) {
            return new Properties();
        }
    }

}
