package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
   Common text action with boolean values
 */
public abstract class CommonBooleanTextAction extends BasicTextAction implements PropertyChangeListener {
    public CommonBooleanTextAction(BasicTextArea component) {
        super(component);
        // Listens to itself, so a change of SELECTED_KEY, for example from a checkbox menu item,
        // is pushed into set.
        this.addPropertyChangeListener(this);

        // get runs here, before subclass constructors finish, so it may rely only on component.
        putValue(SELECTED_KEY, get());
    }


    /**
       Set selection state
     */
    public abstract void set(boolean flag);

    /**
       Get selection state
     */
    public abstract boolean get();

    /**
       Selected key changes
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (SELECTED_KEY.equals(evt.getPropertyName())) {
            set((Boolean)evt.getNewValue());
        }
    }

    /**
       Action handler; state changes are handled in propertyChange
     */
    public void actionPerformed(ActionEvent event) {
    }
}
