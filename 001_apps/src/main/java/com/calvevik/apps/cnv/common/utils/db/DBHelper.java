/*
 * Looks up database dictionary metadata: view source text, synonym targets, object types, table
 * columns, constraints with their columns, indexes with their columns, and the result-set shape of
 * any SQL text, using SQL read by key from a classpath properties file. Each lookup first scans
 * the matching list in the DBCache for an entry with equal names. Only on a miss does it run SQL
 * on the ConnectionManager's connection, build result objects through ObjectFactory and, when
 * cacheEnabled is set and a cache exists, append the result to that list. getObjectDetails chains
 * getObjectInfo and getSynonymInfo to follow synonyms down to a table or view. SQL errors are
 * passed to Application.propogateException; if control comes back, the method returns null.
 */
package com.calvevik.apps.cnv.common.utils.db;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.common.ResourceLoader;
import com.calvevik.apps.cnv.common.utils.common.resourceloaders.ClasspathResourceLoader;
import com.calvevik.apps.cnv.common.utils.db.cache.ColumnInfo;
import com.calvevik.apps.cnv.common.utils.db.cache.ConstraintColumn;
import com.calvevik.apps.cnv.common.utils.db.cache.ConstraintInfo;
import com.calvevik.apps.cnv.common.utils.db.cache.IndexColumn;
import com.calvevik.apps.cnv.common.utils.db.cache.IndexInfo;
import com.calvevik.apps.cnv.common.utils.db.cache.ObjectFactory;
import com.calvevik.apps.cnv.common.utils.db.cache.ObjectInfo;
import com.calvevik.apps.cnv.common.utils.db.cache.QueryColumn;
import com.calvevik.apps.cnv.common.utils.db.cache.QueryInfo;
import com.calvevik.apps.cnv.common.utils.db.cache.SchemaObjectType;
import com.calvevik.apps.cnv.common.utils.db.cache.SynonymInfo;
import com.calvevik.apps.cnv.common.utils.db.cache.TableColumnInfo;
import com.calvevik.apps.cnv.common.utils.db.cache.TableConstraintInfo;
import com.calvevik.apps.cnv.common.utils.db.cache.TableIndexInfo;
import com.calvevik.apps.cnv.common.utils.db.cache.ViewQueryInfo;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Properties;

public class DBHelper {

	public final static String NAME = "dbhelper";
	public final static String APPS_SCHEMA = "APPS";
	protected static final String CONFIGURATION_FILE = "com/calvevik/cnv/utils/db/DBHelper.properties";

	protected static final String VIEW_SOURCE_QUERY = "query.view.source.info";
	protected static final String SYNONYM_QUERY = "query.synonym.info";
	protected static final String SCHEMA_OBJECT_QUERY = "query.object.info";
	protected static final String TABLE_COLUMN_QUERY = "query.table.column.info";
	protected static final String TABLE_CONSTRAINT_QUERY = "query.table.constraint.info";
	protected static final String TABLE_CONSTRAINT_COLUMN_QUERY = "query.table.constraint.column.info";
	protected static final String TABLE_INDEX_QUERY = "query.index.info";
	protected static final String DUAL = "DUAL";

	private DBCache cache;
	/**
	 * Controls only writing to the cache: the cache is still read whenever one is set, even when
	 * this is false.
	 */
	private boolean cacheEnabled;

	private static Properties properties;

	static {
		// Runs once at class initialization, so every DBHelper shares one set of SQL texts; if
		// loading fails, the IOException goes to Application.propogateException and properties
		// stays unassigned.
		try {
			ResourceLoader loader = new ClasspathResourceLoader(
					DBHelper.class.getClassLoader());
			properties = loader.loadProperties(CONFIGURATION_FILE);
		} catch (IOException e) {
			Application.propogateException(e);
		}
	}

	private ObjectFactory factory;
	private ConnectionManager manager;

	public DBHelper(ConnectionManager manager, DBCache cache) {
		this.manager = manager;
		this.cache = cache;
		this.cacheEnabled = true;

		this.factory = new ObjectFactory();
	}

	public DBHelper(ConnectionManager manager, DBCache cache,
			boolean saveToCache) {
		this.manager = manager;
		this.cache = cache;
		this.cacheEnabled = saveToCache;
		this.factory = new ObjectFactory();
	}

	/**
	 * Leaves cache null, so every lookup goes to the database and nothing is stored until setCache
	 * supplies a cache.
	 */
	public DBHelper(ConnectionManager manager, boolean cacheEnabled) {
		this.manager = manager;
		this.cacheEnabled = cacheEnabled;
		this.factory = new ObjectFactory();
	}

	/**
	 * Properties.getProperty returns null for a key absent from the file.
	 */
	private String getQuery(String name) {
		return properties.getProperty(name);
	}

	/**
	 * Binds the view name and then the schema, both upper-cased, and returns column 1 of the first
	 * row only.
	 */
	public final String getViewSource(String viewName, String schemaName) {
		viewName = viewName.toUpperCase();
		schemaName = schemaName.toUpperCase();

		// Linear scan over cached entries, keyed on the upper-cased view name and schema.
		if (cache != null) {
			for (ViewQueryInfo view : cache.getCache().getViewQueryInfo()) {
				if (view.getViewName().equals(viewName)
						&& view.getSchemaName().equals(schemaName))
					return view.getQueryText();
			}
		}

		try {
			Connection connection = manager.getConnection();
			PreparedStatement stmt = connection
					.prepareStatement(getQuery(VIEW_SOURCE_QUERY));

			stmt.setString(1, viewName);
			stmt.setString(2, schemaName);
			stmt.execute();

			ResultSet rs = stmt.getResultSet();

			// Stays empty when the query returns no row, so a missing view yields "" rather than
			// null, and that empty text is cached like any other result.
			StringBuffer source = new StringBuffer();
			if (rs.next())
				source.append(rs.getString(1));
			rs.close();
			stmt.close();

			ViewQueryInfo view = factory.createViewQueryInfo();
			view.setSchemaName(schemaName);
			view.setViewName(viewName);
			view.setQueryText(source.toString());

			if (cacheEnabled && cache != null)
				cache.getCache().getViewQueryInfo().add(view);

			return source.toString();

		} catch (SQLException e) {
			Application.propogateException(e);
			return null;
		}
	}

	/**
	 * Returns the synonym's target, with its name from column 1 and its owner from column 2; a
	 * synonym the query does not find returns null and is not cached, so the next call queries
	 * again.
	 */
	private SynonymInfo getSynonymInfo(String synonymName, String schemaName) {
		synonymName = synonymName.toUpperCase();
		schemaName = schemaName.toUpperCase();

		if (cache != null) {
			for (SynonymInfo syn : cache.getCache().getSynonymInfo()) {
				if (syn.getObjectName().equals(synonymName)
						&& syn.getSchemaName().equals(schemaName))
					return syn;
			}
		}

		try {
			Connection connection = manager.getConnection();
			PreparedStatement stmt = connection
					.prepareStatement(getQuery(SYNONYM_QUERY));

			stmt.setString(1, synonymName);
			stmt.setString(2, schemaName);
			stmt.execute();

			ResultSet rs = stmt.getResultSet();

			if (rs.next()) {
				String name = rs.getString(1);
				String owner = rs.getString(2);
				rs.close();
				stmt.close();

				SynonymInfo syn = factory.createSynonymInfo();
				syn.setObjectName(synonymName);
				syn.setSchemaName(schemaName);
				syn.setReferenceSchemaName(owner);
				syn.setReferenceTableName(name);

				if (cacheEnabled && cache != null)
					cache.getCache().getSynonymInfo().add(syn);

				return syn;
			} else
				rs.close();
			stmt.close();

		} catch (SQLException e) {
			Application.propogateException(e);
		}

		return null;
	}

	private ObjectInfo getObjectInfo(String objectName, String schemaName) {
		objectName = objectName.toUpperCase();
		schemaName = schemaName.toUpperCase();

		if (cache != null) {
			for (ObjectInfo objInfo : cache.getCache().getObjectInfo()) {
				if (objInfo.getObjectName().equals(objectName)
						&& objInfo.getSchemaName().equals(schemaName))
					return objInfo;
			}
		}

		try {
			// DUAL, or any name ending in ".DUAL", resolves to a SYS.DUAL table without touching
			// the database, whatever schema was passed.
			if (objectName.endsWith(".DUAL") || objectName.equals(DUAL)) {
				ObjectInfo objInfo = factory.createObjectInfo();
				objInfo.setObjectName(DUAL);
				objInfo.setSchemaName("SYS");
				objInfo.setObjectType(SchemaObjectType.TABLE);
				if (cacheEnabled && cache != null)
					cache.getCache().getObjectInfo().add(objInfo);
				return objInfo;
			}

			Connection connection = manager.getConnection();
			PreparedStatement stmt = connection
					.prepareStatement(getQuery(SCHEMA_OBJECT_QUERY));

			stmt.setString(1, objectName);
			stmt.setString(2, schemaName);
			stmt.execute();

			ResultSet rs = stmt.getResultSet();

			if (rs.next()) {
				String objectType = rs.getString(1);
				rs.close();
				stmt.close();

				ObjectInfo objInfo = factory.createObjectInfo();
				objInfo.setObjectName(objectName);
				objInfo.setSchemaName(schemaName);

				// A type other than these three leaves the object type as the factory created it,
				// and getObjectDetails then returns null for it.
				if (objectType.equals("SYNONYM"))
					objInfo.setObjectType(SchemaObjectType.SYNONYM);
				else if (objectType.equals("TABLE"))
					objInfo.setObjectType(SchemaObjectType.TABLE);
				else if (objectType.equals("VIEW"))
					objInfo.setObjectType(SchemaObjectType.VIEW);

				if (cacheEnabled && cache != null)
					cache.getCache().getObjectInfo().add(objInfo);

				return objInfo;

			} else
				rs.close();
			stmt.close();

		} catch (SQLException e) {
			Application.propogateException(e);
		}

		return null;
	}

	/**
	 * Loops until a table or view is reached. For example, APPS.X as a synonym for HR.EMP takes
	 * two passes: the first finds SYNONYM and reads target HR/EMP, and the second returns the
	 * TABLE info for HR.EMP.
	 */
	public final ObjectInfo getObjectDetails(String objectName,
			String schemaName) {
		objectName = objectName.toUpperCase();
		schemaName = schemaName.toUpperCase();
		while (true) {
			ObjectInfo objInfo = getObjectInfo(objectName, schemaName);
			if (objInfo == null)
				return null;
			if (objInfo.getObjectType() == SchemaObjectType.TABLE)
				return objInfo;
			else if (objInfo.getObjectType() == SchemaObjectType.VIEW)
				return objInfo;
			else if (objInfo.getObjectType() == SchemaObjectType.SYNONYM) {
				SynonymInfo syninfo = getSynonymInfo(objInfo.getObjectName(),
						objInfo.getSchemaName());
				if (syninfo == null)
					return null;
				// The target names come straight from the database; the next getObjectInfo call
				// upper-cases them.
				objectName = syninfo.getReferenceTableName();
				schemaName = syninfo.getReferenceSchemaName();
			} else
				// other object kinds cannot be resolved to a table or view
				return null;
		}
	}

	/**
	 * Builds one TableColumnInfo per table with a ColumnInfo per returned row, in row order; an
	 * unknown table yields an empty column list, which is still cached.
	 */
	public TableColumnInfo getColumnDetails(String tableName,
			String schemaName) {
		tableName = tableName.toUpperCase();
		schemaName = schemaName.toUpperCase();

		if (cache != null) {
			for (TableColumnInfo colInfo : cache.getCache()
					.getTableColumnInfo()) {
				if (colInfo.getTableName().equals(tableName)
						&& colInfo.getSchemaName().equals(schemaName))
					return colInfo;
			}
		}

		try {
			Connection connection = manager.getConnection();
			PreparedStatement stmt = connection
					.prepareStatement(getQuery(TABLE_COLUMN_QUERY));

			stmt.setString(1, tableName);
			stmt.setString(2, schemaName);
			stmt.execute();

			ResultSet rs = stmt.getResultSet();
			TableColumnInfo colInfo = this.factory.createTableColumnInfo();
			colInfo.setTableName(tableName);
			colInfo.setSchemaName(schemaName);

			while (rs.next()) {
				ColumnInfo column = this.factory.createColumnInfo();
				column.setColumnName(rs.getString("COLUMN_NAME"));
				column.setColumnIndex(rs.getInt("COLUMN_ID"));
				column.setDataType(rs.getString("DATA_TYPE"));
				column.setLength(rs.getInt("DATA_LENGTH"));
				// JDBC getInt returns 0 for SQL NULL, so a column without precision or scale
				// records 0.
				column.setPrecision(rs.getInt("DATA_PRECISION"));
				column.setScale(rs.getInt("DATA_SCALE"));
				// Only "Y" marks a column nullable; every other value is stored as not nullable.
				if (rs.getString("NULLABLE").equals("Y"))
					column.setNullable(true);
				else
					column.setNullable(false);

				colInfo.getColumnInfo().add(column);
			}
			rs.close();
			stmt.close();

			if (cacheEnabled && cache != null)
				cache.getCache().getTableColumnInfo().add(colInfo);

			return colInfo;

		} catch (SQLException e) {
			Application.propogateException(e);
		}

		return null;
	}

	/**
	 * Runs one statement for the constraint list and, for each constraint, a second statement for
	 * its columns; a table with three constraints therefore costs four queries.
	 */
	public TableConstraintInfo getConstraintDetails(String tableName,
			String schemaName) {
		tableName = tableName.toUpperCase();
		schemaName = schemaName.toUpperCase();

		if (cache != null) {
			for (TableConstraintInfo constInfo : cache.getCache()
					.getTableConstraintInfo()) {
				if (constInfo.getTableName().equals(tableName)
						&& constInfo.getSchemaName().equals(schemaName))
					return constInfo;
			}
		}

		try {
			Connection connection = manager.getConnection();
			PreparedStatement infostmt = connection
					.prepareStatement(getQuery(TABLE_CONSTRAINT_QUERY));

			infostmt.setString(1, tableName);
			infostmt.setString(2, schemaName);
			infostmt.execute();

			TableConstraintInfo info = this.factory.createTableConstraintInfo();
			info.setSchemaName(schemaName);
			info.setTableName(tableName);

			ResultSet infors = infostmt.getResultSet();
			while (infors.next()) {
				String constraintName = infors.getString("CONSTRAINT_NAME");

				ConstraintInfo constInfo = this.factory.createConstraintInfo();
				constInfo.setConstraintName(constraintName);
				constInfo.setConstraintType(infors.getString("CONSTRAINT_TYPE"));
				constInfo.setSearchCondition(infors.getString("SEARCH_CONDITION"));
				constInfo.setReferenceConstraintName(infors.getString("R_CONSTRAINT_NAME"));

				// Prepared and closed once per constraint, on the same connection, while the outer
				// result set is still open.
				PreparedStatement detailstmt = connection.prepareStatement(getQuery(TABLE_CONSTRAINT_COLUMN_QUERY));
				detailstmt.setString(1, tableName);
				detailstmt.setString(2, schemaName);
				detailstmt.setString(3, constraintName);
				detailstmt.execute();

				ResultSet detailrs = detailstmt.getResultSet();
				while (detailrs.next()) {
					ConstraintColumn column = this.factory.createConstraintColumn();
					column.setColumnName(detailrs.getString("COLUMN_NAME"));
					column.setPosition(detailrs.getInt("POSITION"));

					constInfo.getConstraintColumn().add(column);
				}
				detailrs.close();
				detailstmt.close();

				info.getConstraintInfo().add(constInfo);
			}

			infors.close();
			infostmt.close();

			if (cacheEnabled && cache != null)
				cache.getCache().getTableConstraintInfo().add(info);

			return info;
		} catch (SQLException e) {
			Application.propogateException(e);
		}

		return null;
	}

	/**
	 * The cache match is on the exact query text, with no upper-casing. The text is executed as
	 * given to read its result-set metadata, so the statement's own effects happen here.
	 */
	public QueryInfo getQueryInfo(String queryText) {
		if (cache != null) {
			for (QueryInfo q : cache.getCache().getQueryInfo()) {
				if (q.getQueryText().equals(queryText))
					return q;
			}
		}

		PreparedStatement infostmt = null;
		try {
			Connection connection = manager.getConnection();
			infostmt = connection
					.prepareStatement(queryText);

			infostmt.execute();

			QueryInfo info = this.factory.createQueryInfo();
			info.setQueryText(queryText);
			// Set only on this success path; a failing query is neither returned nor cached.
			info.setValid(true);

			ResultSet infors = infostmt.getResultSet();
			ResultSetMetaData inforsmd = infors.getMetaData();
			info.setColumnCount(inforsmd.getColumnCount());

			for (int i = 1; i <= inforsmd.getColumnCount(); i++) {
				QueryColumn column = this.factory.createQueryColumn();
				column.setName(inforsmd.getColumnName(i));
				column.setColumnTypeName(inforsmd.getColumnTypeName(i));
				column.setColumnType(inforsmd.getColumnType(i));
				column.setScale(inforsmd.getScale(i));
				column.setPrecision(inforsmd.getPrecision(i));
				column.setDisplaySize(inforsmd.getColumnDisplaySize(i));
				// 1 is ResultSetMetaData.columnNullable, so columns whose nullability is unknown
				// count as not nullable.
				column.setNullable(inforsmd.isNullable(i) == 1);

				info.getQueryColumn().add(column);
			}

			infors.close();
			infostmt.close();

			if (cacheEnabled && cache != null)
				cache.getCache().getQueryInfo().add(info);

			return info;

		} catch (SQLException e) {
			Application.propogateException(e);
		} finally {
			// Also reached after the normal close; closing an already closed JDBC Statement has no
			// effect.
			if (infostmt != null) {
				try {
					infostmt.close();
				} catch (SQLException e) {
					// already closed or unusable; nothing more to release
				}
			}
		}

		return null;
	}

	/**
	 * Column rows are grouped into indexes by comparing each INDEX_NAME with the previous row's
	 * name. This depends on the SQL returning each index's rows next to each other.
	 */
	public TableIndexInfo getIndexInfo(String tableName, String schemaName) {
		tableName = tableName.toUpperCase();
		schemaName = schemaName.toUpperCase();

		if (cache != null) {
			// A cached entry's name holds the table name, set below.
			for (TableIndexInfo tableindex : cache.getCache().getTableIndexInfo()) {
				if (tableindex.getName().equals(tableName)
						&& tableindex.getSchemaName().equals(schemaName))
					return tableindex;
			}
		}

		try {
			Connection connection = manager.getConnection();
			PreparedStatement infostmt = connection
					.prepareStatement(getQuery(TABLE_INDEX_QUERY));

			infostmt.setString(1, tableName);
			infostmt.setString(2, schemaName);
			infostmt.execute();

			// A local factory that shadows the field.
			ObjectFactory factory = new ObjectFactory();
			TableIndexInfo info = factory.createTableIndexInfo();
			info.setName(tableName);
			info.setSchemaName(schemaName);

			ResultSet infors = infostmt.getResultSet();
			IndexInfo index = null;
			while (infors.next()) {
				String indexName = infors.getString("INDEX_NAME");
				// Starts a new index whenever the name changes. For example, rows (IX1,A),
				// (IX1,B), (IX2,C) give IX1 with columns A and B, then IX2 with C; if IX1's rows
				// were not adjacent, IX1 would be added twice.
				if (index != null && !index.getName().equals(indexName))
					index = null;
				if (index == null) {
					index = factory.createIndexInfo();
					index.setName(indexName);

					info.getIndexInfo().add(index);
				}

				IndexColumn column = factory.createIndexColumn();
				column.setColumnName(infors.getString("COLUMN_NAME"));
				column.setPosition(infors.getInt("COLUMN_POSITION"));
				column.setDescend(infors.getString("DESCEND"));

				index.getIndexColumn().add(column);
			}

			infors.close();
			infostmt.close();

			if (cacheEnabled && cache != null)
				cache.getCache().getTableIndexInfo().add(info);

			return info;
		} catch (SQLException e) {
			Application.propogateException(e);
		}

		return null;
	}

	/**
	 * Swaps the cache used for both reads and writes; cacheEnabled keeps its current value.
	 */
	public void setCache(DBCache newcache) {
		this.cache = newcache;
	}

	public DBCache getCache() {
		return cache;
	}

	public boolean isCacheEnabled() {
		return cacheEnabled;
	}

}
