package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.cnv.common.utils.common.StringFormat;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.sqlshell.ui.connections.BaseBIPreparedStatement;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;

public class TableActor {
	/**
	 * Rows are read by position (1 to 6 and 8), so reordering this select list breaks the reads
	 * below. :1 is the table name, :2 the owner.
	 */
	public static final String QUERY_WITH_OWNER = "SELECT COLUMN_NAME, DATA_TYPE, CHAR_LENGTH, DATA_PRECISION, DATA_SCALE, NULLABLE, OWNER, CHAR_USED "
			+ "FROM ALL_TAB_COLUMNS "
			+ "WHERE TABLE_NAME = :1 "
			+ "AND OWNER = :2 "
			+ "ORDER BY OWNER, COLUMN_ID";
	
	private TableActor() {
		
	}
	
	/**
	 * Creates insert SQL for the given identifier if it is a table
	 * @param identifier Object to generate insert sql for
	 * @param dbConnection DB Connection to use
	 * @return Returns insert sql if it is a table, an empty string if it is not, null if no object is found
	 * @throws SQLException
	 * @throws BISQLException
	 */
	public static String prepareInsertSQL(Identifier identifier, DBConnection dbConnection) throws SQLException, BISQLException {
		// A null return means the identifier matched no object. An empty string means it did not
		// resolve or is not a table.
		SQLObject object = identifier.toSQLObject(dbConnection);
		if(object != null) {
			return prepareInsertSQL(object, dbConnection);
		}
		return null;
	}
	/**
	 * Creates update SQL for the given identifier if it is a table
	 * @param identifier Object to generate update sql for
	 * @param dbConnection DB Connection to use
	 * @return Returns update sql if it is a table, an empty string if it is not, null if no object is found
	 * @throws SQLException
	 * @throws BISQLException
	 */
	public static String prepareUpdateSQL(Identifier identifier, DBConnection dbConnection) throws SQLException, BISQLException {
		SQLObject object = identifier.toSQLObject(dbConnection);
		if(object != null) {
			return prepareUpdateSQL(object, dbConnection);
		}
		return null;
	}
	/**
	 * Creates delete SQL for the given identifier if it is a table
	 * @param identifier Object to generate delete sql for
	 * @param dbConnection DB Connection to use
	 * @return Returns delete sql if it is a table, an empty string if it is not, null if no object is found
	 * @throws SQLException
	 * @throws BISQLException
	 */
	public static String prepareDeleteSQL(Identifier identifier, DBConnection dbConnection) throws SQLException, BISQLException {
		SQLObject object = identifier.toSQLObject(dbConnection);
		if(object != null) {
			return prepareDeleteSQL(object, dbConnection);
		}
		return null;
	}
	
	/**
	 * Creates select SQL for the given identifier if it is a table or view
	 * @param identifier Object to generate select sql for
	 * @param dbConnection DB Connection to use
	 * @return Returns select sql if it is a table or view, an empty string if it is not, null if no object is found
	 * @throws SQLException
	 * @throws BISQLException
	 */
	public static String prepareSelectSQL(Identifier identifier, DBConnection dbConnection) throws SQLException, BISQLException {
		SQLObject object = identifier.toSQLObject(dbConnection);
		if(object != null) {
			return prepareSelectSQL(object, dbConnection);
		}
		return null;
	}
	
	private static String prepareDeleteSQL(SQLObject object, DBConnection dbConnection) throws BISQLException {
		StringBuffer deleteSQL = new StringBuffer();
		if(Resolver.resolve(object, dbConnection.getBIConnection())) {
			// A synonym is resolved to its target for the type check and column lookup, but the
			// synonym's own name and owner are written into the SQL.
			SQLObject actualObject = (object.getType() == SQLObjectType.SYNONYM) ? Resolver.resolveSynonym(object, dbConnection) : object;
			if(actualObject != null && actualObject.getType() == SQLObjectType.TABLE) {
				deleteSQL.append("DELETE FROM ");
				// The owner prefix is added only when it differs from the current schema.
				if( (object.getOwner() != null) && (!object.getOwner().equals(SQLDBHelper.getCurrentSchema(dbConnection)) ) ) {
					deleteSQL.append(object.getOwner());
					deleteSQL.append(".");
				}
				deleteSQL.append(object.getName());
				deleteSQL.append("\n");
				deleteSQL.append("WHERE <CONDITION>");
			}
		}
		return deleteSQL.toString();
	}
	
	private static String prepareUpdateSQL(SQLObject object, DBConnection dbConnection) throws BISQLException {
		StringBuffer updateSQL = new StringBuffer();
		if(Resolver.resolve(object, dbConnection.getBIConnection())) {
			SQLObject actualObject = (object.getType() == SQLObjectType.SYNONYM) ? Resolver.resolveSynonym(object, dbConnection) : object;
			if(actualObject != null && actualObject.getType() == SQLObjectType.TABLE) {
				updateSQL.append("UPDATE ");
				if( (object.getOwner() != null) && (!object.getOwner().equals(SQLDBHelper.getCurrentSchema(dbConnection)) ) ) {
					updateSQL.append(object.getOwner());
					updateSQL.append(".");
				}
				updateSQL.append(object.getName());
				updateSQL.append("\n");
				updateSQL.append("SET ");
				
				BaseBIPreparedStatement stmt = dbConnection.getBIConnection().prepareStatement(QUERY_WITH_OWNER);
				XMLTableResultSet rs = null;
				try {
				stmt.setFetchSize(150);
				// Columns are looked up under the resolved target's name and owner, because the
				// columns belong to the table, not the synonym.
				stmt.setString(1, actualObject.getName());
				if (object.getOwner() != null) {
					stmt.setString(2, actualObject.getOwner());
				}
				rs = stmt.executeQuery();
				String columnName, dataType, charUsed, nullable;
				int dataLength;
				String tmp;
				BigDecimal dataPrecision, dataScale;
				
				// Each SET line is "column =", then a blank value field for the user to fill, then
				// a -- comment with NOT NULL and the type.
				StringFormat commentFormat = StringFormat.compile("@<<<<<<<<<<<<<<<<<<<<<<<<<<<<< = @<<<<<<<<<<<<<< -- @<<<<<<<<<< @$$$$$$$$$$$$$$$$$$$$$$$$$$$$$\n");
				
				boolean firstColumn = true;
				
				while(rs.next()) {
					if(!firstColumn) {
						// Comma-first layout: the first column follows "SET " directly.
						updateSQL.append("   ,");
					}
					
					columnName = rs.getString(1);
					dataType = rs.getString(2);
					dataLength = rs.getInt(3);
					dataPrecision = rs.getBigDecimal(4);
					dataScale = rs.getBigDecimal(5);
					nullable = rs.getString(6);
					charUsed = rs.getString(8);
					
					if("VARCHAR2".equals(dataType) || "NVARCHAR2".equals(dataType) || "CHAR".equals(dataType) || "NCHAR".equals(dataType)) {
						// A length of 0 leaves the type bare. CHAR_USED "C" marks character
						// length: VARCHAR2 with length 30 gives "VARCHAR2(30 CHAR)".
						if(dataLength != 0) {
							dataType += "(" + dataLength + ("C".equals(charUsed) ? " CHAR" : "") + ")";
						}
					} else if("NUMBER".equals(dataType)) {
						// A precision of 10 and scale 2 gives "NUMBER(10,2)". A null precision
						// leaves plain "NUMBER", and a null scale gives "NUMBER(10)".
						tmp = (dataPrecision == null) ? "" : "(" + dataPrecision + ((dataScale == null) ? "" : "," + dataScale) + ")";
						dataType += tmp;
					}
					// Only "Y" counts as nullable; any other value is marked NOT NULL.
					updateSQL.append(commentFormat.format(new String[]{columnName, "", (nullable.equals("Y") ? "" : "NOT NULL"), dataType}));
					firstColumn = false;
				}
				updateSQL.append("WHERE <CONDITION>");
				} finally {
					if (rs != null) {
						rs.close();
					}
					stmt.close();
				}
			}
		}
		return updateSQL.toString();
	}
	
	private static String prepareInsertSQL(SQLObject object, DBConnection dbConnection) throws BISQLException {
		StringBuffer insertSQL = new StringBuffer();
		if(Resolver.resolve(object, dbConnection.getBIConnection())) {
			SQLObject actualObject = (object.getType() == SQLObjectType.SYNONYM) ? Resolver.resolveSynonym(object, dbConnection) : object;
			if(actualObject != null && actualObject.getType() == SQLObjectType.TABLE) {
				insertSQL.append("INSERT INTO ");
				if( (object.getOwner() != null) && (!object.getOwner().equals(SQLDBHelper.getCurrentSchema(dbConnection)) ) ) {
					insertSQL.append(object.getOwner());
					insertSQL.append(".");
				}
				insertSQL.append(object.getName());
				insertSQL.append(" (\n");
				
				BaseBIPreparedStatement stmt = dbConnection.getBIConnection().prepareStatement(QUERY_WITH_OWNER);
				XMLTableResultSet rs = null;
				// Columns are buffered because the whole column list must be written before
				// VALUES, and the result set is closed before the second pass.
				ArrayList<Column> columns = new ArrayList<Column>();
				StringFormat commentFormat = StringFormat.compile("@<<<<<<<<<<<< -- @<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< @<<<<<<<<<< @$$$$$$$$$$$$$$$$$$$$$$$$$$$$$\n");
				
				try {
				stmt.setFetchSize(150);
				stmt.setString(1, actualObject.getName());
				if (object.getOwner() != null) {
					stmt.setString(2, actualObject.getOwner());
				}
				rs = stmt.executeQuery();
				String columnName, dataType, charUsed, nullable;
				int dataLength;
				String tmp;
				BigDecimal dataPrecision, dataScale;
				
				boolean firstColumn = true;
				
				while(rs.next()) {
					if(!firstColumn) {
						insertSQL.append("  ,");
					} else {
						insertSQL.append("   ");
					}
					
					columnName = rs.getString(1);
					dataType = rs.getString(2);
					dataLength = rs.getInt(3);
					dataPrecision = rs.getBigDecimal(4);
					dataScale = rs.getBigDecimal(5);
					nullable = rs.getString(6);
					charUsed = rs.getString(8);
					
					if("VARCHAR2".equals(dataType) || "NVARCHAR2".equals(dataType) || "CHAR".equals(dataType) || "NCHAR".equals(dataType)) {
						if(dataLength != 0) {
							dataType += "(" + dataLength + ("C".equals(charUsed) ? " CHAR" : "") + ")";
						}
					} else if("NUMBER".equals(dataType)) {
						tmp = (dataPrecision == null) ? "" : "(" + dataPrecision + ((dataScale == null) ? "" : "," + dataScale) + ")";
						dataType += tmp;
					}
					columns.add(new Column(columnName, dataType, dataLength, dataScale, dataPrecision, nullable.equals("Y")));
					insertSQL.append(columnName);
					insertSQL.append("\n");
					firstColumn = false;
				}
				} finally {
					if (rs != null) {
						rs.close();
					}
					stmt.close();
				}
				
				boolean firstColumn;
				
				insertSQL.append("  ) VALUES (\n");
				firstColumn = true;
				for(Column column:columns) {
					if(!firstColumn) {
						insertSQL.append("  ,");
					} else {
						insertSQL.append("   ");
					}
					// Nullable columns are prefilled with a null literal. NOT NULL columns are
					// left blank for the user to supply.
					insertSQL.append(commentFormat.format(new String[]{(column.nullable ? "null" : ""), column.name, (column.nullable ? "" : "NOT NULL"), column.dataType}));
					firstColumn = false;
				}
				insertSQL.append("  )");
			}
		}
		return insertSQL.toString();
	}
	
	private static String prepareSelectSQL(SQLObject object, DBConnection dbConnection) throws BISQLException {
		StringBuffer selectSQL = new StringBuffer();
		if(Resolver.resolve(object, dbConnection)) {
		SQLObject actualObject = (object.getType() == SQLObjectType.SYNONYM) ? Resolver.resolveSynonym(object, dbConnection) : object;
		// A synonym that does not resolve to an object yields an empty string.
		if(actualObject == null) {
			return selectSQL.toString();
		}
			// Unlike the DML builders, select also accepts views.
			if(actualObject.getType() == SQLObjectType.TABLE || actualObject.getType() == SQLObjectType.VIEW) {
				selectSQL.append("SELECT ");
				
				BaseBIPreparedStatement stmt = dbConnection.getBIConnection().prepareStatement(QUERY_WITH_OWNER);
				XMLTableResultSet rs = null;
				try {
				stmt.setFetchSize(150);
				stmt.setString(1, actualObject.getName());
				if (actualObject.getOwner() != null) {
					stmt.setString(2, actualObject.getOwner());
				}
				rs = stmt.executeQuery();
				
				boolean firstColumn = true;
				
				String columnName;
				while(rs.next()) {
					if(!firstColumn) {
						// Seven spaces line later columns up under the first one, which follows
						// the seven-character "SELECT ".
						selectSQL.append(",\n       ");
					}
					columnName = rs.getString(1);
					selectSQL.append(columnName);
					firstColumn = false;
				}
				} finally {
					if (rs != null) {
						rs.close();
					}
					stmt.close();
				}
				
				selectSQL.append("\n  FROM ");
				if( (object.getOwner() != null) && (!object.getOwner().equals(SQLDBHelper.getCurrentSchema(dbConnection)) ) ) {
					selectSQL.append(object.getOwner());
					selectSQL.append(".");
				}
				selectSQL.append(object.getName());
			}
		}
		return selectSQL.toString();
	}
	
	/**
	 * One column's metadata held between the two insert passes; dataType already includes its
	 * length or precision suffix.
	 */
	private static class Column {
		String name, dataType;
		int length;
		BigDecimal scale, precision;
		boolean nullable;

		public Column(String name, String dataType, int length, BigDecimal scale, BigDecimal precision, boolean nullable) {
			this.name = name;
			this.dataType = dataType;
			this.length = length;
			this.scale = scale;
			this.precision = precision;
			this.nullable = nullable;
		}
	}
}
