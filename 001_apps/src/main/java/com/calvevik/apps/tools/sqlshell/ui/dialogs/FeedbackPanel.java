/*
 * Lays out the feedback form with the org.jdesktop GroupLayout: a scrollable text area sits above
 * a right-aligned row of two buttons. The components are public fields, so the owning dialog
 * attaches listeners and reads the text directly, and the panel has no behaviour of its own.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

@SuppressWarnings("serial")
public class FeedbackPanel extends JPanel {
	/**
	 * All four fields are assigned in the constructor through initComponents, and FeedbackDialog
	 * wires them after that.
	 */
	public JButton cancel;
	public JTextArea feedbackText;
	public JScrollPane feedbackTextScroll;
	public JButton sendFeedback;
	
	public FeedbackPanel() {
		initComponents();
	}
	
	private void initComponents() {
		feedbackTextScroll = new JScrollPane();
		feedbackText = new JTextArea();
        sendFeedback = new JButton();
        cancel = new JButton();
        // Columns and rows only set the text area's preferred size. The scroll pane wraps the
        // area, so longer text scrolls instead of growing the dialog.
        feedbackText.setColumns(20);
        feedbackText.setRows(5);
        feedbackTextScroll.setViewportView(feedbackText);
        sendFeedback.setText("Post Feedback");
        cancel.setText("Cancel");
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Gaps sit at both edges. The scroll pane starts at a preferred width of 286 and may grow
        // up to Short.MAX_VALUE. The buttons form a trailing sequence, so they stay right-aligned
        // when the dialog widens, and Cancel is fixed at 105.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(feedbackTextScroll, GroupLayout.DEFAULT_SIZE, 286, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(sendFeedback)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(cancel, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        
        // Linking the sizes gives both buttons the width of the wider one, so Post Feedback is
        // never narrower than Cancel.
        layout.linkSize(new Component[] {cancel, sendFeedback}, GroupLayout.HORIZONTAL);
        
        // The scroll pane takes all extra height from a preferred 189. The two buttons share a
        // baseline in one row beneath it.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(feedbackTextScroll, GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(sendFeedback)
                    .add(cancel))
                .addContainerGap())
        );
	}
}
