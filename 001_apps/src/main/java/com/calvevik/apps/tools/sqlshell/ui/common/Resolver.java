package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.tools.localdb.LocalDBObjectManager;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnection;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportEntityTypes;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameter;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameterNames;
import com.calvevik.apps.tools.sqlshell.ui.connections.BaseBIPreparedStatement;

import java.util.ArrayList;

/**
 * Utility class to query metadata related to a Database
 * 
 */
public class Resolver {
    /**
     * Value to exclude PACKAGE objects from list
     */
    public static final short EXCLUDE_PACKAGE = 0x0001;

    /**
     * Value to exclude PROCEDURE objects from list
     */
    public static final short EXCLUDE_PROCEDURE = 0x0002;

    /**
     * Value to exclude FUNCTION objects from list
     */
    public static final short EXCLUDE_FUNCTION = 0x0004;

    /**
     * Value to exclude TRIGGER objects from list
     */
    public static final short EXCLUDE_TRIGGER = 0x0008;

    /**
     * Value to exclude SYNONYM objects from list
     */
    public static final short EXCLUDE_SYNONYM = 0x0010;

    /**
     * Value to exclude SEQUENCE objects from list
     */
    public static final short EXCLUDE_SEQUENCE = 0x0020;

    /**
     * Value to exclude INDEX objects from list
     */
    public static final short EXCLUDE_INDEX = 0x0040;

    /**
     * Value to exclude INDEXTYPE objects from list
     */
    public static final short EXCLUDE_INDEXTYPE = 0x0080;

    /**
     * Value to exclude VIEW objects from list
     */
    public static final short EXCLUDE_VIEW = 0x0100;

    /**
     * Value to exclude TABLE objects from list
     */
    public static final short EXCLUDE_TABLE = 0x0200;

    /**
     * Anonymous PL/SQL block to resolve inbuilt synonyms
     */
    private static final String QUICK_SYN_RESOLVER =
"declare\n" + 
"  l_schema     varchar2(30);\n" + 
"  l_part1      varchar2(30);\n" + 
"  l_part2      varchar2(30);\n" + 
"  l_dblink     varchar2(50);\n" + 
"  l_part1type  number;\n" + 
"  l_objnum     number;\n" + 
"  l_resolved   varchar2(1) := 'N';\n" + 
"begin\n" + 
"  for i in 0 .. 9 loop\n" + 
"    begin\n" + 
"      dbms_utility.name_resolve\n" + 
"        (name                            => :1\n" + 
"        ,context                         => i\n" + 
"        ,schema                          => l_schema\n" + 
"        ,part1                           => l_part1\n" + 
"        ,part2                           => l_part2\n" + 
"        ,dblink                          => l_dblink\n" + 
"        ,part1_type                      => l_part1type\n" + 
"        ,object_number                   => l_objnum\n" + 
"        );\n" + 
"      l_resolved := 'Y';\n" + 
"      exit;\n" + 
"    exception\n" + 
"      when others then\n" + 
"        null;\n" + 
"    end;\n" + 
"  end loop;\n" + 
"  :2 := l_resolved;\n" + 
"  :3 := l_schema;\n" + 
"  :4 := l_part1;\n" + 
"  :5 := l_part2;\n" + 
"  :6 := l_dblink;\n" + 
"  :7 := l_part1type;\n" + 
"  :8 := l_objnum;\n" + 
"end;";
    
    /**
     * Query to resolve a Synonym to base object
     */
    private static final String SYNONYM_RESOLVER =
"SELECT\n" + 
"  object_id,\n" + 
"  object_owner,\n" + 
"  object_name,\n" + 
"  object_type,\n" + 
"  object_status\n" + 
"FROM\n" + 
"  (SELECT\n" + 
"      s.table_owner object_owner,\n" + 
"      s.table_name object_name,\n" + 
"      ot.object_id object_id,\n" + 
"      ot.object_type,\n" + 
"      ot.status object_status,\n" + 
"      s.owner synonym_owner,\n" + 
"      s.synonym_name synonym_name,\n" + 
"      os.object_id synonym_object_id\n" + 
"    FROM\n" + 
"      all_synonyms s,\n" + 
"      all_objects os,\n" + 
"      all_objects ot\n" + 
"    WHERE os.object_name = s.synonym_name\n" + 
"      AND ot.object_type <> 'PACKAGE BODY'\n" + 
"      AND os.owner = s.owner\n" + 
"      AND ot.object_name = s.table_name\n" + 
"      AND ot.owner = s.table_owner ) t\n" + 
"START WITH t.synonym_object_id = :1\n" + 
"CONNECT BY prior t.object_id = t.synonym_object_id\n" + 
"ORDER BY \n" + 
"  level DESC";

    /**
     * Query to resolve a partial object name, matches all objects starting with the given string
     */
    private static final String QUERY_FOR_OBJECT_NAME =
        "SELECT OWNER, OBJECT_NAME, OBJECT_TYPE, OBJECT_ID FROM ALL_OBJECTS WHERE OWNER = 'FUSION' AND UPPER(OBJECT_NAME) LIKE :1 || '%' ESCAPE '\\' ";

    /**
     * Query to resolve a partial object name for an Owner, match only those objects that match provided owner or public
     */
    private static final String QUERY_FOR_OBJECT_NAME_BY_OWNER =
        "SELECT OWNER, OBJECT_NAME, OBJECT_TYPE, OBJECT_ID FROM ALL_OBJECTS WHERE OBJECT_NAME LIKE :1 || '%' ESCAPE '\\'  AND (OWNER = :2 OR OWNER = 'PUBLIC')";

    /**
     * Query to resolve a full object name
     */
    private static final String QUERY_FOR_OBJECT =
        "SELECT OWNER, OBJECT_TYPE, STATUS, OBJECT_ID FROM ALL_OBJECTS WHERE OBJECT_NAME = :1 AND (OWNER = :2 OR OWNER = OWNER) AND OBJECT_TYPE = :3 ORDER BY DECODE(OWNER, 'PUBLIC', 2, 1)";

    /**
     * Query to resolve a full object name with no object type provided
     */
    private static final String QUERY_FOR_OBJECT_TYPE =
        "SELECT OWNER, OBJECT_TYPE, STATUS, OBJECT_ID FROM ALL_OBJECTS WHERE OBJECT_NAME = :1 AND (OWNER = :2 OR OWNER = OWNER) AND OBJECT_TYPE IN ('PACKAGE', 'PROCEDURE', 'FUNCTION', 'INDEXTYPE','TABLE', 'SYNONYM', 'SEQUENCE', 'VIEW', 'INDEX', 'TRIGGER', 'TYPE') ORDER BY DECODE(OWNER, 'PUBLIC', 2, 1)";

    /**
     * Query to resolve table columns for a given table name
     */
    private static final String QUERY_FOR_COLUMNS =
        "SELECT COLUMN_NAME FROM ALL_TAB_COLUMNS WHERE TABLE_NAME = :1 AND OWNER = :2 AND COLUMN_NAME LIKE :3 || '%' ESCAPE '\\'  ORDER BY COLUMN_NAME";

    /**
     * Query to resolve methods of an object with match for name
     */
    private static final String QUERY_FOR_METHODS =
        "SELECT OBJECT_NAME, OVERLOAD, SUBPROGRAM_ID, ARGUMENT_NAME, POSITION, SEQUENCE, DEFAULTED, IN_OUT, PLS_TYPE, TYPE_OWNER, "
            +
            " TYPE_NAME, TYPE_SUBNAME, TYPE_LINK "
            +
            " FROM ALL_ARGUMENTS WHERE OBJECT_ID = :1 AND DATA_LEVEL = 0 "
            +
            " AND OBJECT_NAME LIKE :2 || '%' ESCAPE '\\' ORDER BY SUBPROGRAM_ID, POSITION";

    /**
     * Query to resolve a user, NOT USED CURRENTLY
     */
    private static final String QUERY_USER =
        "SELECT USER_ID FROM ALL_USERS WHERE USERNAME = :1";

    /**
     * Check if given name is user name
     * @param name
     * @param dbConnection 
     * @return
     * @throws BISQLException 
     */
    public static boolean isUser(String name,
                                 DBConnection dbConnection) throws BISQLException {
        // Only FUSION is recognised as a user
        if (name != null && "FUSION".equalsIgnoreCase(name)) {
            // The match ignores case. A null name falls through to false.
            return true;
        }
        return false;
    }

    /**
     * Tries to resolve the given object, sets the object details if it exists
     * @param object
     * @param dbConnection
     * @return True if the object exists otherwise false 
     * @throws BISQLException    
     */
    public static boolean resolve(SQLObject object,
                                  DBConnection dbConnection) throws BISQLException {
        // This delegates with the BI connection taken from the wrapper, so both overloads give the
        // same result.
        return resolve(object, dbConnection.getBIConnection());
    }

    /**
     * Tries to resolve the given object, sets the object details if it exists
     * @param object 
     * @param dbConnection 
     * @return True if the object exists otherwise false
     * @throws BISQLException    
     */
    public static boolean resolve(SQLObject object,
                                  BIConnection dbConnection) throws BISQLException {
      
        // Only look up objects whose type or id is not yet known
        if (object.getType() == SQLObjectType.UNKNOWN ||
            (object.getObjectId() == -1 && object.getType() != SQLObjectType.CONSTRAINT)) {
            // A known type selects the QUERY_FOR_OBJECT entity and adds an OBJECT_TYPE parameter.
            // An UNKNOWN type selects QUERY_FOR_OBJECT_TYPE, which searches a fixed set of object
            // types instead.
            boolean objectTypeKnown = (object.getType() != SQLObjectType.UNKNOWN);
            BaseBIPreparedStatement stmt = dbConnection.prepareMetadataStatement();
            // The result is read from the first row only, so a small fetch size is enough.
            stmt.setFetchSize(10);
            ArrayList<BIReportParameter> biReportParameterList = new ArrayList<BIReportParameter>();
            stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, biReportParameterList);
            BIReportParameter biReportParameter = new BIReportParameter(BIReportParameterNames.ENTITY_TYPE,
                    (objectTypeKnown ? BIReportEntityTypes.QUERY_FOR_OBJECT.name() :
                            BIReportEntityTypes.QUERY_FOR_OBJECT_TYPE.name()), false);
            biReportParameterList.add(biReportParameter);
            biReportParameter = new BIReportParameter(BIReportParameterNames.OBJECT_NAME, object.getName(), false);
            biReportParameterList.add(biReportParameter);
            biReportParameter = new BIReportParameter(BIReportParameterNames.OWNER, object.getOwner(), false);
            biReportParameterList.add(biReportParameter);
            if (objectTypeKnown) {
                biReportParameter =
                        new BIReportParameter(BIReportParameterNames.OBJECT_TYPE, object.getType().getSQLObjectType(),
                                              false);
                biReportParameterList.add(biReportParameter);
            }
            XMLTableResultSet rs = null;
            try {
            rs = stmt.executeQuery();

            // This does not exist...
            if (!rs.next()) {
                return false;
            }
            // Only the first row is read. The QUERY_FOR_OBJECT constants order non-PUBLIC owners
            // before PUBLIC, so an owned object wins over a public synonym of the same name.
            String actualOwner = rs.getString(1);
            // Details are copied only when no owner was given or the first row's owner equals it
            // exactly. In both resolve paths the method returns true once a row exists, even if
            // the object was left unchanged.
            if (object.getOwner() == null || actualOwner.equals(object.getOwner())) {
                object.setDetails(SQLObjectType.fromSQLText(rs.getString(2)), rs.getLong(4), actualOwner,
                                  SQLObjectState.fromString(rs.getString(3)));
            }
            } finally {
                closeQuery(rs, stmt);
            }
        }
        // This is also reached when no lookup ran, that is when the type is known and either the
        // id is already set or the object is a CONSTRAINT.
        return true;
    }

    /**
     * Fetch objects that matches the given name
     * @param startText
     * @param dbConnection
     * @param exclusions 
     * @return List of SQLObjects
     * @throws BISQLException    
     */
    public static ArrayList<SQLObject> resolvePartial(String startText,
                                                      DBConnection dbConnection,
                                                      short exclusions) throws BISQLException {
        return resolvePartial(startText, dbConnection.getBIConnection(), exclusions);
    }


    /**
     * Fetch objects that matches the given name
     * @param startText
     * @param dbConnection 
     * @param exclusions 
     * @param searchLocal 
     * @return List of SQLObjects
     * @throws BISQLException    
     */
    public static ArrayList<SQLObject> resolvePartial(String startText,
                                                      DBConnection dbConnection,
                                                      short exclusions,
                                                      boolean searchLocal) throws BISQLException {             
       
        // When local search is requested and the local object cache reports its setup as complete,
        // its list is returned and the database is not queried.
        if(searchLocal && LocalDBObjectManager.getInstance().isSetupComplete()){
            
            return LocalDBObjectManager.getInstance().getObjectList(startText);
        }
        
        return resolvePartial(startText, dbConnection.getBIConnection(), exclusions);
    }
    
    /** 
     * Fetch objects that matches the given name
     * @param startText 
     * @param dbConnection
     * @param exclusions 
     * @return List of SQLObjects
     * @throws BISQLException
     */
    public static ArrayList<SQLObject> resolvePartial(String startText,
                                                      BIConnection dbConnection,
                                                      short exclusions) throws BISQLException {
        int fetchSize = 50;
        BaseBIPreparedStatement stmt = dbConnection.prepareMetadataStatement();
        stmt.setFetchSize(fetchSize);
        ArrayList<BIReportParameter> biReportParameterList = new ArrayList<BIReportParameter>();
        stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, biReportParameterList);
        BIReportParameter biReportParameter =
            new BIReportParameter(BIReportParameterNames.ENTITY_TYPE, BIReportEntityTypes.QUERY_FOR_OBJECT_NAME.name(),
                                  false);
        biReportParameterList.add(biReportParameter);
        biReportParameter =
                new BIReportParameter(BIReportParameterNames.OBJECT_NAME, escape(startText.toUpperCase()), false);
        biReportParameterList.add(biReportParameter);
        XMLTableResultSet rs = null;
        ArrayList<SQLObject> objects = new ArrayList<SQLObject>();
        int count = 0;
        try {
        rs = stmt.executeQuery();
        while (rs.next()) {
            count++;
            objects.add(new SQLObject(SQLObjectType.fromSQLText(rs.getString(3)), rs.getString(2), rs.getString(1)));
            // The loop stops once the count reaches fetchSize, so at most 50 objects are returned
            // even if more rows match.
            if (count==fetchSize)
            {
            break;
            }
        }
        } finally {
            closeQuery(rs, stmt);
        }
        return objects;
    }

    /**
     * Fetch objects that matches the given name
     * @param startText
     * @param owner
     * @param dbConnection 
     * @param exclusions 
     * @return List of SQLObjects
     * @throws BISQLException    
     */
    public static ArrayList<SQLObject> resolvePartial(String startText,
                                                      String owner,
                                                      DBConnection dbConnection,
                                                      short exclusions) throws BISQLException {
        return resolvePartial(startText, owner, dbConnection.getBIConnection(), exclusions);
    }

    /** 
     * Fetch objects that matches the given name
     * @param startText the object name entered by the user to auto-suggest
     * @param owner the owner entered by the user to auto-suggest
     * @param dbConnection 
     * @param exclusions 
     * @return List of SQLObjects
     * @throws BISQLException
     */
    public static ArrayList<SQLObject> resolvePartial(String startText,
                                                      String owner,
                                                      BIConnection dbConnection,
                                                      short exclusions) throws BISQLException {
        int fetchSize = 250;                                                   
        BaseBIPreparedStatement stmt;
        stmt = dbConnection.prepareMetadataStatement();
        stmt.setFetchSize(fetchSize);
        ArrayList<BIReportParameter> biReportParameterList = new ArrayList<BIReportParameter>();
        stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, biReportParameterList);
        BIReportParameter biReportParameter =
            new BIReportParameter(BIReportParameterNames.ENTITY_TYPE,
                                  BIReportEntityTypes.QUERY_FOR_OBJECT_NAME_BY_OWNER.name(), false);
        biReportParameterList.add(biReportParameter);
        biReportParameter =
                new BIReportParameter(BIReportParameterNames.OBJECT_NAME, escape(startText.toUpperCase()), false);
        biReportParameterList.add(biReportParameter);
        // owner is uppercased and must not be null. Matches are limited to this owner or PUBLIC.
        biReportParameter = new BIReportParameter(BIReportParameterNames.OWNER, owner.toUpperCase(), false);
        biReportParameterList.add(biReportParameter);
        XMLTableResultSet rs = null;
        ArrayList<SQLObject> objects = new ArrayList<SQLObject>();
        int count=0;
        try {
        rs = stmt.executeQuery();
        while (rs.next()) {
            count++;
            objects.add(new SQLObject(SQLObjectType.fromSQLText(rs.getString(3)), rs.getString(2), rs.getString(1)));
            // The result is capped the same way, at 250 objects.
            if (count==fetchSize)
            {
            break;
            }
        }
        } finally {
            closeQuery(rs, stmt);
        }
        return objects;
    }

    /**
     * Get the list of columns of a table/view
     * @param startText
     * @param object
     * @param dbConnection 
     * @return List of column names
     * @throws BISQLException    
     */
    public static ArrayList<String> getColumns(String startText,
                                               SQLObject object,
                                               DBConnection dbConnection) throws BISQLException {
        return getColumns(startText, object, dbConnection.getBIConnection());
    }

    /**
     * Get the list of columns of a table/view
     * @param startText the column name prefix entered by the user to auto suggest columns
     * @param object the object for which the columns are to be fetched
     * @param dbConnection
     * @return List of column names
     * @throws BISQLException
     */
    public static ArrayList<String> getColumns(String startText,
                                               SQLObject object,
                                               BIConnection dbConnection) throws BISQLException {
        BaseBIPreparedStatement stmt = dbConnection.prepareMetadataStatement();
        stmt.setFetchSize(250);
        ArrayList<BIReportParameter> biReportParameterList = new ArrayList<BIReportParameter>();
        stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, biReportParameterList);
        BIReportParameter biReportParameter =
            new BIReportParameter(BIReportParameterNames.ENTITY_TYPE, BIReportEntityTypes.QUERY_FOR_COLUMNS.name(),
                                  false);
        biReportParameterList.add(biReportParameter);
        biReportParameter = new BIReportParameter(BIReportParameterNames.TABLE_NAME, object.getName(), false);
        biReportParameterList.add(biReportParameter);
        biReportParameter = new BIReportParameter(BIReportParameterNames.OWNER, object.getOwner(), false);
        biReportParameterList.add(biReportParameter);
        // The column prefix is escaped but not uppercased, so it must already be in the case
        // stored in the dictionary.
        biReportParameter = new BIReportParameter(BIReportParameterNames.COLUMN_NAME, escape(startText), false);
        biReportParameterList.add(biReportParameter);
        XMLTableResultSet rs = null;
        ArrayList<String> columns = new ArrayList<String>();
        try {
        rs = stmt.executeQuery();
        while (rs.next()) {
            columns.add(rs.getString(1));
        }
        } finally {
            closeQuery(rs, stmt);
        }
        return columns;
    }

    /**
     * Fetch procedures and functions of a package
     * 
     * @param startText
     * @param object
     * @param dbConnection 
     * @return List of SQLMethods
     * @throws BISQLException
     */
    public static ArrayList<SQLMethod> getMethods(String startText,
                                                  SQLObject object,
                                                  DBConnection dbConnection) throws BISQLException {
        return getMethods(startText, object, dbConnection.getBIConnection());
    }

    /**
     * Fetch procedures and functions of a package
     * @param startText the method name prefix entered by the user to auto suggest methods
     * @param object the object for which methods are to be fetched
     * @param dbConnection 
     * @return List of SQLMethods
     * @throws BISQLException
     */
    public static ArrayList<SQLMethod> getMethods(String startText,
                                                  SQLObject object,
                                                  BIConnection dbConnection) throws BISQLException {
        BaseBIPreparedStatement stmt = dbConnection.prepareMetadataStatement();
        stmt.setFetchSize(250);
        ArrayList<BIReportParameter> biReportParameterList = new ArrayList<BIReportParameter>();
        stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, biReportParameterList);
        BIReportParameter biReportParameter =
            new BIReportParameter(BIReportParameterNames.ENTITY_TYPE, BIReportEntityTypes.QUERY_FOR_METHODS.name(),
                                  false);
        biReportParameterList.add(biReportParameter);
        // The lookup uses the object id, so the object must already be resolved. An id of -1 is
        // sent unchanged.
        biReportParameter = new BIReportParameter(BIReportParameterNames.OBJECT_ID, object.getObjectId(), false);
        biReportParameterList.add(biReportParameter);
        // The method name prefix is passed as typed, with underscores escaped and no case change.
        biReportParameter = new BIReportParameter(BIReportParameterNames.OBJECT_NAME, escape(startText), false);
        biReportParameterList.add(biReportParameter);
        XMLTableResultSet rs = null;
        ArrayList<SQLMethod> methods = new ArrayList<SQLMethod>();
        try {
        rs = stmt.executeQuery();
        // Rows are grouped into methods by SUBPROGRAM_ID, so they must arrive ordered by
        // subprogram id, as QUERY_FOR_METHODS orders them. A change of id closes the current
        // method and starts a new one. For example, rows with ids 1, 1, 2 give two methods, the
        // first with two rows.
        int curProgramId = -1;
        SQLMethod currentMethod = null;
        while (rs.next()) {
            int subProgramId = rs.getInt(3);
            String methodName = rs.getString(1);
            String overload = rs.getString(2);
            if (curProgramId != subProgramId) {
                if (currentMethod != null) {
                    methods.add(currentMethod);
                }
                currentMethod =
                        new SQLMethod(object, methodName, (overload == null || overload.trim().length() == 0) ? 0 :
                                                          Integer.parseInt(overload));
                // Each method starts as a PROCEDURE and stays one unless a position 0 row follows
                // for the same subprogram.
                currentMethod.setMethodType(SQLMethodType.PROCEDURE);
                curProgramId = subProgramId;
            }
            String argumentName = rs.getString(4);
            int position = rs.getInt(5);
            int sequence = rs.getInt(6);
            boolean defaulted = "Y".equals(rs.getString(7));
            String mode = rs.getString(8);
            String dataType = getDataType(rs.getString(9), rs.getString(10), rs.getString(11), rs.getString(12), rs.getString(13));
            // For functions there will be a position with 0 returned, which is return type
            if (position == 0) {
                currentMethod.setMethodType(SQLMethodType.FUNCTION);
                currentMethod.setReturnType(new SQLMethodParam(argumentName, dataType, sequence, defaulted,
                                                               SQLMethodParamMode.fromText(mode)));
                continue;
            }
            // For strange cases at top level it seems to return a type name with Sequence 0
            if (sequence != 0) {
                currentMethod.getArguments().add(new SQLMethodParam(argumentName, dataType, sequence, defaulted,
                                                                    SQLMethodParamMode.fromText(mode)));
            }
        }
        // The last method is not added inside the loop, because no later id change closes it. It
        // is added here instead; an empty result leaves the list empty.
        if (currentMethod != null) {
            methods.add(currentMethod);
        }
        } finally {
            closeQuery(rs, stmt);
        }
        return methods;
    }

    /**
     * Build the data type text of an argument, using the PL/SQL type or the qualified type name
     * @return
     */
    private static String getDataType(String plsType,
                                String typeOwner,
                                String typeName,
                                String typeSubName,
                                String typeLink) {
        // The PL/SQL type is used when present. Otherwise the type is built as owner.name, plus an
        // optional .subname and @link. For example, "A", "B", "C", "D" gives "A.B.C@D". A null
        // owner or name shows up as the text "null".
        return (plsType == null) ? (typeOwner + "." + typeName + ((typeSubName != null) ? ("." + typeSubName) : "") +
                                    ((typeLink != null) ? "@" + typeLink : "")) : plsType;
    }

    /**
     * Resolve a synonym to actual object, if it is non synonym it returns the same object passed in
     * @param synonym
     * @param dbConnection
     * @return  
     * @throws BISQLException
     */
    public static SQLObject resolveSynonym(SQLObject synonym,
                                           DBConnection dbConnection) throws BISQLException {
        return resolveSynonym(synonym, dbConnection.getBIConnection());
    }

     /**
     * Quick synonym resolution; currently resolves nothing and returns an empty array
     * @param synonym
     * @param connection 
     * @return String array containing all the resolved values
     */
    public static String[] fastResolveSynonym(SQLObject synonym,
                                              BIConnection connection) {
        return new String[]{};
    }

    /**
     * Resolve a synonym to base object, a synonym can point to another synonym which will get resolved too.
     * if requested object is non-synonym it returns the same object passed in
     * @param synonym
     * @param connection 
     * @return SQLObject
     * @throws BISQLException    
     */
    public static SQLObject resolveSynonym(SQLObject synonym,
                                           BIConnection connection) throws BISQLException {
        // An UNKNOWN type is looked up first, which also fills in the object id used as the start
        // of the chain. If the lookup finds nothing, the method returns null.
        if (synonym.getType() == SQLObjectType.UNKNOWN) {
            if (!resolve(synonym, connection)) {
                return null;
            }
        }
        // An object that is not a synonym is returned as the same instance that was passed in.
        if (synonym.getType() != SQLObjectType.SYNONYM) {
            return synonym;
        }

        // First try a quick resolve
        String[] resolvedObject = fastResolveSynonym(synonym, connection);
        if (resolvedObject.length > 0) {
            // The array is read in the order id, type, name, owner, status, the same order as the
            // columns of SYNONYM_RESOLVER.
            return new SQLObject(Long.parseLong(resolvedObject[0]), SQLObjectType.fromSQLText(resolvedObject[1]),
                                 resolvedObject[2], resolvedObject[3], SQLObjectState.fromString(resolvedObject[4]));
        }
        // Otherwise follow the synonym chain with the metadata query
        BaseBIPreparedStatement stmt = connection.prepareMetadataStatement();
        // Only the first row of the chain is read.
        stmt.setFetchSize(5);
        ArrayList<BIReportParameter> biReportParameterList = new ArrayList<BIReportParameter>();
        stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, biReportParameterList);
        BIReportParameter biReportParameter =
            new BIReportParameter(BIReportParameterNames.ENTITY_TYPE, BIReportEntityTypes.SYNONYM_RESOLVER.name(),
                                  false);
        biReportParameterList.add(biReportParameter);
        biReportParameter = new BIReportParameter(BIReportParameterNames.OBJECT_ID, synonym.getObjectId(), false);
        biReportParameterList.add(biReportParameter);
        XMLTableResultSet rs = null;
        SQLObject object = null;
        try {
        rs = stmt.executeQuery();
        // Only the first row is used. SYNONYM_RESOLVER orders the chain by level descending, so
        // that row is the last object the chain reaches. With no row the result is null.
        if (rs.next()) {
            object =
                    new SQLObject(rs.getLong(1), SQLObjectType.fromSQLText(rs.getString(4)), rs.getString(3),
                                  rs.getString(2), SQLObjectState.fromString(rs.getString(5)));
        }
        } finally {
            closeQuery(rs, stmt);
        }
        return object;
    }

    /**
     * Close the result set, if any, and the statement
     * @param rs
     * @param stmt
     * @throws BISQLException
     */
    private static void closeQuery(XMLTableResultSet rs,
                                   BaseBIPreparedStatement stmt) throws BISQLException {
        try {
            if (rs != null) {
                rs.close();
            }
        } finally {
            stmt.close();
        }
    }

    /**
     * Escape _ character for LIKE matching
     * @param text
     * @return
     */
    private static final String escape(String text) {
        // Only underscores are escaped, using the backslash declared in the ESCAPE clauses. For
        // example, "EMP_ID" becomes "EMP\_ID", so '_' matches literally instead of any single
        // character. A '%' is left as a wildcard. text must not be null.
        return text.replace("_","\\_");
    }
    
    /**
     * Build the query for Object Matching
     * @param options
     * @return
     */
    private static final String getObjectQuery(short options) {
        // The type filter is appended after QUERY_FOR_OBJECT_NAME with AND, and the ordering comes
        // last, because ORDER BY must follow every condition.
        StringBuffer sql = new StringBuffer();
        sql.append(QUERY_FOR_OBJECT_NAME);
        sql.append(" AND ");
        sql.append(prepareObjectList(options));
        sql.append(" ORDER BY OBJECT_NAME");
        return sql.toString();
    }

    /**
     * Build the query for Owner and Object Matching
     * @param options
     * @return
     */
    private static final String getObjectWIthOwnerQuery(short options) {
        // This builds the same shape on QUERY_FOR_OBJECT_NAME_BY_OWNER, so its owner condition and
        // the type filter both apply.
        StringBuffer sql = new StringBuffer();
        sql.append(QUERY_FOR_OBJECT_NAME_BY_OWNER);
        sql.append(" AND ");
        sql.append(prepareObjectList(options));
        sql.append(" ORDER BY OBJECT_NAME");
        return sql.toString();
    }

    /**
     * Prepare the list of objects to be considered
     * @param options
     * @return
     */
    private static final StringBuffer prepareObjectList(short options) {
        // Types are appended in a fixed order: TABLE, VIEW, PACKAGE, PROCEDURE, FUNCTION, TRIGGER,
        // SYNONYM, SEQUENCE, INDEX, INDEXTYPE. The first flag puts a comma before every type
        // except the first. For example, options 0x0300 (EXCLUDE_TABLE | EXCLUDE_VIEW) gives "
        // OBJECT_TYPE IN ('PACKAGE','PROCEDURE',...,'INDEXTYPE')".
        StringBuffer sql = new StringBuffer();
        sql.append(" OBJECT_TYPE IN (");
        boolean first = true;
        // A set bit drops that type from the list. The EXCLUDE_ flags are distinct bits and
        // combine with |.
        if ((options & EXCLUDE_TABLE) == 0) {
            if (!first) {
                sql.append(",");
            }
            sql.append("'TABLE'");
            first = false;
        }
        if ((options & EXCLUDE_VIEW) == 0) {
            if (!first) {
                sql.append(",");
            }
            sql.append("'VIEW'");
            first = false;
        }
        if ((options & EXCLUDE_PACKAGE) == 0) {
            if (!first) {
                sql.append(",");
            }
            sql.append("'PACKAGE'");
            first = false;
        }
        if ((options & EXCLUDE_PROCEDURE) == 0) {
            if (!first) {
                sql.append(",");
            }
            sql.append("'PROCEDURE'");
            first = false;
        }
        if ((options & EXCLUDE_FUNCTION) == 0) {
            if (!first) {
                sql.append(",");
            }
            sql.append("'FUNCTION'");
            first = false;
        }
        if ((options & EXCLUDE_TRIGGER) == 0) {
            if (!first) {
                sql.append(",");
            }
            sql.append("'TRIGGER'");
            first = false;
        }
        if ((options & EXCLUDE_SYNONYM) == 0) {
            if (!first) {
                sql.append(",");
            }
            sql.append("'SYNONYM'");
            first = false;
        }
        if ((options & EXCLUDE_SEQUENCE) == 0) {
            if (!first) {
                sql.append(",");
            }
            sql.append("'SEQUENCE'");
            first = false;
        }
        if ((options & EXCLUDE_INDEX) == 0) {
            if (!first) {
                sql.append(",");
            }
            sql.append("'INDEX'");
            first = false;
        }
        if ((options & EXCLUDE_INDEXTYPE) == 0) {
            if (!first) {
                sql.append(",");
            }
            sql.append("'INDEXTYPE'");
            first = false;
        }
        sql.append(")");
        return sql;
    }

    /**
     * Map a numeric object type code to its SQLObjectType
     * @param value
     * @return
     */
    private static SQLObjectType getType(int value) {
        // Codes not listed here map to UNKNOWN, as the caller's fallback.
        switch (value) {
        case 2:
            return SQLObjectType.TABLE;
        case 1:
            return SQLObjectType.INDEX;
        case 4:
            return SQLObjectType.VIEW;
        case 5:
            return SQLObjectType.SYNONYM;
        case 6:
            return SQLObjectType.SEQUENCE;
        case 7:
            return SQLObjectType.PROCEDURE;
        case 8:
            return SQLObjectType.FUNCTION;
        case 9:
            return SQLObjectType.PACKAGE;
        case 11:
            return SQLObjectType.PACKAGE_BODY;
        case 12:
            return SQLObjectType.TRIGGER;
        case 13:
            return SQLObjectType.TYPE;
        case 14:
            return SQLObjectType.TYPE_BODY;
        case 32:
            return SQLObjectType.INDEXTYPE;
        default:
            return SQLObjectType.UNKNOWN;
        }
    }
}
