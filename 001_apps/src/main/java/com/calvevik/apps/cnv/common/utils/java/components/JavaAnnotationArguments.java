package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.printing.JavaText;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;

/**
 * Arguments for an annotation instance is one of
 * <ul>
 *     <li>{@link JavaAnnotationMemberValuePairs}</li>
 *     <li>{@link JavaAnnotationMemberValueInitializer}</li>
 * </ul>
 *
 */
public interface JavaAnnotationArguments extends JavaText, Visitable {

    /**
     * Implementations print only what goes inside the annotation's parentheses; JavaAnnotation
     * supplies the parentheses around it.
     */
    void prepareCodeText();
}
