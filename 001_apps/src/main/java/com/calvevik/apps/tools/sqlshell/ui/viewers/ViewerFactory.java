/*
 * Maps a database object to the viewer frame for its type, but only after Resolver confirms the
 * object resolves on the given connection. An unresolved object yields null, and a type with no
 * viewer throws FeatureNotSupportedException.
 */
package com.calvevik.apps.tools.sqlshell.ui.viewers;

import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.sqlshell.ui.codebrowser.SQLStoredProcedureEditor;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.FeatureNotSupportedException;
import com.calvevik.apps.tools.sqlshell.ui.common.Resolver;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObject;

import java.sql.SQLException;

public class ViewerFactory {

	private ViewerFactory() {

	}

	public static Viewer createViewer(DBConnection dbConnection, SQLObject object) throws SQLException, BISQLException {
		if (Resolver.resolve(object, dbConnection)) {
			switch (object.getType()) {
				case TABLE:
					return new SQLTableViewer(object, dbConnection);

				case SYNONYM:
					return new SQLSynonymViewer(object, dbConnection);

				case SEQUENCE:
					return new SQLSequenceViewer(object, dbConnection);

				case VIEW:
					return new SQLViewViewer(object, dbConnection);

				case INDEX:
					return new SQLIndexViewer(object, dbConnection);

				case TRIGGER:
					return new SQLTriggerViewer(object, dbConnection);

				case CONSTRAINT:
					return new SQLConstraintViewer(object, dbConnection);

				// All six code-bearing types share SQLStoredProcedureEditor, so a package spec and
				// its body open in the same kind of editor.
				case TYPE:
				case TYPE_BODY:
				case PACKAGE:
				case PACKAGE_BODY:
				case PROCEDURE:
				case FUNCTION:
					return new SQLStoredProcedureEditor(object, dbConnection);

				default:
					throw new FeatureNotSupportedException("Cannot create viewer for type : " + object.getType());
			}
		} else {
			// Null rather than an exception marks an unresolved object; ViewerLauncher checks for
			// null and then skips loading.
			return null;
		}
	}

}
