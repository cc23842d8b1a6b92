/*
 * Non-modal dialog that searches database objects by name pattern and type, lists them in a table
 * and opens one on double click through Navigator. Find builds a metadata statement on the
 * connection and passes the pattern and type as report parameters. It then streams rows into the
 * shared objects list up to a fetch limit. The inner table model reads that same list, so list and
 * table stay in step only through addObject and clear. Status text goes to the panel's message
 * label.
 */
package com.calvevik.apps.tools.sqlshell.ui.codebrowser;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.Navigator;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLDBHelper;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnection;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportEntityTypes;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameter;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameterNames;
import com.calvevik.apps.tools.sqlshell.ui.connections.BaseBIPreparedStatement;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.CommonDialog;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.ObjectDetail;
import com.calvevik.apps.tools.ui.common.TextPopupProvider;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class BrowseObjectsDialog extends CommonDialog {

    private DBConnection dbConnection;
    private BrowseObjectsPanel panel;

    /**
     * Zero until populateOwners stores the session hash; setVisible fills the owners again while
     * it is still zero.
     */
    private long connectionCode = 0;
    /**
     * Backing rows for the table model; index i in this list is model row i.
     */
    private final ArrayList<ObjectDetail> objects = new ArrayList<ObjectDetail>();
    private final ObjectListTable objectList = new ObjectListTable();

    /**
     * Selects five columns in the order name, owner, type, status, id for one fixed owner; :1 is a
     * name pattern matched case-insensitively and :2 an exact object type.
     */
    public static final String ALL_QUERY_TYPE = "SELECT OBJECT_NAME, OWNER, OBJECT_TYPE, STATUS, OBJECT_ID " + " FROM ALL_OBJECTS " + "WHERE OWNER = 'FUSION' AND "
	    + "UPPER(OBJECT_NAME) LIKE UPPER(:1) AND " + " OBJECT_TYPE = :2 " + " ORDER BY OBJECT_NAME";

    /**
     * Same columns as ALL_QUERY_TYPE, but the type filter is a fixed list of nine types instead of
     * a bound value.
     */
    public static final String ALL_QUERY = "SELECT OBJECT_NAME, OWNER, OBJECT_TYPE, STATUS, OBJECT_ID " + " FROM ALL_OBJECTS " + "WHERE OWNER = 'FUSION' AND "
	    + "UPPER(OBJECT_NAME) LIKE UPPER(:1) AND "
	    + " OBJECT_TYPE in ('PACKAGE', 'PROCEDURE', 'FUNCTION', 'INDEX', 'TABLE', 'VIEW', 'SYNONYM', 'SEQUENCE',  'TYPE') "
	    + "ORDER BY OBJECT_NAME";

    public BrowseObjectsDialog(JFrame owner, DBConnection dbConnection) {
	super(owner, "Find Database Objects - " + dbConnection.getLabel(), false);
	setSize(700, 500);
	setLocationRelativeTo(owner);
	setLayout(new GridLayout(1, 1));
	this.dbConnection = dbConnection;
	// The panel's table gets the inner model, so it reads objects directly.
	panel = new BrowseObjectsPanel(objectList);
	add(panel);
	populateOwners();
	panel.showMessage("No search performed.");

	panel.getFindButton().addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		find();
	    }
	});

	panel.getCloseButton().addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		cancel();
	    }
	});

	// Only a double click acts; a single click just selects the row.
	panel.getObjectList().addMouseListener(new MouseListener() {

	    @Override
	    public void mouseReleased(MouseEvent e) {
	    }

	    @Override
	    public void mousePressed(MouseEvent e) {
	    }

	    @Override
	    public void mouseExited(MouseEvent e) {
	    }

	    @Override
	    public void mouseEntered(MouseEvent e) {
	    }

	    @Override
	    public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) {
		    open();
		}
	    }
	});

	// Checks the cloud box and then disables it, so the user cannot turn it off; find builds a
	// statement only while it is checked.
	panel.setSearchOnCloud(true);
	panel.searchOnCloud.setEnabled(false);
	// Replaces the single-selection mode set by the panel; open still uses getSelectedRow, which
	// is the first selected row.
	panel.objectList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

	// One object both renders and edits the Open column, whose class in the model is ObjectDetail.
	ObjectDetailRenderer renderer = new ObjectDetailRenderer(this);
	panel.getObjectList().setDefaultRenderer(ObjectDetail.class, renderer);
	panel.getObjectList().setDefaultEditor(ObjectDetail.class, renderer);
	panel.getObjectList().setShowHorizontalLines(true);
	panel.getObjectList().setShowVerticalLines(true);

	((DefaultTableCellRenderer) panel.getObjectList().getTableHeader().getDefaultRenderer()).setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
	panel.setBorder(null);

	// These names must equal getColumnName's results, since getColumn throws
	// IllegalArgumentException for an unknown identifier.
	panel.getObjectList().getColumn("Name").setPreferredWidth(220);
	panel.getObjectList().getColumn("Owner").setPreferredWidth(60);
	panel.getObjectList().getColumn("Status").setMinWidth(60);
	panel.getObjectList().getColumn("Status").setMaxWidth(60);
	panel.getObjectList().getColumn("Status").setPreferredWidth(60);
	panel.getObjectList().getColumn("Type").setMinWidth(80);
	panel.getObjectList().getColumn("Type").setMaxWidth(80);
	panel.getObjectList().getColumn("Type").setPreferredWidth(80);
	// Minimum, maximum and preferred are all 70, which fixes the Open column's width.
	panel.getObjectList().getColumn("Open").setMaxWidth(70);
	panel.getObjectList().getColumn("Open").setMinWidth(70);
	panel.getObjectList().getColumn("Open").setPreferredWidth(70);
	panel.getObjectList().getColumn("Open").setResizable(false);
	TextPopupProvider.installPopup(panel.getObjectNameLikeText());
    }

    /**
     * Fills the owner box with its single fixed owner and records the current session's hash code
     * as connectionCode.
     */
    private void populateOwners() {
	panel.getOwnerList().removeAllItems();
	panel.getOwnerList().addItem("FUSION");
	BIConnection con = dbConnection.getBIConnection();
	connectionCode = con.getBIPSession().hashCode();

	panel.getOwnerList().setSelectedItem("FUSION");
    }

    @Override
    public void setVisible(boolean value) {
	// The default button is set before showing, so Enter in the name field runs find.
	if (value) {
	    if (connectionCode == 0) {
		objectList.clear();
		populateOwners();
	    }
	    getRootPane().setDefaultButton(panel.getFindButton());
	}

	super.setVisible(value);

	// Focus is requested after super.setVisible, because requestFocusInWindow only succeeds on a
	// component that is showing.
	if (value) {
	    panel.getObjectNameLikeText().requestFocusInWindow();
	    panel.getObjectNameLikeText().selectAll();
	}
    }

    public void open() {
	// The view row is used directly as an index into objects, which holds only while the table is
	// neither sorted nor filtered.
	int selRow = panel.getObjectList().getSelectedRow();
	if (selRow != -1) {
	    Navigator.navigateToObject(this, dbConnection, objects.get(selRow).toSQLObject());
	}
    }

    public void find() {
	panel.clearMessage();

	// Caps the rows put into the table; the loop below shows how reaching the cap is reported.
	int fetchSize = SQLDBHelper.getObjectbrowserFetchLimit();
	try {
	    objectList.clear();
	    String objectName = panel.getObjectName();
	    // Upper-cases the text and ensures a trailing wildcard: "emp" becomes "EMP%", "Emp%"
	    // becomes "EMP%", and null becomes "%".
	    objectName = objectName == null ? "%" : objectName.endsWith("%") ? objectName.toUpperCase() : (objectName.toUpperCase() + "%");
	    String objectType = (String) panel.getObjectType().getSelectedItem();

	    BIConnection connection = dbConnection.getBIConnection();
	    BaseBIPreparedStatement stmt = null;

	    // The two branches differ only in entity type and parameters: ALL passes the name alone,
	    // while a chosen type adds OBJECT_TYPE as a third parameter.
	    if (panel.isAllTypes()) {
		if (panel.isSearchOnCloud()) {
		    stmt = connection.prepareMetadataStatement();
		    // set fetch size
		    stmt.setFetchSize(fetchSize);

		    ArrayList<BIReportParameter> biReportParameterList = new ArrayList<BIReportParameter>();
		    stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, biReportParameterList);

		    // add query type to parameter
		    BIReportParameter biReportParameter = new BIReportParameter(BIReportParameterNames.ENTITY_TYPE, BIReportEntityTypes.ALL_QUERY.name(), false);
		    biReportParameterList.add(biReportParameter);

		    // add objectname to parameter
		    biReportParameter = new BIReportParameter(BIReportParameterNames.OBJECT_NAME, objectName, false);
		    biReportParameterList.add(biReportParameter);

		}
	    } else {
		if (panel.isSearchOnCloud()) {
		    stmt = connection.prepareMetadataStatement();
		    // set fetch size
		    stmt.setFetchSize(fetchSize);

		    // add context param for metadata query
		    ArrayList<BIReportParameter> biReportParameterList = new ArrayList<BIReportParameter>();
		    stmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, biReportParameterList);

		    // add query type to parameter
		    BIReportParameter biReportParameter = new BIReportParameter(BIReportParameterNames.ENTITY_TYPE, BIReportEntityTypes.ALL_QUERY_TYPE.name(), false);
		    biReportParameterList.add(biReportParameter);

		    // add objectname to parameter
		    biReportParameter = new BIReportParameter(BIReportParameterNames.OBJECT_NAME, objectName, false);
		    biReportParameterList.add(biReportParameter);

		    // add objecttype to parameter
		    biReportParameter = new BIReportParameter(BIReportParameterNames.OBJECT_TYPE, objectType, false);
		    biReportParameterList.add(biReportParameter);
		}
	    }
	    // Only the cloud search builds a statement; without it there is nothing to search.
	    if (stmt == null) {
		panel.showMessage("No objects found.");
		return;
	    }
	    stmt.setFetchSize(fetchSize);

	    int size = 0;
	    XMLTableResultSet rs = stmt.executeQuery();
	    boolean allFetched = true;
	    // With fetchSize 3, an extra next() runs after the third row. With five rows it finds a
	    // row, shows "Showing only 3 objects." and stops. With exactly three rows it finds none,
	    // and the end reports "Matching objects: 3". A fetchSize of zero or less never equals
	    // size, so every row is read.
	    while (rs.next()) {
		size++;
		// Column 5 is parsed as a long; a non-numeric value throws NumberFormatException, which
		// leaves find uncaught, since only BISQLException is caught.
		objectList.addObject(new ObjectDetail( //
			rs.getString(1), //
			rs.getString(2), //
			rs.getString(3), //
			rs.getString(4), //
			Long.parseLong(rs.getString(5))));
		// stop once the fetch limit is reached
		if (size == fetchSize) {
		    // to check whether all rows were fetched
		    if (rs.next()) {
			allFetched = false;
			panel.showMessage("Showing only " + fetchSize + " objects.");
		    }
		    break;
		}
	    }
	    // When allFetched is false the truncation message is already showing, and neither branch
	    // here overwrites it.
	    if (size == 0) {
		panel.showMessage("No objects found.");
	    } else if (allFetched) {
		panel.showMessage("Matching objects: " + size);
	    }

	} catch (BISQLException e) {
	    // The exception is passed to Application.collectException and then shown in an error
	    // dialog; rows added before the failure stay in the table.
	    Application.collectException(e);
	    JOptionPane.showMessageDialog(BrowseObjectsDialog.this, "Error:" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
	}
    }

    public void cancel() {
	// Only hides the dialog, so its state and last results are kept for the next showing.
	setVisible(false);
    }

    /**
     * Table model over the outer objects list with five columns: name, owner, type, status, and
     * the ObjectDetail itself under Open.
     */
    private class ObjectListTable extends AbstractTableModel {

	@Override
	public int getRowCount() {
	    return objects.size();
	}

	@Override
	public int getColumnCount() {
	    return 5;
	}

	public void addObject(ObjectDetail detail) {
	    objects.add(detail);
	    // After the add, the new row is the last one; with three rows before, it fires an insert
	    // for index 3 only.
	    fireTableRowsInserted(objects.size() - 1, objects.size() - 1);
	}

	public void clear() {
	    objects.clear();
	    // Fires a full data change because every row is gone.
	    fireTableDataChanged();
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
	    // Only the Open column is editable, which lets its editor receive clicks.
	    if (columnIndex == 4) {
		return true;
	    }
	    return false;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
	    // Returning ObjectDetail.class here makes the table use the renderer and editor registered
	    // for that class.
	    if (columnIndex == 4) {
		return ObjectDetail.class;
	    }
	    return super.getColumnClass(columnIndex);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
	    ObjectDetail attr = objects.get(rowIndex);
	    switch (columnIndex) {
	    case 0:
		return attr.getName();
	    case 1:
		return attr.getOwner();
	    case 2:
		return attr.getType();
	    case 3:
		return attr.getStatus();
	    default:
		// Column 4 returns the whole detail for the renderer.
		return attr;
	    }
	}

	@Override
	public String getColumnName(int column) {
	    if (column == 0) {
		return "Name";
	    } else if (column == 1) {
		return "Owner";
	    } else if (column == 2) {
		return "Type";
	    } else if (column == 3) {
		return "Status";
	    } else {
		return "Open";
	    }
	}
    }

    public DBConnection getDbConnection() {
	return dbConnection;
    }
}
