/*
 * Lists saved sessions in two tabbed tables and lets the user open or delete one. The constructor
 * calls loadSavedSessions(), which fetches every session from SessionLoader and splits them into
 * savedSessions and savedConnections. The two table models read rows straight from these lists, so
 * a table row index is also the list index. Columns 2 and 3 return OpenSession and DeleteSession
 * wrappers, whose classes route those cells to hyperlink renderer-editors. Opening, by link or
 * double click, goes through loadSession(); deleting asks for confirmation, then removes the
 * session from storage, the list and the table.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.common.StateUtils;
import com.calvevik.apps.tools.sqlshell.ui.state.Session;
import com.calvevik.apps.tools.sqlshell.ui.state.SessionLevel;
import com.calvevik.apps.tools.sqlshell.ui.state.SessionLoader;
import com.calvevik.apps.tools.sqlshell.ui.theme.UIThemeAttribute;
import com.calvevik.apps.tools.ui.common.AppIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.AbstractCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.jdesktop.swingx.JXHyperlink;

/**
 * Dialog used to load saved work spaces. Contains a simple table to display
 * work spaces. The user can delete work spaces he no longer wants, or open the
 * one he is interested in. Note that each row also corresponds to an instance
 * of {@link Session}.
 */
public class LoadWorkspaceDialog extends CommonDialog {

	/**
	 * Sessions whose level is USER; these back the Saved Workspaces tab. SavedSessionsModel, the
	 * mouse listener and both editors all share this list and index it by table row.
	 */
	private transient ArrayList<Session> savedSessions;
	/**
	 * Sessions of any other level; these back the Saved Connections tab in the same way.
	 */
	private transient ArrayList<Session> savedConnections;
	private JTable sessionsTable;
	private JTable connectionsTable;

	public LoadWorkspaceDialog(CloudMiner owner) {
		super(owner, "Manage Workspaces", true);

		// Configure
		this.setSize(600, 300);
		this.setLocationRelativeTo(owner);

		// Load saved data
		loadSavedSessions();

		// Add Main Table
		sessionsTable = new JTable(new SavedSessionsModel());
		// Columns are found by the header text from getColumnName, so a renamed header there makes
		// these getColumn lookups throw IllegalArgumentException. Open and Delete are held to
		// 60–70 px and Last Updated to 120–140 px, so Name takes the remaining width.
		sessionsTable.getColumn("Open").setMaxWidth(70);
		sessionsTable.getColumn("Delete").setMaxWidth(70);
		sessionsTable.getColumn("Last Updated").setMaxWidth(140);
		sessionsTable.getColumn("Open").setMinWidth(60);
		sessionsTable.getColumn("Delete").setMinWidth(60);
		sessionsTable.getColumn("Last Updated").setMinWidth(120);
		sessionsTable.getColumn("Open").setWidth(60);
		sessionsTable.getColumn("Delete").setWidth(60);
		sessionsTable.getColumn("Last Updated").setWidth(120);
		sessionsTable.setRowSelectionAllowed(true);
		sessionsTable.setColumnSelectionAllowed(false);
		// Single selection keeps getSelectedRow() down to one row for the double-click handler.
		sessionsTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		sessionsTable.setShowHorizontalLines(true);
		sessionsTable.setShowVerticalLines(true);

		connectionsTable = new JTable(new SavedConnectionsModel());
		connectionsTable.getColumn("Open").setMaxWidth(70);
		connectionsTable.getColumn("Delete").setMaxWidth(70);
		connectionsTable.getColumn("Last Updated").setMaxWidth(140);
		connectionsTable.getColumn("Open").setMinWidth(60);
		connectionsTable.getColumn("Delete").setMinWidth(60);
		connectionsTable.getColumn("Last Updated").setMinWidth(120);
		connectionsTable.getColumn("Open").setWidth(60);
		connectionsTable.getColumn("Delete").setWidth(60);
		connectionsTable.getColumn("Last Updated").setWidth(120);

		connectionsTable.setRowSelectionAllowed(true);
		connectionsTable.setColumnSelectionAllowed(false);
		connectionsTable.setShowHorizontalLines(true);
		connectionsTable.setShowVerticalLines(true);
		connectionsTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// A 1x1 grid lets the tabbed pane fill the dialog.
		this.getContentPane().setLayout(new GridLayout(1, 1));

		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.add("Saved Workspaces", new JScrollPane(sessionsTable));
		tabbedPane.add("Saved Connections", new JScrollPane(connectionsTable));
		this.getContentPane().add(tabbedPane);

		// set table renderers
		DeleteSessionRenderer deleteRenderer = new DeleteSessionRenderer();
		// One instance serves as both renderer and editor in both tables; its link handlers tell
		// the tables apart by comparing against sessionsTable. The class keys match what
		// getColumnClass reports for columns 2 and 3.
		sessionsTable.setDefaultRenderer(DeleteSession.class, deleteRenderer);
		sessionsTable.setDefaultEditor(DeleteSession.class, deleteRenderer);
		connectionsTable.setDefaultRenderer(DeleteSession.class, deleteRenderer);
		connectionsTable.setDefaultEditor(DeleteSession.class, deleteRenderer);

		OpenSessionRenderer openRenderer = new OpenSessionRenderer();
		sessionsTable.setDefaultRenderer(OpenSession.class, openRenderer);
		sessionsTable.setDefaultEditor(OpenSession.class, openRenderer);
		connectionsTable.setDefaultRenderer(OpenSession.class, openRenderer);
		connectionsTable.setDefaultEditor(OpenSession.class, openRenderer);

		/* Add listeners */
		// open a session on double click
		sessionsTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// getSelectedRow() returns -1 when nothing is selected, hence the check. The view
				// row is used as the list index because no sorter is installed.
				if (e.getClickCount() == 2) {
					int row = sessionsTable.getSelectedRow();
					if (row != -1) {
						loadSession(savedSessions.get(row));
					}
				}
			}
		});

		// Same handling as for the workspaces tab, but indexing savedConnections.
		connectionsTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					int row = connectionsTable.getSelectedRow();
					if (row != -1) {
						loadSession(savedConnections.get(row));
					}
				}
			}
		});
	}

	/**
	 * Loads all saved sessions and splits them into user workspaces and
	 * connections.
	 * 
	 */
	public void loadSavedSessions() {
		SessionLoader utils = new SessionLoader();
		ArrayList<Session> allSession;
		// Each call replaces both lists with new ones built from the loader's full result.
		savedSessions = new ArrayList<Session>();
		savedConnections = new ArrayList<Session>();

		allSession = utils.getAllSessions();

		for (Session session : allSession) {
			// Only USER goes to workspaces; every other level, including a null one, lands in
			// connections.
			if (session.getSessionLevel() == SessionLevel.USER) {
				savedSessions.add(session);
			} else {
				savedConnections.add(session);
			}
		}
	}

	/**
	 * Request StateUtils to load the session and provide it with the owner.
	 * 
	 * @param session
	 *            the session to be loaded
	 */
	public void loadSession(Session session) {
		StateUtils stateUtils = new StateUtils();
		// Hiding comes first, so the dialog is already closed while StateUtils loads the session
		// into the owner.
		setVisible(false);
		// The cast relies on the owner being the CloudMiner passed to the constructor.
		stateUtils.loadSession((CloudMiner) getOwner(), null, session);
	}

	/**
	 * Table model for the Saved Connections tab. It keeps no copy of its rows and reads
	 * savedConnections on every call, so its row count follows that list.
	 */
	private class SavedConnectionsModel extends AbstractTableModel {

		@Override
		public int getRowCount() {

			return savedConnections.size();
		}

		@Override
		public int getColumnCount() {
			return 4;
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			// The Open and Delete columns must be editable, because a hyperlink only receives
			// clicks once the table installs the editor. Other columns fall back to
			// AbstractTableModel, which makes them read-only.
			if (columnIndex == 2 || columnIndex == 3) {
				return true;
			}
			return super.isCellEditable(rowIndex, columnIndex);
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// These classes pick the Open and Delete renderer-editors registered in the
			// constructor; other columns report Object.
			if (columnIndex == 2) {
				return LoadWorkspaceDialog.OpenSession.class;
			} else if (columnIndex == 3) {
				return LoadWorkspaceDialog.DeleteSession.class;
			}
			return super.getColumnClass(columnIndex);
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			Session session;

			session = savedConnections.get(rowIndex);

			switch (columnIndex) {
			case 0:
				return session.getSessionId();

			case 1:
				// Gives day, abbreviated month, four-digit year, and a 12-hour time with an AM/PM
				// marker.
				SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy hh:mm aa");
				return format.format(session.getSessionDate().toGregorianCalendar().getTime());

			case 2:
				// A new wrapper is built on every call; only the session inside it is ever used.
				return new OpenSession(session);

			case 3:
				return new DeleteSession(session);

			default:
				return null;
			}
		}

		@Override
		public String getColumnName(int column) {
			switch (column) {
			case 0:
				return "Name";
			case 1:
				return "Last Updated";
			case 2:
				return "Open";
			case 3:
				return "Delete";
			}

			return null;
		}

		// miscellaneous methods

		public void remove(int row) {
			// Takes the session from this row's column 3 wrapper, which is the same as
			// savedConnections.get(row).
			Session session = ((DeleteSession) getValueAt(row, 3)).session;
			int response = JOptionPane
					.showConfirmDialog(LoadWorkspaceDialog.this, "Are you sure you want to delete "
							+ session.getSessionId() + " ?", "Confirm", JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE);

			// Only a Yes answer deletes; No or closing the prompt changes nothing. The stored
			// session goes first, then the list entry, and the event fires last so the table sees
			// the already shortened list.
			if (response == JOptionPane.YES_OPTION) {
				SessionLoader loader = new SessionLoader();
				loader.removeSession(session);
				savedConnections.remove(row);
				fireTableRowsDeleted(row, row);
			}
		}
	}

	/**
	 * Works the same as SavedConnectionsModel, but over savedSessions for the Saved Workspaces
	 * tab.
	 */
	private class SavedSessionsModel extends AbstractTableModel {

		@Override
		public int getRowCount() {

			return savedSessions.size();
		}

		@Override
		public int getColumnCount() {
			return 4;
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			if (columnIndex == 2 || columnIndex == 3) {
				return true;
			}
			return super.isCellEditable(rowIndex, columnIndex);
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			if (columnIndex == 2) {
				return LoadWorkspaceDialog.OpenSession.class;
			} else if (columnIndex == 3) {
				return LoadWorkspaceDialog.DeleteSession.class;
			}
			return super.getColumnClass(columnIndex);
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			Session session;

			session = savedSessions.get(rowIndex);

			switch (columnIndex) {
			case 0:
				return session.getSessionId();

			case 1:
				SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy hh:mm aa");
				return format.format(session.getSessionDate().toGregorianCalendar().getTime());

			case 2:
				return new OpenSession(session);

			case 3:
				return new DeleteSession(session);

			default:
				return null;
			}
		}

		@Override
		public String getColumnName(int column) {
			switch (column) {
			case 0:
				return "Name";
			case 1:
				return "Last Updated";
			case 2:
				return "Open";
			case 3:
				return "Delete";
			}

			return null;
		}

		// miscellaneous methods

		public void remove(int row) {
			Session session = ((DeleteSession) getValueAt(row, 3)).session;
			int response = JOptionPane
					.showConfirmDialog(LoadWorkspaceDialog.this, "Are you sure you want to delete "
							+ session.getSessionId() + " ?", "Confirm", JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE);

			// Same order as in the connections model: storage, then list, then table event.
			if (response == JOptionPane.YES_OPTION) {
				SessionLoader loader = new SessionLoader();
				loader.removeSession(session);
				savedSessions.remove(row);
				fireTableRowsDeleted(row, row);
			}
		}
	}

	/**
	 * Draws the Delete link in column 3 of both tables. As a renderer it returns a new link on
	 * each paint that reacts to nothing. As an editor it returns a link whose click deletes the
	 * row it was created for.
	 */
	private class DeleteSessionRenderer extends AbstractCellEditor
			implements
				TableCellEditor,
				TableCellRenderer {

		private transient DeleteSession current;

		public DeleteSessionRenderer() {
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
			JXHyperlink link;

			link = new JXHyperlink();
			link.setText("Delete");
			link.setClickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_CLICKED_COLOR));
			link.setUnclickedColor((Color) Application.uiThemeManager().getStyle(
					UIThemeAttribute.HYPERLINK_UNCLICKED_COLOR));
			link.setFocusPainted(false);
			link.setIcon(AppIcon.gotoDeclaration());

			return link;
		}

		@Override
		public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected,
				final int row, int column) {
			JXHyperlink link;

			// Kept only for getCellEditorValue(); AbstractTableModel's setValueAt does nothing, so
			// the returned value is never stored.
			current = (DeleteSession) value;

			link = new JXHyperlink();
			// The listener captures the table and row at the moment editing starts. The table's
			// identity decides which model's remove() runs, and each cast matches the model given
			// to that table in the constructor.
			link.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (table == sessionsTable) {
						SavedSessionsModel tableModel = (SavedSessionsModel) table.getModel();
						tableModel.remove(row);
					}

					else {
						SavedConnectionsModel tableModel = (SavedConnectionsModel) table.getModel();
						tableModel.remove(row);
					}
				}
			});
			link.setText("Delete");
			link.setClickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_CLICKED_COLOR));
			link.setUnclickedColor((Color) Application.uiThemeManager().getStyle(
					UIThemeAttribute.HYPERLINK_UNCLICKED_COLOR));
			link.setFocusPainted(false);
			link.setSelected(isSelected);
			link.setIcon(AppIcon.gotoDeclaration());

			return link;
		}

		@Override
		public Object getCellEditorValue() {
			return current;
		}
	}

	/**
	 * Its class routes column 3 to DeleteSessionRenderer, and it carries the row's session for
	 * remove().
	 */
	private class DeleteSession {
		Session session;

		public DeleteSession(Session session) {
			this.session = session;
		}
	}

	/**
	 * Its class routes column 2 to OpenSessionRenderer; the editor never reads its session and
	 * instead looks the row up again in the list.
	 */
	private class OpenSession {
		Session session;

		public OpenSession(Session session) {
			this.session = session;
		}
	}

	/**
	 * Same structure as DeleteSessionRenderer, but for the Open column.
	 */
	private class OpenSessionRenderer extends AbstractCellEditor
			implements
				TableCellEditor,
				TableCellRenderer {

		private transient OpenSession current;

		public OpenSessionRenderer() {
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
			JXHyperlink link;

			link = new JXHyperlink();
			link.setText("Open");
			link.setClickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_CLICKED_COLOR));
			link.setUnclickedColor((Color) Application.uiThemeManager().getStyle(
					UIThemeAttribute.HYPERLINK_UNCLICKED_COLOR));
			link.setFocusPainted(false);
			link.setIcon(AppIcon.gotoDeclaration());

			return link;
		}

		@Override
		public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected, final int row,
				int column) {
			JXHyperlink link;

			current = (OpenSession) value;

			link = new JXHyperlink();
			// Loads the session at the captured row from whichever list backs the clicked table;
			// loadSession then hides the dialog.
			link.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (table == sessionsTable) {
						loadSession(savedSessions.get(row));
					} else
						loadSession(savedConnections.get(row));
				}
			});
			link.setText("Open");
			link.setClickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_CLICKED_COLOR));
			link.setUnclickedColor((Color) Application.uiThemeManager().getStyle(
					UIThemeAttribute.HYPERLINK_UNCLICKED_COLOR));
			link.setFocusPainted(false);
			link.setSelected(isSelected);
			link.setIcon(AppIcon.gotoDeclaration());

			return link;
		}

		@Override
		public Object getCellEditorValue() {
			return current;
		}
	}
}
