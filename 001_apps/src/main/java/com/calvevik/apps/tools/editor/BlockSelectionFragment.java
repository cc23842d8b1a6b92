/*
 * Represents one range of a block selection: start and end offsets in the component's document
 * plus the tag of its highlight. An empty fragment marks only a position, with no text and no
 * highlight, until replace inserts text and turns it into a normal fragment. Offsets are plain
 * ints that edits made outside this class do not update. Each edit here recomputes endOffset from
 * the new text and moves the highlight to match.
 */
package com.calvevik.apps.tools.editor;

import com.calvevik.apps.cnv.common.utils.application.Application;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

public class BlockSelectionFragment {

    private int startOffset = 0;
    private int endOffset = 0;
    /**
     * Tag returned by the component's highlighter. It stays null for a fragment created empty
     * until replace runs.
     */
    private Object selectionTag = null;
    private boolean emptyFragment = false;
    private JTextComponent component = null;

    /**
     * The highlight is added at once; an invalid range makes this throw.
     */
    BlockSelectionFragment(JTextComponent component, int start, int end)
            throws BadLocationException {
        this.component = component;
        this.startOffset = start;
        this.endOffset = end;
        Highlighter.HighlightPainter painter = getSelectionPainter();
        this.selectionTag = component.getHighlighter().addHighlight(start, end,
                painter);
    }

    /**
     * Start and end are the same offset, and no highlight is added.
     */
    BlockSelectionFragment(JTextComponent component, int offset) {
        this.component = component;
        this.emptyFragment = true;
        this.endOffset = offset;
        this.startOffset = offset;
    }

    @Override
    public String toString() {
        if (this.emptyFragment) {
            return "";
        }
        try {
            return this.component.getDocument().getText(startOffset,
                    endOffset - startOffset);
        } catch (BadLocationException e) {
            Application.propogateException(e);
            return null;
        }
    }

    int getStartOffset() {
        return this.startOffset;
    }

    int getEndOffset() {
        return this.endOffset;
    }

    /**
     * The highlight is removed before the text, and the offsets are left as they were.
     */
    void remove() throws BadLocationException {
        if (this.emptyFragment) {
            return;
        }
        this.component.getHighlighter().removeHighlight(selectionTag);
        this.component.getDocument().remove(startOffset,
                endOffset - startOffset);
    }

    /**
     * endOffset becomes startOffset plus the text length: start 10 with "abc" gives end 13. An
     * empty fragment gains a new highlight here, while a normal one has its existing highlight
     * moved.
     */
    void replace(String text) throws BadLocationException {
        Document document = this.component.getDocument();
        Highlighter highlighter = this.component.getHighlighter();
        if (this.emptyFragment) {
            document.insertString(startOffset, text, null);
            endOffset = startOffset + text.length();
            this.selectionTag = highlighter.addHighlight(startOffset, endOffset,
                    getSelectionPainter());
            this.emptyFragment = false;
        } else {
            document.remove(startOffset, endOffset - startOffset);
            document.insertString(startOffset, text, null);
            endOffset = startOffset + text.length();
            highlighter.changeHighlight(selectionTag, startOffset, endOffset);
        }
    }

    Object getSelectionTag() {
        return this.selectionTag;
    }

    /**
     * Both ends are inclusive: the range 5-8 contains 8.
     */
    boolean containsOffset(int offset) {
        return this.emptyFragment ? false : offset >= this.startOffset
                && offset <= this.endOffset;
    }

    boolean isEmptyFragment() {
        return this.emptyFragment;
    }

    /**
     * endOffset is left as is, so the highlight covers the same span as before the conversion.
     */
    void convertCase(CaseConversionType type) throws BadLocationException {
        if (!this.emptyFragment) {
            Document document = this.component.getDocument();
            String text = document.getText(startOffset, endOffset - startOffset);
            document.remove(startOffset, endOffset - startOffset);
            document.insertString(startOffset,
                    CommonTextUtils.convertCase(type, text), null);
            this.component.getHighlighter().changeHighlight(selectionTag,
                    startOffset, endOffset);
        }
    }

    /**
     * Removes only the highlight. The tag and offsets are kept, so the text can still be read.
     */
    void clear() {
        if (!this.emptyFragment && this.selectionTag != null) {
            this.component.getHighlighter().removeHighlight(selectionTag);
        }
    }

    /**
     * Adds the range to the given manager, not to the component's own highlighter.
     */
    void highlight(CommonHighlightManager highlighter)
            throws BadLocationException {
        if (this.emptyFragment) {
            return;
        }
        highlighter.addHighlight(startOffset, endOffset);
    }

    /**
     * Returns the shared Swing default painter, which paints in the component's selection colour.
     * Subclasses may override this.
     */
    protected Highlighter.HighlightPainter getSelectionPainter() {
        return DefaultHighlighter.DefaultPainter;
    }
}
