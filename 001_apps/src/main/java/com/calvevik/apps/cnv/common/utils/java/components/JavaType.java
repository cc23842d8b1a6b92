/*
 * Contract for printable, visitable type nodes that write their source text through
 * prepareCodeText.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.printing.JavaText;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;

public interface JavaType extends JavaText, Visitable {
    void prepareCodeText();
}
