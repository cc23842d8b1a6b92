/*
 * Base class for every code-model node. It holds the source whose FormatUtils buffer each node
 * appends its text to. getJavaText resets that buffer, runs the subclass's prepareCodeText and
 * returns the filled buffer.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.printing.FormatUtils;
import com.calvevik.apps.cnv.common.utils.java.printing.JavaText;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;

public abstract class JavaComponent implements JavaText, Visitable
{
	private JavaSource source;
	
	public JavaComponent(JavaSource source) {
		this.source = source;
	}
	
	public JavaSource getSource() {
		return source;
	}
	
	protected FormatUtils getFormatUtils() {
		return source.getFormatUtils();
	}
	
	public abstract void prepareCodeText();
	
	/**
	 * Final, so every node produces its text in the same way. Children append through their own
	 * sources, so a whole tree comes out in one buffer only when they all share one FormatUtils.
	 */
	public final StringBuffer getJavaText() {
		getFormatUtils().resetBuffer();
		prepareCodeText();
		return getFormatUtils().getBuffer();
	}
}
