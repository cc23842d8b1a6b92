/*
 * Builds a fixed Swing panel holding a message label, a separator and two buttons, arranged with
 * GroupLayout. The panel does no work of its own: no listeners are attached here, and the
 * constructor only calls initComponents, which creates every component and the layout.
 */
package com.calvevik.apps.tools.charter;

/**
 * Form for CharterExpiryDialog. The buttons are package-private so the dialog can wire their
 * listeners directly.
 */
public class CharterExpiryPanel extends javax.swing.JPanel {

    /** Creates new form CharterExpiryPanel */
    public CharterExpiryPanel() {
        // Must run before any field is used, since all four components are created inside it.
        initComponents();
    }

    /**
     * Creates the components, sets their texts and builds both layout groups; fixed sizes are in
     * pixels, while DEFAULT_SIZE and PREFERRED_SIZE let GroupLayout take the component's own size.
     */
    private void initComponents() {

        messageLbl = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        enterKeyBtn = new javax.swing.JButton();
        exitBtn = new javax.swing.JButton();

        // The html wrapper makes the JLabel render the br tags as line breaks.
        messageLbl.setText("<html>The evaluation period of Cloud Miner has expired on this computer, or the license is pending activation. <br> <br>Please enter a license key to continue using Cloud Miner.</html>");

        enterKeyBtn.setText("Enter License Key");

        exitBtn.setText("Exit");

        // GroupLayout is built for this panel and then set on the same panel; GroupLayout rejects
        // use with a container other than the one it was created for.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        // Horizontally the message has a 30-pixel left gap and a preferred width of 406 that may
        // grow without limit; vertically there is a 21-pixel top gap, a stretchable gap of at
        // least 18 under the message, and both buttons are fixed at 29 pixels high on a shared
        // baseline.
        this.setLayout(layout);
        // The message and the separator span the width; the buttons sit at the right edge.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jSeparator1)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addComponent(messageLbl, javax.swing.GroupLayout.DEFAULT_SIZE, 406, Short.MAX_VALUE)
                                .addContainerGap())
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(enterKeyBtn)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(exitBtn)
                                .addContainerGap())
        );
        // Only the gap under the message stretches, so extra height stays above the buttons.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addComponent(messageLbl, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(18, Short.MAX_VALUE)
                                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(enterKeyBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(exitBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap())
        );
    }

    // Variables declaration - do not modify
    javax.swing.JButton enterKeyBtn;
    javax.swing.JButton exitBtn;
    javax.swing.JSeparator jSeparator1;
    javax.swing.JLabel messageLbl;
    // End of variables declaration
}
