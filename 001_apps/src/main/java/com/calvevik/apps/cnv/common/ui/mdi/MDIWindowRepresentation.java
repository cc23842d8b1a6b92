package com.calvevik.apps.cnv.common.ui.mdi;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * This is representation of the JInternalFrame in the manage windows dialog. to
 * represent a JInternalFrame, the Internal Frame is enclosed in this
 * representation. This lets the manage windows UI to be represented easily and
 * also permits the creation of a link between the Internal Frame and an UI
 * representation of the element
 * <p>
 */

@SuppressWarnings("serial")
public class MDIWindowRepresentation extends JPanel
{

    // -- Variables (generated) ----------------------------------------------
    private JCheckBox checkBox;
    private JLabel label;

    // -- Variables ----------------------------------------------------------

    private JInternalFrame referenceFrame;

    // -- Constructor --------------------------------------------------------

    /**
     * Constructs MDIWindowRepresentation
     * <p>
     */

    public MDIWindowRepresentation(JInternalFrame frame)
    {
        initComponents();
        referenceFrame = frame;

        // The selected frame is marked "(Active)" and drawn with the list selection background,
        // set on both the panel and the check box so no gap shows.
        if (frame.isSelected())
        {
            label.setText(frame.getTitle() + " - (Active)");
            this.setBackground((Color) UIManager.get("List.selectionBackground"));
            checkBox.setBackground((Color) UIManager.get("List.selectionBackground"));
        }
        else
        {
            label.setText(frame.getTitle());
        }

        label.setIcon(frame.getFrameIcon());

        // clicking the label toggles the check box
        label.addMouseListener(new MouseAdapter() {
            // The label is not part of the check box, so clicks on it toggle the box here.
            public void mouseClicked(MouseEvent e)
            {
                checkBox.setSelected(!checkBox.isSelected());
            }
        });
    }

    // -- Private Methods ----------------------------------------------------

    /**
     * Initializes the components in panel
     * <p>
     */

    private void initComponents()
    {
        checkBox = new JCheckBox();
        label = new JLabel();

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Check box at its own width, an unrelated gap, then a label that prefers 373 wide and
        // stretches.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
            layout.createSequentialGroup().add(checkBox).addPreferredGap(LayoutStyle.UNRELATED).add(label,
                GroupLayout.DEFAULT_SIZE, 373, Short.MAX_VALUE)));
        // The check box is fixed at 28 high; the label prefers 25 and may grow. Both share a
        // baseline.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
            layout.createParallelGroup(GroupLayout.BASELINE).add(checkBox, GroupLayout.PREFERRED_SIZE, 28,
                GroupLayout.PREFERRED_SIZE).add(label, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)));
    }

    // -- Other Methods ------------------------------------------------------

    public boolean isChecked()
    {
        return checkBox.isSelected();
    }

    public void check()
    {
        checkBox.setSelected(true);
    }

    public void uncheck()
    {
        checkBox.setSelected(false);
    }

    /**
     * The frame this row stands for; the manager closes it when the row is checked.
     */
    public JInternalFrame getReferenceFrame()
    {
        return referenceFrame;
    }
}
