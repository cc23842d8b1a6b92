/*
 * Quick-find toolbar in a SwingX collapsible pane that searches the text of whichever
 * JTextComponent was last passed to setFocusInFind. Next, Previous and Enter call findForward or
 * findBackward with the find text and the match-case and regular-expression options. Each search
 * compiles a Pattern over the whole document, highlights one match and moves the private
 * caretPosition to the match end, so repeated searches step through the matches. setFocusInFind
 * must be called before any search or focus on the find field, since both read the pane it sets.
 * Short notices appear in a red label that a timer clears.
 */
package com.calvevik.apps.tools.ui.common;

import com.calvevik.apps.cnv.common.utils.application.Application;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.Timer;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.JXCollapsiblePane;

public class CollapsibleQuickFindPanel extends JXCollapsiblePane {
    /**
     * The text component being searched; it is set only by setFocusInFind.
     */
    private JTextComponent pane;
    //Quick Find tool bar
    private JToolBar quickFindToolBar;
    private JButton close;
    private JButton next;
    private JButton previous;
    private JTextField find;
    private JLabel findLabel;
    private JCheckBox matchCase;
    private JCheckBox regularExpression;
    private JLabel messageLabel;
    /**
     * Tag returned by the pane's highlighter for the current match; clearHighlight uses it to
     * remove exactly that highlight.
     */
    private Object highlight = null;
    
    public CollapsibleQuickFindPanel() {
        // The pane collapses upward, and the close button and Escape collapse it with
        // setCollapsed(true).
        super(Direction.UP, new BorderLayout());
        
        close = new JButton(AppIcon.quickFindClose());
        // Buttons and check boxes are not focusable, so clicking them leaves keyboard focus in the
        // find field and Enter keeps searching.
        close.setFocusable(false);
        close.setBorderPainted(false);
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setCollapsed(true);
            }
        });
        next = new JButton("Next", AppIcon.quickFindNext());
        next.setFocusable(false);
        next.setBorderPainted(false);
        next.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                findForward(find.getText(), matchCase.isSelected(), regularExpression.isSelected(), true);
            }
        });
        previous = new JButton("Previous", AppIcon.quickFindPrevious());
        previous.setFocusable(false);
        previous.setBorderPainted(false);
        previous.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                findBackward(find.getText(), matchCase.isSelected(), regularExpression.isSelected(), true);
            }
        });
        findLabel = new JLabel("Find:");
        find = new JTextField();
        // The same maximum, minimum and preferred size keeps the toolbar from stretching or
        // squeezing the find field.
        find.setMaximumSize(new Dimension(200, 25));
        find.setMinimumSize(new Dimension(200, 25));
        find.setPreferredSize(new Dimension(200, 25));
        matchCase = new JCheckBox("Match Case");
        matchCase.setFocusable(false);
        matchCase.setBorderPainted(false);
        regularExpression = new JCheckBox("Regular Expression");
        regularExpression.setFocusable(false);
        regularExpression.setBorderPainted(false);
        messageLabel = new JLabel();
        Font newFont = new Font(messageLabel.getFont().getName(), Font.ITALIC, messageLabel.getFont().getSize());
        messageLabel.setFont(newFont);
        messageLabel.setForeground(Color.RED);
        
        quickFindToolBar = new JToolBar();
        quickFindToolBar.setFloatable(false);
        quickFindToolBar.add(close);
        quickFindToolBar.add(findLabel);
        quickFindToolBar.add(find);
        quickFindToolBar.add(next);
        quickFindToolBar.add(previous);
        quickFindToolBar.add(matchCase);
        quickFindToolBar.add(regularExpression);
        quickFindToolBar.add(messageLabel);
        
        // Enter searches forward with wrap-around, like the Next button, and Escape collapses the
        // panel, like the close button.
        ViewUtils.mapKeyToAction(find, AcceleratorKeys.ENTER(), "find", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                findForward(find.getText(), matchCase.isSelected(), regularExpression.isSelected(), true);
            }
        });
        ViewUtils.mapKeyToAction(find, AcceleratorKeys.ESCAPE(), "quit", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                setCollapsed(true);
            }
        });
        find.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                // On a permanent focus gain the search restarts from the pane's real caret;
                // temporary focus changes keep the position reached by earlier searches.
                if(!e.isTemporary()) {
                    caretPosition = pane.getCaretPosition();
                }
            }

            public void focusLost(FocusEvent e) {
                
            }
        });
        
        add(quickFindToolBar, BorderLayout.CENTER);
    }
    
    /**
     * Returns true and highlights the first match at or after caretPosition. If there is none and
     * wrapping is requested, it searches again from the start of the document. It returns false on
     * no match, a bad regular expression or a bad document position.
     */
    private boolean findForward(String searchText, boolean caseSensitive, boolean regularExpression, boolean wrapAtEndOfFile) {
        clearHighlight();
        try {
            Document document = pane.getDocument();
            int length = document.getLength();
            // Clamped to the document length, because the text may have shrunk since caretPosition
            // was stored.
            int position = Math.min(caretPosition, length);

            String text = document.getText(0, length);
            // LITERAL in plain mode makes characters such as "." match only themselves,
            // CASE_INSENSITIVE applies unless Match Case is ticked, and MULTILINE lets ^ and $
            // match at every line.
            Pattern pattern = Pattern.compile(
                    searchText,
                    (regularExpression ? 0 : Pattern.LITERAL) | (caseSensitive ? 0 : Pattern.CASE_INSENSITIVE) | Pattern.MULTILINE);
            Matcher matcher = pattern.matcher(text);
            // Limits matching to the text from position to the end. Anchoring bounds are turned off,
            // so ^ matches only at a real line start.
            matcher.region(position, length);
            matcher.useAnchoringBounds(false);
            if(matcher.find()) {
                int start = matcher.start();
                ViewUtils.positionInView(pane, start);
                int matchLength = matcher.group().length();
                highlight = pane.getHighlighter().addHighlight(start, start + matchLength, new SelectionHighlighter());
                // Moving the search start to the match end makes the next call find the following
                // match: in "abcabc", searching "abc" from 0 matches at 0, then at 3, then wraps
                // to 0.
                caretPosition = start + matchLength;
                return true;
            } else {
                if(wrapAtEndOfFile) {
                    setMessage("Passed the end of file.");
                    // reset() also drops the region, so the second find scans the whole document
                    // from index 0.
                    matcher.reset();
                    if(matcher.find()) {
                        int start = matcher.start();
                        ViewUtils.positionInView(pane, start);
                        int matchLength = matcher.group().length();
                        highlight = pane.getHighlighter().addHighlight(start, start + matchLength, new SelectionHighlighter());
                        caretPosition = start + matchLength;
                        return true;
                    }
                }
            }
            return false;
        } catch (BadLocationException ex) {
            Application.collectException(ex);
            return false;
        } catch (PatternSyntaxException ex) {
            // Only possible in regular-expression mode, since a LITERAL pattern accepts any text.
            setMessage("Invalid regular expression.");
            return false;
        }
    }
    
    /**
     * Called before every search and when the searched pane changes, so at most one match
     * highlight is shown at a time.
     */
    public void clearHighlight() {
        if(highlight != null) {
            pane.getHighlighter().removeHighlight(highlight);
            highlight = null;
        }
    }
    
    /**
     * Finds the last match that ends before caretPosition by scanning from 0 and keeping the last
     * hit, then wraps to the last match in the whole document. Results and failures are as in
     * findForward.
     */
    private boolean findBackward(String searchText, boolean caseSensitive, boolean regularExpression, boolean wrapAtEndOfFile) {
        clearHighlight();
        try {
            Document document = pane.getDocument();
            int length = document.getLength();
            // One less than the caret, so the match just found, which ends at the caret, falls
            // outside the region. In "abcabc" with caret 6, the region is 0 to 5, so only the
            // "abc" at 0 fits.
            int position = Math.max(0, Math.min(caretPosition, length) - 1);

            String text = document.getText(0, length);
            
            Pattern pattern = Pattern.compile(
                    searchText,
                    (regularExpression ? 0 : Pattern.LITERAL) | (caseSensitive ? 0 : Pattern.CASE_INSENSITIVE) | Pattern.MULTILINE);
            Matcher matcher = pattern.matcher(text);
            matcher.region(0, position);
            if(matcher.find()) {
                int start = matcher.start();
                int matchLength = matcher.group().length();
                // Matcher has no reverse search, so every match in the region is walked and the
                // last one is kept.
                while(matcher.find()) {
                    start = matcher.start();
                    matchLength = matcher.group().length();
                }
                ViewUtils.positionInView(pane, start);
                highlight = pane.getHighlighter().addHighlight(start, start + matchLength, new SelectionHighlighter());
                caretPosition = start + matchLength;
                return true;
            } else {
                if(wrapAtEndOfFile) {
                    setMessage("Passed the beginning of file.");
                    // reset() widens the region to the whole text, so the wrap finds the last
                    // match in the document, for example the "abc" at 3 in "abcabc".
                    matcher.reset();
                    if(matcher.find()) {
                        int start = matcher.start();
                        int matchLength = matcher.group().length();
                        while(matcher.find()) {
                            start = matcher.start();
                            matchLength = matcher.group().length();
                        }
                        ViewUtils.positionInView(pane, start);
                        highlight = pane.getHighlighter().addHighlight(start, start + matchLength, new SelectionHighlighter());
                        caretPosition = start + matchLength;
                        return true;
                    }
                }
            }
            return false;
        } catch (BadLocationException ex) {
            Application.collectException(ex);
            return false;
        } catch (PatternSyntaxException ex) {
            setMessage("Invalid regular expression.");
            return false;
        }
    }
    
    /**
     * Must be called before searching: it binds the panel to the component, clears any old
     * highlight and starts the search at that component's caret.
     */
    public void setFocusInFind(JTextComponent component) {
        clearHighlight();
        pane = component;
        caretPosition = pane.getCaretPosition();
        find.requestFocusInWindow();
    }
    
    /**
     * Start of the next search; searches set it to the end of the match found, while the pane's
     * own caret is left unchanged.
     */
    private int caretPosition = 0;
    
    private Timer timer = null;
    /**
     * Shows the message and clears it 2 seconds later with a one-shot Swing timer, which runs on
     * the event thread.
     */
    private void setMessage(String message) {
        messageLabel.setText(message);
        repaint();
        // A pending timer is stopped first, so an older timer cannot clear a newer message early.
        if(timer != null) {
            timer.stop();
        }
        timer = new Timer(2000, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                messageLabel.setText("");
                timer = null;
            }
        });
        timer.setRepeats(false);
        timer.start();
    }
}
