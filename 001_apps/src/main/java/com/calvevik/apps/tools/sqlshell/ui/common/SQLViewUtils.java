/*
 * Static helpers for a Swing SQL editor. They find the word under a caret or mouse point, guess
 * which clause of a query the caret is in, measure a line's leading indent, open a viewer for a
 * named database object, and pick out the lines that form one executable command. The word
 * scanners share one rule for word characters: letters, digits, _ % $ # . and the double quote.
 * They scan backward from an offset and then forward from it. The command pickers walk the
 * document's line elements upward until a CommandManager recognizes a starting line, then add
 * lines below it until that command's CommandCompletion reports the command complete.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.shell.Command;
import com.calvevik.apps.tools.shell.CommandCompletion;
import com.calvevik.apps.tools.shell.CommandContext;
import com.calvevik.apps.tools.shell.CommandLine;
import com.calvevik.apps.tools.shell.CommandManager;
import com.calvevik.apps.tools.shell.SystemCommand;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.settings.UserInterface;
import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.viewers.ViewerLaunchListener;
import com.calvevik.apps.tools.sqlshell.ui.viewers.ViewerLauncher;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/**
 * Apart from identifySection and identifySubSection, every method is static and needs no object
 * state; the only shared data is the keyword list.
 */
public class SQLViewUtils {

    /**
     * Fixed-size list from Arrays.asList holding upper-case words; callers upper-case a word
     * before calling contains, which scans the list linearly. SELECT, WHERE, BY, ORDER and GROUP
     * are in it but FROM is not, so a FROM word always gets past the keyword test and reaches the
     * FROM checks.
     */
    public static final List keywordList = Arrays.asList("ACCESS", "ADD", "ADMIN",
            "AFTER", "ALL", "ALLOCATE", "ALTER", "ANALYZE", "AND", "ANY", "ARCHIVE", "ARCHIVELOG", "ARRAYLEN", "AS", "ASC", "AUDIT", "AUTHORIZATION", "AVG",
            "BACKUP", "BECOME", "BEFORE", "BEGIN", "BETWEEN", "BLOCK", "BODY", "BY",
            "CACHE", "CANCEL", "CASCADE", "CHANGE", "CHAR", "CHARACTER", "CHECK", "CHECKPOINT", "CLOSE", "CLUSTER", "COBOL", "COLUMN", "COMMENT", "COMMIT", "COMPILE",
            "COMPRESS", "CONNECT", "CONSTRAINT", "CONSTRAINTS", "CONTENTS", "CONTINUE", "CONTROLFILE", "COUNT", "CREATE", "CURRENT", "CURSOR", "CYCLE",
            "DATABASE", "DATAFILE", "DATE", "DBA", "DEC", "DECIMAL", "DECLARE", "DEFAULT", "DELETE", "DESC", "DISABLE", "DISMOUNT", "DISTINCT", "DOUBLE",
            "DROP", "DUMP",
            "EACH", "ELSE", "ENABLE", "END", "ESCAPE", "EVENTS", "EXCEPT", "EXCEPTIONS", "EXCLUSIVE", "EXEC", "EXECUTE", "EXISTS", "EXPLAIN", "EXTENT",
            "EXTERNALLY",
            "FETCH", "FILE", "FLOAT", "FLUSH", "FOR", "FORCE", "FOREIGN", "FORTRAN", "FOUND", "FREELIST", "FREELISTS", "FUNCTION",
            "GO", "GOTO", "GRANT", "GROUP", "GROUPS",
            "HAVING",
            "IDENTIFIED", "IMMEDIATE", "IN", "INCLUDING", "INCREMENT", "INDEX", "INDICATOR", "INITIAL", "INITRANS", "INSERT", "INSTANCE", "INT", "INTEGER",
            "INTERSECT", "INTO", "IS",
            "KEY",
            "LANGUAGE", "LAYER", "LEVEL", "LIKE", "LINK", "LISTS", "LOCK", "LOGFILE", "LONG",
            "MANAGE", "MANUAL", "MAX", "MAXDATAFILES", "MAXEXTENTS", "MAXINSTANCES", "MAXLOGFILES", "MAXLOGHISTORY", "MAXLOGMEMBERS",
            "MAXTRANS", "MAXVALUE", "MIN", "MINEXTENTS", "MINUS", "MINVALUE", "MODE", "MODIFY", "MODULE", "MOUNT",
            "NEW", "NEXT", "NOARCHIVELOG", "NOAUDIT", "NOCACHE", "NOCOMPRESS", "NOCYCLE", "NOMAXVALUE", "NOMINVALUE", "NONE", "NOORDER", "NORESETLOGS", "NORMAL",
            "NOSORT", "NOT", "NOTFOUND", "NOWAIT", "NULL", "NUMBER", "NUMERIC",
            "OF", "OFF", "OFFLINE", "OLD", "ON", "ONLINE", "ONLY", "OPEN", "OPTIMAL", "OPTION", "OR", "ORDER", "OWN",
            "PACKAGE", "PARALLEL", "PCTFREE", "PCTINCREASE", "PCTUSED", "PLAN", "PLI", "PRECISION", "PRIMARY", "PRIOR", "PRIVATE", "PRIVILEGES", "PROCEDURE", "PROFILE", "PUBLIC",
            "QUOTA",
            "RAW", "READ", "REAL", "RECOVER", "REFERENCES", "REFERENCING", "RENAME", "RESETLOGS", "RESOURCE", "RESTRICTED", "REUSE", "REVOKE", "ROLE", "ROLES", "ROLLBACK", "ROW", "ROWID", "ROWLABEL", "ROWNUM", "ROWS",
            "SAVEPOINT", "SCHEMA", "SCN", "SECTION", "SEGMENT", "SELECT", "SEQUENCE", "SESSION", "SET", "SHARE", "SHARED", "SIZE", "SMALLINT", "SNAPSHOT", "SOME", "SORT", "SQL", "SQLBUF", "SQLCODE", "SQLERROR", "SQLSTATE", "START", "STATEMENT_ID", "STATISTICS", "STOP", "STORAGE", "SUCCESSFUL", "SUM", "SWITCH", "SYNONYM", "SYSDATE", "SYSTEM",
            "TABLE", "TABLES", "TABLESPACE", "TEMPORARY", "THEN", "THREAD", "TIME", "TO", "TRACING", "TRANSACTION", "TRIGGER", "TRIGGERS", "TRUNCATE",
            "UID", "UNDER", "UNION", "UNIQUE", "UNLIMITED", "UNTIL", "UPDATE", "USE", "USER", "USING",
            "VALIDATE", "VALUES", "VARCHAR", "VARCHAR2", "VIEW",
            "WHEN", "WHENEVER", "WHERE", "WITH", "WORK", "WRITE");

    /**
     * With a private constructor, code outside the class reaches the static helpers through the
     * class name.
     */
    private SQLViewUtils() {
    }

    /**
     * SwingUtilities.getAncestorOfClass walks up the parent chain and returns null when the
     * component is not inside any JDesktopPane.
     */
    public static JDesktopPane getDesktopPane(Component co) {
        return (JDesktopPane)SwingUtilities.getAncestorOfClass(JDesktopPane.class, co);
    }

    /**
     * Returns the nearest enclosing DBConnectionFrame, or null when the component has none among
     * its ancestors.
     */
    public static DBConnectionFrame getDBConnectionFrame(Component co) {
        return (DBConnectionFrame)SwingUtilities.getAncestorOfClass(DBConnectionFrame.class, co);
    }

    /**
     * Takes the desktop pane from the CloudMiner instance and hands over to the overload below.
     */
    public static void navigateToObject(Identifier identifier, CloudMiner delver, DBConnection connection) {
        navigateToObject(identifier, connection, delver.getDesktopPane());
    }

    public static void navigateToObject(Identifier identifier, DBConnection dbConnection, JDesktopPane desktop) {
        // A null SQLObject means the identifier names nothing that can be viewed, so no launcher
        // is created and nothing opens.
        SQLObject object = identifier.toSQLObject();
        if(object == null) {
            return;
        }

        // The launcher gets the target desktop, the object, the connection and the identifier's
        // getIdentifier3 value.
        ViewerLauncher launcher = new ViewerLauncher(desktop, object, dbConnection, identifier.getIdentifier3());
        // The listener gets the upper-cased text of the identifier; it is attached before execute,
        // so it is in place from the moment the launch starts.
        ViewerLaunchListener listener = new ViewerLaunchListener(desktop, launcher, identifier.getActualString().toUpperCase());
        launcher.addPropertyChangeListener(listener);
        launcher.execute();
    }

    /**
     * Returns true when the connection reports itself connected. Otherwise it shows an internal
     * error dialog over owner and returns false, so callers can stop before using the connection.
     */
    public static boolean testConnection(DBConnection dbConnection, DBConnectionFrame owner) {
        if(!dbConnection.isConnected()) {
            JOptionPane.showInternalMessageDialog(owner, "Not Connected.", "Connection Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Uses the caret's current offset as the lookup point.
     */
    public static Identifier getIdentifierAtCaret(JTextComponent editor) {
        return getIdentifierAtOffset(editor, editor.getCaretPosition());
    }

    /**
     * Returns the word containing offset, or the word ending just before it. Example: in "select
     * emp.name from", offset 15 is the space after "name". That space is not a word character, so
     * the backward scan collects 14 down to 7, reverses the result to "emp.name" and reports start
     * 7.
     */
    public static Identifier getIdentifierAtOffset(JTextComponent editor, int offset) {
        try {
            int startPosition = offset;
            Document document = editor.getDocument();

            // A read of one character at the document's length fails with BadLocationException, so
            // a caret at the very end of the text goes to the catch and returns null.
            char textAtPos = document.getText(offset, 1).charAt(0);

            if(Character.isLetterOrDigit(textAtPos) || textAtPos=='_' || textAtPos=='%' || textAtPos=='$' || textAtPos=='#' || textAtPos=='.' || textAtPos=='\"') {
                /*
                    If the character at text position is alphanumeric then look for the previous characters to extract an identifier;
                    and continue with the logic flow till end
                 */
            } else {
                // A non-word character at offset 0 has nothing before it to scan.
                if(offset == 0) {
                    return null;
                }

                StringBuffer code = new StringBuffer();
                int curPosition;
                // Characters are appended while moving left, so the buffer holds the word
                // reversed; startPosition follows the leftmost matched character.
                for (curPosition = offset - 1; curPosition >= 0; curPosition--) {
                    textAtPos = editor.getText(curPosition, 1).charAt(0);
                    if (Character.isLetterOrDigit(textAtPos) || textAtPos == '_' || textAtPos == '%' || textAtPos == '$' || textAtPos == '#' || textAtPos == '.' || textAtPos=='\"') {
                        code.append(textAtPos);
                        startPosition = curPosition;
                    } else {
                        break;
                    }
                }

                // Reversing restores reading order; the Identifier records where the word starts,
                // not the original offset.
                if (code.length() > 0) {
                    return new Identifier(editor, code.reverse().toString(), startPosition);
                } else {
                    return null;
                }
            }

            // On this path the character at offset is a word character, so the result joins the
            // part before offset with the part from offset onward.
            StringBuffer backText = new StringBuffer();
            // At offset 0 there is nothing before the caret, and startPosition stays equal to
            // offset.
            if(offset != 0) {
                StringBuffer code = new StringBuffer();
                int curPosition;
                for(curPosition = offset-1;curPosition>=0;curPosition--) {
                    textAtPos = editor.getText(curPosition, 1).charAt(0);
                    if(Character.isLetterOrDigit(textAtPos) || textAtPos=='_' || textAtPos=='%' || textAtPos=='$' || textAtPos=='#' || textAtPos=='.' || textAtPos=='\"') {
                        startPosition = curPosition;
                        code.append(textAtPos);
                    } else {
                        break;
                    }
                }
                if(code.length()>0) {
                    backText.append(code.reverse());
                }
            }
            // The forward scan includes the character at offset itself and stops at the first
            // non-word character or at the end of the document.
            int length = document.getLength();
            int curPosition;
            for (curPosition = offset; curPosition < length; curPosition++) {
                textAtPos = editor.getText(curPosition, 1).charAt(0);
                if(Character.isLetterOrDigit(textAtPos) || textAtPos=='_' || textAtPos=='%' || textAtPos=='$' || textAtPos=='#' || textAtPos=='.' || textAtPos=='\"') {
                    backText.append(textAtPos);
                } else {
                    break;
                }
            }

            if(backText.length()>0) {
                return new Identifier(editor, backText.toString(), startPosition);
            } else {
                return null;
            }
        } catch (BadLocationException ex) {
            // Any bad offset is reported to the application's exception collector, and the method
            // falls through to return null.
            Application.collectException(ex);
        }
        return null;
    }

    /**
     * Extracts the statement text from just after the nearest ';' before offset up to, but not
     * including, offset. Example: in "x;sel y" with offset 6, the scan stops at the ';' at 1, so
     * the text read is from 2 with length 4, giving "sel ".
     */
    public static SQLContextIdentifier identifySQLContext(JTextComponent editor, int offset) {
        SQLContextIdentifier sqlContext = null;
        try {
            int startPosition = offset;
            Document document = editor.getDocument();

            // This read makes an offset at the document's end fail and return null; the character
            // itself is overwritten in the loop before any use.
            char textAtPos = document.getText(offset, 1).charAt(0);

            int curPosition;
            // When no ';' is found, the loop ends with curPosition at -1, so the query starts at
            // document offset 0.
            for (curPosition = offset - 1; curPosition >= 0; curPosition--) {
                textAtPos = editor.getText(curPosition, 1).charAt(0);
                if(';' == textAtPos) {
                    if(Application.logger().isLoggingEnabled(6))
                        Application.logger().debug("Found start of query");
                    break;
                }
            }

            // The length is startPosition - (curPosition + 1), so the text covers everything from
            // the statement start up to the caret.
            String queryText = editor.getText(curPosition + 1, (startPosition-(curPosition+1)));
            Application.logger().debug(queryText);

            // The text length equals the caret's distance from the statement start, which is
            // passed as the second argument.
            sqlContext = new SQLContextIdentifier(queryText, queryText.length());

           return sqlContext;
        } catch (BadLocationException ex) {
            Application.collectException(ex);
        }

        return sqlContext;
    }

    /**
     * Tells whether the caret follows FROM with no other keyword in between. Example: "select a
     * from t" has words scanned t, from, so the result is true. "select a from t where x" hits
     * "where" first, so the result is false. When no keyword is found at all, the result is true.
     */
    public static boolean isFromClauseArea(JTextComponent editor, int offset) {
        try {
            int startPosition = offset;
            Document document = editor.getDocument();

            char textAtPos = document.getText(offset, 1).charAt(0);
            boolean withinFromClauseAreaFlag = true;

            int curPosition;
                for (curPosition = offset - 1; curPosition >= 0; curPosition--) {
                    textAtPos = editor.getText(curPosition, 1).charAt(0);
                    if (';' == textAtPos) {
                        if(Application.logger().isLoggingEnabled(6))
                            Application.logger().debug("Found start of query");
                        break;
                    }
                }

            // Same statement extraction as identifySQLContext: from after the last ';' before
            // offset up to the caret.
            String queryText = editor.getText(curPosition + 1, (startPosition-(curPosition+1)));
            Application.logger().debug(queryText);

            // "[\\s]" splits on each single whitespace character, so runs of spaces produce empty
            // words. Those match neither test and are passed over; trailing empty words are
            // dropped by String.split.
            String[] arr = queryText.split("[\\s]");
            for(int i=arr.length-1; i>=0; i--) {
                if(Application.logger().isLoggingEnabled(6))
                    Application.logger().debug("Pos: " + (i+1) + " ==> " + arr[i]);

                // The keyword test comes before the FROM test, and it is the last keyword before
                // the caret that decides the result.
                if(keywordList.contains(arr[i].toUpperCase())) {
                    withinFromClauseAreaFlag = false;
                    break;
                } else if("FROM".equalsIgnoreCase(arr[i].toUpperCase())) {
                    withinFromClauseAreaFlag = true;
                    break;
                }
            }

            if(Application.logger().isLoggingEnabled(6))
                Application.logger().debug("withinFromClauseAreaFlag: " + withinFromClauseAreaFlag);

            return withinFromClauseAreaFlag;
        } catch (BadLocationException ex) {
            Application.collectException(ex);
        }

        // A failed read counts as being in the FROM area.
        return true;
    }

    /**
     * Names the clause the cursor is in by scanning the words before cursorPos from last to first.
     * Example: "SELECT a FROM t WHERE b = " scans "=", "b", then "WHERE" and returns
     * WHERE_SECTION. A cursorPos beyond the string length makes substring throw; that exception is
     * not caught here.
     */
    public String identifySection(String sql, int cursorPos) {
        String section = null;
        String queryText = sql.substring(0, cursorPos);
        String[] arr = queryText.split("[\\s]");
        boolean subQueryBlock = false;
        for(int i=arr.length-1; i>=0; i--) {
            if(Application.logger().isLoggingEnabled(6))
                Application.logger().debug("Pos: " + (i+1) + " ==> " + arr[i]);

            // A word with ")" starts a skip over a parenthesized part while scanning backward.
            // Words are ignored until one containing "(" ends the skip, and that word is skipped
            // too. A word holding both, such as "(x)", sets and clears the flag in the same pass.
            if(arr[i].contains(")")) {
                subQueryBlock = true;
            }

            if(subQueryBlock) {
                if(arr[i].contains("(")) {
                    subQueryBlock = false;
                }
            } else {
                // "(SELECT" covers a subquery whose opening bracket is attached to the keyword.
                if ("SELECT".equalsIgnoreCase(arr[i].toUpperCase()) || "(SELECT".equalsIgnoreCase(arr[i].toUpperCase())) {
                    section = "SELECT_SECTION";
                    break;
                } else if ("FROM".equalsIgnoreCase(arr[i].toUpperCase())) {
                    section = "FROM_SECTION";
                    break;
                } else if ("WHERE".equalsIgnoreCase(arr[i].toUpperCase())) {
                    section = "WHERE_SECTION";
                    break;
                } else if ("BY".equalsIgnoreCase(arr[i].toUpperCase())) {
                    // BY is decided by the word before it, so i steps back one here. Unless that
                    // word is ORDER or GROUP, it is only run through the keyword test below, and
                    // the loop then continues two words before BY.
                    --i;
                    if (i >= 0 && "ORDER".equalsIgnoreCase(arr[i].toUpperCase())) {
                        section = "ORDERBY_SECTION";
                        break;
                    } else if (i >= 0 && "GROUP".equalsIgnoreCase(arr[i].toUpperCase())) {
                        section = "GROUPBY_SECTION";
                        break;
                    }
                }

                // Any other keyword, such as "CONNECT" before "BY", ends the scan with no section.
                // The i >= 0 guard covers BY as the first word.
                if(i >= 0 && keywordList.contains(arr[i].toUpperCase())) {
                    section = null;
                    break;
                }
            }
        }

        return section;
    }

    /**
     * Decides what the cursor expects within a section: "COLUMN_NAME", "OBJECT_NAME" or null. A
     * null or unknown section matches none of the branches and gives null.
     */
    public String identifySubSection(String section, String sql, int cursorPos) {
        String subSection = null;
        String queryText = sql.substring(0, cursorPos);
        String[] arr = queryText.split("[\\s]");
        int i = arr.length - 1;
        if("SELECT_SECTION".equalsIgnoreCase(section)) {
            if(Application.logger().isLoggingEnabled(6))
                Application.logger().debug("Pos: " + (i+1) + " ==> " + arr[i]);

            // Because String.split drops trailing empty words, arr[i] here is the last complete
            // word before the trailing space. Example: "SELECT a, " yields "a,", which ends with a
            // comma, so a new column name is expected.
            if(queryText.endsWith(" ")) {
                if(arr[i].equalsIgnoreCase("SELECT") || arr[i].equalsIgnoreCase("(SELECT")) {
                    subSection = "COLUMN_NAME";
                }

                if(arr[i].endsWith(",")) {
                    subSection = "COLUMN_NAME";
                }
            } else {
                // Without a trailing space, arr[i] is the word being typed. The tests below look
                // at it and at the word before it; for example, in "SELECT na", arr[i - 1] is
                // "SELECT".
                if(queryText.endsWith("'")) {
                    // A trailing quote leaves the sub section undetermined
                } else if(arr[i].chars().filter(ch -> ch == '\'').count() % 2 != 0) {
                    // The cursor is inside an open string literal
                    subSection = null;
                } else {
                    // A comma inside the current word, as in "a,b", or a dot, as in "t.c", means
                    // the cursor is on a column reference.
                    if (arr[i].contains(",")) {
                        subSection = "COLUMN_NAME";
                    } else if (arr[i].contains(".")) {
                        subSection = "COLUMN_NAME";
                    } else if (i == 0) {
                        // No earlier word to look at, so the sub section stays undetermined
                    } else if (arr[i - 1].equalsIgnoreCase("SELECT") || arr[i - 1].equalsIgnoreCase("(SELECT")) {
                        subSection = "COLUMN_NAME";
                    } else if (arr[i - 1].equalsIgnoreCase(",")) {
                        subSection = "COLUMN_NAME";
                    } else if (arr[i - 1].endsWith(",")) {
                        subSection = "COLUMN_NAME";
                    } else if (arr[i - 1].endsWith("(")) {
                        // A word before ending in "(" means the cursor is inside a function
                        // argument, such as after "count(".
                        subSection = "COLUMN_NAME";
                    }
                }
            }
        } else if("FROM_SECTION".equalsIgnoreCase(section)) {
            if(Application.logger().isLoggingEnabled(6))
                Application.logger().debug("Pos: " + (i+1) + " ==> " + arr[i]);

            // As in the select branch, arr[i] is the last word before the trailing space, so "FROM
            // " or "FROM a, " both expect an object name.
            if(queryText.endsWith(" ")) {
                if(arr[i].equalsIgnoreCase("FROM")) {
                    subSection = "OBJECT_NAME";
                }

                if(arr[i].endsWith(",")) {
                    subSection = "OBJECT_NAME";
                }
            } else {
                // Example: in "FROM em", arr[i - 1] is "FROM"; in "FROM a, em", it ends with a
                // comma. Both give OBJECT_NAME.
                if(arr[i].contains(",")) {
                    subSection = "OBJECT_NAME";
                } else if (arr[i - 1].equalsIgnoreCase("FROM")) {
                    subSection = "OBJECT_NAME";
                } else if (arr[i - 1].endsWith(",")) {
                    subSection = "OBJECT_NAME";
                }
            }
        } else if("WHERE_SECTION".equalsIgnoreCase(section)) {
            if(Application.logger().isLoggingEnabled(6))
                Application.logger().debug("Pos: " + (i+1) + " ==> " + arr[i]);

            // In WHERE, GROUP BY and ORDER BY, every position is treated as expecting a column
            // name, whatever the words are.
            subSection = "COLUMN_NAME";
        } else if("GROUPBY_SECTION".equalsIgnoreCase(section)) {
            if(Application.logger().isLoggingEnabled(6))
                Application.logger().debug("Pos: " + (i+1) + " ==> " + arr[i]);

            subSection = "COLUMN_NAME";
        } else if("ORDERBY_SECTION".equalsIgnoreCase(section)) {
            if(Application.logger().isLoggingEnabled(6))
                Application.logger().debug("Pos: " + (i+1) + " ==> " + arr[i]);

            subSection = "COLUMN_NAME";
        }

        return subSection;
    }

    /**
     * Returns the visual width of the leading whitespace on the line containing position. Each
     * space counts 1 and each tab adds the full tab size. Example: with tab size 4, "\t  x" gives
     * 6 and " \tx" gives 5.
     */
    public static int getStartIndent(JTextComponent comp, int position) {
        try {
            Element root = comp.getDocument().getDefaultRootElement();
            int index = root.getElementIndex(position);
            int st = root.getElement(index).getStartOffset();
            // The element's end offset includes the line's newline; the newline is not a space or
            // a tab, so it ends the count on a blank line.
            int en = root.getElement(index).getEndOffset();

            String text = comp.getDocument().getText(st, (en-st));
            int startPosition = 0;

            UserInterface settings = UserSettings.getInstance().getUserInterface();
            // The tab size comes from the user's interface settings at each call, so a changed
            // setting takes effect on the next call.
            int tabSize = settings.getTabSize().intValue();

            for(int i=0; i<text.length();i++) {
                if(text.charAt(i) == ' ') {
                    startPosition++;
                } else if(text.charAt(i) == '\t'){
                    startPosition = startPosition + tabSize;
                } else {
                    break;
                }
            }

            return startPosition;
        } catch(BadLocationException e) {
            Application.collectException(e);
            // A bad position gives an indent of 0.
            return 0;
        }
    }

    /**
     * Returns {start, end} for the word under the mouse, with end exclusive, ready for
     * JTextComponent.select. It returns an empty array when there is no word. It uses the same
     * word rule and two-way scan as getIdentifierAtOffset.
     */
    public static int[] getSelection(JTextComponent editor, MouseEvent e) {
        try {
            int position = editor.viewToModel(e.getPoint());
            Document document = editor.getDocument();

            // A point past the last character maps to the document length, where a one-character
            // read would fail, so no selection is returned.
            if(position == editor.getDocument().getLength()) {
                return new int[]{};
            }

            char textAtPos = document.getText(position, 1).charAt(0);

            int start = position;
            int end = position;
            if(Character.isLetterOrDigit(textAtPos) || textAtPos == '_' || textAtPos == '%' || textAtPos == '$' || textAtPos == '#' || textAtPos == '.' || textAtPos == '\"') {
                /*
                    If the character at text position is alphanumeric then look for the previous characters to extract an identifier;
                    and continue with the logic flow till end
                 */
            } else {
                if(position == 0) {
                    return new int[]{};
                }

                StringBuffer code = new StringBuffer();
                int curPosition;
                for(curPosition = position -1; curPosition >= 0; curPosition--) {
                    textAtPos = document.getText(curPosition, 1).charAt(0);
                    if(Character.isLetterOrDigit(textAtPos) || textAtPos == '_' || textAtPos == '%' || textAtPos == '$' || textAtPos == '#' || textAtPos == '.' || textAtPos == '\"') {
                        code.append(textAtPos);
                    } else {
                        break;
                    }
                }

                // When the scan runs off the front, curPosition is -1 and start is 0; otherwise
                // start is the first word character. end stays at the non-word character under the
                // mouse. Example: clicking the space at 2 in "ab c" gives {0, 2}.
                start = curPosition < 0 ? 0 : curPosition + 1;

                if(code.length() > 0) {
                    return new int[] { start, end };
                } else {
                    return new int[]{};
                }
            }

            StringBuffer backText = new StringBuffer();
            if(position != 0) {
                StringBuffer code = new StringBuffer();
                int curPosition;
                for(curPosition = position -1; curPosition >= 0; curPosition--) {
                    textAtPos = document.getText(curPosition, 1).charAt(0);
                    if(Character.isLetterOrDigit(textAtPos) || textAtPos == '_' || textAtPos == '%' || textAtPos == '$' || textAtPos == '#' || textAtPos == '.' || textAtPos == '\"') {
                        code.append(textAtPos);
                    } else {
                        break;
                    }
                }

                // When the character before position is not a word character, start equals
                // position.
                start = curPosition + 1;

                if(code.length() > 0) {
                    backText.append(code.reverse());
                }
            }

            int curPosition;
            int length = editor.getDocument().getLength();
            for(curPosition = position; curPosition < length; curPosition++) {
                textAtPos = document.getText(curPosition, 1).charAt(0);
                if(Character.isLetterOrDigit(textAtPos) || textAtPos == '_' || textAtPos == '%' || textAtPos == '$' || textAtPos == '#' || textAtPos == '.' || textAtPos == '\"') {
                    backText.append(textAtPos);
                } else {
                    break;
                }
            }

            // end becomes the last word character. Example: clicking offset 4 in "x foo_1 y" gives
            // start 2 and end 6, returned as {2, 7}, which covers "foo_1".
            end = curPosition - 1;

            if(backText.length() > 0) {
                return new int[]{start, end+1 };
            } else {
                return new int[]{};
            }
        } catch(BadLocationException ex) {
            Application.collectException(ex);
        }

        return new int[]{};
    }

    // A Select line that follows a line ending in a bracket is treated as part of an enclosing command
    private static boolean isNotRecognized(CommandManager.RecognitionResult recResult, JTextComponent editor, Element root, int currentIndex) throws BadLocationException {
        // True means the line cannot start a command by itself, so callers keep stepping upward.
        // This covers lines the manager does not recognize and lines recognized as the no-op
        // command.
        if(!recResult.isRecognized()) {
            return true;
        } else if(recResult.isRecognized()) {
            Command command = recResult.getCommand();
            if (SystemCommand.CMD_NOOP.getName().equals(command.getName())) {
                return true;
            } else if ("Select (SQL)".equals(command.getName())) {
                // For a recognized Select line below the first line, blank lines above are
                // skipped. The nearest non-blank line decides: one ending in "(" or ")" returns
                // true, anything else returns false.
                if (currentIndex > 0) {
                    int previousLineIndex = currentIndex;
                    String prevLineText;
                    do {
                        previousLineIndex--;
                        // The read covers the whole line element, including its newline, which
                        // trim removes before the tests.
                        prevLineText = editor.getText(root.getElement(previousLineIndex).getStartOffset(), root.getElement(previousLineIndex).getEndOffset() - root.getElement(previousLineIndex).getStartOffset());
                        if (prevLineText.trim().length() != 0) {
                            if(prevLineText.trim().endsWith("(") || prevLineText.trim().endsWith(")"))
                                return true;
                            else
                                return false;
                        }
                    } while(previousLineIndex > 0);
                }
            }
        }

        // Reached for other recognized commands, a Select on the first line, or a Select with only
        // blank lines above it.
        return false;
    }

    /**
     *
     * @param editor Code Editor Text Component Object
     * @param manager Command Manager object to use for command identification
     * @throws BadLocationException
     */
    public static void selectExecutableBlock(JTextComponent editor, CommandManager manager) throws BadLocationException {
        // Selects the whole command around the caret. First it moves up from the caret's line to
        // the nearest line that can start a command. If none is found above the first line, it
        // returns without changing the selection.
        int position = editor.getCaretPosition();
        Element root = editor.getDocument().getDefaultRootElement();
        int currentElementIndex = root.getElementIndex(position);
        int startOffset = root.getElement(currentElementIndex).getStartOffset();
        int endOffset = root.getElement(currentElementIndex).getEndOffset();
        String lineText = editor.getText(startOffset, endOffset - startOffset);
        CommandManager.RecognitionResult recResult = manager.recognizeCommand(lineText);

        int elementIndex = currentElementIndex;

        if(isNotRecognized(recResult, editor, root, elementIndex)) {
            // Each pass steps one line up and re-runs the recognition test on that line's text.
            while (isNotRecognized(recResult, editor, root, elementIndex)) {
                elementIndex = elementIndex - 1;

                if (elementIndex < 0) {
                    return;
                } else {
                    startOffset = root.getElement(elementIndex).getStartOffset();
                    endOffset = root.getElement(elementIndex).getEndOffset();
                    lineText = editor.getText(startOffset, (endOffset - startOffset));
                }

                recResult = manager.recognizeCommand(lineText);
            }
        }

        int startElementIndex = elementIndex;
        int start = startOffset;
        Command recogCommand = recResult.getCommand();
        CommandCompletion completion = recogCommand.getCommandCompletion();
        // The context only carries the collected lines to the completion check; the two new
        // StringWriters are not read afterward in this method.
        CommandContext context = new CommandContext(new StringWriter(), new StringWriter());
        CommandLine line = new CommandLine();
        line.setText(lineText);
        line.setStartOffset(startOffset);
        line.setEndOffset(startOffset + lineText.length());
        line.setLineNumber(startElementIndex + 1);
        context.getCommandLines().add(line);

        // Lines below are added one by one until the command's completion rule is satisfied. If
        // the document runs out first, the block ends at the last line.
        while (!completion.isCommandComplete(context)) {
            elementIndex = elementIndex + 1;
            if (elementIndex >= root.getElementCount()) {
                break;
            }
            startOffset = root.getElement(elementIndex).getStartOffset();
            endOffset = root.getElement(elementIndex).getEndOffset();
            lineText = editor.getText(startOffset, (endOffset - startOffset));
            recResult = manager.recognizeCommand(lineText);
            line = new CommandLine();
            line.setText(lineText);
            line.setStartOffset(startOffset);
            line.setEndOffset(startOffset + lineText.length());
            line.setLineNumber(elementIndex + 1);
            context.getCommandLines().add(line);
        }

        int end = endOffset;

        // Dropping a final newline makes the selection end on the last character of the command
        // rather than at the start of the next line.
        if(editor.getDocument().getText(endOffset - 1, 1).equals("\n")){
            end = endOffset -  1;
        }

        editor.select(start, end);
    }

    // Returns the text of the command around the caret, or null when no command starts above it
    public static String getExecutableTextV2(JTextComponent editor, CommandManager manager) throws BadLocationException {
        // Same line walk as selectExecutableBlock, including the bracket rule for Select lines. It
        // returns the command's text instead of selecting it, and returns null when no line above
        // can start a command.
        int position = editor.getCaretPosition();
        Element root = editor.getDocument().getDefaultRootElement();
        int currentElementIndex = root.getElementIndex(position);
        int startOffset = root.getElement(currentElementIndex).getStartOffset();
        int endOffset = root.getElement(currentElementIndex).getEndOffset();
        String lineText = editor.getText(startOffset, endOffset - startOffset);
        CommandManager.RecognitionResult recResult = manager.recognizeCommand(lineText);

        int elementIndex = currentElementIndex;

        if(isNotRecognized(recResult, editor, root, elementIndex)) {
            while (isNotRecognized(recResult, editor, root, elementIndex)) {
                elementIndex = elementIndex - 1;

                if (elementIndex < 0) {
                    return null;
                } else {
                    startOffset = root.getElement(elementIndex).getStartOffset();
                    endOffset = root.getElement(elementIndex).getEndOffset();
                    lineText = editor.getText(startOffset, (endOffset - startOffset));
                }

                recResult = manager.recognizeCommand(lineText);
            }
        }

        int startElementIndex = elementIndex;
        int start = startOffset;
        Command recogCommand = recResult.getCommand();
        CommandCompletion completion = recogCommand.getCommandCompletion();
        CommandContext context = new CommandContext(new StringWriter(), new StringWriter());
        CommandLine line = new CommandLine();
        line.setText(lineText);
        line.setStartOffset(startOffset);
        line.setEndOffset(startOffset + lineText.length());
        line.setLineNumber(startElementIndex + 1);
        context.getCommandLines().add(line);

        // Each added line is read in full, so the returned text keeps the newlines between lines
        // and drops only the last one.
        while (!completion.isCommandComplete(context)) {
            elementIndex = elementIndex + 1;
            if (elementIndex >= root.getElementCount()) {
                break;
            }
            startOffset = root.getElement(elementIndex).getStartOffset();
            endOffset = root.getElement(elementIndex).getEndOffset();
            lineText = editor.getText(startOffset, (endOffset - startOffset));
            recResult = manager.recognizeCommand(lineText);
            line = new CommandLine();
            line.setText(lineText);
            line.setStartOffset(startOffset);
            line.setEndOffset(startOffset + lineText.length());
            line.setLineNumber(elementIndex + 1);
            context.getCommandLines().add(line);
        }

        int end = endOffset;

        if(editor.getDocument().getText(endOffset - 1, 1).equals("\n")){
            end = endOffset -  1;
        }

        return editor.getText(start, (end - start));
    }

    /**
     * Returns the command text around the caret using only the plain recognition test:
     * unrecognized or no-op lines are skipped, with no bracket rule for Select. When no starting
     * line is found, it returns the text from the document start up to the caret instead of null.
     */
    public static String getExecutableText(JTextComponent editor, CommandManager manager) throws BadLocationException {
        int position = editor.getCaretPosition();
        Element root = editor.getDocument().getDefaultRootElement();
        int currentElementIndex = root.getElementIndex(position);
        int startOffset = root.getElement(currentElementIndex).getStartOffset();
        int endOffset = root.getElement(currentElementIndex).getEndOffset();
        String lineText = editor.getText(startOffset, endOffset - startOffset);
        CommandManager.RecognitionResult recResult = manager.recognizeCommand(lineText);

        int elementIndex = currentElementIndex;

        if(!recResult.isRecognized() || (recResult.isRecognized() && recResult.getCommand().getName().equals(SystemCommand.CMD_NOOP.getName()))) {
            while (!recResult.isRecognized() || (recResult.isRecognized() && recResult.getCommand().getName().equals(SystemCommand.CMD_NOOP.getName()))) {
                elementIndex = elementIndex - 1;
                if (elementIndex < 0) {
                    // Reaching above the first line means no command start was found, so
                    // everything before the caret is treated as the command.
                    return editor.getText(0, position);
                } else {
                    startOffset = root.getElement(elementIndex).getStartOffset();
                    endOffset = root.getElement(elementIndex).getEndOffset();
                    lineText = editor.getText(startOffset, (endOffset - startOffset));
                }

                recResult = manager.recognizeCommand(lineText);
            }
        }

        int startElementIndex = elementIndex;
        int start = startOffset;
        Command recogCommand = recResult.getCommand();
        CommandCompletion completion = recogCommand.getCommandCompletion();
        CommandContext context = new CommandContext(new StringWriter(), new StringWriter());
        CommandLine line = new CommandLine();
        line.setText(lineText);
        line.setStartOffset(startOffset);
        line.setEndOffset(startOffset + lineText.length());
        line.setLineNumber(startElementIndex + 1);
        context.getCommandLines().add(line);

        // Completion is checked with all lines collected so far, starting with the first line; the
        // loop also stops at the last line of the document.
        while (!completion.isCommandComplete(context)) {
            elementIndex = elementIndex + 1;
            if (elementIndex >= root.getElementCount()) {
                break;
            }
            startOffset = root.getElement(elementIndex).getStartOffset();
            endOffset = root.getElement(elementIndex).getEndOffset();
            lineText = editor.getText(startOffset, (endOffset - startOffset));
            recResult = manager.recognizeCommand(lineText);
            line = new CommandLine();
            line.setText(lineText);
            line.setStartOffset(startOffset);
            line.setEndOffset(startOffset + lineText.length());
            line.setLineNumber(elementIndex + 1);
            context.getCommandLines().add(line);
        }

        int end = endOffset;

        // A trailing newline on the last line is excluded from the returned text, as in the other
        // two command helpers.
        if(editor.getDocument().getText(endOffset - 1, 1).equals("\n")){
            end = endOffset -  1;
        }

        return editor.getText(start, (end - start));
    }
}
