/*
 * Fills an index detail form. load fetches the index through SQLIndexHelper and throws if it does
 * not exist. It writes table, uniqueness, compression, type and status into the IndexViewer
 * fields, links the table name for navigation and loads the merged column grid. A domain panel is
 * shown only for domain and function-based domain indexes, and close clears the link actions
 * before the base close.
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
public class SQLIndexViewer extends Viewer {
	/**
	 * Form created in the constructor and set as content pane; load and close write its public
	 * fields.
	 */
	private IndexViewer viewer;
	/**
	 * Becomes true only as the last step of load, so a missing index or a failed lookup leaves it
	 * false.
	 */
	private boolean isReady = false;

	public SQLIndexViewer(SQLObject object, DBConnection connection) {
		super(object, connection);
		this.viewer = new IndexViewer();
		setContentPane(viewer);
	}

	public Icon getIcon() {
		return AppIcon.index();
	}

	public void load() throws SQLException, BISQLException {
		viewer.indexName.setText(object.getName());
		viewer.owner.setText(object.getOwner());
		
		SQLIndexHelper.Index index = SQLIndexHelper.getIndexDetails(dbConnection, object.getName(), object.getOwner());
		// A null detail means no row matched even after the upper-case retry; the message shows
		// owner and name as given on the object.
		if (index == null) {
			throw new SQLException("Index " + object.getOwner() + "." + object.getName() + " not found");
		}
		viewer.tableName.setAction(Navigator.createNavigateAction(this, dbConnection, 
				new SQLObject(SQLObjectType.TABLE, index.tableName, index.tableOwner)));
		viewer.tableName.setText(index.tableName);
		viewer.tableName.setClickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_CLICKED_COLOR));
		viewer.tableName.setUnclickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_UNCLICKED_COLOR));
		viewer.tableName.setFocusPainted(false);
		viewer.tableName.setIcon(AppIcon.gotoDeclaration());
		
		viewer.tableOwner.setText(index.tableOwner);
		
		viewer.uniqueness.setText(index.uniqueness);
		viewer.compression.setText(index.compression);
		viewer.indexType.setText(index.indexType);
		viewer.status.setText(index.status);
		
		viewer.columns.setShowHorizontalLines(true);
		viewer.columns.setShowVerticalLines(true);
		// Building this model runs two more lookups, for columns and then expressions, on the
		// object's name and owner.
		viewer.columns.setModel(SQLIndexHelper.getUnifiedColumnModel(dbConnection, object.getName(), object.getOwner()));
		
		viewer.extractDDL.setVisible(false);
		
		// The type text is matched case-sensitively; for example "FUNCTION-BASED NORMAL", "BITMAP"
		// or an unrecognised value all fall to the default case and hide the domain panel.
		SQLIndexHelper.IndexType itype = SQLIndexHelper.IndexType.fromString(index.indexType);
		switch (itype) {
		case FUNCTION_BASED_DOMAIN:
		case DOMAIN:
			viewer.indexTypePanel.setVisible(true);
			CardLayout layout = (CardLayout)viewer.indexTypePanel.getLayout();
			layout.show(viewer.indexTypePanel, "Domain");
			
			viewer.indexTypeName.setAction(Navigator.createNavigateAction(
					this, 
					dbConnection, 
					new SQLObject(SQLObjectType.INDEXTYPE, index.indexTypeName, index.indexTypeOwner)));
			viewer.indexTypeName.setText(index.indexTypeName);
			viewer.indexTypeName.setClickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_CLICKED_COLOR));
			viewer.indexTypeName.setUnclickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_UNCLICKED_COLOR));
			viewer.indexTypeName.setFocusPainted(false);
			viewer.indexTypeName.setIcon(AppIcon.gotoDeclaration());
			
			viewer.indexTypeOwner.setText(index.indexTypeOwner);
			viewer.parameters.setText(index.parameters);
			viewer.domainIndexStatus.setText(index.domainIndexStatus);
			break;
		default:
			viewer.indexTypePanel.setVisible(false);
			break;
		}		
		
		isReady = true;
	}

	public boolean isReady() {
		return isReady;
	}

	/**
	 * Detaches the three button actions, including the navigate actions built with this viewer and
	 * its connection, before the base close.
	 */
	public void close() {
		viewer.extractDDL.setAction(null);
		viewer.tableName.setAction(null);
		viewer.indexTypeName.setAction(null);
		super.close();
	}

}
