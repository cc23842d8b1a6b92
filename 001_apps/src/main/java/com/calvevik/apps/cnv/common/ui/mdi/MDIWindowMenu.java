/*
 * A Window menu for an MDIDesktopPane whose items are rebuilt each time it opens and removed when
 * it closes, so the frame list matches the desktop at that moment. The fixed items (next,
 * previous, cascade, tile, manage) are created once in the constructor with their shortcuts and
 * actions. buildChildMenus adds them back on each opening, together with one check item per frame.
 * Next and Previous step through frames in getAllFrames order, and Manage Windows opens an
 * MDIWindowManager over the same desktop.
 */
package com.calvevik.apps.cnv.common.ui.mdi;

import com.calvevik.apps.cnv.common.utils.application.Application;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * This provides a way for a user to work with multiple windows in the MDI
 * application. As this class is a JMenu, it may be included as a menu in the
 * other application menu.
 * <p>
 */

@SuppressWarnings("serial")
public class MDIWindowMenu extends JMenu
{

    private MDIDesktopPane desktop;
    private JMenuItem cascade = new JMenuItem("Cascade");
    private JMenuItem tile = new JMenuItem("Tile");
    private JMenuItem manageWindows = new JMenuItem("Manage Windows");
    private JMenuItem nextWindow = new JMenuItem("Next Window");
    private JMenuItem prevWindow = new JMenuItem("Previous Window");

    public MDIWindowMenu(MDIDesktopPane desktopPane)
    {
        desktop = desktopPane;
        this.setText("Window");
        this.setMnemonic(KeyEvent.VK_W);

        

        nextWindow.setMnemonic(KeyEvent.VK_N);
        // Shortcut+Tab, where shortcut is the platform menu key (Ctrl, or Command on macOS);
        // Previous adds Shift.
        nextWindow.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, Toolkit.getDefaultToolkit()
                .getMenuShortcutKeyMask()));

        prevWindow.setMnemonic(KeyEvent.VK_P);
        prevWindow.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, Toolkit.getDefaultToolkit()
                .getMenuShortcutKeyMask()
                | InputEvent.SHIFT_MASK));

        cascade.setMnemonic(KeyEvent.VK_C);
        cascade.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.SHIFT_MASK
                | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));

        tile.setMnemonic(KeyEvent.VK_T);
        tile.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.SHIFT_MASK
                | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));

        manageWindows.setMnemonic(KeyEvent.VK_M);
        manageWindows.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, Toolkit.getDefaultToolkit()
                .getMenuShortcutKeyMask()));

        cascade.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae)
            {
                desktop.cascadeFrames();
            }
        });

        tile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae)
            {
                desktop.tileFrames();
            }
        });

        nextWindow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                JInternalFrame[] f = desktop.getAllFrames();

                // With zero or one frame there is nothing to switch to, so the action does
                // nothing.
                if (f.length > 1)
                {
                    // A vetoed change stops the remaining steps and is ignored.
                    try
                    {
                        // The current frame goes to the back so repeated use cycles through all frames.
                        f[0].moveToBack();
                        // Index 0 is taken as the current frame. Example with frames listed A, B,
                        // C: A goes to the back, then B is de-iconified if needed and selected.
                        if (f[1].isIcon())
                        {
                            f[1].setIcon(false);
                        }
                        f[1].setSelected(true);
                    }
                    catch (PropertyVetoException e1)
                    {

                    }
                }
            }

        });

        prevWindow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                JInternalFrame[] f = desktop.getAllFrames();

                if (f.length > 1)
                {
                    try
                    {
                        // Previous picks the last listed frame without moving the others; with A,
                        // B, C listed, C is selected.
                        if (f[f.length - 1].isIcon())
                        {
                            f[f.length - 1].setIcon(false);
                        }

                        f[f.length - 1].setSelected(true);
                    }
                    catch (PropertyVetoException e1)
                    {

                    }
                }
            }

        });

        manageWindows.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae)
            {
                manageWindows();
            }
        });

        // Items exist only while the menu is open. Opening builds them from the current frames and
        // closing removes them all, so the next build never adds duplicates.
        this.addMenuListener(new MenuListener() {

            public void menuCanceled(MenuEvent e)
            {
            }

            public void menuDeselected(MenuEvent e)
            {
                MDIWindowMenu.this.removeAll();
            }

            public void menuSelected(MenuEvent e)
            {
                buildChildMenus();
            }

        });
    }

    // -- Private Methods ----------------------------------------------------

    

    private void manageWindows()
    {
        // Create and show the dialog
        JFrame owner = (JFrame) SwingUtilities.getWindowAncestor(desktop);
        // The dialog is owned by the frame that contains the desktop. Since it is modal, this call
        // returns only after the dialog hides.
        MDIWindowManager manager = new MDIWindowManager(desktop, owner);
        manager.setVisible(true);
    }

    

    /**
     * Builds the list of all open children frames under Window menu
     * <p>
     */

    private void buildChildMenus()
    {
        JInternalFrame[] array = desktop.getAllFrames();

        // Order with frames: next, previous, separator, cascade, tile, separator, frame items,
        // separator, Manage Windows.
        add(nextWindow);
        add(prevWindow);
        this.addSeparator();

        add(cascade);
        add(tile);

        // The second separator is added only when frame items follow, so an empty desktop does not
        // get two separators in a row.
        if (array.length > 0)
        {
            this.addSeparator();
        }

        // Cascade and Tile are greyed out when there are no frames; Next and Previous stay enabled
        // and then do nothing.
        cascade.setEnabled(array.length > 0);
        tile.setEnabled(array.length > 0);
        MDIWindowMenu.ChildMenuItem menu;

        for (int i = 0; i < array.length; i++)
        {
            menu = new MDIWindowMenu.ChildMenuItem(array[i]);
            // Only the first listed frame is shown checked.
            menu.setState(i == 0);
            menu.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae)
                {
                    MDIWindowMenu.ChildMenuItem jcmi = (MDIWindowMenu.ChildMenuItem) ae.getSource();
                    JInternalFrame frame = jcmi.getFrame();
                    // The chosen frame is brought to the front before it is selected. A veto of
                    // the selection is reported through Application.collectException.
                    frame.moveToFront();
                    try
                    {
                        frame.setSelected(true);
                    }
                    catch (PropertyVetoException e)
                    {
                        Application.collectException(e);
                    }
                }
            });

            menu.setIcon(array[i].getFrameIcon());
            add(menu);
        }

        addSeparator();
        add(manageWindows);
    }

    /**
     * Menu item that keeps the frame it was built for, so the click handler finds the frame from
     * the event source. Its text is the frame title at build time.
     */
    class ChildMenuItem extends JCheckBoxMenuItem
    {
        private JInternalFrame frame;

        public ChildMenuItem(JInternalFrame frame)
        {
            super(frame.getTitle());
            this.frame = frame;
        }

        public JInternalFrame getFrame()
        {
            return frame;
        }
    }
}
