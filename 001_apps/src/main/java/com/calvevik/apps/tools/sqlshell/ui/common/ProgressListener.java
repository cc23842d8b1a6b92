/*
 * Property change listener that can be cancelled and gives text describing its work.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import java.beans.PropertyChangeListener;

public interface ProgressListener extends PropertyChangeListener {
    public void cancel();

    String describe();

}
