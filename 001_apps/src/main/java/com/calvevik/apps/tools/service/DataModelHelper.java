/*
 * Builds data model documents as XML strings. Each public builder starts with appendHeader, adds
 * its own dataSets block and closes with appendFooter, and all SQL text goes through escape before
 * it enters an sql element. The dictionary SQL lives in METADATA_QUERIES, which the static block
 * fills once when the class loads; getMetadataDataModelXML is the only reader, and it emits one
 * data set per map entry in insertion order. getQueryDataModelXML embeds a caller's SQL with no
 * parameters, and CatalogServiceHelper reaches it through createDataModelObjectXML; that class
 * also reuses escape for report attributes.
 */
package com.calvevik.apps.tools.service;

import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportEntityTypes;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameterNames;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Data model XML of the two catalog objects a connection runs its statements through.
 * <p>
 * The query data model has one data set, QRYSTMT, whose SQL is the Base64 (UTF-8) text of the
 * P_QRY_STMT parameter: the server decodes and runs it. The metadata data model has one data set
 * per {@link BIReportEntityTypes} name; the server runs only the data set named by the value of
 * P_ENTITY_TYPE. Its SQL reads the Oracle dictionary and takes the other parameters as named binds
 * (:P_OBJECT_NAME, ...); P_FETCH_SIZE caps the rows. Both answer in ROWSET/ROW XML.
 * </p>
 */
public class DataModelHelper {

	/**
	 * Entity type name to its SQL, in enum order.
	 */
	private static final Map<String, String> METADATA_QUERIES = new LinkedHashMap<String, String>();

	static {
		// Keys are enum name() strings, so each becomes a data set name. A second put under the
		// same key would replace the SQL but keep the first position, because a LinkedHashMap
		// keeps the order of first insertion. The bind is upper-cased but gets no '%' here, so the
		// caller supplies any wildcards.
		METADATA_QUERIES.put(BIReportEntityTypes.ALL_QUERY.name(),
				"SELECT OBJECT_NAME, OWNER, OBJECT_TYPE, STATUS, OBJECT_ID FROM ALL_OBJECTS WHERE OWNER = 'FUSION' AND "
				+ "UPPER(OBJECT_NAME) LIKE UPPER(:P_OBJECT_NAME) AND "
				+ " OBJECT_TYPE in ('PACKAGE', 'PROCEDURE', 'FUNCTION', 'INDEX', 'TABLE', 'VIEW', 'SYNONYM', 'SEQUENCE',  'TYPE') "
				+ "ORDER BY OBJECT_NAME");
		// Same case-insensitive name pattern as ALL_QUERY, but the type must match :P_OBJECT_TYPE
		// exactly instead of coming from the fixed list.
		METADATA_QUERIES.put(BIReportEntityTypes.ALL_QUERY_TYPE.name(),
				"SELECT OBJECT_NAME, OWNER, OBJECT_TYPE, STATUS, OBJECT_ID FROM ALL_OBJECTS WHERE OWNER = 'FUSION' AND "
				+ "UPPER(OBJECT_NAME) LIKE UPPER(:P_OBJECT_NAME) AND  OBJECT_TYPE = :P_OBJECT_TYPE  ORDER BY OBJECT_NAME");
		// Exact, case-sensitive match on USERNAME, so at most the one matching user row comes
		// back.
		METADATA_QUERIES.put(BIReportEntityTypes.QUERY_USER.name(),
				"SELECT USER_ID FROM ALL_USERS WHERE USERNAME = :P_USER_NAME");
		// DECODE gives PUBLIC rows 2 and every other owner 1, so non-PUBLIC rows are listed before
		// PUBLIC ones.
		METADATA_QUERIES.put(BIReportEntityTypes.QUERY_FOR_OBJECT.name(),
				"SELECT OWNER, OBJECT_TYPE, STATUS, OBJECT_ID FROM ALL_OBJECTS WHERE OBJECT_NAME = :P_OBJECT_NAME "
				+ "AND (OWNER = :P_OBJECT_OWNER OR OWNER = OWNER) AND OBJECT_TYPE = :P_OBJECT_TYPE ORDER BY DECODE(OWNER, 'PUBLIC', 2, 1)");
		METADATA_QUERIES.put(BIReportEntityTypes.QUERY_FOR_OBJECT_TYPE.name(),
				"SELECT OWNER, OBJECT_TYPE, STATUS, OBJECT_ID FROM ALL_OBJECTS WHERE OBJECT_NAME = :P_OBJECT_NAME "
				+ "AND (OWNER = :P_OBJECT_OWNER OR OWNER = OWNER) AND OBJECT_TYPE IN ('PACKAGE', 'PROCEDURE', 'FUNCTION', 'INDEXTYPE',"
				+ "'TABLE', 'SYNONYM', 'SEQUENCE', 'VIEW', 'INDEX', 'TRIGGER', 'TYPE') ORDER BY DECODE(OWNER, 'PUBLIC', 2, 1)");
		// The Java text '\\' reaches SQL as a single backslash. Callers therefore escape % and _
		// in the column prefix with a backslash, and the appended '%' makes this a prefix match.
		METADATA_QUERIES.put(BIReportEntityTypes.QUERY_FOR_COLUMNS.name(),
				"SELECT COLUMN_NAME FROM ALL_TAB_COLUMNS WHERE TABLE_NAME = :P_TABLE_NAME AND OWNER = :P_OBJECT_OWNER "
				+ "AND COLUMN_NAME LIKE :P_COLUMN_NAME || '%' ESCAPE '\\'  ORDER BY COLUMN_NAME");
		// DATA_LEVEL = 0 keeps only top-level arguments. Ordering by SUBPROGRAM_ID and then
		// POSITION keeps each overload's arguments together and in call order.
		METADATA_QUERIES.put(BIReportEntityTypes.QUERY_FOR_METHODS.name(),
				"SELECT OBJECT_NAME, OVERLOAD, SUBPROGRAM_ID, ARGUMENT_NAME, POSITION, SEQUENCE, DEFAULTED, IN_OUT, PLS_TYPE, TYPE_OWNER, "
				+ " TYPE_NAME, TYPE_SUBNAME, TYPE_LINK  FROM ALL_ARGUMENTS WHERE OBJECT_ID = :P_OBJECT_ID AND DATA_LEVEL = 0 "
				+ " AND OBJECT_NAME LIKE :P_OBJECT_NAME || '%' ESCAPE '\\' ORDER BY SUBPROGRAM_ID, POSITION");
		// Only OBJECT_NAME is upper-cased and the bind is not. A prefix therefore matches only
		// when it arrives in upper case.
		METADATA_QUERIES.put(BIReportEntityTypes.QUERY_FOR_OBJECT_NAME.name(),
				"SELECT OWNER, OBJECT_NAME, OBJECT_TYPE, OBJECT_ID FROM ALL_OBJECTS WHERE OWNER = 'FUSION' "
				+ "AND UPPER(OBJECT_NAME) LIKE :P_OBJECT_NAME || '%' ESCAPE '\\' ");
		// Prefix match on the name, limited to the given owner plus PUBLIC, with no ORDER BY.
		METADATA_QUERIES.put(BIReportEntityTypes.QUERY_FOR_OBJECT_NAME_BY_OWNER.name(),
				"SELECT OWNER, OBJECT_NAME, OBJECT_TYPE, OBJECT_ID FROM ALL_OBJECTS WHERE OBJECT_NAME LIKE :P_OBJECT_NAME || '%' ESCAPE '\\'  "
				+ "AND (OWNER = :P_OBJECT_OWNER OR OWNER = 'PUBLIC')");
		// Walks a chain of synonyms from the synonym whose object id is :P_OBJECT_ID. For example,
		// if synonym A points to synonym B and B points to table T, the row for B has level 1 and
		// the row for T has level 2; ORDER BY level DESC then puts T, the final target, first.
		// PACKAGE BODY rows are left out, so a package resolves to its specification.
		METADATA_QUERIES.put(BIReportEntityTypes.SYNONYM_RESOLVER.name(),
				"SELECT object_id, object_owner, object_name, object_type, object_status FROM "
				+ "(SELECT s.table_owner object_owner, s.table_name object_name, ot.object_id object_id, ot.object_type, "
				+ "ot.status object_status, s.owner synonym_owner, s.synonym_name synonym_name, os.object_id synonym_object_id "
				+ "FROM all_synonyms s, all_objects os, all_objects ot WHERE os.object_name = s.synonym_name "
				+ "AND ot.object_type <> 'PACKAGE BODY' AND os.owner = s.owner AND ot.object_name = s.table_name "
				+ "AND ot.owner = s.table_owner ) t START WITH t.synonym_object_id = :P_OBJECT_ID "
				+ "CONNECT BY prior t.object_id = t.synonym_object_id ORDER BY level DESC");
		// Like ALL_QUERY, but the owner is a bind and there is no restriction on object type.
		METADATA_QUERIES.put(BIReportEntityTypes.ALL_QUERY_WITH_OWNER.name(),
				"SELECT OBJECT_NAME, OWNER, OBJECT_TYPE, STATUS, OBJECT_ID FROM ALL_OBJECTS WHERE OWNER = :P_OBJECT_OWNER AND "
				+ "UPPER(OBJECT_NAME) LIKE UPPER(:P_OBJECT_NAME) ORDER BY OBJECT_NAME");
		// Full column description for one table of one owner, in COLUMN_ID order.
		METADATA_QUERIES.put(BIReportEntityTypes.QDESC_QUERY_WITH_OWNER.name(),
				"SELECT COLUMN_NAME, DATA_TYPE, CHAR_LENGTH, DATA_PRECISION, DATA_SCALE, NULLABLE, OWNER, "
				+ "CHAR_USED,COLUMN_ID,TABLE_NAME,DATA_LENGTH,DATA_TYPE_MOD,DATA_TYPE_OWNER FROM ALL_TAB_COLUMNS "
				+ "WHERE TABLE_NAME = :P_TABLE_NAME AND OWNER = :P_OBJECT_OWNER ORDER BY OWNER, COLUMN_ID");
		// Without an owner filter, same-named tables in several schemas all match. Ordering by
		// OWNER first keeps each table's columns together.
		METADATA_QUERIES.put(BIReportEntityTypes.QDESC_QUERY.name(),
				"SELECT COLUMN_NAME, DATA_TYPE, CHAR_LENGTH, DATA_PRECISION, DATA_SCALE, NULLABLE, OWNER, "
				+ "CHAR_USED, COLUMN_ID,TABLE_NAME,DATA_LENGTH,DATA_TYPE_MOD,DATA_TYPE_OWNER FROM ALL_TAB_COLUMNS "
				+ "WHERE TABLE_NAME = :P_TABLE_NAME ORDER BY OWNER, COLUMN_ID");
		// P_TABLE_NAME holds a list of quoted names, e.g. 'A','B'.
		METADATA_QUERIES.put(BIReportEntityTypes.QDESC_QUERY_MULTIPLE.name(),
				"SELECT TABLE_NAME, COLUMN_NAME, DATA_TYPE FROM ALL_TAB_COLUMNS "
				+ "WHERE INSTR(',' || :P_TABLE_NAME || ',', ',''' || TABLE_NAME || ''',') > 0 ORDER BY TABLE_NAME, COLUMN_ID");
		// Compile errors for an object of the given name and type in any schema visible to the
		// session, in SEQUENCE order.
		METADATA_QUERIES.put(BIReportEntityTypes.ERROR_QUERY.name(),
				"SELECT SEQUENCE, LINE, POSITION, TEXT FROM ALL_ERRORS WHERE NAME = :P_OBJECT_NAME AND TYPE = :P_OBJECT_TYPE ORDER BY SEQUENCE");
		// Same as ERROR_QUERY, limited to one owner.
		METADATA_QUERIES.put(BIReportEntityTypes.ERROR_QUERY_WITH_OWNER.name(),
				"SELECT SEQUENCE, LINE, POSITION, TEXT FROM ALL_ERRORS WHERE NAME = :P_OBJECT_NAME AND TYPE = :P_OBJECT_TYPE "
				+ "AND OWNER = :P_OBJECT_OWNER ORDER BY SEQUENCE");
		// ALL_SOURCE has one row per source line, so ordering by line returns the text top to
		// bottom. Each row still counts against the fetch-size cap.
		METADATA_QUERIES.put(BIReportEntityTypes.STORED_PROC_QUERY.name(),
				"SELECT s.text FROM ALL_SOURCE s WHERE s.name = :P_OBJECT_NAME and s.type = :P_OBJECT_TYPE ORDER BY s.line");
		// Same as STORED_PROC_QUERY, limited to one owner.
		METADATA_QUERIES.put(BIReportEntityTypes.STORED_PROC_QUERY_WITH_OWNER.name(),
				"SELECT s.text FROM ALL_SOURCE s WHERE s.name = :P_OBJECT_NAME and s.type = :P_OBJECT_TYPE "
				+ "and s.owner = :P_OBJECT_OWNER ORDER BY s.line");
		// Takes name, owner and type together, so one object's LAST_DDL_TIME comes back.
		METADATA_QUERIES.put(BIReportEntityTypes.LAST_DDL_QUERY.name(),
				"SELECT LAST_DDL_TIME FROM ALL_OBJECTS  WHERE OBJECT_NAME = :P_OBJECT_NAME AND OWNER = :P_OBJECT_OWNER "
				+ "AND OBJECT_TYPE = :P_OBJECT_TYPE");
		// Takes no binds. It is still wrapped in the ROWNUM cap like every other entry.
		METADATA_QUERIES.put(BIReportEntityTypes.CURRENT_SCHEMA_QUERY.name(),
				"SELECT SYS_CONTEXT ('userenv','current_schema') curschema FROM DUAL");
		// Columns of one constraint, in key position order.
		METADATA_QUERIES.put(BIReportEntityTypes.CONSTRAINT_COLUMN_QUERY.name(),
				"SELECT COLUMN_NAME, POSITION   FROM ALL_CONS_COLUMNS WHERE CONSTRAINT_NAME = :P_OBJECT_NAME AND OWNER = :P_OBJECT_OWNER "
				+ "ORDER BY POSITION");
		// One constraint's header row. r_owner and r_constraint_name identify the key that a
		// foreign key refers to.
		METADATA_QUERIES.put(BIReportEntityTypes.CONSTRAINT_QUERY.name(),
				"SELECT con.table_name, con.owner, con.constraint_type, con.index_name, con.index_owner, con.r_constraint_name, "
				+ "con.r_owner, con.search_condition, con.status FROM all_constraints con WHERE con.constraint_name = :P_OBJECT_NAME "
				+ "AND con.owner = :P_OBJECT_OWNER");
		// One index's header row. The ityp_* and domidx_status columns describe domain indexes.
		METADATA_QUERIES.put(BIReportEntityTypes.INDEX_DETAIL_QUERY.name(),
				"SELECT ind.table_name, ind.table_owner, ind.uniqueness, ind.compression, ind.index_type, ind.ityp_name, "
				+ "ind.ityp_owner, ind.parameters, ind.domidx_status, ind.status FROM all_indexes ind "
				+ "WHERE ind.index_name = :P_OBJECT_NAME AND ind.owner = :P_OBJECT_OWNER");
		// Expressions of a function-based index, in column position order.
		METADATA_QUERIES.put(BIReportEntityTypes.INDEX_EXPRESSION_QUERY.name(),
				"SELECT COLUMN_EXPRESSION, COLUMN_POSITION  FROM ALL_IND_EXPRESSIONS WHERE INDEX_NAME = :P_OBJECT_NAME "
				+ "AND INDEX_OWNER = :P_OBJECT_OWNER ORDER BY COLUMN_POSITION");
		// Plain columns of an index with their sort direction, in position order.
		METADATA_QUERIES.put(BIReportEntityTypes.INDEX_COLUMN_QUERY.name(),
				"SELECT COLUMN_NAME, COLUMN_POSITION, DESCEND   FROM ALL_IND_COLUMNS WHERE INDEX_NAME = :P_OBJECT_NAME "
				+ "AND INDEX_OWNER = :P_OBJECT_OWNER ORDER BY COLUMN_POSITION");
		// Column grid for a table viewer: name, type, sizes and nullability, in COLUMN_ID order.
		METADATA_QUERIES.put(BIReportEntityTypes.VIEWER_TAB_COLUMN_QUERY.name(),
				"SELECT COLUMN_NAME, DATA_TYPE,DATA_LENGTH,DATA_PRECISION, DATA_SCALE, NULLABLE FROM ALL_TAB_COLUMNS "
				+ "WHERE TABLE_NAME = :P_OBJECT_NAME AND OWNER = :P_OBJECT_OWNER ORDER BY COLUMN_ID");
		// Compares upper(TABLE_NAME) with the bind, so the table name must be passed in upper
		// case.
		METADATA_QUERIES.put(BIReportEntityTypes.VIEWER_TAB_CONSTRAINT_QUERY.name(),
				"SELECT CONSTRAINT_NAME, OWNER, CONSTRAINT_TYPE, STATUS   FROM ALL_CONSTRAINTS WHERE upper(TABLE_NAME) = :P_OBJECT_NAME "
				+ "AND OWNER = :P_OBJECT_OWNER");
		// Same upper-case rule on table_name as the constraint query, with the owner matched on
		// table_owner.
		METADATA_QUERIES.put(BIReportEntityTypes.VIEWER_TAB_INDEX_QUERY.name(),
				"SELECT i.index_name, i.owner, i.index_type, i.uniqueness, i.status FROM all_indexes i "
				+ "WHERE upper(table_name) = :P_OBJECT_NAME AND table_owner = :P_OBJECT_OWNER ORDER BY i.index_name");
		// TEXT holds the view's defining query.
		METADATA_QUERIES.put(BIReportEntityTypes.VIEWER_VIEW_DETAILS_QUERY.name(),
				"SELECT TEXT FROM ALL_VIEWS WHERE VIEW_NAME = :P_OBJECT_NAME AND OWNER = :P_OBJECT_OWNER");
		// Same columns as VIEWER_TAB_COLUMN_QUERY, since ALL_TAB_COLUMNS also lists the columns of
		// views.
		METADATA_QUERIES.put(BIReportEntityTypes.VIEWER_VIEW_COLUMN_QUERY.name(),
				"SELECT COLUMN_NAME, DATA_TYPE,DATA_LENGTH,DATA_PRECISION,   DATA_SCALE,NULLABLE FROM ALL_TAB_COLUMNS "
				+ "WHERE TABLE_NAME = :P_OBJECT_NAME AND OWNER = :P_OBJECT_OWNER ORDER BY COLUMN_ID");
		// A non-null db_link means the synonym points across a database link.
		METADATA_QUERIES.put(BIReportEntityTypes.SYNONYM_DETAIL_QUERY.name(),
				"SELECT s.table_name table_name, s.table_owner table_owner, s.db_link db_link FROM all_synonyms s "
				+ "WHERE s.synonym_name = :P_OBJECT_NAME AND s.owner = :P_OBJECT_OWNER");
		// Has no filter at all, so the fetch-size cap is the only limit on its rows.
		METADATA_QUERIES.put(BIReportEntityTypes.ALL_OBJ_LIST_QUERY.name(),
				"SELECT OWNER, OBJECT_NAME, OBJECT_TYPE FROM ALL_OBJECTS ORDER BY OWNER, OBJECT_NAME");
	}

	/**
	 * The data model that runs the statement sent Base64-encoded in P_QRY_STMT.
	 */
	public static String getParameterizedQueryDataModelXML() {
		StringBuilder xml = new StringBuilder();
		// Declares only the statement and fetch-size parameters.
		appendHeader(xml, "Query", BIReportParameterNames.QRY_STMT, BIReportParameterNames.FETCH_SIZE);
		xml.append("   <dataSets>\n");
		// The queryParameter attribute is built from the parameter's getName(), so it always names
		// the same parameter that appendHeader declared.
		xml.append("      <dataSet name=\"QRYSTMT\" type=\"encodedQuery\" queryParameter=\"")
				.append(BIReportParameterNames.QRY_STMT.getName()).append("\" encoding=\"base64\"/>\n");
		xml.append("   </dataSets>\n");
		appendFooter(xml);
		return xml.toString();
	}

	/**
	 * The data model that answers the dictionary look-ups, one data set per entity type.
	 */
	public static String getMetadataDataModelXML() {
		StringBuilder xml = new StringBuilder();
		// Passes values() so the header declares every parameter that any of the data sets binds.
		appendHeader(xml, "Metadata", BIReportParameterNames.values());
		// selectBy carries the entity-type parameter name, and that parameter picks one data set
		// by its name.
		xml.append("   <dataSets selectBy=\"").append(BIReportParameterNames.ENTITY_TYPE.getName()).append("\">\n");
		for (Map.Entry<String, String> query : METADATA_QUERIES.entrySet()) {
			// The data set name is the map key, which is the enum constant's name().
			xml.append("      <dataSet name=\"").append(query.getKey()).append("\" type=\"sql\">\n");
			// The ROWNUM filter wraps the whole statement because Oracle applies ROWNUM before
			// ORDER BY in the same query; wrapping keeps the first N rows in the inner order.
			// escape turns "<=" into "&lt;=" so the sql element stays well formed.
			xml.append("         <sql>").append(escape("SELECT * FROM (" + query.getValue() + ") WHERE ROWNUM <= :"
					+ BIReportParameterNames.FETCH_SIZE.getName())).append("</sql>\n");
			xml.append("      </dataSet>\n");
		}
		xml.append("   </dataSets>\n");
		appendFooter(xml);
		return xml.toString();
	}

	/**
	 * The data model of a single SQL statement, used as is.
	 */
	public static String getQueryDataModelXML(String sql) {
		StringBuilder xml = new StringBuilder();
		// Called with no parameters, so the header writes an empty parameters element.
		appendHeader(xml, "Statement");
		xml.append("   <dataSets>\n");
		xml.append("      <dataSet name=\"QRYSTMT\" type=\"sql\">\n");
		// The SQL is escaped but otherwise embedded as is, with no ROWNUM cap.
		xml.append("         <sql>").append(escape(sql)).append("</sql>\n");
		xml.append("      </dataSet>\n");
		xml.append("   </dataSets>\n");
		appendFooter(xml);
		return xml.toString();
	}

	/**
	 * Writes the XML prolog, the root element that appendFooter closes and the parameter list. Any
	 * builder that calls this must also call appendFooter.
	 */
	private static void appendHeader(StringBuilder xml, String description, BIReportParameterNames... parameters) {
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		xml.append("<dataModel version=\"1.0\" rowsetTag=\"ROWSET\" rowTag=\"ROW\">\n");
		// The description is appended without escaping. All three callers pass fixed words without
		// markup characters.
		xml.append("   <description>").append(description).append("</description>\n");
		xml.append("   <parameters>\n");
		for (BIReportParameterNames parameter : parameters) {
			// FETCH_SIZE and OBJECT_ID are declared as xsd:integer and every other parameter as
			// xsd:string. For example, FETCH_SIZE yields a parameter element with
			// dataType="xsd:integer".
			xml.append("      <parameter name=\"").append(parameter.getName()).append("\" dataType=\"")
					.append(parameter == BIReportParameterNames.FETCH_SIZE || parameter == BIReportParameterNames.OBJECT_ID
							? "xsd:integer" : "xsd:string").append("\"/>\n");
		}
		xml.append("   </parameters>\n");
	}

	private static void appendFooter(StringBuilder xml) {
		// Closes the dataModel element opened in appendHeader.
		xml.append("</dataModel>\n");
	}

	/**
	 * Escapes text for an XML element.
	 */
	static String escape(String text) {
		// The ampersand is replaced first; otherwise the "&lt;" produced next would become
		// "&amp;lt;". For example, "a<b & c" becomes "a&lt;b &amp; c". Quotes are left alone,
		// which is why CatalogServiceHelper.escapeAttribute adds &quot; on top.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

}
