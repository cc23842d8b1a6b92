/*
 * Builds the layout of the shortcut manager: a toolbar along the top and a split pane with the
 * shortcut tree on the left and an edit form on the right. Every component is a public field so
 * the owning dialog attaches listeners, models and toolbar buttons itself; the panel adds no
 * behavior of its own.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.EditorFactory;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;

import org.jdesktop.layout.GroupLayout;

/**
 * type: ui class
 * desc: UI Panel for a dialog that will be used to manage Autoexpand entries.
 */
public class AutoExpandEditorPanel extends JPanel {
    public JButton apply;
    public JTree autoExpandKeys;
    public JScrollPane autoExpandScrollPane;
    public JButton cancel;
    public JPanel editAEKPanel;
    public JLabel expansionLabel;
    /**
     * Created by EditorFactory rather than as a plain text area; callers reach the actual text
     * component through getEditor().
     */
    public BasicTextArea expansionPane;
    public JSplitPane mainSplitPane;
    /**
     * Left empty here; the owning dialog adds the action buttons to it.
     */
    public JToolBar masterToolBar;
    public JButton ok;
    public JTextField shortCut;
    public JLabel shortCutLabel;

    public AutoExpandEditorPanel() {
        initComponents();
    }

    private void initComponents() {
        //init the components
        mainSplitPane = new JSplitPane();
        autoExpandScrollPane = new JScrollPane();
        autoExpandKeys = new JTree();
        editAEKPanel = new JPanel();
        shortCutLabel = new JLabel();
        shortCut = new JTextField();
        expansionLabel = new JLabel();
        // The expansion editor is built before layout so it can be placed in the group layout
        // below.
        expansionPane = EditorFactory.createExtendedEditor();
        cancel = new JButton();
        apply = new JButton();
        ok = new JButton();
        masterToolBar = new JToolBar();

        setLayout(new BorderLayout());

        mainSplitPane.setDividerLocation(0.4);
        mainSplitPane.setDividerSize(3);
        // The resize weight hands the left, tree side 40% of any extra width when the dialog is
        // resized, keeping the split near the initial 0.4 divider position.
        mainSplitPane.setResizeWeight(0.40000000000000002);
        // A null model leaves the tree empty until the owning dialog sets its own model.
        autoExpandKeys.setModel(null);
        autoExpandScrollPane.setViewportView(autoExpandKeys);

        mainSplitPane.setLeftComponent(autoExpandScrollPane);

        shortCutLabel.setText("Short Cut");

        expansionLabel.setText("Expansion");

        cancel.setText("Cancel");

        apply.setText("Apply");

        ok.setText("Ok");

        org.jdesktop.layout.GroupLayout editAEKPanelLayout = new org.jdesktop.layout.GroupLayout(editAEKPanel);
        editAEKPanel.setLayout(editAEKPanelLayout);
        // Horizontally, the expansion editor spans the full form width; the Ok, Apply and Cancel
        // buttons sit in one row at fixed preferred widths of 95, 91 and 90; and the two labels
        // share a column to the left of the key field, which grows with the form.
        editAEKPanelLayout.setHorizontalGroup(
            editAEKPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, editAEKPanelLayout.createSequentialGroup()
                .add(editAEKPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, editAEKPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(expansionPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 405, Short.MAX_VALUE))
                    .add(editAEKPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(ok, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 95, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(apply, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 91, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cancel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(org.jdesktop.layout.GroupLayout.LEADING, editAEKPanelLayout.createSequentialGroup()
                        .add(editAEKPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, editAEKPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(expansionLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .add(org.jdesktop.layout.GroupLayout.LEADING, editAEKPanelLayout.createSequentialGroup()
                                .add(10, 10, 10)
                                .add(shortCutLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 54, Short.MAX_VALUE)))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(shortCut, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 341, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically, the key label and field share a baseline row at the top, the expansion
        // editor absorbs all extra height below its label, and the three buttons share a baseline
        // row at the bottom.
        editAEKPanelLayout.setVerticalGroup(
            editAEKPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(editAEKPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(editAEKPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(shortCutLabel)
                    .add(shortCut, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(expansionLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(expansionPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 349, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(editAEKPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(cancel)
                    .add(apply)
                    .add(ok))
                .addContainerGap())
        );
        mainSplitPane.setRightComponent(editAEKPanel);

        add(mainSplitPane, BorderLayout.CENTER);

        // A fixed, rollover toolbar in the NORTH slot stays above the split pane and cannot be
        // dragged out of the panel.
        masterToolBar.setFloatable(false);
        masterToolBar.setRollover(true);
        add(masterToolBar, BorderLayout.NORTH);

    }
}
