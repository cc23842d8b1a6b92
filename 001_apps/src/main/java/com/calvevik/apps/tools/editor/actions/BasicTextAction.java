/*
 * Base for the editor actions: it holds the text area, and subclasses reach its editor, margin and
 * ruler through it.
 */
package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;

import javax.swing.AbstractAction;

/**
   Basic text operation action
 */
public abstract class BasicTextAction extends AbstractAction {

    protected BasicTextArea component;

    public BasicTextAction(BasicTextArea component) {
        this.component = component;
    }

}
