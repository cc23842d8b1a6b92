/*
 * Builds a read-only form for a database synonym. A titled top panel holds the synonym name, the
 * owner and an Extract DDL button, and a Details tab names the target object, its owner and the
 * database link. The components are public fields, left empty here for other code to fill and
 * wire. The target name is a SwingX JXHyperlink rather than a text field, so it is a clickable
 * button that can take an action supplied from outside. The constructor only calls initComponents,
 * which creates the components, sets labels and read-only states and lays them out with
 * org.jdesktop.layout's GroupLayout.
 */
package com.calvevik.apps.tools.sqlshell.ui.viewers;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.JXHyperlink;

public class SynonymViewer
extends JPanel {
	public JTextField owner;
	public JLabel ownerLabel;
	public JTextField synonymName;
	public JLabel synonymNameLabel;
	public JTabbedPane tabbedPane;
	public JPanel detailsPanel;
	public JLabel objectNameLabel;
	public JLabel objectOwnerLabel;
	public JTextField objectOwner;
	/**
	 * Displayed as a link; its text is set to "Object Name" in initComponents until other code
	 * replaces it.
	 */
	public JXHyperlink objectName;
	public JLabel dbLinkLabel;
	public JTextField dbLink;
	public JPanel namePanel;
	/**
	 * No action is set here; the owning code must attach any behaviour.
	 */
	public JButton extractDDL;
	public SynonymViewer() {
		initComponents();
	}
	
	/**
	 * All components are created before any is configured, because the layout groups below refer
	 * to each one.
	 */
	private void initComponents() {
		namePanel = new JPanel();
		synonymNameLabel = new JLabel();
		ownerLabel = new JLabel();
		synonymName = new JTextField();
		owner = new JTextField();
		extractDDL = new JButton();
		tabbedPane = new JTabbedPane();
		detailsPanel = new JPanel();
		objectNameLabel = new JLabel();
		objectOwnerLabel = new JLabel();
		objectOwner = new JTextField();
		objectName = new JXHyperlink();
		dbLinkLabel = new JLabel();
		dbLink = new JTextField();

		//======== namePanel ========
		{
			// Passing null as the border gives the default titled border, with the title centered.
			namePanel.setBorder(BorderFactory.createTitledBorder(null, "Synonym", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

			//---- synonymNameLabel ----
			synonymNameLabel.setText("Synonym Name");

			//---- ownerLabel ----
			ownerLabel.setText("Owner");

			//---- synonymName ----
			synonymName.setEditable(false);

			//---- owner ----
			owner.setEditable(false);

			//---- extractDDL ----
			extractDDL.setText("Extract DDL");

			GroupLayout namePanelLayout = new GroupLayout(namePanel);
			namePanel.setLayout(namePanelLayout);
			// The labels share a non-resizable leading group and may stretch, so both get the
			// width of the wider one, with synonymNameLabel preferring 98. An unrelated gap comes
			// next. The name field shares its row with Extract DDL, so its preferred 156, smaller
			// than owner's 251, leaves room for the button.
			namePanelLayout.setHorizontalGroup(
				namePanelLayout.createParallelGroup(GroupLayout.LEADING)
					.add(namePanelLayout.createSequentialGroup()
						.addContainerGap()
						.add(namePanelLayout.createParallelGroup(GroupLayout.LEADING, false)
							.add(ownerLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(synonymNameLabel, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE))
						.addPreferredGap(LayoutStyle.UNRELATED)
						.add(namePanelLayout.createParallelGroup(GroupLayout.LEADING)
							.add(owner, GroupLayout.DEFAULT_SIZE, 251, Short.MAX_VALUE)
							.add(GroupLayout.TRAILING, namePanelLayout.createSequentialGroup()
								.add(synonymName, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(extractDDL)))
						.addContainerGap())
			);
			// Two baseline rows; the open-ended bottom gap absorbs any extra height.
			namePanelLayout.setVerticalGroup(
				namePanelLayout.createParallelGroup(GroupLayout.LEADING)
					.add(namePanelLayout.createSequentialGroup()
						.add(namePanelLayout.createParallelGroup(GroupLayout.BASELINE)
							.add(synonymNameLabel)
							.add(extractDDL)
							.add(synonymName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(namePanelLayout.createParallelGroup(GroupLayout.BASELINE)
							.add(ownerLabel)
							.add(owner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			);
		}

		//======== tabbedPane ========
		{

			//======== detailsPanel ========
			{

				//---- objectNameLabel ----
				objectNameLabel.setText("Object Name");

				//---- objectOwnerLabel ----
				objectOwnerLabel.setText("Object Owner");

				//---- objectOwner ----
				objectOwner.setEditable(false);

				//---- objectName ----
				objectName.setText("Object Name");

				//---- dbLinkLabel ----
				dbLinkLabel.setText("DB Link");

				//---- dbLink ----
				dbLink.setEditable(false);

				GroupLayout detailsPanelLayout = new GroupLayout(detailsPanel);
				detailsPanel.setLayout(detailsPanelLayout);
				// A non-resizable group gives the object name and owner labels equal width, while
				// dbLinkLabel sits beside that group in the outer label column with a preferred
				// 94. All three values share one column that prefers 272 and stretches freely.
				detailsPanelLayout.setHorizontalGroup(
					detailsPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(detailsPanelLayout.createSequentialGroup()
							.addContainerGap()
							.add(detailsPanelLayout.createParallelGroup(GroupLayout.LEADING)
								.add(detailsPanelLayout.createParallelGroup(GroupLayout.TRAILING, false)
									.add(GroupLayout.LEADING, objectOwnerLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.add(GroupLayout.LEADING, objectNameLabel, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE))
								.add(dbLinkLabel, GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE))
							.addPreferredGap(LayoutStyle.RELATED)
							.add(detailsPanelLayout.createParallelGroup(GroupLayout.LEADING)
								.add(objectName, GroupLayout.DEFAULT_SIZE, 272, Short.MAX_VALUE)
								.add(objectOwner, GroupLayout.DEFAULT_SIZE, 272, Short.MAX_VALUE)
								.add(dbLink, GroupLayout.DEFAULT_SIZE, 272, Short.MAX_VALUE))
							.addContainerGap())
				);
				// The object name row aligns on trailing edges rather than baselines, the owner
				// row on baselines and the link row on leading edges. A bottom gap of at least 102
				// absorbs spare height.
				detailsPanelLayout.setVerticalGroup(
					detailsPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(detailsPanelLayout.createSequentialGroup()
							.addContainerGap()
							.add(detailsPanelLayout.createParallelGroup(GroupLayout.TRAILING)
								.add(objectNameLabel)
								.add(objectName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(LayoutStyle.RELATED)
							.add(detailsPanelLayout.createParallelGroup(GroupLayout.BASELINE)
								.add(objectOwnerLabel)
								.add(objectOwner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(LayoutStyle.RELATED)
							.add(detailsPanelLayout.createParallelGroup(GroupLayout.LEADING)
								.add(dbLink, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(dbLinkLabel))
							.addContainerGap(102, Short.MAX_VALUE))
				);
			}
			// Details is the only tab this panel creates.
			tabbedPane.addTab("Details", detailsPanel);
		}

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Both parts take the full width, and the tabbed pane asks for a preferred width of 395.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(namePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.add(tabbedPane, GroupLayout.DEFAULT_SIZE, 395, Short.MAX_VALUE)
		);
		// The name panel keeps its preferred height; only the tabbed pane, preferring 205, grows
		// vertically.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.add(namePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(tabbedPane, GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE))
		);
	}
}
