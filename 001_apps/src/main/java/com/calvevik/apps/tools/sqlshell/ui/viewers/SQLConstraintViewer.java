/*
 * Fills a constraint detail form for one database object. load fetches the constraint through
 * SQLConstraintHelper and writes names, owners and status into the ConstraintViewer fields. It
 * turns the table, index and referenced-constraint names into links that navigate to those
 * objects, and picks which type-specific card to show. isReady turns true only once load has
 * finished without throwing, and close detaches the navigate actions before the base Viewer close
 * runs.
 */
package com.calvevik.apps.tools.sqlshell.ui.viewers;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.Navigator;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObject;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObjectType;
import com.calvevik.apps.tools.sqlshell.ui.theme.UIThemeAttribute;
import com.calvevik.apps.tools.ui.common.AppIcon;

import java.awt.CardLayout;
import java.awt.Color;
import java.sql.SQLException;

import javax.swing.Icon;

@SuppressWarnings("serial")
public class SQLConstraintViewer extends Viewer {
	/**
	 * Generated form whose public fields load writes into; it is created in the constructor and
	 * set as content pane, so it exists before load or close run.
	 */
	private ConstraintViewer viewer;
	/**
	 * Set only as the last step of load, so an exception partway through leaves it false.
	 */
	private boolean isReady = false;
	
	public SQLConstraintViewer(SQLObject object, DBConnection connection) {
		super(object, connection);
		this.viewer = new ConstraintViewer();
		setContentPane(this.viewer);
	}

	public Icon getIcon() {
		return AppIcon.constraint();
	}
	
	/**
	 * The object's own name and owner are shown before the lookup, so they appear even if the
	 * lookup throws; the column grid comes from a second helper call near the end.
	 */
	public void load() throws SQLException, BISQLException {
		viewer.constraintName.setText(object.getName());
		viewer.owner.setText(object.getOwner());
		SQLConstraintHelper.Constraint constraint = SQLConstraintHelper.getConstraintDetails(super.dbConnection, object.getName(), object.getOwner());
		
		//table name
		viewer.tableName.setAction(Navigator.createNavigateAction(this, dbConnection, 
				new SQLObject(SQLObjectType.TABLE, constraint.tableName, constraint.tableOwner)));
		// The action set just above navigates to the owning table as a TABLE object; the text,
		// theme colours, no focus ring, rollover and go-to icon make the button read as a
		// hyperlink.
		viewer.tableName.setText(constraint.tableName);
		viewer.tableName.setClickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_CLICKED_COLOR));
		viewer.tableName.setUnclickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_UNCLICKED_COLOR));
		viewer.tableName.setFocusPainted(false);
		viewer.tableName.setRolloverEnabled(true);
		viewer.tableName.setIcon(AppIcon.gotoDeclaration());
		
		//table owner
		viewer.tableOwner.setText(constraint.tableOwner);
		
		//specific constraint panel
		if ("U".equals(constraint.constraintType)) {
			// Type code U ticks the unique box; below, P ticks primary key, R foreign key and C or
			// F check, and any other code hides the whole type-specific panel.
			viewer.consSpecificPanel.setVisible(true);
			viewer.unique.setSelected(true);
			
			//index name
			viewer.indexName.setAction(Navigator.createNavigateAction(this, dbConnection, 
					new SQLObject(SQLObjectType.INDEX, constraint.indexName, constraint.indexOwner == null ? constraint.tableOwner : constraint.indexOwner)));
			// When the constraint reports no index owner, the table owner stands in, both for the
			// navigate target built above and for the owner label.
			viewer.indexName.setText(constraint.indexName);
			viewer.indexName.setClickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_CLICKED_COLOR));
			viewer.indexName.setUnclickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_UNCLICKED_COLOR));
			viewer.indexName.setFocusPainted(false);
			viewer.indexName.setRolloverEnabled(true);
			viewer.indexName.setIcon(AppIcon.gotoDeclaration());
			viewer.indexOwner.setText(constraint.indexOwner == null ? constraint.tableOwner : constraint.indexOwner);
			
			//show the desired fields
			CardLayout layout = (CardLayout)viewer.consSpecificPanel.getLayout();
			layout.show(viewer.consSpecificPanel, "U");
		}
		else if ("P".equals(constraint.constraintType)) {
			viewer.consSpecificPanel.setVisible(true);
			viewer.primaryKey.setSelected(true);

			//index name
			viewer.indexName.setAction(Navigator.createNavigateAction(this, dbConnection, 
					new SQLObject(SQLObjectType.INDEX, constraint.indexName, constraint.indexOwner == null ? constraint.tableOwner : constraint.indexOwner)));
			viewer.indexName.setText(constraint.indexName);
			viewer.indexOwner.setText(constraint.indexOwner == null ? constraint.tableOwner : constraint.indexOwner);
			
			//show the desired fields
			CardLayout layout = (CardLayout)viewer.consSpecificPanel.getLayout();
			// Primary keys reuse the "U" card, since both cases fill the same index name and owner
			// fields.
			layout.show(viewer.consSpecificPanel, "U");
		}
		else if ("R".equals(constraint.constraintType)) {
			viewer.consSpecificPanel.setVisible(true);
			viewer.foreignKey.setSelected(true);
			
			//reference constraint name
			viewer.referenceConstraintName.setAction(Navigator.createNavigateAction(this, dbConnection, 
					new SQLObject(SQLObjectType.CONSTRAINT, constraint.refConstraintName, constraint.refConstraintOwner)));
			viewer.referenceConstraintName.setText(constraint.refConstraintName);
			viewer.referenceConstraintName.setClickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_CLICKED_COLOR));
			viewer.referenceConstraintName.setUnclickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_UNCLICKED_COLOR));
			viewer.referenceConstraintName.setRolloverEnabled(true);
			viewer.referenceConstraintName.setIcon(AppIcon.gotoDeclaration());
			viewer.referenceConstraintOwner.setText(constraint.refConstraintOwner);
			
			//show the desired fields
			CardLayout layout = (CardLayout)viewer.consSpecificPanel.getLayout();
			// A foreign key shows the "F" card, with the referenced constraint linked as a
			// CONSTRAINT object under its own owner.
			layout.show(viewer.consSpecificPanel, "F");
		}
		else if ("C".equals(constraint.constraintType) || 
				 "F".equals(constraint.constraintType)) {
			viewer.consSpecificPanel.setVisible(true);
			viewer.check.setSelected(true);
			// Codes C and F both land here; the condition is shown read-only with surrounding
			// whitespace trimmed, on the "C" card.
			viewer.searchCondition.setEditable(false);
			viewer.searchCondition.setText(constraint.searchCondition.trim());
			
			//show the desired fields
			CardLayout layout = (CardLayout)viewer.consSpecificPanel.getLayout();
			layout.show(viewer.consSpecificPanel, "C");
		}
		else
			viewer.consSpecificPanel.setVisible(false);
		
		//status
		viewer.status.setText(constraint.status);
		
		//column model
		viewer.columns.setShowHorizontalLines(true);
		viewer.columns.setShowVerticalLines(true);
		viewer.columns.setModel(SQLConstraintHelper.getColumnModel(super.dbConnection, object.getName(), object.getOwner()));
		
		//hide extract ddl
		viewer.extractDDL.setVisible(false);
		isReady = true;
	}

	/**
	 * Clears the actions of all four buttons, including the navigate actions built with this
	 * viewer and its connection, then runs the base close.
	 */
	public void close() {
		viewer.tableName.setAction(null);
		viewer.indexName.setAction(null);
		viewer.referenceConstraintName.setAction(null);
		viewer.extractDDL.setAction(null);
		super.close();
	}
	
	public boolean isReady() {
		return isReady;
	}
}
