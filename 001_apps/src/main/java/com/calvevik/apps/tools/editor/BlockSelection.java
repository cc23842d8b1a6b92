/*
 * Keeps a block selection as a list of fragments, each a range of the component's document with
 * its own highlight; a null list means there is no block selection. Text can be read, removed,
 * replaced or case-converted across all fragments, and the ranges can be copied into a highlight
 * manager. Remove and replace walk the list from the last added fragment to the first, so when
 * fragments were added in document order, editing one never shifts the stored offsets of those
 * still to be handled. A failed fragment edit is passed to Application.propogateException and the
 * loop goes on.
 */
package com.calvevik.apps.tools.editor;

import com.calvevik.apps.cnv.common.utils.application.Application;

import java.util.ArrayList;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

public class BlockSelection {

    /**
     * null means no selection, and isSignificant checks only this. After clear() the list is empty
     * but not null, so it still counts as significant.
     */
    private ArrayList<BlockSelectionFragment> fragments = null;
    private JTextComponent component = null;

    BlockSelection(JTextComponent component) {
        this.component = component;
    }

    @Override
    public String toString() {
        if (fragments == null) {
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        boolean first = true;
        for (BlockSelectionFragment fragment : fragments) {
            if (!first) {
                buffer.append("\n");
            }
            buffer.append(fragment.toString());
            first = false;
        }
        return buffer.toString();
    }

    /**
     * The list is detached first, so isSignificant is false at once. A fragment that fails stays
     * in the detached list, which is then dropped.
     */
    void remove() {
        if (fragments == null) {
            return;
        }
        ArrayList<BlockSelectionFragment> fragmentsToDelete = fragments;
        fragments = null;
        for (int i = fragmentsToDelete.size() - 1; i >= 0; i--) {
            BlockSelectionFragment fragment = fragmentsToDelete.get(i);
            try {
                fragment.remove();
                fragmentsToDelete.remove(i);
            } catch (BadLocationException e) {
                Application.propogateException(e);
            }
        }
    }

    /**
     * Not line-wise: the fragment at index 0 gets the whole text and all others are deleted.
     * Line-wise: line i goes into fragment i, fragments beyond the last line are deleted, and
     * extra lines go to the last fragment. Replaced fragments lose their highlight.
     */
    void replace(String text, boolean lineWise) {
        if (fragments == null) {
            return;
        }
        if (!lineWise) {
            ArrayList<BlockSelectionFragment> fragmentsToDelete = fragments;
            fragments = null;
            for (int i = fragmentsToDelete.size() - 1; i >= 0; i--) {
                BlockSelectionFragment fragment = fragmentsToDelete.get(i);
                try {
                    if (i == 0) {
                        fragment.replace(text);
                        fragment.clear();
                    } else {
                        fragment.remove();
                    }
                    fragmentsToDelete.remove(i);
                } catch (BadLocationException e) {
                    Application.propogateException(e);
                }
            }
        } else {
            ArrayList<String> lines = CommonTextUtils.splitByNewLine(text);
            boolean hasMoreLines = lines.size() > fragments.size();
            String lastLine = null;
            if (hasMoreLines) {
                lastLine = CommonTextUtils.joinByNewLine(lines,
                        fragments.size() - 1);
            }
            ArrayList<BlockSelectionFragment> fragmentsToDelete = fragments;
            fragments = null;
            for (int i = fragmentsToDelete.size() - 1; i >= 0; i--) {
                BlockSelectionFragment fragment = fragmentsToDelete.get(i);
                try {
                    if (hasMoreLines && i == fragmentsToDelete.size() - 1) {
                        fragment.replace(lastLine);
                        fragment.clear();
                    } else if (i < lines.size()) {
                        fragment.replace(lines.get(i));
                        fragment.clear();
                    } else {
                        fragment.remove();
                    }
                    fragmentsToDelete.remove(i);
                } catch (BadLocationException e) {
                    Application.propogateException(e);
                }
            }
        }
    }

    /**
     * Drops the highlights and empties the list without touching the document text.
     */
    void clear() {
        if (fragments == null) {
            return;
        }
        for (BlockSelectionFragment fragment : fragments) {
            fragment.clear();
        }
        fragments.clear();
    }

    /**
     * Empty fragments add nothing. A failure stops at that fragment, and the ones already added
     * stay.
     */
    void highlight(CommonHighlightManager highlighter)
            throws BadLocationException {
        if (fragments == null) {
            return;
        }
        for (BlockSelectionFragment fragment : fragments) {
            fragment.highlight(highlighter);
        }
    }

    /**
     * The list is created on first use. This throws if the component's highlighter rejects the
     * range.
     */
    void addFragment(int start, int end) throws BadLocationException {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.add(new BlockSelectionFragment(component, start, end));
    }

    /**
     * Records an insertion point with no highlight. Only replace gives it text.
     */
    void addEmptyFragment(int offset) {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.add(new BlockSelectionFragment(component, offset));
    }

    boolean isSignificant() {
        return fragments != null;
    }

    /**
     * Bounds are inclusive, and empty fragments never match.
     */
    boolean containsOffset(int offset) {
        if (fragments == null) {
            return false;
        }
        for (BlockSelectionFragment fragment : fragments) {
            if (fragment.isEmptyFragment()) {
                continue;
            }
            if (fragment.containsOffset(offset)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first non-empty fragment lying wholly inside start..end as {start, end}. For
     * example, with fragments 5-8 and 20-24, the query 10..30 gives {20, 24}. If none fits, it
     * returns the shared empty array.
     */
    int[] getBlockSelection(int start, int end) {
        if (fragments == null) {
            return AppConstants.EMPTY_INT_ARRAY;
        }
        for (BlockSelectionFragment fragment : fragments) {
            if (fragment.isEmptyFragment()) {
                continue;
            }
            if (fragment.getStartOffset() >= start
                    && fragment.getEndOffset() <= end) {
                return new int[] { fragment.getStartOffset(),
                    fragment.getEndOffset() };
            }
        }
        return AppConstants.EMPTY_INT_ARRAY;
    }

    /**
     * One failure stops the loop, so later fragments keep their case.
     */
    void convertCase(CaseConversionType type) {
        if (fragments == null) {
            return;
        }
        try {
            for (BlockSelectionFragment fragment : fragments) {
                fragment.convertCase(type);
            }
        } catch (BadLocationException e) {
            Application.propogateException(e);
        }
    }
}
