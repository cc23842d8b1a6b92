/*
 * Builds a read-only form that displays a database sequence. A titled top panel holds the sequence
 * name, the owner and an Extract DDL button, and a Details tab holds start value, increment,
 * limits, high watermark, cache size and the cache, cycle and order flags. Nothing is loaded here:
 * the components are public fields so other code can fill the text fields, set the checkboxes and
 * attach an action to the button. The constructor only calls initComponents, which creates every
 * component, sets labels and read-only states, and arranges everything with org.jdesktop.layout's
 * GroupLayout.
 */
package com.calvevik.apps.tools.sqlshell.ui.viewers;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class SequenceViewer
extends JPanel {
	/**
	 * Holds the labelled value rows and is the only tab added to tabbedPane.
	 */
	public JPanel detailsPanel;
	public JTextField owner;
	public JLabel ownerLabel;
	public JTextField sequenceName;
	public JLabel sequenceNameLabel;
	/**
	 * Every text field in this form is made non-editable in initComponents, so it only displays
	 * values set from outside.
	 */
	public JTextField startWith;
	public JLabel startWithLabel;
	public JTabbedPane tabbedPane;
	public JTextField incrementBy;
	public JLabel incrementByLabel;
	public JTextField minimumValue;
	public JLabel minimumValueLabel;
	public JTextField maximumValue;
	public JLabel maximumValueLabel;
	public JLabel highWatermarkLabel;
	public JTextField highWatermark;
	/**
	 * The flag checkboxes are disabled in initComponents, so code can set them but the user cannot
	 * toggle them; cacheSize shares a row with cache.
	 */
	public JCheckBox cache;
	public JTextField cacheSize;
	public JCheckBox cycle;
	public JCheckBox order;
	public JPanel namePanel;
	/**
	 * No action is set here; any behaviour must be attached by the code that owns this panel.
	 */
	public JButton extractDDL;
	
	public SequenceViewer() {
		initComponents();
	}
	
	/**
	 * Every component is constructed before any is configured, because the layout groups below
	 * refer to each of them.
	 */
	private void initComponents() {
		namePanel = new JPanel();
		sequenceNameLabel = new JLabel();
		ownerLabel = new JLabel();
		sequenceName = new JTextField();
		owner = new JTextField();
		extractDDL = new JButton();
		tabbedPane = new JTabbedPane();
		detailsPanel = new JPanel();
		startWithLabel = new JLabel();
		incrementByLabel = new JLabel();
		minimumValueLabel = new JLabel();
		maximumValueLabel = new JLabel();
		startWith = new JTextField();
		incrementBy = new JTextField();
		minimumValue = new JTextField();
		maximumValue = new JTextField();
		highWatermarkLabel = new JLabel();
		highWatermark = new JTextField();
		cache = new JCheckBox();
		cycle = new JCheckBox();
		cacheSize = new JTextField();
		order = new JCheckBox();

		//======== namePanel ========
		{
			// Passing null as the border gives the default titled border, with the title centered.
			namePanel.setBorder(BorderFactory.createTitledBorder(null, "Sequence", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

			//---- sequenceNameLabel ----
			sequenceNameLabel.setText("Sequence Name");

			//---- ownerLabel ----
			ownerLabel.setText("Owner");

			//---- sequenceName ----
			sequenceName.setEditable(false);

			//---- owner ----
			owner.setEditable(false);

			//---- extractDDL ----
			extractDDL.setText("Extract DDL");

			GroupLayout namePanelLayout = new GroupLayout(namePanel);
			namePanel.setLayout(namePanelLayout);
			// The label column uses fixed preferred widths of 87 and 81. In the field column,
			// owner spans the full width while sequenceName shares its row with Extract DDL, so
			// sequenceName's preferred 204 against owner's 299 leaves room for the button; both
			// fields stretch up to Short.MAX_VALUE.
			namePanelLayout.setHorizontalGroup(
				namePanelLayout.createParallelGroup(GroupLayout.LEADING)
					.add(namePanelLayout.createSequentialGroup()
						.addContainerGap()
						.add(namePanelLayout.createParallelGroup(GroupLayout.LEADING)
							.add(sequenceNameLabel, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
							.add(ownerLabel, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(namePanelLayout.createParallelGroup(GroupLayout.LEADING)
							.add(owner, GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE)
							.add(GroupLayout.TRAILING, namePanelLayout.createSequentialGroup()
								.add(sequenceName, GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(extractDDL)))
						.addContainerGap())
			);
			// Two baseline-aligned rows, name with button and then owner; the closing gap can grow
			// without limit, so extra height collects below the rows instead of stretching the
			// fields.
			namePanelLayout.setVerticalGroup(
				namePanelLayout.createParallelGroup(GroupLayout.LEADING)
					.add(namePanelLayout.createSequentialGroup()
						.add(namePanelLayout.createParallelGroup(GroupLayout.BASELINE)
							.add(sequenceNameLabel)
							.add(extractDDL)
							.add(sequenceName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(namePanelLayout.createParallelGroup(GroupLayout.BASELINE)
							.add(owner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.add(ownerLabel))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			);
		}

		//======== tabbedPane ========
		{

			//======== detailsPanel ========
			{

				//---- startWithLabel ----
				startWithLabel.setText("Start With");

				//---- incrementByLabel ----
				incrementByLabel.setText("Increment By");

				//---- minimumValueLabel ----
				minimumValueLabel.setText("Minimum Value");

				//---- maximumValueLabel ----
				maximumValueLabel.setText("Maximum Value");

				//---- startWith ----
				startWith.setEditable(false);

				//---- incrementBy ----
				incrementBy.setEditable(false);

				//---- minimumValue ----
				minimumValue.setEditable(false);

				//---- maximumValue ----
				maximumValue.setEditable(false);

				//---- highWatermarkLabel ----
				highWatermarkLabel.setText("High Watermark");

				//---- highWatermark ----
				highWatermark.setEditable(false);

				//---- cache ----
				cache.setText("Cache");
				// A checkbox is disabled rather than made non-editable, since JCheckBox has no
				// editable flag; cycle and order are handled the same way.
				cache.setEnabled(false);

				//---- cycle ----
				cycle.setText("Cycle");
				cycle.setEnabled(false);

				//---- cacheSize ----
				cacheSize.setEditable(false);

				//---- order ----
				order.setText("Order");
				order.setEnabled(false);

				GroupLayout detailsPanelLayout = new GroupLayout(detailsPanel);
				detailsPanel.setLayout(detailsPanelLayout);
				// The labels sit in a non-resizable trailing group while each may grow to
				// Short.MAX_VALUE, so all take the width of the widest, with startWithLabel
				// preferring 93. An unrelated gap separates them from the value fields, which each
				// prefer 298 and stretch. The order checkbox stands alone outside the label
				// column.
				detailsPanelLayout.setHorizontalGroup(
					detailsPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(detailsPanelLayout.createSequentialGroup()
							.addContainerGap()
							.add(detailsPanelLayout.createParallelGroup(GroupLayout.LEADING)
								.add(order)
								.add(detailsPanelLayout.createSequentialGroup()
									.add(detailsPanelLayout.createParallelGroup(GroupLayout.TRAILING, false)
										.add(GroupLayout.LEADING, cycle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(GroupLayout.LEADING, cache, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(GroupLayout.LEADING, highWatermarkLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(GroupLayout.LEADING, incrementByLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(GroupLayout.LEADING, startWithLabel, GroupLayout.DEFAULT_SIZE, 93, Short.MAX_VALUE)
										.add(GroupLayout.LEADING, minimumValueLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(GroupLayout.LEADING, maximumValueLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
									.addPreferredGap(LayoutStyle.UNRELATED)
									.add(detailsPanelLayout.createParallelGroup(GroupLayout.LEADING)
										.add(incrementBy, GroupLayout.DEFAULT_SIZE, 298, Short.MAX_VALUE)
										.add(startWith, GroupLayout.DEFAULT_SIZE, 298, Short.MAX_VALUE)
										.add(minimumValue, GroupLayout.DEFAULT_SIZE, 298, Short.MAX_VALUE)
										.add(maximumValue, GroupLayout.DEFAULT_SIZE, 298, Short.MAX_VALUE)
										.add(highWatermark, GroupLayout.DEFAULT_SIZE, 298, Short.MAX_VALUE)
										.add(cacheSize, GroupLayout.DEFAULT_SIZE, 298, Short.MAX_VALUE))))
							.addContainerGap())
				);
				// Rows from top to bottom are start, increment, minimum, maximum, high watermark,
				// cache with its size, then cycle and order on their own, separated by unrelated
				// gaps. The last gap is at least 14 and takes up any spare height.
				detailsPanelLayout.setVerticalGroup(
					detailsPanelLayout.createParallelGroup(GroupLayout.LEADING)
						.add(detailsPanelLayout.createSequentialGroup()
							.addContainerGap()
							.add(detailsPanelLayout.createParallelGroup(GroupLayout.BASELINE)
								.add(startWithLabel)
								.add(startWith, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(LayoutStyle.UNRELATED)
							.add(detailsPanelLayout.createParallelGroup(GroupLayout.BASELINE)
								.add(incrementByLabel)
								.add(incrementBy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(LayoutStyle.UNRELATED)
							.add(detailsPanelLayout.createParallelGroup(GroupLayout.BASELINE)
								.add(minimumValueLabel)
								.add(minimumValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(LayoutStyle.UNRELATED)
							.add(detailsPanelLayout.createParallelGroup(GroupLayout.BASELINE)
								.add(maximumValueLabel)
								.add(maximumValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(LayoutStyle.UNRELATED)
							.add(detailsPanelLayout.createParallelGroup(GroupLayout.BASELINE)
								.add(highWatermarkLabel)
								.add(highWatermark, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(LayoutStyle.UNRELATED)
							.add(detailsPanelLayout.createParallelGroup(GroupLayout.BASELINE)
								.add(cache)
								.add(cacheSize, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(LayoutStyle.UNRELATED)
							.add(cycle)
							.addPreferredGap(LayoutStyle.UNRELATED)
							.add(order)
							.addContainerGap(14, Short.MAX_VALUE))
				);
			}
			// Details is the only tab this panel creates.
			tabbedPane.addTab("Details", detailsPanel);
		}

		// The whole viewer stacks namePanel above tabbedPane.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Both parts span the full width, and the tabbed pane asks for a preferred width of 426.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(namePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.add(tabbedPane, GroupLayout.DEFAULT_SIZE, 426, Short.MAX_VALUE)
		);
		// The name panel is held at its preferred height; only the tabbed pane grows vertically,
		// from a preferred 278.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.add(namePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(tabbedPane, GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE))
		);
	}
}
