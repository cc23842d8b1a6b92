/*
 * Reads a table's columns, constraints and indexes from the database and wraps each result in a
 * read-only Swing table model for the table viewer. Each public lookup gets a metadata statement
 * from the connection, attaches three report parameters (entity type, object name, owner) and runs
 * it. If nothing comes back and the names were not already upper case, the lookup calls itself
 * once more with both names upper-cased. Rows are copied by position into small holder objects,
 * and the private models read the holders' package-private fields directly. The constraint and
 * index models expose their first column as an editable SQLObject, so a renderer and editor
 * registered for that class can act on it.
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

/**
 * Static-only helper: the only static fields are constant strings, and each lookup asks the given
 * connection for its own statement, so nothing carries over between calls.
 */
public class SQLTableHelper {

    private static final String TABLE_TYPE_QUERY = "SELECT DURATION FROM ALL_TABLES "
            + "WHERE TABLE_NAME = :1 " //$NON-NLS-1$
            + "AND OWNER = :2"; //$NON-NLS-1$

    private static final String COLUMN_QUERY = "SELECT COLUMN_NAME, DATA_TYPE," //$NON-NLS-1$
            + "DATA_LENGTH,DATA_PRECISION, DATA_SCALE, NULLABLE " //$NON-NLS-1$
            + "FROM ALL_TAB_COLUMNS " //$NON-NLS-1$
            + "WHERE TABLE_NAME = :1 " //$NON-NLS-1$
            + "AND OWNER = :2 " //$NON-NLS-1$
            + "ORDER BY COLUMN_ID"; //$NON-NLS-1$

    private static final String CONSTRAINT_QUERY = "SELECT CONSTRAINT_NAME, OWNER, CONSTRAINT_TYPE, STATUS   FROM ALL_CONSTRAINTS" //$NON-NLS-1$
            + " WHERE upper(TABLE_NAME) = :1" //$NON-NLS-1$
            + " AND OWNER = :2"; //$NON-NLS-1$

    private static final String INDEX_QUERY = "SELECT\n" //$NON-NLS-1$
            + "  i.index_name,\n" //$NON-NLS-1$
            + "  i.owner,\n" //$NON-NLS-1$
            + "  i.index_type,\n" //$NON-NLS-1$
            + "  i.uniqueness,\n" //$NON-NLS-1$
            + "  i.status\n" //$NON-NLS-1$
            + "FROM\n" //$NON-NLS-1$
            + "  all_indexes i\n"//$NON-NLS-1$
            + "WHERE upper(table_name) = :1\n"//$NON-NLS-1$
            + "  AND table_owner = :2\n"//$NON-NLS-1$
            + "ORDER BY \n"//$NON-NLS-1$
            + "  i.index_name"; //$NON-NLS-1$

    private static final String TRIGGER_QUERY = "SELECT\n" //$NON-NLS-1$
            + "  t.trigger_name,\n" //$NON-NLS-1$
            + "  t.owner,\n" //$NON-NLS-1$
            + "  t.trigger_type,\n" //$NON-NLS-1$
            + "  t.triggering_event,\n" //$NON-NLS-1$
            + "  t.status\n" //$NON-NLS-1$
            + "FROM\n" //$NON-NLS-1$
            + "  all_triggers t\n"//$NON-NLS-1$
            + "WHERE upper(t.table_name) = :1\n"//$NON-NLS-1$
            + "  AND t.table_owner = :2\n"//$NON-NLS-1$
            + "ORDER BY \n"//$NON-NLS-1$
            + "  t.trigger_name"; //$NON-NLS-1$

    private SQLTableHelper() {
        // Don't allow instantiation
    }

    public enum TableType {
        NORMAL, GLOBAL_TEMPORARY_PRESERVE_ROWS, GLOBAL_TEMPORARY_DELETE_ROWS;
    }

    /**
     * Returns one Column per result row, in the order the result set delivers them. tableName and
     * owner must be non-null, because both are upper-cased before any query runs. Any
     * BISQLException from the connection or the query goes straight to the caller.
     */
    public static ArrayList<Column> getColumns(DBConnection dbCon,
            String tableName, String owner) throws BISQLException {
        ArrayList<Column> columns = new ArrayList<Column>();
        // Oracle's dictionary views store unquoted identifiers in upper case, so when the values
        // as given find no row, both are sent again upper-cased.
        String upperName = tableName.toUpperCase();
        String upperOwner = owner.toUpperCase();

        // No SQL text is passed here; the query that runs is named by the ENTITY_TYPE report
        // parameter below, VIEWER_TAB_COLUMN_QUERY.
        BIConnection connection = dbCon.getBIConnection();
        BaseBIPreparedStatement stmt = connection.prepareMetadataStatement();
        stmt.setFetchSize(500);

        ArrayList<BIReportParameter> biReportParameterList =
                new ArrayList<BIReportParameter>();
        // The statement's arguments arrive as this REPORT_PARAMS list of named parameters rather
        // than through positional setString calls.
        stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS,
                biReportParameterList);

        BIReportParameter biReportParameter = new BIReportParameter(
                BIReportParameterNames.ENTITY_TYPE,
                BIReportEntityTypes.VIEWER_TAB_COLUMN_QUERY.name(), false);
        biReportParameterList.add(biReportParameter);

        // The name and owner are sent exactly as given; the upper-case form is only ever sent by
        // the retry below.
        biReportParameter = new BIReportParameter(
                BIReportParameterNames.OBJECT_NAME, tableName, false);
        biReportParameterList.add(biReportParameter);

        biReportParameter = new BIReportParameter(BIReportParameterNames.OWNER,
                owner, false);
        biReportParameterList.add(biReportParameter);

        XMLTableResultSet rs = stmt.executeQuery();
        // The retry fires only on an empty result when at least one argument differs from its
        // upper-case form. For example, ("emp", "SCOTT") retries as ("EMP", "SCOTT"). That call
        // matches its upper-case forms, so a second miss falls through to the loop and returns an
        // empty list; the recursion is therefore at most one level deep.
        if (rs.getRowCount() == 0 && !(tableName.equals(upperName) && owner.equals(upperOwner))) {
            return getColumns(dbCon, upperName, upperOwner);
        }
        // Values are read by position, so the query behind VIEWER_TAB_COLUMN_QUERY must return
        // name, data type, length, precision, scale and nullable flag in that order. The three
        // numeric values are read through getInt.
        while (rs.next()) {
            String columnName = rs.getString(1);
            String dataType = rs.getString(2);
            int dataLength = rs.getInt(3);
            int dataPrecision = rs.getInt(4);
            int dataScale = rs.getInt(5);
            String nullable = rs.getString(6);
            columns.add(new Column(columnName, dataType, dataLength,
                    dataPrecision, dataScale, nullable));
        }
        return columns;
    }

    /**
     * Runs the column lookup at once and wraps the resulting list; the model is never refreshed
     * afterwards, so a changed table needs a new call.
     */
    public static TableModel getColumnModel(DBConnection dbCon,
            String tableName, String owner) throws BISQLException {
        return new ColumnModel(getColumns(dbCon, tableName, owner));
    }

    /**
     * Same flow and single upper-case retry as getColumns, but with entity type
     * VIEWER_TAB_CONSTRAINT_QUERY. Each row becomes a Constraint read by position as name, owner,
     * type code and status. An empty list comes back when neither the given names nor their
     * upper-case forms match anything.
     */
    public static ArrayList<Constraint> getConstraints(DBConnection dbCon,
            String tableName, String owner) throws BISQLException {
        ArrayList<Constraint> constraints = new ArrayList<Constraint>();
        String upperName = tableName.toUpperCase();
        String upperOwner = owner.toUpperCase();

        BIConnection connection = dbCon.getBIConnection();
        BaseBIPreparedStatement stmt = connection.prepareMetadataStatement();
        stmt.setFetchSize(500);

        ArrayList<BIReportParameter> biReportParameterList =
                new ArrayList<BIReportParameter>();
        stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS,
                biReportParameterList);

        BIReportParameter biReportParameter = new BIReportParameter(
                BIReportParameterNames.ENTITY_TYPE,
                BIReportEntityTypes.VIEWER_TAB_CONSTRAINT_QUERY.name(), false);
        biReportParameterList.add(biReportParameter);

        biReportParameter = new BIReportParameter(
                BIReportParameterNames.OBJECT_NAME, tableName, false);
        biReportParameterList.add(biReportParameter);

        biReportParameter = new BIReportParameter(BIReportParameterNames.OWNER,
                owner, false);
        biReportParameterList.add(biReportParameter);

        XMLTableResultSet rs = stmt.executeQuery();
        if (rs.getRowCount() == 0 && !(tableName.equals(upperName) && owner.equals(upperOwner))) {
            return getConstraints(dbCon, upperName, upperOwner);
        }
        while (rs.next()) {
            constraints.add(new Constraint(rs.getString(1), rs.getString(2),
                    rs.getString(3), rs.getString(4)));
        }
        return constraints;
    }

    /**
     * Wraps the constraint list in a three-column model whose first column is an SQLObject, so it
     * is drawn by whatever renderer the table registers for that class.
     */
    public static TableModel getConstraintModel(DBConnection dbCon,
            String tableName, String owner) throws BISQLException {
        return new ConstraintModel(getConstraints(dbCon, tableName, owner));
    }

    /**
     * Unlike the column and constraint lookups, this method builds the model itself and has no
     * list-returning variant. Its retry therefore recurses into getIndexModel and hands back that
     * call's model. It requests 25 rows per fetch rather than 500 and uses entity type
     * VIEWER_TAB_INDEX_QUERY; otherwise the flow matches getColumns.
     */
    public static TableModel getIndexModel(DBConnection dbCon,
            String tableName, String owner) throws BISQLException {
        ArrayList<Index> indexes = new ArrayList<Index>();
        String upperName = tableName.toUpperCase();
        String upperOwner = owner.toUpperCase();

        BIConnection connection = dbCon.getBIConnection();
        BaseBIPreparedStatement stmt = connection.prepareMetadataStatement();
        stmt.setFetchSize(25);

        ArrayList<BIReportParameter> biReportParameterList =
                new ArrayList<BIReportParameter>();
        stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS,
                biReportParameterList);

        BIReportParameter biReportParameter = new BIReportParameter(
                BIReportParameterNames.ENTITY_TYPE,
                BIReportEntityTypes.VIEWER_TAB_INDEX_QUERY.name(), false);
        biReportParameterList.add(biReportParameter);

        biReportParameter = new BIReportParameter(
                BIReportParameterNames.OBJECT_NAME, tableName, false);
        biReportParameterList.add(biReportParameter);

        biReportParameter = new BIReportParameter(BIReportParameterNames.OWNER,
                owner, false);
        biReportParameterList.add(biReportParameter);

        XMLTableResultSet rs = stmt.executeQuery();
        if (rs.getRowCount() == 0 && !(tableName.equals(upperName) && owner.equals(upperOwner))) {
            return getIndexModel(dbCon, upperName, upperOwner);
        }
        // Five positional values per row: index name, owner, index type, uniqueness and status.
        while (rs.next()) {
            indexes.add(new Index(rs.getString(1), rs.getString(2),
                    rs.getString(3), rs.getString(4), rs.getString(5)));
        }
        return new IndexModel(indexes);
    }

    /**
     * One row of the column lookup. The fields are package-private so ColumnModel can read them
     * without accessors, and ColumnModel only reads them.
     */
    public static class Column {
        String columnName;
        String dataType;
        int dataLength;
        int dataPrecision;
        int dataScale;
        /**
         * Raw flag as delivered by the query; ColumnModel shows "Yes" only when it is exactly "Y".
         */
        String nullable;

        public Column(String columnName, String dataType, int dataLength,
                int dataPrecision, int dataScale, String nullable) {
            this.columnName = columnName;
            this.dataType = dataType;
            this.dataLength = dataLength;
            this.dataScale = dataScale;
            this.dataPrecision = dataPrecision;
            this.nullable = nullable;
        }

    }

    /**
     * One row of the constraint lookup. constraintType holds the one-letter code that
     * ConstraintModel turns into a label, and owner is used only to build the SQLObject in the
     * name column.
     */
    public static class Constraint {
        String constraintName;
        String owner;
        String constraintType;
        String status;

        public Constraint(String constraintName, String owner,
                String constraintType, String status) {
            this.constraintName = constraintName;
            this.owner = owner;
            this.constraintType = constraintType;
            this.status = status;

        }
    }

    /**
     * One row of the index lookup, stored as plain strings in the order the result set delivers
     * them.
     */
    public static class Index {
        String indexName;
        String indexOwner;
        String indexType;
        String uniqueness;
        String status;

        public Index(String indexName, String indexOwner, String indexType,
                String uniqueness, String status) {
            this.indexName = indexName;
            this.indexOwner = indexOwner;
            this.indexType = indexType;
            this.uniqueness = uniqueness;
            this.status = status;
        }
    }

    public static class Trigger {
        String triggerName;
        String triggerOwner;
        String triggerType;
        String triggeringEvent;
        String status;

        public Trigger(String triggerName, String triggerOwner,
                String triggerType, String triggeringEvent, String status) {
            this.triggerName = triggerName;
            this.triggerOwner = triggerOwner;
            this.triggerType = triggerType;
            this.triggeringEvent = triggeringEvent;
            this.status = status;
        }
    }

    /**
     * Read-only view over the column list it is given; the list is held, not copied. No method
     * here overrides isCellEditable, so AbstractTableModel's default of false applies to every
     * cell.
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

        /**
         * Must match the cases 0 to 6 in getValueAt and getColumnName; any index beyond them falls
         * through to the null default.
         */
        @Override
        public int getColumnCount() {
            return 7;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Column selected = columns.get(rowIndex);
            switch (columnIndex) {
            case 0:
                // The position is computed from the row index rather than stored: row 0 shows "1",
                // row 4 shows "5". It therefore follows list order, which is the order the rows
                // came back from the query.
                return String.valueOf(rowIndex + 1);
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
                // Anything other than exactly "Y", including null, is shown as "No".
                return ("Y".equals(selected.nullable) ? "Yes" : "No"); //$NON-NLS-1$ //$NON-NLS-2$
            default:
                return null;
            }
        }

        @Override
        public String getColumnName(int column) {
            switch (column) {
            case 0:
                return "Column #"; //$NON-NLS-1$
            case 1:
                return "Column Name"; //$NON-NLS-1$
            case 2:
                return "Data Type"; //$NON-NLS-1$
            case 3:
                return "Data Length"; //$NON-NLS-1$
            case 4:
                return "Data Precision"; //$NON-NLS-1$
            case 5:
                return "Data Scale"; //$NON-NLS-1$
            case 6:
                return "Nullable"; //$NON-NLS-1$
            default:
                return null;
            }
        }
    }

    /**
     * Three visible columns built from four fields: the owner is not shown on its own but travels
     * inside the SQLObject of column 0.
     */
    private static class ConstraintModel extends AbstractTableModel {

        private final ArrayList<Constraint> constraints;

        public ConstraintModel(ArrayList<Constraint> constraints) {
            this.constraints = constraints;
        }

        @Override
        public int getRowCount() {
            return constraints.size();
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        /**
         * Only the name column is editable, so JTable hands clicks on it to the editor registered
         * for SQLObject.class; every other cell is display-only.
         */
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            if (columnIndex == 0) {
                return true;
            }
            return false;
        }

        /**
         * Reporting SQLObject.class for column 0 makes JTable choose the default renderer and
         * editor registered for that class. The other columns fall back to AbstractTableModel's
         * Object.class.
         */
        @Override
        public Class<?> getColumnClass(int columnIndex) {
            if (columnIndex == 0) {
                return SQLObject.class;
            }
            return super.getColumnClass(columnIndex);
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Constraint selected = constraints.get(rowIndex);
            switch (columnIndex) {
            // A new SQLObject is built on every call, typed CONSTRAINT and carrying the
            // constraint's name and owner.
            case 0:
                return new SQLObject(SQLObjectType.CONSTRAINT,
                        selected.constraintName, selected.owner);
            case 1:
                // The five known one-letter codes become labels. Any other value, null included,
                // is returned unchanged, so an unmapped code still shows as its raw text.
                if ("C".equals(selected.constraintType)) { //$NON-NLS-1$
                    return "Check"; //$NON-NLS-1$
                } else if ("U".equals(selected.constraintType)) { //$NON-NLS-1$
                    return "Unique"; //$NON-NLS-1$
                } else if ("P".equals(selected.constraintType)) { //$NON-NLS-1$
                    return "Primary Key"; //$NON-NLS-1$
                } else if ("R".equals(selected.constraintType)) { //$NON-NLS-1$
                    return "Foreign Key"; //$NON-NLS-1$
                } else if ("F".equals(selected.constraintType)) { //$NON-NLS-1$
                    return "REF Column"; //$NON-NLS-1$
                }
                return selected.constraintType;
            case 2:
                return selected.status;
            default:
                return null;
            }
        }

        @Override
        public String getColumnName(int column) {
            switch (column) {
            case 0:
                return "Constraint Name"; //$NON-NLS-1$
            case 1:
                return "Constraint Type"; //$NON-NLS-1$
            case 2:
                return "Status"; //$NON-NLS-1$
            default:
                return null;
            }
        }
    }

    /**
     * Five columns mirroring Index. The owner appears both inside the SQLObject of column 0 and on
     * its own in column 1. Column 0 uses the same editable-SQLObject arrangement as
     * ConstraintModel.
     */
    private static class IndexModel extends AbstractTableModel {

        private final ArrayList<Index> indexes;

        public IndexModel(ArrayList<Index> indexes) {
            this.indexes = indexes;
        }

        @Override
        public int getRowCount() {
            return indexes.size();
        }

        @Override
        public int getColumnCount() {
            return 5;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            if (columnIndex == 0) {
                return true;
            }
            return false;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            if (columnIndex == 0) {
                return SQLObject.class;
            }
            return super.getColumnClass(columnIndex);
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Index selected = indexes.get(rowIndex);
            switch (columnIndex) {
            case 0:
                // Built anew on each call, typed INDEX and carrying the index name and owner for
                // the shared renderer and editor.
                return new SQLObject(SQLObjectType.INDEX, selected.indexName,
                        selected.indexOwner);
            case 1:
                return selected.indexOwner;
            case 2:
                return selected.indexType;
            case 3:
                return selected.uniqueness;
            case 4:
                return selected.status;
            default:
                return null;
            }
        }

        @Override
        public String getColumnName(int column) {
            switch (column) {
            case 0:
                return "Index Name"; //$NON-NLS-1$
            case 1:
                return "Index Owner"; //$NON-NLS-1$
            case 2:
                return "Index Type"; //$NON-NLS-1$
            case 3:
                return "Uniqueness"; //$NON-NLS-1$
            case 4:
                return "Status"; //$NON-NLS-1$
            default:
                return null;
            }
        }
    }

    private static class TriggerModel extends AbstractTableModel {

        private final ArrayList<Trigger> triggers;

        public TriggerModel(ArrayList<Trigger> indexes) {
            this.triggers = indexes;
        }

        @Override
        public int getRowCount() {
            return triggers.size();
        }

        @Override
        public int getColumnCount() {
            return 5;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            if (columnIndex == 0) {
                return true;
            }
            return false;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            if (columnIndex == 0) {
                return SQLObject.class;
            }
            return super.getColumnClass(columnIndex);
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Trigger selected = triggers.get(rowIndex);
            switch (columnIndex) {
            case 0:
                return new SQLObject(SQLObjectType.TRIGGER,
                        selected.triggerName, selected.triggerOwner);
            case 1:
                return selected.triggerOwner;
            case 2:
                return selected.triggerType;
            case 3:
                return selected.triggeringEvent;
            case 4:
                return selected.status;
            default:
                return null;
            }
        }

        @Override
        public String getColumnName(int column) {
            switch (column) {
            case 0:
                return "Trigger Name"; //$NON-NLS-1$
            case 1:
                return "Trigger Owner"; //$NON-NLS-1$
            case 2:
                return "Trigger Type"; //$NON-NLS-1$
            case 3:
                return "Triggering Event"; //$NON-NLS-1$
            case 4:
                return "Status"; //$NON-NLS-1$
            default:
                return null;
            }
        }
    }
}
