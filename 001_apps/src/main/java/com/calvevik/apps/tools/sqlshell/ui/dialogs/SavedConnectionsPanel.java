/*
 * Lays out the saved-connections view: a scrollable single-selection list on top and, below it, a
 * row with a small spacer, an icon label and the filter text field. The fields are package-private
 * because SavedConnectionsDialog reads and configures them directly, including setting the label's
 * icon.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class SavedConnectionsPanel extends JPanel {
    JList connectionList;
    JTextField filterConnectionList;

    JLabel filterConnections;
    JPanel filterPanel;

    JScrollPane scrollConnectionList;

    public SavedConnectionsPanel() {
        initComponents();
    }

    private void initComponents() {
        scrollConnectionList = new JScrollPane();
        connectionList = new JList();
        filterPanel = new JPanel();
        filterConnections = new JLabel();
        filterConnectionList = new JTextField();

        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

        connectionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollConnectionList.setViewportView(connectionList);

        add(scrollConnectionList);

        filterPanel.setLayout(new BoxLayout(filterPanel, BoxLayout.LINE_AXIS));
        Component hr = Box.createHorizontalGlue();
        hr.setPreferredSize(new Dimension(5, 20));
        filterPanel.add(hr);

        filterConnections.setBorder(null);
        // The label only carries an icon and tooltip, and making it unfocusable keeps keyboard
        // focus moving between the list and the text field.
        filterConnections.setFocusable(false);
        filterConnections.setToolTipText("Search Connections");
        filterConnections.setPreferredSize(new Dimension(20, 20));
        filterPanel.add(filterConnections);

        // Caps the field's height at 25 so the BoxLayout cannot stretch it vertically, while its
        // width may still grow to fill the row.
        filterConnectionList.setMaximumSize(new Dimension(Integer.MAX_VALUE, 25));
        filterConnectionList.setToolTipText("Search Connections");
        filterPanel.add(filterConnectionList);

        add(filterPanel);
    }
}
