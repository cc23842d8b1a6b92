/*
 * Lays out an empty column list under a fixed, non-floating toolbar using GroupLayout. Both
 * components stretch to the panel width, the toolbar keeps a 25-pixel height, and the scroll pane
 * takes the remaining vertical space.
 */
package com.calvevik.apps.tools.sqlshell.ui.common.table;

import javax.swing.GroupLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;

/**
 * Panel showing a columns list below an actions toolbar.
 */
public class ColumnListPanel extends JPanel {

	JToolBar actionsToolbar;
	JList columnList;
	JScrollPane columnListScrollPane;

	public ColumnListPanel() {
		initComponents();
	}

	@SuppressWarnings("unchecked")
	private void initComponents() {
		actionsToolbar = new JToolBar();
		columnListScrollPane = new JScrollPane();
		columnList = new JList<>();

		actionsToolbar.setFloatable(false);
		// Rollover makes the toolbar's buttons show their border only while hovered.
		actionsToolbar.setRollover(true);

		columnListScrollPane.setViewportView(columnList);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(actionsToolbar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(columnListScrollPane, GroupLayout.DEFAULT_SIZE, 431, Short.MAX_VALUE)
		);
		// The toolbar is pinned at 25 pixels, and a related-size gap separates it from the list,
		// which starts at 269 pixels and can grow without limit.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addComponent(actionsToolbar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(columnListScrollPane, GroupLayout.DEFAULT_SIZE, 269, Short.MAX_VALUE))
		);
	}
}
