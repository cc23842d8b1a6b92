package com.calvevik.apps.tools.sqlshell.ui.viewers;

import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.EditorFactory;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;

/**
 * Form panel for one view: its name and owner over tabs of the query text (with a tool bar and
 * the error list below it), the columns and the triggers. It builds and lays out the components
 * only; every field is public and starts empty.
 */
public class ViewViewer
extends JPanel {
	public JPanel namePanel;
	public JTextField viewName;
	public JTextField owner;
	public JButton extractDDL;
	public JTabbedPane tabbedPane;
	public JPanel sourcePanel;
	public JToolBar viewSourceToolBar;
	public JSplitPane messageSplitPane;
	public BasicTextArea viewSourceScroll;
	public JList message;
	public JScrollPane columnsScroll;
	public JTable columns;
	public JPanel triggersPanel;

	public ViewViewer() {
		initComponents();
	}

	private void initComponents() {
		namePanel = new JPanel();
		viewName = new JTextField();
		owner = new JTextField();
		extractDDL = new JButton();
		tabbedPane = new JTabbedPane();
		sourcePanel = new JPanel();
		viewSourceToolBar = new JToolBar();
		messageSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		viewSourceScroll = EditorFactory.createEditor();
		message = new JList();
		columns = new JTable();
		columnsScroll = new JScrollPane(columns);
		triggersPanel = new JPanel();

		ViewerForms.layoutNamePanel(namePanel, "View", "View Name", viewName, owner, extractDDL);

		//======== sourcePanel ========
		viewSourceToolBar.setFloatable(false);
		viewSourceScroll.getEditor().setEditable(false);
		messageSplitPane.setDividerSize(3);
		messageSplitPane.setResizeWeight(0.95D);
		messageSplitPane.setBorder(null);
		messageSplitPane.setTopComponent(viewSourceScroll);
		messageSplitPane.setBottomComponent(new JScrollPane(message));
		sourcePanel.setLayout(new BorderLayout());
		sourcePanel.add(viewSourceToolBar, BorderLayout.NORTH);
		sourcePanel.add(messageSplitPane, BorderLayout.CENTER);

		//======== tabbedPane ========
		tabbedPane.addTab("Query", sourcePanel);
		tabbedPane.addTab("Columns", columnsScroll);
		tabbedPane.addTab("Triggers", triggersPanel);

		ViewerForms.layoutViewer(this, namePanel, tabbedPane);
	}
}
