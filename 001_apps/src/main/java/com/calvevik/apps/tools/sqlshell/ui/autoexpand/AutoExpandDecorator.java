/*
 * Adds a CTRL_ENTER expansion command to a text editor. The word around the caret is looked up
 * among the provider's entries: one exact or prefix match replaces the word directly, and
 * otherwise a popup list of all entries lets the user pick one. The action gathers the word by
 * scanning the document backward and forward from the caret, then autoExpand chooses between
 * direct replacement and the popup. The popup's list model, Enter action and double-click listener
 * share the same sorted entry list and the same word range. While the popup is open, a temporary
 * key listener on the editor forwards keys to the list, and it is removed when the popup closes.
 */
package com.calvevik.apps.tools.sqlshell.ui.autoexpand;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.common.StringFormat;
import com.calvevik.apps.tools.sqlshell.ui.theme.UIThemeAttribute;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AppIcon;
import com.calvevik.apps.tools.ui.common.FontManager;
import com.calvevik.apps.tools.ui.common.ListDecorator;
import com.calvevik.apps.tools.ui.common.ViewUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.Action;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

public class AutoExpandDecorator {

    public static final String autoExpandAction = "Auto Expand";
    /**
     * The theme colours are read once, when the class loads, so a theme change made afterwards
     * does not reach popups created later.
     */
    private static final Color LIST_BG_COLOR = (Color) Application.uiThemeManager()
            .getStyle(UIThemeAttribute.EDITOR_LIST_BACKGROUND_COLOR);
    private static final Color LIST_FG_COLOR = (Color) Application.uiThemeManager()
            .getStyle(UIThemeAttribute.EDITOR_LIST_FOREGROUND_COLOR);
    private static final Color LIST_SELECTION_BG_COLOR = (Color) Application.uiThemeManager()
            .getStyle(UIThemeAttribute.EDITOR_LIST_SELECT_BACKGROUND_COLOR);
    private static final Color LIST_SELECTION_FG_COLOR = (Color) Application.uiThemeManager()
            .getStyle(UIThemeAttribute.EDITOR_LIST_SELECT_FOREGROUND_COLOR);

    /**
     * An expansion may contain this marker to say where the caret goes after insertion. Every
     * occurrence is removed, but only the first one sets the caret.
     */
    private static final String CARET_POSITION_INDICATOR = "$CP$";

    public static void decorate(JTextComponent editor, AutoExpandProvider expand) {
        ViewUtils.mapKeyToAction(editor,
                AcceleratorKeys.CTRL_ENTER(),
                "auto-complete",
                new AutoExpandAction(editor, expand));
    }

    /**
     * Removes exactly the auto-complete action name and the CTRL_ENTER key of the focused input
     * map, so these must stay in step with what decorate binds.
     */
    public static void undecorate(JTextComponent editor) {
        editor.getActionMap().remove("auto-complete");
        editor.getInputMap(JComponent.WHEN_FOCUSED).remove(AcceleratorKeys.CTRL_ENTER());
    }

    /**
     * Replaces the range startPosition to endPosition with the expansion. The caret target is
     * computed before the marker is stripped, as start plus the marker's offset within the
     * expansion. Example: the expansion "SELECT $CP$ FROM" inserted at 10 puts the caret at 17,
     * just after "SELECT ". Without a marker the caret stays where replaceSelection leaves it, at
     * the end of the inserted text.
     */
    private static void applyExpansion(Entry entry, int startPosition, int endPosition, JTextComponent component) {
        String expansion = entry.getExpansion();
        int position = -1;
        if (expansion.indexOf(CARET_POSITION_INDICATOR) != -1) {
            position = startPosition + expansion.indexOf(CARET_POSITION_INDICATOR);
            expansion = expansion.replace(CARET_POSITION_INDICATOR, "");
        }
        component.select(startPosition, endPosition);
        component.replaceSelection(expansion);
        component.requestFocusInWindow();
        if (position != -1) {
            component.setCaretPosition(position);
        }
    }

    /**
     * text is the upper-cased word, and startPosition is its first offset. currentPosition is the
     * caret and is used only to place the popup. A case-insensitive exact key match wins at once,
     * even over earlier prefix matches. Example: keys SEL and SELECT with text "SE" give two
     * prefix matches and no exact match, so the popup opens. An empty text is a prefix of every
     * key, so it expands directly only when there is exactly one entry.
     */
    private static void autoExpand(String text, int startPosition, int currentPosition,
            JTextComponent editor, AutoExpandProvider provider) throws BadLocationException {
        AutoExpand expand = provider.getAutoExpand();
        int matchCount = 0;
        Entry matchingEntry = null;
        for (Entry entry : expand.getEntry()) {
            if (entry.getKey().equalsIgnoreCase(text)) {
                applyExpansion(entry, startPosition, (startPosition + text.length()), editor);
                return;
            }
            if (entry.getKey().toUpperCase()
                    .startsWith(text.toUpperCase())) {
                matchCount++;
                matchingEntry = entry;
            }
        }

        if (matchCount == 1) {
            applyExpansion(matchingEntry, startPosition, (startPosition + text.length()),
                    editor);
            return;
        }

        // Otherwise show popup menu with options
        List<Entry> expansions = expand.getEntry();
        // The selection search below relies on this order. The sort compares upper-cased keys, as
        // the search does. The popup always lists every entry, not just the
        // prefix matches.
        Collections.sort(expansions, new Comparator<Entry>() {
            @Override
            public int compare(Entry o1, Entry o2) {
                return o1.getKey().toUpperCase().compareTo(o2.getKey().toUpperCase());
            }
        });
        // The model is backed by the sorted list, so a row index equals an index into expansions.
        // The Enter action and the mouse listener rely on this to map the selected row back to an
        // Entry.
        JList entries = new JList(new EntryListModel(expansions));
        entries.setFont(FontManager.instance().getListFont());
        entries.setBackground(LIST_BG_COLOR);
        entries.setForeground(LIST_FG_COLOR);
        entries.setSelectionBackground(LIST_SELECTION_BG_COLOR);
        entries.setSelectionForeground(LIST_SELECTION_FG_COLOR);
        entries.setBorder(null);
        entries.setCellRenderer(new AutoExpandRenderer());
        // At most 10 rows are visible and longer lists scroll. With no entries the visible row
        // count is 0.
        if (expansions.size() > 10) {
            entries.setVisibleRowCount(10);
        } else {
            entries.setVisibleRowCount(expansions.size());
        }
        JScrollPane scrollPane = new JScrollPane(entries);
        scrollPane.setBorder(null);

        final JPopupMenu popupMenu = new JPopupMenu();
        popupMenu.add(scrollPane);
        popupMenu.setBorder(null);

        // Select the one that begins with the name entered
        if (expansions.size() > 0) {
            // Moves the selection to the closest key in the sorted list, one typed character at a
            // time, and stops once a character no longer moves it. Example: keys [SEL, SUM, UPD]
            // and text "SU". At i=0 SEL matches 'S', so lastIndex is 0. At i=1 SEL's 'E' is below
            // 'U', then SUM matches, so lastIndex is 1 and SUM is selected. If the first key
            // already sorts after the typed character, the first row stays selected.
            char[] chr = text.toUpperCase().toCharArray();
            int lastIndex = 0, prevLastIndex = -1;
            for (int i = 0; i < chr.length; i++) {
                // The inner scan starts from the previous match, so the selection only moves
                // forward. If no key from lastIndex on equals or passes chr[i], lastIndex keeps
                // its value, and that ends the outer loop.
                for (int j = lastIndex; j < expansions.size(); j++) {
                    String key = expansions.get(j).getKey().toUpperCase();
                    if (key.length() <= i) {
                        continue;
                    } else if (key.length() == i - 1) {
                        lastIndex = j;
                        continue;
                    }
                    if (key.charAt(i) == chr[i]) {
                        lastIndex = j;
                        break;
                    } else if (key.charAt(i) > chr[i]) {
                        lastIndex = Math.max(j - 1, 0);
                        break;
                    }
                }
                if (lastIndex != prevLastIndex) {
                    prevLastIndex = lastIndex;
                } else {
                    break;
                }
            }
            entries.setSelectedIndex(lastIndex);
        }

        // Key and mouse bindings of the popup list
        ListDecorator.modifyListActions(entries);
        // Enter applies the selected entry over the original word range. Escape only hides the
        // popup and leaves the text unchanged.
        ViewUtils.mapKeyToAction(entries,
                AcceleratorKeys.ENTER(),
                "select-entry",
                new PopupMenuSelectionAction(editor, popupMenu, startPosition, (startPosition
                + text.length()), expansions));
        ViewUtils.mapKeyToAction(entries,
                AcceleratorKeys.ESCAPE(),
                "dismiss-entry",
                new PopupMenuEscapeAction(popupMenu));
        entries.addMouseListener(new PopupMenuMouseListener(editor, popupMenu,
                startPosition, (startPosition + text.length()), expansions));

        // The popup opens just below the caret's line. modelToView can throw BadLocationException,
        // which reaches the action's handler before any popup is shown.
        Rectangle rect = editor.modelToView(currentPosition);
        popupMenu.show(editor, rect.x, (rect.y + rect.height));
        // getCellBounds returns null when nothing is selected.
        Rectangle scrollRect = entries.getCellBounds(entries.getSelectedIndex(),
                entries.getSelectedIndex());
        if (scrollRect != null) {
            entries.scrollRectToVisible(scrollRect);
        }
        // Focus goes back to the editor, so the list is driven only through the key listener
        // installed next, which forwards the keys mapped in the list's input map.
        editor.requestFocusInWindow();
        installListener(editor, popupMenu, entries);
    }

    /**
     * Gathers the word around the caret and passes it to autoExpand. The editor and the provider
     * are fixed at construction.
     */
    private static class AutoExpandAction extends AbstractAction {

        private JTextComponent editor;
        private AutoExpandProvider props;

        public AutoExpandAction(JTextComponent editor, AutoExpandProvider props) {
            super();
            this.editor = editor;
            this.props = props;
            // Sets the accelerator and gives the short description, long description and name the
            // same label.
            putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_ENTER());
            putValue(SHORT_DESCRIPTION, autoExpandAction);
            putValue(LONG_DESCRIPTION, autoExpandAction);
            putValue(NAME, autoExpandAction);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                int position = editor.getCaretPosition();
                // At the end of the document there is no character at the caret, so it is treated
                // as a non-word character.
                char textAtPos = position < editor.getDocument().getLength()
                        ? editor.getText(position, 1).charAt(0) : ' ';
                // When the caret is on a letter or digit, the word is the run before the caret
                // plus the run from the caret on. An underscore at the caret is not a letter or
                // digit, so it takes the other branch even though both scans accept underscores.
                if (Character.isLetterOrDigit(textAtPos)) {
                    StringBuffer backText = new StringBuffer();
                    int startPosition = position;
                    if (position != 0) {
                        StringBuffer code = new StringBuffer();
                        int curPosition = position - 1;
                        while (curPosition >= 0) {
                            textAtPos = editor.getText(curPosition, 1).charAt(0);
                            if (!Character.isLetterOrDigit(textAtPos) && textAtPos != '_') {
                                break;
                            }
                            code.append(textAtPos);
                            curPosition--;
                        }
                        // startPosition ends one past the first rejected character, or at 0 when
                        // the scan reached the start of the document.
                        startPosition = curPosition + 1;
                        if (code.length() > 0) {
                            // The backward scan appends characters right to left, so the buffer is
                            // reversed before the forward part is added.
                            backText.append(code.reverse());
                        }
                    }

                    // The forward scan also accepts $ # and '.', but the backward scan takes
                    // letters, digits and _ only. Example: "x = ab|c.d " with the caret before 'c'
                    // gives start at 'a' and text "ABC.D".
                    int length = editor.getDocument().getLength();
                    int curPosition = position;
                    while (curPosition < length) {
                        textAtPos = editor.getText(curPosition, 1).charAt(0);
                        if (!(Character.isLetterOrDigit(textAtPos) 
                                || textAtPos == '_' || textAtPos == '$'
                                || textAtPos == '#' || textAtPos=='.')) {
                            break;
                        }
                        backText.append(textAtPos);
                        curPosition++;
                    }
                    if (backText.length() > 0) {
                        String text = backText.toString().toUpperCase();
                        // The replaced range is startPosition plus the text length, so here it
                        // also covers the forward part after the caret. The caret position is
                        // passed only to place the popup.
                        autoExpand(text, startPosition, position, editor, props);
                        return;
                    } else {
                        autoExpand("", startPosition, position, editor, props);
                        return;
                    }
                } else {
                    // The caret is not on a word character, so the word is the run of letters,
                    // digits and _ ending at the caret, and the caret is its end. Example: "ab|)"
                    // gives "AB".
                    int startPosition = position;
                    if (position != 0) {
                        StringBuffer code = new StringBuffer();
                        int curPosition = position - 1;
                        while (curPosition >= 0) {
                            textAtPos = editor.getText(curPosition, 1).charAt(0);
                            if (!Character.isLetterOrDigit(textAtPos) && textAtPos != '_') {
                                break;
                            }
                            code.append(textAtPos);
                            curPosition--;
                        }
                        startPosition = curPosition + 1;
                        if (code.length() > 0) {
                            String text = code.reverse().toString().toUpperCase();
                            autoExpand(text, startPosition, position, editor, props);
                            return;
                        } else {
                            autoExpand("", startPosition, position, editor, props);
                            return;
                        }
                    } else {
                        autoExpand("", startPosition, position, editor, props);
                        return;
                    }
                }
            } catch (BadLocationException ex) {
                // Any BadLocationException, including one from modelToView inside autoExpand, is
                // handed to the application's collector, and the action ends without expanding.
                Application.collectException(ex);
            }
        }

    }

    /**
     * Row format used by AutoExpandRenderer, with the entry key and its expansion as its two
     * fields. The formatted row is trimmed before display.
     */
    private static final StringFormat ENTRY = StringFormat.compile(
            "@<<<<<<<< @<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<"
    );

    /**
     * This model fires no change events, so the list behind it must not change while the popup is
     * open.
     */
    private static class EntryListModel extends AbstractListModel {

        private List<Entry> entries;

        public EntryListModel(List<Entry> entries) {
            this.entries = entries;
        }

        @Override
        public int getSize() {
            return entries.size();
        }

        @Override
        public Entry getElementAt(int index) {
            return entries.get(index);
        }

    }

    /**
     * Bound to Enter on the list. e.getSource() must be the JList, which holds both for the list's
     * own binding and for the events EditorKeyListener builds. With no row selected, the popup
     * stays open and the text is unchanged.
     */
    private static class PopupMenuSelectionAction extends AbstractAction {

        private JPopupMenu menu;
        private List<Entry> entries;
        private int start, end;
        private JTextComponent editor;

        public PopupMenuSelectionAction(JTextComponent editor,
                JPopupMenu menu,
                int startPosition,
                int endPosition,
                List<Entry> entries) {
            this.editor = editor;
            this.menu = menu;
            this.start = startPosition;
            this.end = endPosition;
            this.entries = entries;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            JList list = ((JList) e.getSource());
            int index = list.getSelectedIndex();
            if (index < 0) {
                return;
            }
            Entry selection = entries.get(index);
            menu.setVisible(false);
            applyExpansion(selection, start, end, editor);
        }

    }

    private static class PopupMenuEscapeAction extends AbstractAction {

        private JPopupMenu menu;

        public PopupMenuEscapeAction(JPopupMenu menu) {
            this.menu = menu;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            menu.setVisible(false);
        }

    }

    /**
     * Applies the selected row on a double click, while a single click only moves the selection
     * through the list's default handling. The selection is read instead of the clicked point,
     * which gives the row the first click of the pair selected.
     */
    private static class PopupMenuMouseListener extends MouseAdapter {

        private JPopupMenu menu;
        private List<Entry> entries;
        private int start, end;
        private JTextComponent editor;

        public PopupMenuMouseListener(JTextComponent editor,
                JPopupMenu menu,
                int startPosition,
                int endPosition,
                List<Entry> entries) {
            this.editor = editor;
            this.menu = menu;
            this.start = startPosition;
            this.end = endPosition;
            this.entries = entries;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
                JList list = ((JList) e.getSource());
                int index = list.getSelectedIndex();
                if (index < 0) {
                    return;
                }
                Entry selection = entries.get(index);
                menu.setVisible(false);
                applyExpansion(selection, start, end, editor);
            }
        }

    }

    /**
     * The superclass call must run first because it sets the colours, text and icon. This method
     * then replaces the text of an Entry row with its key and expansion and adds the expansion
     * icon.
     */
    private static class AutoExpandRenderer
            extends DefaultListCellRenderer {

        @Override
        public Component getListCellRendererComponent(JList list,
                Object value,
                int index,
                boolean isSelected,
                boolean cellHasFocus) {
            Component renderer = super.getListCellRendererComponent(list,
                    value, index, isSelected, cellHasFocus);
            if (value instanceof Entry) {
                Entry entry = (Entry) value;
                setIcon(AppIcon.autoExpand());
                String text = ENTRY.format(new String[]{entry.getKey(),
                        entry.getExpansion()}).trim();
                setText(text);
            }
            return renderer;
        }

    }

    /**
     * Each popup gets its own key listener, and its PopupListener removes that listener when the
     * popup hides or is cancelled, so listeners do not pile up on the editor across invocations.
     */
    private static void installListener(JTextComponent component,
            JPopupMenu popup,
            JList entries) {
        KeyListener listener = new EditorKeyListener(entries);
        component.addKeyListener(listener);
        popup.addPopupMenuListener(new PopupListener(component, listener));
    }

    private static class EditorKeyListener extends KeyAdapter {

        private JList entries;

        public EditorKeyListener(JList entries) {
            this.entries = entries;
        }

        @Override
        public void keyPressed(KeyEvent e) {
            KeyStroke stroke = KeyStroke.getKeyStrokeForEvent(e);
            Object actionKey = entries.getInputMap().get(stroke);
            if (actionKey != null) {
                final Action action = entries.getActionMap().get(actionKey);
                action.actionPerformed(new ActionEvent(entries,
                        ActionEvent.ACTION_FIRST,
                        actionKey.toString()));
                e.consume();
            }
        }

    }

    private static class PopupListener implements PopupMenuListener {

        private JTextComponent editor;
        private KeyListener listener;

        public PopupListener(JTextComponent editor, KeyListener listener) {
            this.editor = editor;
            this.listener = listener;
        }

        @Override
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        }

        @Override
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            editor.removeKeyListener(listener);
        }

        @Override
        public void popupMenuCanceled(PopupMenuEvent e) {
            editor.removeKeyListener(listener);
        }

    }

}
