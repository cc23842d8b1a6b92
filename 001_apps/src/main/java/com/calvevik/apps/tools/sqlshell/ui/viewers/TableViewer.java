package com.calvevik.apps.tools.sqlshell.ui.viewers;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Form panel for one table: its name and owner over tabs of columns, constraints, indexes and
 * triggers. It builds and lays out the components only; every field is public and starts empty.
 */
public class TableViewer
extends JPanel {
	public JPanel namePanel;
	public JTextField tableName;
	public JTextField owner;
	public JButton extractDDL;
	public JTabbedPane tabbedPane;
	public JTable columns;
	public JTable constraints;
	public JTable indexes;
	public JPanel triggersPanel;

	public TableViewer() {
		initComponents();
	}

	private void initComponents() {
		namePanel = new JPanel();
		tableName = new JTextField();
		owner = new JTextField();
		extractDDL = new JButton();
		tabbedPane = new JTabbedPane();
		columns = new JTable();
		constraints = new JTable();
		indexes = new JTable();
		triggersPanel = new JPanel();

		ViewerForms.layoutNamePanel(namePanel, "Table", "Table Name", tableName, owner, extractDDL);

		//======== tabbedPane ========
		tabbedPane.addTab("Columns", new JScrollPane(columns));
		tabbedPane.addTab("Constraints", new JScrollPane(constraints));
		tabbedPane.addTab("Indexes", new JScrollPane(indexes));
		tabbedPane.addTab("Triggers", triggersPanel);

		ViewerForms.layoutViewer(this, namePanel, tabbedPane);
	}
}
