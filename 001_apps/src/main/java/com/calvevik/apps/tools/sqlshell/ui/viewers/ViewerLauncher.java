/*
 * Background worker that creates and loads viewer frames off the event thread, then shows them
 * from done() on the event thread. Every SQLException or BISQLException is collected rather than
 * thrown. For a PACKAGE or TYPE it also loads an editor for the matching body. done() either
 * reports all errors in one dialog or adds the ready frames, jumping to a routine's bookmark for
 * packages.
 */
package com.calvevik.apps.tools.sqlshell.ui.viewers;

import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.sqlshell.ui.codebrowser.Marker;
import com.calvevik.apps.tools.sqlshell.ui.codebrowser.SQLStoredProcedureEditor;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.Resolver;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObject;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObjectType;

import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JDesktopPane;
import javax.swing.JOptionPane;

import org.jdesktop.swingworker.SwingWorker;

public class ViewerLauncher extends SwingWorker {

	private SQLObject object;
	private DBConnection dbConnection;

	private JDesktopPane desktopPane;

	private Viewer viewer;
	private Viewer otherviewer;

	private String routineName;

	/**
	 * Written only by doInBackground and read only in done(), which SwingWorker runs after the
	 * background work has finished.
	 */
	private ArrayList<Exception> exceptions = new ArrayList<Exception>();

	public ViewerLauncher(JDesktopPane pane, SQLObject object, DBConnection dbConnection) {
		this.desktopPane = pane;
		this.object = object;
		this.dbConnection = dbConnection;
	}

	public ViewerLauncher(JDesktopPane pane, SQLObject object, DBConnection dbConnection, String routineName) {
		this.desktopPane = pane;
		this.object = object;
		this.dbConnection = dbConnection;
		this.routineName = routineName;
	}

	@Override
	protected Object doInBackground() {
		try {
			// With no owner, or an owner that is a database user, the object is opened as given.
			if (object.getOwner() != null) {
				if (Resolver.isUser(object.getOwner(), dbConnection)) {
					viewer = ViewerFactory.createViewer(dbConnection, object);
				} else {
					// Owner is not a user: treat it as the containing object and the name as a routine inside it
					routineName = object.getName();
					object = new SQLObject(object.getType(), object.getOwner());
					viewer = ViewerFactory.createViewer(dbConnection, object);
				}
			} else {
				viewer = ViewerFactory.createViewer(dbConnection, object);
			}
		} catch (SQLException ex) {
			exceptions.add(ex);
		} catch (BISQLException ex) {
			exceptions.add(ex);
		}

		// A null viewer means creation failed or the object did not resolve, so there is nothing
		// to load.
		if (viewer != null) {
			try {
				viewer.load();
			} catch (SQLException e) {
				exceptions.add(e);
			} catch (BISQLException e) {
				exceptions.add(e);
			}
		}

		// Reads object after the possible rewrite above, so the body lookup uses the rewritten
		// owner and name.
		switch (object.getType()) {
			// A TYPE or PACKAGE also opens its TYPE_BODY or PACKAGE_BODY, if that resolves, in a second editor.
			case PACKAGE:
			case TYPE:
				SQLObject typeBody = new SQLObject(object.getType() == SQLObjectType.PACKAGE ? SQLObjectType.PACKAGE_BODY
						: SQLObjectType.TYPE_BODY, object.getName(), object.getOwner());
				try {
					if (Resolver.resolve(typeBody, dbConnection)) {
						otherviewer = new SQLStoredProcedureEditor(typeBody, dbConnection);
						otherviewer.load();
					}
				} catch (SQLException e) {
					exceptions.add(e);
				} catch (BISQLException e) {
					exceptions.add(e);
				}
				break;
		}
		return null;
	}

	@Override
	protected void done() {
		if (exceptions.size() > 0) {
			StringBuffer errors = new StringBuffer();
			boolean first = true;
			// Joins the messages with ", ", e.g. failures "A" and "B" give "A, B"; any error at
			// all means no frame is added, even one that loaded.
			for (Exception ex : exceptions) {
				if (!first)
					errors.append(", ");
				errors.append(ex.getMessage());
				first = false;
			}
			JOptionPane.showMessageDialog(desktopPane,
					"Error loading object " + object.toString() + " : " + errors,
					"Load Error", JOptionPane.ERROR_MESSAGE);
		} else {
			if (viewer != null && viewer.isReady())
				desktopPane.add(viewer);

			if (otherviewer != null && otherviewer.isReady())
				desktopPane.add(otherviewer);

			// The bookmark jump prefers the body editor and falls back to the spec editor only
			// when the body editor is missing or not ready; with no matching bookmark the frame
			// stays where it opened.
			if (object.getType() == SQLObjectType.PACKAGE) {
				if (otherviewer != null && otherviewer.isReady() && routineName != null) {
					SQLStoredProcedureEditor frame = (SQLStoredProcedureEditor) otherviewer;
					Marker mark = frame.getBookmarksPanel().getFirstBookmark(routineName);
					if (mark != null)
						frame.getBookmarksPanel().moveToBookMark(mark);
				} else if (viewer != null && viewer.isReady() && routineName != null) {
					SQLStoredProcedureEditor frame = (SQLStoredProcedureEditor) viewer;
					Marker mark = frame.getBookmarksPanel().getFirstBookmark(routineName);
					if (mark != null)
						frame.getBookmarksPanel().moveToBookMark(mark);
				}
			}
		}
	}

	public SQLObject getObject() {
		return object;
	}
}
