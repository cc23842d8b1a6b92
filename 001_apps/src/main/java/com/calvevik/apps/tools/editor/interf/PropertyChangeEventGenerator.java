/*
 * Follows the java.beans listener pattern: a listener registers for one named property or for all
 * properties, and each registration form has a matching removal.
 */
package com.calvevik.apps.tools.editor.interf;

import java.beans.PropertyChangeListener;

public interface PropertyChangeEventGenerator {

    public void addPropertyChangeListener(String propName, PropertyChangeListener listener);
    public void removePropertyChangeListener(String propName, PropertyChangeListener listener);
    public void addPropertyChangeListener(PropertyChangeListener listener);
    public void removePropertyChangeListener(PropertyChangeListener listener);

}
