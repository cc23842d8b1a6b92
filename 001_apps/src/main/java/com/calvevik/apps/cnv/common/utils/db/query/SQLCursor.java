package com.calvevik.apps.cnv.common.utils.db.query;

import com.calvevik.apps.cnv.common.utils.plsql.PLSQLHelper;
import com.calvevik.apps.cnv.common.utils.plsql.ParserException;
import com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlSelectStatement;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * <h1>SQL CURSOR CLASS</h1>
 * <p>Class designed to work like a SQL cursor, by running a query and allowing looping through the selected records.</p>
 * <p>The cursor supports bind parameters, as replacement references in the SQL query text, for which the values must be set.</p>
 * <ul>
 * 	<li> The bind parameter are represented in the SQL query text as <b>:bindParamName</b></li>
 * 	<li>A user can manually set the values of the bind params one by one, once the SQL contains the bind parameters. 
 * 		A bind param can be set using the {@link #setBindParam(String, int)}, {@link #setBindParam(String, String)} or 
 * 		{@link #setBindParam(String, Date)}</li>
 * 	<li><i> It is the user's responsibility to make sure that the SQL query string is valid and proper field names are 
 * 		given when building this cursor from a list of columns and a table name.</i></li>
 *  <li><font color='red'> It is important to note that this cursor class does <b>NOT</b> close the connection to the 
 *  	database that it uses.</font></li>
 * </ul>
 */
public class SQLCursor implements Iterable<Row> {

	private SqlSelectStatement query;
	private ArrayList<BindParameter> bindParameters;
	private boolean executed = false;
	private PreparedStatement stmt;
	private ResultSet rs;
	private Row currentRow;
	private ArrayList<Integer> bindParameterOffsets = new ArrayList<Integer>();
	
	/**
	 * -1 means never executed. execute resets it to 0, and each row read from the result set adds
	 * one.
	 */
	private int fetchedRowCount = -1;
	
	/**
	 * <b>CONSTRUCTOR</b><br>
	 * 
	 * <p>A constructor to be called internally from other static methods available in this class.
	 * The constructor accepts a SQL Select Statement, and prepares for later operations by
	 * analysing the query and bind parameters in it.</p>
	 * 
	 * @param query The SQL Select query
	 */
	public SQLCursor(final SqlSelectStatement query) {
		this.query = query;
		// Scans the text once here. Every occurrence becomes its own entry, so ":a ... :a" gives
		// two parameters with indexes 1 and 2.
		prepareBindParamInformation();
	}

	/**
	 * Get list of parameters in the query.
	 * 
	 * @return List of bind parameters
	 */

	public ArrayList<BindParameter> getBindParams() {
		if (this.bindParameters == null) {
			this.bindParameters = new ArrayList<BindParameter>();
		}
		return this.bindParameters;
	}
	
	
	/**
	 * Return the SQL query associated with this cursor.
	 * 
	 * @return The SQL SELECT query
	 */
	public SqlSelectStatement getQuery() {
		return query;
	}
	

	/**
	 * Clear out bind parameters from the query, if any. This may be useful when one wishes to clear and reuse the cursor again
	 */
	public void clearBindParams() {
		// Dropping and re-scanning leaves every parameter uninitialised again, with the same names
		// and indexes.
		this.getBindParams().clear();
		prepareBindParamInformation();
	}
	
	
	/**
	 * Is this cursor ready for execution. This is check made by checking bind parameters, if
	 * they have been initialised. The checks on the query are expected to be already done.
	 * 
	 * @return <b>true</b> if ready to execute<br/><b>false</b> otherwise
	 */
	public boolean isReadyForExecution() {
		// A query with no bind parameters is always ready.
		for (BindParameter param: this.getBindParams()) {
			if (!param.isInitialized())
				return false;
		}
		return true;
	}
	
	
	/**
	 * Close this cursor
	 * 
	 * @throws SQLException If an error occurs while trying to close the cursor that is open
	 */
	public void close() throws SQLException {
		// The result set is closed before its statement. The connection is left open for the
		// caller.
		if (this.rs != null) {
			this.rs.close();
			this.rs = null;
		}
		
		if (this.stmt != null) {
			this.stmt.close();
			this.stmt = null;
		}
	}
	
	
	/**
	 * Gets how many rows have been fetched so far.
	 * 
	 * @return The number of rows fetched so far
	 */
	public int getFetchedRowCount() {
		return this.fetchedRowCount;
	}
	

	/**
	 * Execute the cursor using a given connection
	 * @param connection Connection to use
	 * 
	 * @throws SQLException If an error occurs while executing the cursor 
	 */
	public void execute(final Connection connection) throws SQLException {
		// When any parameter is unset, nothing happens: executed stays false and hasMoreRows keeps
		// returning false.
		if (isReadyForExecution()) {
			close();
			this.currentRow = null;
			String query = _prepareQueryForExecution();
			this.stmt = connection.prepareStatement(query);
			
			for (final BindParameter param: this.getBindParams()) {
				// getType is never null here, because the ready check above guarantees every
				// parameter was set.
				switch (param.getType()) {
					case NUMBER:
						this.stmt.setInt(param.getIndex(), param.intValue());
						break;
					case STRING:
						this.stmt.setString(param.getIndex(), param.stringValue());
						break;
					case DATE:
						this.stmt.setDate(param.getIndex(), param.dateValue());
						break;
				}
			}
			
			this.stmt.execute();
			this.executed = true;
			
			this.fetchedRowCount = 0;
			// JDBC gives null here when the statement produced an update count rather than rows,
			// and hasMoreRows then reports no rows.
			this.rs = this.stmt.getResultSet();
		}
	}
	
	
	/**
	 * Get if this cursor was executed.
	 * 
	 * @return <b>true</b> if the cursor has been executed<br/><b>false</b> otherwise
	 */
	public boolean isExecuted() {
		return this.executed;
	}
	
	
	/**
	 * Checks if the cursor has any more rows to offer. If all rows have been fetched, then the result set is closed.
	 * 
	 * @return <b>true</b> if there are rows ready to return<br/><b>false</b> otherwise
	 * 
	 * @throws SQLException If an error occurs while trying to fetch information from the cursor.
	 */
	public boolean hasMoreRows() throws SQLException {
		if (this.executed) {
			if (this.rs != null) {
				// currentRow holds one row that has been read but not yet taken, so repeated calls
				// do not advance the result set.
				if (this.currentRow == null) {
					if (this.rs.next()) {
						this.currentRow = createRow();
						return true;
					}
					else {
						// Once rows run out the result set is closed and dropped, and every later
						// call returns false.
						this.rs.close();
						this.rs = null;
						return false;
					}
				}
				else
					return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Returns the next row from the executed cursor. If no more rows exist, then returns null. 
	 * 
	 * @return The next row for this cursor
	 * 
	 * @throws SQLException If an error occurs while trying to fetch information from the cursor.
	 */
	public Row nextRow() throws SQLException {
		if (hasMoreRows()) {
			Row returnRow = currentRow;
			// Clearing the held row makes the next call read a fresh one from the result set.
			this.currentRow = null;
			return returnRow;
		}
		return null;
	}
	
	
	/**
	 * Interrogates the row from the data downloaded from server
	 * 
	 * @return A single row
	 * 
	 * @throws SQLException If an error occurs while trying to get new information from the cursor.
	 */
	private Row createRow() throws SQLException {
	    final ResultSetMetaData rsmd = this.rs.getMetaData();
	    
		Row row = new Row(rsmd.getColumnCount());
		
		// Counted when the row is read, so a row peeked by hasMoreRows but not yet returned by
		// nextRow is already included.
		this.fetchedRowCount++;
		
		for (int i = 1; i <= rsmd.getColumnCount(); i++) {
			Column column = new Column(rsmd.getColumnName(i));
			
			// Timestamp columns are also read through getDate. Integer and BigDecimal columns are
			// read through getInt, and all other types as strings. Under JDBC, SQL NULL comes back
			// as null for dates and strings but as 0 for numbers.
			if (rsmd.getColumnClassName(i).equals("java.sql.Date") || 
				rsmd.getColumnClassName(i).equals("java.sql.Timestamp"))
				column.setValue(rs.getDate(i));
			else if (rsmd.getColumnClassName(i).equals("java.lang.Integer") ||
					 rsmd.getColumnClassName(i).equals("java.math.BigDecimal"))
				column.setValue(rs.getInt(i));
			else
				column.setValue(rs.getString(i));
			
			// JDBC columns start at 1, while Row positions start at 0.
			row.setColumn(i - 1, column);
		}
		
		return row;
	}

	
	/**
	 * Set a bind parameter within this cursor, by name
	 * 
	 * @param name The name of the parameter
	 * @param value The String value to set
	 */
	public void setBindParam(final String name, final String value) {
		// Every occurrence with this name gets the value. Matching is case-sensitive, and an
		// unknown name is ignored.
		for (final BindParameter param: this.getBindParams()) {
			if (param.getName().equals(name))
				param.setValue(value);
		}
	}
	
	
	/**
	 * Set a bind parameter within this cursor, by name
	 * 
	 * @param name The name of the parameter
	 * @param value The integer value to set
	 */
	public void setBindParam(final String name, final int value) {
		for (final BindParameter param: this.getBindParams()) {
			if (param.getName().equals(name))
				param.setValue(value);
		}
	}
	
	
	/**
	 * Set a bind parameter within this cursor, by name
	 * 
	 * @param name The name of the parameter
	 * @param value The Data value to set
	 */
	public void setBindParam(final String name, final Date value) {
		for (final BindParameter param: this.getBindParams()) {
			if (param.getName().equals(name))
				param.setValue(value);
		}
	}

	
	/**
	 * Begins parsing the PL/SQL that is given to this SQL Cursor to identify each bind variable used in the selection statement.
	 * <p>Only simple bind parameters can be successfully identified<br/>Using special characters in the parameter such as:
	 * {@code -|+|*|&|%|#|@|$|!|` }<br/> could produce unexpected results.
	 * <p>The bind parameters are always prefixed with a <b>':'</b>, like so: <b>:parameterName</b>
	 * 
	 * @return List of bind parameters
	 */
	private ArrayList<String> bindParameters() {
		final char[] chars = this.query.getPLSQLText().toString().toCharArray();
		final ArrayList<String> params = new ArrayList<String>();
		this.bindParameterOffsets.clear();
		
		int i = 0;
		// After each branch the trailing i++ steps past whatever i was left on, whether the
		// comment's closing '/', a newline or a closing quote.
		while (i < chars.length) {
			if (((i + 1) < chars.length) && chars[i] == '/' && chars[i + 1] == '*') {
				/*
				 * C-Style comment block. Can be single-line or multi-line. Will continue parsing only
				 * after the end of comment block i.e. after all characters until the '*' + '/' are found
				 * in sequence 
				 */
				for (int k = i + 2; k < chars.length; k++) {
					if (((k + 1) < chars.length) && chars[k] == '*' && chars[k + 1] == '/') {
						i = k + 1;
						break;
					}
				}
			}
			else if (((i + 1) < chars.length) && chars[i] == '-' && chars[i + 1] == '-') {
				/*
				 * SQL-style single-line comment. Starts with '--'. Will continue parsing only after
				 * the next LineFeed ('\n') character. This consumes all characters until the '\n' and parsing resumes
				 * after it.
				 */
				for (int k = i + 2; k < chars.length; k++) {
					if (chars[k] == '\n' || k == chars.length - 1) {
						i = k;
						break;
					}
				}
			}
			else if (chars[i] == '\'') {
				/*
				 * Bind parameters do not appear in string literals
				 */
				for (int k = i + 1; k < chars.length; k++) {
					if (chars[k] == '\'') {
						// A doubled quote inside a literal, as in 'it''s', scans as two adjacent
						// literals, so the text stays skipped.
						i = k;
						break;
					}
				}
			}
			else if (chars[i] == '"') {
				/*
				 * Bind parameters do not appear in double quoted literals
				 */
				for (int k = i + 1; k < chars.length; k++) {
					if (chars[k] == '"') {
						i = k;
						break;
					}
				}
			}
			else if (chars[i] == ':') {
				/*
				 * We have found a bind parameter with a colon in front of it.
				 * Read all characters until a character other than alphanumeric, period or underscore is encountered.
				 * Note: Assigns no meaning to characters in the colon block, such as '-', which may actually be a mathematical minus.  
				 */
				
				StringBuffer pName = new StringBuffer();
				// Only [A-Za-z0-9._] is taken, so ":emp_id," gives "emp_id". A colon followed by
				// anything else adds nothing, so the PL/SQL assignment ":=" adds nothing. The
				// characters read here are rescanned one by one afterwards, but none of them can
				// start a comment, literal or parameter.
				for (int k = i + 1; k < chars.length; k++) {
					String text = new String(chars, k, 1);
					if (text.matches("^[a-zA-Z0-9._]$"))
						pName.append(chars[k]);
					else
						break;
				}
				if (pName.length() > 0) {
					params.add(pName.toString());
					this.bindParameterOffsets.add(i);
				}
			}
			
			i++;
		}
		
		return params;
	}
	
	
	/**
	 * Return the PL/SQL for execution. The final replacement is done here with all its bind parameter
	 * replacements being made and replaced with '?', in order of their appearance in the string.
	 * 
	 * @return Prepared query's text for execution (or other output)
	 */
	private String _prepareQueryForExecution() {
		final ArrayList<String> params = bindParameters();
	    String returnText = this.query.getPLSQLText().toString();
		
		// Names are replaced in the order they were found, so each "?" lines up with the index
		// assigned in prepareBindParamInformation. For example, "a = :x and b = :y or c = :x"
		// becomes three "?" with indexes 1, 2 and 3 for x, y and x.
		for (int i = 0; i < params.size(); i++) {  
	     // Get the parameter name
		 String paramName = ":" + params.get(i);
		   
	     // Check if present in PL/SQL text
		 if (returnText.contains(paramName)) {
	       // Get the replacement name
		   String replacement = "?";
		   int offset = this.bindParameterOffsets.get(i) - (this.query.getPLSQLText().toString().length() - returnText.length());
		   returnText = returnText.substring(0, offset) + replacement + returnText.substring(offset + paramName.length());
	     }
	   }
		
		return returnText;
	}
	
	
	/**
	 * Prepare the bind parameters information by analysing the PL/SQL. A bind parameter is
	 * added for each occurrence found, numbered from 1.
	 */
	private void prepareBindParamInformation() {
		// Indexes start at 1 to match PreparedStatement parameter positions. They are appended to
		// any entries already present, so the list must be empty before this runs.
		final ArrayList<String> params = bindParameters();
		int index = 1;
		
		for (final String paramName: params) {
			this.getBindParams().add(new BindParameter(index, paramName));
			index++;
		}
	}
	
	
	/**
	 * Create a cursor object by passing in the query text. This method parses out any bind parameters used in the PL/SQL.
	 * The cursor is not executed until the developer calls the {@link #execute(Connection)} method.
	 * 
	 * @param queryText The plain PL/SQL query to be executed, with or without any bind parameters
	 * @return A SQLCursor object
	 */
	public static SQLCursor create(final String queryText) throws ParserException {
		// A ParserException from the parser reaches the caller, and no cursor is created.
		SqlSelectStatement stmt = PLSQLHelper.parseQuery(queryText);
		SQLCursor cursor = new SQLCursor(stmt);
		return cursor;
	}
	
	
	/**
	 * Create a cursor object that selects the given columns from the given table.
	 * 
	 * @param tableName The name of the table
	 * @param columnNames The name of the columns that are required in the SQL select statement.
	 * @return A SQLCursor object
	 */
	public static SQLCursor create(final String tableName, final String[] columnNames) throws ParserException {
		return create("SELECT " + String.join(", ", columnNames) + " FROM " + tableName);
	}
	
	

	/**
	 * Create a cursor object that selects the given columns from the given table, filtered by the
	 * where clause.
	 * 
	 * @param tableName The name of the table
	 * @param columnNames The name of the columns that are required in the SQL select statement.
	 * @param whereClause PL/SQL where clause. Must not include the where keyword
	 * @return A SQLCursor object
	 */
	public static SQLCursor create(final String tableName, final String[] columnNames, final String whereClause) throws ParserException {
		return create("SELECT " + String.join(", ", columnNames) + " FROM " + tableName + " WHERE " + whereClause);
	}
	

	@Override
	public Iterator<Row> iterator() {
		// Every iterator shares this cursor's state, so two iterators consume the same rows
		// between them. The cursor must already be executed, or iteration ends at once.
		return new CursorIterator();
	}
	
	
	private class CursorIterator implements Iterator<Row> {
		
		CursorIterator() {}
		
		@Override
		public boolean hasNext() {
			try {
				return SQLCursor.this.hasMoreRows();
			} catch (SQLException e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public Row next() {
			try {
				return SQLCursor.this.nextRow();
			} catch (SQLException e) {
				throw new RuntimeException(e);
			}
		}
		
		@Override
		public void remove() {
			throw new RuntimeException("Removing rows from a SQL cursor is not supported.");
		}
	}
}
