/*
 * Shows the bytes of an input stream as a hex dump in a scrollable, non-wrapping text area that
 * uses the application's default font. Setting a stream reads it to its end at once and replaces
 * the text: each row holds sixteen bytes as two-digit hex values, then " - " and a character
 * column. A last partial row is padded so its character column lines up with full rows.
 */
package com.calvevik.apps.tools.sqlshell.ui.common.table;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.ui.common.FontManager;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class BinaryViewPanel extends JPanel {

    private JScrollPane textPaneScroller;
    private JTextArea textPane;
    private InputStream binaryDataStream;

    public BinaryViewPanel() {
        setLayout(new BorderLayout());
        textPane = new JTextArea();
        textPane.setLineWrap(false);
        textPane.setFont(FontManager.instance().getDefaultFont());

        textPaneScroller = new JScrollPane(textPane);

        add(textPaneScroller, BorderLayout.CENTER);
    }

    public InputStream getBinaryDataStream() {
        return binaryDataStream;
    }

    public void setBinaryDataStream(InputStream binaryDataStream) {
        this.binaryDataStream = binaryDataStream;
        // A null stream is stored but leaves the current text untouched.
        if (this.binaryDataStream != null) {
            try {
                textPane.setText("");
                byte[] bytes = new byte[4096];
                int size;

                long numBytes = 0;
                // Collects the printable form of the current row's bytes; it is emptied after each
                // full row.
                StringBuffer line = new StringBuffer();

                while ((size = binaryDataStream.read(bytes)) != -1) {
                    for (int i = 0; i < size; i++) {
                        // Puts the two-space separator before every byte except the first of a
                        // row.
                        if (numBytes % 16 != 0) {
                            textPane.append("  ");
                        }

                        textPane.append(byteToHex(bytes[i]));

                        String chr = new String(bytes, i, 1);
                        // Each byte is decoded alone with the platform charset; if that does not
                        // give exactly one char, or gives CR, LF or tab, "?" is shown instead, so
                        // the dump's row breaks stay intact.
                        line.append((chr.length() == 1) ? ("\r\n\t".indexOf(chr) != -1 ? "?" : chr) : "?");

                        numBytes++;

                        // numBytes is the running total across all reads, so rows of sixteen
                        // continue across 4096-byte buffer boundaries.
                        if (numBytes % 16 == 0) {
                            textPane.append(" - ");
                            textPane.append(line.toString());
                            textPane.append("\n");
                            line = new StringBuffer();
                        }
                    }
                }

                if (numBytes % 16 != 0) {
                    int numshown = (int) (numBytes % 16);
                    // A full row of hex is 62 chars (16×2 digits plus 15×2 separators); a partial
                    // row of n bytes is 4n−2, so 4 spaces per missing byte restore 62, e.g. 3
                    // bytes: 10 + 13×4 = 62.
                    int spaces = 16 - numshown;

                    for (int i = 0; i < spaces; i++) {
                        textPane.append("    ");
                    }

                    textPane.append(" - ");
                    textPane.append(line.toString());
                }

                // Returns the view and caret to the start so the dump opens at its first row.
                textPane.scrollRectToVisible(new Rectangle(1, 1));
                textPane.setCaretPosition(0);

            } catch (IOException e) {
                // Text appended before the failure stays in the area.
                Application.collectException(e);
            }
        }
    }

    private String byteToHex(byte value) {
        // Negative bytes get 256 added, e.g. −1 gives "ff"; these are 128 or more, so always two
        // digits, while 0–15 get a leading zero, e.g. 10 gives "0a".
        return value < 0 ? Integer.toHexString(value + 256) : value < 16 ? "0" + Integer.toHexString(value) : Integer.toHexString(value);
    }
}
