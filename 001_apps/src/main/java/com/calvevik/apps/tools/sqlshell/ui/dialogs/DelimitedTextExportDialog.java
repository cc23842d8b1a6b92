/*
 * Collects the delimiter, an optional encloser and the header-line choice for a delimited text
 * export. The buttons, and Enter through the default button, call cancel or export, which set
 * success and hide the dialog. export keeps the dialog open when the delimiter is blank. Callers
 * check isSuccess after the dialog closes and then read the getters, which read the panel's fields
 * directly.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class DelimitedTextExportDialog extends CommonDialog {

    private DelimitedTextExportPanel panel;

    private boolean success = false;

    public DelimitedTextExportDialog(JFrame owner) {
        super(owner, "Export to Delimited Text", true);
        setSize(250, 200);
        setLocationRelativeTo(owner);
        setResizable(false);
        panel = new DelimitedTextExportPanel();
        setContentPane(panel);
        // Makes Enter trigger export.
        getRootPane().setDefaultButton(panel.exportBtn);
        panel.cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });

        panel.exportBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                export();
            }
        });

        // Header lines are included unless the user clears the box.
        panel.includeColumnHdrChkBox.setSelected(true);
    }

    @Override
    public void setVisible(boolean value) {
        // Reset on every show so a reused dialog does not report an earlier export.
        if (value)
            success = false;
        super.setVisible(value);
    }

    public void cancel() {
        success = false;
        setVisible(false);
    }

    public void export() {
        if (validInputs()) {
            success = true;
            setVisible(false);
        }
        else {
            success = false;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public String getDelimiterText() {
        return panel.delimiterText.getText();
    }

    public String getEncloserText() {
        // A blank or whitespace-only encloser yields null; otherwise the text is returned
        // untrimmed.
        if (panel.encloserText.getText() != null && !"".equals(panel.encloserText.getText().trim())) {
            return panel.encloserText.getText();
        }
        return null;
    }

    public String includeColumnHdrLine() {
        // Reports the choice as Y or N, not as a boolean.
        return panel.includeColumnHdrChkBox.isSelected()?"Y":"N";
    }

    private boolean validInputs() {
        String delimiter = getDelimiterText();
        // A delimiter of only spaces is rejected, although getDelimiterText returns the text
        // untrimmed.
        if (delimiter == null || "".equals(delimiter.trim())) {
            JOptionPane.showMessageDialog(this, "Delimiter value is mandatory. Please provide a delimiter.", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

}
