/*
 * Opens a viewer on the package EMP_API through a StandInSession, finds the marker for hire in the
 * bookmark tree and asks the panel to create a method call. The call must appear in a new
 * worksheet's editor. It must name the package procedure and its last-name parameter and leave out
 * the department parameter.
 */
package com.calvevik.apps.tools.sqlshell.ui.codebrowser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvevik.apps.tools.sqlshell.ui.ShellTestSupport;
import com.calvevik.apps.tools.sqlshell.ui.StandInSession;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObject;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObjectType;
import com.calvevik.apps.tools.sqlshell.ui.viewers.Viewer;
import com.calvevik.apps.tools.sqlshell.ui.viewers.ViewerFactory;
import com.calvevik.apps.tools.sqlshell.ui.worksheet.SQLWorkSheet;

import java.util.Enumeration;

import javax.swing.JInternalFrame;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

/**
 * The code browser's bookmark tree on the stand-in's seeded package: Create Method Call - Mandatory
 * Arguments - New Worksheet.
 */
public class BookmarkPanelTest {

	@Test
	public void methodCallWithMandatoryArgumentsOpensInANewWorksheet() throws Exception {
		try (StandInSession session = new StandInSession("method-call-test")) {
			String call = ShellTestSupport.onEdt(() -> {
				// The viewer is loaded and added to the desktop pane on the event thread before
				// its panels are searched.
				Viewer viewer = ViewerFactory.createViewer(session.connection, new SQLObject(SQLObjectType.PACKAGE, "EMP_API", "FUSION"));
				viewer.load();
				session.frame.getDesktopPane().add(viewer);
				BookmarkPanel panel = ShellTestSupport.find(viewer.getContentPane(), BookmarkPanel.class).get(0);
				BookmarkTree tree = ShellTestSupport.find(panel, BookmarkTree.class).get(0);
				Marker hire = null;
				// Walks the whole tree depth first; the null check keeps the first marker named
				// hire in that order, ignoring case.
				Enumeration<?> nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
				while (nodes.hasMoreElements()) {
					Object object = ((BookmarkTreeNode) nodes.nextElement()).getObject();
					if (hire == null && object instanceof Marker && "hire".equalsIgnoreCase(((Marker) object).getName())) {
						hire = (Marker) object;
					}
				}
				// The desktop pane passed here is the one the loop below then searches for a
				// worksheet.
				panel.createMethodCall(hire, false, false, false, session.frame.getDesktopPane());
				// Returns the text of the first worksheet among the desktop's frames, or null when
				// none opened, which then fails the assertions.
				for (JInternalFrame frame : session.frame.getDesktopPane().getAllFrames()) {
					if (frame instanceof SQLWorkSheet) {
						return ((SQLWorkSheet) frame).getEditorPane().getText();
					}
				}
				return null;
			});
			// The first hire: its defaulted department is left out of the mandatory call.
			assertTrue(call, call.toUpperCase().startsWith("EMP_API.HIRE"));
			assertTrue(call, call.toLowerCase().contains("p_last_name"));
			assertFalse(call, call.toLowerCase().contains("p_department_id"));
		}
	}
}
