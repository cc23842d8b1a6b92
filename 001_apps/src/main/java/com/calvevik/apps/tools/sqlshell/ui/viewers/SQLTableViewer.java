/*
 * Shows one table's columns, constraints and indexes in a TableViewer panel inside the Viewer
 * frame. The constructor only lays out the panel: it removes the triggers tab and turns on grid
 * lines for the three tables. load then fills in the name and owner, installs one
 * SQLObjectRenderer for the SQLObject cells and sets three models, each built by a query in
 * SQLTableHelper. isReady becomes true only after all three models are set, and close detaches the
 * renderer before the base class closes.
 */
package com.calvevik.apps.tools.sqlshell.ui.viewers;

import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObject;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObjectRenderer;
import com.calvevik.apps.tools.ui.common.AppIcon;

import java.sql.SQLException;

import javax.swing.Icon;

public class SQLTableViewer extends Viewer {
    private TableViewer viewer;
    private boolean isReady = false;
    private SQLTableHelper.TableType tableType;

    public SQLTableViewer(SQLObject object, DBConnection connection) {
        super(object, connection);

        viewer = new TableViewer();
        viewer.tabbedPane.remove(viewer.triggersPanel);
        tableType = SQLTableHelper.TableType.NORMAL;
        setContentPane(viewer);
        viewer.columns.setShowHorizontalLines(true);
        viewer.columns.setShowVerticalLines(true);
        viewer.constraints.setShowHorizontalLines(true);
        viewer.constraints.setShowVerticalLines(true);
        viewer.indexes.setShowHorizontalLines(true);
        viewer.indexes.setShowVerticalLines(true);
    }

    @Override
    public Icon getIcon() {
        return AppIcon.table();
    }

    @Override
    public boolean canRename() {
        // Renaming is allowed only until load has completed.
        return !isReady;
    }

    @Override
    public void load() throws SQLException, BISQLException {
        viewer.tableName.setText(object.getName());
        viewer.owner.setText(object.getOwner());

        SQLObjectRenderer renderer =
                new SQLObjectRenderer(dbConnection, this);
        // One renderer instance serves as both renderer and editor for the index and constraint
        // tables. The columns table gets none because ColumnModel has no SQLObject column.
        viewer.indexes.setDefaultRenderer(SQLObject.class, renderer);
        viewer.indexes.setDefaultEditor(SQLObject.class, renderer);
        viewer.constraints.setDefaultRenderer(SQLObject.class, renderer);
        viewer.constraints.setDefaultEditor(SQLObject.class, renderer);
        // Each model runs its query here. If one throws, the models after it stay unset and
        // isReady stays false.
        viewer.columns.setModel(SQLTableHelper.getColumnModel(dbConnection,
                object.getName(), object.getOwner()));
        viewer.constraints.setModel(SQLTableHelper.getConstraintModel(
                dbConnection, object.getName(), object.getOwner()));
        viewer.indexes.setModel(SQLTableHelper.getIndexModel(dbConnection,
                object.getName(), object.getOwner()));
        viewer.extractDDL.setVisible(false);
        isReady = true;
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void close() {
        // Passing null removes the tables' default entries for SQLObject.class, dropping their
        // references to the renderer, which was built with this viewer and its connection.
        viewer.extractDDL.setAction(null);
        viewer.indexes.setDefaultRenderer(SQLObject.class, null);
        viewer.indexes.setDefaultEditor(SQLObject.class, null);
        viewer.constraints.setDefaultRenderer(SQLObject.class, null);
        viewer.constraints.setDefaultEditor(SQLObject.class, null);
        super.close();
    }

}
