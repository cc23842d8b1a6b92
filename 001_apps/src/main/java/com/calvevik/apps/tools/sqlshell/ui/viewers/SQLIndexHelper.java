/*
 * Looks up metadata for one index by name and owner and shapes it for display. Each of the three
 * lookups prepares a metadata statement on the connection and passes an entity type plus the
 * object name and owner as report parameters. When nothing comes back, each lookup retries once
 * with the name and owner upper-cased. getUnifiedColumns merges the plain column list with the
 * expression list by column position, and getUnifiedColumnModel wraps the result in a four-column
 * read-only table model. IndexType maps the detail lookup's type text to a fixed set of cases,
 * with OTHER as the catch-all.
 */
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

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class SQLIndexHelper {
	/**
	 * Selects ten detail columns from all_indexes, with name bound at :1 and owner at :2; their
	 * order matches the Index constructor's parameter order.
	 */
	public static final String INDEX_DETAIL_QUERY = 
		"SELECT\n" +
		"  ind.table_name,\n" +
		"  ind.table_owner,\n" +
		"  ind.uniqueness,\n" +
		"  ind.compression,\n" +
		"  ind.index_type,\n" +
		"  ind.ityp_name,\n" +
		"  ind.ityp_owner,\n" +
		"  ind.parameters,\n" +
		"  ind.domidx_status,\n" +
		"  ind.status\n" + 
		"FROM\n" +
		"  all_indexes ind\n" +
		"WHERE ind.index_name = :1\n" +
		"  AND ind.owner = :2\n";
	
	/**
	 * Columns of one index, name :1 and owner :2, sorted by their position within the index.
	 */
	private static final String COLUMN_QUERY = 
		"SELECT COLUMN_NAME, COLUMN_POSITION, DESCEND " +
		"  FROM ALL_IND_COLUMNS WHERE INDEX_NAME = :1 AND INDEX_OWNER = :2 ORDER BY COLUMN_POSITION";
	
	/**
	 * Column expressions keyed by the same column position, the value getUnifiedColumns matches
	 * on.
	 */
	private static final String EXPRESSION_QUERY = 
		"SELECT COLUMN_EXPRESSION, COLUMN_POSITION " + 
		" FROM ALL_IND_EXPRESSIONS WHERE INDEX_NAME = :1 AND INDEX_OWNER = :2 ORDER BY COLUMN_POSITION";
	
	private SQLIndexHelper() {
	}
	
	/**
	 * Detail row for one index; its fields are package-private and read directly by
	 * SQLIndexViewer.
	 */
	public static class Index {
		String tableName;
		String tableOwner;
		String uniqueness;
		String compression;
		String indexType;
		String indexTypeName;
		String indexTypeOwner;
		String parameters;
		String domainIndexStatus;
		String status;
		
		public Index(String tableName, String tableOwner, String uniqueness,
				String compression, String indexType, String indexTypeName,
				String indexTypeOwner, String parameters, String domainIndexStatus,
				String status) {
			this.tableName = tableName;
			this.tableOwner = tableOwner;
			this.uniqueness = uniqueness;
			this.compression = compression;
			this.indexType = indexType;
			this.indexTypeName = indexTypeName;
			this.indexTypeOwner = indexTypeOwner;
			this.parameters = parameters;
			this.domainIndexStatus = domainIndexStatus;
			this.status = status;
		}
	}
	
	/**
	 * One row of the column lookup; columnPosition is the key used to find a matching expression.
	 */
	public static class Column {
		String columnName;
		int columnPosition;
		String descend;

		public Column(String columnName, int columnPosition, String descend) {
			super();
			this.columnName = columnName;
			this.columnPosition = columnPosition;
			this.descend = descend;
		}	
	}
	
	/**
	 * Lookup goes by display text, not by constant name: the two function-based labels contain a
	 * hyphen and a space, so fromString("FUNCTION-BASED DOMAIN") finds FUNCTION_BASED_DOMAIN where
	 * valueOf would not.
	 */
	public static enum IndexType {
		NORMAL { 
				public String toString() { 
					return "NORMAL"; 
				} 
		},
		
		BITMAP { 
				public String toString() { 
					return "BITMAP"; 
				} 
		},
		
		DOMAIN {
				public String toString() { 
					return "DOMAIN"; 
				} 
		},

		FUNCTION_BASED_NORMAL { 
				public String toString() { 
					return "FUNCTION-BASED NORMAL"; 
				} 
		},
		
		FUNCTION_BASED_DOMAIN { 
				public String toString() { 
					return "FUNCTION-BASED DOMAIN"; 
				} 
		},

		OTHER { 
				public String toString() { 
					return "OTHER"; 
				} 
		};

		/**
		 * Exact, case-sensitive comparison against each label in declaration order; null,
		 * lower-case or unknown text all give OTHER.
		 */
		public static IndexType fromString(String text) {
		    for (IndexType type : IndexType.values()) {
		      if (type.toString().equals(text)) {
		        return type;
		      }
		    }
		    return OTHER;
		}
	}
	
	/**
	 * Name and owner are tried as given, so a quoted name matches, then upper-cased, so a lower-case
	 * argument finds the same index. A null argument throws from toUpperCase.
	 */
	public static Index getIndexDetails(DBConnection dbCon, String indexName, String owner) throws BISQLException {
		String upperName = indexName.toUpperCase();
		String upperOwner = owner.toUpperCase();
		BIConnection connection = dbCon.getBIConnection();
		BaseBIPreparedStatement stmt = connection.prepareMetadataStatement();
		// Only the first row is ever read, so a single row is fetched.
		stmt.setFetchSize(1);
		
		ArrayList<BIReportParameter> biReportParameterList = new ArrayList<BIReportParameter>();
		stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, biReportParameterList);
		BIReportParameter biReportParameter;
		
		// The entity type selects which lookup runs; name and owner go in exactly as passed to
		// this call.
		biReportParameter = new BIReportParameter(BIReportParameterNames.ENTITY_TYPE, BIReportEntityTypes.INDEX_DETAIL_QUERY.name(), false);
		biReportParameterList.add(biReportParameter);		

		biReportParameter = new BIReportParameter(BIReportParameterNames.OBJECT_NAME, indexName, false);
		biReportParameterList.add(biReportParameter);		

		biReportParameter = new BIReportParameter(BIReportParameterNames.OWNER, owner, false);
		biReportParameterList.add(biReportParameter);		
		
		XMLTableResultSet rs = stmt.executeQuery();
		// If nothing matched and either argument has lower-case letters, this recurses with the
		// upper-cased pair. That call's arguments already equal their upper case, so it cannot
		// recurse again. For example, "emp_pk"/"scott" with no rows retries as "EMP_PK"/"SCOTT",
		// while "EMP_PK"/"SCOTT" with no rows goes on and returns null.
		if (rs.getRowCount() == 0 && !(indexName.equals(upperName) && owner.equals(upperOwner)))
			return getIndexDetails(dbCon, upperName, upperOwner);
		Index index = null;
		// With no row even after the retry, the result stays null, which the viewer turns into a
		// not-found error.
		if (rs.next()) {
			index = new Index(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), 
						 	    rs.getString(5), rs.getString(6), rs.getString(7), rs.getString(8), 
						 	    rs.getString(9), rs.getString(10));
		}
		return index;
	}

	/**
	 * Follows the same retry-once rule as getIndexDetails; it returns an empty list, not null,
	 * when nothing matches.
	 */
	public static ArrayList<Column> getColumns(DBConnection dbCon, String indexName, String owner) throws BISQLException {
		ArrayList<Column> columns = new ArrayList<Column>();

		String upperName = indexName.toUpperCase();
		String upperOwner = owner.toUpperCase();

		BIConnection connection = dbCon.getBIConnection();
		BaseBIPreparedStatement stmt = connection.prepareMetadataStatement();
		stmt.setFetchSize(500);
		
		ArrayList<BIReportParameter> biReportParameterList = new ArrayList<BIReportParameter>();
		stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, biReportParameterList);
		BIReportParameter biReportParameter;
		
		biReportParameter = new BIReportParameter(BIReportParameterNames.ENTITY_TYPE, BIReportEntityTypes.INDEX_COLUMN_QUERY.name(), false);
		biReportParameterList.add(biReportParameter);		

		biReportParameter = new BIReportParameter(BIReportParameterNames.OBJECT_NAME, indexName, false);
		biReportParameterList.add(biReportParameter);		

		biReportParameter = new BIReportParameter(BIReportParameterNames.OWNER, owner, false);
		biReportParameterList.add(biReportParameter);		

		XMLTableResultSet rs = stmt.executeQuery();
		if (rs.getRowCount() == 0 && !(indexName.equals(upperName) && owner.equals(upperOwner)))
			return getColumns(dbCon, upperName, upperOwner);
		// Rows are kept in result order as name, position read as int, and descend.
		while(rs.next()) 
			columns.add(new Column(rs.getString(1), rs.getInt(2), rs.getString(3)) );
		
		return columns;
	}

	public static TableModel getUnifiedColumnModel(DBConnection dbCon, String indexName, String owner) throws BISQLException {
		return new UnifiedColumnModel(getUnifiedColumns(dbCon, indexName, owner));
	}
	
	/**
	 * For each column in list order, the first expression with the same position replaces the
	 * column name and the row is typed "EXPRESSON"; otherwise the row keeps the name and is typed
	 * "COLUMN". The descend value always comes from the column. For example, columns A at 1 and B
	 * at 2 plus expression E at 1 give (EXPRESSON, E, 1) then (COLUMN, B, 2), and an expression
	 * whose position has no column is dropped.
	 */
	public static ArrayList<IndexColumn> getUnifiedColumns(DBConnection dbCon, String indexName, String owner) throws BISQLException {
		ArrayList<Column> columns = getColumns(dbCon, indexName, owner);
		ArrayList<Expression> expressions = getExpressions(dbCon, indexName, owner);

		ArrayList<IndexColumn> indexColumns = new ArrayList<IndexColumn>();
		boolean expression;
		for(Column column: columns) {
			expression = false;
			for (Expression expr: expressions) {
				if (expr.columnPosition == column.columnPosition) {
					expression = true;
					indexColumns.add(new IndexColumn("EXPRESSON", expr.columnExpression, expr.columnPosition, column.descend));
					break;
				}
			}
			if (!expression) {
				indexColumns.add(new IndexColumn("COLUMN", column.columnName, column.columnPosition, column.descend));
			}
		}
		
		return indexColumns;
	}
	
	/**
	 * Follows the same retry-once rule; an index without expressions yields an empty list.
	 */
	public static ArrayList<Expression> getExpressions(DBConnection dbCon, String indexName, String owner) throws BISQLException {
		ArrayList<Expression> expressions = new ArrayList<Expression>();

		String upperName = indexName.toUpperCase();
		String upperOwner = owner.toUpperCase();

		BIConnection connection = dbCon.getBIConnection();
		BaseBIPreparedStatement stmt = connection.prepareMetadataStatement();
		// This lookup fetches up to 20 rows at a time, the column lookup 500 and the detail lookup 1.
		stmt.setFetchSize(20);
		
		ArrayList<BIReportParameter> biReportParameterList = new ArrayList<BIReportParameter>();
		stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, biReportParameterList);
		BIReportParameter biReportParameter;
		
		biReportParameter = new BIReportParameter(BIReportParameterNames.ENTITY_TYPE, BIReportEntityTypes.INDEX_EXPRESSION_QUERY.name(), false);
		biReportParameterList.add(biReportParameter);		

		biReportParameter = new BIReportParameter(BIReportParameterNames.OBJECT_NAME, indexName, false);
		biReportParameterList.add(biReportParameter);		

		biReportParameter = new BIReportParameter(BIReportParameterNames.OWNER, owner, false);
		biReportParameterList.add(biReportParameter);		

		XMLTableResultSet rs = stmt.executeQuery();
		if (rs.getRowCount() == 0 && !(indexName.equals(upperName) && owner.equals(upperOwner)))
			return getExpressions(dbCon, upperName, upperOwner);
		while(rs.next()) 
			expressions.add(new Expression(rs.getString(1), rs.getInt(2)) );
		
		return expressions;
	}
	
	public static class Expression {
		String columnExpression;
		int columnPosition;
		
		public Expression(String columnExpression, int columnPosition) {
			super();
			this.columnExpression = columnExpression;
			this.columnPosition = columnPosition;
		}
	}
	
	/**
	 * Merged row of the index column grid; columnType is "COLUMN" or "EXPRESSON" as set by
	 * getUnifiedColumns.
	 */
	public static class IndexColumn {
		String columnExpresson;
		int columnPosition;
		String descend;
		String columnType;
		
		public IndexColumn(String columnType, String columnExpresson, int columnPosition, String descend) {
			super();
			this.columnType = columnType;
			this.columnExpresson = columnExpresson;
			this.columnPosition = columnPosition;
			this.descend = descend;
		}
	}
	
	/**
	 * Read-only view over the list it is given, which is held by reference; rows follow list
	 * order.
	 */
	private static class UnifiedColumnModel extends AbstractTableModel {
		private final ArrayList<IndexColumn> columns;
		
		public UnifiedColumnModel(ArrayList<IndexColumn> columns)  {
			super();
			this.columns = columns;
		}
		
		public int getRowCount() {
			return columns.size();
		}

		public int getColumnCount() {
			return 4;
		}

		/**
		 * Indexes 0 to 3 map to position, expression text, type and order (the descend value); any
		 * other index gives null, as getColumnName does.
		 */
		public Object getValueAt(int rowIndex, int columnIndex) {
			IndexColumn selected = columns.get(rowIndex);
			switch (columnIndex) {
			case 0: return selected.columnPosition;
			case 1: return selected.columnExpresson;
			case 2: return selected.columnType;
			case 3: return selected.descend;
			default:
				return null;
			}
		}
		
		@Override
		public String getColumnName(int column) {
			switch (column) {
			case 0: return "Column Position";
			case 1: return "Column Expression";
			case 2: return "Column Type";
			case 3: return "Order";
			default:
				return null;
			}
		}
	}
}
