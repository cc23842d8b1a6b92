/*
 * Builds a sort-options form with three titled panels of radio buttons, each backed by its own
 * ButtonGroup so that one choice per panel is selected at a time: sort direction, scope, and
 * duplicate handling. The form also has a case-sensitivity checkbox and Sort and Cancel buttons.
 * The constructor does all the work through initComponents and attaches no listeners, so the
 * buttons do nothing until other code registers handlers and reads the selections from the public
 * fields. The layout uses the org.jdesktop.layout GroupLayout, with Direction, Case Sensitive and
 * Duplicates in a left column and Sort and Cancel above Scope on the right.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Every component is a public field; the layouts keep references to the objects created in
 * initComponents, so assigning a new component to a field later would not change what is shown.
 */
public class SortPanel extends JPanel {
    public JRadioButton all;

    public JRadioButton ascending;
    public JButton cancel;
    public JCheckBox caseSensitive;
    public JRadioButton descending;
    public JPanel directionPanel;
    public ButtonGroup duplicates;
    public JPanel duplicatesPanel;
    public JRadioButton noAction;
    public JRadioButton removeDuplicates;
    public JRadioButton removeUnique;
    public ButtonGroup scope;
    public JPanel scopePanel;
    public JRadioButton selection;
    public JButton sort;
    public ButtonGroup sortDirection;

    public SortPanel() {
        initComponents();
    }

    private void initComponents() {
        // A ButtonGroup makes its radio buttons mutually exclusive but starts with nothing
        // selected, which is why one button per group is preselected below.
        sortDirection = new ButtonGroup();
        scope = new ButtonGroup();
        duplicates = new ButtonGroup();

        directionPanel = new JPanel();
        ascending = new JRadioButton();
        descending = new JRadioButton();
        caseSensitive = new JCheckBox();
        scopePanel = new JPanel();
        selection = new JRadioButton();
        all = new JRadioButton();
        sort = new JButton();
        cancel = new JButton();
        duplicatesPanel = new JPanel();
        noAction = new JRadioButton();
        removeDuplicates = new JRadioButton();
        removeUnique = new JRadioButton();

        directionPanel.setBorder(BorderFactory.createTitledBorder("Direction"));

        sortDirection.add(ascending);
        // Ascending is the default direction.
        ascending.setSelected(true);
        ascending.setText("Ascending");

        sortDirection.add(descending);
        descending.setText("Descending");

        GroupLayout directionPanelLayout = new GroupLayout(directionPanel);
        directionPanel.setLayout(directionPanelLayout);
        // The two direction buttons share one row; the gap between them prefers 34 pixels and can
        // grow without limit, so extra width pushes Descending toward the right edge.
        directionPanelLayout.setHorizontalGroup(directionPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(directionPanelLayout.createSequentialGroup().addContainerGap().add(ascending).addPreferredGap(LayoutStyle.RELATED, 34, Short.MAX_VALUE).add(descending).addContainerGap()));
        // The buttons are baseline-aligned, and the trailing gap absorbs any extra height.
        directionPanelLayout.setVerticalGroup(directionPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(directionPanelLayout.createSequentialGroup().addContainerGap().add(directionPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(ascending).add(descending)).addContainerGap(-1, Short.MAX_VALUE)));

        // Case sensitivity starts switched on.
        caseSensitive.setSelected(true);
        caseSensitive.setText("Case Sensitive");

        scopePanel.setBorder(BorderFactory.createTitledBorder("Scope"));

        scope.add(selection);
        // Scope defaults to Selection rather than All.
        selection.setSelected(true);
        selection.setText("Selection");

        scope.add(all);
        all.setText("All");

        GroupLayout scopePanelLayout = new GroupLayout(scopePanel);
        scopePanel.setLayout(scopePanelLayout);
        // The non-resizable parallel group takes the width of its widest member and both buttons
        // stretch to it (Selection prefers 85), so All and Selection always share one width; the
        // trailing gap soaks up extra width.
        scopePanelLayout.setHorizontalGroup(scopePanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(scopePanelLayout.createSequentialGroup().addContainerGap().add(scopePanelLayout.createParallelGroup(GroupLayout.TRAILING, false).add(GroupLayout.LEADING, all, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING, selection, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)).addContainerGap(-1, Short.MAX_VALUE)));
        // There is no top container gap, so Selection sits directly under the titled border, with
        // an unrelated-size gap before All.
        scopePanelLayout.setVerticalGroup(scopePanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(scopePanelLayout.createSequentialGroup().add(selection).addPreferredGap(LayoutStyle.UNRELATED).add(all).addContainerGap(-1, Short.MAX_VALUE)));

        sort.setText("Sort");

        cancel.setText("Cancel");

        duplicatesPanel.setBorder(BorderFactory.createTitledBorder("Duplicates"));

        duplicates.add(noAction);
        // Duplicates are left alone by default.
        noAction.setSelected(true);
        noAction.setText("No Action");

        duplicates.add(removeDuplicates);
        removeDuplicates.setText("Remove Duplicates");

        duplicates.add(removeUnique);
        removeUnique.setText("Remove Unique");

        GroupLayout duplicatesPanelLayout = new GroupLayout(duplicatesPanel);
        duplicatesPanel.setLayout(duplicatesPanelLayout);
        // Here the leading gap is the one that can grow, so a wider panel moves the three stacked
        // buttons to its right edge; they share one width, with No Action preferring 185.
        duplicatesPanelLayout.setHorizontalGroup(duplicatesPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, duplicatesPanelLayout.createSequentialGroup().addContainerGap(-1, Short.MAX_VALUE).add(duplicatesPanelLayout.createParallelGroup(GroupLayout.TRAILING, false).add(GroupLayout.LEADING, removeUnique, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING, removeDuplicates, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING, noAction, GroupLayout.DEFAULT_SIZE, 185, Short.MAX_VALUE)).addContainerGap()));
        duplicatesPanelLayout.setVerticalGroup(duplicatesPanelLayout.createParallelGroup(GroupLayout.LEADING)
                .add(duplicatesPanelLayout.createSequentialGroup().add(noAction).addPreferredGap(LayoutStyle.UNRELATED).add(removeDuplicates).addPreferredGap(LayoutStyle.UNRELATED).add(removeUnique).addContainerGap(-1, Short.MAX_VALUE)));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The left column is non-resizable: Case Sensitive stretches to the wider of the Direction
        // and Duplicates panels, which stay at their preferred size. In the right column, Sort and
        // Cancel share one width (Sort prefers 97) after a gap of at least 16 that grows, so they
        // hug the right edge; Scope sits below them at its preferred width.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING, false).add(caseSensitive, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(layout.createSequentialGroup().add(directionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)).add(layout.createSequentialGroup().add(duplicatesPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED))).add(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addPreferredGap(LayoutStyle.RELATED, 16, Short.MAX_VALUE).add(layout.createParallelGroup(GroupLayout.LEADING, false).add(GroupLayout.TRAILING, cancel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.TRAILING, sort, GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE)).addContainerGap()).add(layout.createSequentialGroup().addPreferredGap(LayoutStyle.RELATED).add(scopePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()))));
        // Vertically there are three bands: Sort above Cancel beside the Direction panel, then
        // Case Sensitive, then Duplicates beside Scope, with each band top-aligned.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(sort).addPreferredGap(LayoutStyle.RELATED).add(cancel)).add(directionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(caseSensitive).addPreferredGap(LayoutStyle.RELATED).add(layout.createParallelGroup(GroupLayout.LEADING).add(duplicatesPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(scopePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
    }
}
