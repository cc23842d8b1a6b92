package com.calvevik.apps.tools.sqlshell.ui.connections;

import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.sqlshell.commands.SQLBindParameter;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLDBHelper;

import java.util.Date;
import java.util.HashMap;

/**
 * This class contains query, connection and parameters to be executed in future.
 * BIPresearedStatement just holds query information for execution in future but doesn't {@code execute} it, actual execution happens at the {@code executeQuery} mentioned below.
 * BIPresearedStatement simply collects all information necessary for query execution, collects parameters, applied security model, applies bind
 * parameters in query and finally at the {@code executeQuery} it opens a pooled connection to BIPublisher & runs the query.
 */

public abstract class BaseBIPreparedStatement {
	protected BIConnection biConnection;

	public enum CONTEXT_TYPE {
		REPORT_PARAMS
	}

	protected String queryStmt = null;
	protected int fetchSize;
	protected HashMap<String, SQLBindParameter> bindParamValueMap = null;
	protected String bindedQueryStmt = null;

	/**
	 * One value per context type; addContext with the same type replaces the earlier value.
	 */
	protected HashMap<CONTEXT_TYPE, Object> contextMap = null;

	/**contains result set for successful query
	 * Or contains errorTableRS object for the query which results in exception (@see getErrorExecutingQueryResultSet()).
	 */
	protected XMLTableResultSet xmlTableResultSet;

	///UNDONE: add setTime(), setTimestamp() method similar to setDate();
	/**
	 * Default Constructor
	 * @param con BIConnection connection on which query statement is to be executed
	 */
	public BaseBIPreparedStatement(BIConnection con) {
		super();
		this.biConnection = con;
		this.bindParamValueMap = new HashMap<String, SQLBindParameter>();
		this.contextMap = new HashMap<CONTEXT_TYPE, Object>();
		// The fetch size is captured once, here, and later changes in SQLDBHelper do not reach
		// this statement.
		this.fetchSize = SQLDBHelper.getFetchSize();
	}

	/**
	 * Executes the query in Presented statement
	 * Collects connection and parameter information and fires the query on BIP Server currently Connected with {@code connection }
	 * @return resulting XMLTableResultSet after query is executed
	 * @throws BISQLException
	 */
	public abstract  XMLTableResultSet executeQuery() throws BISQLException;

	/**
	 * Applies the row limit and an audit comment to the query originally submitted.
	 * <p>
	 * The submitted query is wrapped in {@code SELECT * FROM ( ... ) where rownum <= fetchSize}, preceded by an audit comment
	 * holding the request time, the BIP user name, the computer name and the OS user name.
	 *</p>
	 * @param queryStmt - Query Statement as submitted by user
	 * @return the wrapped query
	 */
	protected String applyQuerySecurityAndPredicates(String queryStmt) {
		//Add some Predicates to query and apply to query.
		String modifiedQueryStmt = queryStmt;

		// The host name and OS user come from the connection, not from a lookup made for each
		// query.
		String osUserName = biConnection.getComputerOSUsername();
		String computerName  = biConnection.getComputerName();
		String rowLimitFilter = " rownum <= " + fetchSize;
		// There is no null check on the session here, so a BIP session must exist before wrapping.
		String connectionUserName = this.biConnection.getBIPSession().getUserName();
		String auditCommentClause = " /* Query requested at " + (new Date()) + " by " + connectionUserName + " using " + computerName + "(OS user: " + osUserName + ") */";
		String newLine = "\n";
		// The submitted text becomes an inline view, so it must be a complete query usable inside
		// parentheses. With fetchSize 100 and "select 1 from dual", the output is "SELECT * FROM",
		// the audit comment, "( select 1 from dual ) where  rownum <= 100", each on its own line.
		modifiedQueryStmt = "SELECT * FROM " + newLine + auditCommentClause + newLine + " ( " + newLine + queryStmt + newLine + " ) where " + rowLimitFilter;
		return modifiedQueryStmt;
	}

	/**
	 * When there is no result set or it has no columns, {@code getNoDataFoundResultSet()} generates a dummy
	 * {@code xmlTableResultSet} object having a single {@code No Data Found} row.
	 * This method is intended for Execute dialog panel
	 * @return dummy {@code xmlTableResultSet} object, or the current one when it already has columns
	 */
	public XMLTableResultSet getNoDataFoundResultSet() {

		//Just in case when we already have some data in xmlTableResultSet, we'll not disturb anything
		if (this.xmlTableResultSet == null || xmlTableResultSet.getColumnsList().size() == 0) {
			// Only a missing or columnless result is replaced. One with columns, including an
			// error table, is returned as it is.
			xmlTableResultSet = new XMLTableResultSet();
			xmlTableResultSet.insertSingleColumnAndRow("MESSAGE", "No Data Found");
		}
		return xmlTableResultSet;

	}

	/**
	 * Closes the Statement; nothing to release here
	 */
	public boolean close() {
		// Always true; nothing is held here that needs releasing.
		return true;
	}

	/**
	 * When query execution fails (due to network issue or other exception reasons), {@code getErrorExecutingQueryResultSet()} is used to provide
	 * result set to consumer of {@code BIpreparedStatement) class, particularly Execute dialog panel
	 * @return
	 */

	public XMLTableResultSet getErrorExecutingQueryResultSet() {
		//Just in case when we already have some data in xmlTableResultSet, we'll not disturb anything
		if (this.xmlTableResultSet == null || this.xmlTableResultSet.getColumnsList().size() == 0) {
			// After this runs, getNoDataFoundResultSet returns this error table, since it now has
			// a column.
			this.xmlTableResultSet = new XMLTableResultSet();
			this.xmlTableResultSet.insertSingleColumnAndRow("ERROR", "Error executing query. Please see Script Output tab for more details.");
		}
		return this.xmlTableResultSet;
	}
 //=================================================OVERLOAD setString()=========================================
	/**
	 * sets a bind variable with particular named parameter
	 * @param paramName BindVariableName
	 * @param value value for the bind variable with named parameter
	 */
     public void setString(String paramName, String value) {
 		SQLBindParameter parameter = new SQLBindParameter(paramName,SQLBindParameter.DataType.VARCHAR,value);
 		// An existing entry with the same name is replaced, whatever its data type.
 		bindParamValueMap.put(paramName,parameter);
 	}
     /**
      * sets a bind variable with particular parameter index
      * @param paramIndex index for bind variable
      * @param value value for the bind variable with named parameter
      */
     public void setString(int paramIndex, String value) {
    		// The index becomes its decimal string, so index 1 and the name "1" refer to the same
    		// entry.
    		this.setString(String.valueOf(paramIndex),value);
     }
 //=================================================OVERLOAD setInteger()================================
     
    
     public void setInteger(String paramName, Integer value) {
 		SQLBindParameter parameter = new SQLBindParameter(paramName, SQLBindParameter.DataType.NUMBER,value);
 		bindParamValueMap.put(paramName,parameter);
 	}

     public void setInteger(int paramIndex, Integer value) {
    		this.setInteger(String.valueOf(paramIndex),value);
     }
     
	  /**
	   * sets a bind variable with particular parameter index; the value is truncated to an int.
	   * @param paramIndex index for bind variable
	   * @param value value for the bind variable with named parameter
	   */
	  //TODO: Handle extra precision for capability to handle long values.
     public void setLong(int paramIndex, long value) {
    	 this.setInteger(String.valueOf(paramIndex), (int) value);
     }
 //=================================================OVERLOAD setDate()================================
     
     public void setDate(String paramName, Date value) {
  		SQLBindParameter parameter = new SQLBindParameter(paramName, SQLBindParameter.DataType.DATE, value);
  		// Like the other setters, this replaces any earlier value stored under the same key.
  		bindParamValueMap.put(paramName,parameter);
      }
 
      public void setDate(int paramIndex, Date value) {
     		this.setDate(String.valueOf(paramIndex),value);
      }
      
      public XMLTableResultSet getXmlTableResultSet() {
		return xmlTableResultSet;
	}

//=================================================GETTER SETTER================================
	public void setFetchSize(int fetchSize) {
		this.fetchSize = fetchSize;
	}
	
	public int getFetchSize() {
		return fetchSize;
	}
 
	public void setQueryStmt(String queryStmt) {
		this.queryStmt = queryStmt;
	}

	public String getQueryStmt() {
		return queryStmt;
	}


	public void setBindParamValueMap(HashMap<String, SQLBindParameter> bindParamValueMap) {
		// The map is replaced as a whole. After null is passed, every set* call throws
		// NullPointerException.
		this.bindParamValueMap = bindParamValueMap;
	}

	public HashMap<String, SQLBindParameter> getBindParamValueMap() {
		// This returns the live map; caller changes affect the bind values.
		return bindParamValueMap;
	}

	public String getBindedQueryStmt() {
		return bindedQueryStmt;
	}

	/**
	 * Keeps query after bind variables applied.
	 * @param bindedQueryStmt - final query to be executed to produce output
	 */
	public void setBindedQueryStmt(String bindedQueryStmt) {
		this.bindedQueryStmt = bindedQueryStmt;
	}

	public void addContext(CONTEXT_TYPE contextType, Object contextValueObject) {
		this.contextMap.put(contextType, contextValueObject);
	}

	public HashMap<CONTEXT_TYPE, Object> getContextMap() {
		// This returns the live map, so entries added by the caller are seen by
		// prepareParameterList.
		return this.contextMap;
	}
}
