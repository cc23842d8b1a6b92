/*
 * Lays out the export options form: labelled delimiter and encloser text fields, a header-line
 * checkbox, a separator, and right-aligned Export and Cancel buttons. Every control sits in an
 * inner panel, which the outer GroupLayout places at its preferred size. The fields are public so
 * DelimitedTextExportDialog can attach listeners, set the default button and read values directly.
 * They stay null until initComponents runs from the constructor.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

public class DelimitedTextExportPanel extends javax.swing.JPanel {

    /**
     * Public so the owning dialog can attach listeners; the panel itself adds none.
     */
    public javax.swing.JButton cancelBtn;
    public javax.swing.JPanel delimiterExportPanel;
    public javax.swing.JLabel delimiterLabel;
    public javax.swing.JTextField delimiterText;
    public javax.swing.JLabel encloserLabel;
    public javax.swing.JTextField encloserText;
    public javax.swing.JButton exportBtn;
    /**
     * Left unselected here; the dialog sets its starting state.
     */
    public javax.swing.JCheckBox includeColumnHdrChkBox;
    public javax.swing.JSeparator separator;

    public DelimitedTextExportPanel() {
        // Has to run first, because every public field is created inside initComponents.
        initComponents();
    }

    /**
     * Creates the components, sets their captions and defines both layouts, without adding
     * listeners or setting initial values.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Holds every visible control; this panel only wraps it.
        delimiterExportPanel = new javax.swing.JPanel();
        delimiterLabel = new javax.swing.JLabel();
        encloserLabel = new javax.swing.JLabel();
        includeColumnHdrChkBox = new javax.swing.JCheckBox();
        delimiterText = new javax.swing.JTextField();
        encloserText = new javax.swing.JTextField();
        separator = new javax.swing.JSeparator();
        exportBtn = new javax.swing.JButton();
        cancelBtn = new javax.swing.JButton();

        delimiterLabel.setText("Delimiter");

        encloserLabel.setText("Encloser");

        includeColumnHdrChkBox.setText("Include Column Header Line");

        exportBtn.setText("Export");

        cancelBtn.setText("Cancel");

        // GroupLayout needs each component placed on both axes, so anything added to one group
        // below must also appear in the other.
        javax.swing.GroupLayout delimiterExportPanelLayout = new javax.swing.GroupLayout(delimiterExportPanel);
        delimiterExportPanel.setLayout(delimiterExportPanelLayout);
        // Horizontally, the labels share one leading column and the two fields a second column
        // fixed at 154 pixels, with an unrelated gap between them. The checkbox starts at the left
        // edge, and a gap with minimum 0 and preferred 10 pixels takes any spare width. The
        // separator stretches across, and the buttons form a trailing group pushed right by a gap
        // that can grow without limit.
        delimiterExportPanelLayout.setHorizontalGroup(
                delimiterExportPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                        delimiterExportPanelLayout.createSequentialGroup().addContainerGap().addGroup(
                                delimiterExportPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                                        delimiterExportPanelLayout.createSequentialGroup().addGroup(
                                                delimiterExportPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                                                        includeColumnHdrChkBox).addGroup(
                                                        delimiterExportPanelLayout.createSequentialGroup().addGroup(
                                                                delimiterExportPanelLayout.createParallelGroup(
                                                                        javax.swing.GroupLayout.Alignment.LEADING).addComponent(delimiterLabel).addComponent(encloserLabel)).addPreferredGap(
                                                                javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
                                                                delimiterExportPanelLayout.createParallelGroup(
                                                                        javax.swing.GroupLayout.Alignment.LEADING).addComponent(delimiterText, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                        154, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(encloserText,
                                                                        javax.swing.GroupLayout.PREFERRED_SIZE, 154, javax.swing.GroupLayout.PREFERRED_SIZE)))).addGap(
                                                0, 10, Short.MAX_VALUE)).addComponent(separator).addGroup(
                                javax.swing.GroupLayout.Alignment.TRAILING,
                                delimiterExportPanelLayout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(exportBtn).addPreferredGap(
                                        javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelBtn))).addContainerGap()));
        // Vertically, each label is centered against its 25 pixel field, with an unrelated gap
        // between the two rows and 13 pixels before the checkbox. A related gap with preferred 10
        // pixels and no upper bound absorbs extra height above the separator. Then come 9 pixels
        // and the two 23 pixel buttons aligned on their baseline.
        delimiterExportPanelLayout.setVerticalGroup(delimiterExportPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                delimiterExportPanelLayout.createSequentialGroup().addContainerGap().addGroup(
                        delimiterExportPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(delimiterLabel).addComponent(
                                delimiterText, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                        javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
                        delimiterExportPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(encloserLabel).addComponent(
                                encloserText, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(13, 13, 13).addComponent(
                        includeColumnHdrChkBox).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 10, Short.MAX_VALUE).addComponent(separator,
                        javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(9, 9, 9).addGroup(
                        delimiterExportPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(exportBtn,
                                javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(cancelBtn,
                                javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))));

        // The outer layout keeps the inner panel at its preferred size and lets trailing gaps take
        // the extra room the dialog gives.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Across, the trailing gap has minimum 0 and preferred 2 pixels, so spare width opens to
        // the right of the form.
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addComponent(delimiterExportPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addGap(0, 2, Short.MAX_VALUE)));
        // Down, the trailing gap prefers 10 pixels and grows to fill spare height below the
        // buttons.
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addComponent(delimiterExportPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                        javax.swing.GroupLayout.PREFERRED_SIZE).addGap(0, 10, Short.MAX_VALUE)));
    }// </editor-fold>//GEN-END:initComponents

}
