/*
 * Shows the application's revision history in a modal dialog that Escape hides. initUI reads
 * Revision.xml from the application resources through RevisionLoader. It turns each Revision into
 * a collapsible task pane whose body is an HTML text pane listing that revision's features. Both
 * constructors run initUI before sizing and centring the window.
 */
package com.calvevik.apps.tools.sqlshell.revisions;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.ui.theme.UIThemeAttribute;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.xml.bind.JAXBException;

import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

public class RevisionDialog extends JDialog {

    public RevisionDialog(JFrame parent) {
        // Modal, so showing the dialog blocks the caller until it is hidden.
        super(parent, "Revision History", true);
        initUI();
        setSize(800, 600);
        setLocationRelativeTo(parent);
        // Escape hides the dialog without disposing it, so the instance can be shown again.
        getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        }, AcceleratorKeys.ESCAPE(), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Same set-up as the JFrame constructor, used when the dialog is opened from another dialog; a
     * change to one constructor has to be repeated in the other.
     */
    public RevisionDialog(JDialog parent) {
        super(parent, "Revision History", true);
        initUI();
        setSize(800, 600);
        setLocationRelativeTo(parent);
        getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        }, AcceleratorKeys.ESCAPE(), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Public and unguarded: a second call reloads the XML and replaces the whole content pane with
     * a fresh container.
     */
    public void initUI() {
        JXTaskPaneContainer rootContainer = new JXTaskPaneContainer();
        rootContainer.setBackground((Color) Application.uiThemeManager()
                .getStyle(UIThemeAttribute.BASE_1_COLOR));
        // Clearing the painter lets the plain theme colour set above show instead of the
        // container's painted default.
        rootContainer.setBackgroundPainter(null);
        try {
            RevisionLoader loader = new RevisionLoader();
            // If loading or parsing fails, the JAXBException skips the whole loop, so the dialog
            // opens with an empty container rather than failing.
            RevisionInfo info = loader
                    .loadRevisonInfo(Application
                            .getResourceURL("com/calvevik/apps/tools/sqlshell/Revision.xml"));
            for (Revision rev : info.getRevision()) {
                JXTaskPane pane = new JXTaskPane();
                ((JComponent) pane.getContentPane()).setBackground((Color) Application
                        .uiThemeManager().getStyle(UIThemeAttribute.BASE_2_COLOR));
                // isCurrent treats a missing current attribute as false, so only revisions
                // explicitly marked current start expanded and carry the suffix, e.g. value 2.1
                // gives 'Cloud Miner Revision: 2.1 (Current)'.
                if (rev.isCurrent()) {
                    pane.setTitle("Cloud Miner Revision: " + rev.getValue() + " (Current)");
                    pane.setCollapsed(false);
                } else {
                    pane.setTitle("Cloud Miner Revision: " + rev.getValue());
                    pane.setCollapsed(true);
                }
                // A 1x1 grid makes the scroll pane fill the task pane's full width.
                pane.setLayout(new GridLayout(1, 1));
                JTextPane textPane = new JTextPane();
                textPane.setContentType("text/html");
                textPane.setEditable(false);
                StringBuffer conBuffer = new StringBuffer();
                conBuffer.append("<html>");
                // getFeature never returns null, so a revision without features renders as an
                // empty html body; each feature becomes its own full-width table with a bold
                // 'TYPE:name' row, e.g. 'BUG:Login', above its description.
                for (Feature feature : rev.getFeature()) {
                    conBuffer.append("<table width='100%'>");
                    conBuffer
                            .append("<tr><td><b>" + feature.getType() + ":" + feature.getName() + "</b></td></tr>");
                    conBuffer.append("<tr><td>" + feature.getDescription() + "</td></tr>");
                    conBuffer.append("</table>");
                }
                conBuffer.append("</html>");
                textPane.setText(conBuffer.toString());
                JScrollPane paneScr = new JScrollPane(textPane);
                // With no vertical bar here, the text pane takes its full height and the outer
                // scroll pane around the container does the vertical scrolling.
                paneScr.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
                pane.add(paneScr);
                rootContainer.add(pane);
            }

        } catch (JAXBException e) {
            // The error goes to the application's exception collector instead of being rethrown,
            // so building the dialog still completes.
            Application.collectException(e);
        }
        // Wrapped in a scroll pane because expanded revisions can be taller than the 600-pixel
        // dialog.
        JScrollPane scrPane = new JScrollPane(rootContainer);
        setContentPane(scrPane);
    }
}
