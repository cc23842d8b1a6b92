package com.calvevik.apps.tools.service;

import com.calvevik.apps.cnv.common.utils.application.Application;

import java.math.BigDecimal;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * In-memory cursor over rows of string cells, with 1-based column indexes. The cursor starts at
 * -1, before the first row.
 */
public class XMLTableResultSet {
	public static final String NO_DATA_FOUND_COLUMN_NAME = "MESSAGE";
	public static final String ERROR_EXECUTING_COLUMN_NAME = "ERROR";
	
	private ArrayList<XMLColumnMetadata> columnsList;
	private ArrayList<ArrayList> dataRows;
	
	private int currentRowIndex;
	
	public XMLTableResultSet() {
		this.currentRowIndex = -1;
		// Raw lists: column entries must be XMLColumnMetadata, and row cells String or null,
		// because print and getString cast to these types.
		this.columnsList = new ArrayList();
		this.dataRows = new ArrayList();
	}
	
	public void setColumnsList(ArrayList columnsList) {
		this.columnsList = columnsList;
	}
	
	public ArrayList getColumnsList() {
		return columnsList;
	}
	
	public void setDataRows(ArrayList<ArrayList> dataRows) {
		this.dataRows = dataRows;
	}
	
	public ArrayList<ArrayList> getDataRows() {
		return dataRows;
	}

	public int getRowCount() {
		if(this.dataRows == null) {
			return 0;
		}
		else {
			return this.dataRows.size();
		}
	}

	public void addDataRow(ArrayList row) {
		this.dataRows.add(row);
	}
	
	public void print() {
		Application.logger().debug("Printing Columns");
		
		//Print columns
		int i = 0;
		for(Object val : this.columnsList) {
			XMLColumnMetadata columnMetadata = (XMLColumnMetadata)val;
			Application.logger().debug("[" + i++ + "] = " + (columnMetadata == null ? null : columnMetadata.getColumnName()));
		}
		Application.logger().debug("=============================");
		
		Application.logger().debug("Printing Rows");
		//Print row data
		i = 0;
		for(ArrayList row : this.dataRows) {
			Application.logger().debug("-------------------------------------");
			Application.logger().debug("Printing Row #" + (i++));
			printArrayList(row);
		}
	}
	
	private void printArrayList(ArrayList list) {
		int i = 0;
		for(Object val : list) {
			Application.logger().debug("[" + (i++) + "] = " + (val == null ? null : val.toString()));
		}
	}
	
	public boolean isLast() {
		// With no rows, size - 1 is -1, so a cursor before the first row counts as last.
		if(this.currentRowIndex == this.dataRows.size() - 1) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public int getRow() {
		//Returns the 0 based index of the current row, -1 when before the first row
		return this.currentRowIndex; 
	}
	
	public boolean next() {
		//Return true if next row is available else return false..
		this.currentRowIndex++;
		// Past the end, the cursor stays on the last row; repeated calls keep returning false.
		if(this.currentRowIndex > this.dataRows.size() - 1) {
			//Need to keep next() multi call safe
			this.currentRowIndex--;
			return false;
		}
		else {
			return true;
		}
	}
	
	public boolean previous() {
		//Return true if previous row is available else return false..
		this.currentRowIndex--;
		if(this.currentRowIndex < 0) {
			//Need to keep previous() multi call safe
			this.beforeFirst();
			return false;
		}
		else {
			return true;
		}
	}
	
	/**
	 * Moves the cursor to the given 1 based row; negative values count from the end.
	 * Returns false for row == 0 (cursor goes before the first row), otherwise true.
	 */
	public boolean absolute(int row) {
		boolean returnStatus = true;
		if(row == 0) {
			this.beforeFirst();
			returnStatus = false;
		}
		else {
			//currentRowIndex is a 0 based index
			if(row > 0) {
				// Not clamped to the row count: absolute(5) on three rows sets index 4, beyond the
				// data.
				this.currentRowIndex = (this.dataRows.size() == 0) ? -1 : row - 1;
			}
			else if(row < 0) {
				// Counts from the end: with 10 rows, -1 gives index 9 (the last row) and -10 gives
				// index 0.
				this.currentRowIndex = (this.dataRows.size() == 0) ? -1 : (this.dataRows.size() + row); 
			}
		}
		return returnStatus;
	}
	
	public boolean first() {
		//Return true if the first row is available else return false..
		this.currentRowIndex = 0;
		if(this.currentRowIndex > this.dataRows.size() - 1) {
			//Need to keep first() multi call safe
			this.beforeFirst();
			return false;
		}
		else {
			return true;
		}
	}

	public boolean last() {
		//Return true if the last row is available else return false..
		this.currentRowIndex = this.dataRows.size() - 1;
		if(this.dataRows.size() == 0) {
			//Need to keep last() multi call safe
			this.beforeFirst();
			return false;
		}
		else {
			return true;
		}
	}
	
	public void beforeFirst() {
		this.currentRowIndex = -1;
	}
	
	public String getString(int columnIndex) {
		// The cursor must be on a row; at -1 the get throws.
		return (String) this.dataRows.get(this.currentRowIndex).get(columnIndex - 1); //Change column index to 0 based by subtracting 1
	}
	
	public int getInt(int columnIndex) {
		String value = this.getString(columnIndex);
		// Null or blank text reads as 0. Any other text must be a plain decimal, or a
		// NumberFormatException is thrown.
		if(value == null || "".equals(value.trim())) {
			return 0;
		}
		else {
			return Integer.parseInt(value);
		}
	}
	
	public long getLong(int columnIndex) {
		String value = this.getString(columnIndex);
		if(value == null || "".equals(value.trim())) {
			return 0l;
		}
		else {
			return Long.parseLong(value);
		}
	}
	
	public BigDecimal getBigDecimal(int columnIndex) {
		String value = this.getString(columnIndex);
		if(value == null || "".equals(value.trim())) {
			return null;
		}
		else {
			return new BigDecimal(getString(columnIndex));
		}
	}
	
	public Date getDate(int columnIndex) {
		String value = this.getString(columnIndex);
		// Blank gives null, and text not matching the pattern also gives null rather than an
		// error. Parsing stops after the seconds field, so trailing milliseconds and offset are
		// ignored.
		if(value == null || "".equals(value.trim())) {
			return null;
		}
		else {
			DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			Date sqlDate = null;
			try {
				java.util.Date utilDate = format.parse(value);
				sqlDate = new Date(utilDate.getTime());
			} catch (ParseException e) {
				return null;
			}
			
			return sqlDate;
		}
	}
	
	/**
	 * Appends one column and a one-cell row without clearing existing data. On a filled set, the
	 * new row is shorter than the others.
	 */
	public void insertSingleColumnAndRow(String columnName, String columnValue) {
		XMLColumnMetadata xmlColumnMetadata = new XMLColumnMetadata(columnName);
		this.columnsList.add(xmlColumnMetadata);
		
		ArrayList row = new ArrayList();
		this.dataRows.add(row);
		
		row.add(columnValue);
	}
	
	public void close() {
		//do nothing..
	}
}
