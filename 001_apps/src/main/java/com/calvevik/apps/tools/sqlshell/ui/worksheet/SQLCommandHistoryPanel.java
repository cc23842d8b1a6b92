/*
 * A collapsible side panel that shows the shared CommandHistory as a list and offers three toolbar
 * actions: run the selected entry, clear the history, and save all entries to a file. The
 * constructor registers the actions in the panel's ActionMap under the public name constants, then
 * builds the toolbar buttons from those same entries. Running and double-click copying both hand
 * the selected text to the ExecutionCallback. The run action enables and disables itself from the
 * connection's "Connect" action. close() detaches that listener and drops the references, so the
 * panel should not be used after it.
 */
package com.calvevik.apps.tools.sqlshell.ui.worksheet;

import com.calvevik.apps.tools.shell.CommandHistory;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.ui.common.AppIcon;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;

import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXList;
import org.jdesktop.swingx.JXTitledPanel;

public class SQLCommandHistoryPanel extends JXCollapsiblePane {
    /**
     * Each constant is both the ActionMap key and the action's name and tooltip text, so renaming
     * one changes both the lookup key and the visible text.
     */
    public static final String clearHistoryAction = "Clear History";
    public static final String executeHistoryAction = "Execute History";
    public static final String saveHistoryAction = "Save History";

    private JToolBar historyToolBar;
    private JScrollPane commandHistoryScrollPane;
    private JXList commandHistory;
    private JXTitledPanel commandHistoryTitledPanel;
    private DBConnection dbConnection;
    private JPanel commandHistoryPanel;
    private ExecutionCallback executionCallback;
    private CommandHistory history;

    public SQLCommandHistoryPanel(DBConnection dbConnection, CommandHistory history, ExecutionCallback executionCallback) {
        // Direction.LEFT makes the pane collapse sideways, and the BorderLayout becomes the layout
        // of its content area.
        super(Direction.LEFT, new BorderLayout());
        this.dbConnection = dbConnection;
        this.executionCallback = executionCallback;
        this.history = history;

        // dbConnection must already be assigned, because the ExecuteHistoryAction constructor
        // reads it to subscribe to the "Connect" action.
        getActionMap().put(executeHistoryAction, new ExecuteHistoryAction());
        getActionMap().put(clearHistoryAction, new ClearHistoryAction());
        getActionMap().put(saveHistoryAction, new SaveHistoryAction());

        historyToolBar = new JToolBar("Command History");
        historyToolBar.setPreferredSize(new Dimension(50, 25));
        historyToolBar.setFloatable(false);
        JButton execute = new JButton(getActionMap().get(executeHistoryAction));
        // Clearing the text leaves an icon-only button; the action's NAME still serves as tooltip
        // and accessible text through SHORT_DESCRIPTION.
        execute.setText("");
        execute.setFocusable(false);
        execute.setBorderPainted(false);
        historyToolBar.add(execute);
        historyToolBar.addSeparator();
        JButton clearHistory = new JButton(getActionMap().get(clearHistoryAction));
        clearHistory.setText("");
        clearHistory.setFocusable(false);
        clearHistory.setBorderPainted(false);
        historyToolBar.add(clearHistory);
        JButton saveHistory = new JButton(getActionMap().get(saveHistoryAction));
        saveHistory.setText("");
        saveHistory.setFocusable(false);
        saveHistory.setBorderPainted(false);
        historyToolBar.add(saveHistory);

        commandHistory = new JXList(history.createListModel());
        commandHistory.setCellRenderer(new HistoryCellRenderer());
        // A prototype value makes JList size every cell from this one 52-character string instead
        // of measuring each history entry, so long commands do not widen the list.
        commandHistory.setPrototypeCellValue("abcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrstuvwxyz");
        commandHistory.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        commandHistory.addMouseListener(new MouseListener());
        commandHistoryScrollPane = new JScrollPane(commandHistory);
        commandHistoryPanel = new JPanel(new BorderLayout());
        commandHistoryPanel.add(historyToolBar, BorderLayout.NORTH);
        commandHistoryPanel.add(commandHistoryScrollPane, BorderLayout.CENTER);
        commandHistoryTitledPanel = new JXTitledPanel("Command History", commandHistoryPanel);
        commandHistoryTitledPanel.setTitlePainter(null);
        add(commandHistoryTitledPanel, BorderLayout.CENTER);

        // The panel starts collapsed. Both icons on SwingX's built-in "toggle" action are the
        // same, so whatever shows that action displays the history icon whether it is open or
        // closed.
        setCollapsed(true);
        Action toggleAction = getActionMap().get("toggle");
        toggleAction.putValue("collapseIcon", AppIcon.commandHistory());
        toggleAction.putValue("expandIcon", AppIcon.commandHistory());
    }

    /**
     * Undoes the listener registration made in the ExecuteHistoryAction constructor. It looks up
     * the same action instance from this panel's map, so the removal matches the earlier add. The
     * fields are nulled afterwards, so any later list click or action would fail.
     */
    public void close() {
        Action connectAction = dbConnection.getActionMap().get("Connect");
        connectAction.removePropertyChangeListener((PropertyChangeListener)getActionMap().get(executeHistoryAction));

        this.executionCallback = null;
        this.dbConnection = null;
        this.history = null;
    }

    /**
     * Renders each entry as HTML so that long or multi-line SQL can be shown in the tooltip. Text
     * is escaped first so that SQL such as "a < b" is not read as markup.
     */
    private class HistoryCellRenderer extends DefaultListCellRenderer {
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            // escape html reserved characters
            String text = escape(value.toString());
            setText("<html>" + text + "</html>");
            // The <pre> wrapper keeps the line breaks and indentation of multi-line statements in
            // the tooltip, which the plain HTML label text collapses.
            setToolTipText("<html><pre>" + text + "</pre></html>");
            return this;
        }

        private String escape(String text) {
            // "&" must be replaced first. If it came later, "<" would become "&lt;" and then
            // "&amp;lt;".
            text = text.replace("&", "&amp;");
            text = text.replace("<", "&lt;");
            text = text.replace(">", "&gt;");
            return text;
        }
    }

    private class MouseListener extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
                executionCallback.copy((String) commandHistory.getSelectedValue());
            }
        }
    }

    /**
     * Doubles as a listener on the connection's "Connect" action, so it is enabled only while that
     * action reports connected. It starts enabled, as AbstractAction does by default, until the
     * first "connected" event arrives.
     */
    private class ExecuteHistoryAction extends AbstractAction implements PropertyChangeListener {
        public ExecuteHistoryAction() {
            putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_X);
            putValue(AbstractAction.SHORT_DESCRIPTION, executeHistoryAction);
            putValue(AbstractAction.LONG_DESCRIPTION, executeHistoryAction);
            putValue(AbstractAction.NAME, executeHistoryAction);
            putValue(AbstractAction.SMALL_ICON, AppIcon.executeHistory());

            Action connect = dbConnection.getActionMap().get("Connect");
            connect.addPropertyChangeListener(this);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // With no selection the index is -1 and nothing happens. Otherwise the selected text
            // goes to the callback with the fixed second argument 1.
            if (commandHistory.getSelectedIndex() != -1) {
                executionCallback.execute((String) commandHistory.getSelectedValue(),
                        1);
            }
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if ("connected".equals(evt.getPropertyName())) {
                setEnabled((Boolean)evt.getNewValue());
            }
        }
    }

    private class ClearHistoryAction extends AbstractAction {
        public ClearHistoryAction() {
            putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_C);
            putValue(AbstractAction.SHORT_DESCRIPTION, clearHistoryAction);
            putValue(AbstractAction.LONG_DESCRIPTION, clearHistoryAction);
            putValue(AbstractAction.NAME, clearHistoryAction);
            putValue(AbstractAction.SMALL_ICON, AppIcon.clearHistory());
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            history.clear();
        }
    }

    /**
     * Writes every history entry on its own line, using println and so the platform line
     * separator, to a file the user picks.
     */
    private class SaveHistoryAction extends AbstractAction {
        public SaveHistoryAction() {
            putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_S);
            putValue(AbstractAction.SHORT_DESCRIPTION, saveHistoryAction);
            putValue(AbstractAction.LONG_DESCRIPTION, saveHistoryAction);
            putValue(AbstractAction.NAME, saveHistoryAction);
            putValue(AbstractAction.SMALL_ICON, AppIcon.save());
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The size is read once before the dialog opens, and the loop below uses that count.
            int elements = commandHistory.getModel().getSize();
            JFileChooser chooser = new JFileChooser();
            chooser.setDialogTitle("Save History As");
            chooser.setDialogType(JFileChooser.SAVE_DIALOG);
            chooser.setMultiSelectionEnabled(false);
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            int option = chooser.showSaveDialog(SQLCommandHistoryPanel.this);
            if (option == JFileChooser.APPROVE_OPTION) {
                File file = chooser.getSelectedFile();
                try {
                    // Only a name with no dot at all gets ".sql" appended. For example, "queries"
                    // becomes "<canonical path of queries>.sql", while "queries.txt" and
                    // "my.backup" are kept as typed.
                    if (file.getName().indexOf(".") == -1) {
                        file = new File(file.getCanonicalPath() + ".sql");
                    }
                    FileWriter writer = new FileWriter(file);
                    BufferedWriter bw = new BufferedWriter(writer);
                    PrintWriter prn = new PrintWriter(bw);
                    for (int i = 0; i < elements; i++) {
                        prn.println(commandHistory.getModel().getElementAt(i));
                    }
                    prn.close();
                    // PrintWriter swallows I/O errors, so checkError reports them after close.
                    // Turning the flag into an IOException routes it to the same error dialog as
                    // open failures.
                    if (prn.checkError()) {
                        throw new IOException("error writing " + file.getName());
                    }
                    bw.close();
                    writer.close();
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(SQLCommandHistoryPanel.this, "Unable to save file :" + ex.getMessage(),
                            "Save Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }
}
