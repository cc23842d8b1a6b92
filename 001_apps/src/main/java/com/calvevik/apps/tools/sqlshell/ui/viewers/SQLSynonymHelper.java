package com.calvevik.apps.tools.sqlshell.ui.viewers;

import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnection;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportEntityTypes;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameter;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameterNames;
import com.calvevik.apps.tools.sqlshell.ui.connections.BaseBIPreparedStatement;

import java.util.ArrayList;

/**
 * Stores the DataAccess Object for database synonym Viewer.
 */
public class SQLSynonymHelper {
	/**
	 * getSynonymDetails does not send this text; it requests the SYNONYM_DETAIL_QUERY report by
	 * entity type instead.
	 */
	public static final String SYNONYM_DETAIL_QUERY = 
		"SELECT\n" + 
		"  s.table_name table_name,\n" + 
		"  s.table_owner table_owner,\n" +
		"  s.db_link db_link\n" + 
		"FROM\n" + 
		"  all_synonyms s\n" + 
		"WHERE s.synonym_name = :1\n" + 
		"  AND s.owner = :2";
	
	private SQLSynonymHelper() {}
	
	/**
	 * Get the synonym details. See the Synonym object for more
	 * details.
	 * 
	 * @param dbCon
	 * the selected connection
	 * @param synonymName
	 * the synonym name
	 * @param owner
	 * owner of the synonym
	 * @return the synonym details, or null if no synonym was found
	 * @throws BISQLException
	 */
	public static Synonym getSynonymDetails(DBConnection dbCon,
			String synonymName, String owner) throws BISQLException {		
		// Names are tried as given, then upper-cased, as for sequences; a null name or owner throws
		// NullPointerException here.
		String upperName = synonymName.toUpperCase();
		String upperOwner = owner.toUpperCase();
		BIConnection connection = dbCon.getBIConnection();
		
		// No SQL text is prepared; the statement is driven by the report parameters attached as
		// context.
		BaseBIPreparedStatement stmt = connection.prepareMetadataStatement();
		stmt.setFetchSize(500);
		
		ArrayList<BIReportParameter> biReportParameterList = 
		    new ArrayList<BIReportParameter>();
		stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, 
		    biReportParameterList);
		// Three parameters select the report and the synonym: entity type first, then object name,
		// then owner.
		BIReportParameter biReportParameter = 
		    new BIReportParameter(BIReportParameterNames.ENTITY_TYPE, 
		        BIReportEntityTypes.SYNONYM_DETAIL_QUERY.name(), false);
		biReportParameterList.add(biReportParameter);
		biReportParameter = new BIReportParameter(BIReportParameterNames.OBJECT_NAME, 
		    synonymName, false);
		biReportParameterList.add(biReportParameter);
		biReportParameter = new BIReportParameter(BIReportParameterNames.OWNER, 
		    owner, false);
		biReportParameterList.add(biReportParameter);
			
		XMLTableResultSet rs = stmt.executeQuery();
		if (rs.getRowCount() == 0 && !(synonymName.equals(upperName) && owner.equals(upperOwner))) {
			return getSynonymDetails(dbCon, upperName, upperOwner);
		}
		
		Synonym synonym = null;
		// Only the first row is read, as table name, table owner and db link in that order; with
		// no row the method returns null.
		if(rs.next()) {
			synonym = new Synonym(rs.getString(1),
					rs.getString(2), rs.getString(3));
		}
		
		return synonym; 
	}
	
	/**
	 * Bean for storing the synonym details
	 */
	public static class Synonym { 
		/**
		 * dbLink is null for a local synonym, and the viewer uses that to decide whether the
		 * target can be opened.
		 */
		String tableName;
		String tableOwner;
		String dbLink;
		
		public Synonym(String tableName, String tableOwner,
				String dbLink) {
			super();
			this.tableName = tableName;
			this.tableOwner = tableOwner;
			this.dbLink = dbLink;
		}
	}
}
