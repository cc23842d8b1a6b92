/*
 * Shows the target of one database synonym: load() fetches its table name, table owner and
 * database link through SQLSynonymHelper and fills the SynonymViewer panel. The object-name button
 * gets an action that either opens the target through Navigator or, for a synonym over a database
 * link, only shows a message. isReady() turns true once load() completes, and close() removes both
 * actions the panel holds.
 */
package com.calvevik.apps.tools.sqlshell.ui.viewers;

import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.Navigator;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObject;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObjectType;
import com.calvevik.apps.tools.ui.common.AppIcon;

import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Synonym viewer. Uses the Viewer for generic function.
 */
public class SQLSynonymViewer extends Viewer {
  private SynonymViewer viewer;
	/**
	 * Remains false when load() throws, e.g. for a synonym that no longer exists.
	 */
	private boolean isReady = false;

	public SQLSynonymViewer(SQLObject object, DBConnection connection) {
		super(object, connection);
		viewer = new SynonymViewer();
		this.setContentPane(viewer);
	}

	@Override
	public Icon getIcon() {
		return AppIcon.synonym();
	}
	
	@Override
	public void load() throws SQLException, BISQLException { 
		this.viewer.synonymName.setText(this.object.getName());
	  this.viewer.owner.setText(this.object.getOwner());
		
		SQLSynonymHelper.Synonym synonym = 
		    SQLSynonymHelper.getSynonymDetails(this.dbConnection, 
		        this.object.getName(), this.object.getOwner());
		if(null == synonym) {
		  throw new SQLException("Synonym " + this.object.getOwner() + "."
		      + this.object.getName() + " was not found.");
		}
		// The synonym row does not say what kind of object the target is, so the navigate action
		// is built with SQLObjectType.UNKNOWN.
		if(null == synonym.dbLink) {
      this.viewer.objectName.setAction(Navigator.createNavigateAction(this,
          dbConnection, new SQLObject(SQLObjectType.UNKNOWN, synonym.tableName,
          synonym.tableOwner)));
		} else {
		  this.viewer.objectName.setAction(new AbstractAction() {
        @Override
        public void actionPerformed(ActionEvent e) {
          JOptionPane.showMessageDialog(SQLSynonymViewer.this, 
              "Opening of remote object over a database link is not supported.",
              "Unsupported Feature" , JOptionPane.INFORMATION_MESSAGE);
        }
      });
		}
		this.viewer.objectName.setIcon(AppIcon.gotoDeclaration());
		this.viewer.objectName.setText(synonym.tableName);
		this.viewer.objectOwner.setText(synonym.tableOwner);
		// A non-null but empty link still got the message action above, yet here its field and
		// label are hidden as for a missing link.
		if(null!=synonym.dbLink && synonym.dbLink.length()>0) {
	    this.viewer.dbLink.setText(synonym.dbLink);
		} else {
		  this.viewer.dbLink.setVisible(false);
		  this.viewer.dbLinkLabel.setVisible(false);
		}
		
		this.viewer.extractDDL.setVisible(false);
		isReady = true;
	}

	/**
	 * Is the synonym ready for rendering
	 */
	@Override
	public boolean isReady() {
		return isReady;
	}
	
	@Override
	public void close() { 
	  this.viewer.extractDDL.setAction(null);
	  this.viewer.objectName.setAction(null);
		super.close();
	}
}
