/*
 * Binds a duplicate-line command to a Swing text component: decorate stores the action in the
 * component's action map under a shared key and maps the CTRL_J accelerator to that key while the
 * component has focus. When fired, the action copies every whole line touched by the selection,
 * inserts the copy right below the last of those lines and leaves the copy selected.
 */
package com.calvevik.apps.tools.ui.common.decorators;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

public class DuplicateLine {
    /**
     * Key shared by the action map and the input map; both entries must use the same string or the
     * keystroke never reaches the action.
     */
    public static final String DUPLICATE_LINE_ACTION = "duplicate-line";

    private DuplicateLine() {

    }

    /**
     * This method decorates JTextComponent with duplicating line functionality shortcut.
     * @param pane - An instance of JTextComponent.
     */
    public static void decorate (JTextComponent pane) {
        pane.getActionMap().put(DUPLICATE_LINE_ACTION, new DuplicateLineAction(pane));
        // WHEN_FOCUSED makes the binding fire only while this component owns keyboard focus.
        pane.getInputMap(JComponent.WHEN_FOCUSED).put(AcceleratorKeys.CTRL_J(), DUPLICATE_LINE_ACTION);
    }

    /**
     * An implementation of {@link javax.swing.AbstractAction} to perform duplicate line action.
     */
    private static class DuplicateLineAction extends AbstractAction {
        private JTextComponent pane;

        public DuplicateLineAction(JTextComponent pane) {
            this.pane = pane;
        }

        @Override
        public void actionPerformed (ActionEvent e) {
            try {
                Document document = pane.getDocument();

                int selStart = pane.getSelectionStart();
                int selEnd = pane.getSelectionEnd();

                // Maps both selection ends to line elements of the root; with no selection both
                // indexes are the caret's line.
                int eleStartIndex = document.getDefaultRootElement().getElementIndex(selStart);
                int eleEndIndex = document.getDefaultRootElement().getElementIndex(selEnd);

                Element startElement = document.getDefaultRootElement().getElement(eleStartIndex);
                Element endElement = document.getDefaultRootElement().getElement(eleEndIndex);

                // A line element's end offset is one past its newline, so dupStart..dupEnd spans
                // whole lines.
                int dupStart = startElement.getStartOffset();
                int dupEnd = endElement.getEndOffset();

                int count = document.getDefaultRootElement().getElementCount();
                // For any line but the last, step back so dupEnd points at that line's newline; in
                // "ab\ncd\nef" with the caret at 4, line two spans 3..6 and dupEnd becomes 5.
                if (eleEndIndex != count - 1) {
                    dupEnd--;
                }

                // The last line ends one past the document length because of Swing's implied
                // trailing newline, so that position is left out and a newline is prefixed
                // instead; caret at 7 gives dupStart 6, dupEnd 9, text "\nef".
                if (eleEndIndex == document.getDefaultRootElement().getElementCount() - 1) {
                    String text = document.getText(dupStart, dupEnd - dupStart - 1);
                    text = "\n" + text;
                    // dupEnd exceeds the document length here; select clamps it, so the copy goes
                    // at the very end.
                    pane.select(dupEnd, dupEnd);
                    pane.replaceSelection(text);
                    pane.select(dupEnd, dupEnd + text.length());

                } else {
                    // include the line break so the copy stays on its own line
                    String text = document.getText(dupStart, dupEnd - dupStart + 1);

                    // dupEnd + 1 is the start of the next line; the example inserts "cd\n" at 6
                    // and then selects 6..9.
                    pane.select(dupEnd + 1, dupEnd + 1);
                    pane.replaceSelection(text);
                    pane.select(dupEnd + 1, dupEnd + 1 + text.length());

                }

            } catch (BadLocationException ex) {
                Application.collectException(ex);
            }

        }
    }

}
