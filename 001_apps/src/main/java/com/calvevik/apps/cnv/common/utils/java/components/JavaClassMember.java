/*
 * Common type for anything placed in a class body, so that a class declaration can render and
 * visit all its members the same way.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.printing.JavaText;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;

public interface JavaClassMember extends JavaText, Visitable {
	public void prepareCodeText();
}
