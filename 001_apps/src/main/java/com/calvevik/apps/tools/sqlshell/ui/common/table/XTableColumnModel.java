package com.calvevik.apps.tools.sqlshell.ui.common.table;

import java.util.Vector;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * A column model that can hide columns without forgetting them. The visible columns are the
 * ones of the default model; allColumns keeps every column in its original order, so a column
 * shown again returns to its place among the visible ones.
 */
public class XTableColumnModel extends DefaultTableColumnModel
{
	private Vector<TableColumn> allColumns = new Vector<TableColumn>();

	public XTableColumnModel()
	{
		super();
	}

	/**
	 * Shows or hides a column of this model. Showing a column puts it back after the visible
	 * columns that precede it in the original order.
	 */
	public void setColumnVisible(TableColumn column, boolean visible)
	{
		if (!visible)
		{
			if (tableColumns.contains(column))
				super.removeColumn(column);
			return;
		}
		if (tableColumns.contains(column) || !allColumns.contains(column))
			return;
		int visibleIndex = 0;
		for (TableColumn col : allColumns)
		{
			if (col == column)
				break;
			if (tableColumns.contains(col))
				visibleIndex++;
		}
		super.addColumn(column);
		super.moveColumn(tableColumns.size() - 1, visibleIndex);
	}

	public void setAllColumnsVisible()
	{
		for (TableColumn column : allColumns)
			setColumnVisible(column, true);
	}

	public boolean isColumnVisible(TableColumn column)
	{
		return tableColumns.contains(column);
	}

	/**
	 * @param onlyVisible true for the visible columns only, false for all columns in their
	 *          original order
	 */
	public Vector<TableColumn> getAllColumns(boolean onlyVisible)
	{
		return new Vector<TableColumn>(onlyVisible ? tableColumns : allColumns);
	}

	@Override
	public void addColumn(TableColumn column)
	{
		allColumns.add(column);
		super.addColumn(column);
	}

	@Override
	public void removeColumn(TableColumn column)
	{
		allColumns.remove(column);
		super.removeColumn(column);
	}

	/**
	 * Moves a visible column and keeps the original order of all columns in step with it.
	 */
	@Override
	public void moveColumn(int columnIndex, int newIndex)
	{
		if (columnIndex != newIndex)
		{
			TableColumn from = tableColumns.get(columnIndex);
			TableColumn to = tableColumns.get(newIndex);
			allColumns.remove(from);
			allColumns.add(allColumns.indexOf(to) + (newIndex > columnIndex ? 1 : 0), from);
		}
		super.moveColumn(columnIndex, newIndex);
	}
}
