/*
 * Declares one method for passing a text message to the component.
 */
package com.calvevik.apps.tools.editor.interf;

public interface MessageSupport {

    public void message(String message);
}
