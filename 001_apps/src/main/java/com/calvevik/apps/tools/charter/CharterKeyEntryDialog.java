/*
 * Modal Swing dialog that lets the user either activate a license key or continue with an
 * evaluation, wrapping a CharterKeyEntryPanel and driving a TurboActivate instance. Construction
 * builds the panel and wires the button and radio listeners. It gets a TurboActivate from
 * CharterHelper when none is passed, sets the evaluation option from the license and trial state,
 * and prefills a valid stored key. Activate either closes with RET_OK for evaluation or saves the
 * typed key and calls Activate, and failures that look network-related open a help prompt. Callers
 * read getReturnStatus after the modal dialog returns.
 */
package com.calvevik.apps.tools.charter;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.charter.exception.TurboActivateException;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.CommonDialog;
import com.calvevik.apps.tools.sqlshell.ui.theme.UIThemeAttribute;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.border.MatteBorder;

public class CharterKeyEntryDialog extends CommonDialog {
    private CharterKeyEntryPanel panel;
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    /**
     * Starts as RET_CANCEL and becomes RET_OK only through doClose(RET_OK), so a caller sees
     * cancel unless evaluation was chosen or activation succeeded.
     */
    private int returnStatus = RET_CANCEL;
    /**
     * May arrive null from the constructor; init replaces a null with
     * CharterHelper.getTurboActivate() before any other use.
     */
    private TurboActivate ta;
    /**
     * When true, init relabels Exit as Close and runs an extra license-or-trial check.
     */
    private boolean isViaLicenseManager =false;

    public CharterKeyEntryDialog(JFrame owner, TurboActivate ta) {
        super(owner, "Cloud Miner License Activation", true);
        this.ta =ta;
        init(owner);
    }

    /**
     * Records isViaLicenseManager before calling init, because init reads it to decide the Exit
     * label and the extra check.
     */
    public CharterKeyEntryDialog(JFrame owner, TurboActivate ta, boolean isViaLicenseManager) {
        super(owner, "Cloud Miner License Activation", true);
        this.ta =ta;
        this.isViaLicenseManager=isViaLicenseManager;
        init(owner);
    }


    private void init(JFrame owner){
        this.setSize(600, 400);
        this.setLocationRelativeTo(owner);
        this.setResizable(true);

        panel =new CharterKeyEntryPanel();
        this.setContentPane(panel);

        // Draws a one-pixel line along the bottom edge only of the option strip, in the theme's
        // BASE_2_COLOR; the cast expects the theme to return a java.awt.Color.
        panel.activationTypePanel.setBorder(new MatteBorder(0,0,1,0, (Color) Application.uiThemeManager().getStyle(UIThemeAttribute.BASE_2_COLOR)));

        ///Events Binding
        panel.btnExit.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        btnExit_Click(evt);
                    }
                }
        );
        panel.btnActivate.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        btnActivate_Click(evt);
                    }
                }
        );
        panel.btnActivateManual.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        btnActivateManual_Click(evt);
                    }
                }
        );

        // Both radio buttons share handlePanelSelection, which tells them apart by their label
        // text.
        panel.activateEvaluationOption.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        handlePanelSelection(evt);
                    }
                }
        );

        panel.activateLicenseOption.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        handlePanelSelection(evt);
                    }
                }
        );

        try
        {
            // A null handle is resolved here, so ta is set before initCharterOptions and the key
            // prefill below use it.
            if(ta==null){
                ta = CharterHelper.getTurboActivate();
            }
            initCharterOptions();
            // Only a key that TurboActivate reports as valid is copied into the text field;
            // otherwise the field stays empty.
            if (ta.IsProductKeyValid()) {
                panel.txtPKey.setText(ta.GetPKey());
            }
        }
        catch (Exception e)
        {
            // Any failure while reading license state ends the whole process with exit code 1,
            // after the blocking message box is dismissed.
            JOptionPane.showMessageDialog(null, "Failed to check if activated: " + e.getMessage(), "Failed basic activation check", JOptionPane.ERROR_MESSAGE);
            System.exit(1);
            return;
        }


        if(isViaLicenseManager){
            panel.btnExit.setText("Close");
            try {
                // Exceptions from this check go to Application.collectException instead of
                // stopping the dialog.
                CharterHelper.isValidLicensedOrTrial(ta);
            } catch (TurboActivateException e) {
                Application.collectException(e);
            }
        }
    }


    /**
     * A genuine activated license, or a trial count of zero or less, disables evaluation. A
     * positive count enables it: for example, 12 shows "You have 12 days left ...". Either way the
     * license option is then selected and its card shown.
     */
    private void initCharterOptions() throws TurboActivateException {
        boolean isGenuineAndActivatedLicenseFlag = CharterHelper.isGenuineAndActivatedLicense(ta);
        if(isGenuineAndActivatedLicenseFlag){
            disableEvaluationOption();
        }else{
            int trailRemainingDays = CharterHelper.getTrailRemainingDays(ta);
            if(trailRemainingDays<=0){
                disableEvaluationOption();
            }else{
                enableEvaluationOption(trailRemainingDays);
            }
        }

        panel.activateLicenseOption.setSelected(true);
        // showLicensePanel re-enables btnActivate, so Activate ends up enabled even after
        // disableEvaluationOption turned it off above.
        showLicensePanel();

    }

    /** @param retStatus return status of this dialog - one of RET_OK or RET_CANCEL */
    private void doClose(int retStatus) {

        // Cancel resets first-run state when no genuine activated license exists. A
        // TurboActivateException here is rethrown unchecked, and in that case the status update,
        // hiding and dispose below do not run.
        if(retStatus==RET_CANCEL){
            try {
                boolean isGenuineAndActivatedLicenseFlag = CharterHelper.isGenuineAndActivatedLicense(ta);
                if(!isGenuineAndActivatedLicenseFlag){
                    CharterHelper.resetFirstTimeRun();
                }
            } catch (TurboActivateException e) {
                throw new RuntimeException(e);
            }
        }


        // Status is stored before dispose so getReturnStatus reports it once the modal show call
        // returns.
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }

    /** @return the return status of this dialog - one of RET_OK or RET_CANCEL */
    public int getReturnStatus() {
        return returnStatus;
    }

    private void btnExit_Click(ActionEvent evt) {
        doClose(RET_CANCEL);
    }

    /**
     * Launches an external activation program from a fixed Windows path and, if exec returns,
     * exits this process with 0. An IOException from exec keeps the app running and shows an error
     * instead. The panel creates this button hidden.
     */
    private void btnActivateManual_Click(ActionEvent evt) {
        try {
            Runtime.getRuntime().exec("\"C:\\Program Files (x86)\\Cloud Miner\\TurboActivate\\TurboActivate.exe\" --startonsuccess=\"C:\\Program Files (x86)\\Cloud Miner\\Cloud Miner.exe\"");
            System.exit(0);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, "Offline Activation failed: " + e.getMessage(), "Unable to open offline activation app", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void btnActivate_Click(ActionEvent evt) {
        try
        {
            // Evaluation needs no key handling; it just closes with RET_OK.
            if (panel.activateEvaluationOption.isSelected()){
                doClose(RET_OK);
            }else{
                boolean existingKey = ta.IsProductKeyValid();
                // True when there is no valid stored key or the typed text differs from it. For
                // example, a valid stored key equal to the field skips saving and goes straight to
                // Activate.
                if ((existingKey && !ta.GetPKey().equals(panel.txtPKey.getText())) || !existingKey) {
                    // A rejected key is turned into an Exception so it reaches the catch below and
                    // its message is shown.
                    if (!ta.CheckAndSavePKey(panel.txtPKey.getText(), 1)) {
                        throw new Exception("The product key is not valid.");
                    }
                }

                // Runs after any key change; if it throws, doClose is skipped and the dialog stays
                // open.
                ta.Activate();
                doClose(RET_OK);
            }
        }
        catch (Exception ex)
        {
            // A message containing any of the three network-related phrases gets the offline help
            // prompt; a null message or any other text gets the plain error box.
            if((ex.getMessage()!=null) && (ex.getMessage().contains("certificate error") || ex.getMessage().contains("internet-error") || ex.getMessage().contains("Connection to the servers failed.") )){
                Object[] options = {"Offline Activation Request", "Copy Support Email Address", "Cancel"};
                int selected =
                        JOptionPane.showOptionDialog(panel,
                                "CloudMiner is not able to contact licensing server to activate the license.\n"+
                                        "This could be due to network/firewall blocking the licensing server.\n"+
                                        "We can help activate the trial or license key using offline activation process.\n"+
                                        "\nPlease contact us using one of the following options... \n"+
                                        "\n\n"+
                                        "ERROR DETAILS: "+ex.getMessage(),
                                "Activation Error",
                                JOptionPane.YES_NO_CANCEL_OPTION,
                                JOptionPane.ERROR_MESSAGE,
                                null,
                                options,
                                options[0]);


                // showOptionDialog returns an index into options: 1 copies the support address to
                // the system clipboard, 0 opens the mail client with a prefilled message, and 2,
                // or -1 when the prompt is closed, does nothing.
                if(selected==1){
                    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                    clipboard.setContents(new StringSelection("support@licensing.example"), null);
                }

                if(selected==0){
                    Desktop desktop = Desktop.getDesktop();
                    String aemail = "mailto:support@licensing.example?subject=Activation%20firewall%20error&body=Request%20for%20offiline%20activation.";
                    URI uri = URI.create(aemail);
                    try {
                        desktop.mail(uri);
                    } catch (IOException e) {
                        JOptionPane.showMessageDialog(null, "Emailing Activation Request failed: " + e.getMessage(), "Emailing Activation Request failed", JOptionPane.ERROR_MESSAGE);
                    }
                }

            }else{
                JOptionPane.showMessageDialog(null, "Activation failed: " + ex.getMessage(), "Activation failed", JOptionPane.ERROR_MESSAGE);
            }
        }
    }


    /**
     * Turns off both the evaluation radio and the Activate button; initCharterOptions turns
     * Activate back on right after, through showLicensePanel.
     */
    private void disableEvaluationOption() {
        panel.activateEvaluationOption.setEnabled(false);
        panel.btnActivate.setEnabled(false);
    }

    /**
     * Also fills the day-count label that the evaluation card shows.
     */
    private void enableEvaluationOption(int trailRemainingDays) {
        panel.activateEvaluationOption.setEnabled(true);
        panel.btnActivate.setEnabled(true);
        panel.remainingTrailDaysLbl.setText("You have "+trailRemainingDays+" days left for evaluating Cloud Miner");
    }

    private void showLicensePanel() {
        // The card name must match the one CharterKeyEntryPanel used when adding the card to
        // mainPanel; CardLayout.show ignores an unknown name and leaves the current card.
        CardLayout card = (CardLayout)panel.mainPanel.getLayout();
        card.show(panel.mainPanel,  "licensePanel");
        // Enables Activate every time the license card appears, which undoes
        // disableEvaluationOption.
        panel.btnActivate.setEnabled(true);
    }

    private void showEvaluationPanel() {
        CardLayout card = (CardLayout)panel.mainPanel.getLayout();
        card.show(panel.mainPanel,  "evaluationPanel");
    }

    /**
     * Chooses the card from the clicked radio's text, so it depends on the panel labelling that
     * option exactly Evaluation Version; any other source shows the license card. The cast assumes
     * the event came from a JRadioButton.
     */
    public void handlePanelSelection(ActionEvent e) {
        JRadioButton button = (JRadioButton) e.getSource();
        if(button.getText().equals("Evaluation Version")){
            showEvaluationPanel();
        }else{
            showLicensePanel();
        }
    }


}
