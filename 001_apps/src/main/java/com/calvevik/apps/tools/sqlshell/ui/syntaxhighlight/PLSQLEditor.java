package com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight;

import com.calvevik.apps.tools.editor.BasicTextArea;

/**
 * Text area used for PL/SQL editing.
 */
public class PLSQLEditor extends BasicTextArea {

	/**
	 * Always passes false, whereas createBasicEditor passes true.
	 */
	public PLSQLEditor() {
		super(false);
	}

}
