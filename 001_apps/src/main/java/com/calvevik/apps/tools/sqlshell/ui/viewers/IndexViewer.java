/*
 * Builds a read-only form for one index. The constructor runs initComponents, which creates every
 * public field before any layout call, so the ViewerForms helpers always receive non-null
 * components. It then places the name panel over a tab pane. The Details tab stacks the table
 * fields above a CardLayout panel, and a caller switches that panel's visible card by name. The
 * Columns tab scrolls a JTable whose model is not set here.
 */
package com.calvevik.apps.tools.sqlshell.ui.viewers;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXHyperlink;

/**
 * Form panel for one index: its name and owner, the details with a link to the table, a card of
 * domain index details, and the indexed columns. It builds and lays out the components only;
 * every field is public and starts empty.
 */
public class IndexViewer
extends JPanel {
	public JPanel namePanel;
	public JTextField indexName;
	public JTextField owner;
	public JButton extractDDL;
	public JTabbedPane tabbedPane;
	public JPanel detailsPanel;
	/**
	 * A JXHyperlink button rather than one of the read-only text fields around it, so the table
	 * name can be clicked.
	 */
	public JXHyperlink tableName;
	public JTextField tableOwner;
	public JTextField uniqueness;
	public JTextField compression;
	public JTextField indexType;
	public JTextField status;
	/**
	 * CardLayout panel; the card named "Domain" holds the domain index fields.
	 */
	public JPanel indexTypePanel;
	public JPanel domainPanel;
	public JXHyperlink indexTypeName;
	public JTextField indexTypeOwner;
	public JTextField parameters;
	public JTextField domainIndexStatus;
	public JTable columns;

	public IndexViewer() {
		initComponents();
	}

	private void initComponents() {
		namePanel = new JPanel();
		indexName = new JTextField();
		owner = new JTextField();
		extractDDL = new JButton();
		tabbedPane = new JTabbedPane();
		detailsPanel = new JPanel();
		tableName = new JXHyperlink();
		// The detail values come from ViewerForms.readOnlyField, while the name, owner and the two
		// links are created directly.
		tableOwner = ViewerForms.readOnlyField();
		uniqueness = ViewerForms.readOnlyField();
		compression = ViewerForms.readOnlyField();
		indexType = ViewerForms.readOnlyField();
		status = ViewerForms.readOnlyField();
		indexTypePanel = new JPanel();
		domainPanel = new JPanel();
		indexTypeName = new JXHyperlink();
		indexTypeOwner = ViewerForms.readOnlyField();
		parameters = ViewerForms.readOnlyField();
		domainIndexStatus = ViewerForms.readOnlyField();
		columns = new JTable();

		ViewerForms.layoutNamePanel(namePanel, "Index", "Index Name", indexName, owner, extractDDL);

		//======== domainPanel ========
		domainPanel.setBorder(BorderFactory.createTitledBorder("Domain Index"));
		// The label array and the component array pair up by index, so both must keep the same
		// length and order: here four labels match four values.
		ViewerForms.layoutRows(domainPanel,
			new JComponent[] {new JLabel("Index Type"), new JLabel("Index Type Owner"), new JLabel("Parameters"), new JLabel("Status")},
			new JComponent[] {indexTypeName, indexTypeOwner, parameters, domainIndexStatus});

		//======== indexTypePanel ========
		indexTypePanel.setLayout(new CardLayout());
		// CardLayout shows the first card added, so the empty "Normal" panel stays visible until a
		// caller shows "Domain". The two names are the only handles for switching cards.
		indexTypePanel.add(new JPanel(), "Normal");
		indexTypePanel.add(domainPanel, "Domain");

		//======== detailsPanel ========
		JPanel fieldsPanel = new JPanel();
		ViewerForms.layoutRows(fieldsPanel,
			new JComponent[] {new JLabel("Table Name"), new JLabel("Table Owner"), new JLabel("Uniqueness"),
				new JLabel("Compression"), new JLabel("Index Type"), new JLabel("Status")},
			new JComponent[] {tableName, tableOwner, uniqueness, compression, indexType, status});
		detailsPanel.setLayout(new BorderLayout());
		detailsPanel.add(fieldsPanel, BorderLayout.NORTH);
		// In CENTER the card panel takes the height left below the fields, which keep their
		// preferred height in NORTH.
		detailsPanel.add(indexTypePanel, BorderLayout.CENTER);

		//======== tabbedPane ========
		tabbedPane.addTab("Details", detailsPanel);
		// Wrapped in a scroll pane so the table header is shown and a long column list scrolls.
		tabbedPane.addTab("Columns", new JScrollPane(columns));

		ViewerForms.layoutViewer(this, namePanel, tabbedPane);
	}
}
