/*
 * Builds the form used by HTMLExportDialog: a title field and a stylesheet combo box with their
 * labels, a separator, and Export and Cancel buttons. All controls are public fields, so the
 * dialog reads them and attaches listeners directly. They are created in initComponents(), which
 * the constructor runs, so they are non-null once construction returns. The layout is an
 * org.jdesktop.layout GroupLayout placed inside an inner JXPanel.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.JXPanel;

/**
 * Panel accompanying HTMLExport Dialog
 */

public class HTMLExportPanel extends JPanel {

	public JButton cancel;
	public JComboBox cssStyle;
	public JLabel cssStyleLabel;
	public JButton export;
	public JXPanel exportPanel;
	public JSeparator seperator;
	public JTextField title;
	public JLabel titleLabel;

	public HTMLExportPanel() {
		initComponents();
	}

	private void initComponents() {

		exportPanel = new JXPanel();
		titleLabel = new JLabel();
		title = new JTextField();
		cssStyleLabel = new JLabel();
		cssStyle = new JComboBox();
		seperator = new JSeparator();
		cancel = new JButton();
		export = new JButton();

		// A 1x1 grid makes the single inner exportPanel fill this whole panel.
		setLayout(new GridLayout(1, 1));

		titleLabel.setText("Title");

		cssStyleLabel.setText("CSS Style");

		cancel.setText("Cancel");

		export.setText("Export");

		GroupLayout exportPanelLayout = new GroupLayout(exportPanel);
		exportPanel.setLayout(exportPanelLayout);
		// Horizontally, the separator spans the full width. The labels share a column as wide as
		// the wider label, followed by a field column that grows with the window (preferred 243
		// px, combo box minimum 0). Export then Cancel sit right-aligned at fixed widths of 84 and
		// 79 px.
		exportPanelLayout.setHorizontalGroup(exportPanelLayout.createParallelGroup(GroupLayout.LEADING).add(
				exportPanelLayout.createSequentialGroup().addContainerGap()
						.add(exportPanelLayout.createParallelGroup(GroupLayout.LEADING)
								.add(seperator, GroupLayout.DEFAULT_SIZE, 341, Short.MAX_VALUE)
								.add(exportPanelLayout
										.createSequentialGroup()
										.add(exportPanelLayout
												.createParallelGroup(GroupLayout.TRAILING, false)
												.add(GroupLayout.LEADING, cssStyleLabel,
														GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.add(GroupLayout.LEADING, titleLabel, GroupLayout.DEFAULT_SIZE, 88,
														Short.MAX_VALUE))
										.addPreferredGap(LayoutStyle.UNRELATED)
										.add(exportPanelLayout
												.createParallelGroup(GroupLayout.LEADING)
												.add(cssStyle, 0, 243, Short.MAX_VALUE)
												.add(title, GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE)))
								.add(GroupLayout.TRAILING,
										exportPanelLayout.createSequentialGroup().add(export, GroupLayout.PREFERRED_SIZE,
												84, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
												.add(cancel, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));
		// Vertically, the title row comes first, then the style row, each baseline-aligned with
		// its label. Next come a 10 px separator and the button row. The final container gap
		// absorbs any extra height, so the rows stay at the top.
		exportPanelLayout.setVerticalGroup(exportPanelLayout.createParallelGroup(GroupLayout.LEADING).add(
				exportPanelLayout.createSequentialGroup()
						.addContainerGap()
						.add(exportPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(titleLabel).add(title,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.UNRELATED)
						.add(exportPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(cssStyleLabel)
								.add(cssStyle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.UNRELATED)
						.add(seperator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(exportPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(cancel).add(export))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// Only the inner panel is added here; the grid layout set above stretches it over this
		// panel.
		add(exportPanel);
	}
}
