package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.printing.JavaText;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;

/**
 * Marker interface for annotation members within annotation type
 *
 */
public interface JavaAnnotationMember
        extends JavaText, Visitable {

    /**
     * Called by the annotation type declaration with the indent level already raised by one.
     */
    void prepareCodeText();
}
