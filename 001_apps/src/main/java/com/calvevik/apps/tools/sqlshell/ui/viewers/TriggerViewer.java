/*
 * Builds a read-only form for one trigger, showing timing, level and events as disabled radio
 * buttons and check boxes rather than as text. The constructor's initComponents creates every
 * field first, then groups the buttons, lays out the rows through ViewerForms and puts the name
 * panel over a tab pane. The caller sets which buttons are selected. Timing and level are each a
 * ButtonGroup, so at most one choice per group is selected at a time, while the three event check
 * boxes may be combined.
 */
package com.calvevik.apps.tools.sqlshell.ui.viewers;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXHyperlink;

/**
 * Form panel for one trigger: its name and owner over tabs of details (table link, timing, level,
 * events, referencing names, status) and the columns; the caller adds the text tab. It builds and
 * lays out the components only; every field is public and starts empty.
 */
public class TriggerViewer
extends JPanel {
	public JPanel namePanel;
	public JTextField triggerName;
	public JTextField owner;
	public JButton extractDDL;
	public JTabbedPane tabbedPane;
	public JPanel detailsPanel;
	public JXHyperlink tableName;
	public JTextField tableOwner;
	public JRadioButton before;
	public JRadioButton after;
	public JRadioButton insteadOf;
	public JRadioButton eachRow;
	public JRadioButton statement;
	public JCheckBox insert;
	public JCheckBox update;
	public JCheckBox delete;
	public JTextField referencingNEWas;
	public JTextField referencingOLDas;
	public JTextField status;
	public JTable columns;

	public TriggerViewer() {
		initComponents();
	}

	private void initComponents() {
		namePanel = new JPanel();
		triggerName = new JTextField();
		owner = new JTextField();
		extractDDL = new JButton();
		tabbedPane = new JTabbedPane();
		detailsPanel = new JPanel();
		tableName = new JXHyperlink();
		tableOwner = ViewerForms.readOnlyField();
		before = new JRadioButton("Before");
		after = new JRadioButton("After");
		insteadOf = new JRadioButton("Instead Of");
		eachRow = new JRadioButton("Each Row");
		statement = new JRadioButton("Statement");
		insert = new JCheckBox("Insert");
		update = new JCheckBox("Update");
		delete = new JCheckBox("Delete");
		referencingNEWas = ViewerForms.readOnlyField();
		referencingOLDas = ViewerForms.readOnlyField();
		status = ViewerForms.readOnlyField();
		columns = new JTable();

		ViewerForms.layoutNamePanel(namePanel, "Trigger", "Trigger Name", triggerName, owner, extractDDL);

		// The buttons only reflect the trigger, so they are disabled rather than editable.
		ButtonGroup timing = new ButtonGroup();
		timing.add(before);
		timing.add(after);
		timing.add(insteadOf);
		// A separate group, so choosing a level does not clear the timing choice.
		ButtonGroup level = new ButtonGroup();
		level.add(eachRow);
		level.add(statement);
		// Disabling blocks clicks but not setSelected from code, so the caller can still mark the
		// trigger's values. Insert, update and delete are in no group, so any mix of them can be
		// shown.
		JComponent[] buttons = {before, after, insteadOf, eachRow, statement, insert, update, delete};
		for (JComponent button : buttons) {
			button.setEnabled(false);
		}

		//======== detailsPanel ========
		JPanel fieldsPanel = new JPanel();
		// Eight labels pair with eight components by index. Each button set fills one value slot
		// through row().
		ViewerForms.layoutRows(fieldsPanel,
			new JComponent[] {new JLabel("Table Name"), new JLabel("Table Owner"), new JLabel("Timing"), new JLabel("Level"),
				new JLabel("Event"), new JLabel("Referencing NEW As"), new JLabel("Referencing OLD As"), new JLabel("Status")},
			new JComponent[] {tableName, tableOwner, row(before, after, insteadOf), row(eachRow, statement),
				row(insert, update, delete), referencingNEWas, referencingOLDas, status});
		detailsPanel.setLayout(new BorderLayout());
		// Only NORTH is filled, so the fields keep their preferred height at the top of the tab
		// and any space below them stays empty.
		detailsPanel.add(fieldsPanel, BorderLayout.NORTH);

		//======== tabbedPane ========
		tabbedPane.addTab("Details", detailsPanel);
		tabbedPane.addTab("Columns", new JScrollPane(columns));

		ViewerForms.layoutViewer(this, namePanel, tabbedPane);
	}

	/**
	 * Lays components out along the leading edge with 5-pixel horizontal and 0-pixel vertical
	 * gaps, so a button row is no taller than its buttons. The empty border adds no inset around
	 * the wrapper.
	 */
	private static JPanel row(JComponent... components) {
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 0));
		row.setBorder(BorderFactory.createEmptyBorder());
		for (JComponent component : components) {
			row.add(component);
		}
		return row;
	}
}
