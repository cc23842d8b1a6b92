package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * <code>SqlQueryTable</code>
 * 
 * <pre>
 * Syntax:
 * 
 * [schema.][table | view | snapshot]
 * [remote_object_clause]
 * [&#64;dblink]
 * [partition_extension_clause]
 * [sample_clause]
 * [subpartition_extension_clause]
 * 
 * remote_object_clause : TABLESPACE, COLUMNSPACE (not included in model)
 * 
 * Note: Either partition_extension_clause or subpartition_extension_clause can be used but not both
 * 
 * partition_extension_clause:
 * PARTITION (partition_name)
 * PARTITION FOR (partition_key_value [,partition_key_value]...)
 * 
 * sample_clause:
 * SAMPLE [BLOCK] (sample_percent) [SEED (seed_value)]
 * 
 * subpartition_extension_clause
 * SUBPARTITION (subpartition_name)
 * SUBPARTITION FOR (subpartition_key_value [,subpartition_key_value]...)
 * </pre>
 * 
 * @see com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSampleClause
 */

public class SqlQueryTable implements Visitable, PLSQLText {

	/** The schema name of the table or view */
	protected String schemaName;

	/** The table name or view name */
	protected String tableName;

	/** The database link */
	protected String linkName;

	/** The sample clause */
	protected SqlSampleClause sampleClause;

	/** The partition name */
	protected String partitionName;

	/** The sub-partition name */
	protected String subPartitionName;

	/**
	 * Sets the schema name.
	 * 
	 * @param schemaName
	 *            the new schema name
	 */
	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	/**
	 * Gets the schema name.
	 * 
	 * @return the schema name
	 */
	public String getSchemaName() {
		return this.schemaName;
	}

	/**
	 * Sets the table name or view name.
	 * 
	 * @param tableName
	 *            the new table name or view name
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * Gets the table name.
	 * 
	 * @return the table name
	 */
	public String getTableName() {
		return this.tableName;
	}

	/**
	 * Sets the database link name.
	 * 
	 * @param linkName
	 *            the new link name
	 */
	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	/**
	 * Gets the database link.
	 * 
	 * @return the link name
	 */
	public String getLinkName() {
		return this.linkName;
	}

	/**
	 * Sets the sample clause.
	 * 
	 * @param sampleClause
	 *            the new sample clause
	 */
	public void setSampleClause(SqlSampleClause sampleClause) {
		this.sampleClause = sampleClause;
	}

	/**
	 * Gets the sample clause.
	 * 
	 * @return the sample clause
	 */
	public SqlSampleClause getSampleClause() {
		return this.sampleClause;
	}

	/**
	 * Sets the partition name.
	 * 
	 * @param partitionName
	 *            the new partition name
	 */
	public void setPartitionName(String partitionName) {
		this.partitionName = partitionName;
	}

	/**
	 * Gets the partition name.
	 * 
	 * @return the partition name
	 */
	public String getPartitionName() {
		return this.partitionName;
	}

	/**
	 * Sets the sub-partition name.
	 * 
	 * @param subPartitionName
	 *            the new sub-partition name
	 */
	public void setSubPartitionName(String subPartitionName) {
		this.subPartitionName = subPartitionName;
	}

	/**
	 * Gets the sub-partition name.
	 * 
	 * @return the sub-partition_name
	 */
	public String getSubPartitionName() {
		return this.subPartitionName;
	}

	/**
	 * Visitor Pattern Implementation.
	 * 
	 * @see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	 */
	@Override
	public void visitor(VisitorContext context) {
		// Only the sample clause is a child node; schema, table, link and partition names are
		// plain strings and are not visited.
		context.notifyVisit(this);
		if (this.sampleClause != null)
			this.sampleClause.visitor(context);

	}

	/**
	 * Gets the pLSQLText.
	 * 
	 * @return the PLSQL text
	 * @see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		// The schema and its dot appear only when a schema is set, giving the shape
		// schema.table@link when all three are present.
		if (this.schemaName != null) {
			code.append(FormatUtil.formatIdentifier(this.schemaName));
			code.append(".");
		}
		// tableName has no null check and is always printed, so it must be set.
		code.append(FormatUtil.formatIdentifier(this.tableName));
		if (this.linkName != null) {
			// The link follows the table directly with "@" and no spaces.
			code.append("@");
			code.append(FormatUtil.formatIdentifier(this.linkName));
		}
		// If both partition and subpartition names are set, both are printed, partition first;
		// keeping to only one is left to the caller.
		if (this.partitionName != null) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("PARTITION"));
			// No space goes between the keyword and the bracket, e.g. PARTITION(p1).
			code.append("(");
			code.append(FormatUtil.formatIdentifier(this.partitionName));
			code.append(")");
		}
		if (this.subPartitionName != null) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("SUBPARTITION"));
			code.append("(");
			code.append(FormatUtil.formatIdentifier(this.subPartitionName));
			code.append(")");
		}
		// The sample clause always comes after any partition extensions, separated by one space.
		if (this.sampleClause != null) {
			code.append(" ");
			code.append(this.sampleClause.getPLSQLText());
		}
		return code;
	}

}
