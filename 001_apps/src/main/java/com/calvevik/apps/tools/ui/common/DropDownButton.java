/*
 * Icon-only button that opens a given JPopupMenu just below itself when clicked. On each show it
 * adds a popup listener that removes itself when the menu hides or is cancelled.
 */
package com.calvevik.apps.tools.ui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class DropDownButton extends JButton {
    private JPopupMenu dropDown;
    
    public DropDownButton(Icon icon, JPopupMenu dropDown) {
        super(icon);
        setBorderPainted(false);
        this.dropDown = dropDown;
        
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showPopup();
            }
        });
    }
    
    private void showPopup() {
        // The listener unregisters itself on both hide paths, so repeated clicks do not pile up
        // listeners on the shared menu.
        dropDown.addPopupMenuListener(new PopupMenuListener() {

            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                dropDown.removePopupMenuListener(this);
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
                dropDown.removePopupMenuListener(this);
            }
        });
        dropDown.show(this, 0, getHeight());
    }
}
