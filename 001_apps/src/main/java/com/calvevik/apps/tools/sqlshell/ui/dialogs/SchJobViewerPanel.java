package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;

/**
 * Layout-only panel: the tool bar over the table of scheduled jobs. The fields are public so
 * SchJobViewerDialog can fill both.
 */
@SuppressWarnings("serial")
public class SchJobViewerPanel extends JPanel {
	public JToolBar schJobToolBar;
	public JTable schJobTbl;
	public JScrollPane schJobScrollPane;

	public SchJobViewerPanel() {
		initComponents();
	}

	private void initComponents() {
		schJobToolBar = new JToolBar();
		schJobTbl = new JTable();
		schJobScrollPane = new JScrollPane(schJobTbl);
		setLayout(new BorderLayout());
		add(schJobToolBar, BorderLayout.NORTH);
		add(schJobScrollPane, BorderLayout.CENTER);
	}
}
