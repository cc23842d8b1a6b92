/*
 * Shows past SQL statements in a dialog. It has a sortable, searchable table of entries for a date
 * range, plus a property table and a read-only editor for the selected entry. loadModel fetches
 * entries from HistoryHelper between fromDate and toDate, installs fresh models and a new row
 * sorter, and sorts newest first; the week selector and the reload button both go through it and
 * then reapply column widths. The selection listener and the copy action map the chosen view row
 * back to the model list. Search filters through whichever sorter rowSorter holds.
 */
package com.calvevik.apps.tools.sqlshell.ui.history;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.common.BasicTextAreaEditSupport;
import com.calvevik.apps.tools.sqlshell.ui.common.EditSupport;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.CommonDialog;
import com.calvevik.apps.tools.ui.common.AppIcon;
import com.calvevik.apps.tools.ui.common.TextPopupProvider;
import com.calvevik.apps.tools.ui.common.ViewUtils;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultRowSorter;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.text.BadLocationException;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The dialog is built as modal through CommonDialog but becomes modeless whenever shown;
 * CloseAction only hides it, so its state remains for the next showing.
 */
public class SQLHistoryDialog extends CommonDialog {
    private SQLHistoryPanel panel;
    /**
     * These dates bound the history range passed to HistoryHelper. fromDate changes only in the
     * constructor and in SinceDaysActions, while loadModel resets toDate to the current time on
     * every load.
     */
    private Date fromDate, toDate;
    /**
     * Every loadModel replaces this model; the selection listener and the copy action read the
     * selected entry from its list.
     */
    private HistoryTableModel tableModel;
    private HistoryDetailsTableModel tableDetailsModel;

    private EditSupport editSupport;

    /**
     * These strings serve both as keys in the panel's ActionMap and as each action's NAME, and the
     * toolbar buttons and combo listener fetch actions by them.
     */
    public static final String closeAction = "Close Window";
    public static final String reloadAction = "Reload";
    public static final String saveAction = "Save to External File";
    public static final String showDetailsAction = "Show Details";
    public static final String sinceDaysFilterAction = "Show history for last n days";
    public static final String searchAction = "Search";
    public static final String copySQLAction = "Copy SQL to Clipboard";

    private JLabel sinceDaysLabel;
    private JComboBox sinceDaysCmbBx;
    private JTextField searchTableContentTxt;
    /**
     * This must be the sorter currently on historyTable, because the search listener sets its
     * filter here; loadModel reassigns it after replacing the model.
     */
    private TableRowSorter<TableModel> rowSorter;


    public SQLHistoryDialog(CloudMiner owner) {
        super(owner, "SQL History", true);
        // The default range is the 90 days up to now, starting at local midnight; it is
        // overwritten during init when the week selector gets its first item.
        LocalDate localDate = LocalDate.now().minusDays(90);
        fromDate = Date.from(localDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
        toDate = new Date();
        init();
    }

    private void init() {
        setSize(1000, 800);
        setLocationRelativeTo(getOwner());
        setResizable(true);

        panel = new SQLHistoryPanel();
        setContentPane(panel);

        panel.historyTable.setShowHorizontalLines(true);
        panel.historyTable.setShowVerticalLines(true);
        // Single selection keeps the details view and the copy action tied to exactly one entry.
        panel.historyTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        panel.historyTable.setRowSelectionAllowed(true);
        panel.historyTable.setAutoCreateRowSorter(true);
        ((DefaultTableCellRenderer) panel.historyTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.LEFT);
        ListSelectionModel selectionModel = panel.historyTable.getSelectionModel();
        // This listener fills the detail views whenever the selected history row changes.
        selectionModel.addListSelectionListener(new SelectionListener());

        panel.detailPropsTable.setShowHorizontalLines(true);
        panel.detailPropsTable.setShowVerticalLines(true);
        panel.detailPropsTable.setBorder(null);
        panel.detailPropsScrollPane.setBorder(BorderFactory.createEmptyBorder());
        panel.detailPropsTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        panel.detailPropsTable.setColumnSelectionAllowed(true);
        panel.detailPropsTable.setRowSelectionAllowed(true);
        // With no header, the detail table shows only the property and value cells.
        panel.detailPropsTable.setTableHeader(null);
        editSupport = new BasicTextAreaEditSupport(panel.detailsEditorPane);
        panel.detailsEditorPane.getEditor().setEditable(false);
        TextPopupProvider.installPopup(panel.detailsEditorPane.getEditor());

        // Actions are registered before the toolbar is built, because the buttons and the combo
        // listener look them up in this map.
        panel.getActionMap().put(closeAction, new CloseAction());
        panel.getActionMap().put(reloadAction, new ReloadAction());
        panel.getActionMap().put(copySQLAction, new CopySQLAction());
        panel.getActionMap().put(showDetailsAction, new ShowDetailsAction());
        panel.getActionMap().put(sinceDaysFilterAction, new SinceDaysActions());

        //=====Configure Toolbar=====
        panel.historyTabTlbr.add(ViewUtils.createToolbarButton(panel.getActionMap().get(closeAction)));
        panel.historyTabTlbr.addSeparator();
        panel.historyTabTlbr.add(ViewUtils.createToolbarButton(panel.getActionMap().get(reloadAction)));
        panel.historyTabTlbr.add(ViewUtils.createToolbarButton(panel.getActionMap().get(copySQLAction)));
        panel.historyTabTlbr.add(ViewUtils.createToolbarButton(panel.getActionMap().get(showDetailsAction)));
        panel.historyTabTlbr.addSeparator();
        sinceDaysLabel = new JLabel("Show:");
        sinceDaysCmbBx = new JComboBox();
        sinceDaysCmbBx.setEditable(false);
        sinceDaysCmbBx.setPreferredSize(new Dimension(120, 28));
        sinceDaysCmbBx.setMaximumSize(new Dimension(120, 28));
        sinceDaysCmbBx.setMinimumSize(new Dimension(120, 28));
        sinceDaysCmbBx.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent event) {
                // Only SELECTED events run the filter action, so each change of choice reloads
                // once rather than also for the deselected item.
                if (event.getStateChange() == ItemEvent.SELECTED) {
                    panel.getActionMap().get(sinceDaysFilterAction).actionPerformed(null);
                }
            }
        });
        panel.historyTabTlbr.add(sinceDaysLabel);
        panel.historyTabTlbr.add(sinceDaysCmbBx);
        // Configure quick table content search
        searchTableContentTxt = new JTextField();
        searchTableContentTxt.setPreferredSize(new Dimension(250, 25));
        searchTableContentTxt.setMaximumSize(new Dimension(250, 25));
        searchTableContentTxt.setMinimumSize(new Dimension(250, 25));
        // Every insert, removal or attribute change in the field refilters the table.
        searchTableContentTxt.getDocument().addDocumentListener(new SearchTextDocumentListener());
        // A BorderLayout on the text field lets the search icon sit inside it at the east edge.
        searchTableContentTxt.setLayout(new BorderLayout());
        JLabel label = new JLabel(AppIcon.searchIcon());
        searchTableContentTxt.add(label, BorderLayout.EAST);
        JToolBar searchTableContentToolBar = new JToolBar(JToolBar.HORIZONTAL);
        searchTableContentToolBar.setFloatable(false);
        searchTableContentToolBar.setOpaque(false);
        searchTableContentToolBar.setBorder(null);
        searchTableContentToolBar.setMargin(null);
        searchTableContentToolBar.add(searchTableContentTxt);
        // The trailing FlowLayout pushes the search field to the right end of the toolbar.
        JPanel searchTableContentToolBarPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING, 0, 0));
        searchTableContentToolBarPanel.add(searchTableContentToolBar);
        panel.historyTabTlbr.add(searchTableContentToolBarPanel);

        // Initialize Row Sorter
        rowSorter = new TableRowSorter<TableModel>(panel.historyTable.getModel());
        panel.historyTable.setRowSorter(rowSorter);

        // Adding the first item to the empty combo box selects it and fires a SELECTED event. That
        // already runs SinceDaysActions with one week, which sets fromDate to the current Sunday
        // and loads the table. The listener, the action map entry and rowSorter must therefore
        // exist before this call.
        populateSinceDaysOptions();

        // This loads again with the range that selection left, then sizes the columns of the model
        // just installed.
        loadModel();
        configureTableColumnWidths();
    }

    /**
     * Columns are looked up by the header text from HistoryTableModel.getColumnName, so renaming a
     * column there makes getColumn throw here. This must run after each loadModel, because setting
     * a new model rebuilds the columns and drops earlier widths. Time, Connection, Rows and Status
     * get fixed widths; SQL Statement has only a minimum, so it takes the remaining space.
     */
    private void configureTableColumnWidths() {
        panel.historyTable.getColumn("Time").setPreferredWidth(120);
        panel.historyTable.getColumn("Time").setMinWidth(120);
        panel.historyTable.getColumn("Time").setMaxWidth(120);
        panel.historyTable.getColumn("SQL Statement").setPreferredWidth(200);
        panel.historyTable.getColumn("SQL Statement").setMinWidth(150);
        panel.historyTable.getColumn("Connection").setPreferredWidth(120);
        panel.historyTable.getColumn("Connection").setMinWidth(120);
        panel.historyTable.getColumn("Connection").setMaxWidth(120);
        panel.historyTable.getColumn("Rows").setPreferredWidth(60);
        panel.historyTable.getColumn("Rows").setMinWidth(60);
        panel.historyTable.getColumn("Rows").setMaxWidth(60);
        panel.historyTable.getColumn("Status").setPreferredWidth(80);
        panel.historyTable.getColumn("Status").setMinWidth(80);
        panel.historyTable.getColumn("Status").setMaxWidth(80);
    }

    @Override
    public void setVisible(boolean b) {
        // Whatever modality the constructor asked for, each showing makes the dialog modeless, so
        // the owner window stays usable while it is open.
        setModalityType(Dialog.ModalityType.MODELESS);
        super.setVisible(b);
    }

    private void loadModel() {
        // toDate moves to now on every load, so entries written since the last load are included.
        toDate = new Date();
        ArrayList<Histories> histories = HistoryHelper.getAllHistories(fromDate, toDate);
        // The table works on the single list built from the per-source histories.
        ArrayList<History> historyList = HistoryHelper.getMergedHistories(histories);

        // A new model replaces the old one rather than being updated in place, so the earlier
        // sorter, filter and column widths no longer apply.
        tableModel = new HistoryTableModel(historyList);
        panel.historyTable.setModel(tableModel);
        ((AbstractTableModel) panel.historyTable.getModel()).fireTableDataChanged();

        // The detail table is reset to an empty History so that no earlier selection's values
        // remain shown.
        tableDetailsModel = new HistoryDetailsTableModel(new History());
        panel.detailPropsTable.setModel(tableDetailsModel);
        ((AbstractTableModel) panel.detailPropsTable.getModel()).fireTableDataChanged();

        panel.detailsEditorPane.getEditor().setText(null);

        // A fresh sorter is bound to the new model and stored in rowSorter, which the search
        // listener filters; it starts with no row filter.
        rowSorter = new TableRowSorter<TableModel>(panel.historyTable.getModel());
        panel.historyTable.setRowSorter(rowSorter);
        java.util.List<RowSorter.SortKey> list = new ArrayList<RowSorter.SortKey>();
        DefaultRowSorter sorter = ((DefaultRowSorter) panel.historyTable.getRowSorter());
        // Resorting on updates keeps the newest-first order when rows change.
        sorter.setSortsOnUpdates(true);
        // Column 0 holds the time as zero-padded text ordered from year down to second, so
        // descending string order puts the newest entry first.
        list.add(new RowSorter.SortKey(0, SortOrder.DESCENDING));
        sorter.setSortKeys(list);
        sorter.sort();
        // A one-pixel rectangle at the top-left scrolls the table back to its first rows.
        panel.historyTable.scrollRectToVisible(new Rectangle(new Point(1, 1), new Dimension(1, 1)));
    }

    /**
     * Each item holds a number of weeks, and the first one added becomes the initial selection.
     */
    private void populateSinceDaysOptions() {
        sinceDaysCmbBx.addItem(new SinceDaysWithLabel(1));
        sinceDaysCmbBx.addItem(new SinceDaysWithLabel(2));
        sinceDaysCmbBx.addItem(new SinceDaysWithLabel(4));
        sinceDaysCmbBx.addItem(new SinceDaysWithLabel(8));
        sinceDaysCmbBx.addItem(new SinceDaysWithLabel(12));
        sinceDaysCmbBx.addItem(new SinceDaysWithLabel(20));
        sinceDaysCmbBx.addItem(new SinceDaysWithLabel(26));
    }

    /**
     * This combo box item pairs a week count with the label that the combo box displays through
     * toString.
     */
    private class SinceDaysWithLabel {
        private int weeks;

        public SinceDaysWithLabel(int weeks) {
            this.weeks = weeks;
        }

        @Override
        public String toString() {
            // One and two weeks get their own wording; other counts read as, for example, "Last 8
            // weeks".
            switch (weeks) {
                case 1:
                    return "This week";
                case 2:
                    return "Since last week";
                default:
                    return "Last " + weeks + " weeks";
            }
        }

        public int getWeeks() {
            return weeks;
        }
    }


    /**
     * This model exposes the history list as five read-only columns; it keeps the list as given,
     * and a null list gives zero rows.
     */
    private class HistoryTableModel extends AbstractTableModel {
        ArrayList<History> histories;

        private HistoryTableModel(ArrayList<History> histories) {
            this.histories = histories;
        }

        @Override
        public int getRowCount() {
            if (histories != null)
                return histories.size();
            return 0;
        }

        @Override
        public int getColumnCount() {
            return 5;
        }

        /**
         * These names are also the column identifiers that configureTableColumnWidths looks up; an
         * index outside 0..4 gives "??".
         */
        @Override
        public String getColumnName(int column) {
            String name = "??";
            switch (column) {
                case 0:
                    name = "Time";
                    break;
                case 1:
                    name = "SQL Statement";
                    break;
                case 2:
                    name = "Connection";
                    break;
                case 3:
                    name = "Rows";
                    break;
                case 4:
                    name = "Status";
                    break;
            }
            return name;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // rowIndex is a model index, already converted from the view by the callers in this
            // class.
            History history = histories.get(rowIndex);
            Object value = null;
            switch (columnIndex) {
                case 0:
                    // Date
                    XMLGregorianCalendar timestamp = history.getTimestamp();
                    // The pattern is year/month/day hour:minute:second with zero padding, which is
                    // what makes the descending sort on this column chronological.
                    value = timestamp.toGregorianCalendar().toZonedDateTime().format(DateTimeFormatter.ofPattern("uuuu/MM/dd HH:mm:ss"));
                    break;
                case 1:
                    // Query
                    value = history.getQuery();
                    break;
                case 2:
                    // Connection Identifier
                    value = history.getConnectionIdentifier();
                    break;
                case 3:
                    // Total Row Count
                    value = history.getRowCount();
                    break;
                case 4:
                    // Status
                    value = history.getStatus();
                    break;
            }
            return value;
        }

        private ArrayList<History> getHistories() {
            return histories;
        }
    }

    /**
     * This model presents one History as seven fixed property/value rows: column 0 holds the label
     * and column 1 the value read from the entry.
     */
    private class HistoryDetailsTableModel extends AbstractTableModel {
        History history;

        private HistoryDetailsTableModel(History history) {
            this.history = history;
        }

        @Override
        public int getRowCount() {
            // The row count is fixed at seven to match the labels in getValueAt, so adding a
            // property means changing both.
            return 7;
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            String name = "??";
            switch (column) {
                case 0:
                    name = "Property";
                    break;
                case 1:
                    name = "Value";
                    break;
            }
            return name;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Object value = null;
            if (columnIndex == 0) {
                switch (rowIndex) {
                    case 0:
                        value = "Time";
                        break;
                    case 1:
                        value = "Connection";
                        break;
                    case 2:
                        value = "Username";
                        break;
                    case 3:
                        value = "Rows";
                        break;
                    case 4:
                        value = "Elapsed(Sec)";
                        break;
                    case 5:
                        value = "Status";
                        break;
                    case 6:
                        value = "Message";
                        break;
                }
            } else {
                // column value = 1
                if (history == null)
                    return null;

                switch (rowIndex) {
                    case 0:
                        // Unlike the main table, a missing timestamp here gives an empty cell, and
                        // the date is written day-first.
                        XMLGregorianCalendar timestamp = history.getTimestamp();
                        if (timestamp != null)
                            value = timestamp.toGregorianCalendar().toZonedDateTime().format(DateTimeFormatter.ofPattern("dd/MM/uuuu HH:mm:ss"));
                        break;
                    case 1:
                        value = history.getConnectionIdentifier();
                        break;
                    case 2:
                        value = history.getUsername();
                        break;
                    case 3:
                        value = history.getRowCount();
                        break;
                    case 4:
                        value = (history.getElapsedTimeSeconds());
                        break;
                    case 5:
                        value = (history.getStatus());
                        break;
                    case 6:
                        value = history.getMessage();
                        break;
                }
            }
            return value;
        }

        @Override
        public void fireTableDataChanged() {
            super.fireTableDataChanged();
        }
    }

    private class SelectionListener implements ListSelectionListener {
        @Override
        public void valueChanged(ListSelectionEvent e) {
            // getSelectedRow gives a view index, which differs from the list index once the table
            // is sorted or filtered; hence the conversion.
            int selectedIndex = panel.historyTable.getSelectedRow();
            if (selectedIndex > -1) {
                int modelIndex = panel.historyTable.convertRowIndexToModel(selectedIndex);
                History selectedHistory = tableModel.getHistories().get(modelIndex);

                // Each selection builds a new details model instead of changing the entry held by
                // the old one.
                tableDetailsModel = new HistoryDetailsTableModel(selectedHistory);
                panel.detailPropsTable.setModel(tableDetailsModel);
                ((AbstractTableModel) panel.detailPropsTable.getModel()).fireTableDataChanged();

                // The editor gets the full query text and moves to its first line; a
                // BadLocationException there is ignored and the text stays shown.
                panel.detailsEditorPane.getEditor().setText(selectedHistory.getQuery());
                try {
                    panel.detailsEditorPane.getEditor().goToLine(1);
                } catch (BadLocationException e1) {
                    // NOP
                }
            }
        }
    }

    private class CloseAction extends AbstractAction {
        public CloseAction() {
            putValue(Action.NAME, closeAction);
            putValue(Action.SMALL_ICON, AppIcon.quickFindClose());
            putValue(Action.SHORT_DESCRIPTION, "Close Window");
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The dialog is only hidden, so its range, selection and search text remain when it is
            // shown again.
            SQLHistoryDialog.this.setVisible(false);
        }
    }

    private class ReloadAction extends AbstractAction {
        public ReloadAction() {
            putValue(Action.NAME, reloadAction);
            putValue(Action.SMALL_ICON, AppIcon.reload());
            putValue(Action.SHORT_DESCRIPTION, "Reload");
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // This reloads with the current fromDate and a new toDate; widths are reapplied
            // because the new model rebuilt the columns.
            loadModel();
            configureTableColumnWidths();
        }
    }

    private class SinceDaysActions extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            // The combo box is not editable, so the selection is one of the SinceDaysWithLabel
            // items added in populateSinceDaysOptions.
            SinceDaysWithLabel selectedItem = (SinceDaysWithLabel) sinceDaysCmbBx.getSelectedItem();
            int weeks = selectedItem.getWeeks();
            // Set from date
            // To set from date at the beginning of the week
            // What is the 'from' date at beginning or the week that is 'weeks' number of weeks ago
            Application.logger().debug("Selected weeks = " + weeks);
            LocalDate currentSunday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
            // The range starts on a Sunday and counts that week as the first. With weeks = 4 it
            // goes back 21 days, to three Sundays before the current one. With weeks = 1 it starts
            // on the current Sunday, and on a Sunday that is today. Only fromDate is set here;
            // loadModel moves toDate to the current time.
            LocalDate localDate = currentSunday.minusDays((weeks - 1) * 7);
            // With weeks = 26, the start is (26 - 1) * 7 = 175 days before the current Sunday,
            // taken at local midnight.
            fromDate = Date.from(localDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
            Application.logger().debug("from date: " + fromDate);
            loadModel();
            configureTableColumnWidths();
        }
    }

    /**
     * This listener refilters the history table on each edit of the search field, using the sorter
     * currently in rowSorter.
     */
    private class SearchTextDocumentListener implements DocumentListener {
        @Override
        public void insertUpdate(DocumentEvent e) {
            update(e);
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            update(e);
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            update(e);
        }


        private void update(DocumentEvent e) {
            String text = searchTableContentTxt.getText();
            // A blank or all-space field clears the filter, so every row shows.
            if (text.trim().length() == 0) {
                rowSorter.setRowFilter(null);
            } else {
                // The "(?i)" prefix makes matching case-insensitive. The typed text is quoted, so it
                // matches literally, and it is tested against every column. Only the blank check
                // trims, so leading and trailing spaces stay part of the pattern.
                rowSorter.setRowFilter(RowFilter.regexFilter("(?i)" + java.util.regex.Pattern.quote(text)));
            }
        }
    }

    private class ShowDetailsAction extends AbstractAction {
        /**
         * These fields hold the divider settings saved when the details are hidden. Before the
         * first hide both are 0, so a restore at that point uses 0.
         */
        private int dividerLocation = 0;
        private int dividerSize = 0;

        public ShowDetailsAction() {
            putValue(Action.NAME, showDetailsAction);
            putValue(Action.SMALL_ICON, AppIcon.showDetails());
            putValue(Action.SHORT_DESCRIPTION, "Show Details");
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The details count as shown only when both halves are visible; any other state makes
            // the click restore them.
            if (panel.listingDetailsSplitterPane.getTopComponent().isVisible() &&
                    panel.listingDetailsSplitterPane.getBottomComponent().isVisible()) {
                // save current divider location and size
                dividerLocation = panel.listingDetailsSplitterPane.getDividerLocation();
                dividerSize = panel.listingDetailsSplitterPane.getDividerSize();
                // hide the bottom component
                panel.listingDetailsSplitterPane.getBottomComponent().setVisible(false);
            } else {
                // show the bottom component and restore the divider settings
                panel.listingDetailsSplitterPane.getBottomComponent().setVisible(true);
                panel.listingDetailsSplitterPane.setDividerLocation(dividerLocation);
                panel.listingDetailsSplitterPane.setDividerSize(dividerSize);
            }
        }
    }

    private class CopySQLAction extends AbstractAction {
        public CopySQLAction() {
            putValue(Action.NAME, copySQLAction);
            putValue(Action.SMALL_ICON, AppIcon.copy());
            putValue(Action.SHORT_DESCRIPTION, "Copy SQL to Clipboard");
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            int selectedIndex = panel.historyTable.getSelectedRow();
            // This uses the same view-to-model mapping as the selection listener, and nothing
            // happens when no row is selected.
            if (selectedIndex > -1) {
                int modelIndex = panel.historyTable.convertRowIndexToModel(selectedIndex);
                History selectedHistory = tableModel.getHistories().get(modelIndex);
                Clipboard clip = Toolkit.getDefaultToolkit().getSystemClipboard();

                // The Transferable offers plain text only, and getTransferData returns the entry's
                // query when the clipboard content is read.
                Transferable data = new Transferable() {
                    @Override
                    public DataFlavor[] getTransferDataFlavors() {
                        // Just support text
                        return new DataFlavor[]{DataFlavor.stringFlavor};
                    }

                    @Override
                    public boolean isDataFlavorSupported(DataFlavor flavor) {
                        if (flavor.equals(DataFlavor.stringFlavor))
                            return true; // Just support text
                        else
                            return false;
                    }

                    @Override
                    public Object getTransferData(DataFlavor flavor) {
                        return selectedHistory.getQuery();
                    }
                };

                // No clipboard owner is passed, so nothing is notified when other content replaces
                // this one.
                clip.setContents(data, null);
            }
        }
    }

}
