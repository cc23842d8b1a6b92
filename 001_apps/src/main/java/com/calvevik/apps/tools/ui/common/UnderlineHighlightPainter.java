package com.calvevik.apps.tools.ui.common;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.LayeredHighlighter;
import javax.swing.text.Position;
import javax.swing.text.Utilities;
import javax.swing.text.View;

/**
 * Draws a straight line under the highlighted text in the given color instead of filling its
 * background.
 */
public class UnderlineHighlightPainter extends LayeredHighlighter.LayerPainter {

    protected Color color;

    public UnderlineHighlightPainter(Color color) {
        this.color = color;
    }

    /**
     * Used when the highlighter does not paint in layers: each row of the range is underlined.
     */
    public void paint(Graphics g, int offs0, int offs1, Shape bounds, JTextComponent c) {
        g.setColor(color);
        try {
            int start = offs0;
            while (start < offs1) {
                int end = Math.min(Utilities.getRowEnd(c, start), offs1);
                Rectangle r = c.modelToView2D(start).getBounds().union(c.modelToView2D(end).getBounds());
                drawUnderline(g, r.x, r.x + r.width, r.y + r.height - 1);
                start = end + 1;
            }
        } catch (BadLocationException e) {
            // nothing to paint for a range that is no longer in the document
        }
    }

    public Shape paintLayer(Graphics g, int offs0, int offs1, Shape bounds, JTextComponent c, View view) {
        Rectangle r;
        if (offs0 == view.getStartOffset() && offs1 == view.getEndOffset()) {
            r = bounds.getBounds();
        } else {
            try {
                r = view.modelToView(offs0, Position.Bias.Forward, offs1, Position.Bias.Backward, bounds).getBounds();
            } catch (BadLocationException e) {
                return null;
            }
        }
        g.setColor(color);
        drawUnderline(g, r.x, r.x + r.width, r.y + r.height - 1);
        return r;
    }

    /**
     * Draws the line from x0 to x1 at the bottom y of the text.
     */
    protected void drawUnderline(Graphics g, int x0, int x1, int y) {
        g.drawLine(x0, y, x1, y);
    }
}
