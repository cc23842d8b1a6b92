/*
 * Lays out the form used by ConnectionDetailsDialog. It has labelled rows for a connection name, a
 * two-way connection type choice, a wrapped text area for connection details and another for
 * database details, with a Close button at the bottom right. The panel holds no logic: its
 * components are package-private fields that the dialog in the same package fills, disables and
 * listens to. The labels sit in one column and the inputs in a second column that stretches with
 * the panel.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;

// <editor-fold defaultstate="collapsed" desc="Layout Details">
public class ConnectionDetailsPanel extends JPanel {

	/**
	 * Every component is built before the constructor returns, so the dialog can use the fields as
	 * soon as the panel exists.
	 */
	public ConnectionDetailsPanel() {
        initComponents();
    }
	
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Components are created first, then configured, then placed, because the layout calls
        // below need every one already built.
        buttonGroup1 = new ButtonGroup();
        connNameLabel = new JLabel();
        connectionName = new JTextField();
        connTypeLabel = new JLabel();
        jdbcUrlOption = new JRadioButton();
        tnsStringOption = new JRadioButton();
        connDetLabel = new JLabel();
        connectionDetailsScrollPane = new JScrollPane();
        connectionDetails = new JTextArea();
        databaseDetLabel = new JLabel();
        databaseDetailsScrollPane = new JScrollPane();
        databaseDetails = new JTextArea();
        closeButton = new JButton();

        connNameLabel.setText("Connection Name");

        connTypeLabel.setText("Connection Type");

        // Both radios share buttonGroup1, so selecting one clears the other. jdbcUrlOption starts
        // selected, and the dialog later sets the choice from the connection string.
        buttonGroup1.add(jdbcUrlOption);
        jdbcUrlOption.setSelected(true);
        jdbcUrlOption.setText("HCM Cloud POD Url");

        buttonGroup1.add(tnsStringOption);
        tnsStringOption.setText("TNS String");

        connDetLabel.setText("Connection Details");

        // Twenty columns by five rows sets only the preferred size. Word wrapping makes long
        // connection strings grow downward instead of needing horizontal scrolling.
        connectionDetails.setColumns(20);
        connectionDetails.setLineWrap(true);
        connectionDetails.setRows(5);
        connectionDetails.setWrapStyleWord(true);
        connectionDetailsScrollPane.setViewportView(connectionDetails);

        databaseDetLabel.setText("Database Details");

        // Uses the same wrapping setup as connectionDetails, so both text areas behave alike.
        databaseDetails.setColumns(20);
        databaseDetails.setLineWrap(true);
        databaseDetails.setRows(5);
        databaseDetails.setWrapStyleWord(true);
        databaseDetailsScrollPane.setViewportView(databaseDetails);

        closeButton.setText("Close");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the four labels sit in a non-resizable trailing group, so all take the
        // width of the widest, with connNameLabel asking for 117. The inputs beside them start at
        // 259 and stretch with the panel. The radios stay at 107 and 93 with an unrelated gap
        // between them. closeButton is fixed at 82 and aligned right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(closeButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 82, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, databaseDetLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, connDetLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, connTypeLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, connNameLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(connectionDetailsScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
                            .add(connectionName, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
                            .add(layout.createSequentialGroup()
                                .add(jdbcUrlOption, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 107, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(tnsStringOption, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 93, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(databaseDetailsScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Vertically, the name and type rows align on their text baseline, with fixed gaps of 18,
        // 18 and 17 pixels between rows. The connection details pane is held at 88 pixels tall,
        // and a gap that can grow without limit pushes closeButton to the bottom edge.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(connNameLabel)
                    .add(connectionName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(connTypeLabel)
                    .add(jdbcUrlOption)
                    .add(tnsStringOption))
                .add(18, 18, 18)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(connDetLabel)
                    .add(connectionDetailsScrollPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 88, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(17, 17, 17)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(databaseDetLabel)
                    .add(databaseDetailsScrollPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(closeButton)
                .addContainerGap())
        );
    }// </editor-fold>
    /**
     * Used only to make the two radio buttons mutually exclusive.
     */
    ButtonGroup buttonGroup1;
    /**
     * Package-private rather than private, so ConnectionDetailsDialog can attach its close
     * listener, set the mnemonic and make this the default button.
     */
    JButton closeButton;
    JLabel connDetLabel;
    JLabel connNameLabel;
    JLabel connTypeLabel;
    /**
     * Holds the connection string; the dialog makes it read-only and adds a text popup to it.
     */
    JTextArea connectionDetails;
    JScrollPane connectionDetailsScrollPane;
    JTextField connectionName;
    JLabel databaseDetLabel;
    JTextArea databaseDetails;
    JScrollPane databaseDetailsScrollPane;
    /**
     * The dialog sets this button's selected state from SQLDBHelper.isTNS and then disables it, so
     * it only shows the type.
     */
    JRadioButton jdbcUrlOption;
    JRadioButton tnsStringOption;
    // </editor-fold>


    
}
