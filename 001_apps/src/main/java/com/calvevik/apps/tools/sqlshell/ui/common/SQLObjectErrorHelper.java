/*
 * Loads a database object's compile error messages through ErrorHelper and shows them in a Swing
 * list model. prepareErrorModel clears the model, fills it with the object's errors and reports
 * whether there were any.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.tools.sqlshell.commands.ErrorHelper;

import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.AbstractListModel;

public class SQLObjectErrorHelper {

	/**
	 * Passes the object's SQL type text, not its display label, along with name and owner.
	 */
	public static ArrayList<ErrorHelper.ErrorMessage> getErrorMessages(DBConnection dbCon, SQLObject object)
			throws SQLException {
		return ErrorHelper.getErrorMessages(dbCon.getBIConnection(), object.getName(), object.getOwner(),
				object.getType().getSQLObjectType());
	}

	public static boolean prepareErrorModel(DBConnection dbCon, SQLObject object, ErrorListModel errorModel)
			throws SQLException {
		errorModel.removeAll();
		ArrayList<ErrorHelper.ErrorMessage> errors = ErrorHelper.getErrorMessages(dbCon.getBIConnection(),
				object.getName(), object.getOwner(), object.getType().getSQLObjectType());
		errorModel.addAll(errors);
		return errors.size() > 0;
	}

	public static ErrorListModel createErrorModel() {
		return new ErrorListModel();
	}

	public static class ErrorListModel extends AbstractListModel {

		private ArrayList<ErrorHelper.ErrorMessage> messages = new ArrayList<ErrorHelper.ErrorMessage>();

		public int getSize() {
			return messages.size();
		}

		public Object getElementAt(int index) {
			return messages.get(index);
		}

		/**
		 * Fires a removal event for the old index range, and only when the list was not empty.
		 */
		public void removeAll() {
			int size = messages.size();
			messages.clear();
			if (size != 0) {
				fireIntervalRemoved(this, 0, size - 1);
			}
		}

		/**
		 * The added event covers indices 0 to the end, which fits the new items only when the list
		 * was empty first, as prepareErrorModel makes sure.
		 */
		public void addAll(final ArrayList<ErrorHelper.ErrorMessage> m) {
			if (m.size() > 0) {
				messages.addAll(m);
				fireIntervalAdded(this, 0, messages.size() - 1);
			}
		}
	}
}
