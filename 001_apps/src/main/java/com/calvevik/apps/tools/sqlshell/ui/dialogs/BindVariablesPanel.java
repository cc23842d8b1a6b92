/*
 * Arranges a bind variable table in a scroll pane above Apply and Cancel buttons with the
 * swing-layout GroupLayout; the panel adds no listeners or data of its own.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Layout-only panel. The fields are public so BindVariablesDialog can fill the table and wire the
 * buttons.
 */
@SuppressWarnings("serial")
public class BindVariablesPanel extends JPanel {
	public JTable bindVariablesTable;
	public JScrollPane bindVariablesScrollPane;
	public JButton applyButton;
	public JButton cancelButton;

	public BindVariablesPanel() {
		initComponents();
	}

	private void initComponents() {
		bindVariablesTable = new JTable();
		// The table is placed inside the scroll pane, and it is the scroll pane that the layout
		// positions.
		bindVariablesScrollPane = new JScrollPane(bindVariablesTable);
		applyButton = new JButton();
		cancelButton = new JButton();
		applyButton.setText("Apply");
		cancelButton.setText("Cancel");
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The table takes all extra space; Apply and Cancel sit right-aligned below it.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(layout.createParallelGroup(GroupLayout.TRAILING)
						.add(bindVariablesScrollPane, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
						.add(layout.createSequentialGroup()
							.add(applyButton)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(cancelButton)))
					.addContainerGap())
		);
		// Both buttons take the width of the wider one.
		layout.linkSize(new java.awt.Component[] {applyButton, cancelButton}, GroupLayout.HORIZONTAL);
		// The scroll pane starts at 200 pixels high and takes all extra height; the buttons share
		// a baseline below it.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(bindVariablesScrollPane, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(layout.createParallelGroup(GroupLayout.BASELINE)
						.add(applyButton)
						.add(cancelButton))
					.addContainerGap())
		);
	}
}
