/*
 * Builds the options form for a line sort. It holds Sort and Cancel buttons, an
 * ascending/descending choice, a case-sensitivity check box, five mutually exclusive ways of
 * treating duplicate lines and an all/selection scope. initComponents, run once from the
 * constructor, creates the controls, sets their defaults and lays them out with the swing-layout
 * GroupLayout. The panel has no listeners of its own. SortDialog installs it as its content pane,
 * wires the Sort and Cancel buttons, reads the options when Sort is pressed and resets the scope
 * buttons each time it is shown.
 */
package com.calvevik.apps.tools.editor.sort;

/**
 * Fields have package access so SortDialog, in the same package, can reach the buttons directly;
 * renaming one means updating that dialog too.
 */
public class SortPanel extends javax.swing.JPanel {
    
    /** Creates new form SortPanel */
    public SortPanel() {
        // The fields remain null until this call returns.
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // One button group per radio set: direction holds ascending and descending, duplicates
        // holds the five duplicate options, and scope holds all and selectionOnly.
        direction = new javax.swing.ButtonGroup();
        duplicates = new javax.swing.ButtonGroup();
        scope = new javax.swing.ButtonGroup();
        directionPanel = new javax.swing.JPanel();
        ascending = new javax.swing.JRadioButton();
        descending = new javax.swing.JRadioButton();
        sort = new javax.swing.JButton();
        cancel = new javax.swing.JButton();
        caseSensitive = new javax.swing.JCheckBox();
        duplicatesPanel = new javax.swing.JPanel();
        noAction = new javax.swing.JRadioButton();
        removeDuplicates = new javax.swing.JRadioButton();
        removeUnique = new javax.swing.JRadioButton();
        identifyDuplicates = new javax.swing.JRadioButton();
        identifyUnique = new javax.swing.JRadioButton();
        scopePanel = new javax.swing.JPanel();
        all = new javax.swing.JRadioButton();
        selectionOnly = new javax.swing.JRadioButton();

        // The titled border frames the two direction buttons, which get their own GroupLayout
        // below.
        directionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Direction"));
        direction.add(ascending);
        // Ascending is the default order; SortDialog passes ascending.isSelected() straight
        // through, so Descending simply means that ascending is not selected.
        ascending.setSelected(true);
        ascending.setText("Ascending");

        direction.add(descending);
        descending.setText("Descending");

        // Ascending prefers 110 pixels and Descending 101, with an 18-pixel gap between them;
        // extra width collects after Descending.
        org.jdesktop.layout.GroupLayout directionPanelLayout = new org.jdesktop.layout.GroupLayout(directionPanel);
        directionPanel.setLayout(directionPanelLayout);
        directionPanelLayout.setHorizontalGroup(
            directionPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(directionPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(ascending, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 110, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(descending, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 101, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The container gap above the row may grow, so the buttons settle at the bottom of the
        // frame when it is taller than needed.
        directionPanelLayout.setVerticalGroup(
            directionPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(directionPanelLayout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(directionPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(ascending)
                    .add(descending)))
        );

        sort.setText("Sort");

        cancel.setText("Cancel");

        // Sorting starts case sensitive. The same flag also decides whether duplicate lines must
        // match exactly or only when case is ignored.
        caseSensitive.setSelected(true);
        caseSensitive.setText("Case Sensitive");

        // The Duplicates frame holds the five options that SortDialog turns into a
        // SortUtils.DuplicateAction.
        duplicatesPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Duplicates"));
        duplicates.add(noAction);
        // No Action is the default, and it is the one option SortDialog never tests: when none of
        // the other four is selected, its chain of checks falls through to NONE.
        noAction.setSelected(true);
        noAction.setText("No Action");

        duplicates.add(removeDuplicates);
        removeDuplicates.setText("Remove Duplicates");

        duplicates.add(removeUnique);
        removeUnique.setText("Remove Unique");

        duplicates.add(identifyDuplicates);
        identifyDuplicates.setText("Identify Duplicates");

        duplicates.add(identifyUnique);
        identifyUnique.setText("Identify Unique");

        // The five options stack in one column; the group is not resizable and No Action prefers
        // 145 pixels, so all five stretch to the same width.
        org.jdesktop.layout.GroupLayout duplicatesPanelLayout = new org.jdesktop.layout.GroupLayout(duplicatesPanel);
        duplicatesPanel.setLayout(duplicatesPanelLayout);
        duplicatesPanelLayout.setHorizontalGroup(
            duplicatesPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(duplicatesPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(duplicatesPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(noAction, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE)
                    .add(removeDuplicates, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(removeUnique, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(identifyDuplicates, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(identifyUnique, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The first three options are spaced 3 pixels apart, while the two Identify options get
        // the larger UNRELATED gap, which sets them apart visually. The top gap can stretch,
        // pushing the list toward the bottom of the frame.
        duplicatesPanelLayout.setVerticalGroup(
            duplicatesPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(duplicatesPanelLayout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(noAction)
                .add(3, 3, 3)
                .add(removeDuplicates)
                .add(3, 3, 3)
                .add(removeUnique)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(identifyDuplicates)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(identifyUnique))
        );

        // The Scope frame holds the All and Selection Only choice that SortDialog.sort branches
        // on.
        scopePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Scope"));
        scope.add(all);
        all.setText("All");

        scope.add(selectionOnly);
        // This default is overridden on every showing: SortDialog.setVisible picks All when there
        // is no selected text and Selection Only otherwise.
        selectionOnly.setSelected(true);
        selectionOnly.setText("Selection Only");

        // Both scope buttons prefer 146 pixels and share one column aligned to the leading edge.
        org.jdesktop.layout.GroupLayout scopePanelLayout = new org.jdesktop.layout.GroupLayout(scopePanel);
        scopePanel.setLayout(scopePanelLayout);
        scopePanelLayout.setHorizontalGroup(
            scopePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, scopePanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(scopePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, selectionOnly, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, all, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE))
                .addContainerGap())
        );
        // All sits above Selection Only, separated by an UNRELATED gap, with growable gaps below.
        scopePanelLayout.setVerticalGroup(
            scopePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(scopePanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(all)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(selectionOnly)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The panel has two horizontal bands. On top, the direction frame stretches to fill the
        // space left of the Sort/Cancel column. Below, the case check box and the scope frame
        // share a column to the left of the duplicates frame, which keeps its preferred width.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        // Sort and Cancel sit in a non-resizable group with Short.MAX_VALUE maximums, so both take
        // the same width, with Sort preferring 96.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(caseSensitive)
                            .add(scopePanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(duplicatesPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(directionPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(cancel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(sort, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 96, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Vertically, Sort and Cancel stack beside the direction frame, and below them the check
        // box and scope frame stack beside the duplicates frame. SortDialog fixes the window at
        // 400 by 280 and turns off resizing, so larger preferred sizes here can push controls out
        // of view.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(sort)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cancel))
                    .add(directionPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(caseSensitive)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(scopePanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(duplicatesPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    javax.swing.JRadioButton all;
    /**
     * Read by SortDialog as the sort direction; when false the sort is descending.
     */
    javax.swing.JRadioButton ascending;
    /**
     * Hides the dialog when pressed, with no change to the text.
     */
    javax.swing.JButton cancel;
    /**
     * Passed to SortUtils.sort both for ordering and for deciding which lines count as equal.
     */
    javax.swing.JCheckBox caseSensitive;
    javax.swing.JRadioButton descending;
    javax.swing.ButtonGroup direction;
    javax.swing.JPanel directionPanel;
    javax.swing.ButtonGroup duplicates;
    javax.swing.JPanel duplicatesPanel;
    /**
     * Maps to IDENTIFY_DUPLICATE, which keeps one copy of each line that occurs more than once.
     */
    javax.swing.JRadioButton identifyDuplicates;
    /**
     * Maps to IDENTIFY_UNIQUE, which keeps only lines that occur once.
     */
    javax.swing.JRadioButton identifyUnique;
    javax.swing.JRadioButton noAction;
    /**
     * Maps to REMOVE_DUPLICATE, which keeps the first line of each run of equal lines.
     */
    javax.swing.JRadioButton removeDuplicates;
    /**
     * Maps to REMOVE_UNIQUE, which keeps every copy of the lines that repeat.
     */
    javax.swing.JRadioButton removeUnique;
    javax.swing.ButtonGroup scope;
    javax.swing.JPanel scopePanel;
    /**
     * When selected, only the current selection is sorted; otherwise the whole text is selected
     * first.
     */
    javax.swing.JRadioButton selectionOnly;
    /**
     * The dialog's default button, so Enter triggers the sort.
     */
    javax.swing.JButton sort;
    // End of variables declaration//GEN-END:variables
    
}
