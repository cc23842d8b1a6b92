/*
 * Shows a dialog with the character count and line count of the editor's selection, measured on
 * the selected string itself.
 */
package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.tools.editor.BasicTextArea;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
   Count characters in selection
 */
public class CharacterCountAction extends BasicTextAction {

    public static final String ACTION_NAME = "Character count";

    public CharacterCountAction(BasicTextArea component) {
        super(component);

        putValue(NAME, ACTION_NAME);
        putValue(SHORT_DESCRIPTION, ACTION_NAME);
        putValue(LONG_DESCRIPTION, ACTION_NAME);
        putValue(MNEMONIC_KEY, KeyEvent.VK_N);
    }

    public void actionPerformed(ActionEvent event) {
        String selectedText = component.getEditor().getSelectedText();
        // A null selection is reported as zero characters and zero lines, and no counting is done.
        if (selectedText == null) {
            JFrame rootFrame = (JFrame)SwingUtilities.getWindowAncestor(component);
            JOptionPane.showMessageDialog(rootFrame, "Character count: 0\nLine count: 0", "Count",
                                          JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        int numChars = selectedText.length();
        // Any non-null selection counts as at least one line, even an empty one, and each newline
        // adds one: "ab\ncd\n" gives 6 characters and 3 lines.
        int numLines = 1;
        int offset = -1;
        while (true) {
            // Searching from offset + 1 steps past the previous match, and the start value -1
            // makes the first search begin at 0.
            offset = selectedText.indexOf("\n", offset + 1);
            if (offset == -1) {
                break;
            }
            numLines++;
        }

        JFrame rootFrame = (JFrame)SwingUtilities.getWindowAncestor(component);
        JOptionPane.showMessageDialog(rootFrame, "Character count: " + numChars + "\nLine count: " + numLines, "Count",
                                      JOptionPane.INFORMATION_MESSAGE);
    }
}
