/*
 * Describes the columns of a table or view in a read-only SwingX table. load turns an identifier
 * into an SQLObject, follows synonyms through Resolver and rejects anything that is not a table or
 * view. describe then runs a metadata query chosen by report parameters and turns each row into a
 * TableDescription with a formatted type string. Rows go into the outer columns list through
 * ColumnListModel, which the JXTable reads, so load's clear-then-add sequence is what refreshes
 * the view.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.Identifier;
import com.calvevik.apps.tools.sqlshell.ui.common.Resolver;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObject;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObjectType;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportEntityTypes;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameter;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameterNames;
import com.calvevik.apps.tools.sqlshell.ui.connections.BaseBIPreparedStatement;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.AbstractTableModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.table.ColumnHeaderRenderer;

/**
 * A dialog to perform a quick "describe"
 * 
 * 
 */
public class QuickDescribeDialog extends CommonDialog
{
	private JXTable columnTable;
	private JScrollPane columnScrollPane;
	private DBConnection dbConnection;

	/**
	 * Backing list for ColumnListModel; it changes only through addObject and clear, so the table
	 * gets a matching change event each time.
	 */
	private ArrayList<TableDescription> columns = new ArrayList<TableDescription>();

	private ColumnListModel model = new ColumnListModel();

	/*
	 * 1 - COLUMN_NAME 2 - DATA_TYPE 3 - CHAR_LENGTH 4 - DATA_PRECISION 5 - DATA_SCALE 6 - NULLABLE 7 - OWNER 8 - CHAR_USED 9 - COLUMN_ID 10- TABLE_NAME 11- DATA_LENGTH 12- DATA_TYPE_MOD 13- DATA_TYPE_OWNER
	 */
	public static final String QUERY = "SELECT COLUMN_NAME, DATA_TYPE, CHAR_LENGTH, DATA_PRECISION, DATA_SCALE, NULLABLE, OWNER, "
			+ "CHAR_USED, COLUMN_ID,TABLE_NAME,DATA_LENGTH,DATA_TYPE_MOD,DATA_TYPE_OWNER FROM ALL_TAB_COLUMNS WHERE TABLE_NAME = :1 ORDER BY OWNER, COLUMN_ID";

	/**
	 * Same column list as QUERY, but also limited to one owner through the second bind parameter.
	 */
	public static final String QUERY_WITH_OWNER = "SELECT COLUMN_NAME, DATA_TYPE, CHAR_LENGTH, DATA_PRECISION, DATA_SCALE, NULLABLE, OWNER, "
			+ "CHAR_USED,COLUMN_ID,TABLE_NAME,DATA_LENGTH,DATA_TYPE_MOD,DATA_TYPE_OWNER FROM ALL_TAB_COLUMNS WHERE TABLE_NAME = :1 AND OWNER = :2 ORDER BY OWNER, COLUMN_ID";

	public QuickDescribeDialog(JFrame owner, DBConnection dbConnection)
	{
		super(owner, "Quick Describe", false);

		this.dbConnection = dbConnection;

		columnTable = new JXTable(model);
		columnTable.setColumnControlVisible(true);
		columnTable.setRowSelectionAllowed(true);
		columnTable.setColumnSelectionAllowed(true);
		// These columns are hidden by header name, so the strings must match getColumnName; the
		// column control can still show them again.
		columnTable.getColumnExt("Owner").setVisible(false);
		columnTable.getColumnExt("Position").setVisible(false);
		columnTable.setShowHorizontalLines(true);
		columnTable.setShowVerticalLines(true);
		((ColumnHeaderRenderer) (columnTable.getTableHeader().getDefaultRenderer())).setHorizontalAlignment(JLabel.LEFT);

		columnScrollPane = new JScrollPane(columnTable);
		columnScrollPane.setBorder(BorderFactory.createEmptyBorder(2, 2, 5, 2));

		setContentPane(columnScrollPane);
		setSize(700, 400);
	}

	public boolean load(Identifier identifier)
	{
		try
		{
			// A null identifier, a null SQLObject, a non-table target, an empty result or a
			// BISQLException each return false; only the last three show an error dialog.
			if (identifier == null)
				return false;
			SQLObject object = identifier.toSQLObject();
			if (object == null)
				return false;
			// When the owner part is not a user known to Resolver, the name is replaced by that
			// owner text and the owner stays set.
			if (object.getOwner() != null && !Resolver.isUser(object.getOwner(), dbConnection))
			{
				object.setName(object.getOwner());
			}
			// Keeps the object from before resolution, so the title can show both the requested
			// name and the synonym target.
			SQLObject actualObject = object;
			object = Resolver.resolveSynonym(object, dbConnection.getBIConnection());

			if (object == null || (object.getType() != SQLObjectType.TABLE && object.getType() != SQLObjectType.VIEW))
			{
				JOptionPane.showMessageDialog(getOwner(), "Not a table or view.", "Error", JOptionPane.ERROR_MESSAGE);
				return false;
			}

			// This local list shadows the columns field; its entries are copied into the model one
			// at a time below.
			ArrayList<TableDescription> columns = describe(object);
			if (columns.size() == 0)
			{
				JOptionPane.showMessageDialog(getOwner(), "Not a table or view.", "Error", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			model.clear();
			for (TableDescription desc : columns)
			{
				// Table name and owner come from the resolved object and override what each row
				// returned.
				desc.tableName = object.getName();
				desc.owner = object.getOwner();
				model.addObject(desc);
			}
			// Compares by identity: when resolveSynonym returns the same instance only one name is
			// shown, otherwise the title reads requested -> resolved.
			if (object == actualObject)
				this.setTitle("Quick Describe - " + actualObject);
			else
				this.setTitle("Quick Describe - " + actualObject + " -> " + object);
			return true;
		}
		catch (BISQLException e)
		{
			JOptionPane.showMessageDialog(getOwner(), "Error :" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
		return false;
	}

	private ArrayList<TableDescription> describe(SQLObject object) throws BISQLException
	{
		ArrayList<TableDescription> columns = new ArrayList<TableDescription>();
		// The query is picked by the ENTITY_TYPE report parameter rather than by SQL text, and the
		// owner variant is used whenever the object has an owner.
		BaseBIPreparedStatement stmt = dbConnection.getBIConnection().prepareMetadataStatement();
		stmt.setFetchSize(500);
		ArrayList<BIReportParameter> biReportParameterList = new ArrayList<BIReportParameter>();
		stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, biReportParameterList);
		BIReportParameter biReportParameter = new BIReportParameter(BIReportParameterNames.ENTITY_TYPE,
				object.getOwner() != null ? BIReportEntityTypes.QDESC_QUERY_WITH_OWNER.name() : BIReportEntityTypes.QDESC_QUERY.name(), false);
		biReportParameterList.add(biReportParameter);
		biReportParameter = new BIReportParameter(BIReportParameterNames.TABLE_NAME, object.getName(), false);
		biReportParameterList.add(biReportParameter);
		if (object.getOwner() != null)
		{
			biReportParameter = new BIReportParameter(BIReportParameterNames.OWNER, object.getOwner(), false);
			biReportParameterList.add(biReportParameter);
		}
		XMLTableResultSet rs = stmt.executeQuery();
		while (rs.next())
		{
			// Column indexes follow the order listed above QUERY, e.g. 7 is OWNER and 10 is
			// TABLE_NAME.
			String owner = rs.getString(7);
			String table = rs.getString(10);
			int position = rs.getInt(9);
			String columnName = rs.getString(1);
			String dataType = rs.getString(2);
			int charLength = rs.getInt(3);
			BigDecimal dataPrecision = rs.getBigDecimal(4);
			BigDecimal dataScale = rs.getBigDecimal(5);
			String nullable = rs.getString(6);
			String charUsed = rs.getString(8);
			int dataLength = rs.getInt(11);
			String dataTypeMod = rs.getString(12);
			String dataTypeOwner = rs.getString(13);

			// A type owned by a schema is qualified, e.g. HR and ADDRESS_T give HR.ADDRESS_T; that
			// name then matches none of the built-in branches, so only the modifier branch can
			// still change it.
			if (dataTypeOwner != null && !"".equals(dataTypeOwner.trim()))
				dataType = dataTypeOwner + "." + dataType;

			// VARCHAR2 or CHAR
			if ("VARCHAR2".equals(dataType) || "CHAR".equals(dataType))
			{
				// A zero length leaves the bare name. A CHAR_USED of C marks character length,
				// e.g. length 20 gives VARCHAR2(20 CHAR); any other value gives VARCHAR2(20).
				if (charLength != 0)
					dataType = dataType + "(" + charLength + ("C".equals(charUsed) ? " CHAR" : "") + ")";
			}
			else if ("NVARCHAR2".equals(dataType) || "NCHAR".equals(dataType))
			{
				// National character types get no CHAR suffix, only the length.
				if (charLength != 0)
					dataType = dataType + "(" + charLength + ")";
			}
			// RAW
			else if ("RAW".equals(dataType))
			{
				// RAW always gets its byte length, even zero. NUMBER below takes precision and
				// scale when present: 10 and 2 give NUMBER(10,2), precision alone gives
				// NUMBER(10), and no precision gives NUMBER.
				dataType = dataType + "(" + dataLength + ")";
			}
			else if ("NUMBER".equals(dataType))
				dataType = dataType + (dataPrecision == null ? "" : "(" + dataPrecision + (dataScale == null ? "" : "," + dataScale) + ")");
			else if (dataTypeMod != null && !"".equals(dataTypeMod.trim()))
			{
				// Any other type is prefixed by a non-blank modifier, e.g. REF with HR.ADDRESS_T
				// gives REF HR.ADDRESS_T.
				dataType = dataTypeMod + " " + dataType;
			}

			// Only a NULLABLE value of exactly Y counts as nullable; null or any other value
			// becomes false.
			columns.add(new TableDescription(owner, table, columnName, dataType, "Y".equals(nullable), position));
		}
		return columns;
	}

	/**
	 * One row of the describe grid; load reassigns owner and tableName after construction.
	 */
	private class TableDescription
	{
		String owner;
		String tableName;
		String columnName;
		String dataType;
		boolean nullable;
		int position;

		public TableDescription(String owner, String tableName, String columnName, String dataType, boolean nullable, int position)
		{
			super();
			this.owner = owner;
			this.tableName = tableName;
			this.columnName = columnName;
			this.dataType = dataType;
			this.nullable = nullable;
			this.position = position;
		}

	}

	/**
	 * Reads the outer columns field directly, so the row count and cell values come straight from
	 * that list.
	 */
	private class ColumnListModel extends AbstractTableModel
	{

		
		public int getRowCount()
		{
			return columns.size();
		}

		
		public int getColumnCount()
		{
			// Six columns, matching the indexes used in getValueAt and getColumnName; index 5
			// falls to the default branches and yields Position.
			return 6;
		}

		public void addObject(TableDescription detail)
		{
			columns.add(detail);
			// Announces only the one appended row, whose index is the new size minus one.
			fireTableRowsInserted(columns.size() - 1, columns.size() - 1);
		}

		public void clear()
		{
			columns.clear();
			fireTableDataChanged();
		}

		
		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			return false;
		}

		
		public Class<?> getColumnClass(int columnIndex)
		{
			// The superclass gives Object for every column, so all cells, including the int
			// position, use the default object renderer.
			return super.getColumnClass(columnIndex);
		}

		
		public Object getValueAt(int rowIndex, int columnIndex)
		{
			TableDescription description = columns.get(rowIndex);
			switch (columnIndex)
			{
				case 0:
					return description.owner;
				case 1:
					return description.tableName;
				case 2:
					return description.columnName;
				case 3:
					return description.dataType;
				case 4:
					return description.nullable ? "Yes" : "No";
				default:
					return description.position;
			}

		}

		
		public String getColumnName(int column)
		{
			if (column == 0)
				return "Owner";
			else if (column == 1)
				return "Table";
			else if (column == 2)
				return "Column";
			else if (column == 3)
				return "Data Type";
			else if (column == 4)
				return "Nullable";
			else
				return "Position";
		}
	}
}
