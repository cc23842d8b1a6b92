/*
 * Lays out a title, a message line, a progress bar and a Cancel button in one column. It only
 * builds the components; whoever holds the public fields updates them.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Layout-only panel. The fields are public so TaskTrackerDialog can show the task's title, its
 * latest message and progress, and wire the Cancel button.
 */
@SuppressWarnings("serial")
public class TaskTrackerPanel extends JPanel {
	public JLabel title;
	public JLabel message;
	public JProgressBar completionProgressBar;
	public JButton cancelBtn;

	public TaskTrackerPanel() {
		initComponents();
	}

	private void initComponents() {
		title = new JLabel();
		message = new JLabel();
		completionProgressBar = new JProgressBar();
		cancelBtn = new JButton();
		// Bold version of the label's current font.
		title.setFont(title.getFont().deriveFont(Font.BOLD));
		// A single space gives the empty message line the height of a line of text, so the layout
		// keeps the same height before the first message arrives.
		message.setText(" ");
		// The bar paints its progress string over itself, which by default is the percentage.
		completionProgressBar.setStringPainted(true);
		cancelBtn.setText("Cancel");
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Title, message and progress bar span the width; Cancel sits right-aligned below them.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(layout.createParallelGroup(GroupLayout.LEADING)
						.add(title, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
						.add(message, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
						.add(completionProgressBar, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
						.add(GroupLayout.TRAILING, cancelBtn))
					.addContainerGap())
		);
		// The bottom gap takes any extra height, so the rows stay packed at the top.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(title)
					.addPreferredGap(LayoutStyle.UNRELATED)
					.add(message)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(completionProgressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.UNRELATED)
					.add(cancelBtn)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
	}
}
