/*
 * Writes a result set's rows as Excel, HTML, CSV, tab-separated text, custom delimited text or
 * XML. The three export overloads all lead into the OutputStream version: the StringBuffer
 * overload writes into memory and decodes the bytes, and the File overload wraps a buffered file
 * stream. The OutputStream version picks a format writer by ExportType and then shows either a
 * completion message or a row-limit warning. Each format writer saves the cursor, rewinds it,
 * reads at most SQLDBHelper.getExportMaxRows rows, probes for one more row to detect truncation,
 * and then moves the cursor back.
 */
package com.calvevik.apps.tools.sqlshell.ui.common.table;

import com.calvevik.apps.tools.service.XMLColumnMetadata;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLDBHelper;

import java.awt.Component;
import java.awt.Toolkit;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

public class ResultSetExporter
{
	/**
	 * The text writers encode with this charset, the StringBuffer overload decodes with it, and
	 * the XML header declares it, so the three stay consistent.
	 */
	private static final String ENCODING = "UTF-8";

	private ResultSetExporter()
	{
	}

	public static void export(XMLTableResultSet resultSet,
			DBConnection dbConnection, StringBuffer output, ExportType type,
			Component owner, HashMap<String, String> parameters) throws SQLException,
			IOException
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		export(resultSet, bos, dbConnection, type, owner, parameters);
		byte[] bytes = bos.toByteArray();
		// The bytes are turned back into characters only after the whole export has finished
		// writing into bos.
		output.append(new String(bytes, 0, bytes.length, ENCODING));
		bos.close();
	}

	public static void export(XMLTableResultSet resultSet,
			DBConnection dbConnection, File file, ExportType type,
			Component owner, HashMap<String, String> parameters) throws SQLException,
			IOException
	{
		// The finally block closes the file even when an export step throws, so the exception
		// reaches the caller only after the handle is released.
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(file));
		try
		{
			export(resultSet, bos, dbConnection, type, owner, parameters);
		}
		finally
		{
			bos.close();
		}
	}

	public static void export(XMLTableResultSet resultSet, OutputStream stream,
			DBConnection dbConnection, ExportType type, Component owner, HashMap<String, String> parameters)
			throws SQLException, IOException
	{
		boolean hasMoreRows = false;
		// An ExportType without a case here writes nothing and still ends in "Export Complete."
		switch (type)
		{
			case EXCEL:
				hasMoreRows = exportEXCEL(resultSet, stream);
				break;
			case HTML:
				hasMoreRows = exportHTML(resultSet, stream, parameters);
				break;
			case CSV:
				hasMoreRows = exportCSV(resultSet, stream);
				break;
			case TEXT:
				hasMoreRows = exportText(resultSet, stream);
				break;
			case DELIMITED_TEXT:
				hasMoreRows = exportDelimitedText(resultSet, stream, parameters);
				break;
			case XML:
				hasMoreRows = exportXML(resultSet, stream);
				break;
			default :
				break;
		}

		// Example with a limit of 2 and 3 rows: rows 1 and 2 are written and the probe finds row
		// 3, so this warning appears; with exactly 2 rows the probe fails and the completion
		// message is shown.
		if (hasMoreRows)
		{
			Toolkit.getDefaultToolkit().beep();
			int maxRows = SQLDBHelper.getExportMaxRows();
			JOptionPane.showMessageDialog(owner, "Only " + maxRows
					+ " rows exported. Result Set has more rows. For exporting all rows set the Query Result Export Limit option under Help -> Options -> Database to a higher value.", "Warning", JOptionPane.WARNING_MESSAGE);
		}
		else
		{
			JOptionPane.showMessageDialog(owner, "Export Complete.");
		}
	}

	private static boolean exportDelimited(XMLTableResultSet resultSet,
			OutputStream stream, String delimiter, String encloser, boolean includeColumnHdrFlag)
			throws SQLException, IOException
	{
		PrintWriter writer = new PrintWriter(new OutputStreamWriter(stream,
				ENCODING));

		ArrayList<XMLColumnMetadata> md = resultSet.getColumnsList();
		int colCount = md.size();
		// The header line uses the same encloser and delimiter as the data rows.
		if (includeColumnHdrFlag)
		{
			for (int i = 0; i < colCount; i++)
			{
				XMLColumnMetadata xmlColumnMetadata = md.get(i);
				if (i == colCount - 1)
				{
					writer.println(encloseText(
							xmlColumnMetadata.getColumnName(), encloser));
				}
				else
				{
					writer.print(encloseText(
							xmlColumnMetadata.getColumnName(), encloser));
					writer.print(delimiter);
				}
			}
		}
		// The limit is read once before the loop, so a change to the option during the export has
		// no effect on this run.
		int maxRows = SQLDBHelper.getExportMaxRows();
		// The cursor position is saved as a 1-based row (getRow is 0-based) and rewound to before
		// the first row. It is restored afterwards only if it was on a row.
		int currow = resultSet.getRow() + 1;
		resultSet.beforeFirst();
		int rowCount = 1;
		// rowCount is checked before next() is called, so once the limit is reached the cursor
		// does not move past the last written row.
		while ((rowCount <= maxRows) && resultSet.next())
		{
			for (int i = 0; i < colCount; i++)
			{
				String textValue = resultSet.getString(i + 1);
				if (i == colCount - 1)
				{
					// A null value is written as an empty field, without the encloser, so it stays
					// distinct from an enclosed empty string ("") when an encloser is set.
					writer.println((textValue!=null?encloseText(textValue, encloser):""));
				}
				else
				{
					writer.print((textValue!=null?encloseText(textValue, encloser):""));
					writer.print(delimiter);
				}				
			}
			rowCount++;
		}
		// Probing with next() is only done when the limit stopped the loop; that probe moves the
		// cursor, which is one reason the restore below is needed.
		boolean hasMoreRows = rowCount > maxRows && resultSet.next();
		writer.flush();
		// A cursor that started before the first row (currow 0) is left wherever the loop or the
		// probe put it.
		if (currow > 0)
			resultSet.absolute(currow);
		return hasMoreRows;
	}

	private static boolean exportText(XMLTableResultSet resultSet,
			OutputStream stream) throws SQLException, IOException
	{
		// Tab-separated with a header line and no encloser, so values containing tabs are written
		// unchanged.
		return exportDelimited(resultSet, stream, "\t", null, true);
	}

	private static boolean exportDelimitedText(XMLTableResultSet resultSet,
			OutputStream stream, HashMap<String, String> parameters) throws SQLException, IOException
	{
		String delimiter = parameters.get("delimiter");
		String encloser = parameters.get("encloser");
		String includeColumnHdr = parameters.get("includeColumnHdr");
		// Only the exact value "Y" enables the header; null, "y" or any other text leaves it out.
		boolean includeColumnHdrFlag = "Y".equals(includeColumnHdr);
		return exportDelimited(resultSet, stream, delimiter, encloser, includeColumnHdrFlag);
	}

	
	private static boolean exportCSV(XMLTableResultSet resultSet,
			OutputStream stream) throws SQLException, IOException
	{
		// With the double-quote encloser, a value such as say "hi" becomes "say ""hi""".
		return exportDelimited(resultSet, stream, ",", "\"", true);
	}

	private static String encloseText(String text, String encloser)
	{
		// A null or whitespace-only encloser means no enclosing and no escaping at all.
		if (encloser != null && !"".equals(encloser.trim()))
			return encloser + escape(text, encloser) + encloser;
		else
			return text;
	}
	
	private static String escape(String text, String encloser)
	{
		// Each occurrence of the encloser is doubled, so with a single quote as encloser, O'Neil
		// becomes O''Neil before it is wrapped.
		return text.replace(encloser, encloser+encloser);
	}

	// Escapes characters with special meaning in HTML markup
	private static String escapeHTML(String text)
	{
		// The ampersand must be replaced first; if it were done later, the & inside the &lt;
		// produced for "<" would become &amp;lt;.
		return text.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	
	private static boolean exportHTML(XMLTableResultSet resultSet,
			OutputStream stream, HashMap<String, String> parameters) throws SQLException, IOException
	{
		PrintWriter writer = new PrintWriter(new OutputStreamWriter(stream,
				ENCODING));

		/*
		 * Print markup
		 */
		ArrayList<XMLColumnMetadata> md = resultSet.getColumnsList();
		int colCount = md.size();
		String title = parameters.get("title");
		// A missing title becomes "Title", and the same text fills both the TITLE element and the
		// H1 heading.
		if(title == null) title = "Title";
		String css = parameters.get("css");
		writer.println("<HTML>");
		writer.println("<HEAD>");
		writer.println("<TITLE>");
		writer.println(title);
		writer.println("</TITLE>");
		// The style block is written only when CSS was given.
		if(css != null)
		{
			writer.println("<style type='text/css'>");
			writer.println(css);
			writer.println("</style>");
		}
		writer.println("</HEAD>");
		writer.println("<BODY>");
		writer.println("<CENTER>");
		writer.print("<H1 class='Title'>");
		writer.print(title);
		writer.print("</H1>");
		writer.println("</CENTER>");
		writer.println("<TABLE WIDTH='100%' class='Table'>");
		// An extra "Row #" column comes first, so each table row has colCount + 1 cells.
		writer.print("<TR class='TableHeaderRow'>");
		writer.print("<TH class='TableHeaderCell'>Row #</TH>");
		ArrayList<ResultSetColumn> metadata = new ArrayList<ResultSetColumn>();
		for (int i = 0; i < colCount; i++)
		{
			XMLColumnMetadata xmlColumnMetadata = md.get(i);
			metadata.add(new ResultSetColumn(xmlColumnMetadata.getColumnName(),
					xmlColumnMetadata.getColumnType(), xmlColumnMetadata
							.getColumnTypeName(), xmlColumnMetadata
							.getColumnClassName(), xmlColumnMetadata
							.isNCHAR(), xmlColumnMetadata.getScale(), 
							xmlColumnMetadata.getPrecision()));
			writer.print("<TH class='TableHeaderCell'>");
			String columnName = xmlColumnMetadata.getColumnName();
			writer.print(columnName != null ? escapeHTML(columnName) : null);
			writer.print("</TH>");
		}
		writer.println("</TR>");
		int maxRows = SQLDBHelper.getExportMaxRows();
		int currow = resultSet.getRow() + 1;
		resultSet.beforeFirst();
		int rowCount = 1;
		while ((rowCount <= maxRows) && resultSet.next())
		{
			writer.print("<TR class='TableRow'>");
			writer.print("<TD class='TableCell'>");
			// The number shown comes from the result set's own row position plus one, not from
			// rowCount.
			writer.print(String.valueOf(resultSet.getRow() + 1));
			writer.print("</TD>");
			for (int i = 0; i < colCount; i++)
			{
				writer.print("<TD class='TableCell'>");
				String textValue = resultSet.getString(i + 1);
				writer.print(textValue!=null?escapeHTML(textValue):"");
				writer.print("</TD>");
			}
			writer.println("</TR>");
			rowCount++;
		}
		writer.println("</TABLE>");
		writer.println("</BODY>");
		writer.println("</HTML>");
		// The probe for more rows runs after the closing tags are written, so a truncated export
		// is still well-formed HTML.
		boolean hasMoreRows = rowCount > maxRows && resultSet.next();
		writer.flush();
		if (currow > 0)
			resultSet.absolute(currow);
		return hasMoreRows;
	}

	/**
	 * Writes a ROWSET document with one ROW per row and one element per column, named after the
	 * column (characters not allowed in an element name become "_"). Null values are left out.
	 */
	private static boolean exportXML(XMLTableResultSet resultSet,
			OutputStream stream) throws SQLException, IOException
	{
		PrintWriter writer = new PrintWriter(new OutputStreamWriter(stream,
				ENCODING));
		ArrayList<XMLColumnMetadata> md = resultSet.getColumnsList();
		int colCount = md.size();
		String[] elementNames = new String[colCount];
		for (int i = 0; i < colCount; i++)
		{
			String columnName = md.get(i).getColumnName();
			// Example: the column "1st col" becomes "1st_col" here and then "_1st_col", because a
			// name must start with a letter or underscore; a null or empty name becomes "_".
			String name = columnName == null ? "" : columnName.replaceAll("[^A-Za-z0-9_.-]", "_");
			elementNames[i] = name.matches("[A-Za-z_].*") ? name : "_" + name;
		}
		writer.println("<?xml version=\"1.0\" encoding=\"" + ENCODING + "\"?>");
		writer.println("<ROWSET>");
		int maxRows = SQLDBHelper.getExportMaxRows();
		int currow = resultSet.getRow() + 1;
		resultSet.beforeFirst();
		int rowCount = 1;
		while ((rowCount <= maxRows) && resultSet.next())
		{
			// num is the count of rows written so far, starting at 1, whatever the cursor started
			// on.
			writer.println(" <ROW num=\"" + rowCount + "\">");
			for (int i = 0; i < colCount; i++)
			{
				String textValue = resultSet.getString(i + 1);
				if (textValue != null)
					writer.println("  <" + elementNames[i] + ">" + escapeHTML(textValue)
							+ "</" + elementNames[i] + ">");
			}
			writer.println(" </ROW>");
			rowCount++;
		}
		writer.println("</ROWSET>");
		boolean hasMoreRows = rowCount > maxRows && resultSet.next();
		writer.flush();
		if (currow > 0)
			resultSet.absolute(currow);
		return hasMoreRows;
	}

	private static boolean exportEXCEL(XMLTableResultSet resultSet,
			OutputStream stream) throws SQLException, IOException
	{
		HSSFWorkbook workBook = new HSSFWorkbook();
		HSSFSheet sheet = workBook.createSheet("Data Set");
		// Only the header cells use this style: a bold font on a solid 25% grey fill.
		HSSFCellStyle headerStyle = workBook.createCellStyle();
		HSSFFont headerFont = workBook.createFont();
		headerFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		headerStyle.setFont(headerFont);
		headerStyle.setFillForegroundColor(HSSFColor.GREY_25_PERCENT.index);
		headerStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		HSSFRow headerRow = sheet.createRow(0);
		// Only the first column gets a fixed width (2800 units); all other columns keep the sheet
		// default.
		sheet.setColumnWidth((short) 0, (short) (10 * 280));
		ArrayList<XMLColumnMetadata> md = resultSet.getColumnsList();
		int colCount = md.size();
		ArrayList<ResultSetColumn> metadata = new ArrayList<ResultSetColumn>();
		for (int i = 0; i < colCount; i++)
		{
			XMLColumnMetadata xmlColumnMetadata = md.get(i);
			metadata.add(new ResultSetColumn(xmlColumnMetadata.getColumnName(),
					xmlColumnMetadata.getColumnType(), xmlColumnMetadata
							.getColumnTypeName(), xmlColumnMetadata
							.getColumnClassName(), xmlColumnMetadata
							.isNCHAR(), xmlColumnMetadata.getScale(),
							xmlColumnMetadata.getPrecision()));
			HSSFCell colNameHeader = headerRow.createCell((short) i);
			colNameHeader.setCellValue(xmlColumnMetadata.getColumnName());
			colNameHeader.setCellStyle(headerStyle);
		}
		int maxRows = SQLDBHelper.getExportMaxRows();
		int currow = resultSet.getRow() + 1;
		int rowCount = 1;
		// Moving to row 0 leaves the cursor before the first row, so the first next() lands on row
		// 1.
		resultSet.absolute(0);
		while ((rowCount <= maxRows) && resultSet.next())
		{
			// Sheet row 0 holds the header, so the data row count doubles as the sheet row index:
			// the first data row goes to sheet row 1.
			HSSFRow row = sheet.createRow(rowCount);
			for (int i = 0; i < colCount; i++)
			{
				HSSFCell cell = row.createCell((short) i);
				// Every value is stored as text from getString, so numbers and dates end up in
				// string cells.
				Object value = resultSet.getString(i + 1);
				cell.setCellValue(value == null ? null : value.toString());

			}
			rowCount++;
		}
		// The workbook is built fully in memory and written in one step before the probe for more
		// rows.
		workBook.write(stream);
		boolean hasMoreRows = rowCount > maxRows && resultSet.next();
		if (currow > 0)
			resultSet.absolute(currow);
		return hasMoreRows;
	}

}
