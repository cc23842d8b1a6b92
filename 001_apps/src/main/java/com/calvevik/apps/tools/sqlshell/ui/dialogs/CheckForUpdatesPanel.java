/*
 * Builds a fixed Swing panel for an update check. It has a bold heading over a separator, a
 * message line, Download and Install hyperlinks, and a bottom row with a progress label, a
 * progress bar and a Cancel button. Every component is a public field, so the code that shows the
 * panel sets texts, progress and listeners directly. The panel itself attaches no listeners and
 * starts no work.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.JXHyperlink;

public class CheckForUpdatesPanel extends JPanel {

	/**
	 * These are public and mutable so the owning dialog can wire actions; each is set by
	 * initComponents, which the constructor calls before returning.
	 */
	public JButton cancel;
	public JButton download;
	public JButton install;
	public JLabel lblCheckUpdates;
	public JLabel message;
	public JProgressBar progressBar;
	public JLabel progressMessage;
	public JSeparator sepCheckUpdates;

	/** Creates new form CheckForUpdatesPanel */
	public CheckForUpdatesPanel() {
		initComponents();
	}

	private void initComponents() {
		message = new JLabel();
		// Declared as JButton but built as JXHyperlink, so it looks like a link while callers
		// still treat it as a button; install is made the same way.
		download = new JXHyperlink();
		lblCheckUpdates = new JLabel();
		sepCheckUpdates = new JSeparator();
		progressBar = new JProgressBar();
		cancel = new JButton();
		progressMessage = new JLabel();
		install = new JXHyperlink();
		message.setText("New Version of the tool is available.");
		download.setText("Download");
		// Style value 1 is Font.BOLD, which gives a bold 12-point heading.
		lblCheckUpdates.setFont(new Font("Tahoma", 1, 12));
		lblCheckUpdates.setText("Check Updates");
		cancel.setText("Cancel");
		progressMessage.setText("Progress");
		install.setText("Install");
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Horizontally, each row sits in one leading-aligned column between container gaps. The
		// progress bar grows from a preferred 202 while Cancel stays at 84. The two links share a
		// non-resizable group, so both stretch to the width of the wider one.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout
						.createSequentialGroup()
						.addContainerGap()
						.add(layout
								.createParallelGroup(GroupLayout.LEADING)
								.add(sepCheckUpdates, GroupLayout.DEFAULT_SIZE,
										292, Short.MAX_VALUE)
								.add(lblCheckUpdates)
								.add(message, GroupLayout.DEFAULT_SIZE, 292,
										Short.MAX_VALUE)
								.add(org.jdesktop.layout.GroupLayout.TRAILING,
										layout.createSequentialGroup()
												.add(progressBar,
														GroupLayout.DEFAULT_SIZE,
														202, Short.MAX_VALUE)
												.addPreferredGap(
														LayoutStyle.RELATED)
												.add(cancel,
														GroupLayout.PREFERRED_SIZE,
														84,
														GroupLayout.PREFERRED_SIZE))
								.add(progressMessage)
								.add(layout
										.createParallelGroup(
												GroupLayout.TRAILING, false)
										.add(org.jdesktop.layout.GroupLayout.LEADING,
												install,
												GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.add(org.jdesktop.layout.GroupLayout.LEADING,
												download,
												GroupLayout.DEFAULT_SIZE, 215,
												Short.MAX_VALUE)))
						.addContainerGap()));
		// Vertically, the separator is held at 10 pixels. The gap before progressMessage starts at
		// 46 but can grow without limit, so extra height pushes the progress row to the bottom.
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(org.jdesktop.layout.GroupLayout.TRAILING,
						layout.createSequentialGroup()
								.addContainerGap()
								.add(lblCheckUpdates)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(sepCheckUpdates,
										GroupLayout.PREFERRED_SIZE, 10,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(message)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(download)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(install)
								.addPreferredGap(LayoutStyle.RELATED, 46,
										Short.MAX_VALUE)
								.add(progressMessage)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(layout
										.createParallelGroup(GroupLayout.TRAILING)
										.add(progressBar,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.add(cancel)).addContainerGap()));
	}

}
