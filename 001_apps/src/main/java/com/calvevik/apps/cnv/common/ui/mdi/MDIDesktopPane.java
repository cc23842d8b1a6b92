package com.calvevik.apps.cnv.common.ui.mdi;

import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * The MDIDesktopPane holds the internal frames of the MDI application. A frame
 * added to it is shown, maximized and selected at once, and the frames can be
 * cascaded or tiled from the Window menu.
 * <p>
 */

@SuppressWarnings("serial")
public class MDIDesktopPane extends JDesktopPane
{

    private static final int CASCADE_OFFSET = 24;

    // -- Constructor --------------------------------------------------------

    public MDIDesktopPane()
    {
        setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);
    }

    // -- Overridden Methods -------------------------------------------------

    /**
     * Adds the component; an internal frame is made visible, maximized and
     * selected, which also fires its opened and activated events.
     * <p>
     */

    public Component add(Component component)
    {
        super.add(component);
        if (component instanceof JInternalFrame)
        {
            JInternalFrame frame = (JInternalFrame) component;
            frame.setVisible(true);
            try
            {
                if (frame.isMaximizable())
                {
                    frame.setMaximum(true);
                }
                frame.setSelected(true);
            }
            catch (PropertyVetoException e)
            {
                // the frame keeps its current state
            }
        }
        return component;
    }

    /**
     * Removes the component and repaints the area it covered.
     * <p>
     */

    public void remove(Component component)
    {
        super.remove(component);
        repaint();
    }

    // -- Public Methods -----------------------------------------------------

    /**
     * Arranges the frames that are not iconified from the top left corner, each
     * one a step lower and to the right of the one before.
     * <p>
     */

    public void cascadeFrames()
    {
        JInternalFrame[] frames = getOpenFrames();
        if (frames.length == 0)
        {
            return;
        }
        Dimension size = getSize();
        int width = Math.max(size.width - (frames.length - 1) * CASCADE_OFFSET, size.width / 2);
        int height = Math.max(size.height - (frames.length - 1) * CASCADE_OFFSET, size.height / 2);
        int x = 0;
        int y = 0;
        // The last in the array is at the back, so it is placed first.
        for (int i = frames.length - 1; i >= 0; i--)
        {
            restore(frames[i]);
            frames[i].setBounds(x, y, width, height);
            x += CASCADE_OFFSET;
            y += CASCADE_OFFSET;
            if (x + width > size.width || y + height > size.height)
            {
                x = 0;
                y = 0;
            }
        }
    }

    /**
     * Arranges the frames that are not iconified in a grid that fills the
     * desktop, with as many columns as rows or one more.
     * <p>
     */

    public void tileFrames()
    {
        JInternalFrame[] frames = getOpenFrames();
        if (frames.length == 0)
        {
            return;
        }
        int columns = (int) Math.ceil(Math.sqrt(frames.length));
        int rows = (int) Math.ceil(frames.length / (double) columns);
        Dimension size = getSize();
        int height = size.height / rows;
        for (int i = 0; i < frames.length; i++)
        {
            restore(frames[i]);
            // The last row takes the frames left over, stretched over the full width.
            int row = i / columns;
            int inRow = (row == rows - 1) ? frames.length - row * columns : columns;
            int rowWidth = size.width / inRow;
            frames[i].setBounds((i % columns) * rowWidth, row * height, rowWidth, height);
        }
    }

    // -- Private Methods ----------------------------------------------------

    private JInternalFrame[] getOpenFrames()
    {
        List<JInternalFrame> open = new ArrayList<JInternalFrame>();
        for (JInternalFrame frame : getAllFrames())
        {
            if (!frame.isIcon())
            {
                open.add(frame);
            }
        }
        return open.toArray(new JInternalFrame[open.size()]);
    }

    private void restore(JInternalFrame frame)
    {
        try
        {
            frame.setMaximum(false);
        }
        catch (PropertyVetoException e)
        {
            // a frame that refuses keeps its state
        }
    }
}
