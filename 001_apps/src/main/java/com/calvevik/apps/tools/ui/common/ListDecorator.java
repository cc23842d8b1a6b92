package com.calvevik.apps.tools.ui.common;

import java.awt.event.KeyEvent;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.KeyStroke;

/**
 * Trims the key bindings of a list shown in a popup over an editor. The editor forwards every key
 * bound in the list to the list, so only the moves through the entries stay bound; keys such as
 * Ctrl+A, Ctrl+C, Space or Home then reach the editor. Callers add their own Enter and Escape
 * entries afterwards.
 */
public class ListDecorator {

    private ListDecorator() {
    }

    public static void modifyListActions(JList list) {
        InputMap map = new InputMap();
        // The action names are those of the list UI's own action map.
        map.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "selectPreviousRow");
        map.put(KeyStroke.getKeyStroke(KeyEvent.VK_KP_UP, 0), "selectPreviousRow");
        map.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "selectNextRow");
        map.put(KeyStroke.getKeyStroke(KeyEvent.VK_KP_DOWN, 0), "selectNextRow");
        map.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), "scrollUp");
        map.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), "scrollDown");
        // Left and Right stay bound so the callers can recognise them and let the editor move
        // its caret.
        map.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), "selectPreviousColumn");
        map.put(KeyStroke.getKeyStroke(KeyEvent.VK_KP_LEFT, 0), "selectPreviousColumn");
        map.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), "selectNextColumn");
        map.put(KeyStroke.getKeyStroke(KeyEvent.VK_KP_RIGHT, 0), "selectNextColumn");
        list.setInputMap(JComponent.WHEN_FOCUSED, map);
    }
}
