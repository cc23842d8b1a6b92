/*
 * Builds ClasspathPropertiesLoader instances that all share one ClasspathResourceLoader, bound
 * either to the class loader that loaded this factory or to one the caller supplies.
 */
package com.calvevik.apps.cnv.common.utils.internal;

import com.calvevik.apps.cnv.common.utils.common.resourceloaders.ClasspathResourceLoader;

public class ClasspathPropertiesLoaderFactory {

    private ClasspathResourceLoader resourceLoader;

    public ClasspathPropertiesLoaderFactory() {
        resourceLoader = new ClasspathResourceLoader(getClass().getClassLoader());
    }

    public ClasspathPropertiesLoaderFactory(ClassLoader loader) {
        resourceLoader = new ClasspathResourceLoader(loader);
    }

    public ClasspathPropertiesLoader createLoader() {
        return new ClasspathPropertiesLoader(resourceLoader);
    }
}
