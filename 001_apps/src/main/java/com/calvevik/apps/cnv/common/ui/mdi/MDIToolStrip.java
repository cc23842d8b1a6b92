package com.calvevik.apps.cnv.common.ui.mdi;

import javax.swing.JPanel;

/**
 * The MDIToolStrip is a tool strip component used in MDI application to store
 * toolbar items. This component is similar to the JToolBar but since the hosted
 * components can be wrapped if the container is not sized large enough,
 * <code>MDIToolStrip</code> is provided.
 * <p>
 */

@SuppressWarnings("serial")
public class MDIToolStrip extends JPanel
{

    // -- Constructor --------------------------------------------------------

    /**
     * Constructs the tool strip
     * <p>
     */

    public MDIToolStrip()
    {
        // WrappingLayout rather than a JToolBar, so items flow onto further rows when the strip is
        // too narrow.
        super(new WrappingLayout(0, 1, 1));
    }

    /**
     * Constructs the tool strip
     * <p>
     */

    public MDIToolStrip(boolean isDoubleBuffered)
    {
        super(new WrappingLayout(0, 1, 1), isDoubleBuffered);
    }

}
