/*
 * Lets a type render itself as Java source in a StringBuffer.
 */
package com.calvevik.apps.cnv.common.utils.java.printing;

public interface JavaText {
	public StringBuffer getJavaText();
}
