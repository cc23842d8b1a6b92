package com.calvevik.apps.tools.sqlshell.ui.connections;

/**
 * Set of preset reports which are supported by BIP Report Explorer UI
 * For e.g. Get Data Model XML SQL Query, Get Stored procedures query
 *
 */
public enum BIReportEntityTypes {
	/**
	 * Constants carry no value of their own. Their name() and ordinal() are all they offer, so
	 * renaming or reordering changes what either one yields.
	 */
	ALL_QUERY ,
	ALL_QUERY_TYPE ,
	QUERY_USER ,
	QUERY_FOR_OBJECT ,
	QUERY_FOR_OBJECT_TYPE ,
	QUERY_FOR_COLUMNS,
	QUERY_FOR_METHODS ,
	QUERY_FOR_OBJECT_NAME ,
	QUERY_FOR_OBJECT_NAME_BY_OWNER,
	SYNONYM_RESOLVER,
	ALL_QUERY_WITH_OWNER,
	QDESC_QUERY_WITH_OWNER,
	QDESC_QUERY,
	QDESC_QUERY_MULTIPLE,
	ERROR_QUERY,
	ERROR_QUERY_WITH_OWNER,
	STORED_PROC_QUERY,
	STORED_PROC_QUERY_WITH_OWNER,
	LAST_DDL_QUERY,
	CURRENT_SCHEMA_QUERY,
	CONSTRAINT_COLUMN_QUERY,
	CONSTRAINT_QUERY, INDEX_DETAIL_QUERY, INDEX_EXPRESSION_QUERY, INDEX_COLUMN_QUERY,
	VIEWER_TAB_COLUMN_QUERY, 					//Viewer Tab Query Definitions			
	VIEWER_TAB_CONSTRAINT_QUERY, 				//Viewer Tab Query Definitions
	VIEWER_TAB_INDEX_QUERY, 					//Viewer Tab Query Definitions
	VIEWER_VIEW_DETAILS_QUERY, 					//Viewer View Query Definitions
	VIEWER_VIEW_COLUMN_QUERY, 					//Viewer View Query Definitions
	SYNONYM_DETAIL_QUERY,                       //For single synonym details
	ALL_OBJ_LIST_QUERY;							//For all object lists
}
