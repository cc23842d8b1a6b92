/*
 * Reads the stored source text and the last DDL time of a schema object through the connection's
 * metadata statement. Each method builds a list of report parameters: an entity type name, the
 * object name, the object type and, where used, the owner. It attaches that list to the statement
 * as its report-parameter context and then runs the query. It reads the XML-backed result set and
 * closes the result set and the statement in nested finally blocks. The entity type name chooses
 * which metadata query is asked for.
 */
package com.calvevik.apps.tools.sqlshell.ui.codebrowser;

import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObject;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnection;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportEntityTypes;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameter;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameterNames;
import com.calvevik.apps.tools.sqlshell.ui.connections.BaseBIPreparedStatement;

import java.sql.Date;
import java.util.ArrayList;

/**
 * Helper class for stored procedures
 *
 */
public class SQLStoredProcedureHelper {
	private static final String QUERY_WITH_OWNER = "SELECT s.text FROM ALL_SOURCE s WHERE s.name = :1 and s.type = :2     and s.owner = :3 ORDER BY s.line";
	private static final String QUERY            = "SELECT s.text FROM ALL_SOURCE s WHERE s.name = :1 and s.type = :2 ORDER BY s.line";
	private static final String DDL_QUERY        = "SELECT LAST_DDL_TIME FROM ALL_OBJECTS  WHERE OBJECT_NAME = :1 AND OWNER = :2 AND OBJECT_TYPE = :3";	
	private SQLStoredProcedureHelper() {
		
	}
	/**
	 * Returns the source code of the specified object
	 * @param object
	 * @throws BISQLException 
	 */
	public static String getSource(DBConnection dbCon,SQLObject object) throws BISQLException {
		UserSettings.getInstance();
		// A large fetch-size hint, so that long sources, which come back as many rows, need only a
		// few fetches.
		int fetchSize = 100000;
		StringBuffer buffer = new StringBuffer();
		BIConnection connection = dbCon.getBIConnection();
		BaseBIPreparedStatement stmt = connection.prepareMetadataStatement();
		stmt.setFetchSize(fetchSize);
		
		ArrayList<BIReportParameter> biReportParameterList = new ArrayList<>();
		stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, biReportParameterList);
		
		// A null owner selects STORED_PROC_QUERY, and the matching null test below leaves out the
		// OWNER parameter. With an owner, STORED_PROC_QUERY_WITH_OWNER is chosen and OWNER is
		// added. Both tests read the same getOwner value.
		BIReportParameter biReportParameter = new BIReportParameter(BIReportParameterNames.ENTITY_TYPE, object.getOwner() != null  ?
				BIReportEntityTypes.STORED_PROC_QUERY_WITH_OWNER.name(): BIReportEntityTypes.STORED_PROC_QUERY.name(), false);
		biReportParameterList.add(biReportParameter);
		
		biReportParameter = new BIReportParameter(BIReportParameterNames.OBJECT_NAME, object.getName(), false);
		biReportParameterList.add(biReportParameter);
		
		biReportParameter = new BIReportParameter(BIReportParameterNames.OBJECT_TYPE, object.getType().getSQLObjectType(), false);
		biReportParameterList.add(biReportParameter);
		
		if(object.getOwner() != null) {
			biReportParameter = new BIReportParameter(BIReportParameterNames.OWNER, object.getOwner(), false);
			biReportParameterList.add(biReportParameter);
		}
		
		try {
			// The nested finally blocks close the result set even if reading fails. They also
			// close the statement even if executing the query or closing the result set fails.
			XMLTableResultSet rs = stmt.executeQuery();
			try {
				boolean rowFound = false;
				while(rs.next()) {
					rowFound = true;
					// Rows are joined with no separator, in the order the result set returns them.
					// When no rows come back, the method returns an empty string, not null.
					buffer.append(rs.getString(1));		
				}
			} finally {
				rs.close();
			}
		} finally {
			stmt.close();
		}
		return buffer.toString();
	}
	/**
	 * Gets the last DDL time for this object
	 * @param object
	 * @throws BISQLException 
	 */
	public static Date getLastDDLTime(DBConnection dbCon,SQLObject object) throws BISQLException {
		BIConnection connection = dbCon.getBIConnection();
		BaseBIPreparedStatement stmt = connection.prepareMetadataStatement();
		// The fetch size is 1 because at most the first row is read.
		stmt.setFetchSize(1);

		ArrayList<BIReportParameter> biReportParameterList = new ArrayList<>();
		stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, biReportParameterList);

		BIReportParameter biReportParameter = new BIReportParameter(BIReportParameterNames.ENTITY_TYPE,
				BIReportEntityTypes.LAST_DDL_QUERY.name(), false);
		biReportParameterList.add(biReportParameter);

		biReportParameter = new BIReportParameter(BIReportParameterNames.OBJECT_NAME, object.getName(), false);
		biReportParameterList.add(biReportParameter);
		
		biReportParameter = new BIReportParameter(BIReportParameterNames.OBJECT_TYPE, object.getType().getSQLObjectType(), false);
		biReportParameterList.add(biReportParameter);
		
		// The owner is always sent here, even when it is null, whereas getSource adds it only when
		// it is present.
		biReportParameter = new BIReportParameter(BIReportParameterNames.OWNER, object.getOwner(), false);
		biReportParameterList.add(biReportParameter);
		
		Date lastDDL = null;
		try {
			XMLTableResultSet rs = stmt.executeQuery();
			try {
				// Only the first row is used. With no matching row, lastDDL stays null and null is
				// returned, so callers must be ready for a missing date.
				if(rs.next()) {
					lastDDL = rs.getDate(1);			
				}
			} finally {
				rs.close();
			}
		} finally {
			stmt.close();
		}
		return lastDDL;
	}
}
