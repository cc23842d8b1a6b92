package com.calvevik.apps.tools.sqlshell.ui.viewers;


import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Layout shared by the viewer form panels: a column of labels beside a column of values, and the
 * name panel over the tabbed pane.
 */
class ViewerForms {
	private ViewerForms() {
	}

	/**
	 * Lays out rows of label and value. A null label leaves the value alone in the label column.
	 */
	static void layoutRows(JPanel panel, JComponent[] labels, JComponent[] values) {
		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);
		GroupLayout.ParallelGroup labelColumn = layout.createParallelGroup(GroupLayout.LEADING);
		GroupLayout.ParallelGroup valueColumn = layout.createParallelGroup(GroupLayout.LEADING);
		GroupLayout.SequentialGroup rows = layout.createSequentialGroup().addContainerGap();
		for (int i = 0; i < values.length; i++) {
			if (labels[i] == null) {
				labelColumn.add(values[i]);
				rows.add(values[i]);
			} else {
				labelColumn.add(labels[i], GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE);
				valueColumn.add(values[i], GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE);
				rows.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(labels[i])
					.add(values[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
			}
			rows.addPreferredGap(LayoutStyle.RELATED);
		}
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(labelColumn)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(valueColumn)
					.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(rows.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
	}

	/**
	 * Fills the titled name panel: the object name with the Extract DDL button beside it, then
	 * the owner. Both text fields are read-only.
	 */
	static void layoutNamePanel(JPanel namePanel, String title, String nameText, JTextField name,
			JTextField owner, JButton extractDDL) {
		namePanel.setBorder(BorderFactory.createTitledBorder(null, title, TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
		name.setEditable(false);
		owner.setEditable(false);
		extractDDL.setText("Extract DDL");
		JPanel nameRow = new JPanel();
		GroupLayout rowLayout = new GroupLayout(nameRow);
		nameRow.setLayout(rowLayout);
		rowLayout.setHorizontalGroup(rowLayout.createSequentialGroup()
			.add(name, GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE)
			.addPreferredGap(LayoutStyle.RELATED)
			.add(extractDDL));
		rowLayout.setVerticalGroup(rowLayout.createParallelGroup(GroupLayout.BASELINE)
			.add(name, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.add(extractDDL));
		layoutRows(namePanel, new JComponent[] {new JLabel(nameText), new JLabel("Owner")},
				new JComponent[] {nameRow, owner});
	}

	/**
	 * Puts the name panel at its preferred height over the tabbed pane, which takes the rest.
	 */
	static void layoutViewer(JPanel viewer, JPanel namePanel, JTabbedPane tabbedPane) {
		GroupLayout layout = new GroupLayout(viewer);
		viewer.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(namePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.add(tabbedPane, GroupLayout.DEFAULT_SIZE, 426, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.add(namePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(tabbedPane, GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE))
		);
	}

	static JTextField readOnlyField() {
		JTextField field = new JTextField();
		field.setEditable(false);
		return field;
	}

}
