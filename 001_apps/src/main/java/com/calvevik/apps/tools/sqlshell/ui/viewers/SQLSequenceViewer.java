/*
 * Shows one database sequence in a form: load() writes the object's name and owner, fetches its
 * dictionary row through SQLSequenceHelper and copies each value into the SequenceViewer panel.
 * isReady() is true only once load() has finished, and close() detaches the DDL action before the
 * base class closes.
 */
package com.calvevik.apps.tools.sqlshell.ui.viewers;

import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObject;
import com.calvevik.apps.tools.ui.common.AppIcon;

import java.sql.SQLException;

import javax.swing.Icon;

/**
 * Sequence viewer. Uses the Viewer for generic function.
 */
public class SQLSequenceViewer extends Viewer {
	private SequenceViewer viewer;
	/**
	 * Stays false if load() throws, so a missing sequence never leaves a half-filled viewer
	 * reported as ready.
	 */
	private boolean isReady = false;

	public SQLSequenceViewer(SQLObject object, DBConnection connection) {
		super(object, connection);
		viewer = new SequenceViewer();
		this.setContentPane(viewer);
	}

	@Override
	public Icon getIcon() {
		return AppIcon.sequence();
	}
	
	@Override
	public void load() throws SQLException, BISQLException { 
		viewer.sequenceName.setText(object.getName());
		viewer.owner.setText(object.getOwner());
		
		SQLSequenceHelper.Sequence sequence = SQLSequenceHelper.getSequenceDetails(dbConnection, object.getName(), object.getOwner());
		if(sequence == null) {
			// The helper returns null when neither the given nor the upper-cased name and owner
			// match a row.
			throw new SQLException("Sequence not found: " + object.getOwner() + "." + object.getName());
		}
		viewer.minimumValue.setText(String.valueOf(sequence.minimumValue));
		viewer.maximumValue.setText(String.valueOf(sequence.maximumValue));
		viewer.startWith.setText(String.valueOf(sequence.minimumValue)); 
		viewer.incrementBy.setText(String.valueOf(sequence.incrementBy));
		viewer.highWatermark.setText(String.valueOf(sequence.lastNumber));
		viewer.highWatermark.setText(String.valueOf(sequence.lastNumber));
		// A cache size of zero or less clears the checkbox and blanks the size field instead of
		// showing the number.
		if(sequence.cacheSize>0) {
			viewer.cache.setSelected(true);
			viewer.cacheSize.setText(String.valueOf(sequence.cacheSize));
		} else {
			viewer.cache.setSelected(false);
			viewer.cacheSize.setText("");
		}
		
		// Only the exact flag "Y" ticks the box; "N", other text or null leaves it cleared.
		if("Y".equals(sequence.cycleFlag)) {
			viewer.cycle.setSelected(true);
		} else {
			viewer.cycle.setSelected(false);
		}
		if("Y".equals(sequence.orderFlag)) {
			viewer.order.setSelected(true);
		} else {
			viewer.order.setSelected(false);
		}
		
		this.viewer.extractDDL.setVisible(false);
		isReady = true;
	}

	/**
	 * Is the sequence ready for rendering
	 */
	@Override
	public boolean isReady() {
		return isReady;
	}
	
	@Override
	public void close() { 
		this.viewer.extractDDL.setAction(null);
		super.close();
	}
}
