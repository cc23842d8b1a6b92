/*
 * Contract for printable, visitable nodes used as generic type arguments, such as wildcards.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.printing.JavaText;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;

public interface JavaTypeArgument extends JavaText, Visitable {
    void prepareCodeText();
}
