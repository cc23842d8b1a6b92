package com.calvevik.apps.tools.editor.internal;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.text.Segment;
import javax.swing.text.TabExpander;
import javax.swing.text.Utilities;
import javax.swing.text.View;

/**
 * Text helpers shared by the editor views and the start-up checks.
 */
public class TextUtilities {

    private TextUtilities() {
    }

    /**
     * Returns the feature number of the running Java, e.g. 8 for "1.8" and 17 for "17".
     */
    public static int getJavaVersion() {
        String version = System.getProperty("java.specification.version");
        if (version.startsWith("1.")) {
            version = version.substring(2);
        }
        int dot = version.indexOf('.');
        if (dot != -1) {
            version = version.substring(0, dot);
        }
        return Integer.parseInt(version);
    }

    /**
     * Draws the segment at x, y with the graphics' current font and color, expanding tabs with
     * the given expander, and returns the x just after the drawn text. The view is the one that
     * paints; it needs no justification, so the text is drawn as it is.
     */
    public static int drawTabbedText(View view, Segment s, int x, int y, Graphics g,
            TabExpander e, int startOffset) {
        return (int) Utilities.drawTabbedText(s, (float) x, (float) y, (Graphics2D) g, e, startOffset);
    }
}
