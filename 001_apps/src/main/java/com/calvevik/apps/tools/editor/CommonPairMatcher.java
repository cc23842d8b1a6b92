package com.calvevik.apps.tools.editor;

import com.calvevik.apps.cnv.common.utils.application.Application;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.Segment;

/**
 * Class <code>CommonPairMatcher</code> matches occurrences of pair
 * characters around the caret.
 */
public class CommonPairMatcher implements CaretListener {

    /** The main component to which the Matcher is attached to. */
    private JTextComponent component;

    /**
     * The matching pairs.
     */
    private ArrayList<MatchingPair> pairs = null;

    /** A flag to show status of matching */
    private boolean enabled = true;
    /**
     * The colors for highlighting matched pairs, used in turn for each match.
     */
    private final Color[] TAG_COLOR
            = new Color[]{new Color(0, 255, 255), new Color(66, 179, 91)};
    /**
     * An error color to indicate that the brace does not have a matching
     * character.
     */
    private final Color MISMATCH_TAG_COLOR = new Color(255, 0, 0);

    /**
     * The highlight tags for the character after the caret.
     */
    private transient BraceHighlight afterTag = new BraceHighlight();

    /**
     * The highlight tags for the character before the caret.
     */
    private transient BraceHighlight beforeTag = new BraceHighlight();

    /**
     * A constant to describe caret position when <code>CommonPairMatcher</code>
     * is not enabled. {@link #getMatchingBraceLocation(int)}
     */
    public static final int PAIR_MATCHER_NOT_ENABLED = -2;

    /**
     * A constant to describe caret position when
     * <code>CommonPairMatcher</code> is
     * enabled but no pairs are defined. {@link #getMatchingBraceLocation(int)}
     */
    public static final int NO_PAIRS_DEFINED = -3;

    /**
     * A constant to describe caret position when asked to find matching pair
     * for a caret which is not a pair character.
     * {@link #getMatchingBraceLocation(int)}
     */
    public static final int NOT_A_PAIR_CHARACTER = -4;

    /**
     * A constant to describe caret position when the pair character at the
     * caret has no matching character.
     * {@link #getMatchingBraceLocation(int)}
     */
    public static final int MISMATCHED_PAIR = -1;

    /**
     * Class <code>BraceHighlight</code> keeps the location of two pair
     * characters. Used internally for processing.
     */
    private class BraceHighlight {

        /**
         * Holds the tag for the starting character of the pair.
         *
         */
        Object tag1 = null;
        /**
         * Holds the tag for the ending character of the pair.
         *
         */
        Object tag2 = null;
    }

    /**
     * Default constructor for class CommonPairMatcher. Requires a
     * {@link JTextComponent} object to which this is tied with.
     *
     * @param component the component for which this is a matches for.
     */
    public CommonPairMatcher(JTextComponent component) {
        // The matcher registers itself as a caret listener, so every caret move re-runs the
        // matching. This class never removes the listener.
        this.component = component;
        component.addCaretListener(this);
    }

    /**
     * Method <code>addMatchingPair</code> Adds a matching pair.
     *
     * @param pair the pair to be added.
     */
    public void addMatchingPair(MatchingPair pair) {
        // pairs stays null until the first add and again after clearMatchingPairs. Null turns
        // matching off rather than standing for an empty list.
        if (pairs == null) {
            pairs = new ArrayList<>();
        }
        // Duplicates, as judged by MatchingPair.equals, are ignored.
        if (!pairs.contains(pair)) {
            pairs.add(pair);
        }
    }

    /**
     * Method <code>getMatchingPairs</code> Returns the pairs present in the
     * matcher.
     *
     * @return ArrayList containing all the added matching pairs.
     */
    public ArrayList<MatchingPair> getMatchingPairs() {
        // Returns null when no pair has been added or after clearMatchingPairs.
        return pairs;
    }

    /**
     * Method <code>removeMatchingPair</code> removes a matching pair.
     *
     * @param pair the pair to be removed.
     */
    public void removeMatchingPair(MatchingPair pair) {
        if (pairs != null && pairs.contains(pair)) {
            pairs.remove(pair);
        }
    }

    /**
     * Method <code>clearMatchingPairs</code> Removes all elements in
     * MatchingPairs.
     *
     */
    public void clearMatchingPairs() {
        // Setting null rather than emptying the list makes getMatchingBraceLocation return
        // NO_PAIRS_DEFINED and makes doMatching skip. Highlights disappear on the next caret move.
        this.pairs = null;
    }

    /**
     * Sets the enabled state for this matches. If not enabled, it will not do
     * any matching.
     *
     * @param val boolean value for enabled state.
     */
    public void setEnabled(boolean val) {
        this.enabled = val;
        if (!val) {
            clearTags();
        } else {
            // Re-enabling draws highlights for the current caret at once instead of waiting for
            // the next caret move.
            doMatching(component.getCaretPosition());
            component.repaint();
        }
    }

    /**
     * Returns if matching is enabled on this matcher.
     *
     * @return boolean value indicating enabled state.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Removes matching tags.
     *
     */
    private void clearTags() {
        // The stored tag objects are the handles the Highlighter needs for removal. The slots are
        // nulled afterwards so that a second call removes nothing twice.
        final Highlighter highlighter = this.component.getHighlighter();

        if (this.beforeTag.tag1 != null) {
            highlighter.removeHighlight(this.beforeTag.tag1);
        }

        if (this.beforeTag.tag2 != null) {
            highlighter.removeHighlight(this.beforeTag.tag2);
        }

        if (this.afterTag.tag1 != null) {
            highlighter.removeHighlight(this.afterTag.tag1);
        }

        if (this.afterTag.tag2 != null) {
            highlighter.removeHighlight(this.afterTag.tag2);
        }

        this.beforeTag.tag1 = null;
        this.beforeTag.tag2 = null;
        this.afterTag.tag1 = null;
        this.afterTag.tag2 = null;
    }

    /**
     * Implements {@link CaretListener#caretUpdate}
     * <p>
     * Passes the caret event to the internals.
     * <p>
     *
     * @param ce CaretEvent object.
     */
    @Override
    public void caretUpdate(final CaretEvent ce) {
        // Only the dot is used; the mark of a selection is ignored.
        doMatching(ce.getDot());
    }

    /**
     * Method <code>getMatchingBraceLocation</code> tests whether a location has
     * a pair and returns its matching location.
     *
     * @param caretLocation the location to be tested for a pair.
     * @return the matching location if caret is at a pair character,
     * {@link #MISMATCHED_PAIR} if it has no match, else one of the other
     * negative constants.
     */
    public int getMatchingBraceLocation(int caretLocation) {
        // These status checks come before any document access, so the two constants are returned
        // even for an invalid caretLocation.
        if (!enabled) {
            return PAIR_MATCHER_NOT_ENABLED;
        }
        if (pairs == null) {
            return NO_PAIRS_DEFINED;
        }

        final Document doc = this.component.getDocument();
        char chCaret;
        char chBefore;

        // When a character cannot be read, for example at an offset outside the document, getText
        // throws. The exception is reported and NOT_A_PAIR_CHARACTER is returned.
        try {
            /*
            * Get the characters before and after the current caret location.
             */
            chCaret = doc.getText(caretLocation, 1).charAt(0);
            // 0xFF marks that there is no character before offset 0, and the second loop is
            // skipped for it.
            chBefore = caretLocation == 0 ? 0xFF
                    : doc.getText(caretLocation - 1, 1).charAt(0);

            /*
            * Get corresponding character and location. The character after
            * the caret is checked against all pairs first, then the character
            * before it.
             */
            int matchLoc = -1;
            boolean searchForward = true;
            int lo = caretLocation;
            MatchingPair pair = null;
            for (MatchingPair candidate : pairs) {
                // This is checked before the caret character for each pair. A caret between an
                // empty pair such as "()" therefore reports the opener at caretLocation - 1
                // without searching. Pairs are tried in list order and the first one whose
                // character sits at the caret wins, so the order of adding decides overlapping
                // cases.
                if (chBefore == candidate.getStart() && chCaret == candidate.getEnd()) {
                    return caretLocation - 1;
                }
                // The character after the caret takes priority. An opener there is searched
                // forward from the next offset. A closer is searched backward with lo at the
                // caret, and since the first slice ends at lo (exclusive), the closer itself is
                // not counted.
                if (chCaret == candidate.getStart()) {
                    searchForward = true;
                    lo = caretLocation + 1;
                } else if (chCaret == candidate.getEnd()) {
                    searchForward = false;
                    lo = caretLocation;
                } else {
                    continue;
                }
                pair = candidate;
                break;
            }
            if (pair == null) {
                if (chBefore == 0xFF) {
                    return NOT_A_PAIR_CHARACTER;
                }
                // This is reached only when the character after the caret belongs to no pair. An
                // opener before the caret is searched forward from the caret. A closer is searched
                // backward from caretLocation - 1, which leaves the closer outside the first
                // slice.
                for (MatchingPair candidate : pairs) {
                    if (chBefore == candidate.getStart()) {
                        searchForward = true;
                        lo = caretLocation;
                    } else if (chBefore == candidate.getEnd()) {
                        searchForward = false;
                        lo = caretLocation - 1;
                    } else {
                        continue;
                    }
                    pair = candidate;
                    break;
                }
                if (pair == null) {
                    return NOT_A_PAIR_CHARACTER;
                }
            }

            /*
            * Logic for searching for the specified characters.
             */
            int searchcount = 0;
            final Segment seg = new Segment();
            // Asks for the whole range in one segment, so a single pass covers the entire slice.
            seg.setPartialReturn(false);

            // start with the element for this location
            final Element rootElem = doc.getDefaultRootElement();
            int idx = rootElem.getElementIndex(lo);

            boolean first = true;
            boolean done = false;
            // Each pass reads one child of the default root element, a line in a plain document.
            // Only the first pass is clipped at lo. The scan then crosses elements until a match
            // is found or it runs past the first or last element.
            do {
                final Element curElem = rootElem.getElement(idx);
                final int start;
                final int end;

                if (searchForward) {
                    start = first ? lo : curElem.getStartOffset();
                    end = curElem.getEndOffset();
                } else {
                    start = curElem.getStartOffset();
                    end = first ? lo : curElem.getEndOffset();
                }
                doc.getText(start, end - start, seg);

                // crPos tracks the document offset of c. The segment holds offsets start to end -
                // 1, so a backward scan begins at end - 1.
                int crPos;
                char c;
                if (searchForward) {
                    crPos = start;
                    c = seg.first();
                } else {
                    crPos = end - 1;
                    c = seg.last();
                }

                // searchcount is the nesting depth between the start and the scan position. A
                // character that opens a pair in the scan direction deepens it, and a closing one
                // found at depth 0 is the match. For "(a(b)c)" scanned forward from offset 1, the
                // '(' at 2 makes the depth 1, the ')' at 4 brings it back to 0, and the ')' at 6
                // is returned.
                do {
                    // the character opening a nested pair in search direction
                    if (c == (searchForward ? pair.getStart() : pair.getEnd())) {
                        searchcount++;
                    }
                    if (c == (searchForward ? pair.getEnd() : pair.getStart())) {
                        if (searchcount == 0) {
                            matchLoc = crPos;
                            done = true;
                            break;
                        } else {
                            searchcount--;
                        }
                    }

                    if (searchForward) {
                        c = seg.next();
                        crPos += 1;
                    } else {
                        c = seg.previous();
                        crPos -= 1;
                    }
                } while (c != Segment.DONE);

                if (searchForward) {
                    idx++;
                } else {
                    idx--;
                }
                first = false;
            } while (!done && idx >= 0
                    && (idx < rootElem.getElementCount()));
            // -1 still means the elements ran out before a partner was found.
            if (matchLoc != -1) {
                return matchLoc;
            } else {
                return MISMATCHED_PAIR;
            }
        } catch (BadLocationException ex) {
            Application.collectException(ex);
        }
        return NOT_A_PAIR_CHARACTER;
    }

    /**
     * Computes the matching braces and updates tags.
     *
     * @param dot the dot from the selection.
     */
    private void doMatching(final int dot) {
        // Disabled matching returns without touching highlights, because setEnabled(false) has
        // already removed them.
        if (!enabled) {
            return;
        }

        // clear the brace tags, but only if enabled.
        clearTags();

        // Old tags are already cleared at this point, so with no pairs the next caret move leaves
        // nothing highlighted.
        if (pairs == null) {
            return;
        }
        final Document doc = this.component.getDocument();
        final Highlighter highlighter = this.component.getHighlighter();
        char chBefore;
        char chAfter;
        int dotBefore;
        int matchLoc;

        try {
            /*
            * Get the characters before and after the current caret location.
             */
            chAfter = doc.getText(dot, 1).charAt(0);
            chBefore = dot == 0 ? 0xFF : doc.getText(dot - 1, 1).charAt(0);

            // index picks the color from TAG_COLOR and advances after every successful match. The
            // match after the caret and the one before it therefore get different colors.
            int index = 0;
            for (MatchingPair pair : pairs) {
                /*
            * First check if the dot is between the starting and ending point
            * of a pair. If it is true then highlight just the pair without
            * searches.
                 */
                if (chBefore == pair.getStart() && chAfter == pair.getEnd()) {
                    // With the caret between an empty pair such as "()", both characters are
                    // highlighted without a search and break ends the pair loop. Both tags go into
                    // tag1 slots so that clearTags removes them.
                    this.afterTag.tag1 = highlighter.addHighlight(dot - 1,
                            dot, new ColoredHighlighter(TAG_COLOR[index]));
                    this.beforeTag.tag1 = highlighter.addHighlight(dot,
                            dot + 1, new ColoredHighlighter(TAG_COLOR[index]));
                    index++;
                    break;
                } else {
                    /*
                * If not then check the character after the dot: a starting
                * character is searched forward, an ending character backward.
                 */
                    dotBefore = dot;

                    Element rootElem;
                    if (chAfter == pair.getStart()) {
                        /*
                    * Logic for searching for the matching character.
                         */
                        int searchcount = 0;
                        final Segment seg = new Segment();
                        seg.setPartialReturn(false);

                        // The opener sits at dot, so the scan begins at dot + 1.
                        int lo = dotBefore + 1;

                        // start with the element for this location
                        rootElem = doc.getDefaultRootElement();
                        int idx = rootElem.getElementIndex(lo);

                        boolean done = false;
                        int dotIndex;

                        dotIndex = dot + 1;
                        matchLoc = -1;
                        do {
                            final Element curElem = rootElem.getElement(idx);
                            // dotIndex equals lo only on the first pass, so only that element
                            // starts at lo; later elements are read whole. Resetting dotIndex to 0
                            // relies on lo never being 0 when another element can follow: forward
                            // searches start at dot + 1 or at a dot past offset 0, and a backward
                            // search from 0 has no earlier element.
                            int start = (lo != dotIndex) ? curElem.getStartOffset()
                                    : lo;
                            final int end = curElem.getEndOffset();

                            doc.getText(start, end - start, seg);

                            // begins with the first character of the line
                            // unless started differently.
                            int crPos = start;
                            char c = seg.first();

                            do {
                                if (c == pair.getStart()) {
                                    searchcount++;
                                }
                                if (c == pair.getEnd()) {
                                    if (searchcount == 0) {
                                        matchLoc = crPos;
                                        done = true;
                                        break;
                                    } else {
                                        searchcount--;
                                    }
                                }

                                c = seg.next();
                                crPos += 1;
                            } while (c != Segment.DONE);

                            idx++;
                            dotIndex = 0;
                        } while (!done && (idx < rootElem.getElementCount()));
                        if (matchLoc != -1) {
                            this.afterTag.tag1 = highlighter.addHighlight(dot,
                                    dot + 1,
                                    new ColoredHighlighter(TAG_COLOR[index]));
                            this.afterTag.tag2 = highlighter.addHighlight(
                                    matchLoc, matchLoc + 1,
                                    new ColoredHighlighter(TAG_COLOR[index]));
                            index++;
                        } else {
                            // When no partner is found, only the character after the caret is
                            // marked in MISMATCH_TAG_COLOR and tag2 stays null.
                            this.afterTag.tag1 = highlighter.addHighlight(dot,
                                    dot + 1, new ColoredHighlighter(MISMATCH_TAG_COLOR));
                            this.afterTag.tag2 = null;
                        }
                    } else if (chAfter == pair.getEnd()) {
                        /*
                    * Logic for searching for the matching character.
                    * Much of the same logic is used as above, but
                    * the search runs backward.
                         */
                        int searchcount = 0;
                        final Segment s = new Segment();
                        s.setPartialReturn(false);

                        // The closer sits at dot. The first slice ends at lo = dot (exclusive), so
                        // the closer is not counted.
                        int lo = dotBefore;

                        // start with the element for this location
                        rootElem = doc.getDefaultRootElement();
                        int idx = rootElem.getElementIndex(lo);

                        boolean done = false;
                        int dotIndex;

                        dotIndex = dot;
                        matchLoc = -1;
                        do {
                            final Element curElem = rootElem.getElement(idx);
                            final int start = curElem.getStartOffset();
                            final int end = (lo != dotIndex) ? curElem.getEndOffset() : lo;

                            doc.getText(start, end - start, s);

                            // begins with the last character of the line
                            // unless started differently.
                            int crPos = end - 1;
                            char c = s.last();

                            do {
                                if (c == pair.getEnd()) {
                                    searchcount++;
                                }
                                if (c == pair.getStart()) {
                                    if (searchcount == 0) {
                                        matchLoc = crPos;
                                        done = true;
                                        break;
                                    } else {
                                        searchcount--;
                                    }
                                }

                                c = s.previous();
                                crPos -= 1;
                            } while (c != Segment.DONE);

                            idx--;
                            dotIndex = 0;
                        } while (!done && idx >= 0);
                        if (matchLoc != -1) {
                            this.afterTag.tag1 = highlighter.addHighlight(dot,
                                    dot + 1,
                                    new ColoredHighlighter(TAG_COLOR[index]));
                            this.afterTag.tag2 = highlighter.addHighlight(
                                    matchLoc, matchLoc + 1,
                                    new ColoredHighlighter(TAG_COLOR[index]));
                            index++;
                        } else {
                            this.afterTag.tag1 = highlighter.addHighlight(dot,
                                    dot + 1, new ColoredHighlighter(MISMATCH_TAG_COLOR));
                            this.afterTag.tag2 = null;
                        }
                    }

                    /*
                * Now check for the character before the caret, with logic
                * similar to that shown above.
                 */
                    if (chBefore == 0xFF) {
                        continue;
                    }
                    if (chBefore == pair.getStart()) {
                        /*
                    * Logic for searching forward for the matching character,
                    * starting right after the character before the caret.
                         */
                        int searchcount = 0;
                        final Segment s = new Segment();
                        s.setPartialReturn(false);

                        // The opener sits at dot - 1, so scanning forward from dot skips it.
                        int lo = dotBefore;
                        // start with the element for this location
                        rootElem = doc.getDefaultRootElement();
                        int idx = rootElem.getElementIndex(lo);

                        boolean done = false;
                        int dotIndex;

                        dotIndex = dotBefore;
                        matchLoc = -1;
                        do {
                            final Element curElem = rootElem.getElement(idx);
                            int start = (lo != dotIndex) ? curElem.getStartOffset()
                                    : lo;
                            final int end = curElem.getEndOffset();

                            doc.getText(start, end - start, s);

                            // begins with the first character of the line
                            // unless started differently.
                            int crPos = start;
                            char c = s.first();
                            do {
                                if (c == pair.getStart()) {
                                    searchcount++;
                                }
                                if (c == pair.getEnd()) {
                                    if (searchcount == 0) {
                                        matchLoc = crPos;
                                        done = true;
                                        break;
                                    } else {
                                        searchcount--;
                                    }
                                }

                                c = s.next();
                                crPos += 1;
                            } while (c != Segment.DONE);

                            idx++;
                            dotIndex = 0;
                        } while (!done && (idx < rootElem.getElementCount()));
                        if (matchLoc != -1) {
                            this.beforeTag.tag1 = highlighter.addHighlight(
                                    dotBefore - 1, dotBefore,
                                    new ColoredHighlighter(TAG_COLOR[index]));
                            this.beforeTag.tag2 = highlighter.addHighlight(
                                    matchLoc, matchLoc + 1,
                                    new ColoredHighlighter(TAG_COLOR[index]));
                            index++;
                        } else {
                            this.beforeTag.tag1 = highlighter.addHighlight(
                                    dotBefore - 1, dotBefore,
                                    new ColoredHighlighter(MISMATCH_TAG_COLOR));
                            this.beforeTag.tag2 = null;
                        }
                        continue;
                    } else if (chBefore == pair.getEnd()) {
                        /*
                    * Logic for searching for the matching character.
                    * Much of the same logic is used as above, but
                    * the search runs backward.
                         */
                        int searchcount = 0;
                        final Segment seg = new Segment();
                        seg.setPartialReturn(false);

                        // The closer sits at dot - 1, and the first slice ends there (exclusive),
                        // so the scan begins at dot - 2.
                        int lo = dotBefore - 1;

                        // start with the element for this location
                        rootElem = doc.getDefaultRootElement();
                        int idx = rootElem.getElementIndex(lo);

                        boolean done = false;
                        int dotIndex;

                        dotIndex = dotBefore - 1;
                        matchLoc = -1;
                        do {
                            final Element curElem = rootElem.getElement(idx);
                            final int start = curElem.getStartOffset();
                            final int end = (lo != dotIndex) ? curElem.getEndOffset() : lo;

                            doc.getText(start, end - start, seg);

                            // begins with the last character of the line
                            // unless started differently.
                            int crPos = end - 1;
                            char c = seg.last();

                            do {
                                if (c == pair.getEnd()) {
                                    searchcount++;
                                }
                                if (c == pair.getStart()) {
                                    if (searchcount == 0) {
                                        matchLoc = crPos;
                                        done = true;
                                        break;
                                    } else {
                                        searchcount--;
                                    }
                                }

                                c = seg.previous();
                                crPos -= 1;
                            } while (c != Segment.DONE);

                            idx--;
                            dotIndex = 0;
                        } while (!done && (idx >= 0));

                        if (matchLoc != -1) {
                            this.beforeTag.tag1 = highlighter.addHighlight(
                                    dotBefore - 1, dotBefore,
                                    new ColoredHighlighter(TAG_COLOR[index]));
                            this.beforeTag.tag2 = highlighter.addHighlight(
                                    matchLoc, matchLoc + 1,
                                    new ColoredHighlighter(TAG_COLOR[index]));
                            index++;
                        } else {
                            this.beforeTag.tag1 = highlighter.addHighlight(
                                    dotBefore - 1, dotBefore,
                                    new ColoredHighlighter(MISMATCH_TAG_COLOR));
                            this.beforeTag.tag2 = null;
                        }
                        continue;
                    }
                }
            }
        } catch (BadLocationException ex) {
            // A failed read is reported. Highlights added before the failure stay until the next
            // clearTags.
            Application.collectException(ex);

        }
    }

}
