/*
 * Builds the history view's components and nests two split panes: the listing above the details,
 * and the properties table to the left of the SQL editor. It adds no behaviour of its own.
 */
package com.calvevik.apps.tools.sqlshell.ui.history;

import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.EditorFactory;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;

/**
 * Layout-only panel: the tool bar over a vertical split of the history listing and its details
 * (a properties table beside the SQL text). The fields are public so SQLHistoryDialog can fill
 * them.
 */
@SuppressWarnings("serial")
public class SQLHistoryPanel extends JPanel {
	public JToolBar historyTabTlbr;
	public JTable historyTable;
	public JScrollPane historyScrollPane;
	public JSplitPane listingDetailsSplitterPane;
	public JSplitPane detailsSplitterPane;
	public JTable detailPropsTable;
	public JScrollPane detailPropsScrollPane;
	public BasicTextArea detailsEditorPane;

	public SQLHistoryPanel() {
		initComponents();
	}

	private void initComponents() {
		historyTabTlbr = new JToolBar();
		historyTable = new JTable();
		historyScrollPane = new JScrollPane(historyTable);
		detailPropsTable = new JTable();
		detailPropsScrollPane = new JScrollPane(detailPropsTable);
		// The SQL pane is created by EditorFactory and is typed as BasicTextArea.
		detailsEditorPane = EditorFactory.createEditor();
		detailsSplitterPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, detailPropsScrollPane, detailsEditorPane);
		listingDetailsSplitterPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, historyScrollPane, detailsSplitterPane);

		// Not floatable, so the tool bar cannot be dragged off the panel.
		historyTabTlbr.setFloatable(false);
		// The resize weights split extra space: 40% of added width goes to the properties table
		// and 60% of added height goes to the listing; e.g. 100 more pixels of height give the
		// listing 60.
		detailsSplitterPane.setResizeWeight(0.4D);
		listingDetailsSplitterPane.setResizeWeight(0.6D);
		setLayout(new BorderLayout());
		add(historyTabTlbr, BorderLayout.NORTH);
		add(listingDetailsSplitterPane, BorderLayout.CENTER);
	}
}
