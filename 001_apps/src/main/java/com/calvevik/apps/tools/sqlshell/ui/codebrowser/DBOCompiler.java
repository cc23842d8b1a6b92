package com.calvevik.apps.tools.sqlshell.ui.codebrowser;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.file.FileUtils;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.commands.SQLCommandUtils;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObject;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObjectType;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Class that handles compilation of schema objects
 *
 */
public class DBOCompiler {
	//Reference to database connection
	private DBConnection dbConnection;
	private static enum ChangeManagement {RELOAD,NOOP,COMPILE};
	/**
	 * Creates a compiler for the given connection
	 * @param dbConnection
	 */
	public DBOCompiler(DBConnection dbConnection) {
		super();
		this.dbConnection = dbConnection;
	}
	/**
	 * Compiles the source for the schema object
	 * @param source
	 * @param sqlObject
	 * @param ownerWindow
	 * @param lastDDLTime
	 */
	public CompilationResult compileSource(String source,SQLObject sqlObject,Component ownerWindow,Date lastDDLTime) {
		// Without a live connection nothing is queried or shown, and the caller only gets
		// NO_CONNECTION.
		if(! dbConnection.isConnected()) {
			CompilationResult result = new CompilationResult(CompilationResult.Status.NO_CONNECTION);
			return result;
		}
		try {
			ChangeManagement action = ChangeManagement.COMPILE;
			// The database DDL time is compared with the time the source was fetched, so edits
			// made elsewhere since the editor loaded the text are caught before they are
			// overwritten.
			if(isCheckForExternalChanges()) {
				if(hasExternalChanges(sqlObject,lastDDLTime)) {
					action = warnAboutExternalChanges(ownerWindow,sqlObject,source);
				}
			}
			//Check if we need to go ahead with compilation
			switch(action) {
			case RELOAD:
				return new CompilationResult(CompilationResult.Status.NO_COMPILE,true,null);				
			case COMPILE:
				boolean success = compileInSchema(ownerWindow, sqlObject, source);
				// The returned object is taken from the edited text, not from sqlObject, because
				// the text may declare a different name or type.
				SQLObject refObject = getObjectFromText(source, sqlObject);
				return new CompilationResult(success ? CompilationResult.Status.SUCCESS: CompilationResult.Status.SUCCESS_WITH_ERRORS
						,true,refObject);
			default:
				return new CompilationResult(CompilationResult.Status.NO_COMPILE);				
			}
		} catch (SQLException e) {
			//Compilation could not be done
			JOptionPane.showMessageDialog(ownerWindow, "Compilation failed with internal error : " + e.getMessage(),"Compilation Error", JOptionPane.ERROR_MESSAGE);
			// Both failure paths show the message and return FATAL_ERROR, so no exception reaches
			// the caller.
			Application.collectException(e);		
			return new CompilationResult(CompilationResult.Status.FATAL_ERROR);			
		} catch (BISQLException e) {
			//Compilation could not be done
			JOptionPane.showMessageDialog(ownerWindow, "Compilation failed with internal error : " + e.getMessage(),"Compilation Error", JOptionPane.ERROR_MESSAGE);
			Application.collectException(e);
			return new CompilationResult(CompilationResult.Status.FATAL_ERROR);			
		}
	}
	/**
	 * Checking for external changes is always enabled
	 */
	private boolean isCheckForExternalChanges() {
		// The settings instance is fetched but not consulted, so the check always runs.
		UserSettings.getInstance();
		return true;
	}
	/**
	 * Does a check for externally modified objects
	 * @param sqlObject
	 * @throws BISQLException 
	 */
	private boolean hasExternalChanges(SQLObject sqlObject, Date lastDDLTime) throws BISQLException {
		Date lastDBDDLTime = SQLStoredProcedureHelper.getLastDDLTime(dbConnection, sqlObject);
		//If the last database DDL time is after the time we fetched the source fro database
		return (lastDBDDLTime.compareTo(lastDDLTime) > 0  ? true : false);
	}

	/**
	 * Warns user about changes and takes action
	 * @param ownerWindow
	 * @param sqlObject
	 * @param source
	 * @return The action to take
	 */
	private ChangeManagement warnAboutExternalChanges(Component ownerWindow,SQLObject sqlObject,String source) {
		//Warn user and ask if we should just compile or reload
		int option = JOptionPane.showConfirmDialog(ownerWindow, sqlObject.getType().toString() + " " + sqlObject.getOwner() + "." + sqlObject.getName() + 
				" has been modified after last read. Do you want to save changes to local file and reload? Press No to compile code.",
				"Warning",JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.WARNING_MESSAGE);
		// Yes saves the editor text before reloading, so local edits survive. If the save is
		// cancelled or fails, the result is NOOP, so nothing is reloaded over unsaved text.
		// Closing the dialog gives CLOSED_OPTION, which falls to the default and also means NOOP.
		switch(option) {
		case JOptionPane.YES_OPTION:
			//Save to local file
			if(saveToLocalFile(ownerWindow, source))
				return ChangeManagement.RELOAD;
			else
				return ChangeManagement.NOOP;
		case JOptionPane.NO_OPTION:
			return ChangeManagement.COMPILE;
		case JOptionPane.CANCEL_OPTION:
			return ChangeManagement.NOOP;
		default: 
			return ChangeManagement.NOOP;
		}
	}
	/**
	 * Saves the current text to a file
	 * @param ownerWindow
	 * @param source
	 * @return True if the file was saved
	 */
	private boolean saveToLocalFile(Component ownerWindow,String source) {
		JFileChooser chooser = new JFileChooser();
		int option = chooser.showSaveDialog(ownerWindow);
		if(option == JFileChooser.APPROVE_OPTION) {
			File file = chooser.getSelectedFile();
			if(file != null) {
				try {
					// The extension is added only when the name has no dot. "proc" becomes
					// "proc.sql", but "proc.v2" is kept as it is.
					if(file.getName().indexOf(".") == -1) {
						file = new File(file.getCanonicalPath() + ".sql");
					}
					FileUtils fileUtils = (FileUtils) Application.getService("fileutils");
					fileUtils.streamToFile(new StringReader(source), file);
					return true;
				} catch (IOException e) {
					Application.collectException(e);
					return false;
				}
			}
		}
		return false;
	}
	private boolean compileInSchema(Component parentWindow,SQLObject sqlObject,String source) throws BISQLException {
		return false;
	}
	private boolean compile(Component parentWindow,String source) throws SQLException {
		Connection conn = dbConnection.getConnection();
		Statement stmt = conn.createStatement();
		// Any statement warning counts as compilation errors. Success means the warning chain is
		// null.
		stmt.execute(source.trim());
		SQLWarning warnings = stmt.getWarnings();
		if(warnings == null) {
			JOptionPane.showMessageDialog(parentWindow, "Compilation successful");				
		}
		else {
			JOptionPane.showMessageDialog(parentWindow, "Compilation has errors.");				
		}
		stmt.close();
		return (warnings == null);
	}
	/**
	 * Gets a SQLObject from the source text
	 * @param text
	 * @param baseObject
	 * @throws SQLException 
	 */
	private SQLObject getObjectFromText(String text,SQLObject baseObject) throws SQLException {
		//Hack :: compile word count should be enough to identify most compilables
		String[] words = SQLCommandUtils.getWords(text, 6);
		// The object keyword is expected as the fourth word. For example, "CREATE OR REPLACE
		// PACKAGE BODY pkg" gives words[3]="PACKAGE", words[4]="BODY" and words[5]="pkg", which
		// yields PACKAGE_BODY named "PKG".
		SQLObjectType type = SQLObjectType.UNKNOWN;
		String name = null;
		if("package".equalsIgnoreCase(words[3])) {
			if("body".equalsIgnoreCase(words[4])) {
				type = SQLObjectType.PACKAGE_BODY;
				name = words[5];
			}
			else {
				type = SQLObjectType.PACKAGE;
				name = words[4];
			}
		}
		else if("type".equalsIgnoreCase(words[3])) {
			if("body".equalsIgnoreCase(words[4])) {
				type = SQLObjectType.TYPE_BODY;
				name = words[5];
			}
			else {
				type = SQLObjectType.TYPE;
				name = words[4];
			}
		}
		else if("procedure".equalsIgnoreCase(words[3])) {
			type = SQLObjectType.PROCEDURE;
			name = words[4];
		}
		else if("function".equalsIgnoreCase(words[3])) {
			type = SQLObjectType.FUNCTION;
			name = words[4];
		}
			
		
		// The name is upper-cased to match the dictionary's stored form, and the owner always
		// comes from baseObject.
		if(name == null)
			return baseObject;
		return new SQLObject(type,name.toUpperCase(),baseObject.getOwner());
	}
	/**
	 * Switches schema to specified name
	 * @param schemaName
	 * @throws SQLException 
	 */
	private boolean switchSchema(Component parentWindow,String schemaName) throws SQLException {
		Connection conn = dbConnection.getConnection();
		Statement stmt = conn.createStatement();
		stmt.execute("ALTER SESSION SET CURRENT_SCHEMA = " + schemaName);
		SQLWarning warnings = stmt.getWarnings();
		// A non-null warning chain is treated as a failed schema switch.
		if(warnings != null) {
			JOptionPane.showMessageDialog(parentWindow, "Failed to change session schema to: " + schemaName);
		}
		stmt.close();
		return (warnings == null);
	}
}
