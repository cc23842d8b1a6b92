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

/**
 * Static helpers that read constraint metadata through the connection's metadata statements, in
 * the same way as SQLIndexHelper.
 */
public class SQLConstraintHelper {
	/**
	 * :1 binds the constraint name and :2 the owner. The selected columns are in the same order as
	 * the Constraint constructor's arguments.
	 */
	public static final String CONSTRAINT_QUERY =
		"SELECT\n" +
		"  con.table_name,\n" +
		"  con.owner,\n" +
		"  con.constraint_type,\n" +
		"  con.index_name,\n" +
		"  con.index_owner,\n" +
		"  con.r_constraint_name,\n" +
		"  con.r_owner,\n" +
		"  con.search_condition,\n" +
		"  con.status\n" +
		"FROM\n" +
		"  all_constraints con\n" +
		"WHERE con.constraint_name = :1\n" +
		"  AND con.owner = :2\n";

	/**
	 * Rows come back ordered by POSITION.
	 */
	public static final String CONSTRAINT_COLUMN_QUERY =
		"SELECT COLUMN_NAME, POSITION " +
		"  FROM ALL_CONS_COLUMNS WHERE CONSTRAINT_NAME = :1 AND OWNER = :2 ORDER BY POSITION";

	private SQLConstraintHelper() {
	}

	/**
	 * One row of constraint details, with every field kept as the string returned by the query.
	 */
	public static class Constraint {
		String tableName;
		String tableOwner;
		String constraintType;
		String indexName;
		String indexOwner;
		String refConstraintName;
		String refConstraintOwner;
		String searchCondition;
		String status;

		public Constraint(String tableName, String tableOwner, String constraintType,
				String indexName, String indexOwner, String refConstraintName,
				String refConstraintOwner, String searchCondition, String status) {
			this.tableName = tableName;
			this.tableOwner = tableOwner;
			this.constraintType = constraintType;
			this.indexName = indexName;
			this.indexOwner = indexOwner;
			this.refConstraintName = refConstraintName;
			this.refConstraintOwner = refConstraintOwner;
			this.searchCondition = searchCondition;
			this.status = status;
		}
	}

	public static class Column {
		String columnName;
		int position;

		public Column(String columnName, int position) {
			this.columnName = columnName;
			this.position = position;
		}
	}

	/**
	 * Name and owner are tried as given, then upper-cased. Returns null when no row matches.
	 */
	public static Constraint getConstraintDetails(DBConnection dbCon, String constraintName, String owner) throws BISQLException {
		XMLTableResultSet rs = query(dbCon, BIReportEntityTypes.CONSTRAINT_QUERY, constraintName, owner, 1);
		Constraint constraint = null;
		if (rs.next()) {
			constraint = new Constraint(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4),
					rs.getString(5), rs.getString(6), rs.getString(7), rs.getString(8), rs.getString(9));
		}
		return constraint;
	}

	public static ArrayList<Column> getColumns(DBConnection dbCon, String constraintName, String owner) throws BISQLException {
		ArrayList<Column> columns = new ArrayList<Column>();
		XMLTableResultSet rs = query(dbCon, BIReportEntityTypes.CONSTRAINT_COLUMN_QUERY, constraintName, owner, 20);
		while (rs.next())
			columns.add(new Column(rs.getString(1), rs.getInt(2)));
		return columns;
	}

	public static TableModel getColumnModel(DBConnection dbCon, String constraintName, String owner) throws BISQLException {
		return new ColumnModel(getColumns(dbCon, constraintName, owner));
	}

	/**
	 * Runs one metadata entity query with the object name and owner as its parameters, first as
	 * given so that quoted names match, then, if no row comes back, upper-cased so that a name typed
	 * in lower case still matches an unquoted name.
	 */
	private static XMLTableResultSet query(DBConnection dbCon, BIReportEntityTypes entityType, String name,
			String owner, int fetchSize) throws BISQLException {
		String upperName = name.toUpperCase();
		String upperOwner = owner.toUpperCase();
		BIConnection connection = dbCon.getBIConnection();
		BaseBIPreparedStatement stmt = connection.prepareMetadataStatement();
		stmt.setFetchSize(fetchSize);

		ArrayList<BIReportParameter> biReportParameterList = new ArrayList<BIReportParameter>();
		stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, biReportParameterList);
		biReportParameterList.add(new BIReportParameter(BIReportParameterNames.ENTITY_TYPE, entityType.name(), false));
		biReportParameterList.add(new BIReportParameter(BIReportParameterNames.OBJECT_NAME, name, false));
		biReportParameterList.add(new BIReportParameter(BIReportParameterNames.OWNER, owner, false));
		XMLTableResultSet rs = stmt.executeQuery();
		if (rs.getRowCount() == 0 && !(name.equals(upperName) && owner.equals(upperOwner)))
			return query(dbCon, entityType, upperName, upperOwner, fetchSize);
		return rs;
	}

	/**
	 * A read-only table over the constraint's columns in position order.
	 */
	private static class ColumnModel extends AbstractTableModel {
		private final ArrayList<Column> columns;

		public ColumnModel(ArrayList<Column> columns) {
			this.columns = columns;
		}

		public int getRowCount() {
			return columns.size();
		}

		public int getColumnCount() {
			return 2;
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			Column selected = columns.get(rowIndex);
			switch (columnIndex) {
			case 0: return selected.position;
			case 1: return selected.columnName;
			default:
				return null;
			}
		}

		@Override
		public String getColumnName(int column) {
			switch (column) {
			case 0: return "Position";
			case 1: return "Column Name";
			default:
				return null;
			}
		}
	}
}
