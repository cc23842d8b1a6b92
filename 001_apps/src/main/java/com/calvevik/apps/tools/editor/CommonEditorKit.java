package com.calvevik.apps.tools.editor;

import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.ViewFactory;

/**
 * Editor kit of the editor pane: plain documents that track comment and quote states, shown by
 * syntax colouring views.
 */
public class CommonEditorKit extends DefaultEditorKit {

	private static final ViewFactory viewFactory = new CommonViewFactory();

	@Override
	public ViewFactory getViewFactory() {
		return viewFactory;
	}

	@Override
	public Document createDefaultDocument() {
		return new CommonPlainDocument();
	}

	@Override
	public String getContentType() {
		return "text/plain";
	}
}
