package com.calvevik.apps.tools.editor;

import javax.swing.JTextArea;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.plaf.basic.BasicTextAreaUI;

/**
 * Text area UI that shows the document with syntax colouring views: a wrapping view while line
 * wrap is on, otherwise a plain view that also honours code folds.
 */
public class CommonTextAreaUI extends BasicTextAreaUI {

	@Override
	public View create(Element elem) {
		JTextArea area = (JTextArea) getComponent();
		if (area.getLineWrap()) {
			return new CommonWrappedPlainView(elem, area.getWrapStyleWord());
		}
		return new CommonPlainView(elem);
	}
}
