/*
 * Adds SQL code completion to a text editor: decorate binds Ctrl+Space and Ctrl+Alt+Space to a
 * manual lookup and attaches a key listener that starts a background worker for an automatic
 * lookup after each identifier keystroke. Both paths read the identifier and SQL context at the
 * caret. showOptions then decides whether the text names schema objects, an alias's columns, a
 * package's methods or columns in scope, and queries Resolver or the local column cache. It hands
 * the matches to showObjects, showColumns or showMethods, which build a themed popup below the
 * identifier while a temporary editor key listener steers the list. Choosing an entry replaces the
 * typed fragment with the lowercased name, column or call text. Manual lookups beep on no match
 * and insert a single match directly; automatic ones stay silent and show even a single match in
 * the popup.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.common.StringFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.tools.localdb.LocalDBObjectManager;
import com.calvevik.apps.tools.localdb.LocalDBSchemaColumnMetadata;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.shell.CommandManager;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.commands.SQLCommandHandler;
import com.calvevik.apps.tools.sqlshell.ui.theme.UIThemeAttribute;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AppIcon;
import com.calvevik.apps.tools.ui.common.FontManager;
import com.calvevik.apps.tools.ui.common.ListDecorator;
import com.calvevik.apps.tools.utils.TableNameParser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.Action;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * Every member is static; the state for each editor lives in the listeners, actions and popups
 * that the methods attach to that editor.
 */
public class OptionDecorator {
    private static final StringFormat ENTRY = StringFormat.compile("@<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< @<<<<<<<<<<<<<<<<<<<<<<<<<<<<< @<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
    private static final StringFormat COLUMN = StringFormat.compile("@<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< @<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
    /**
     * Layouts compiled once through StringFormat; METHOD lays out the two fields of each method
     * entry in SQLMethodOptionRenderer.
     */
    private static final StringFormat METHOD = StringFormat.compile("@<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< @$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
    /**
     * Set as the NAME value of each OptionAction created by decorate.
     */
    public static final String optionAction = "Option";
    /**
     * Theme colours are read once, when the class is initialised, and applied to every completion
     * list; a theme change made after that does not reach these fields. The casts assume the theme
     * manager returns a Color for these attributes.
     */
    private static final Color LIST_BG_BOLOR = (Color) Application.uiThemeManager().getStyle(UIThemeAttribute.EDITOR_LIST_BACKGROUND_COLOR);
    private static final Color LIST_FG_BOLOR = (Color) Application.uiThemeManager().getStyle(UIThemeAttribute.EDITOR_LIST_FOREGROUND_COLOR);
    private static final Color LIST_SELECTION_BG_BOLOR = (Color) Application.uiThemeManager().getStyle(UIThemeAttribute.EDITOR_LIST_SELECT_BACKGROUND_COLOR);
    private static final Color LIST_SELECTION_FG_BOLOR = (Color) Application.uiThemeManager().getStyle(UIThemeAttribute.EDITOR_LIST_SELECT_FOREGROUND_COLOR);

    /**
     * Drives automatic completion. Any key press or typed character cancels the pending lookup,
     * and releasing an identifier key starts a new DeferredActionWorker, so a popup appears only
     * after a pause following the last keystroke.
     */
    private static class DeferredActionKeyListener implements KeyListener {

        private JTextComponent editor;
        private DBConnection connection;
        /**
         * The lookup that is currently waiting or running, or null; at most one is pending per
         * listener.
         */
        private SwingWorker worker;

        public DeferredActionKeyListener(JTextComponent editor, DBConnection connection) {
            this.editor = editor;
            this.connection = connection;
        }

        @Override
        public void keyTyped(KeyEvent e) {
            // keyTyped and keyPressed arrive before keyReleased for the same key, so a lookup
            // started by the previous key is dropped as soon as the next key begins; cancel(true)
            // interrupts the worker's sleep.
            if (worker != null) {
                worker.cancel(true);
                worker = null;
            }
        }

        @Override
        public void keyPressed(KeyEvent e) {
            // Keys that produce no character, such as the arrows, send only pressed and released
            // events, so this handler is where they stop a pending lookup.
            if (worker != null) {
                worker.cancel(true);
                worker = null;
            }
        }

        @Override
        public void keyReleased(KeyEvent e) {
            // Shift returns before the cancel step. When typing an underscore or a capital letter
            // the character key is often released first, and releasing Shift afterwards would
            // otherwise cancel the lookup that key had just started.
            if (e.getKeyCode() == KeyEvent.VK_SHIFT) {
                return;
            }
            if (worker != null) {
                worker.cancel(true);
                worker = null;
            }
            // Modifier combinations such as Ctrl+Space are left to the key bindings. The pending
            // lookup is already cancelled at this point, but no automatic one starts.
            if (e.isAltDown() || e.isControlDown() || e.isMetaDown()) {
                return;
            }
            if(!isValidIdentifierKey(e)) {
                return;
            }
            // The worker records the caret position here, on the event thread, and later compares
            // it with the live caret.
            worker = new DeferredActionWorker(editor, connection);
            worker.execute();
        }
    }

    /**
     * Decides which released keys may have changed the identifier under the caret: letters and
     * digits, the characters _ . # $ " %, and Backspace, Delete and Space. Releasing 'a' or '.'
     * returns true. An arrow key returns false because its key char is CHAR_UNDEFINED, which is
     * not a letter or digit.
     */
    private static boolean isValidIdentifierKey(KeyEvent ke) {
        if (Character.isLetterOrDigit(ke.getKeyChar())) {
            return true;
        }
        if(ke.getKeyChar() == '_'
                || ke.getKeyChar() == '.'
                || ke.getKeyChar() == '#'
                || ke.getKeyChar() == '$' 
                || ke.getKeyChar() == '"'
                || ke.getKeyChar() == '%'){
            return true;
        }
        // These keys are tested by key code because their key chars are not letters or digits and
        // would fail the checks above.
        if(ke.getKeyCode() == KeyEvent.VK_BACK_SPACE
                || ke.getKeyCode() == KeyEvent.VK_DELETE
        || ke.getKeyCode() == KeyEvent.VK_SPACE ){
            return true;
        }
        return false;
    }
    
    /**
     * Background half of automatic completion. It waits briefly, reads the editor state on the
     * event thread and, if the caret has not moved, runs showOptions with auto set. Resolver and
     * cache lookups therefore happen off the event thread, and only the popup is built back on it
     * through invokeLater.
     */
    private static class DeferredActionWorker extends SwingWorker {
        private JTextComponent editor;
        private DBConnection connection;
        private int currentPosition;
        
        public DeferredActionWorker(JTextComponent editor, DBConnection connection) {
            this.editor = editor;
            this.connection = connection;
            // Captured at construction, which happens in keyReleased on the event thread.
            this.currentPosition = editor.getCaretPosition();
        }
        
        @Override
        protected Object doInBackground() throws Exception {
            // Delay before the lookup: 20 ms once the local object cache reports its setup
            // complete, 200 ms otherwise. A key arriving during the sleep cancels the worker with
            // interruption, so the sleep throws and nothing is shown.
            if(LocalDBObjectManager.getInstance().isSetupComplete()){
                Thread.sleep(20);
            } else {
                Thread.sleep(200);
            }
            // The caret and the text are read on the event thread.
            final Object[] found = new Object[3];
            SwingUtilities.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                    int position = editor.getCaretPosition();
                    // Discards a lookup for a caret the user has since moved; for example, a
                    // worker built at 42 does nothing if the caret is now at 45.
                    if(position != currentPosition) {
                        return;
                    }
                    found[0] = SQLViewUtils.getIdentifierAtOffset(editor, position);
                    SQLContextIdentifier context = SQLViewUtils.identifySQLContext(editor, position);
                    found[1] = context;
                    // The statement text is only worked out when the context has a subsection, the
                    // same condition the background code checks before it reads slot 2. A
                    // BadLocationException leaves slot 2 null and is reported.
                    if(context != null && context.getSubSection() != null) {
                        CommandManager commandManager = new CommandManager();
                        commandManager.registerCommandHandler(new SQLCommandHandler());
                        try {
                            found[2] = SQLViewUtils.getExecutableTextV2(editor, commandManager);
                        } catch (BadLocationException f) {
                             Application.collectException(f);
                        }
                    }
                }
            });
            // invokeAndWait has returned by now, so the event-thread writes to the slots are
            // complete and visible to this thread.
            Identifier identifier = (Identifier) found[0];
            SQLContextIdentifier sqlContext = (SQLContextIdentifier) found[1];
            // Without a subsection or an identifier the worker ends with no popup. It returns null
            // in every case; any popup is scheduled by showOptions itself.
            if(sqlContext != null && sqlContext.getSubSection() != null) {
                String executableText = (String) found[2];
                if (identifier == null) {
                    return null;
                }
                try {
                    // auto is true here, so zero matches stay silent and a single match is still
                    // offered in a popup rather than inserted.
                    showOptions(identifier, connection,executableText,true,currentPosition,sqlContext);
                } catch (BadLocationException ex) {
                     Application.collectException(ex);
                }
                return null;
            }
            return null;
        }

    }
    
    /**
     * Installs completion on an editor. Both Ctrl+Space and Ctrl+Alt+Space map to the same
     * db-option action for manual lookup, and a DeferredActionKeyListener adds automatic lookup.
     * Calling decorate twice adds a second key listener, because addKeyListener accepts
     * duplicates; undecorate removes every one of them.
     */
    public static void decorate(JTextComponent editor, DBConnection connection) {
        editor.getActionMap().put("db-option", new OptionAction(editor, connection));
        editor.getInputMap(JComponent.WHEN_FOCUSED).put(AcceleratorKeys.CTRL_SPACE(), "db-option");
        editor.getInputMap(JComponent.WHEN_FOCUSED).put(AcceleratorKeys.CTRL_ALT_SPACE(), "db-option");
        editor.addKeyListener(new DeferredActionKeyListener(editor, connection));
    }

    /**
     * Reverses decorate by removing the action, both bindings and every DeferredActionKeyListener.
     * An EditorKeyListener that belongs to an open popup is not touched here; it is removed when
     * that popup hides.
     */
    public static void undecorate(JTextComponent editor) {
        editor.getActionMap().remove("db-option");
        editor.getInputMap(JComponent.WHEN_FOCUSED).remove(AcceleratorKeys.CTRL_SPACE());
        editor.getInputMap(JComponent.WHEN_FOCUSED).remove(AcceleratorKeys.CTRL_ALT_SPACE());
        for (KeyListener listener : editor.getKeyListeners()) {
            if (listener instanceof DeferredActionKeyListener) {
                editor.removeKeyListener(listener);
            }
        }
    }

    /**
     * Offers schema objects whose names complete text, which starts at startPosition in the
     * editor. With no matches it beeps for a manual request and otherwise does nothing. A manual
     * request with one match replaces the fragment directly, and every other case builds a popup
     * list.
     */
    private static void showObjects(Identifier identifier, String text, int startPosition, ArrayList<SQLObject> matches, boolean auto, final int initialCaretPosition) {
        if(matches.size() == 0) {
            if (!auto) {
                Toolkit.getDefaultToolkit().beep();
            }
            return;
        }
        if(matches.size() == 1 && !auto) {
            String expansion = matches.get(0).getName();
            // Example: text "em" starting at 30 selects 30 to 32, and replaceSelection puts the
            // lowercased object name there, leaving the rest of the line alone.
            identifier.getComponent().select(startPosition, startPosition + text.length());
            identifier.getComponent().replaceSelection(convertCase(expansion.toLowerCase(), identifier));
            return;
        }
        JList entries = new JList(new SQLObjectListModel(matches));
        entries.setBackground(LIST_BG_BOLOR);
        entries.setForeground(LIST_FG_BOLOR);
        entries.setSelectionBackground(LIST_SELECTION_BG_BOLOR);
        entries.setSelectionForeground(LIST_SELECTION_FG_BOLOR);
        entries.setBorder(null);
        entries.setCellRenderer(new SQLObjectOptionRenderer(text));
        // visibleRowCount is null here, so displayCount is 10: 25 matches show 10 rows with a
        // scrollbar, and 4 matches show exactly 4.
        BigInteger visibleRowCount = null;
        int displayCount = (visibleRowCount == null) ? 10 : visibleRowCount.intValue();
        if (matches.size() > displayCount) {
            entries.setVisibleRowCount(displayCount);
        } else {
            entries.setVisibleRowCount(matches.size());
        }
        // Preselecting row 0 lets Enter accept the first match at once; the selection actions read
        // this index.
        entries.setSelectedIndex(0);
        JScrollPane scrollPane = new JScrollPane(entries);
        scrollPane.setBorder(null);
        final JPopupMenu popupMenu = new JPopupMenu();
        popupMenu.add(scrollPane);
        popupMenu.setBorder(null);
        ListDecorator.modifyListActions(entries);
        // Enter and Escape are bound on the list itself. While focus stays in the editor they
        // still fire, because EditorKeyListener looks keystrokes up in this same input map and
        // runs the mapped action.
        entries.getActionMap().put("select-entry", new SQLObjectPopupMenuSelectionAction(identifier, popupMenu, startPosition, startPosition + text.length(), matches));
        entries.getActionMap().put("dismiss-entry", new PopupMenuEscapeAction(popupMenu));
        entries.getInputMap(JComponent.WHEN_FOCUSED).put(AcceleratorKeys.ENTER(), "select-entry");
        entries.getInputMap(JComponent.WHEN_FOCUSED).put(AcceleratorKeys.ESCAPE(), "dismiss-entry");
        // A double-click inserts the same text as Enter, through a listener that carries the same
        // range and list.
        entries.addMouseListener(new SQLObjectPopupMenuMouseListener(identifier, popupMenu, startPosition, startPosition + text.length(), matches));
        try {
            // The popup appears only if the caret is still where the lookup started. Otherwise
            // typing has moved on and the matches are stale, so the list is built but never shown.
            if(identifier.getComponent().getCaretPosition() == initialCaretPosition){
                // modelToView gives the rectangle of the identifier's first character; adding its
                // height places the popup on the line below it.
                Rectangle rect = identifier.getComponent().modelToView(identifier.getStartPosition());
                popupMenu.show(identifier.getComponent(), rect.x, rect.y + rect.height);
                // Focus goes back to the editor so the user keeps typing, while the installed
                // listener forwards list keys to the popup.
                identifier.getComponent().requestFocusInWindow();
                installListener(identifier.getComponent(), popupMenu, entries);
            }
        } catch (BadLocationException e) {
             Application.collectException(e);
        }
    }

    /**
     * Links editor and popup for the popup's lifetime. The EditorKeyListener routes keys to the
     * list while the popup is open, and the PopupListener removes that key listener once the popup
     * becomes invisible or is cancelled, so the editor does not keep a listener for a closed
     * popup.
     */
    private static void installListener(JTextComponent editor, JPopupMenu popup, JList entries) {
        KeyListener listener = new EditorKeyListener(entries, popup);
        editor.addKeyListener(listener);
        popup.addPopupMenuListener(new PopupListener(editor, listener));
    }

    /**
     * Attached to the editor only while a popup is open; it turns editor key presses into actions
     * on the list.
     */
    private static class EditorKeyListener extends KeyAdapter {

        private JList entries;
        private JPopupMenu popup;

        public EditorKeyListener(JList entries, JPopupMenu popup) {
            this.entries = entries;
            this.popup = popup;
        }

        @Override
        public void keyPressed(KeyEvent e) {
            // The lookup uses the list's WHEN_FOCUSED input map, which holds the Enter and Escape
            // bindings added by the show methods together with the list's other key bindings.
            KeyStroke stroke = KeyStroke.getKeyStrokeForEvent(e);
            Object actionKey = entries.getInputMap().get(stroke);
            // Space ends completion by closing the popup. It is not consumed, so the space is
            // still typed into the editor.
            if(e.getKeyCode() == KeyEvent.VK_SPACE ) {
                popup.setVisible(false);
            } else if (actionKey != null) {
                // The list's column-move actions close the popup instead of running, and the key
                // is not consumed, so it goes on to the editor and moves the caret.
                if ("selectPreviousColumn".equalsIgnoreCase(actionKey.toString())
                        || "selectNextColumn".equalsIgnoreCase(actionKey.toString())) {
                    popup.setVisible(false);
                } else {
                    // Other mapped keys run the list's action with the list as the event source,
                    // which the selection actions cast and read. The key is consumed so the editor
                    // does not also act on it; for example, Enter inserts the entry without adding
                    // a newline.
                    Action action = entries.getActionMap().get(actionKey);
                    action.actionPerformed(new ActionEvent(entries, ActionEvent.ACTION_PERFORMED, actionKey.toString()));
                    e.consume();
                }
            } else {
                // Any unmapped key, such as a letter, closes the popup and reaches the editor; the
                // keystroke can then start a fresh automatic lookup for the longer fragment.
                popup.setVisible(false);
            }
        }
    }

    /**
     * Removes the popup's editor key listener when the popup goes away, whether through a
     * selection, Escape or cancellation.
     */
    private static class PopupListener implements PopupMenuListener {

        private JTextComponent editor;
        private KeyListener listener;

        public PopupListener(JTextComponent editor, KeyListener listener) {
            this.editor = editor;
            this.listener = listener;
        }

        @Override
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            // Both hide paths remove the same listener; removing a listener that is already gone
            // has no effect in AWT.
            editor.removeKeyListener(listener);
        }

        @Override
        public void popupMenuCanceled(PopupMenuEvent e) {
            editor.removeKeyListener(listener);
        }

        @Override
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        }
    }

    /**
     * Column counterpart of showObjects, with the same match-count rules and popup wiring. A
     * direct insert first passes the column name through FormatUtil.indentTextIFL when the indent
     * at the identifier's start is positive.
     */
    private static void showColumns(Identifier identifier, String text, int startPosition, ArrayList<SQLColumn> matches, boolean auto, final int initialCaretPosition) {
        if(matches.size() == 0) {
            if (!auto) {
                Toolkit.getDefaultToolkit().beep();
            }
            return;
        }
        if(matches.size() == 1 && !auto) {
            String expansion = matches.get(0).getColumnName();
            // The indent is measured at the identifier's start, which for a dotted name lies
            // before startPosition. The popup's selection and mouse actions measure at
            // startPosition instead.
            int indent = SQLViewUtils.getStartIndent(identifier.getComponent(), identifier.getStartPosition());
            if (indent > 0) {
                expansion = FormatUtil.indentTextIFL(expansion, indent);
            }
            identifier.getComponent().select(startPosition, startPosition + text.length());
            identifier.getComponent().replaceSelection(convertCase(expansion.toLowerCase(), identifier));
            return;
        }
        JList entries = new JList(new SQLColumnListModel(matches));
        entries.setBackground(LIST_BG_BOLOR);
        entries.setForeground(LIST_FG_BOLOR);
        entries.setSelectionBackground(LIST_SELECTION_BG_BOLOR);
        entries.setSelectionForeground(LIST_SELECTION_FG_BOLOR);
        entries.setBorder(null);
        entries.setCellRenderer(new SQLColumnOptionRenderer(text));
        // As in showObjects, displayCount is 10, so the list shows at most 10 rows and fewer when
        // there are fewer matches.
        BigInteger visibleRowCount = null;
        int displayCount = (visibleRowCount == null) ? 10 : visibleRowCount.intValue();
        if (matches.size() > displayCount) {
            entries.setVisibleRowCount(displayCount);
        } else {
            entries.setVisibleRowCount(matches.size());
        }
        entries.setSelectedIndex(0);
        JScrollPane scrollPane = new JScrollPane(entries);
        scrollPane.setBorder(null);
        final JPopupMenu columnPopupMenu = new JPopupMenu();
        columnPopupMenu.add(scrollPane);
        columnPopupMenu.setBorder(null);
        ListDecorator.modifyListActions(entries);
        entries.getActionMap().put("select-entry", new SQLColumnPopupMenuSelectionAction(identifier, columnPopupMenu, startPosition, startPosition + text.length(), matches));
        entries.getActionMap().put("dismiss-entry", new PopupMenuEscapeAction(columnPopupMenu));
        entries.getInputMap(JComponent.WHEN_FOCUSED).put(AcceleratorKeys.ENTER(), "select-entry");
        entries.getInputMap(JComponent.WHEN_FOCUSED).put(AcceleratorKeys.ESCAPE(), "dismiss-entry");
        entries.addMouseListener(new SQLColumnPopupMenuMouseListener(identifier, columnPopupMenu, startPosition, startPosition + text.length(), matches));
        try {
            // Shown only when the caret is unchanged since the lookup began; the editor keeps
            // focus and the installed listener steers the list.
            if(identifier.getComponent().getCaretPosition() == initialCaretPosition){
                Rectangle rect = identifier.getComponent().modelToView(identifier.getStartPosition());
                columnPopupMenu.show(identifier.getComponent(), rect.x, rect.y + rect.height);
                identifier.getComponent().requestFocusInWindow();
                installListener(identifier.getComponent(), columnPopupMenu, entries);
            }
        } catch (BadLocationException e) {
             Application.collectException(e);
        }
    }

    /**
     * Method counterpart for package members. The expansion is the call text from generateCallSQL,
     * with a semicolon appended for procedures; function calls are inserted without one.
     */
    private static void showMethods(Identifier identifier, String text, int startPosition, ArrayList<SQLMethod> matches, boolean auto, final int initialCaretPosition) {
        if(matches.size() == 0) {
            if (!auto) {
                Toolkit.getDefaultToolkit().beep();
            }
            return;
        }
        if(matches.size() == 1 && !auto) {
            String expansion = matches.get(0).generateCallSQL();
            if(matches.get(0).getMethodType() == SQLMethodType.PROCEDURE) {
                expansion += ";";
            }
            int indent = SQLViewUtils.getStartIndent(identifier.getComponent(), identifier.getStartPosition());
            if (indent > 0) {
                expansion = FormatUtil.indentTextIFL(expansion, indent);
            }
            identifier.getComponent().select(startPosition, startPosition + text.length());
            // The whole call text is lowercased before insertion, including any argument text that
            // generateCallSQL produced.
            identifier.getComponent().replaceSelection(convertCase(expansion.toLowerCase(), identifier));
            return;
        }
        JList entries = new JList(new SQLMethodListModel(matches));
        entries.setBackground(LIST_BG_BOLOR);
        entries.setForeground(LIST_FG_BOLOR);
        entries.setSelectionBackground(LIST_SELECTION_BG_BOLOR);
        entries.setSelectionForeground(LIST_SELECTION_FG_BOLOR);
        entries.setBorder(null);
        // Unlike the other two lists, this renderer takes no pattern, so method entries get no
        // match highlighting.
        entries.setCellRenderer(new SQLMethodOptionRenderer());
        BigInteger visibleRowCount = null;
        int displayCount = (visibleRowCount == null) ? 10 : visibleRowCount.intValue();
        if (matches.size() > displayCount) {
            entries.setVisibleRowCount(displayCount);
        } else {
            entries.setVisibleRowCount(matches.size());
        }
        entries.setSelectedIndex(0);
        JScrollPane scrollPane = new JScrollPane(entries);
        scrollPane.setBorder(null);
        final JPopupMenu popupMenu = new JPopupMenu();
        popupMenu.add(scrollPane);
        popupMenu.setBorder(null);
        ListDecorator.modifyListActions(entries);
        entries.getActionMap().put("select-entry", new SQLMethodPopupMenuSelectionAction(identifier, popupMenu, startPosition, startPosition + text.length(), matches));
        entries.getActionMap().put("dismiss-entry", new PopupMenuEscapeAction(popupMenu));
        entries.getInputMap(JComponent.WHEN_FOCUSED).put(AcceleratorKeys.ENTER(), "select-entry");
        entries.getInputMap(JComponent.WHEN_FOCUSED).put(AcceleratorKeys.ESCAPE(), "dismiss-entry");
        entries.addMouseListener(new SQLMethodPopupMenuMouseListener(identifier, popupMenu, startPosition, startPosition + text.length(), matches));
        try {
            if(identifier.getComponent().getCaretPosition() == initialCaretPosition){
                Rectangle rect = identifier.getComponent().modelToView(identifier.getStartPosition());
                popupMenu.show(identifier.getComponent(), rect.x, rect.y + rect.height);
                // Focus is requested for the list here rather than for the editor, unlike
                // showObjects and showColumns; the editor key listener is installed all the same.
                entries.requestFocusInWindow();
                installListener(identifier.getComponent(), popupMenu, entries);
            }
        } catch (BadLocationException e) {
             Application.collectException(e);
        }
    }
    
    /**
     * Lookup that takes a flag for the FROM clause instead of a SQLContextIdentifier and also
     * handles three-part names. After the connection check it dispatches on how many dotted parts
     * the identifier has, from three down to one, and reports resolver failures through
     * collectException.
     */
    private static void showOptions(final Identifier identifier, final DBConnection connection, String executableText, final boolean auto, final int initialCaretPosition, final boolean caretWithinFromClauseArea) throws BadLocationException {
        // testConnection receives the frame that holds the editor; when it returns false, no
        // lookup happens.
        if (!SQLViewUtils.testConnection(connection, SQLViewUtils.getDBConnectionFrame(identifier.getComponent()))) {
            return;
        }
        if(identifier.getActualString() == null || identifier.getActualString().length() == 0) {
            return;
        }
        try {
            // Three parts, e.g. hr.emp.sa: the first two parts name an object, which is resolved
            // and followed through a synonym, and the third part is the fragment to complete as a
            // package method or as a table or view column.
            if(identifier.getIdentifier3() != null) {
                // user.obj.m()
                SQLObject object = new SQLObject(SQLObjectType.UNKNOWN, identifier.getIdentifier2(), identifier.getIdentifier1());
                boolean so = Resolver.resolve(object, connection);
                if(!so){
                    return;
                }
                if(object.getType() == SQLObjectType.SYNONYM){
                    SQLObject baseObject = Resolver.resolveSynonym(object, connection);
                    if(baseObject != null) {
                        object = baseObject;
                    }
                }
                if(object.getType() == SQLObjectType.PACKAGE) {
                    final ArrayList<SQLMethod> methods = Resolver.getMethods(identifier.getIdentifier3(), object, connection);
                    // The fragment starts after both leading parts and two dots: hr.emp.sa at
                    // offset 10 gives 10 + 2 + 3 + 2 = 17, the position of the s.
                    showMethods(identifier, identifier.getIdentifier3(), identifier.getStartPosition() + 
                            identifier.getIdentifier1().length() + identifier.getIdentifier2().length() + 2, methods, auto, initialCaretPosition);
                    return;
                } else if (object.getType() == SQLObjectType.TABLE || object.getType() == SQLObjectType.VIEW) {
                    ArrayList<String> columns = Resolver.getColumns(identifier.getIdentifier3(), object, connection);
                    final ArrayList<SQLColumn> columnList = new ArrayList<>();
                    for(String column : columns){
                        columnList.add(new SQLColumn(null, column, null));
                    }
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            showColumns(identifier, identifier.getIdentifier3(), identifier.getStartPosition() + 
                                    identifier.getIdentifier1().length() + identifier.getIdentifier2().length() + 2, columnList, auto, initialCaretPosition);
                        }
                    });
                    return;
                } else {
                    return;
                }
            }
            // Two parts: if the first part is a user name, the second is completed as an object in
            // that schema. Otherwise the first part is treated as an alias or an object name whose
            // columns or methods are offered.
            if(identifier.getIdentifier2() != null) {
                //obj.m() or user.obj_or_user
                if(Resolver.isUser(identifier.getIdentifier1(), connection)) {
                    if(!validLength(identifier.getIdentifier2())) {
                        return;
                    }
                    // resolvePartial runs only when the second part has at least two characters.
                    // The fragment begins one past the dot, so hr.em at 10 starts at 10 + 2 + 1 =
                    // 13.
                    final ArrayList<SQLObject> matches = Resolver.resolvePartial(identifier.getIdentifier2(), identifier.getIdentifier1(), connection, getExclusions());
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            showObjects(identifier, identifier.getIdentifier2(), identifier.getStartPosition() +
                                    identifier.getIdentifier1().length() + 1, matches, auto, initialCaretPosition);
                        }
                    });
                    return;
                } else {
                    //alias.col
                    SQLObject object = new SQLObject(SQLObjectType.UNKNOWN, identifier.getIdentifier1());
                    // The current statement is parsed into a map from alias to table names, and
                    // the map is queried with the lowercased first part.
                    TableNameParser tableNameParser = new TableNameParser(executableText);
                    HashMap<String,ArrayList<String>> tablesWithAlias = tableNameParser.tablesWithAlias();
                    if(tablesWithAlias != null) {
                        Application.logger().debug(tablesWithAlias.toString());
                    }
                    if(object.getName() != null && tablesWithAlias != null &&
                            (tablesWithAlias.containsKey(object.getName().toLowerCase()))){
                        ArrayList<String> tableNameList = tablesWithAlias.get(object.getName().toLowerCase());
                        object = new SqlAliasObject(object.getName(),tableNameList);
                    }
                    if(object.getType() == SQLObjectType.ALIAS) {
                        SqlAliasObject aliasObject = (SqlAliasObject) object;
                        String pattern = identifier.getIdentifier2() == null ? null : identifier.getIdentifier2();
                        // Columns come from the local cache for every table behind the alias,
                        // filtered by the second part as the pattern.
                        ArrayList<LocalDBSchemaColumnMetadata> columnMetadataList = LocalDBObjectManager.getInstance().getColumnList(aliasObject.getTableNameList().toArray(new String[0]),pattern);
                        // Nothing is cached yet, so the tables that lack column information are
                        // queued for loading into the local cache and this request shows nothing;
                        // a later keystroke can find the loaded columns.
                        if(columnMetadataList == null || columnMetadataList.size() == 0){
                            final ArrayList<String> missingTableList = LocalDBObjectManager.getInstance().getMissingColumnInfoTableList(aliasObject.getTableNameList().toArray(new String[0]));
                            if(missingTableList != null && missingTableList.size() > 0) {
                                SwingUtilities.invokeLater(new Runnable() {
                                    @Override
                                    public void run() {
                                        Application.logger().debug("Loading column info for: "+ missingTableList);
                                        LocalDBObjectManager.getInstance().pullTableColumnInfoFromCloudIntoLocalDB(missingTableList, connection);
                                        Application.logger().debug("COMPLETE Loading column info for: "+ missingTableList);
                                    }
                                });   
                            }
                            return;
                        }
                        ArrayList<SQLColumn> columnList = new ArrayList<>();
                        for(LocalDBSchemaColumnMetadata columnMetadata : columnMetadataList) {
                            columnList.add(new SQLColumn(columnMetadata.getTableName(), columnMetadata.getColumnName(), columnMetadata.getColumnTypeName()));
                        }
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                showColumns(identifier, identifier.getIdentifier2(), identifier.getStartPosition() + 
                                        identifier.getIdentifier1().length() + 1, columnList, auto, initialCaretPosition);
                            }
                        });
                        return;
                    } else {
                        // Not an alias: the name is resolved against the connection and replaced
                        // by its base object when a synonym resolves to one. Packages yield
                        // methods, tables and views yield columns, and any other type yields
                        // nothing.
                        Resolver.resolve(object, connection);
                        if(object.getType() == SQLObjectType.SYNONYM){
                            SQLObject baseObject = Resolver.resolveSynonym(object, connection);
                            if(baseObject != null) {
                                object = baseObject;
                            }
                        }
                        if(object.getType() == SQLObjectType.PACKAGE) {
                            final ArrayList<SQLMethod> methods = Resolver.getMethods(identifier.getIdentifier2(), object, connection);
                            SwingUtilities.invokeLater(new Runnable() {
                                @Override
                                public void run() {
                                    showMethods(identifier, identifier.getIdentifier2(), identifier.getStartPosition() +
                                            identifier.getIdentifier1().length() + 1, methods, auto, initialCaretPosition);
                                }
                            });
                            return;
                        } else if (object.getType() == SQLObjectType.TABLE || object.getType() == SQLObjectType.VIEW) {
                            ArrayList<String> columns = Resolver.getColumns(identifier.getIdentifier2(), object, connection);
                            final ArrayList<SQLColumn> columnList = new ArrayList<>();
                            for(String column : columns){
                                // Columns from Resolver carry only a name, so the renderer shows
                                // them without a data type or table.
                                columnList.add(new SQLColumn(null, column, null));
                            }
                            SwingUtilities.invokeLater(new Runnable() {
                                @Override
                                public void run() {
                                    showColumns(identifier, identifier.getIdentifier2(), identifier.getStartPosition() +
                                            identifier.getIdentifier1().length() + 1, columnList, auto, initialCaretPosition);
                                }
                            });
                            return;
                        } else {
                            return;
                        }
                    }
                }
            }
            //object OR alias OR column
            if(identifier.getIdentifier1() == null) {
                return;
            }
            if(!validLength(identifier.getIdentifier1())) {
                return;
            }
            // In the FROM clause the single part is completed as an object name; anywhere else it
            // is completed as a column of the statement's tables.
            if(caretWithinFromClauseArea) {
                final ArrayList<SQLObject> matches = Resolver.resolvePartial(identifier.getIdentifier1(), connection, getExclusions(),true);
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        showObjects(identifier, identifier.getIdentifier1(), identifier.getStartPosition(), matches, auto, initialCaretPosition);
                    }
                });
                return;
            } else {
                TableNameParser tableNameParser = new TableNameParser(executableText);
                HashMap<String, ArrayList<String>> tablesWithAlias = tableNameParser.tablesWithAlias();
                if (tablesWithAlias != null) {
                    Application.logger().debug(tablesWithAlias.toString());
                }
                ArrayList<String> tableNameList = new ArrayList<String>();
                if (tablesWithAlias != null) {
                    for (Map.Entry<String, ArrayList<String>> set
                            : tablesWithAlias.entrySet()) {
                        String key = set.getKey();
                        ArrayList<String> tableNames = set.getValue();
                        // Only the first table name in each alias's list is used.
                        tableNameList.add(tableNames.get(0).toLowerCase());
                    }
                }
                String pattern = identifier.getIdentifier1();
                ArrayList<LocalDBSchemaColumnMetadata> columnMetadataList = LocalDBObjectManager.getInstance().getColumnList(tableNameList.toArray(new String[0]),pattern);
                final ArrayList<String> missingTableList = LocalDBObjectManager.getInstance().getMissingColumnInfoTableList(tableNameList.toArray(new String[0]));
                if(missingTableList != null && missingTableList.size() > 0) {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            Application.logger().debug("Loading column info for: "+ missingTableList);
                            LocalDBObjectManager.getInstance().pullTableColumnInfoFromCloudIntoLocalDB(missingTableList, connection);
                            Application.logger().debug("COMPLETE Loading column info for: "+ missingTableList);
                        }
                    });   
                }
                if(columnMetadataList == null || columnMetadataList.size() == 0){
                    return;
                }
                ArrayList<SQLColumn> columnList = new ArrayList<>();
                for(LocalDBSchemaColumnMetadata columnMetadata : columnMetadataList) {
                    columnList.add(new SQLColumn(columnMetadata.getTableName(), columnMetadata.getColumnName(), columnMetadata.getColumnTypeName()));
                }
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        showColumns(identifier, identifier.getIdentifier1(), identifier.getStartPosition(), columnList, auto, initialCaretPosition);
                    }
                });
                return;
            }
        } catch (BISQLException e) {
             Application.collectException(e);
        }
    }
    
    /**
     * Lookup used by both the worker and OptionAction. It decides what to complete from the
     * identifier's first two parts and the SQL section, does the resolution on the calling thread
     * and schedules the popup with invokeLater. identifier3 is not read in this overload.
     */
    private static void showOptions(final Identifier identifier, final DBConnection connection, String executableText, final boolean auto, final int initialCaretPosition, final SQLContextIdentifier sqlContext) throws BadLocationException {
        if (!SQLViewUtils.testConnection(connection, SQLViewUtils.getDBConnectionFrame(identifier.getComponent()))) {
            return;
        }
        // An empty identifier yields nothing, so a key that leaves no identifier text never
        // reaches the resolver.
        if(identifier.getActualString() == null || identifier.getActualString().length() == 0) {
            return;
        }
        try {
            if(identifier.getIdentifier2() != null) {
                //obj.m() or user.obj_or_user
                if(Resolver.isUser(identifier.getIdentifier1(), connection)) {
                    if(!validLength(identifier.getIdentifier2())) {
                        return;
                    }
                    // Results are held in final locals captured by each Runnable, so the popup is
                    // built on the event thread from data gathered on the calling thread.
                    final ArrayList<SQLObject> matches = Resolver.resolvePartial(identifier.getIdentifier2(), identifier.getIdentifier1(), connection, getExclusions());
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            showObjects(identifier, identifier.getIdentifier2(), identifier.getStartPosition() +
                                    identifier.getIdentifier1().length() + 1, matches, auto, initialCaretPosition);
                        }
                    });
                    return;
                } else {
                    //alias.col
                    SQLObject object = new SQLObject(SQLObjectType.UNKNOWN, identifier.getIdentifier1());
                    TableNameParser tableNameParser = new TableNameParser(executableText);
                    HashMap<String,ArrayList<String>> tablesWithAlias = tableNameParser.tablesWithAlias();
                    if(tablesWithAlias != null) {
                        Application.logger().debug(tablesWithAlias.toString());
                    }
                    // The first part becomes an alias object only when the parsed statement lists
                    // it as an alias; otherwise it stays an UNKNOWN object, to be resolved by name
                    // below.
                    if(object.getName() != null && tablesWithAlias != null &&
                            (tablesWithAlias.containsKey(object.getName().toLowerCase()))){
                        ArrayList<String> tableNameList = tablesWithAlias.get(object.getName().toLowerCase());
                        object = new SqlAliasObject(object.getName(),tableNameList);
                    }
                    if(object.getType() == SQLObjectType.ALIAS) {
                        SqlAliasObject aliasObject = (SqlAliasObject) object;
                        // The pattern is the second part as typed, e.g. na for e.na.
                        String pattern = identifier.getIdentifier2() == null ? null : identifier.getIdentifier2();
                        ArrayList<LocalDBSchemaColumnMetadata> columnMetadataList = LocalDBObjectManager.getInstance().getColumnList(aliasObject.getTableNameList().toArray(new String[0]),pattern);
                        
                        if(columnMetadataList == null || columnMetadataList.size() == 0){
                            final ArrayList<String> missingTableList = LocalDBObjectManager.getInstance().getMissingColumnInfoTableList(aliasObject.getTableNameList().toArray(new String[0]));
                            if(missingTableList != null && missingTableList.size() > 0) {
                                SwingUtilities.invokeLater(new Runnable() {
                                    @Override
                                    public void run() {
                                        Application.logger().debug("Loading column info for: "+ missingTableList);
                                        LocalDBObjectManager.getInstance().pullTableColumnInfoFromCloudIntoLocalDB(missingTableList, connection);
                                        Application.logger().debug("COMPLETE Loading column info for: "+ missingTableList);
                                    }
                                });   
                            }
                            // Returns even after queuing the load; this request does not wait for
                            // the columns to arrive.
                            return;
                        }
                        ArrayList<SQLColumn> columnList = new ArrayList<>();
                        for(LocalDBSchemaColumnMetadata columnMetadata : columnMetadataList) {
                            columnList.add(new SQLColumn(columnMetadata.getTableName(), columnMetadata.getColumnName(), columnMetadata.getColumnTypeName()));
                        }
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                // Example: e.na at 40 puts the fragment at 40 + 1 + 1 = 42, so
                                // choosing an entry replaces 42 to 44.
                                showColumns(identifier, identifier.getIdentifier2(), identifier.getStartPosition() + 
                                        identifier.getIdentifier1().length() + 1, columnList, auto, initialCaretPosition);
                            }
                        });
                        return;
                    } else {
                        // The boolean result of resolve is not checked here, so the type check
                        // below decides whether anything is offered.
                        Resolver.resolve(object, connection);
                        if(object.getType() == SQLObjectType.SYNONYM){
                            SQLObject baseObject = Resolver.resolveSynonym(object, connection);
                            if(baseObject != null) {
                                object = baseObject;
                            }
                        }
                        if(object.getType() == SQLObjectType.PACKAGE) {
                            final ArrayList<SQLMethod> methods = Resolver.getMethods(identifier.getIdentifier2(), object, connection);
                            SwingUtilities.invokeLater(new Runnable() {
                                @Override
                                public void run() {
                                    showMethods(identifier, identifier.getIdentifier2(), identifier.getStartPosition() +
                                            identifier.getIdentifier1().length() + 1, methods, auto, initialCaretPosition);
                                }
                            });
                            return;
                        } else if (object.getType() == SQLObjectType.TABLE || object.getType() == SQLObjectType.VIEW) {
                            ArrayList<String> columns = Resolver.getColumns(identifier.getIdentifier2(), object, connection);
                            final ArrayList<SQLColumn> columnList = new ArrayList<>();
                            for(String column : columns){
                                columnList.add(new SQLColumn(null, column, null));
                            }
                            SwingUtilities.invokeLater(new Runnable() {
                                @Override
                                public void run() {
                                    showColumns(identifier, identifier.getIdentifier2(), identifier.getStartPosition() +
                                            identifier.getIdentifier1().length() + 1, columnList, auto, initialCaretPosition);
                                }
                            });
                            return;
                        } else {
                            return;
                        }
                    }
                }
            }
            //object OR alias OR column
            if(identifier.getIdentifier1() == null) {
                return;
            }
            if(!validLength(identifier.getIdentifier1())) {
                return;
            }
            // The section decides the single-part case: FROM_CLAUSE completes object names,
            // passing true as the last argument of resolvePartial, and any other section completes
            // columns. sqlContext is non-null here because both callers check it before calling.
            if(sqlContext.getSection() == SQLContextIdentifier.SECTION.FROM_CLAUSE) {
                final ArrayList<SQLObject> matches = Resolver.resolvePartial(identifier.getIdentifier1(), connection, getExclusions(),true);
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        showObjects(identifier, identifier.getIdentifier1(), identifier.getStartPosition(), matches, auto, initialCaretPosition);
                    }
                });
                return;
            } else {
                TableNameParser tableNameParser = new TableNameParser(executableText);
                HashMap<String, ArrayList<String>> tablesWithAlias = tableNameParser.tablesWithAlias();
                if (tablesWithAlias != null) {
                    Application.logger().debug(tablesWithAlias.toString());
                }
                // Collects the first table behind each alias. If the parser returns e mapped to
                // [emp] and d mapped to [dept], the list is [emp, dept], and columns of both
                // tables are matched against the typed part.
                ArrayList<String> tableNameList = new ArrayList<String>();
                if (tablesWithAlias != null) {
                    for (Map.Entry<String, ArrayList<String>> set
                            : tablesWithAlias.entrySet()) {
                        String key = set.getKey();
                        ArrayList<String> tableNames = set.getValue();
                        tableNameList.add(tableNames.get(0).toLowerCase());
                    }
                }
                String pattern = identifier.getIdentifier1();
                ArrayList<LocalDBSchemaColumnMetadata> columnMetadataList = LocalDBObjectManager.getInstance().getColumnList(tableNameList.toArray(new String[0]),pattern);
                // Unlike the alias path, tables without column information are queued for loading
                // even when some matches were found, and the matches found so far are still shown.
                final ArrayList<String> missingTableList = LocalDBObjectManager.getInstance().getMissingColumnInfoTableList(tableNameList.toArray(new String[0]));
                if(missingTableList != null && missingTableList.size() > 0) {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            Application.logger().debug("Loading column info for: "+ missingTableList);
                            LocalDBObjectManager.getInstance().pullTableColumnInfoFromCloudIntoLocalDB(missingTableList, connection);
                            Application.logger().debug("COMPLETE Loading column info for: "+ missingTableList);
                        }
                    });   
                }
                if(columnMetadataList == null || columnMetadataList.size() == 0){
                    return;
                }
                ArrayList<SQLColumn> columnList = new ArrayList<>();
                for(LocalDBSchemaColumnMetadata columnMetadata : columnMetadataList) {
                    columnList.add(new SQLColumn(columnMetadata.getTableName(), columnMetadata.getColumnName(), columnMetadata.getColumnTypeName()));
                }
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        showColumns(identifier, identifier.getIdentifier1(), identifier.getStartPosition(), columnList, auto, initialCaretPosition);
                    }
                });
                return;
            }
        } catch (BISQLException e) {
             Application.collectException(e);
        }
    }

    /**
     * Minimum fragment length before the resolver or the cache is queried: two characters, so "e"
     * is rejected and "em" accepted. A null text would throw here; every caller checks for null
     * first.
     */
    private static boolean validLength(String text) {
        UserSettings.getInstance();
        int minLength = 2;
        return text.length() >= minLength;
    }

    private static String convertCase(String expansion, Identifier text) {
        return expansion;
    }

    /**
     * Passed unchanged as the exclusion argument of every resolvePartial call in this class.
     */
    private static short getExclusions() {
        return (short)232;
    }

    /**
     * Manual completion, bound to keys by decorate. It runs on the event thread, reads the
     * identifier, context and statement text directly, and calls showOptions with auto false, so
     * no matches cause a beep and a single match is inserted without a popup.
     */
    private static class OptionAction extends AbstractAction {

        private JTextComponent editor;
        private DBConnection connection;

        public OptionAction(JTextComponent editor, DBConnection connection) {
            this.editor = editor;
            this.connection = connection;
            // ACCELERATOR_KEY is only a property of the action; the keystrokes that actually
            // trigger it come from the input map entries made in decorate.
            putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_ENTER());
            putValue(SHORT_DESCRIPTION, "Options");
            putValue(LONG_DESCRIPTION, "Options");
            putValue(NAME, OptionDecorator.optionAction);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            int position = editor.getCaretPosition();
            Identifier identifier = SQLViewUtils.getIdentifierAtOffset(editor, position);
            final SQLContextIdentifier sqlContext = SQLViewUtils.identifySQLContext(editor, position);
            // Nothing happens when the context has no subsection; the automatic worker applies the
            // same rule.
            if(sqlContext != null && sqlContext.getSubSection() != null) {
                CommandManager commandManager = new CommandManager();
                commandManager.registerCommandHandler(new SQLCommandHandler());
                String executableText = null;
                try {
                    executableText = SQLViewUtils.getExecutableText(editor, commandManager);
                } catch (BadLocationException f) {
                     Application.collectException(f);
                }
                if (identifier == null) {
                    return;
                }
                try {
                    // The caret position at the key press is passed as the initial caret, so the
                    // show methods still display the popup only if the caret has not moved before
                    // their invokeLater step runs.
                    showOptions(identifier, connection, executableText, false, position,sqlContext);
                } catch (BadLocationException ex) {
                     Application.collectException(ex);
                }
                return;
            }
        }
    }

    /**
     * Read-only model that keeps a reference to the match list it is given. JList row i is
     * entries.get(i), which the selection actions rely on when they map the selected index back to
     * an entry.
     */
    private static class SQLObjectListModel extends AbstractListModel {

        private List<SQLObject> entries;

        public SQLObjectListModel(List<SQLObject> entries) {
            this.entries = entries;
        }

        @Override
        public int getSize() {
            return entries.size();
        }

        @Override
        public SQLObject getElementAt(int index) {
            return entries.get(index);
        }
    }

    /**
     * Same read-only wrapping for method matches.
     */
    private static class SQLMethodListModel extends AbstractListModel {

        private List<SQLMethod> entries;

        public SQLMethodListModel(List<SQLMethod> entries) {
            this.entries = entries;
        }

        @Override
        public int getSize() {
            return entries.size();
        }

        @Override
        public SQLMethod getElementAt(int index) {
            return entries.get(index);
        }
    }

    /**
     * Same read-only wrapping for column matches.
     */
    private static class SQLColumnListModel extends AbstractListModel {

        private List<SQLColumn> entries;

        public SQLColumnListModel(List<SQLColumn> entries) {
            this.entries = entries;
        }

        @Override
        public int getSize() {
            return entries.size();
        }

        @Override
        public SQLColumn getElementAt(int index) {
            return entries.get(index);
        }
    }

    /**
     * Target character width for the padded name before the subtext; shared by the object and
     * column renderers.
     */
    private static int LIST_MAX_CHARACTERS = 50;
    /**
     * Renders an object as one HTML line: the highlighted lowercase name, padding, then the object
     * type in the theme's subtext colour. pattern is the typed fragment handed to
     * FormatUtil.highlightOptionText.
     */
    private static class SQLObjectOptionRenderer extends DefaultListCellRenderer {
        String pattern;
        public SQLObjectOptionRenderer(String pattern) {
            this.pattern = pattern;
        }
        
        
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            Component renderer = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value instanceof SQLObject) {
                
                SQLObject entry = (SQLObject) value;
                String objectNameFormatted = FormatUtil.highlightOptionText(entry.getName().toLowerCase(), pattern);
                // pad with non-breaking spaces so the object type lines up in the HTML label
                String spaces =  String.format("%-"+Math.max(1, LIST_MAX_CHARACTERS - entry.getName().length())+"s", "");
                // HTML collapses runs of ordinary spaces, so each space is replaced before the
                // text goes into the label.
                spaces = spaces.replaceAll(" ", "&nbsp;");
                // The subtext colour is fetched as a String because it goes straight into a font
                // color attribute.
                String subTextColor = (String) Application.uiThemeManager().getStyle(UIThemeAttribute.EDITOR_LIST_SELECT_SUBTEXT_FOREGROUND_COLOR);
                String textHtml = "<html>"+objectNameFormatted+"<font>"+spaces+"</font>"+
                        "<font color='"+subTextColor+"'>"+entry.getType().toString().toLowerCase()+"</font>"+"</html>";
                setText(textHtml);
                // Set after the super call, replacing the font that DefaultListCellRenderer took
                // from the list.
                setFont(FontManager.instance().getListFont());
            }
            return renderer;
        }
    }

    /**
     * Shows each method with an icon for its kind and a two-field METHOD line as plain text, not
     * HTML.
     */
    private static class SQLMethodOptionRenderer extends DefaultListCellRenderer {

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            Component renderer = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value instanceof SQLMethod) {
                SQLMethod entry = (SQLMethod) value;
                // Procedures and functions get their own icons; any other method type falls back
                // to the autoExpand icon.
                switch(entry.getMethodType()) {
                    case PROCEDURE:
                        setIcon(AppIcon.plsqlProcedure());
                        break;
                    case FUNCTION:
                        setIcon(AppIcon.plsqlFunction());
                        break;
                    default:
                        setIcon(AppIcon.autoExpand());
                        break;
                }
                // The first field is the name plus the overload number in parentheses when it is
                // nonzero, so overload 2 of GET_RATE becomes GET_RATE(2). The second field is the
                // return data type for functions and empty otherwise.
                String text = METHOD.format(new String[]{entry.getName()+(entry.getOverload() != 0 ? "("+entry.getOverload()+")" : ""),
                    (entry.getMethodType() == SQLMethodType.FUNCTION ? entry.getReturnType().getDataType() : "")}, (byte) 1);
                setText(text);
            }
            return renderer;
        }
    }

    /**
     * Renders a column as an HTML line: the highlighted name with its data type, padding, then the
     * table name in the subtext colour.
     */
    private static class SQLColumnOptionRenderer extends DefaultListCellRenderer {
        String pattern;
        
        public SQLColumnOptionRenderer(String pattern) {
            this.pattern = pattern;
        }
        
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            Component renderer = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value instanceof SQLColumn) {
                SQLColumn entry = (SQLColumn) value;
                setIcon(AppIcon.column());
                // A null data type or table is shown as an empty string, so the HTML never
                // contains the word null; columns from Resolver take this path for both.
                String datatype = entry.getDatatype() == null ? "" : entry.getDatatype();
                String tableName = entry.getTableName() == null ? "" : entry.getTableName().toString();
                String objectNameFormatted = FormatUtil.highlightOptionText(entry.getColumnName().toLowerCase(),datatype.toLowerCase(), pattern);
                // The padding also subtracts the data type length and 3: column SALARY with type
                // NUMBER gives 50 - 6 - 6 - 3 = 35 spaces, and never fewer than 1.
                String spaces =  String.format("%-"+Math.max(1, LIST_MAX_CHARACTERS - entry.getColumnName().length() - datatype.length() - 3)+"s", "");
                spaces = spaces.replaceAll(" ", "&nbsp;");
                String subTextColor = (String) Application.uiThemeManager().getStyle(UIThemeAttribute.EDITOR_LIST_SELECT_SUBTEXT_FOREGROUND_COLOR);
                String textHtml = "<html>"+objectNameFormatted+"<font>"+spaces+"</font>"+
                        "<font color='"+subTextColor+"'>"+tableName.toLowerCase()+"</font>"+"</html>";
                setText(textHtml);
                setFont(FontManager.instance().getListFont());
            }
            return renderer;
        }
    }

    /**
     * Enter handler for object lists. It maps the list's selected index to its entry, replaces the
     * saved start..end range with the lowercased name and closes the popup. start and end were
     * fixed when the popup was built, so they assume the editor text before end has not changed
     * since then.
     */
    private static class SQLObjectPopupMenuSelectionAction extends AbstractAction {

        private JPopupMenu menu;
        private List<SQLObject> entries;
        private int start;
        private int end;
        private Identifier identifier;

        public SQLObjectPopupMenuSelectionAction(Identifier identifier, JPopupMenu menu, int startPosition, int endPosition, List<SQLObject> entries) {
            this.identifier = identifier;
            this.menu = menu;
            this.start = startPosition;
            this.end = endPosition;
            this.entries = entries;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The source is the JList both when Swing fires the binding and when EditorKeyListener
            // builds the event itself.
            JList list = (JList) e.getSource();
            int index = list.getSelectedIndex();
            SQLObject selection = entries.get(index);
            String expansion = selection.getName();
            identifier.getComponent().select(start, end);
            identifier.getComponent().replaceSelection(convertCase(expansion.toLowerCase(), identifier));
            menu.setVisible(false);
        }
    }

    /**
     * Enter handler for method lists: it inserts the call text, with a semicolon for procedures,
     * indented in the same way as a direct insert.
     */
    private static class SQLMethodPopupMenuSelectionAction extends AbstractAction {

        private JPopupMenu menu;
        private List<SQLMethod> entries;
        private int start;
        private int end;
        private Identifier identifier;

        public SQLMethodPopupMenuSelectionAction(Identifier identifier, JPopupMenu menu, int startPosition, int endPosition, List<SQLMethod> entries) {
            this.menu = menu;
            this.start = startPosition;
            this.end = endPosition;
            this.entries = entries;
            this.identifier = identifier;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            JList list = (JList) e.getSource();
            int index = list.getSelectedIndex();
            SQLMethod selection = entries.get(index);
            String expansion = selection.generateCallSQL();
            if(selection.getMethodType() == SQLMethodType.PROCEDURE) {
                expansion += ";";
            }
            // The indent is measured at start, the fragment's own position, not at the
            // identifier's start as a direct insert does.
            int indent = SQLViewUtils.getStartIndent(identifier.getComponent(), start);
            if (indent > 0) {
                expansion = FormatUtil.indentTextIFL(expansion, indent);
            }
            identifier.getComponent().select(start, end);
            identifier.getComponent().replaceSelection(convertCase(expansion.toLowerCase(), identifier));
            menu.setVisible(false);
        }
    }

    /**
     * Enter handler for column lists: it inserts the column name, passed through indentTextIFL
     * when the indent at start is positive.
     */
    private static class SQLColumnPopupMenuSelectionAction extends AbstractAction {

        private JPopupMenu menu;
        private List<SQLColumn> entries;
        private int start;
        private int end;
        private Identifier identifier;

        public SQLColumnPopupMenuSelectionAction(Identifier identifier, JPopupMenu menu, int startPosition, int endPosition, List<SQLColumn> entries) {
            this.menu = menu;
            this.start = startPosition;
            this.end = endPosition;
            this.entries = entries;
            this.identifier = identifier;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            JList list = (JList) e.getSource();
            int index = list.getSelectedIndex();
            SQLColumn selection = entries.get(index);
            String expansion = selection.getColumnName();
            int indent = SQLViewUtils.getStartIndent(identifier.getComponent(), start);
            if (indent > 0) {
                expansion = FormatUtil.indentTextIFL(expansion, indent);
            }
            identifier.getComponent().select(start, end);
            identifier.getComponent().replaceSelection(convertCase(expansion.toLowerCase(), identifier));
            menu.setVisible(false);
        }
    }

    /**
     * Escape handler; hiding the popup also triggers PopupListener, which detaches the editor key
     * listener.
     */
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
     * Double-click counterpart of the object selection action. The first click selects the row
     * through the list's own mouse handling, and the second inserts that row's name over the same
     * range.
     */
    private static class SQLObjectPopupMenuMouseListener extends MouseAdapter {

        private JPopupMenu menu;
        private List<SQLObject> entries;
        private int start;
        private int end;
        private Identifier identifier;

        public SQLObjectPopupMenuMouseListener(Identifier identifier, JPopupMenu menu, int startPosition, int endPosition, List<SQLObject> entries) {
            this.identifier = identifier;
            this.menu = menu;
            this.start = startPosition;
            this.end = endPosition;
            this.entries = entries;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
                JList list = (JList) e.getSource();
                int index = list.getSelectedIndex();
                SQLObject selection = entries.get(index);
                String expansion = selection.getName();
                identifier.getComponent().select(start, end);
                identifier.getComponent().replaceSelection(convertCase(expansion.toLowerCase(), identifier));
                menu.setVisible(false);
            }
        }
    }

    /**
     * Double-click counterpart of the method selection action, producing the same call text and
     * indentation.
     */
    private static class SQLMethodPopupMenuMouseListener extends MouseAdapter {

        private JPopupMenu menu;
        private List<SQLMethod> entries;
        private int start;
        private int end;
        private Identifier identifier;

        public SQLMethodPopupMenuMouseListener(Identifier identifier, JPopupMenu menu, int startPosition, int endPosition, List<SQLMethod> entries) {
            this.identifier = identifier;
            this.menu = menu;
            this.start = startPosition;
            this.end = endPosition;
            this.entries = entries;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
                JList list = (JList) e.getSource();
                int index = list.getSelectedIndex();
                SQLMethod selection = entries.get(index);
                String expansion = selection.generateCallSQL();
                if(selection.getMethodType() == SQLMethodType.PROCEDURE) {
                    expansion += ";";
                }
                int indent = SQLViewUtils.getStartIndent(identifier.getComponent(), start);
                if (indent > 0) {
                    expansion = FormatUtil.indentTextIFL(expansion, indent);
                }
                identifier.getComponent().select(start, end);
                identifier.getComponent().replaceSelection(convertCase(expansion.toLowerCase(), identifier));
                menu.setVisible(false);
            }
        }
    }

    /**
     * Double-click counterpart of the column selection action, producing the same column text and
     * indentation.
     */
    private static class SQLColumnPopupMenuMouseListener extends MouseAdapter {

        private JPopupMenu menu;
        private List<SQLColumn> entries;
        private int start;
        private int end;
        private Identifier identifier;

        public SQLColumnPopupMenuMouseListener(Identifier identifier, JPopupMenu menu, int startPosition, int endPosition, List<SQLColumn> entries) {
            this.identifier = identifier;
            this.menu = menu;
            this.start = startPosition;
            this.end = endPosition;
            this.entries = entries;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
                JList list = (JList) e.getSource();
                int index = list.getSelectedIndex();
                SQLColumn selection = entries.get(index);
                String expansion = selection.getColumnName();
                int indent = SQLViewUtils.getStartIndent(identifier.getComponent(), start);
                if (indent > 0) {
                    expansion = FormatUtil.indentTextIFL(expansion, indent);
                }
                identifier.getComponent().select(start, end);
                identifier.getComponent().replaceSelection(convertCase(expansion.toLowerCase(), identifier));
                menu.setVisible(false);
            }
        }
    }
}
