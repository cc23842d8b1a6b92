/*
 * Values allowed as elements inside an annotation array initializer; JavaAnnotation is one, so
 * nested annotations can appear in arrays.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.printing.JavaText;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;

/**
 * Element for annotation member array value initializer.
 *
 */
public interface JavaAnnotationMemberArrayValueInitializer
        extends JavaText, Visitable {

    void prepareCodeText();
}
