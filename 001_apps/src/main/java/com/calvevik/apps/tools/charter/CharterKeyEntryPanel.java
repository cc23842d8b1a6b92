/*
 * Swing form holding the license-activation widgets that CharterKeyEntryDialog reads and wires. It
 * has a strip with two mutually exclusive radio buttons, a card area with an evaluation card and a
 * license-key card, a separator and a row of buttons. initComponents creates each component and
 * sets its text, then builds nested GroupLayouts and registers the two cards under the names the
 * dialog shows by. The panel adds no listeners; the dialog switches cards, enables buttons and
 * fills labels through the package-private fields.
 */
package com.calvevik.apps.tools.charter;

import java.awt.CardLayout;
import java.awt.Dimension;

public class CharterKeyEntryPanel extends javax.swing.JPanel {

    /** Creates new form CharterKeyEntryPanel */
    public CharterKeyEntryPanel() {
        // Once the constructor returns, every widget field is non-null, which the dialog relies on
        // when it touches them right after creating the panel.
        initComponents();

    }

    private void initComponents() {

        // The ButtonGroup makes the two radio buttons exclusive, so selecting one clears the
        // other. Neither starts selected here; the dialog selects the license option.
        activationTypeGroup = new javax.swing.ButtonGroup();
        jSeparator1 = new javax.swing.JSeparator();
        btnActivate = new javax.swing.JButton();
        btnActivateManual = new javax.swing.JButton();
        btnExit = new javax.swing.JButton();
        activationTypePanel = new javax.swing.JPanel();
        activateEvaluationOption = new javax.swing.JRadioButton();
        activateLicenseOption = new javax.swing.JRadioButton();
        mainPanel = new javax.swing.JPanel();
        evaluationPanel = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        remainingTrailDaysLbl = new javax.swing.JLabel();
        licensePanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtPKey = new javax.swing.JTextField();

        btnActivate.setText("Activate");
        btnActivate.setMaximumSize(new Dimension(51, 23));
        btnActivate.setMinimumSize(new Dimension(51, 23));

        btnActivateManual.setText("Activate Manual");
        btnActivateManual.setMaximumSize(new Dimension(51, 23));
        btnActivateManual.setMinimumSize(new Dimension(51, 23));
        // Created hidden. GroupLayout by default leaves no room for invisible components, so the
        // row shows only Activate and Exit.
        btnActivateManual.setVisible(false);

        btnExit.setText("Exit");

        activationTypeGroup.add(activateEvaluationOption);
        // The dialog compares against this exact text to pick the card, so renaming it changes
        // which card a click shows.
        activateEvaluationOption.setText("Evaluation Version");

        activationTypeGroup.add(activateLicenseOption);
        activateLicenseOption.setText("Activate License");

        javax.swing.GroupLayout activationTypePanelLayout = new javax.swing.GroupLayout(activationTypePanel);
        activationTypePanel.setLayout(activationTypePanelLayout);
        // License option sits 22 pixels from the left, then an 18-pixel gap, then the evaluation
        // option, with the remaining width as flexible trailing space.
        activationTypePanelLayout.setHorizontalGroup(
                activationTypePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(activationTypePanelLayout.createSequentialGroup()
                                .addGap(22, 22, 22)
                                .addComponent(activateLicenseOption)
                                .addGap(18, 18, 18)
                                .addComponent(activateEvaluationOption)
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Both radios are baseline-aligned under a default top gap, with a bottom gap that prefers
        // 15, may shrink to 0 and can grow without limit.
        activationTypePanelLayout.setVerticalGroup(
                activationTypePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(activationTypePanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(activationTypePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(activateEvaluationOption)
                                        .addComponent(activateLicenseOption))
                                .addGap(0, 15, Short.MAX_VALUE))
        );

        // CardLayout shows one card at a time, starting with the first one added (evaluationPanel)
        // until the dialog shows licensePanel by name.
        mainPanel.setLayout(new CardLayout());

        // HTML text lets the label wrap and honour the br line breaks.
        jLabel2.setText("<html>Evaluation Version is valid for the below mentioned days on this computer. <br> <br>Please purchase the license key before the expiry of the evaluation period to continue using Cloud Miner.</html>");

        // enableEvaluationOption in the dialog replaces this text with the real count; when
        // evaluation is disabled it stays as set here.
        remainingTrailDaysLbl.setText("You have 0 days left for evaluating Cloud Miner");

        javax.swing.GroupLayout evaluationPanelLayout = new javax.swing.GroupLayout(evaluationPanel);
        evaluationPanel.setLayout(evaluationPanelLayout);
        // Both labels are indented 30 pixels. The wrapped text prefers 406 wide and may stretch,
        // while the count label is held at 368.
        evaluationPanelLayout.setHorizontalGroup(
                evaluationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(evaluationPanelLayout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addGroup(evaluationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 406, Short.MAX_VALUE)
                                        .addGroup(evaluationPanelLayout.createSequentialGroup()
                                                .addComponent(remainingTrailDaysLbl, javax.swing.GroupLayout.PREFERRED_SIZE, 368, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addGap(0, 0, Short.MAX_VALUE)))
                                .addContainerGap())
        );
        // Top to bottom: a 21-pixel gap, the text label at its preferred height, 18 pixels, the
        // count label, and a bottom gap that prefers 63 and may grow.
        evaluationPanelLayout.setVerticalGroup(
                evaluationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(evaluationPanelLayout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(remainingTrailDaysLbl)
                                .addContainerGap(63, Short.MAX_VALUE))
        );

        // This constraint string is the card name that showEvaluationPanel in the dialog passes to
        // CardLayout.show.
        mainPanel.add(evaluationPanel, "evaluationPanel");

        jLabel1.setText("Enter License Key");

        javax.swing.GroupLayout licensePanelLayout = new javax.swing.GroupLayout(licensePanel);
        licensePanel.setLayout(licensePanelLayout);
        // Label and key field are indented 30 pixels, with the field fixed at 380 wide, the label
        // at 280, and a right gap that prefers 36.
        licensePanelLayout.setHorizontalGroup(
                licensePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(licensePanelLayout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addGroup(licensePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(txtPKey, javax.swing.GroupLayout.PREFERRED_SIZE, 380, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 280, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(36, Short.MAX_VALUE))
        );
        // The key field has a fixed height of 32 and sits below the label after an
        // unrelated-component gap, followed by a bottom gap that prefers 94 and may grow.
        licensePanelLayout.setVerticalGroup(
                licensePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(licensePanelLayout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addComponent(jLabel1)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(txtPKey, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(94, Short.MAX_VALUE))
        );

        // Registered as licensePanel, the name showLicensePanel uses.
        mainPanel.add(licensePanel, "licensePanel");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Separator and option strip span the full width. Inside the container margins, the card
        // area stretches, and the button row is pushed right by a leading gap that grows from 0.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jSeparator1)
                        .addComponent(activationTypePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addGap(0, 0, Short.MAX_VALUE)
                                                .addComponent(btnActivate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(btnActivateManual, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(btnExit))
                                        .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap())
        );
        // Top to bottom: the option strip at its preferred height, the card area taking all spare
        // height, the separator, then the three buttons baseline-aligned at a fixed height of 29.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(activationTypePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(btnActivate, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(btnActivateManual, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(btnExit, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap())
        );


    }



    // Variables declaration - do not modify                     
    javax.swing.JRadioButton activateEvaluationOption;
    /**
     * The fields have no access modifier and no accessors, so classes in this package such as
     * CharterKeyEntryDialog read and change the widgets directly.
     */
    javax.swing.JRadioButton activateLicenseOption;
    javax.swing.ButtonGroup activationTypeGroup;
    javax.swing.JPanel activationTypePanel;
    javax.swing.JButton btnActivate;
    javax.swing.JButton btnActivateManual;
    javax.swing.JButton btnExit;
    javax.swing.JPanel evaluationPanel;
    javax.swing.JLabel jLabel1;
    javax.swing.JLabel jLabel2;
    javax.swing.JSeparator jSeparator1;
    javax.swing.JPanel licensePanel;
    javax.swing.JPanel mainPanel;
    javax.swing.JLabel remainingTrailDaysLbl;
    javax.swing.JTextField txtPKey;
    // End of variables declaration                   
}
