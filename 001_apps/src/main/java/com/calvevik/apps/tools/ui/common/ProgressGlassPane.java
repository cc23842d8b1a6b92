package com.calvevik.apps.tools.ui.common;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * A glass pane that dims the window and shows a message with a progress bar over it. While it is
 * visible it takes every mouse and key event, so the window below cannot be used.
 */
public class ProgressGlassPane extends JComponent {

    private static final int BAR_WIDTH = 300;
    private static final int BAR_HEIGHT = 12;

    private String message;
    private int progress = 0;

    public ProgressGlassPane(String message) {
        this.message = message;
        setOpaque(false);
        // Listeners make the pane the target of the events, so they do not reach the window.
        addMouseListener(new MouseAdapter() {});
        addMouseMotionListener(new MouseAdapter() {});
        addMouseWheelListener(new MouseAdapter() {});
        addKeyListener(new KeyAdapter() {});
        setFocusTraversalKeysEnabled(false);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            requestFocusInWindow();
        }
    }

    /**
     * Sets the progress in percent, 0 to 100. Callers repaint.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        Color background = UIManager.getColor("Panel.background");
        Color foreground = UIManager.getColor("Label.foreground");
        Color accent = UIManager.getColor("ProgressBar.foreground");

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.7f));
        g2.setColor(background);
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.setComposite(AlphaComposite.SrcOver);

        FontMetrics metrics = g2.getFontMetrics();
        int x = (getWidth() - BAR_WIDTH) / 2;
        int y = getHeight() / 2;
        g2.setColor(foreground);
        if (message != null) {
            g2.drawString(message, (getWidth() - metrics.stringWidth(message)) / 2, y - metrics.getDescent() - 8);
        }
        g2.drawRect(x, y, BAR_WIDTH, BAR_HEIGHT);
        g2.setColor(accent);
        g2.fillRect(x + 2, y + 2, (BAR_WIDTH - 3) * progress / 100, BAR_HEIGHT - 3);
        g2.dispose();
    }
}
