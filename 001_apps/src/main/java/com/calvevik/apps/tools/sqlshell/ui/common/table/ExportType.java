package com.calvevik.apps.tools.sqlshell.ui.common.table;

import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The formats a result set can be exported to, each with the file filter offered in the save
 * chooser and the extension (dot included) appended to a file name typed without one.
 */
public enum ExportType
{
	EXCEL("Excel Spreadsheet (*.xls)", "xls"),
	HTML("HTML File (*.html)", "html"),
	CSV("CSV File (*.csv)", "csv"),
	TEXT("Text File (*.txt)", "txt"),
	DELIMITED_TEXT("Delimited Text File (*.txt)", "txt"),
	XML("XML File (*.xml)", "xml");

	private String description;
	private String extension;

	private ExportType(String description, String extension)
	{
		this.description = description;
		this.extension = extension;
	}

	public FileFilter getFileFilter()
	{
		return new FileNameExtensionFilter(description, extension);
	}

	public String getDefaultExtension()
	{
		return "." + extension;
	}
}
