package com.calvevik.apps.tools.ui.common;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Draws a wavy (zigzag) line under the highlighted text, as used to mark errors.
 */
public class TwiggleUnderlineHighlightPainter extends UnderlineHighlightPainter {

    public TwiggleUnderlineHighlightPainter(Color color) {
        super(color);
    }

    @Override
    protected void drawUnderline(Graphics g, int x0, int x1, int y) {
        boolean up = true;
        for (int x = x0; x < x1; x += 2) {
            g.drawLine(x, up ? y : y - 2, x + 2, up ? y - 2 : y);
            up = !up;
        }
    }
}
