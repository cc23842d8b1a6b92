/*
 * Modal dialog that lists the internal frames of a desktop, each with a check box, and closes
 * either all of them or only the checked ones. The constructor lays out the widgets, then
 * initModel reads the desktop's frames once. It wraps each frame in an MDIWindowRepresentation
 * that is both shown in the scrolling list and kept in windowRepresentations, and it wires up the
 * buttons. Every button action walks that list, and the close actions then hide the dialog, as
 * Cancel and Escape do. Nothing in this class refreshes the list while the dialog is open.
 */
package com.calvevik.apps.cnv.common.ui.mdi;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * This is a window manager that allows to control all windows
 * <p>
 */

public class MDIWindowManager extends JDialog
{

    // -- Variables (generated) ----------------------------------------------
    private JButton cancel;
    private JButton closeAll;
    private JButton closeSelected;
    private JButton deselectAll;
    private JButton invertSelection;
    private JButton selectAll;
    private JSeparator seperator;
    private JPanel windowListPane;
    private JScrollPane windowListScrollPane;
    private JLabel windowListTitle;

    // -- Variables ----------------------------------------------------------
    private JDesktopPane desktop;

    // -- Constructor --------------------------------------------------------

    /**
     * Constructs the MDIWindowManager
     * <p>
     */

    public MDIWindowManager(JDesktopPane desktop, JFrame frame)
    {
        // Modal, so a caller's setVisible(true) does not return until one of the actions hides the
        // dialog.
        super(frame, "Manage Windows", true);
        initComponents();
        // desktop must be set before initModel, which reads its frames; initComponents does not
        // use it.
        this.desktop = desktop;

        // Centering uses the size that pack gave in initComponents. This preferred size applies
        // only if the dialog is packed again.
        this.setLocationRelativeTo(frame);
        this.setPreferredSize(new Dimension(400, 300));
        initModel();
    }

    // -- Private Methods ----------------------------------------------------

    /**
     * Initializes the component interface
     * <p>
     */

    @SuppressWarnings("static-access")
    private void initComponents()
    {
        windowListTitle = new JLabel();
        windowListScrollPane = new JScrollPane();
        windowListPane = new JPanel();
        closeAll = new JButton();
        closeSelected = new JButton();
        invertSelection = new JButton();
        seperator = new JSeparator();
        deselectAll = new JButton();
        selectAll = new JButton();
        cancel = new JButton();

        // Style 1 is Font.BOLD.
        windowListTitle.setFont(new Font("Tahoma", 1, 12));
        windowListTitle.setText("Window List");
        // PAGE_AXIS stacks one window row under the next; the scroll pane scrolls once there are
        // more rows than fit.
        windowListPane.setLayout(new BoxLayout(windowListPane, BoxLayout.PAGE_AXIS));
        windowListScrollPane.setViewportView(windowListPane);

        closeAll.setText("Close All");
        closeSelected.setText("Close Selected");

        invertSelection.setText("Invert Selection");
        deselectAll.setText("Deselect All");
        selectAll.setText("Select All");
        cancel.setText("Cancel");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the title, list and separator start at 382 pixels and stretch to fill the
        // width, while the two button rows line up against the right edge.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
            layout.createSequentialGroup().addContainerGap().add(
                layout
                    .createParallelGroup(GroupLayout.LEADING)
                    .add(windowListScrollPane, GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE)
                    .add(
                        GroupLayout.TRAILING,
                        layout.createSequentialGroup().add(closeSelected).addPreferredGap(LayoutStyle.RELATED).add(
                            closeAll, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                            LayoutStyle.RELATED).add(cancel, GroupLayout.PREFERRED_SIZE, 95,
                            GroupLayout.PREFERRED_SIZE)).add(
                        GroupLayout.TRAILING,
                        layout.createSequentialGroup().add(selectAll, GroupLayout.PREFERRED_SIZE, 112,
                            GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(deselectAll,
                            GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                            LayoutStyle.RELATED).add(invertSelection)).add(GroupLayout.TRAILING, seperator,
                        GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE).add(windowListTitle,
                        GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE)).addContainerGap()));
        // Vertically: the title, then the list, which starts at 277 pixels and can grow into extra
        // height. Below it come the selection buttons on one baseline, a 10-pixel separator, and
        // the close and cancel buttons on one baseline.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
            layout.createSequentialGroup().addContainerGap().add(windowListTitle).addPreferredGap(LayoutStyle.RELATED)
                .add(windowListScrollPane, GroupLayout.DEFAULT_SIZE, 277, Short.MAX_VALUE).addPreferredGap(
                    LayoutStyle.RELATED).add(
                    layout.createParallelGroup(GroupLayout.BASELINE).add(invertSelection).add(deselectAll).add(
                        selectAll)).addPreferredGap(LayoutStyle.RELATED).add(seperator, GroupLayout.PREFERRED_SIZE,
                10, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(
                layout.createParallelGroup(GroupLayout.BASELINE).add(cancel).add(closeAll).add(closeSelected))
                .addContainerGap()));

        // Sizes the dialog from the layout before any window rows exist, because initModel adds
        // them later.
        pack();
    }

    /**
     * One entry per frame found in initModel, in getAllFrames order. All button actions work on
     * this list rather than asking the desktop again.
     */
    private ArrayList<MDIWindowRepresentation> windowRepresentations = new ArrayList<MDIWindowRepresentation>();

    private void initModel()
    {
        final JInternalFrame[] array = desktop.getAllFrames();

        // On an empty desktop the list stays empty: the select actions then do nothing, and the
        // close actions only hide the dialog.
        if ((array != null) && (array.length > 0))
            for (JInternalFrame jInternalFrame : array)
            {
                MDIWindowRepresentation rep = new MDIWindowRepresentation(jInternalFrame);
                windowListPane.add(rep);
                windowRepresentations.add(rep);
            }

        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                cancel();
            }
        });

        closeAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                closeAll();
            }
        });

        deselectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                unselectAll();
            }
        });

        selectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                selectAll();
            }
        });

        closeSelected.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                closeSelected();
            }
        });

        invertSelection.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                invertAll();
            }
        });
        
        // Enter presses Close Selected. Rows start unchecked, so pressing Enter right after
        // opening closes nothing and just hides the dialog.
        getRootPane().setDefaultButton(closeSelected);
        // Escape hides the dialog just as Cancel does, whichever child has focus.
        getRootPane().registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                setVisible(false);
            }
        }, AcceleratorKeys.ESCAPE(), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    // -- Other Methods ------------------------------------------------------

    private void selectAll()
    {
        for (MDIWindowRepresentation rep : windowRepresentations)
        {
            rep.check();
        }
    }

    private void unselectAll()
    {
        for (MDIWindowRepresentation rep : windowRepresentations)
        {
            rep.uncheck();
        }
    }

    private void cancel()
    {
        this.setVisible(false);
    }

    /**
     * Example: with row A checked and row B unchecked, the result is A unchecked and B checked.
     */
    private void invertAll()
    {
        for (MDIWindowRepresentation rep : windowRepresentations)
        {
            if (rep.isChecked())
            {
                rep.uncheck();
            }
            else
            {
                rep.check();
            }
        }

    }

    /**
     * Closes each listed frame, whether it is checked or not.
     */
    private void closeAll()
    {
        for (MDIWindowRepresentation rep : windowRepresentations)
        {
            try
            {
                // A frame's listeners may veto the close. The veto goes to
                // Application.collectException and the loop moves on to the next frame, so one
                // refusal does not stop the rest.
                rep.getReferenceFrame().setClosed(true);
            }
            catch (PropertyVetoException e)
            {
                Application.collectException(e);
            }
        }

        this.setVisible(false);
    }

    private void closeSelected()
    {
        for (MDIWindowRepresentation rep : windowRepresentations)
        {
            if (rep.isChecked())
                try
                {
                    // Same veto handling as closeAll: a refused frame stays open and the remaining
                    // checked frames are still closed.
                    rep.getReferenceFrame().setClosed(true);
                }
                catch (PropertyVetoException e)
                {
                    Application.collectException(e);
                }
        }

        // The dialog is hidden even if some closes were vetoed.
        this.setVisible(false);
    }


}
