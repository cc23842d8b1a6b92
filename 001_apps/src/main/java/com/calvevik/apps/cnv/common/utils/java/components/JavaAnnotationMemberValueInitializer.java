/*
 * A single annotation member value, usable directly as an annotation's argument list.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

/**
 * Initializer for annotation member.
 *
 */
public interface JavaAnnotationMemberValueInitializer
        extends JavaAnnotationArguments {

    @Override
    void prepareCodeText();
}
