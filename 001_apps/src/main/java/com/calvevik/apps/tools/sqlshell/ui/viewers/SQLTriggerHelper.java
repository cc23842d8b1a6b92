/*
 * Fetches one trigger's details from ALL_TRIGGERS and the columns it refers to from
 * ALL_TRIGGER_COLS, binding the trigger name to :1 and the owner to :2. Both lookups first run the
 * query with the names as given and, on an empty result, once more with both upper-cased. Rows are
 * copied by position into Trigger and Column holders. The column list is shown through a
 * three-column read-only table model.
 */
package com.calvevik.apps.tools.sqlshell.ui.viewers;

import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnection;
import com.calvevik.apps.tools.sqlshell.ui.connections.BaseBIPreparedStatement;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Static-only helper; each call prepares a new statement from the given connection, and only
 * constant strings are kept between calls.
 */
public class SQLTriggerHelper {

    private static final String TRIGGER_QUERY = "SELECT TABLE_NAME, TABLE_OWNER," //$NON-NLS-1$
            + " TRIGGER_TYPE, TRIGGERING_EVENT, TRIGGER_BODY," //$NON-NLS-1$
            + "REFERENCING_NAMES ,STATUS FROM ALL_TRIGGERS" //$NON-NLS-1$
            + " WHERE TRIGGER_NAME = :1" //$NON-NLS-1$
            + " AND OWNER = :2"; //$NON-NLS-1$

    private static final String TRIGGER_COLUMN_QUERY = "SELECT TABLE_NAME, TABLE_OWNER," //$NON-NLS-1$
            + " COLUMN_NAME, COLUMN_LIST,  COLUMN_USAGE FROM ALL_TRIGGER_COLS" //$NON-NLS-1$
            + "  WHERE TRIGGER_NAME = :1 AND TRIGGER_OWNER = :2"; //$NON-NLS-1$

    private SQLTriggerHelper() {
        // Don't allow instantiation
    }

    /**
     * Returns null when no row matches either the given or the upper-cased names, so callers must
     * check for it. Only the first row is read, which is why a fetch size of one is requested.
     * Both arguments must be non-null, since they are upper-cased before the query runs.
     */
    public static Trigger getTriggerDetails(DBConnection dbCon,
            String triggerName, String owner) throws BISQLException {
        // The WHERE clause compares TRIGGER_NAME and OWNER exactly, so names are tried as given, then
        // in the upper-case form stored for unquoted names.
        String upperName = triggerName.toUpperCase();
        String upperOwner = owner.toUpperCase();

        BIConnection connection = dbCon.getBIConnection();
        BaseBIPreparedStatement stmt =
                connection.prepareStatement(TRIGGER_QUERY);
        stmt.setFetchSize(1);
        // Index 1 binds :1 (TRIGGER_NAME) and index 2 binds :2 (OWNER); swapping them would search
        // for the owner as a trigger name.
        stmt.setString(1, triggerName);
        stmt.setString(2, owner);
        XMLTableResultSet rs = stmt.executeQuery();
        // Retries at most once: for ("trg_a", "hr") with no rows, the call repeats with ("TRG_A",
        // "HR"). Those already equal their upper-case forms, so a second miss falls through and
        // null is returned.
        if (rs.getRowCount() == 0 && !(triggerName.equals(upperName) && owner.equals(upperOwner))) {
            return getTriggerDetails(dbCon, upperName, upperOwner);
        }
        Trigger trigger = null;
        if (rs.next()) {
            // The seven values follow the SELECT list from table name to status. TRIGGER_NAME
            // itself is not selected, so the holder does not carry the trigger's name.
            trigger = new Trigger(
                    rs.getString(1),
                    rs.getString(2),
                    rs.getString(3),
                    rs.getString(4),
                    rs.getString(5),
                    rs.getString(6), rs.getString(7));
        }
        return trigger;
    }

    /**
     * Same bind-and-retry flow as getTriggerDetails, run against ALL_TRIGGER_COLS. Returns an
     * empty list, not null, when nothing matches, and keeps every row in the order the result set
     * delivers them.
     */
    public static ArrayList<Column> getColumns(DBConnection dbCon,
            String triggerName, String owner) throws BISQLException {
        ArrayList<Column> columns = new ArrayList<Column>();
        String upperName = triggerName.toUpperCase();
        String upperOwner = owner.toUpperCase();

        BIConnection connection = dbCon.getBIConnection();
        BaseBIPreparedStatement stmt =
                connection.prepareStatement(TRIGGER_COLUMN_QUERY);
        stmt.setFetchSize(100);
        // In this query :2 is compared with TRIGGER_OWNER, the trigger's owner, not with the
        // TABLE_OWNER column that is also selected.
        stmt.setString(1, triggerName);
        stmt.setString(2, owner);
        XMLTableResultSet rs = stmt.executeQuery();
        if (rs.getRowCount() == 0 && !(triggerName.equals(upperName) && owner.equals(upperOwner))) {
            return getColumns(dbCon, upperName, upperOwner);
        }

        while (rs.next()) {
            columns.add(new Column(rs.getString(1), rs.getString(2), rs
                    .getString(3), rs.getString(4), rs.getString(5)));
        }
        return columns;
    }

    public static TableModel getColumnModel(DBConnection dbCon,
            String triggerName, String owner) throws BISQLException {
        return new ColumnModel(getColumns(dbCon, triggerName, owner));
    }

    /**
     * One ALL_TRIGGER_COLS row. The table name and owner are kept, but ColumnModel does not show
     * them.
     */
    public static class Column {
        String tableName;
        String tableOwner;
        String columnName;
        String columnList;
        String columnUsage;

        public Column(String tableName, String tableOwner, String columnName,
                String columnList, String columnUsage) {
            this.tableName = tableName;
            this.tableOwner = tableOwner;
            this.columnName = columnName;
            this.columnList = columnList;
            this.columnUsage = columnUsage;
        }

    }

    /**
     * Holds the trigger's table, owner, type, event, body, referencing names and status as
     * strings, in the same order as the query's SELECT list.
     */
    public static class Trigger {
        String tableName;
        String tableOwner;
        String triggerType;
        String triggeringEvent;
        String triggerBody;
        String referencingNames;
        String status;

        public Trigger(String tableName, String tableOwner, String triggerType,
                String triggeringEvent, String triggerBody,
                String referencingNames, String status) {
            this.tableName = tableName;
            this.tableOwner = tableOwner;
            this.triggerType = triggerType;
            this.triggeringEvent = triggeringEvent;
            this.triggerBody = triggerBody;
            this.referencingNames = referencingNames;
            this.status = status;
        }
    }

    /**
     * Read-only three-column view of the trigger's columns: the column name, the raw COLUMN_LIST
     * value under the heading "Present in column list", and the usage value. The list it is given
     * is held, not copied.
     */
    private static class ColumnModel extends AbstractTableModel {

        private final ArrayList<Column> columns;

        public ColumnModel(ArrayList<Column> columns) {
            this.columns = columns;
        }

        @Override
        public int getRowCount() {
            return columns.size();
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Column selected = columns.get(rowIndex);
            switch (columnIndex) {
            case 0:
                return selected.columnName;
            case 1:
                return selected.columnList;
            case 2:
                return selected.columnUsage;
            default:
                return null;
            }
        }

        @Override
        public String getColumnName(int column) {
            switch (column) {
            case 0:
                return "Column Name"; //$NON-NLS-1$
            case 1:
                return "Present in column list"; //$NON-NLS-1$
            case 2:
                return "Column Usage"; //$NON-NLS-1$
            default:
                return null;
            }
        }
    }

}
