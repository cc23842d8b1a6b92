package com.calvevik.apps.cnv.common.ui.mdi;

import javax.swing.JInternalFrame;

/**
 * The container for all internal frames is the <code>MDIDesktopPane</code>.
 * The internal frame used by the SDI component is
 * <code>MDIInternalFrame</code>.
 * <p>
 */

@SuppressWarnings("serial")
public class MDIInternalFrame extends JInternalFrame
{
    // -- Constructor --------------------------------------------------------

    /**
     * Construct Internal Frame
     * <p>
     */

    public MDIInternalFrame(String title)
    {
        // Resizable, closable, maximizable and iconifiable.
        super(title, true, true, true, true);
        // A new internal frame has zero size and would be invisible without one.
        this.setSize(500, 500);

    }

    // -- Other Methods ------------------------------------------------------

    /**
     * Overrides the toString() method and returns the title only
     * <p>
     */

    public String toString()
    {
        // Shown wherever the frame is rendered as text.
        return this.getTitle();
    }

}
