/*
 * Supplies an Editable to callers that only know this interface.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

public interface EditableProvider {

    public Editable getEditable();
}
