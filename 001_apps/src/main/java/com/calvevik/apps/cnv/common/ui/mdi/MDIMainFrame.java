package com.calvevik.apps.cnv.common.ui.mdi;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * The MDIMainFrame is the main window of the MDI application and also has
 * insertion points to add custom user interface components apart from the
 * desktop such as toolbars, status bars, menus.
 * <p>
 */

@SuppressWarnings("serial")
public class MDIMainFrame extends JFrame
{

    // -- Variables (generated) ----------------------------------------------
    private MDIStatusBar statusBar;
    private MDIToolStrip toolBar;
    private MDIMenuBar menuBar;
    private MDIDesktopPane desktopPane;
    private MDIWindowMenu windowMenu;
    // -- End Variables ------------------------------------------------------

    // -- Constructor --------------------------------------------------------

    public MDIMainFrame()
    {
        initLayout();
    }

    public MDIMainFrame(String title)
    {
        super(title);
        initLayout();
    }

    /**
     * Setups the Layout
     * <p>
     */

    private void initLayout()
    {
        setLayout(new BorderLayout());
        // Closing the main window ends the whole application, not just this frame.
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // setup tool bar
        toolBar = new MDIToolStrip();
        // The negative left, bottom and right insets push those sides of the line border one pixel
        // outside the bounds, so only the top line is drawn.
        Border b1 = BorderFactory.createEmptyBorder(0, -1, -1, -1);
        Border b2 = BorderFactory.createLineBorder((Color) UIManager.get("Component.borderColor"));
        Border compoundBorder = new CompoundBorder(b1, b2);
        toolBar.setBorder(compoundBorder);
        add(toolBar, BorderLayout.NORTH);

        statusBar = new MDIStatusBar();
        add(statusBar, BorderLayout.SOUTH);

        // sets up the menu bar
        menuBar = new MDIMenuBar();
        this.setJMenuBar(menuBar);

        // create desktop
        desktopPane = new MDIDesktopPane();

        // The window menu is built here but appears only after addWindowMenu is called.
        windowMenu = new MDIWindowMenu(desktopPane);
    }

    // -- Get and Set Methods ---------------------------------------------

    /**
     * Gets the desktop pane used by the MDI application
     * <p>
     */

    public MDIDesktopPane getDesktopPane()
    {
        return desktopPane;
    }

    /**
     * Sets a status in the status bar of the application
     * <p>
     */

    public void setStatusMessage(String string)
    {
        setStatusMessage(string, false);
    }

    /**
     * A highlighted message shows white on blue and reverts after two seconds; a plain one
     * replaces the text at once and cancels any pending highlight.
     */
    public void setStatusMessage(String string, boolean highlight)
    {
        if (highlight)
        {
            statusBar.showHighlightedMessage(string, Color.BLUE, Color.WHITE);
        }
        else
        {
            statusBar.setMessage(string);
        }
    }

    public void addMenu(JMenu menu)
    {
        menuBar.add(menu);
    }

    public void addWindowMenu()
    {
        menuBar.add(getWindowMenu());
    }

    public MDIWindowMenu getWindowMenu()
    {
        return windowMenu;
    }

    public MDIStatusBar getStatusBar()
    {
        return statusBar;
    }

    public MDIToolStrip getToolStrip()
    {
        return toolBar;
    }
}
