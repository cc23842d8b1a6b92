/*
 * Shows a fetched result set in a JTable with a status bar and a popup menu. loadTable turns the
 * result set's column metadata and rows into the private ResultTableModel, then builds a fresh
 * XTableColumnModel and sizes its columns. The Copy and Columns actions and the export actions of
 * ResultSetExportActions live in this panel's action map, back the popup, and are enabled only
 * while a non-null result is loaded. GridMouseListener, attached to table, header and viewport,
 * opens the popup and copies on double click. close empties the model and removes the actions.
 */
package com.calvevik.apps.tools.sqlshell.ui.common.table;

import com.calvevik.apps.tools.service.XMLColumnMetadata;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.settings.UserInterface;
import com.calvevik.apps.tools.sqlshell.ui.common.ColumnCopyFeedback;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.ui.common.AppIcon;
import com.calvevik.apps.tools.ui.common.FontManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The grid that shows a fetched XMLTableResultSet, with a status bar below it and a popup for
 * copying, showing and hiding columns and the export actions. A null result set (a failed query)
 * empties the grid and disables the exports.
 */
public class ResultSetTable extends JPanel
{
	/**
	 * Used both as action map keys and as the menu item names.
	 */
	public final static String copyAction = "Copy";
	public final static String columnListAction = "Columns ...";

	private DBConnection dbConnection;
	/**
	 * Null before the first load and after a load with no result or after close.
	 */
	private XMLTableResultSet currentRS;
	private String currentSQL;
	private ColumnCopyFeedback copyFeedback;

	private JTable table;
	private JScrollPane tableScrollPane;
	private ResultSetTableStatusBar statusBar;
	private ResultTableModel tableModel;
	private XTableColumnModel columnModel;
	private JPopupMenu popupMenu;

	/**
	 * @param dbConnection connection the rows come from, handed on to the exporters
	 * @param showStatusBar whether the row count bar is shown below the grid
	 */
	public ResultSetTable(DBConnection dbConnection, boolean showStatusBar)
	{
		super(new BorderLayout());
		this.dbConnection = dbConnection;
		tableModel = new ResultTableModel();
		columnModel = new XTableColumnModel();
		table = new JTable(tableModel, columnModel);
		// With automatic creation off, fireTableStructureChanged from setData leaves the column
		// model alone; loadTable builds the columns itself into a new model.
		table.setAutoCreateColumnsFromModel(false);
		// Columns keep their preferred widths and the scroll pane scrolls sideways instead of
		// squeezing them.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setCellSelectionEnabled(true);
		table.setShowHorizontalLines(true);
		table.setShowVerticalLines(true);
		table.setDefaultRenderer(Object.class, new ResultCellRenderer());
		Font tableFont = FontManager.instance().getTableFont();
		if (tableFont != null)
		{
			table.setFont(tableFont);
			// Row height is the font height plus 4 pixels, so a font 15 pixels high gives 19-pixel
			// rows.
			table.setRowHeight(table.getFontMetrics(tableFont).getHeight() + 4);
		}
		tableScrollPane = new JScrollPane(table);
		statusBar = new ResultSetTableStatusBar();
		statusBar.setVisible(showStatusBar);
		add(tableScrollPane, BorderLayout.CENTER);
		add(statusBar, BorderLayout.SOUTH);

		getActionMap().put(copyAction, new CopyAction());
		getActionMap().put(columnListAction, new ColumnListAction());
		ResultSetExportActions.decorate(this);
		popupMenu = new JPopupMenu();
		popupMenu.add(getActionMap().get(copyAction));
		popupMenu.add(getActionMap().get(columnListAction));
		popupMenu.addSeparator();
		ResultSetExportActions.loadMenu(this, popupMenu);
		// Nothing is loaded yet, so the exports and the column list start disabled.
		ResultSetExportActions.disableAllActions(this);
		getActionMap().get(columnListAction).setEnabled(false);

		MouseAdapter mouseListener = new GridMouseListener();
		table.addMouseListener(mouseListener);
		table.getTableHeader().addMouseListener(mouseListener);
		// The viewport listener lets the popup open on the empty area below the last row.
		tableScrollPane.getViewport().addMouseListener(mouseListener);
	}

	public void setCopyFeedback(ColumnCopyFeedback copyFeedback)
	{
		this.copyFeedback = copyFeedback;
	}

	/**
	 * Shows the rows of rs, replacing what was shown. Null clears the grid.
	 */
	public void loadTable(XMLTableResultSet rs, String sql)
	{
		this.currentRS = rs;
		this.currentSQL = sql;
		ArrayList<ResultSetColumn> columns = new ArrayList<ResultSetColumn>();
		ArrayList<ArrayList> rows = new ArrayList<ArrayList>();
		if (rs != null)
		{
			for (Object column : rs.getColumnsList())
			{
				XMLColumnMetadata md = (XMLColumnMetadata) column;
				columns.add(new ResultSetColumn(md.getColumnName(), md.getColumnType(),
						md.getColumnTypeName(), md.getColumnClassName(), md.isNCHAR(),
						md.getScale(), md.getPrecision()));
			}
			if (rs.getDataRows() != null)
				rows = rs.getDataRows();
		}
		// Marks a column as having data when at least one row holds a non-null value in it; the
		// loop stops at the shorter of row and column count, so short or long rows do not index
		// out of range.
		for (ArrayList row : rows)
		{
			for (int i = 0; i < columns.size() && i < row.size(); i++)
			{
				if (row.get(i) != null)
					columns.get(i).setHasData(true);
			}
		}
		tableModel.setData(columns, rows);

		// The column model keeps hidden columns, so it is replaced along with the data.
		columnModel = new XTableColumnModel();
		table.setColumnModel(columnModel);
		// Adds one TableColumn per model column through XTableColumnModel.addColumn, which also
		// records it in that model's full column list.
		table.createDefaultColumnsFromModel();
		// Width is the header text width plus 20 pixels, clamped to 80..300; a name 30 pixels wide
		// gets 80, one 150 wide gets 170, one 400 wide gets 300.
		for (int i = 0; i < columnModel.getColumnCount(); i++)
			columnModel.getColumn(i).setPreferredWidth(Math.max(80, Math.min(300,
					table.getFontMetrics(table.getFont()).stringWidth(
							String.valueOf(columns.get(i).name)) + 20)));

		if (rs == null)
		{
			ResultSetExportActions.disableAllActions(this);
			getActionMap().get(columnListAction).setEnabled(false);
			statusBar.setMessage(" No result");
		}
		else
		{
			ResultSetExportActions.enableAllActions(this);
			getActionMap().get(columnListAction).setEnabled(true);
			// One row reads " 1 row fetched", any other count, zero included, reads " N rows
			// fetched".
			statusBar.setMessage(" " + rows.size() + (rows.size() == 1 ? " row" : " rows") + " fetched");
		}
	}

	public XMLTableResultSet getCurrentRS()
	{
		return currentRS;
	}

	public String getCurrentSQL()
	{
		return currentSQL;
	}

	public DBConnection getDbConnection()
	{
		return dbConnection;
	}

	public JTable getTable()
	{
		return table;
	}

	/**
	 * Drops the rows and the actions; the grid is not used afterwards.
	 */
	public void close()
	{
		// Empty lists rather than null, so the model still answers zero rows and columns if
		// painted again.
		tableModel.setData(new ArrayList<ResultSetColumn>(), new ArrayList<ArrayList>());
		ResultSetExportActions.undecorate(this);
		popupMenu.removeAll();
		currentRS = null;
		copyFeedback = null;
	}

	/**
	 * Read on each call, so a changed setting takes effect at the next paint or double click.
	 */
	private static UserInterface userInterface()
	{
		return UserSettings.getInstance().getUserInterface();
	}

	/**
	 * Copies the selected cells to the clipboard, one line per row with tab-separated values.
	 */
	private String selectedText()
	{
		// Copies the cross product of selected rows and columns; rows {0,2} and columns {1,3} give
		// two lines of two tab-separated values, nulls become empty text and there is no trailing
		// newline.
		int[] rows = table.getSelectedRows();
		int[] cols = table.getSelectedColumns();
		StringBuilder text = new StringBuilder();
		for (int r = 0; r < rows.length; r++)
		{
			for (int c = 0; c < cols.length; c++)
			{
				Object value = table.getValueAt(rows[r], cols[c]);
				if (c > 0)
					text.append('\t');
				text.append(value == null ? "" : value.toString());
			}
			if (r < rows.length - 1)
				text.append('\n');
		}
		return text.toString();
	}

	/**
	 * Keeps the lists handed to setData by reference; loadTable passes either fresh lists or the
	 * result set's own row list.
	 */
	private class ResultTableModel extends AbstractTableModel implements ResultSetTableModel
	{
		private ArrayList<ResultSetColumn> columns = new ArrayList<ResultSetColumn>();
		private ArrayList<ArrayList> rows = new ArrayList<ArrayList>();

		void setData(ArrayList<ResultSetColumn> columns, ArrayList<ArrayList> rows)
		{
			this.columns = columns;
			this.rows = rows;
			fireTableStructureChanged();
		}

		/**
		 * The row is ignored; metadata is kept per column only.
		 */
		public ResultSetColumn getMetaData(int row, int column)
		{
			return columns.get(column);
		}

		public int getRowCount()
		{
			return rows.size();
		}

		public int getColumnCount()
		{
			return columns.size();
		}

		@Override
		public String getColumnName(int column)
		{
			return columns.get(column).name;
		}

		public Object getValueAt(int rowIndex, int columnIndex)
		{
			ArrayList row = rows.get(rowIndex);
			// A row shorter than the column list yields null for the missing cells.
			return columnIndex < row.size() ? row.get(columnIndex) : null;
		}
	}

	/**
	 * Shows nulls as "(null)" when the grid setting asks for it, and switches to the fallback
	 * fonts for text the table font cannot display.
	 */
	private class ResultCellRenderer extends DefaultTableCellRenderer
	{
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column)
		{
			// The "(null)" text is drawn disabled below, so it looks greyed and is not mistaken
			// for a real string value.
			boolean showNull = value == null && userInterface().isShowNullsInGrid();
			super.getTableCellRendererComponent(table, showNull ? "(null)" : value, isSelected,
					hasFocus, row, column);
			Font font = table.getFont();
			// canDisplayUpTo returns -1 when every character can be shown; otherwise the first
			// multilingual font is tried, then the second, and the table font stays only if the
			// chosen fallback is null.
			if (value != null && font.canDisplayUpTo(value.toString()) != -1)
			{
				Font fallback = FontManager.instance().getMultiLingualFont();
				if (fallback != null && fallback.canDisplayUpTo(value.toString()) != -1)
					fallback = FontManager.instance().getMultiLingualFont2();
				if (fallback != null)
					font = fallback;
			}
			// The font is set on every call because one renderer component paints all cells and
			// would otherwise keep the last cell's font.
			setFont(font);
			setEnabled(!showNull);
			return this;
		}
	}

	/**
	 * Popup trigger opens the grid popup; a double click copies the column name (header) or the
	 * cell value into the copy feedback, when the settings ask for it.
	 */
	private class GridMouseListener extends MouseAdapter
	{
		@Override
		public void mousePressed(MouseEvent e)
		{
			showPopup(e);
		}

		@Override
		public void mouseReleased(MouseEvent e)
		{
			showPopup(e);
		}

		@Override
		public void mouseClicked(MouseEvent e)
		{
			// Only a left-button double click reacts, and nothing happens until setCopyFeedback
			// has supplied a target.
			if (e.getClickCount() != 2 || !SwingUtilities.isLeftMouseButton(e) || copyFeedback == null)
				return;
			if (e.getSource() == table.getTableHeader())
			{
				int column = table.getTableHeader().columnAtPoint(e.getPoint());
				if (column != -1 && userInterface().isCopyColumnHeaderOnDoubleClick())
					copyFeedback.copy(table.getColumnName(column));
			}
			else if (e.getSource() == table)
			{
				int row = table.rowAtPoint(e.getPoint());
				int column = table.columnAtPoint(e.getPoint());
				if (row != -1 && column != -1 && userInterface().isCopyTableCellOnDoubleClick())
				{
					Object value = table.getValueAt(row, column);
					if (value != null)
						copyFeedback.copy(value.toString());
				}
			}
		}

		private void showPopup(MouseEvent e)
		{
			if (!e.isPopupTrigger())
				return;
			if (e.getSource() == table)
			{
				int row = table.rowAtPoint(e.getPoint());
				int column = table.columnAtPoint(e.getPoint());
				// Right-clicking outside the selection moves it to that cell so Copy acts on it;
				// clicking inside keeps a multi-cell selection intact.
				if (row != -1 && column != -1 && !table.isCellSelected(row, column))
					table.changeSelection(row, column, false, false);
			}
			// Shown at the pointer relative to whichever component got the event: table, header or
			// viewport.
			popupMenu.show(e.getComponent(), e.getX(), e.getY());
		}
	}

	private class CopyAction extends AbstractAction
	{
		public CopyAction()
		{
			putValue(Action.NAME, copyAction);
			putValue(Action.SHORT_DESCRIPTION, "Copy selected cells");
			putValue(Action.SMALL_ICON, AppIcon.copy());
		}

		public void actionPerformed(ActionEvent e)
		{
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
					new StringSelection(selectedText()), null);
		}
	}

	private class ColumnListAction extends AbstractAction
	{
		public ColumnListAction()
		{
			putValue(Action.NAME, columnListAction);
			putValue(Action.SHORT_DESCRIPTION, "Show or hide columns");
			putValue(Action.SMALL_ICON, AppIcon.searchColumns());
		}

		public void actionPerformed(ActionEvent e)
		{
			// The dialog is owned by the enclosing JFrame, or by none when this panel sits in
			// another kind of window; it receives the column model of the current load.
			Window window = SwingUtilities.getWindowAncestor(ResultSetTable.this);
			ColumnListDialog dialog = new ColumnListDialog(
					window instanceof JFrame ? (JFrame) window : null, columnModel);
			dialog.setVisible(true);
		}
	}
}
