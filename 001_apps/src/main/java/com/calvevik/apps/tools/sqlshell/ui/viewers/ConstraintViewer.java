/*
 * Builds a read-only Swing panel that shows one database constraint. A titled "Constraint" section
 * at the top holds the name, the owner and an Extract DDL button. Below it sits a tabbed pane with
 * a Details tab and a Columns tab. Details shows the table link and owner, a group of disabled
 * type radio buttons, a status field, and a CardLayout panel with three cards keyed "F", "C" and
 * "U" for type-specific fields. Nothing here fills in values, picks a card or attaches listeners;
 * every component is a public field so other code can do that after construction.
 */
package com.calvevik.apps.tools.sqlshell.ui.viewers;

import java.awt.CardLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.JXHyperlink;

/**
 * A passive view: it holds no model and no state of its own beyond its child components.
 */
public class ConstraintViewer extends JPanel
{

    /**
     * All components exist and are laid out when the constructor returns. As with any Swing
     * component, build it on the event dispatch thread.
     */
    public ConstraintViewer ()
    {
        initComponents ();
    }

    /**
     * Call this only from the constructor. A second call would replace every public field with new
     * components and install fresh layouts on this panel and its children. Every component is
     * created before any layout is built because the layout groups refer to them. Components
     * placed through a GroupLayout get no explicit add call, while cards and tabs are added by
     * hand.
     */
    private void initComponents ()
    {
        constraintType = new ButtonGroup ();
        namePanel = new JPanel ();
        constraintNameLabel = new JLabel ();
        ownerLabel = new JLabel ();
        constraintName = new JTextField ();
        owner = new JTextField ();
        tabbedPane = new JTabbedPane ();
        detailsPanel = new JPanel ();
        tableNameLabel = new JLabel ();
        tableOwnerLabel = new JLabel ();
        tableOwner = new JTextField ();
        constraintTypePanel = new JPanel ();
        primaryKey = new JRadioButton ();
        unique = new JRadioButton ();
        foreignKey = new JRadioButton ();
        check = new JRadioButton ();
        statusLabel = new JLabel ();
        status = new JTextField ();
        consSpecificPanel = new JPanel ();
        ForeignKey = new JPanel ();
        extractDDL = new JButton ();
        referenceConstraintNameLabel = new JLabel ();
        referenceConstraintName = new JXHyperlink ();
        referenceConstraintOwnerLabel = new JLabel ();
        referenceConstraintOwner = new JTextField ();
        CheckConstraint = new JPanel ();
        searchConditionLabel = new JLabel ();
        searchConditionScroll = new JScrollPane ();
        searchCondition = new JTextArea ();
        UniqueKey = new JPanel ();
        indexNameLabel = new JLabel ();
        indexName = new JXHyperlink ();
        indexOwnerLabel = new JLabel ();
        indexOwner = new JTextField ();
        tableName = new JXHyperlink ();
        columnsPanel = new JPanel ();
        columnsScroll = new JScrollPane ();
        columns = new JTable ();

        // The title is centered horizontally and uses the default vertical position of the border.
        namePanel.setBorder (BorderFactory.createTitledBorder (null, "Constraint", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        constraintNameLabel.setText ("Constraint Name");

        ownerLabel.setText ("Owner");

        // Non-editable text fields still allow selecting and copying, so users can copy values
        // they cannot change.
        constraintName.setEditable (false);

        owner.setEditable (false);

        // No action listener is attached here, so pressing the button does nothing until other
        // code wires it.
        extractDDL.setText ("Extract DDL");

        GroupLayout namePanelLayout = new GroupLayout (namePanel);
        namePanel.setLayout (namePanelLayout);
        // Each add takes a minimum, a preferred and a maximum size; DEFAULT_SIZE means the
        // component's own value and Short.MAX_VALUE lets it stretch. The labels sit in a
        // non-resizable parallel group, so the column is as wide as its widest member and both
        // labels fill it. As a result the owner field and the name field start at the same x. The
        // name field has a preferred width of 195 and shares its row with the button.
        namePanelLayout.setHorizontalGroup (
                namePanelLayout.createParallelGroup (GroupLayout.LEADING)
                .add (namePanelLayout.createSequentialGroup ()
                .addContainerGap ()
                .add (namePanelLayout.createParallelGroup (GroupLayout.LEADING, false)
                .add (ownerLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add (constraintNameLabel, GroupLayout.DEFAULT_SIZE, 93, Short.MAX_VALUE))
                .addPreferredGap (LayoutStyle.UNRELATED)
                .add (namePanelLayout.createParallelGroup (GroupLayout.LEADING)
                .add (owner, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                .add (org.jdesktop.layout.GroupLayout.TRAILING, namePanelLayout.createSequentialGroup ()
                .add (constraintName, GroupLayout.DEFAULT_SIZE, 195, Short.MAX_VALUE)
                .addPreferredGap (LayoutStyle.RELATED)
                .add (extractDDL)))
                .addContainerGap ())
                );
        // BASELINE groups align the text baselines of the label, the button and the field on the
        // first row. The fields use PREFERRED_SIZE as both minimum and maximum, with -1 (the
        // DEFAULT_SIZE value) as preferred, so their height stays fixed. The final container gap
        // can grow to Short.MAX_VALUE and takes up any extra height below the rows.
        namePanelLayout.setVerticalGroup (
                namePanelLayout.createParallelGroup (GroupLayout.LEADING)
                .add (namePanelLayout.createSequentialGroup ()
                .add (namePanelLayout.createParallelGroup (GroupLayout.BASELINE)
                .add (constraintNameLabel)
                .add (extractDDL)
                .add (constraintName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap (LayoutStyle.RELATED)
                .add (namePanelLayout.createParallelGroup (GroupLayout.BASELINE)
                .add (ownerLabel)
                .add (owner, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap (GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        tableNameLabel.setText ("Table Name");

        tableOwnerLabel.setText ("Table Owner");

        tableOwner.setEditable (false);

        constraintTypePanel.setBorder (BorderFactory.createTitledBorder ("Constraint Type"));

        // Adding the buttons to one ButtonGroup means selecting one clears the others. Disabling
        // them stops the user from changing the type, but setSelected called from code still works
        // on a disabled button.
        constraintType.add (primaryKey);
        primaryKey.setText ("Primary Key");
        primaryKey.setEnabled (false);

        constraintType.add (unique);
        unique.setText ("Unique");
        unique.setEnabled (false);

        constraintType.add (foreignKey);
        foreignKey.setText ("Foreign Key");
        foreignKey.setEnabled (false);

        constraintType.add (check);
        check.setText ("Check");
        check.setEnabled (false);

        GroupLayout constraintTypePanelLayout = new GroupLayout (constraintTypePanel);
        constraintTypePanel.setLayout (constraintTypePanelLayout);
        // The buttons form two columns: Primary Key over Unique, and Foreign Key over Check. The
        // gap between the columns has a preferred width of 45 and the trailing gap one of 117, and
        // both can grow, so extra width spreads out the columns instead of widening the buttons.
        constraintTypePanelLayout.setHorizontalGroup (
                constraintTypePanelLayout.createParallelGroup (GroupLayout.LEADING)
                .add (constraintTypePanelLayout.createSequentialGroup ()
                .addContainerGap ()
                .add (constraintTypePanelLayout.createParallelGroup (GroupLayout.LEADING, false)
                .add (unique, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add (primaryKey, GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE))
                .addPreferredGap (LayoutStyle.RELATED, 45, Short.MAX_VALUE)
                .add (constraintTypePanelLayout.createParallelGroup (GroupLayout.LEADING, false)
                .add (check, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add (foreignKey, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE))
                .addContainerGap (117, Short.MAX_VALUE))
                );
        // Rows are paired so that Primary Key and Foreign Key share the first baseline and Unique
        // and Check share the second, with an UNRELATED gap between the rows.
        constraintTypePanelLayout.setVerticalGroup (
                constraintTypePanelLayout.createParallelGroup (GroupLayout.LEADING)
                .add (constraintTypePanelLayout.createSequentialGroup ()
                .add (constraintTypePanelLayout.createParallelGroup (GroupLayout.BASELINE)
                .add (foreignKey)
                .add (primaryKey))
                .addPreferredGap (LayoutStyle.UNRELATED)
                .add (constraintTypePanelLayout.createParallelGroup (GroupLayout.BASELINE)
                .add (check)
                .add (unique))
                .addContainerGap ())
                );

        statusLabel.setText ("Status");

        status.setEditable (false);

        // CardLayout shows one child at a time, picked by the string key each card gets when
        // added. Until something calls show, the first card added ("F") is the one visible.
        consSpecificPanel.setLayout (new CardLayout ());

        referenceConstraintNameLabel.setText ("Reference Constraint Name");

        // The link starts out with the same text as its label. JXHyperlink is a button, so clicks
        // arrive as action events, but none are handled here.
        referenceConstraintName.setText ("Reference Constraint Name");

        referenceConstraintOwnerLabel.setText ("Reference Constraint Owner");

        referenceConstraintOwner.setEditable (false);

        GroupLayout ForeignKeyLayout = new GroupLayout (ForeignKey);
        ForeignKey.setLayout (ForeignKeyLayout);
        // The first row's label has a fixed width of 142, because PREFERRED_SIZE is both its
        // minimum and maximum. The second row's label takes its natural width followed by an
        // UNRELATED gap. Each value component then stretches to the right edge, with preferred
        // widths of 318 and 316.
        ForeignKeyLayout.setHorizontalGroup (
                ForeignKeyLayout.createParallelGroup (GroupLayout.LEADING)
                .add (ForeignKeyLayout.createSequentialGroup ()
                .addContainerGap ()
                .add (ForeignKeyLayout.createParallelGroup (GroupLayout.LEADING)
                .add (ForeignKeyLayout.createSequentialGroup ()
                .add (referenceConstraintNameLabel, GroupLayout.PREFERRED_SIZE, 142, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap (LayoutStyle.RELATED)
                .add (referenceConstraintName, GroupLayout.DEFAULT_SIZE, 318, Short.MAX_VALUE))
                .add (ForeignKeyLayout.createSequentialGroup ()
                .add (referenceConstraintOwnerLabel)
                .addPreferredGap (LayoutStyle.UNRELATED)
                .add (referenceConstraintOwner, GroupLayout.DEFAULT_SIZE, 316, Short.MAX_VALUE)))
                .addContainerGap ())
                );
        // The bottom container gap has a preferred height of 82 and can grow, which keeps the two
        // rows pinned to the top of the card.
        ForeignKeyLayout.setVerticalGroup (
                ForeignKeyLayout.createParallelGroup (GroupLayout.LEADING)
                .add (ForeignKeyLayout.createSequentialGroup ()
                .addContainerGap ()
                .add (ForeignKeyLayout.createParallelGroup (GroupLayout.BASELINE)
                .add (referenceConstraintNameLabel)
                .add (referenceConstraintName))
                .addPreferredGap (LayoutStyle.UNRELATED)
                .add (ForeignKeyLayout.createParallelGroup (GroupLayout.BASELINE)
                .add (referenceConstraintOwnerLabel)
                .add (referenceConstraintOwner, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap (82, Short.MAX_VALUE))
                );

        // Key "F"; CardLayout.show on consSpecificPanel with this key brings up the foreign-key
        // fields.
        consSpecificPanel.add (ForeignKey, "F");

        searchConditionLabel.setText ("Search Condition:");

        searchCondition.setEditable (false);
        // Twenty columns and five rows set the text area's preferred size, and the scroll pane's
        // preferred size follows it.
        searchCondition.setColumns (20);
        searchCondition.setRows (5);
        searchConditionScroll.setViewportView (searchCondition);

        GroupLayout CheckConstraintLayout = new GroupLayout (CheckConstraint);
        CheckConstraint.setLayout (CheckConstraintLayout);
        CheckConstraintLayout.setHorizontalGroup (
                CheckConstraintLayout.createParallelGroup (GroupLayout.LEADING)
                .add (CheckConstraintLayout.createSequentialGroup ()
                .addContainerGap ()
                .add (CheckConstraintLayout.createParallelGroup (GroupLayout.LEADING)
                .add (searchConditionScroll, GroupLayout.DEFAULT_SIZE, 464, Short.MAX_VALUE)
                .add (searchConditionLabel))
                .addContainerGap ())
                );
        // The scroll pane is fixed at its preferred height, which comes from the five text rows,
        // so a long condition scrolls instead of growing the card. The trailing gap, preferred at
        // 23, absorbs any spare height.
        CheckConstraintLayout.setVerticalGroup (
                CheckConstraintLayout.createParallelGroup (GroupLayout.LEADING)
                .add (CheckConstraintLayout.createSequentialGroup ()
                .addContainerGap ()
                .add (searchConditionLabel)
                .addPreferredGap (LayoutStyle.RELATED)
                .add (searchConditionScroll, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap (23, Short.MAX_VALUE))
                );
        // Key "C". The search condition area is read-only, like the other text components here.
        consSpecificPanel.add (CheckConstraint, "C");

        indexNameLabel.setText ("Index Name");

        indexName.setText ("Index Name");

        indexOwnerLabel.setText ("Index Owner");

        indexOwner.setEditable (false);

        GroupLayout UniqueKeyLayout = new GroupLayout (UniqueKey);
        UniqueKey.setLayout (UniqueKeyLayout);
        // The trailing, non-resizable group gives both labels the width of the wider one, with a
        // preferred width of 81. Each label is still aligned LEADING inside that column, so the
        // texts line up on the left. Both value components share a preferred width of 373.
        UniqueKeyLayout.setHorizontalGroup (
                UniqueKeyLayout.createParallelGroup (GroupLayout.LEADING)
                .add (UniqueKeyLayout.createSequentialGroup ()
                .addContainerGap ()
                .add (UniqueKeyLayout.createParallelGroup (GroupLayout.TRAILING, false)
                .add (org.jdesktop.layout.GroupLayout.LEADING, indexOwnerLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add (org.jdesktop.layout.GroupLayout.LEADING, indexNameLabel, GroupLayout.DEFAULT_SIZE, 81, Short.MAX_VALUE))
                .addPreferredGap (LayoutStyle.UNRELATED)
                .add (UniqueKeyLayout.createParallelGroup (GroupLayout.LEADING)
                .add (indexOwner, GroupLayout.DEFAULT_SIZE, 373, Short.MAX_VALUE)
                .add (indexName, GroupLayout.DEFAULT_SIZE, 373, Short.MAX_VALUE))
                .addContainerGap ())
                );
        // The layout matches the foreign-key card: two baseline rows and a growable bottom gap
        // preferred at 82.
        UniqueKeyLayout.setVerticalGroup (
                UniqueKeyLayout.createParallelGroup (GroupLayout.LEADING)
                .add (UniqueKeyLayout.createSequentialGroup ()
                .addContainerGap ()
                .add (UniqueKeyLayout.createParallelGroup (GroupLayout.BASELINE)
                .add (indexNameLabel)
                .add (indexName))
                .addPreferredGap (LayoutStyle.UNRELATED)
                .add (UniqueKeyLayout.createParallelGroup (GroupLayout.BASELINE)
                .add (indexOwnerLabel)
                .add (indexOwner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap (82, Short.MAX_VALUE))
                );
        // Key "U". The three cards are "F", "C" and "U"; the primary-key radio button has no card
        // of its own.
        consSpecificPanel.add (UniqueKey, "U");

        tableName.setText ("Table Name");

        GroupLayout detailsPanelLayout = new GroupLayout (detailsPanel);
        detailsPanel.setLayout (detailsPanelLayout);
        // The type panel and the card panel span the full width with no container gaps, so their
        // own borders and insets set the margins. The label rows keep container gaps on both
        // sides. The status row prefers 78 for the label plus 376 for the field, and the card
        // panel prefers 484.
        detailsPanelLayout.setHorizontalGroup (
                detailsPanelLayout.createParallelGroup (GroupLayout.LEADING)
                .add (constraintTypePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add (detailsPanelLayout.createSequentialGroup ()
                .addContainerGap ()
                .add (statusLabel, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap (LayoutStyle.UNRELATED)
                .add (status, GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
                .addContainerGap ())
                .add (consSpecificPanel, GroupLayout.DEFAULT_SIZE, 484, Short.MAX_VALUE)
                .add (detailsPanelLayout.createSequentialGroup ()
                .addContainerGap ()
                .add (detailsPanelLayout.createParallelGroup (GroupLayout.LEADING, false)
                .add (tableOwnerLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add (tableNameLabel, GroupLayout.DEFAULT_SIZE, 102, Short.MAX_VALUE))
                .addPreferredGap (LayoutStyle.UNRELATED)
                .add (detailsPanelLayout.createParallelGroup (GroupLayout.TRAILING)
                .add (tableOwner, GroupLayout.DEFAULT_SIZE, 352, Short.MAX_VALUE)
                .add (tableName, GroupLayout.DEFAULT_SIZE, 352, Short.MAX_VALUE))
                .addContainerGap ())
                );
        // From top to bottom the rows are: table name, table owner, type panel, status, then the
        // card panel. The type panel is fixed at its preferred height. The card panel prefers 146
        // and has no upper limit, so it takes all extra height in the tab.
        detailsPanelLayout.setVerticalGroup (
                detailsPanelLayout.createParallelGroup (GroupLayout.LEADING)
                .add (detailsPanelLayout.createSequentialGroup ()
                .addContainerGap ()
                .add (detailsPanelLayout.createParallelGroup (GroupLayout.BASELINE)
                .add (tableNameLabel)
                .add (tableName))
                .addPreferredGap (LayoutStyle.RELATED)
                .add (detailsPanelLayout.createParallelGroup (GroupLayout.BASELINE)
                .add (tableOwnerLabel)
                .add (tableOwner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap (LayoutStyle.RELATED)
                .add (constraintTypePanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap (LayoutStyle.UNRELATED)
                .add (detailsPanelLayout.createParallelGroup (GroupLayout.BASELINE)
                .add (statusLabel)
                .add (status, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap (LayoutStyle.RELATED)
                .add (consSpecificPanel, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE))
                );

        // Tabs are indexed in the order they are added: Details is index 0 and Columns is index 1.
        tabbedPane.addTab ("Details", detailsPanel);

        // A one-by-one GridLayout makes its single child, the scroll pane, fill the whole tab.
        columnsPanel.setLayout (new GridLayout (1, 1));

        // Placing the JTable in a scroll pane's viewport makes the table install its column header
        // in the scroll pane.
        columnsScroll.setViewportView (columns);

        columnsPanel.add (columnsScroll);

        tabbedPane.addTab ("Columns", columnsPanel);

        // The outer layout stacks the name panel over the tabbed pane, both stretching to full
        // width. The name panel stays at its preferred height, and the tabbed pane, preferred at
        // 361 tall, takes any extra height.
        GroupLayout layout = new GroupLayout (this);
        setLayout (layout);
        layout.setHorizontalGroup (
                layout.createParallelGroup (GroupLayout.LEADING)
                .add (namePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add (tabbedPane, GroupLayout.DEFAULT_SIZE, 489, Short.MAX_VALUE)
                );
        layout.setVerticalGroup (
                layout.createParallelGroup (GroupLayout.LEADING)
                .add (layout.createSequentialGroup ()
                .add (namePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap (LayoutStyle.RELATED)
                .add (tabbedPane, GroupLayout.DEFAULT_SIZE, 361, Short.MAX_VALUE))
                );
    }

    /**
     * All fields are public and are assigned once, in initComponents. Code outside this class
     * reads and writes their values through them.
     */
    public JTextField owner;
    public JTextField tableOwner;
    public JTextField status;
    public JTextField constraintName;
    /**
     * At most one type can be selected at a time. Calling clearSelection on the group shows that
     * no type is known.
     */
    public ButtonGroup constraintType;
    public JLabel constraintNameLabel;
    public JPanel detailsPanel;
    public JPanel namePanel;
    public JLabel ownerLabel;
    public JTabbedPane tabbedPane;
    public JLabel tableNameLabel;
    public JLabel tableOwnerLabel;
    /**
     * Uses CardLayout with the keys "F", "C" and "U". Cast its layout to CardLayout to switch
     * cards.
     */
    public JPanel consSpecificPanel;
    /**
     * A link inside the "U" card; no action is attached here.
     */
    public JXHyperlink indexName;
    public JLabel indexNameLabel;
    public JTextField indexOwner;
    public JLabel indexOwnerLabel;
    /**
     * A link rather than a text field, unlike the owner fields; it has no action attached here.
     */
    public JXHyperlink tableName;
    public JPanel columnsPanel;
    /**
     * Built with JTable's default empty model, so it shows no rows and no columns until another
     * model or data is supplied.
     */
    public JTable columns;
    /**
     * The panel registered as card "F". Despite the capitalized name, it is a field, not a type.
     */
    public JPanel ForeignKey;
    public JXHyperlink referenceConstraintName;
    public JLabel referenceConstraintNameLabel;
    public JTextField referenceConstraintOwner;
    public JLabel referenceConstraintOwnerLabel;
    public JScrollPane columnsScroll;
    public JTextArea searchCondition;
    public JScrollPane searchConditionScroll;
    public JLabel searchConditionLabel;
    /**
     * The card registered under key "C", holding the read-only search condition.
     */
    public JPanel CheckConstraint;
    /**
     * The card registered under key "U", holding the index name link and index owner.
     */
    public JPanel UniqueKey;
    public JPanel constraintTypePanel;
    public JRadioButton primaryKey;
    public JRadioButton unique;
    public JRadioButton foreignKey;
    public JRadioButton check;
    public JLabel statusLabel;
    /**
     * It shares a baseline row with the constraint name field in the name panel.
     */
    public JButton extractDDL;
}
