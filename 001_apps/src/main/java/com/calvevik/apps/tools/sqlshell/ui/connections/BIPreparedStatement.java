package com.calvevik.apps.tools.sqlshell.ui.connections;

import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.sqlshell.commands.SQLBindParameter;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLDBHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.HashMap;

/**
 * This class contains query, connection and parameters to be executed in future.
 * BIPresearedStatement just holds query information for execution in future but doesn't {@code execute} it, actual execution happens at the {@code executeQuery} mentioned below.
 * BIPresearedStatement simply collects all information necessary for query execution, collects parameters, applied security model, applies bind 
 * parameters in query and finally at the {@code executeQuery} it opens a pooled connection to BIPublisher & runs the query.
 */

//FIXME: incomplete class
public class BIPreparedStatement {
	/**
	 * queryStmt keeps the text as submitted; bindedQueryStmt holds the text once bind variables
	 * are applied.
	 */
	private String queryStmt = null;
	/**
	 * Keys are parameter names. The index overloads store the index as its decimal string, so
	 * setString(1, v) and setString("1", v) share the key "1", and the later call replaces the
	 * earlier one.
	 */
	private HashMap<String, SQLBindParameter> bindParamValueMap = null;
	private BIConnection biConnection;
	
	/** contains result set for successful query 
	* Or contains errorTableRS object for the query which results in exception (@see getErrorExecutingQueryResultSet()).
	*/
	private XMLTableResultSet xmlTableResultSet;
	private int fetchSize ;
	private String bindedQueryStmt = null;
	
	/**
	 * Default Constructor
	 * @param queryStmt holds sql statement to be executed
	 * @param con BIConnection connection on which query statement is to be executed
	 */
	public BIPreparedStatement(String queryStmt,BIConnection con){
		super();
		this.queryStmt = queryStmt;
		this.biConnection = con;
		this.bindParamValueMap = new HashMap<String, SQLBindParameter>();
		// The fetch size is read once, here, so a later change in SQLDBHelper does not reach a
		// statement that already exists.
		this.fetchSize = SQLDBHelper.getFetchSize();
	}

	/**
	 * Not implemented in this class; always returns {@code null}.
	 * @return null
	 * @throws BISQLException 
	 */
	public XMLTableResultSet executeQuery() throws BISQLException {
		return null;
	}

	/**
	 * Applies the row limit and an audit comment to the query originally submitted.
	 * The submitted query is wrapped in {@code SELECT * FROM ( ... ) where rownum <= fetchSize}, preceded by an audit comment
	 * holding the request time, the BIP user name, the computer name and the OS user name.
	 *
	 * @param queryStmt - Query Statement as submitted by user
	 * @return the wrapped query
	 */
	private String applyQuerySecurityAndPredicates(String queryStmt){
		//Add some Predicates to query and apply to query.
		String modifiedQueryStmt = queryStmt;

		String osUserName = "no_osUserName";
		String computerName = "no_computerName";

		String rowLimitFilter = " rownum <= " + fetchSize;

		// System.getProperty returns null when the property is absent, and string concatenation
		// then writes "null" into the audit comment.
		osUserName = System.getProperty("user.name");

		computerName = "Unknown";
		try {
				// A host name that cannot be resolved does not stop the query; the audit comment
				// carries the fallback text instead.
				InetAddress localMachine = InetAddress.getLocalHost();
				computerName = localMachine.getHostName();
		} catch (UnknownHostException e) {
			computerName  = "Computer name not found";
		}

		// Unlike getBipSessionToken, this does not check for a missing session, so a session must
		// exist before the query is wrapped.
		String connectionUserName = this.biConnection.getBIPSession().getUserName();
		String auditCommentClause = " /* Query requested at " + (new Date()) + " by " + connectionUserName + " using " + computerName + "(OS user: " + osUserName + ") */";
		String newLine = "\n";
		// The submitted text becomes an inline view, so it must be a complete query that can stand
		// inside parentheses. For example, with fetchSize 100 and "select 1 from dual", the output
		// is "SELECT * FROM", the audit comment, "( select 1 from dual ) where  rownum <= 100",
		// each on its own line.
		modifiedQueryStmt = "SELECT * FROM " + newLine + auditCommentClause + newLine + " ( " + newLine + queryStmt + newLine + " ) where " + rowLimitFilter;
		return modifiedQueryStmt;
	}

	/**
	 * When there is no result set or it has no columns, {@code getNoDataFoundResultSet()} provides a single-row
	 * result set with the message {@code No Data Found}.
	 * @return
	 */
	public XMLTableResultSet getNoDataFoundResultSet(){

		//Just in case when we already have some data in xmlTableResultSet, we'll not disturb anything
		if(this.xmlTableResultSet == null || xmlTableResultSet.getColumnsList().size() == 0){
			// Only a missing or columnless result is replaced. A result that already has columns,
			// including an error table built earlier, is returned unchanged.
			xmlTableResultSet = new XMLTableResultSet();
			xmlTableResultSet.insertSingleColumnAndRow("MESSAGE","No Data Found");
		}
		return xmlTableResultSet;

	}

	/**
	 * When query execution fails (due to network issue or other exception reasons), {@code getErrorExecutingQueryResultSet()} is used to provide
	 * result set to consumer of {@code BIpreparedStatement) class, particularly Execute dialog panel
	 * @return
	 */

	public XMLTableResultSet getErrorExecutingQueryResultSet() {
		//Just in case when we already have some data in xmlTableResultSet, we'll not disturb anything
		if (this.xmlTableResultSet == null || this.xmlTableResultSet.getColumnsList().size() == 0) {
			this.xmlTableResultSet = new XMLTableResultSet();
			// After this runs, the field holds the error table, so a later getNoDataFoundResultSet
			// returns this table and not the no-data message.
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
     public void setString(String paramName,String value) {
 		SQLBindParameter parameter = new SQLBindParameter(paramName,SQLBindParameter.DataType.VARCHAR,value);
 		// An existing entry with the same name is replaced, whatever its data type.
 		bindParamValueMap.put(paramName,parameter);
 	}
     /**
      * sets a bind variable with particular parameter index
      * @param paramIndex index for bind variable
      * @param value value for the bind variable with named parameter
      */
     public void setString(int paramIndex,String value) {
    		this.setString(String.valueOf(paramIndex),value);
     }
 //=================================================OVERLOAD setInteger()================================
     
    
     public void setInteger(String paramName,Integer value) {
 		SQLBindParameter parameter = new SQLBindParameter(paramName,SQLBindParameter.DataType.NUMBER,value);
 		bindParamValueMap.put(paramName,parameter);
 	}

     public void setInteger(int paramIndex,Integer value) {
    		this.setInteger(String.valueOf(paramIndex),value);
     }
     
	  /**
	   * sets a bind variable with particular parameter index; the value is truncated to an int.
	   * @param paramIndex index for bind variable
	   * @param value value for the bind variable with named parameter
	   */
	  //TODO: Handle extra precision for capability to handle long values.
     public void setLong(int paramIndex,long value) {
    	 this.setInteger(String.valueOf(paramIndex),(int)value);
     }
 //=================================================OVERLOAD setDate()================================
     
     public void setDate(String paramName,Date value) {
  		SQLBindParameter parameter = new SQLBindParameter(paramName,SQLBindParameter.DataType.DATE,value);
  		bindParamValueMap.put(paramName,parameter);
      }
 
      public void setDate(int paramIndex,Date value) {
     		this.setDate(String.valueOf(paramIndex),value);
      }
      
      public XMLTableResultSet getXmlTableResultSet() {
		return xmlTableResultSet;
	}

    private String getBipSessionToken(){
		// Returns null when there is no session, rather than throwing.
		return this.biConnection.getBIPSession() == null ? null : this.biConnection.getBIPSession().getBipSessionToken();
	}

/**
     * closes the Statement; nothing to release here
     */
	public void close() {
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


	/**
	 * This returns the live map, so changes the caller makes affect the bind values of this
	 * statement.
	 */
	public HashMap<String, SQLBindParameter> getBindParamValueMap() {
		return bindParamValueMap;
	}

	/**
	 * 
	 * Keeps query after bind variables applied.
	 * @param bindedQueryStmt - final query to be executed to produce output
	 */
	public void setBindedQueryStmt(String bindedQueryStmt) {
		this.bindedQueryStmt = bindedQueryStmt;
	}

	public String getBindedQueryStmt() {
		return bindedQueryStmt;
	}
	
	public void setBindParamValueMap(HashMap<String, SQLBindParameter> bindParamValueMap) {
		// The map is replaced as a whole. After null is passed, every set* call throws
		// NullPointerException.
		this.bindParamValueMap = bindParamValueMap;
	}
}
