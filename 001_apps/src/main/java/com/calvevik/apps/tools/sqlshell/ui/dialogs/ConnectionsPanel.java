/*
 * Builds the connection-management panel: a toolbar, a split pane with the connection tree on the
 * left and a details form on the right, and Apply, Ok and Cancel buttons below. The components are
 * package-private fields so ConnectionsDialog, in the same package, can attach listeners, set the
 * tree model and read the typed values. The panel itself holds no behaviour beyond layout. The
 * three connection-type radio buttons share one ButtonGroup, so at most one can be selected.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Panel for managing saved connections
 * 
 */
public class ConnectionsPanel extends JPanel {

	/**
	 * Every component field stays null until initComponents runs.
	 */
	public ConnectionsPanel() {
		initComponents();
	}

	/**
	 * Creates every component before configuring any of them, because the GroupLayout groups built
	 * below refer to components across the whole form.
	 */
	private void initComponents() {
		connectionTypeGroup = new ButtonGroup();
		layoutPanel = new JPanel();
		toolBar = new JToolBar();
		btnNew = new JButton();
		btnRemove = new JButton();
		connectionSplitPane = new JSplitPane();
		connTreeScrollPane = new JScrollPane();
		connTree = new JTree();
		connDetailsPane = new JPanel();
		lblConnName = new JLabel();
		txtConnName = new JTextField();
		podDetailsLabel = new JLabel();
		sepPOD = new JSeparator();
		podUrlLabel = new JLabel();
		podUrl = new JFormattedTextField();
		directConnectionOptionBtn = new JRadioButton();
		ssoConnectionOptionBtn = new JRadioButton();
		connectionTypeLbl = new JLabel();
		securedProxyConnectionOptionBtn = new JRadioButton();
		btnCancel = new JButton();
		btnOk = new JButton();
		btnApply = new JButton();

		layoutPanel.setLayout(new BorderLayout());

		// A toolbar that cannot be dragged out keeps the New and Remove buttons inside the dialog.
		toolBar.setFloatable(false);
		toolBar.setRollover(true);
		toolBar.setMinimumSize(new Dimension(13, 25));

		// Placeholder buttons. ConnectionsDialog clears the toolbar and adds its own buttons, so
		// these are never clicked there.
		btnNew.setText("New");
		btnNew.setFocusable(false);
		btnNew.setHorizontalTextPosition(SwingConstants.CENTER);
		btnNew.setVerticalTextPosition(SwingConstants.BOTTOM);
		toolBar.add(btnNew);

		btnRemove.setText("Remove");
		btnRemove.setFocusable(false);
		btnRemove.setHorizontalTextPosition(SwingConstants.CENTER);
		btnRemove.setVerticalTextPosition(SwingConstants.BOTTOM);
		toolBar.add(btnRemove);

		layoutPanel.add(toolBar, BorderLayout.NORTH);

		// Gives the tree an initial width of 200 pixels.
		connectionSplitPane.setDividerLocation(200);

		// The tree shows nothing until the dialog sets its model.
		connTree.setModel(null);
		connTreeScrollPane.setViewportView(connTree);

		connectionSplitPane.setLeftComponent(connTreeScrollPane);

		lblConnName.setText("Connection Name");

		podDetailsLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
		podDetailsLabel.setText("Connection Details");

		podUrlLabel.setText("POD URL");

		// The group deselects the other buttons when one is chosen. No button is selected
		// initially, so the dialog's setCurrentEntry sets the selection.
		connectionTypeGroup.add(directConnectionOptionBtn);
		directConnectionOptionBtn.setText("Direct");

		connectionTypeGroup.add(ssoConnectionOptionBtn);
		ssoConnectionOptionBtn.setText("SSO (Single Sign On)");

		connectionTypeLbl.setText("Connection Type");

		connectionTypeGroup.add(securedProxyConnectionOptionBtn);
		securedProxyConnectionOptionBtn.setText("Security Server");

		// The horizontal layout gives the name and type labels a 108-pixel column. The three radio
		// buttons sit in a row with 18-pixel gaps, and the name field stretches with a 16-pixel
		// right margin. The URL label is 67 pixels wide and followed by a stretching URL field.
		// The heading and separator span the full width.
		GroupLayout connDetailsPaneLayout = new GroupLayout(connDetailsPane);
		connDetailsPane.setLayout(connDetailsPaneLayout);
		connDetailsPaneLayout.setHorizontalGroup(
				connDetailsPaneLayout.createParallelGroup(GroupLayout.LEADING)
				.add(connDetailsPaneLayout.createSequentialGroup()
						.addContainerGap()
						.add(connDetailsPaneLayout.createParallelGroup(GroupLayout.LEADING)
								.add(connDetailsPaneLayout.createSequentialGroup()
										.add(connDetailsPaneLayout.createParallelGroup(GroupLayout.LEADING)
												.add(lblConnName, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
												.add(connectionTypeLbl, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE))
												.addPreferredGap(LayoutStyle.RELATED)
												.add(connDetailsPaneLayout.createParallelGroup(GroupLayout.LEADING)
														.add(connDetailsPaneLayout.createSequentialGroup()
																.add(directConnectionOptionBtn)
																.add(18, 18, 18)
																.add(ssoConnectionOptionBtn)
																.add(18, 18, 18)
																.add(securedProxyConnectionOptionBtn)
																.addContainerGap(-1, Short.MAX_VALUE))
																.add(connDetailsPaneLayout.createSequentialGroup()
																		.add(txtConnName)
																		.add(16, 16, 16))))
																		.add(connDetailsPaneLayout.createSequentialGroup()
																				.add(connDetailsPaneLayout.createParallelGroup(GroupLayout.LEADING)
																						.add(GroupLayout.TRAILING, connDetailsPaneLayout.createSequentialGroup()
																								.add(podUrlLabel, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
																								.addPreferredGap(LayoutStyle.RELATED)
																								.add(podUrl))
																								.add(sepPOD)
																								.add(podDetailsLabel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
																								.addContainerGap()))));
		// The vertical layout stacks the name row, the radio row, a 22-pixel gap, the heading, a
		// 10-pixel separator and the URL row. The type label sits in a parallel column 42 pixels
		// down, beside the radio row. The bottom gap is at least 315 pixels and absorbs extra
		// height.
		connDetailsPaneLayout.setVerticalGroup(
				connDetailsPaneLayout.createParallelGroup(GroupLayout.LEADING)
				.add(connDetailsPaneLayout.createSequentialGroup()
						.add(connDetailsPaneLayout.createParallelGroup(GroupLayout.LEADING)
								.add(connDetailsPaneLayout.createSequentialGroup()
										.addContainerGap()
										.add(connDetailsPaneLayout.createParallelGroup(GroupLayout.BASELINE)
												.add(lblConnName)
												.add(txtConnName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
												.addPreferredGap(LayoutStyle.UNRELATED)
												.add(connDetailsPaneLayout.createParallelGroup(GroupLayout.BASELINE)
														.add(directConnectionOptionBtn)
														.add(ssoConnectionOptionBtn)
														.add(securedProxyConnectionOptionBtn))
														.add(22, 22, 22)
														.add(podDetailsLabel)
														.addPreferredGap(LayoutStyle.RELATED)
														.add(sepPOD, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(LayoutStyle.RELATED)
														.add(connDetailsPaneLayout.createParallelGroup(GroupLayout.BASELINE)
																.add(podUrlLabel)
																.add(podUrl, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
																.add(connDetailsPaneLayout.createSequentialGroup()
																		.add(42, 42, 42)
																		.add(connectionTypeLbl)))
																		.addContainerGap(315, Short.MAX_VALUE)));
		connectionSplitPane.setRightComponent(connDetailsPane);

		layoutPanel.add(connectionSplitPane, BorderLayout.CENTER);

		btnCancel.setText("Cancel");

		btnOk.setText("Ok");

		btnApply.setText("Apply");

		// The outer layout lets the content panel fill the width (703 pixels preferred) and all
		// spare height. The buttons are right-aligned with widths of 85, 88 and 100 pixels, an
		// 18-pixel gap above them and a 6-pixel right margin.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.LEADING)
				.add(layoutPanel, GroupLayout.DEFAULT_SIZE, 703, Short.MAX_VALUE)
				.add(GroupLayout.TRAILING, layout.createSequentialGroup()
						.addContainerGap(-1, Short.MAX_VALUE)
						.add(btnApply, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnOk, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnCancel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
						.add(6, 6, 6)));
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.add(layoutPanel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
						.add(18, 18, 18)
						.add(layout.createParallelGroup(GroupLayout.BASELINE)
								.add(btnOk)
								.add(btnApply)
								.add(btnCancel))
								.addContainerGap()));
	}

	JButton btnApply;

	JButton btnCancel;

	JButton btnNew;

	JButton btnOk;

	JButton btnRemove;

	JPanel connDetailsPane;

	/**
	 * Starts without a model. The dialog supplies the root and connection nodes.
	 */
	JTree connTree;

	JScrollPane connTreeScrollPane;

	JSplitPane connectionSplitPane;

	/**
	 * Holds the three connection-type buttons so that selecting one clears the others.
	 */
	ButtonGroup connectionTypeGroup;

	JLabel connectionTypeLbl;

	JRadioButton directConnectionOptionBtn;

	JPanel layoutPanel;

	JLabel lblConnName;

	JLabel podDetailsLabel;

	/**
	 * No formatter is set on this field, and the dialog reads it only through getText and setText.
	 */
	JFormattedTextField podUrl;

	/**
	 * ConnectionsDialog switches this text between POD URL and Server URL according to the
	 * selected connection type.
	 */
	JLabel podUrlLabel;

	/**
	 * Labelled Security Server. The dialog maps it to ConnectionType.SECURED_PROXY.
	 */
	JRadioButton securedProxyConnectionOptionBtn;

	JSeparator sepPOD;

	JRadioButton ssoConnectionOptionBtn;

	/**
	 * Its contents are replaced by ConnectionsDialog, so the buttons added here are not the ones
	 * shown.
	 */
	JToolBar toolBar;

	/**
	 * Holds the connection alias. The dialog validates it against letters, digits, '_', '.' and
	 * '-'.
	 */
	JTextField txtConnName;
}
