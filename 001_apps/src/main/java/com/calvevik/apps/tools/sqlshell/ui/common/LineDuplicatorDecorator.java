/*
 * Adds a Ctrl+J "duplicate-line" binding to a text component that copies every line touched by the
 * selection and inserts the copy directly below. The action reads the document's line elements
 * around the selection and takes their text without the final line break. It inserts that text
 * with a newline so the copy forms its own lines, and the caret ends at the end of the copy.
 * undecorate removes both the action and the focused-state key binding.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.ViewUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

public class LineDuplicatorDecorator {

    private static final String NEWLINE = "\n";

    private LineDuplicatorDecorator() {
    }

    public static void decorate(JTextComponent pane) {

        ViewUtils.mapKeyToAction(pane, AcceleratorKeys.CTRL_J(), "duplicate-line", new LineDuplicateAction(pane));
    }

    public static void undecorate(JTextComponent pane) {

        pane.getActionMap().remove("duplicate-line");
        pane.getInputMap(JComponent.WHEN_FOCUSED).remove(AcceleratorKeys.CTRL_J());
    }

    private static class LineDuplicateAction extends AbstractAction {

        private JTextComponent pane;

        public LineDuplicateAction(JTextComponent pane) {

            this.pane = pane;
        }

        public void actionPerformed(ActionEvent e) {

            try {

                Document document = pane.getDocument();
                int selStart = pane.getSelectionStart();
                int selEnd = pane.getSelectionEnd();

                int eleStartIndex = document.getDefaultRootElement().getElementIndex(selStart);
                int eleEndIndex = document.getDefaultRootElement().getElementIndex(selEnd);
                Element startElement = document.getDefaultRootElement().getElement(eleStartIndex);
                Element endElement = document.getDefaultRootElement().getElement(eleEndIndex);
                int dupStart = startElement.getStartOffset();
                int dupEnd = endElement.getEndOffset();
                String text;

                int count = document.getDefaultRootElement().getElementCount();

                // For every line but the last, steps back over its line break; the last element's
                // end already lies past the document's text.
                if (eleEndIndex != count - 1) {

                    dupEnd--;
                }

                // On the last line the copy is read without the implied final break and prefixed
                // with a newline, since there is no following line to insert before. For "ab\ncd"
                // with the caret in cd, the result is "ab\ncd\ncd\n".
                if (eleEndIndex == (document.getDefaultRootElement().getElementCount() - 1)) {

                    text = document.getText(dupStart, (dupEnd - dupStart) - 1);
                    if (text.endsWith(NEWLINE)) {

                        text = text.substring(0, text.length() - 1);
                        dupEnd--;
                    }
                    text = NEWLINE + text + NEWLINE;
                    pane.select(dupEnd, dupEnd);

                    pane.replaceSelection(text);
                    pane.setCaretPosition(pane.getCaretPosition() - 1);

                } else {

                    text = document.getText(dupStart, dupEnd - dupStart);
                    if (text.endsWith(NEWLINE)) {

                        text = text.substring(0, text.length() - 1);
                        dupEnd--;
                    }

                    text = text + NEWLINE;
                    // dupEnd is the end line's break, so dupEnd + 1 is the start of the next line,
                    // where the copy and its newline are inserted.
                    pane.select(dupEnd + 1, dupEnd + 1);

                    pane.replaceSelection(text);
                    // Stepping back one character leaves the caret at the end of the copied text
                    // rather than after its newline.
                    pane.setCaretPosition(pane.getCaretPosition() - 1);
                }

            } catch (BadLocationException ex) {

                Application.collectException(ex);
            }
        }
    }
}
