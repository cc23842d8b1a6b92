/*
 * Builds a find-and-replace form as a Swing panel. It holds two editable combo boxes for the
 * search and replacement text, four action buttons, three option check boxes, an Up/Down direction
 * choice and a full-document/selection scope choice. The constructor runs initComponents once.
 * That call creates each control, sets its label and default state, groups the radio buttons and
 * arranges everything with the swing-layout GroupLayout. The panel registers no listeners and does
 * no searching itself: its controls are package-access fields, so a class in the same package
 * reads their state and attaches actions to the buttons.
 */
package com.calvevik.apps.tools.editor.search;

/**
 * Extends JPanel so it can be used as a dialog's content pane or placed inside another container;
 * its sizes come from the GroupLayout set up in initComponents.
 */
public class ReplacePanel extends javax.swing.JPanel {
    
    /** Creates new form ReplacePanel */
    public ReplacePanel() {
        // Every field stays null until this call assigns it, so nothing may touch the controls
        // before the constructor returns.
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Each ButtonGroup lets only one radio button of its pair be selected at a time; the
        // groups are not components and are never added to the layout.
        directionGroup = new javax.swing.ButtonGroup();
        scopeGroup = new javax.swing.ButtonGroup();
        findWhatLabel = new javax.swing.JLabel();
        findText = new javax.swing.JComboBox();
        replaceWithLabel = new javax.swing.JLabel();
        replaceWithText = new javax.swing.JComboBox();
        findButton = new javax.swing.JButton();
        replaceButton = new javax.swing.JButton();
        caseSensitive = new javax.swing.JCheckBox();
        regularExpression = new javax.swing.JCheckBox();
        directionPanel = new javax.swing.JPanel();
        directionUp = new javax.swing.JRadioButton();
        directionDown = new javax.swing.JRadioButton();
        wrapAtEndOfFile = new javax.swing.JCheckBox();
        replaceAllButton = new javax.swing.JButton();
        closeButton = new javax.swing.JButton();
        scopePanel = new javax.swing.JPanel();
        fullDocument = new javax.swing.JRadioButton();
        selectionOnly = new javax.swing.JRadioButton();

        findWhatLabel.setText("Find What:");

        // Made editable so the user can type a search string; without this the box could only
        // offer items from its model, which starts empty.
        findText.setEditable(true);

        replaceWithLabel.setText("Replace With:");

        // Editable for the same reason as findText: the replacement is typed rather than picked
        // from a list.
        replaceWithText.setEditable(true);

        findButton.setText("Find");

        replaceButton.setText("Replace");

        caseSensitive.setText("Case Sensitive");
        // The empty border and zero insets strip the padding around the check box so it lines up
        // flush in the left column; the same two calls are applied to the other check boxes and
        // the direction buttons, but not to the scope buttons.
        caseSensitive.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        caseSensitive.setMargin(new java.awt.Insets(0, 0, 0, 0));

        regularExpression.setText("Regular Expression");
        regularExpression.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        regularExpression.setMargin(new java.awt.Insets(0, 0, 0, 0));

        // The titled border draws the Direction frame; directionUp and directionDown are laid out
        // inside this sub-panel by its own GroupLayout below.
        directionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Direction"));
        directionGroup.add(directionUp);
        directionUp.setText("Up");
        directionUp.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        directionUp.setMargin(new java.awt.Insets(0, 0, 0, 0));

        directionGroup.add(directionDown);
        // Down is the initial direction; because both buttons share directionGroup, selecting Up
        // later clears Down.
        directionDown.setSelected(true);
        directionDown.setText("Down");
        directionDown.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        directionDown.setMargin(new java.awt.Insets(0, 0, 0, 0));

        // Up and Down sit side by side with a fixed 15-pixel gap, and the trailing container gap
        // may stretch to Short.MAX_VALUE, so any extra width collects to the right of Down rather
        // than between the buttons.
        org.jdesktop.layout.GroupLayout directionPanelLayout = new org.jdesktop.layout.GroupLayout(directionPanel);
        directionPanel.setLayout(directionPanelLayout);
        directionPanelLayout.setHorizontalGroup(
            directionPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(directionPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(directionUp)
                .add(15, 15, 15)
                .add(directionDown)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically the two direction buttons share one baseline-aligned row with no container
        // gaps above or below it.
        directionPanelLayout.setVerticalGroup(
            directionPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(directionPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(directionUp)
                .add(directionDown))
        );

        // Wrapping starts enabled; the panel only records the choice for whoever reads the field.
        wrapAtEndOfFile.setSelected(true);
        wrapAtEndOfFile.setText("Wrap at end of file");
        wrapAtEndOfFile.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        wrapAtEndOfFile.setMargin(new java.awt.Insets(0, 0, 0, 0));

        replaceAllButton.setText("Replace All");

        closeButton.setText("Close");

        // The frame's title ties this scope pair to the Replace All action; Full Document starts
        // selected and scopeGroup keeps the pair exclusive.
        scopePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Replace All Scope"));
        scopeGroup.add(fullDocument);
        fullDocument.setSelected(true);
        fullDocument.setText("Full Document");

        scopeGroup.add(selectionOnly);
        selectionOnly.setText("Selection Only");

        // Full Document is held at a fixed 122-pixel width, while Selection Only prefers 121 but
        // may grow, so when the frame widens the extra space goes to the second button.
        org.jdesktop.layout.GroupLayout scopePanelLayout = new org.jdesktop.layout.GroupLayout(scopePanel);
        scopePanel.setLayout(scopePanelLayout);
        scopePanelLayout.setHorizontalGroup(
            scopePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(scopePanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(fullDocument, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 122, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(selectionOnly, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Both scope buttons share a baseline row between container gaps, and the bottom gap may
        // grow if the frame is taller than needed.
        scopePanelLayout.setVerticalGroup(
            scopePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(scopePanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(scopePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(fullDocument)
                    .add(selectionOnly))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The outer layout has three horizontal parts: a left area holding the label/text-box rows
        // and the options/direction row, with the scope frame stretched across that same width,
        // and then a column of buttons aligned to the trailing edge.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        // Both labels prefer 69 pixels. The two combo boxes share a non-resizable parallel group
        // with findText preferring 216, so they end up the same width. The three check boxes do
        // the same with caseSensitive preferring 119. The four buttons sit in a non-resizable
        // group with Short.MAX_VALUE maximums, which stretches them all to the widest preferred
        // size, Find preferring 77.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, scopePanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, layout.createSequentialGroup()
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, replaceWithLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, findWhatLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(replaceWithText, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(findText, 0, 216, Short.MAX_VALUE)))
                    .add(org.jdesktop.layout.GroupLayout.LEADING, layout.createSequentialGroup()
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(caseSensitive, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE)
                            .add(regularExpression, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(wrapAtEndOfFile, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(directionPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(closeButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(replaceAllButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(replaceButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(findButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Rows run top to bottom. First come the Find What label, box and Find button on one
        // baseline, then the Replace With label, box and Replace button. Next the three check
        // boxes, the Replace All and Close buttons and the direction frame stand side by side,
        // top-aligned. The scope frame comes last. Regular Expression is pinned at 15 pixels high.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(findButton)
                    .add(findText, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(findWhatLabel))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(replaceWithLabel)
                    .add(replaceWithText, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(replaceButton))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(caseSensitive)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(regularExpression, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 15, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(wrapAtEndOfFile))
                    .add(layout.createSequentialGroup()
                        .add(replaceAllButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(closeButton))
                    .add(directionPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(scopePanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    javax.swing.JCheckBox caseSensitive;
    javax.swing.JButton closeButton;
    /**
     * Starts selected, so a reader of the direction buttons sees Down until the user changes it.
     */
    javax.swing.JRadioButton directionDown;
    javax.swing.ButtonGroup directionGroup;
    javax.swing.JPanel directionPanel;
    javax.swing.JRadioButton directionUp;
    javax.swing.JButton findButton;
    /**
     * Source of the search text; being editable, it may hold text that is not in its item list.
     */
    javax.swing.JComboBox findText;
    javax.swing.JLabel findWhatLabel;
    /**
     * Starts selected within scopeGroup, so the default scope is the whole document.
     */
    javax.swing.JRadioButton fullDocument;
    javax.swing.JCheckBox regularExpression;
    /**
     * Separate from replaceButton; the scope frame's title refers to this action.
     */
    javax.swing.JButton replaceAllButton;
    javax.swing.JButton replaceButton;
    javax.swing.JLabel replaceWithLabel;
    /**
     * Source of the replacement text, editable like findText.
     */
    javax.swing.JComboBox replaceWithText;
    /**
     * Holds fullDocument and selectionOnly, so exactly one scope is selected at any time.
     */
    javax.swing.ButtonGroup scopeGroup;
    javax.swing.JPanel scopePanel;
    javax.swing.JRadioButton selectionOnly;
    /**
     * Starts checked; the panel itself never reads it.
     */
    javax.swing.JCheckBox wrapAtEndOfFile;
    // End of variables declaration//GEN-END:variables
    
}
