package com.calvevik.apps.cnv.common.ui.mdi;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * The WrappingLayout is a <code>FlowLayout</code> whose preferred and minimum
 * sizes count the rows that the components wrap into at the container's
 * current width, so a container using it grows in height instead of hiding
 * the components that do not fit in one row.
 * <p>
 */

@SuppressWarnings("serial")
public class WrappingLayout extends FlowLayout
{

    // -- Constructor --------------------------------------------------------

    public WrappingLayout(int align, int hgap, int vgap)
    {
        super(align, hgap, vgap);
    }

    // -- Overridden Methods -------------------------------------------------

    public Dimension preferredLayoutSize(Container target)
    {
        return wrappedSize(target, true);
    }

    public Dimension minimumLayoutSize(Container target)
    {
        Dimension minimum = wrappedSize(target, false);
        minimum.width -= getHgap() + 1;
        return minimum;
    }

    // -- Private Methods ----------------------------------------------------

    /**
     * Lays the visible components out in rows no wider than the container and
     * returns the size they take.
     * <p>
     */

    private Dimension wrappedSize(Container target, boolean preferred)
    {
        synchronized (target.getTreeLock())
        {
            // Before the container has a size, the width of its parent is the limit.
            Container sizer = target;
            while (sizer.getSize().width == 0 && sizer.getParent() != null)
            {
                sizer = sizer.getParent();
            }
            int targetWidth = sizer.getSize().width;
            if (targetWidth == 0)
            {
                targetWidth = Integer.MAX_VALUE;
            }

            int hgap = getHgap();
            int vgap = getVgap();
            Insets insets = target.getInsets();
            int maxWidth = targetWidth - (insets.left + insets.right + hgap * 2);

            Dimension size = new Dimension(0, 0);
            int rowWidth = 0;
            int rowHeight = 0;

            for (int i = 0; i < target.getComponentCount(); i++)
            {
                Component component = target.getComponent(i);
                if (!component.isVisible())
                {
                    continue;
                }
                Dimension d = preferred ? component.getPreferredSize() : component.getMinimumSize();
                if (rowWidth > 0 && rowWidth + hgap + d.width > maxWidth)
                {
                    addRow(size, rowWidth, rowHeight);
                    rowWidth = 0;
                    rowHeight = 0;
                }
                if (rowWidth > 0)
                {
                    rowWidth += hgap;
                }
                rowWidth += d.width;
                rowHeight = Math.max(rowHeight, d.height);
            }
            addRow(size, rowWidth, rowHeight);

            size.width += insets.left + insets.right + hgap * 2;
            size.height += insets.top + insets.bottom + vgap * 2;
            return size;
        }
    }

    private void addRow(Dimension size, int rowWidth, int rowHeight)
    {
        size.width = Math.max(size.width, rowWidth);
        if (size.height > 0)
        {
            size.height += getVgap();
        }
        size.height += rowHeight;
    }
}
