/*
 * Callback through which an editor reports that its content has become modified or unmodified.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

public interface EditListener {

    public void documentDirty(boolean dirty);
}
