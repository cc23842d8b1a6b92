/*
 * Static metadata lookups for database views. Each lookup runs a metadata statement from the
 * connection, passing the object kind, name and owner as report parameters. If no rows come back,
 * it retries once with the name and owner in upper case. Column rows become Column objects, which
 * ColumnModel shows as a seven-column table with a leading row number. Trigger and TriggerModel
 * hold trigger rows in the same way, with the first column holding a navigable SQLObject. Every
 * lookup closes its result set and then its statement, even when a step fails.
 */
package com.calvevik.apps.tools.sqlshell.ui.viewers;

import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObject;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObjectType;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnection;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportEntityTypes;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameter;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameterNames;
import com.calvevik.apps.tools.sqlshell.ui.connections.BaseBIPreparedStatement;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class SQLViewHelper
{
    private static final String COLUMN_QUERY = "SELECT COLUMN_NAME, DATA_TYPE,DATA_LENGTH,DATA_PRECISION,   DATA_SCALE,NULLABLE FROM ALL_TAB_COLUMNS WHERE TABLE_NAME = :1 AND OWNER = :2 ORDER BY COLUMN_ID";
    private static final String TRIGGER_QUERY = "SELECT TRIGGER_NAME, OWNER, TRIGGER_TYPE, TRIGGERING_EVENT ,STATUS   FROM ALL_TRIGGERS WHERE TABLE_NAME = :1 AND TABLE_OWNER = :2";
    private static final String VIEW_DETAILS_QUERY = "SELECT TEXT FROM ALL_VIEWS WHERE VIEW_NAME = :1 AND OWNER = :2";
    private SQLViewHelper()
    {

    }

    /**
     * Returns the first TEXT value found for the view. Returns null when no row matches, even
     * after the upper-case retry.
     */
    public static String getViewQuery(DBConnection dbCon, String viewName, String owner) throws BISQLException
    {
        // Names are tried as given, so quoted names match, then upper-cased, so a name typed in lower
        // case still matches an unquoted name.
        String upperName = viewName.toUpperCase();
        String upperOwner = owner.toUpperCase();
        BIConnection connection = dbCon.getBIConnection();
        BaseBIPreparedStatement stmt = connection.prepareMetadataStatement();
        // Only the first row is read, so the fetch size is 1.
        stmt.setFetchSize(1);
        ArrayList<BIReportParameter> biRPList = new ArrayList<BIReportParameter>();
        // The parameter list passes the entity type, the name and the owner to the metadata
        // statement as its report context.
        stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, biRPList);
        BIReportParameter biRP = new BIReportParameter(BIReportParameterNames.ENTITY_TYPE, BIReportEntityTypes.VIEWER_VIEW_DETAILS_QUERY.name(), false);
        biRPList.add(biRP);
        biRP = new BIReportParameter(BIReportParameterNames.OBJECT_NAME, viewName, false);
        biRPList.add(biRP);
        biRP = new BIReportParameter(BIReportParameterNames.OWNER, owner, false);
        biRPList.add(biRP);

        XMLTableResultSet rs = null;
        String query = null;
        try
        {
            rs = stmt.executeQuery();
            // The retry happens at most once, because in the second call the upper-case name and
            // owner already equal their upper-case forms. The recursive call runs before this
            // finally block, so the first statement stays open until that call returns.
            if (rs.getRowCount() == 0 && !(viewName.equals(upperName) && owner.equals(upperOwner)))
            {
                return getViewQuery(dbCon, upperName, upperOwner);
            }
            if(rs.next())
            {
                query = rs.getString(1);
            }
        }
        finally
        {
            // With nested finally blocks, the statement is still closed if closing the result set
            // throws.
            try
            {
                if (rs != null)
                    rs.close();
            }
            finally
            {
                stmt.close();
            }
        }
        return query;
    }

    /**
     * Returns one Column per row, in the order the result set returns them. Returns an empty list
     * when nothing matches in either case form.
     */
    public static ArrayList<Column> getColumns(DBConnection dbCon, String viewName, String owner) throws BISQLException
    {
        ArrayList<Column> columns = new ArrayList<Column>();
        String upperName = viewName.toUpperCase();
        String upperOwner = owner.toUpperCase();
        BIConnection connection = dbCon.getBIConnection();
        BaseBIPreparedStatement stmt = connection.prepareMetadataStatement();
        stmt.setFetchSize(900);
        ArrayList<BIReportParameter> biRPList = new ArrayList<BIReportParameter>();
        stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, biRPList);
        BIReportParameter biRP = new BIReportParameter(BIReportParameterNames.ENTITY_TYPE, BIReportEntityTypes.VIEWER_VIEW_COLUMN_QUERY.name(), false);
        biRPList.add(biRP);
        biRP = new BIReportParameter(BIReportParameterNames.OBJECT_NAME, viewName, false);
        biRPList.add(biRP);
        biRP = new BIReportParameter(BIReportParameterNames.OWNER, owner, false);
        biRPList.add(biRP);

        XMLTableResultSet rs = null;
        try
        {
            rs = stmt.executeQuery();
            // For example, "emp_v" and "scott" with no rows retry as "EMP_V" and "SCOTT". An
            // upper-case name with a lower-case owner also retries.
            if (rs.getRowCount() == 0 && !(viewName.equals(upperName) && owner.equals(upperOwner)))
            {
                return getColumns(dbCon, upperName, upperOwner);
            }
            while (rs.next())
            {
                // Result positions 1 to 6 map to the name, type, length, precision, scale and
                // nullable flag, in the same order as the constructor's parameters.
                columns.add(new Column(rs.getString(1),rs.getString(2),rs.getInt(3),rs.getInt(4),rs.getInt(5),rs.getString(6)));
            }
        }
        finally
        {
            try
            {
                if (rs != null)
                    rs.close();
            }
            finally
            {
                stmt.close();
            }
        }
        return columns;
    }

    /**
     * Wraps the column list from getColumns in a table model, and throws the same exceptions.
     */
    public static TableModel getColumnModel(DBConnection dbCon, String viewName, String owner) throws BISQLException
    {
        return new ColumnModel(getColumns(dbCon, viewName, owner));
    }

    /**
     * Plain holder for one column row. Its fields are package-visible, and ColumnModel reads them
     * directly.
     */
    public static class Column
    {
        public Column(String columnName, String dataType, int dataLength, int dataPrecision, int dataScale, String nullable)
        {
            this.columnName = columnName;
            this.dataType = dataType;
            this.dataLength = dataLength;
            this.dataScale = dataScale;
            this.dataPrecision = dataPrecision;
            this.nullable = nullable;
        }

        String columnName;
        String dataType;
        int dataLength;
        int dataPrecision;
        int dataScale;
        String nullable;
    }

    /**
     * Read-only model with one row per Column. There are seven columns because a row number is
     * added before the six stored values.
     */
    private static class ColumnModel extends AbstractTableModel
    {
        private final ArrayList<Column> columns;

        public ColumnModel(ArrayList<Column> columns)
        {
            this.columns = columns;
        }

        public int getRowCount()
        {
            return columns.size();
        }

        public int getColumnCount()
        {
            return 7;
        }

        public Object getValueAt(int rowIndex, int columnIndex)
        {
            Column selected = columns.get(rowIndex);
            switch (columnIndex)
            {
                case 0:
                    // Shows a 1-based row number as a string, so the first row reads "1".
                    return String.valueOf(rowIndex+1);
                case 1:
                    return selected.columnName;
                case 2:
                    return selected.dataType;
                case 3:
                    return selected.dataLength;
                case 4:
                    return selected.dataPrecision;
                case 5:
                    return selected.dataScale;
                case 6:
                    // Only an exact "Y" shows as "Yes". Any other value, including null, shows as
                    // "No".
                    return "Y".equals(selected.nullable)? "Yes" : "No";
            }
            // A column index outside 0 to 6 gives null, and the same holds for the header names
            // below.
            return null;
        }

        @Override
        public String getColumnName(int column)
        {
            switch (column)
            {
                case 0:
                    return "Column #";
                case 1:
                    return "Column Name";
                case 2:
                    return "Data Type";
                case 3:
                    return "Data Length";
                case 4:
                    return "Data Precision";
                case 5:
                    return "Data Scale";
                case 6:
                    return "Nullable";
            }
            return null;
        }
    }

    /**
     * Holds one trigger row: name, owner, type, triggering event and status.
     */
    public static class Trigger
    {
        public Trigger(String triggerName, String triggerOwner, String triggerType, String triggeringEvent, String status)
        {
            this.triggerName = triggerName;
            this.triggerOwner = triggerOwner;
            this.triggerType = triggerType;
            this.triggeringEvent = triggeringEvent;
            this.status = status;
        }

        String triggerName;
        String triggerOwner;
        String triggerType;
        String triggeringEvent;
        String status;
    }

    /**
     * Table model with one row per Trigger and five columns. It keeps the list it is given and
     * does not copy it.
     */
    private static class TriggerModel extends AbstractTableModel
    {
        private final ArrayList<Trigger> triggers;

        public TriggerModel(ArrayList<Trigger> indexes)
        {
            this.triggers = indexes;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex)
        {
            // Only the name cell is editable.
            if (columnIndex == 0)
                return true;

            return false;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex)
        {
            // Column 0 reports SQLObject as its class, so a table can pick a renderer or editor
            // registered for that class.
            if (columnIndex == 0)
                return SQLObject.class;
            else
                return super.getColumnClass(columnIndex);
        }

        public int getRowCount()
        {
            return triggers.size();
        }

        public int getColumnCount()
        {
            return 5;
        }

        public Object getValueAt(int rowIndex, int columnIndex)
        {
            Trigger selected = triggers.get(rowIndex);
            switch (columnIndex)
            {
                case 0:
                    // A new SQLObject of type TRIGGER is built on each call, from the stored name
                    // and owner.
                    return new SQLObject(SQLObjectType.TRIGGER, selected.triggerName, selected.triggerOwner);
                case 1:
                    return selected.triggerOwner;
                case 2:
                    return selected.triggerType;
                case 3:
                    return selected.triggeringEvent;
                case 4:
                    return selected.status;
            }
            return null;
        }

        @Override
        public String getColumnName(int column)
        {
            switch (column)
            {
                case 0:
                    return "Trigger Name";
                case 1:
                    return "Trigger Owner";
                case 2:
                    return "Trigger Type";
                case 3:
                    return "Triggering Event";
                case 4:
                    return "Status";
            }
            return null;
        }
    }
}
