/*
 * Opens a viewer for a database object inside the desktop pane of the enclosing main frame. The
 * Swing action and the direct call both end in navigateToObject. That method finds the desktop
 * pane by walking up the window owners, then starts a launcher with a listener attached.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.viewers.ViewerLaunchListener;
import com.calvevik.apps.tools.sqlshell.ui.viewers.ViewerLauncher;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDesktopPane;
import javax.swing.SwingUtilities;

public class Navigator {

    /**
     * Holds owner, connection and target from creation, so each firing opens the same object.
     */
    private static class NavigateAction extends AbstractAction {

        public NavigateAction(Component owner, DBConnection dbConnection, SQLObject toNavigate) {
            this.owner = owner;
            this.dbConnection = dbConnection;
            this.toNavigate = toNavigate;
        }

        private SQLObject toNavigate;
        private Component owner;
        private DBConnection dbConnection;

        @Override
        public void actionPerformed(ActionEvent e) {
            navigateToObject(owner, dbConnection, toNavigate);
        }
    }

    private Navigator() {

    }

    public static Action createNavigateAction(Component owner, DBConnection dbConnection, SQLObject toNavigate) {
        return new NavigateAction(owner, dbConnection, toNavigate);
    }

    public static void navigateToObject(Component owner, DBConnection dbConnection, SQLObject toNavigate) {
        JDesktopPane desktopPane = getDesktopPane(owner);
        ViewerLauncher viewerLauncher = new ViewerLauncher(desktopPane, toNavigate, dbConnection, null);
        // The listener is registered before execute, and it is labelled with the object's
        // toString.
        viewerLauncher.addPropertyChangeListener(new ViewerLaunchListener(desktopPane, viewerLauncher, toNavigate.toString()));
        viewerLauncher.execute();
    }

    private static JDesktopPane getDesktopPane(Component component) {
        Window window = SwingUtilities.getWindowAncestor(component);
        // Starts at the component's window and follows each owner; the first CloudMiner found
        // supplies the pane, and a window with no owner ends the search with the exception below.
        while (true) {
            if (window instanceof CloudMiner) {
                return ((CloudMiner) window).getDesktopPane();
            }
             window = window.getOwner();
            if (window == null) {
               break;
            }
        }
        throw new RuntimeException("Cannot find Cloud Miner Frame.");
    }

}
