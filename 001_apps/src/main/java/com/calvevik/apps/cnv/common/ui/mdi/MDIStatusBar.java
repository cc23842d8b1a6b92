/*
 * Shows one line of text at the bottom of the window, in a label that spans the width, at a fixed
 * height of 21 pixels. A highlighted message swaps in new text and colors, then a one-shot
 * two-second Swing timer puts back the earlier text and the colors saved at the first highlight.
 * The timer field is the shared state: while it is non-null a highlight is on screen, so
 * setMessage and a new highlight both stop it and then restore or replace what is shown.
 */
package com.calvevik.apps.cnv.common.ui.mdi;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * <code>MDIStatusBar</code> is a status bar component used in MDI application
 * to display messages below all other components
 * 
 * <p>
 */

@SuppressWarnings("serial")
public class MDIStatusBar extends JPanel
{

    // -- Constants ----------------------------------------------------------

    private int preferredHeight = 21;

    // -- Variables ----------------------------------------------------------

    private JLabel messageLabel;
    /**
     * The panel and label colors as they were before the first highlight. They are captured once
     * and never overwritten, so a highlight started during another highlight still restores the
     * normal colors.
     */
    private Color bgColor;
    private Color fgColor;
    /**
     * Non-null only while a highlight is showing; its action command carries the message to
     * restore.
     */
    private Timer timer;

    // -- Constructor --------------------------------------------------------

    public MDIStatusBar()
    {
        initLayout();
    }

    // -- Private Methods ----------------------------------------------------

    /**
     * Initialize components
     * <p>
     */

    private void initLayout()
    {
        // The -1 insets of the outer empty border push the inner line border one pixel past the
        // left, bottom and right edges, so its top line is left as the visible divider.
        Border b1 = BorderFactory.createEmptyBorder(0, -1, -1, -1);
        Border b2 = BorderFactory.createLineBorder((Color) UIManager.get("Component.borderColor"));
        Border compoundBorder = new CompoundBorder(b1, b2);
        this.setBorder(compoundBorder);

        this.setLayout(new BorderLayout(2, 0));
        
        messageLabel = new JLabel();
        add(messageLabel, BorderLayout.CENTER);

    }

    public void setPreferredSize(Dimension d)
    {
        // Only the width is taken from the argument; the height stays 21 whatever is passed.
        super.setPreferredSize(new Dimension((int) d.getWidth(), preferredHeight));
    }

    public Dimension getPreferredSize()
    {
        Dimension d = super.getPreferredSize();
        return new Dimension((int) d.getWidth(), preferredHeight);
    }

    // -- Other Methods ------------------------------------------------------

    public void setMessage(String text)
    {
        // During a highlight the text is not just set: the timer is cancelled and the normal
        // colors come back along with the new text, so the new message never shows in highlight
        // colors.
        if (timer != null)
        {
            timer.stop();
            timer = null;

            resetBGColor(text);
        }
        else
        {
            messageLabel.setText(text);
        }
    }

    public void showHighlightedMessage(String text, Color bg, Color fg)
    {
        // A pending highlight is replaced; its saved message stays the one to restore.
        if (timer != null)
        {
            timer.stop();
        }

        final String originalMessage = timer != null ? timer.getActionCommand() : messageLabel.getText();

        if (bgColor == null)
        {
            bgColor = this.getBackground();
        }

        if (fgColor == null)
        {
            fgColor = messageLabel.getForeground();
        }

        messageLabel.setText(text);
        this.setBackground(bg);
        messageLabel.setForeground(fg);
        this.repaint();

        // restore the previous message and colors after two seconds
        timer = new Timer(2000, new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                resetBGColor(originalMessage);
                timer = null;
            }
        });

        // One-shot, so the restore runs once, 2000 ms after start.
        timer.setRepeats(false);
        timer.setActionCommand(originalMessage);
        timer.start();
    }

    private void resetBGColor(String originalLabel)
    {
        if (bgColor != null)
        {
            messageLabel.setText(originalLabel);
            this.setBackground(bgColor);

            if (fgColor != null)
                messageLabel.setForeground(fgColor);

            this.repaint();
        }
    }

}
