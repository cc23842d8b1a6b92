package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.tools.sqlshell.commands.BindVariableHelper;
import com.calvevik.apps.tools.sqlshell.commands.SQLBindParameter;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.BindVariablesDialog;

import java.util.ArrayList;
import java.util.Map;

public class SQLPreProcessor {
	public SQLPreProcessor(){
		
	}

	/**
	 * Finds if the given sql contain bind variables or not. If present it asks user to for the parameter value
	 * @param sqlText sql text to pre process
	 * @return true if process is completed, false otherwise
	 */
	public static boolean processBinds(String sqlText, DBConnection dbConnection) {
		ArrayList<String> bindVariableNames = BindVariableHelper.getBindVariables(sqlText);
		// With no bind names in the text the dialog is never shown and the call reports
		// completion.
		if(bindVariableNames.size() > 0) {
			Map<String, SQLBindParameter> bindValues =  dbConnection.getBindVariables();
			ArrayList<SQLBindParameter> bindVariableList = new ArrayList<SQLBindParameter>(bindVariableNames.size());
			SQLBindParameter param;
			for(String bindParameterName: bindVariableNames) {
				if(bindValues.containsKey(bindParameterName)) {
					param = bindValues.get(bindParameterName);
					bindVariableList.add(param.duplicate());
				} else {
					// A name not yet stored on this connection starts as a VARCHAR with a null
					// value.
					bindVariableList.add(new SQLBindParameter(bindParameterName, SQLBindParameter.DataType.VARCHAR, null));
				}
			}
			
			// The connection's parent must be a DBConnectionPool, or this cast throws
			// ClassCastException.
			DBConnectionPool pool = (DBConnectionPool)dbConnection.getParent();
			BindVariablesDialog bindVarsDialog = new BindVariablesDialog(pool.getDelver(), bindVariableList);
			bindVarsDialog.setVisible(true);
			// Cancelling returns false and skips the write-back below, so the connection's stored
			// binds are not updated.
			if(bindVarsDialog.isCancelled()) {
				return false;
			} else {
				bindVariableList = bindVarsDialog.getBindVariables();
				// Confirmed values are stored by name, so a later statement using the same bind
				// name starts from them; stored names absent from this SQL are kept.
				for(SQLBindParameter param_new: bindVariableList) {
					dbConnection.getBindVariables().put(param_new.getName(), param_new);
				}
			}
		}
		return true;
	}
}
