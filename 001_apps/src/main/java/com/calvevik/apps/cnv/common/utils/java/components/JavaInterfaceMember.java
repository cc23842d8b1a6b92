/*
 * The common type for anything placed in an interface body, requiring both text output and visitor
 * support.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.printing.JavaText;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;

/**
 * Interface member.
 */
public interface JavaInterfaceMember extends JavaText, Visitable {
    void prepareCodeText();
}
