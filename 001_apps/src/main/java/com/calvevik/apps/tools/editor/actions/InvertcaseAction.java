/*
 * Menu action that asks the editor to convert the current selection with
 * CaseConversionType.INVERT. The action name is used as its label and both descriptions.
 */
package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.editor.CaseConversionType;

import java.awt.event.ActionEvent;

/**
   Invert case of selection
 */
public class InvertcaseAction extends BasicTextAction {
    public static final String ACTION_NAME = "Invert Case";

    public InvertcaseAction(BasicTextArea component) {
        super(component);

        putValue(NAME, ACTION_NAME);
        putValue(SHORT_DESCRIPTION, ACTION_NAME);
        putValue(LONG_DESCRIPTION, ACTION_NAME);
    }

    /**
       Action performer
     */
    public void actionPerformed(ActionEvent e) {
        // The editor decides how the selection and the case rule are applied.
        component.getEditor().convertSelectionCase(CaseConversionType.INVERT);
    }
}
