/*
 * Form panel for the object search: a name field with a Find button, owner and object-type boxes,
 * a cloud checkbox, a results table over a model the caller supplies, and a status label beside
 * Close. The constructor builds the components, then sets the selection mode, the mnemonics and
 * the type list. Callers read input through getters and report status through showMessage and
 * clearMessage. The components are public fields, and the dialog sets some of them directly.
 */
package com.calvevik.apps.tools.sqlshell.ui.codebrowser;

import javax.swing.ListSelectionModel;

public class BrowseObjectsPanel extends javax.swing.JPanel {

    public BrowseObjectsPanel(javax.swing.table.TableModel model) {
	initComponents(model);
	// The message label stays hidden until showMessage sets text and makes it visible.
	message.setVisible(false);
	objectList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	objectList.setRowSelectionAllowed(true);
	// With both row and column selection on, the table selects single cells rather than whole rows
	// or columns.
	objectList.setColumnSelectionAllowed(true);
	findButton.setMnemonic('F');
	closeButton.setMnemonic('C');

	objectType.removeAllItems();
	// The box is not editable, so getSelectedItem returns one of the strings added below.
	objectType.setEditable(false);
	// ALL comes first and is selected by default; isAllTypes tests for it, and any other item is
	// passed as the exact type to search.
	objectType.addItem("ALL");
	objectType.addItem("FUNCTION");
	objectType.addItem("INDEX");
	objectType.addItem("PACKAGE");
	objectType.addItem("PROCEDURE");
	objectType.addItem("SEQUENCE");
	objectType.addItem("SYNONYM");
	objectType.addItem("TABLE");
	objectType.addItem("TYPE");
	objectType.addItem("VIEW");
	objectType.setSelectedItem("ALL");

    }

    @SuppressWarnings("unchecked")
    private void initComponents(javax.swing.table.TableModel model) {
	objectNameLabel = new javax.swing.JLabel();
	objectNameLikeText = new javax.swing.JTextField();
	findButton = new javax.swing.JButton();
	objectListScrollPane = new javax.swing.JScrollPane();
	objectList = new javax.swing.JTable(model);
	closeButton = new javax.swing.JButton();
	ownerLabel = new javax.swing.JLabel();
	ownerList = new javax.swing.JComboBox();
	searchOnCloud = new javax.swing.JCheckBox();
	objectType = new javax.swing.JComboBox();
	objectTypeLabel = new javax.swing.JLabel();
	message = new javax.swing.JLabel();

	setBorder(javax.swing.BorderFactory.createTitledBorder("Browse Objects"));
	objectNameLabel.setText("Object Name");

	findButton.setText("Find");

	objectListScrollPane.setViewportView(objectList);

	closeButton.setText("Close");

	ownerLabel.setText("Owner");

	searchOnCloud.setText("Search On Cloud");
	// A zero border and zero margin strip the checkbox's default padding.
	searchOnCloud.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
	searchOnCloud.setMargin(new java.awt.Insets(0, 0, 0, 0));
	searchOnCloud.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		allUsersChecked(evt);
	    }
	});

	objectTypeLabel.setText("Object Type");

	message.setFont(new java.awt.Font("Tahoma", 3, 12));

	// Uses the org.jdesktop.layout GroupLayout. Horizontally the table stretches across, with a
	// label column beside the name-and-Find and owner-and-type rows. The checkbox sits under them,
	// with the message and Close at the bottom.
	org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
	this.setLayout(layout);
	layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
		org.jdesktop.layout.GroupLayout.TRAILING,
		layout.createSequentialGroup()
			.addContainerGap()
			.add(layout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
				.add(org.jdesktop.layout.GroupLayout.LEADING, objectListScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 380,
					Short.MAX_VALUE)
				.add(org.jdesktop.layout.GroupLayout.LEADING,
					layout.createSequentialGroup()
						.add(layout
							.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
							.add(org.jdesktop.layout.GroupLayout.LEADING, ownerLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE).add(org.jdesktop.layout.GroupLayout.LEADING, objectNameLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								74, Short.MAX_VALUE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(layout
							.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
							.add(layout
								.createSequentialGroup()
								.add(ownerList, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 124, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(objectTypeLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
									68, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(objectType,
									0, 96, Short.MAX_VALUE))
							.add(org.jdesktop.layout.GroupLayout.TRAILING,
								layout.createSequentialGroup()
									.add(objectNameLikeText, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 223, Short.MAX_VALUE)
									.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
									.add(findButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 73,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).add(searchOnCloud))
				.add(layout
					.createSequentialGroup()
					.add(message, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 236, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 49, Short.MAX_VALUE).add(closeButton,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 95,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).addContainerGap()));
	// Vertically the order is a 14-pixel gap, the name row, the owner and type row, the checkbox,
	// a 13-pixel gap, the table (240 by default and growing), then Close and the message. The name
	// label sits in its own sequence, 15 pixels from the top, so it lines up with the name field.
	layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
		layout.createSequentialGroup()
			.add(14, 14, 14)
			.add(layout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
				.add(findButton)
				.add(objectNameLikeText, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, -1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
			.add(layout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
				.add(ownerLabel)
				.add(ownerList, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, -1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(objectTypeLabel)
				.add(objectType, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, -1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(searchOnCloud).add(13, 13, 13)
			.add(objectListScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
			.add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(closeButton).add(message))).add(
		layout.createSequentialGroup().add(15, 15, 15).add(objectNameLabel).add(339, 339, 339)));
    }

    private void allUsersChecked(java.awt.event.ActionEvent evt) {
    }

    public javax.swing.JComboBox getOwnerList() {
	return ownerList;
    }

    public javax.swing.JButton getCloseButton() {
	return closeButton;
    }

    public javax.swing.JButton getFindButton() {
	return findButton;
    }

    public String getOwnerName() {
	// Returns null when no owner is selected.
	return (String) ownerList.getSelectedItem();
    }

    public String getObjectName() {
	return objectNameLikeText.getText();
    }

    /**
     * Turning cloud search on disables the owner box; turning it off does not enable it again.
     */
    public void setSearchOnCloud(boolean value) {
	searchOnCloud.setSelected(value);
	if (value) {
	    ownerList.setEnabled(false);
	}
    }

    public boolean isSearchOnCloud() {
	return searchOnCloud.isSelected();
    }

    public boolean isAllTypes() {
	// Compares the selected item with ALL; the constructor selects ALL and the box is not
	// editable, so an item is present unless one is cleared elsewhere.
	return objectType.getSelectedItem().equals("ALL");
    }

    public javax.swing.JTable getObjectList() {
	return objectList;
    }

    /**
     * Public, so the dialog can use searchOnCloud and objectList without getters.
     */
    public javax.swing.JCheckBox searchOnCloud;
    public javax.swing.JButton closeButton;
    public javax.swing.JButton findButton;
    public javax.swing.JTable objectList;
    public javax.swing.JLabel message;
    public javax.swing.JScrollPane objectListScrollPane;
    public javax.swing.JLabel objectNameLabel;
    public javax.swing.JTextField objectNameLikeText;
    public javax.swing.JComboBox objectType;
    public javax.swing.JLabel objectTypeLabel;
    public javax.swing.JLabel ownerLabel;
    public javax.swing.JComboBox ownerList;

    public javax.swing.JTextField getObjectNameLikeText() {
	return objectNameLikeText;
    }

    public javax.swing.JComboBox getObjectType() {
	return objectType;
    }

    public void clearMessage() {
	message.setText("");
	message.setVisible(false);
	// Each change is followed by repaint, so the label's new text or hidden state is drawn.
	repaint();
    }

    public void showMessage(String text) {
	message.setText(text);
	message.setVisible(true);
	repaint();
    }

}
