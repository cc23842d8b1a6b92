/*
 * Captures the open state of the SQL shell window into a Session object tree and rebuilds the
 * window from one. The saveSession variants walk database connections and their frames. Each
 * worksheet is recorded as a file path or as its editor text, each code viewer as object name,
 * type and owner, and each bind variable as name, type and string value. loadSession hands a
 * Session to a private SwingWorker, which recreates connections, worksheets, viewers and binds off
 * the event thread while a progress glass pane covers the window. Two private switches translate
 * between stored code-object types and the shell's SQL object types, so saving and loading agree.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.commands.SQLBindParameter;
import com.calvevik.apps.tools.sqlshell.settings.Settings;
import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.WorkspaceNode;
import com.calvevik.apps.tools.sqlshell.ui.state.BindDataType;
import com.calvevik.apps.tools.sqlshell.ui.state.BindVariable;
import com.calvevik.apps.tools.sqlshell.ui.state.BindVariableMap;
import com.calvevik.apps.tools.sqlshell.ui.state.CodeObjectType;
import com.calvevik.apps.tools.sqlshell.ui.state.Connection;
import com.calvevik.apps.tools.sqlshell.ui.state.ObjectFactory;
import com.calvevik.apps.tools.sqlshell.ui.state.Session;
import com.calvevik.apps.tools.sqlshell.ui.state.SessionLevel;
import com.calvevik.apps.tools.sqlshell.ui.state.SqlCodeViewer;
import com.calvevik.apps.tools.sqlshell.ui.state.SqlWorksheet;
import com.calvevik.apps.tools.sqlshell.ui.viewers.Viewer;
import com.calvevik.apps.tools.sqlshell.ui.viewers.ViewerFactory;
import com.calvevik.apps.tools.sqlshell.ui.worksheet.SQLWorkSheet;
import com.calvevik.apps.tools.ui.common.ProgressGlassPane;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Utility class to manage the state of a CloudDelver UI
 */

public class StateUtils {

	
	/**
	 * Load the session instance into the cloudDelver UI
	 */
	public void loadSession(CloudMiner delver,DBConnection selectedDBConnection, Session session){
		// The activator's constructor swaps in the progress glass pane at once, so the pane is
		// showing before execute schedules the background work; done later puts the original pane
		// back.
		StateActivator activator = new StateActivator(delver,session,selectedDBConnection);
		activator.execute();
	}
	
	/**
	 * Save a session for all pooled connections (user level) or for the selected connection
	 */
	public Session saveSession(CloudMiner delver, String sessionId, SessionLevel level, DBConnection selectedDbConnection){
		// Builds a new Session from ObjectFactory objects. As a side effect, each worksheet bound
		// to a file is written back to that file, so the stored path points at its current text.
		ObjectFactory factory = new ObjectFactory();
		Session session = factory.createSession();
		session.setSessionId(sessionId);
		session.setSessionLevel(level);
		try {
			// The session date is the current time. If no DatatypeFactory can be created, the
			// failure is logged and the session is returned without a date rather than aborting
			// the save.
			DatatypeFactory dtFactory = DatatypeFactory.newInstance();
			XMLGregorianCalendar sessionDate = dtFactory.newXMLGregorianCalendar(new GregorianCalendar());
			session.setSessionDate(sessionDate);
		} catch (DatatypeConfigurationException e) {
			Application.collectException(e);
		}
		DBConnectionPool pool = delver.getConnectionPool();
		// USER level records every connection in the pool, without pod codes. Any other level
		// records only selectedDbConnection, which must then be non-null.
		if(level==SessionLevel.USER){
			for(DBConnection dbConnection:pool.getConnections()){
				Connection connection = factory.createConnection();
				connection.setUsername(dbConnection.getUserName());
				connection.setPassword(dbConnection.getPassWord());
				// Every level stores the user connect identifier: the saved connection name that
				// a reconnect looks up. The single-connection branch adds the pod code.
				connection.setConnectIdentifier(dbConnection.getUserConnectIdentifier());
				
				if(dbConnection.isConnected()){
					connection.setConnected(true);
				}else{
					connection.setConnected(false);
				}
				for(DBConnectionFrame frame:dbConnection.getFrames()){
					if(frame instanceof SQLWorkSheet){
						SQLWorkSheet worksheet = (SQLWorkSheet)frame;
						SqlWorksheet viewer = factory.createSqlWorksheet();
						// A file-backed worksheet is stored by path and saved first, so a later
						// load reads the same text from disk; an unsaved worksheet stores its
						// editor text inline instead.
						if(worksheet.getFullFilePath()!=null){
							viewer.setFile(worksheet.getFullFilePath());
							worksheet.saveToFile();
						}else{
							viewer.setText(worksheet.getEditorPane().getText());
						}
						viewer.setName(worksheet.getFrameName());
						connection.getSqlWorksheet().add(viewer);
					}else if(frame instanceof Viewer){
						Viewer editor = (Viewer)frame;
						SqlCodeViewer viewer = factory.createSqlCodeViewer();
						viewer.setObjectName(editor.getObject().getName());
						viewer.setObjectType(this.getCodeObjectType(editor.getObject().getType()));
						viewer.setObjectOwner(editor.getObject().getOwner());
						connection.getSqlCodeViewer().add(viewer);
					}
				}
				Map<String,SQLBindParameter> binds =dbConnection.getBindVariables();
				
				// A null or empty bind map leaves the connection without a BindVariableMap, which
				// the loader treats as having no binds.
				if(binds!=null && binds.size()>0){
					BindVariableMap varMap = factory.createBindVariableMap();
					for(String varName:binds.keySet()){
						BindVariable var = factory.createBindVariable();
						SQLBindParameter param = binds.get(varName);
						var.setName(varName);
						
						// Only NUMBER and DATE keep their type; every other parameter type is
						// saved as VARCHAR. The loader parses NUMBER strings with BigDecimal and
						// DATE strings with Date.valueOf, so the toString form must suit those
						// parsers.
						switch(param.getDataType()){
							case NUMBER: var.setDataType(BindDataType.NUMBER);break;
							case DATE: var.setDataType(BindDataType.DATE);break;
							default: var.setDataType(BindDataType.VARCHAR);break;
						}
						// A null value leaves the stored value unset, and it loads back as a
						// parameter with a null value.
						if(param.getValue()!=null){
							var.setValue(param.getValue().toString());
						}
						varMap.getBindVariable().add(var);
					}
					connection.setBindVariableMap(varMap);
				}
				
				session.getConnection().add(connection);
			}
		}else{
			// Mirrors the loop body above for selectedDbConnection alone and also records its pod
			// code, which a CONNECTION-level load restores onto a newly created connection.
			Connection connection = factory.createConnection();
			
			connection.setUsername(selectedDbConnection.getUserName());
			connection.setPassword(selectedDbConnection.getPassWord());
			connection.setConnectIdentifier(selectedDbConnection.getUserConnectIdentifier());
			connection.setPodCode(selectedDbConnection.getPodCode());
			
			if(selectedDbConnection.isConnected()){
				connection.setConnected(true);
			}else{
				connection.setConnected(false);
			}
			for(DBConnectionFrame frame:selectedDbConnection.getFrames()){
				if(frame instanceof SQLWorkSheet){
					SQLWorkSheet worksheet = (SQLWorkSheet)frame;
					SqlWorksheet viewer = factory.createSqlWorksheet();
					if(worksheet.getFullFilePath()!=null){
						viewer.setFile(worksheet.getFullFilePath());
						worksheet.saveToFile();
					}else{
						viewer.setText(worksheet.getEditorPane().getText());
					}
					viewer.setName(worksheet.getFrameName());
					connection.getSqlWorksheet().add(viewer);
				}else if(frame instanceof Viewer){
					Viewer editor = (Viewer)frame;
					SqlCodeViewer viewer = factory.createSqlCodeViewer();
					viewer.setObjectName(editor.getObject().getName());
					viewer.setObjectType(this.getCodeObjectType(editor.getObject().getType()));
					viewer.setObjectOwner(editor.getObject().getOwner());
					connection.getSqlCodeViewer().add(viewer);
				}
			}
			Map<String,SQLBindParameter> binds =selectedDbConnection.getBindVariables();
			
			if(binds!=null && binds.size()>0){
				BindVariableMap varMap = factory.createBindVariableMap();
				for(String varName:binds.keySet()){
					BindVariable var = factory.createBindVariable();
					SQLBindParameter param = binds.get(varName);
					var.setName(varName);
					
					switch(param.getDataType()){
						case NUMBER: var.setDataType(BindDataType.NUMBER);break;
						case DATE: var.setDataType(BindDataType.DATE);break;
						default: var.setDataType(BindDataType.VARCHAR);break;
					}
					if(param.getValue()!=null){
						var.setValue(param.getValue().toString());
					}
					varMap.getBindVariable().add(var);
				}
				connection.setBindVariableMap(varMap);
			}
			
			session.getConnection().add(connection);
		}	
		return session;
	}
	
	/**
	 * Saves a USER-level session from a workspace selection tree. The children of root reference
	 * DBConnections, and their children reference frame nodes whose user object carries a
	 * selection flag. Only selected frames are recorded, and a connection joins the session only
	 * when at least one of its frames is selected.
	 */
	public Session saveSession(String sessionId,WorkspaceNode root){
		ObjectFactory factory = new ObjectFactory();
		Session session = factory.createSession();
		session.setSessionId(sessionId);
		session.setSessionLevel(SessionLevel.USER);
		try {
			DatatypeFactory dtFactory = DatatypeFactory.newInstance();
			XMLGregorianCalendar sessionDate = dtFactory.newXMLGregorianCalendar(new GregorianCalendar());
			session.setSessionDate(sessionDate);
		} catch (DatatypeConfigurationException e) {
			Application.collectException(e);
		}

		for(WorkspaceNode node:root.getChildren()){
			// The casts require DBConnection references at the first tree level and
			// DBConnectionFrame.FrameNode at the second; any other reference throws
			// ClassCastException.
			DBConnection dbConnection = (DBConnection)node.getReference();
			
			Connection connection = factory.createConnection();
			connection.setUsername(dbConnection.getUserName());
			connection.setPassword(dbConnection.getPassWord());
			// A user-level restore looks the identifier up as a saved connection name, as the
			// user-level save above stores it.
			connection.setConnectIdentifier(dbConnection.getUserConnectIdentifier());
			
			if(dbConnection.isConnected()){
				connection.setConnected(true);
			}else{
				connection.setConnected(false);
			}
			// Set by the first selected frame; it decides below whether this connection, binds
			// included, reaches the session.
			boolean hasChildren = false;
			for (WorkspaceNode frameNode :node.getChildren()){
				DBConnectionFrame frame = ((DBConnectionFrame.FrameNode)frameNode.getReference()).getFrame();
				if(frameNode.getUserObject().isSelected()){
					hasChildren = true;
					if(frame instanceof SQLWorkSheet){
						SQLWorkSheet worksheet = (SQLWorkSheet)frame;
						SqlWorksheet viewer = factory.createSqlWorksheet();
						if(worksheet.getFullFilePath()!=null){
							viewer.setFile(worksheet.getFullFilePath());
							worksheet.saveToFile();
						}else{
							viewer.setText(worksheet.getEditorPane().getText());
						}
						viewer.setName(worksheet.getFrameName());
						connection.getSqlWorksheet().add(viewer);
					}else if(frame instanceof Viewer){
						Viewer editor = (Viewer)frame;
						SqlCodeViewer viewer = factory.createSqlCodeViewer();
						viewer.setObjectName(editor.getObject().getName());
						viewer.setObjectType(this.getCodeObjectType(editor.getObject().getType()));
						viewer.setObjectOwner(editor.getObject().getOwner());
						connection.getSqlCodeViewer().add(viewer);
					}
				}
			}
			Map<String,SQLBindParameter> binds =dbConnection.getBindVariables();
			
			if(binds!=null && binds.size()>0){
				BindVariableMap varMap = factory.createBindVariableMap();
				for(String varName:binds.keySet()){
					BindVariable var = factory.createBindVariable();
					SQLBindParameter param = binds.get(varName);
					var.setName(varName);
					
					switch(param.getDataType()){
						case NUMBER: var.setDataType(BindDataType.NUMBER);break;
						case DATE: var.setDataType(BindDataType.DATE);break;
						default: var.setDataType(BindDataType.VARCHAR);break;
					}
					if(param.getValue()!=null){
						var.setValue(param.getValue().toString());
					}
					varMap.getBindVariable().add(var);
				}
				connection.setBindVariableMap(varMap);
			}
			
			if(hasChildren){
				session.getConnection().add(connection);
			}
		}

		return session;
	}
		
	/**
	 * Turns a stored CodeObjectType back into an SQLObject for ViewerFactory. Fifteen types map
	 * one-to-one by name; a constant without a case yields null, and a null type throws
	 * NullPointerException at the switch.
	 */
	private SQLObject getSQLObject(CodeObjectType type, String name, String owner){
		
		switch(type){
		case PACKAGE: return new SQLObject(SQLObjectType.PACKAGE,name,owner);
		case PACKAGE_BODY: return new SQLObject(SQLObjectType.PACKAGE_BODY,name,owner);
		case PROCEDURE: return new SQLObject(SQLObjectType.PROCEDURE,name,owner);
		case FUNCTION: return new SQLObject(SQLObjectType.FUNCTION,name,owner);
		case TABLE: return new SQLObject(SQLObjectType.TABLE,name,owner);
		case VIEW: return new SQLObject(SQLObjectType.VIEW,name,owner);
		case SEQUENCE: return new SQLObject(SQLObjectType.SEQUENCE,name,owner);
		case SYNONYM: return new SQLObject(SQLObjectType.SYNONYM,name,owner);
		case TRIGGER: return new SQLObject(SQLObjectType.TRIGGER,name,owner);
		case CONSTRAINT: return new SQLObject(SQLObjectType.CONSTRAINT,name,owner);
		case INDEX: return new SQLObject(SQLObjectType.INDEX,name,owner);
		case INDEXTYPE: return new SQLObject(SQLObjectType.INDEXTYPE,name,owner);
		case DB_LINK: return new SQLObject(SQLObjectType.DB_LINK,name,owner);
		case TYPE: return new SQLObject(SQLObjectType.TYPE,name,owner);
		case TYPE_BODY: return new SQLObject(SQLObjectType.TYPE_BODY,name,owner);
		}
		
		return null;
		
	}
	
	/**
	 * Reverse of the getSQLObject mapping, used when saving code viewers; the same fifteen names
	 * map across, and an SQLObjectType without a case yields null.
	 */
	private CodeObjectType getCodeObjectType(SQLObjectType type){
		
		switch(type){
		case PACKAGE: return CodeObjectType.PACKAGE;
		case PACKAGE_BODY: return CodeObjectType.PACKAGE_BODY;
		case PROCEDURE: return CodeObjectType.PROCEDURE;
		case FUNCTION: return CodeObjectType.FUNCTION;
		case TABLE: return CodeObjectType.TABLE;
		case VIEW: return CodeObjectType.VIEW;
		case SEQUENCE: return CodeObjectType.SEQUENCE;
		case SYNONYM: return CodeObjectType.SYNONYM;
		case TRIGGER: return CodeObjectType.TRIGGER;
		case CONSTRAINT: return CodeObjectType.CONSTRAINT;
		case INDEX: return CodeObjectType.INDEX;
		case INDEXTYPE: return CodeObjectType.INDEXTYPE;
		case DB_LINK: return CodeObjectType.DB_LINK;
		case TYPE: return CodeObjectType.TYPE;
		case TYPE_BODY: return CodeObjectType.TYPE_BODY;
		}
		
		return null;
		
	}
	
	/**
	 * Restores a Session in the background. The constructor installs the progress pane,
	 * doInBackground rebuilds connections and frames and publishes percentages, process shows the
	 * newest percentage on the event thread, and done restores the window. Each instance runs
	 * once, as SwingWorker allows.
	 */
	private class StateActivator  extends SwingWorker<Object, Integer > {
		
		private Session session;
		private DBConnection selectedDBConnection;
		private CloudMiner delver;
		/**
		 * The glass pane that was in place before loading; done puts it back.
		 */
		private Component originalGlassPane ;
		private ProgressGlassPane progressPane ;
		
		public StateActivator(CloudMiner delver,Session session,DBConnection selectedDBConnection){
			this.session = session;
			this.selectedDBConnection = selectedDBConnection;
			this.delver = delver;
			originalGlassPane = delver.getGlassPane();
			// The label reads Loading workspace for a CONNECTION-level session and Loading session
			// for any other level, followed by the session id.
			progressPane = new ProgressGlassPane((session.getSessionLevel()==SessionLevel.CONNECTION?"Loading workspace ":"Loading session ")+session.getSessionId()+" ...");
			delver.setGlassPane(progressPane);
			progressPane.setVisible(true);
		}
		
		@Override
		public Object doInBackground() {
			if(Application.logger().isLoggingEnabled(6))
				Application.logger().debug("Loading workspace : "+session.getSessionId());
			// Number of saved connections begun so far; in the USER path it is the numerator of
			// each progress percentage.
			int connectCount =0;
			SessionLevel level = session.getSessionLevel();
			
			try{
				// USER level rebuilds every saved connection as a new pooled connection.
				// CONNECTION level restores the first saved connection onto selectedDBConnection
				// or onto a new one. Any other level loads nothing.
				if(level==SessionLevel.USER){
					// Progress in this path is per connection: with 3 saved connections, every
					// frame of the second one reports 2 of 3, which is 66 percent.
					int totalConnections = session.getConnection().size();
					for(Connection connection:session.getConnection()){
						connectCount++;
						
						String cIdentifier = connection.getConnectIdentifier();
						
						 DBConnection.InternalLogon logon = DBConnection.InternalLogon.NORMAL;
						 if(connection.getInternalLogon()!=null){
							 switch(connection.getInternalLogon()){
							 case NORMAL: logon = DBConnection.InternalLogon.NORMAL; break;
							 case SYSDBA: logon = DBConnection.InternalLogon.SYSDBA; break;
							 case SYSOPER: logon = DBConnection.InternalLogon.SYSOPER; break;
							 }
						 }
						// Each saved connection becomes a new DBConnection, which joins the pool
						// only after its frames and binds are restored at the end of this
						// iteration.
						DBConnection dbConnection = new DBConnection(connection.getUsername(),connection.getPassword(),cIdentifier,cIdentifier,delver.getConnectionPool()) ;
						boolean connected=false;
						if(!dbConnection.isConnected()){
							// Fires the Connect action directly with a null event, so connecting
							// runs on this worker thread before any frame is created.
							dbConnection.getActionMap().get("Connect").actionPerformed(null);
						}
						// Here connected is the flag stored at save time, not the live state after
						// Connect, so code viewers reopen only for connections that were connected
						// when saved.
						connected = connection.isConnected();
						
						//Just add the worksheets first
						for(SqlWorksheet worksheet:connection.getSqlWorksheet()){
							// A null stored name selects the SQLWorkSheet constructor that takes
							// only the connection.
							SQLWorkSheet sheet = (worksheet.getName()==null?new SQLWorkSheet(dbConnection):new SQLWorkSheet(worksheet.getName(),dbConnection));
							if(worksheet.getFile()!=null){
								sheet.setFullFilePath(worksheet.getFile());
							}else{
								sheet.getEditorPane().setText(worksheet.getText());
							}
							// Discarding the edit history after filling the sheet keeps the
							// restored text from being an undoable edit; the caret then returns to
							// the top.
							sheet.getEditSupport().discardAllEdits();
							sheet.getEditorPane().setCaretPosition(0);
							delver.getDesktopPane().add(sheet); 
							//Report Progress
							publish(new Integer[]  {this.prepareProgress (totalConnections,connectCount) } );							
						}
						Settings settings = UserSettings.getInstance();
						// Reopening code viewers depends on this user setting as well as on the
						// connected flag.
						boolean loadCodeBrowser = settings.getSessionManagement().isLoadCodeBrowserOnActivation();
						
						if(loadCodeBrowser && connected){
							//Add the code viewers					
							for(SqlCodeViewer codeViewer:connection.getSqlCodeViewer()){
								// A type without a case in getSQLObject gives a null object, which
								// is passed to ViewerFactory as is.
								SQLObject obj = StateUtils.this.getSQLObject(codeViewer.getObjectType(),codeViewer.getObjectName(),codeViewer.getObjectOwner());
								try{
									Viewer viewer = ViewerFactory.createViewer(dbConnection,obj);
									// An object that no longer resolves gets no viewer.
									if(viewer == null) continue;
									viewer.load();
									// A viewer that loads but is not ready is dropped unshown. An
									// SQLException is logged and loading continues with the next
									// viewer.
									if(viewer.isReady()){
										delver.getDesktopPane().add(viewer);
									}
								}catch(SQLException e){
									Application.collectException(e);
								}
								
								//Report Progress
								publish(new Integer[]  {this.prepareProgress (totalConnections,connectCount) } );
							}
						}
						
						// The three checks skip sessions saved without binds, whose map is absent
						// or empty.
						if(connection.getBindVariableMap()!=null && connection.getBindVariableMap().getBindVariable()!=null && connection.getBindVariableMap().getBindVariable().size()>0){
							Map<String,SQLBindParameter> binds = dbConnection.getBindVariables();
							for(BindVariable variable:connection.getBindVariableMap().getBindVariable()){
								// Restored binds are put into the map returned by
								// getBindVariables, so a parameter with the same name is replaced.
								switch(variable.getDataType()){
									case VARCHAR: binds.put(variable.getName(), SQLBindParameter.createVarchar(variable.getName(),variable.getValue()));break;
									case NUMBER: {
										BigDecimal numValue = null;
										if(variable.getValue()!=null){
											try{
												// An unparsable number is logged and restored as a
												// NUMBER parameter with a null value rather than
												// failing the load: "12.5" gives 12.5, while "abc"
												// gives null.
												numValue = new BigDecimal(variable.getValue());
											}catch(NumberFormatException ex){
												Application.collectException(ex);
											}
										}
										binds.put(variable.getName(), SQLBindParameter.createNumber(variable.getName(),numValue));
									}break;
									case DATE: {
										java.sql.Date dateValue  = null;
										if(variable.getValue()!=null){
											try{
												// Date.valueOf accepts only hyphen-separated
												// year-month-day text. Anything else throws
												// IllegalArgumentException, which is logged, and the
												// parameter is restored with a null date.
												dateValue = Date.valueOf(variable.getValue());
											}catch(IllegalArgumentException ex){
												Application.collectException(ex);
											}
										}
										binds.put(variable.getName(), SQLBindParameter.createDate(variable.getName(),dateValue));
									}break;
								}
							}
						}
						
						// The next publish of prepareProgress(0,0) reports 100 percent after each
						// connection, before the frames of the following connection move the bar
						// back down.
						delver.getConnectionPool().addDBConnection(dbConnection);
						publish(new Integer[]  {this.prepareProgress (0,0) } );
					}
				}else if(level==SessionLevel.CONNECTION){
					// Only the first saved connection is used. An empty list throws
					// IndexOutOfBoundsException, which the outer catch logs, and the load ends
					// there.
					Connection connection = session.getConnection().get(0);
					boolean connected =false;
					// Without a selected connection, a new one is built from the saved fields,
					// given the pod code and pooled at once. No Connect action is fired for it
					// here, so connected below reflects the state the new connection starts in.
					if(selectedDBConnection==null){
						
						DBConnection.InternalLogon logon = DBConnection.InternalLogon.NORMAL;
						 if(connection.getInternalLogon()!=null){
							 switch(connection.getInternalLogon()){
							 case NORMAL: logon = DBConnection.InternalLogon.NORMAL; break;
							 case SYSDBA: logon = DBConnection.InternalLogon.SYSDBA; break;
							 case SYSOPER: logon = DBConnection.InternalLogon.SYSOPER; break;
							 }
						 }
						
						// The connect identifier (the saved connection name) is passed twice, as in
						// the user-level path; Connect then takes the host from the saved connection.
						selectedDBConnection = new DBConnection(connection.getUsername(),connection.getPassword(),connection.getConnectIdentifier(),connection.getConnectIdentifier(),delver.getConnectionPool()) ;
						selectedDBConnection.setPodCode(connection.getPodCode());
						delver.getConnectionPool().addDBConnection(selectedDBConnection);
					}else{
						if(!selectedDBConnection.isConnected()){
							selectedDBConnection.getActionMap().get("Connect").actionPerformed(null);
						}
					}
					// Unlike the USER path, connected here is the live state of the connection.
					connected = selectedDBConnection.isConnected();
					Settings settings = UserSettings.getInstance();
					boolean loadCodeBrowser = settings.getSessionManagement().isLoadCodeBrowserOnActivation();
					
					// The total counts worksheets, pipe listeners, interpreters, explain plans
					// and, when they will load, code viewers, but only worksheets and code viewers
					// advance sheetCount. With 2 worksheets and 1 explain plan the total is 3, and
					// the bar shows 66 after the worksheets until the final publish reports 100.
					int totalSheets = connection.getSqlWorksheet().size()+connection.getDbmsPipeListener().size()+connection.getSqlInterpreter().size()+(loadCodeBrowser && connected?connection.getSqlCodeViewer().size():0)+connection.getSqlExplainPlan().size();
					int sheetCount =0;
					//Just add the worksheets first
					for(SqlWorksheet worksheet:connection.getSqlWorksheet()){
						SQLWorkSheet sheet = (worksheet.getName()==null?new SQLWorkSheet(selectedDBConnection):new SQLWorkSheet(worksheet.getName(),selectedDBConnection));
						if(worksheet.getFile()!=null){
							sheet.setFullFilePath(worksheet.getFile());
						}else{
							sheet.getEditorPane().setText(worksheet.getText());
						}
						sheet.getEditSupport().discardAllEdits();
						delver.getDesktopPane().add(sheet); 
						//Report Progress
						sheetCount++;
						publish(new Integer[]  {this.prepareProgress (totalSheets,sheetCount) } );							
					}
					
					if(loadCodeBrowser && connected){
						//Add the code viewers					
						for(SqlCodeViewer codeViewer:connection.getSqlCodeViewer()){
							SQLObject obj = StateUtils.this.getSQLObject(codeViewer.getObjectType(),codeViewer.getObjectName(),codeViewer.getObjectOwner());
							try{
								Viewer viewer = ViewerFactory.createViewer(selectedDBConnection,obj);
								// Skipping an unresolved object here also skips its sheetCount
								// increment and progress update.
								if(viewer == null) continue;
								viewer.load();
								if(viewer.isReady()){
									delver.getDesktopPane().add(viewer);
								}
							}catch(SQLException e){
								Application.collectException(e);
							}
							
							//Report Progress
							sheetCount++;
							publish(new Integer[]  {this.prepareProgress (totalSheets,sheetCount) } );
						}
					}
					
					if(connection.getBindVariableMap()!=null && connection.getBindVariableMap().getBindVariable()!=null && connection.getBindVariableMap().getBindVariable().size()>0){
						Map<String,SQLBindParameter> binds = selectedDBConnection.getBindVariables();
						for(BindVariable variable:connection.getBindVariableMap().getBindVariable()){
							switch(variable.getDataType()){
								case VARCHAR: binds.put(variable.getName(), SQLBindParameter.createVarchar(variable.getName(),variable.getValue()));break;
								case NUMBER: {
									BigDecimal numValue = null;
									if(variable.getValue()!=null){
										try{
											numValue = new BigDecimal(variable.getValue());
										}catch(NumberFormatException ex){
											Application.collectException(ex);
										}
									}
									binds.put(variable.getName(), SQLBindParameter.createNumber(variable.getName(),numValue));
								}break;
								case DATE: {
									java.sql.Date dateValue  = null;
									if(variable.getValue()!=null){
										try{
											dateValue = Date.valueOf(variable.getValue());
										}catch(IllegalArgumentException ex){
											Application.collectException(ex);
										}
									}
									binds.put(variable.getName(), SQLBindParameter.createDate(variable.getName(),dateValue));
								}break;
							}
						}
					}
					
					connectCount++;
					// Reports 100 percent once the frames and binds of the connection are
					// restored.
					publish(new Integer[]  {this.prepareProgress (0,0) } );
				}
			}catch(Throwable t){
				// Any Throwable is logged and ends the load early. Frames already added stay open,
				// and done still runs afterwards.
				Application.collectException(t);
			}
			
			// The worker yields no result; only its effects on the window and the connection pool
			// matter.
			return null;
		}
		
		
		
		/**
		 * SwingWorker calls done on the event dispatch thread after doInBackground returns, so the
		 * progress pane is removed even when loading stopped early. Clearing the fields drops this
		 * worker's references to the window and the connection.
		 */
		public void done(){
			progressPane.setVisible(false);
			delver.setGlassPane(originalGlassPane);
			delver.expandAll();
			selectedDBConnection = null;
			delver=null;
		}
		
		
	    /**
	     * Return the percentage of completed items
	     */
	    private Integer prepareProgress (float totalConnections, float connectCount)  {
		// Nothing to load counts as complete
		if (totalConnections == 0f) {
		    return new Integer (100) ;
		}
		// Float division keeps the fraction until the cast truncates it: 1 of 3 gives 0.333, times
		// 100 is 33.33, and the cast gives 33; 3 of 3 gives 100.
		float fraction = connectCount / totalConnections ;
		return new Integer ( (int) (fraction * 100f) ) ;
	    }
	    
	    /**
	     * Show the latest published progress on the glass pane
	     */
	    protected void process (List<Integer> chunks)  {
		// SwingWorker may merge several publish calls into one chunks list; only the newest value
		// is shown, so earlier ones are skipped.
		int progress = chunks.get (chunks.size () - 1).intValue () ;
		progressPane.setProgress(progress);
		// Tell the glass pane to repaint itself.
		progressPane.repaint () ;
	    }
	    
		
		
	}	

}
