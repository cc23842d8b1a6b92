/*
 * Reformats SQL and PL/SQL text in an editor through the PLSQLHelper parsers and writes the result
 * back over the same range. The public methods take the text between start and end, choose a
 * parser, replace that range and reselect the new text. When a support is given, all of this runs
 * inside one EditSupport transaction. A ParserException is collected and shown in an error dialog;
 * any other failure is only collected.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.plsql.PLSQLHelper;
import com.calvevik.apps.cnv.common.utils.plsql.ParserException;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.tools.ui.common.ViewUtils;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

public class Formatter {

    /**
     * With semiColon set, a statement lacking a final ";" gets "\n;" appended before parsing, and
     * the output is returned as printed. Without it, the parsed output gets ";" appended if it
     * does not already end with one. A null parse result returns the input unchanged.
     */
    private static String format(String text, boolean semiColon) throws ParserException {
        
        String toFormat = text;
        if (semiColon && ! toFormat.trim().endsWith(";")) {
            toFormat += "\n;";
        }
        
        PLSQLText formattedSQL = PLSQLHelper.parseSQL(toFormat);
        if (formattedSQL == null) {
            return text;
        }
        StringBuffer formattedText = formattedSQL.getPLSQLText();
        if (!formattedText.toString().endsWith(";") && !semiColon) {
            formattedText.append(";");
        }
        return formattedText.toString();
    }

    /**
     * Chooses a parser from the first ten characters of the trimmed, upper-cased text. Queries are
     * formatted without the added terminator and DML with it; DECLARE and BEGIN text is parsed as
     * an anonymous block, and PROCEDURE, PACKAGE and FUNCTION text as a program unit. Matching is
     * by prefix, so "SELECTED" would take the query path. Anything else, or a ParserException from
     * a specific parser, falls through to parseAny, whose own ParserException reaches the caller.
     */
    private static String formatSpecial(String text) throws ParserException {

        // Text under twelve characters, before or after trimming, is returned as is; the
        // trimmed-length check also keeps the ten-character substring in range.
        if (text.length() < 12 || text.trim().length() < 12) {
            return text;
        }
        
        String first10 = text.trim().substring(0, 10).toUpperCase();
        PLSQLText formattedSQL;
        try {
            if (first10.startsWith("WITH") || first10.startsWith("SELECT")) {
                return format(text, false);
            }
            else if (first10.startsWith("INSERT") || first10.startsWith("UPDATE") || first10.startsWith("DELETE") || first10.startsWith("MERGE")) {
                return format(text, true);
            }
            else if (first10.startsWith("DECLARE") || first10.startsWith("BEGIN")) {

                formattedSQL = PLSQLHelper.parseAnonymousBlock(text);
                if (formattedSQL == null) {
                    return text;
                }
                return formattedSQL.getPLSQLText().toString();
            } else if (first10.startsWith("PROCEDURE") || first10.startsWith("PACKAGE") || first10.startsWith("FUNCTION")) {

                formattedSQL = PLSQLHelper.parseProgramUnit(text);
                if (formattedSQL == null) {
                    return text;
                }
                return formattedSQL.getPLSQLText().toString();
            }

        } catch (ParserException e) {
            // fall back to the generic parser below
        }

        formattedSQL = PLSQLHelper.parseAny(text);
        if (formattedSQL == null) {
            return text;
        }

        return formattedSQL.getPLSQLText().toString();
    }

    public static void format(JTextComponent editor, int start, int end, EditSupport support, boolean special) {

        if (support != null) {

            support.beginTransaction();
        }

        int lineOffset = 0;
        int columnOffset = 0;

        try {
            lineOffset = ViewUtils.getLineNumber(editor, start) - 1;

            Element first = ViewUtils.getElementForOffset(editor, start);
            int startOffset = first.getStartOffset();
            columnOffset = start - startOffset;

            String text = editor.getText(start, end - start);

            // Returning here still runs the finally block, so the transaction is closed.
            if (text == null || text.length() < 10) {

                return;
            }

            String formattedSQL = special ? formatSpecial(text) : format(text, true);

            // The range is selected only when it differs from the current selection, so
            // replaceSelection overwrites exactly start to end. Afterwards the formatted text is
            // reselected: for example, start 100 with 250 new characters selects 100 to 350.
            if (editor.getSelectionStart() != start || editor.getSelectionEnd() != end) {

                editor.select(start, end);
            }

            editor.replaceSelection(formattedSQL);
            editor.select(start, start + formattedSQL.length());

        } catch (BadLocationException e) {

            Application.collectException(e);
        } catch (ParserException e) {

            Application.collectException(e);
            JOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(editor),
                    e.getExtendedMessage(lineOffset, columnOffset), "Error", JOptionPane.ERROR_MESSAGE);
        } catch (Throwable e) {

            Application.collectException(e);
        } finally {

            if (support != null) {

                support.endTransaction();
            }
        }
    }

    /**
     * Follows the same flow as format for a view's query, always using parseViewQuery. It has no
     * minimum length, and its error message is built without line and column offsets.
     */
    public static void formatView(JTextComponent editor, int start, int end, EditSupport support) {

        if (support != null) {

            support.beginTransaction();
        }

        try {

            String text = editor.getText(start, end - start);

            PLSQLText formattedSQL = PLSQLHelper.parseViewQuery(text);
            StringBuffer formattedText = formattedSQL.getPLSQLText();

            if (editor.getSelectionStart() != start || editor.getSelectionEnd() != end) {

                editor.select(start, end);
            }

            editor.replaceSelection(formattedText.toString());
            editor.select(start, start + formattedText.length());

        } catch (BadLocationException e) {

            Application.collectException(e);
        } catch (ParserException e) {

            Application.collectException(e);
            JOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(editor),
                    e.getExtendedMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        } catch (Throwable e) {

            Application.collectException(e);
        } finally {

            if (support != null) {

                support.endTransaction();
            }
        }
    }
}
