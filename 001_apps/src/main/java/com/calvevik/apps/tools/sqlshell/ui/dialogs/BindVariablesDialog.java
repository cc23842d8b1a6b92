/*
 * A modal dialog that shows the given bind parameters in a three-column table (name, data type,
 * value) and lets the user edit the type and value of each one in place. The table model reads and
 * writes the `SQLBindParameter` objects in the shared list directly. Changing a type converts the
 * current value to that type, and typing a value parses it by the current type; parse failures are
 * reported in a message box. After the dialog closes, the caller reads `isCancelled()` and then
 * `getBindVariables()` to pick up the edited list.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.tools.sqlshell.commands.SQLBindParameter;
import com.calvevik.apps.tools.sqlshell.commands.SQLBindParameter.DataType;
import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.sql.Date;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

public class BindVariablesDialog extends CommonDialog {
    private BindVariablesPanel panel;
    /**
     * Starts true, so closing the dialog any way other than Apply reports it as cancelled; only
     * `apply()` clears it.
     */
    private boolean cancelled = true;
    /**
     * The same list object passed to the constructor; the table model changes its elements in
     * place, so the caller sees the edits through this reference.
     */
    private ArrayList<SQLBindParameter> bindVariables;

    public BindVariablesDialog(CloudMiner owner, ArrayList<SQLBindParameter> bindParameters) {
        super(owner, "Bind Variables", true);
        bindVariables = bindParameters;
        setSize(500, 300);
        setLocationRelativeTo(owner);
        setResizable(true);
        panel = new BindVariablesPanel();
        setContentPane(panel);
        panel.cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
        panel.applyButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                apply();
            }
        });

        panel.applyButton.setMnemonic('A');
        panel.cancelButton.setMnemonic('C');

        panel.bindVariablesTable.setModel(new BindVariablesTableModel());
        // Cells of the type column (`getColumnClass` returns `DataType` for column 1) are edited
        // with a combo box listing every `DataType` constant.
        panel.bindVariablesTable.setDefaultEditor(DataType.class, new DataTypeEditor());
        // Makes the table stop editing when it loses focus, so a value still being typed is
        // committed when the user clicks Apply.
        panel.bindVariablesTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        panel.bindVariablesTable.setShowGrid(true);

        // Narrows the preferred width of the name and type columns (indexes 0 and 1), leaving the
        // rest of the width to the value column.
        for (int i = 0; i <= 1; i++) {
            TableColumn column = panel.bindVariablesTable.getColumnModel().getColumn(i);
            column.setPreferredWidth(20);
        }
        panel.bindVariablesTable.setRowHeight(30);
        getRootPane().setDefaultButton(panel.applyButton);
    }

    @Override
    public void setVisible(boolean value) {
        // Restores Apply as the default button and gives it focus each time the dialog is shown,
        // so Enter applies the values.
        if (value) {
            getRootPane().setDefaultButton(panel.applyButton);
            panel.applyButton.requestFocusInWindow();
        }

        // For a modal dialog, `super.setVisible(true)` returns only after the dialog has been
        // hidden again.
        super.setVisible(value);

        if (value) {
            panel.applyButton.requestFocusInWindow();
        }
    }

    public void apply() {
        cancelled = false;
        setVisible(false);
    }

    public void cancel() {
        setVisible(false);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public ArrayList<SQLBindParameter> getBindVariables() {
        return bindVariables;
    }


    /**
     * Rows map one-to-one to entries of the shared list, so the row count follows the list size.
     */
    private class BindVariablesTableModel extends AbstractTableModel {
        @Override
        public int getRowCount() {
            return bindVariables.size();
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Only the type and value columns are editable; the name column is read-only.
            if (columnIndex >= 1 && columnIndex <= 2) {
                return true;
            }

            return false;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            switch (columnIndex) {
                case 1:
                    return DataType.class;

                case 2:
                    return String.class;

                default:
                    return super.getColumnClass(columnIndex);
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            SQLBindParameter attr = bindVariables.get(rowIndex);
            switch (columnIndex) {
                
                case 0:
                    return attr.getName();
                    
                case 1:
                    return attr.getDataType();
                default:
                	// A null value is returned as null rather than the text "null"; any other
                	// value is returned as its string so the `String` editor can show it.
                	if(attr.getValue()==null)
                		return attr.getValue();
                    return attr.getValue().toString();

            }
        }

        @Override
        public String getColumnName(int column) {
            switch (column) {
                
                case 0:
                    return "Name";
                case 1:
                    return "Data Type";
                default:
                    return "Value";
            }
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            SQLBindParameter param = bindVariables.get(rowIndex);
            switch (columnIndex) {
                case 1:
                    // When the parameter reports null there is nothing to convert, so only the
                    // type changes.
                    if (param.isNull()) {
                        param.setDataType((DataType) aValue);
                        break;
                    }

                    // The current value is turned into text and re-parsed under the new type. For
                    // example, "42" changed to NUMBER becomes the `BigInteger` 42, while "abc"
                    // shows a message and leaves the value null.
                    String dataValue = param.getValue().toString();

                    switch ((DataType) aValue) {
                        case VARCHAR:
                            param.setValue(dataValue);
                            param.setDataType((DataType) aValue);
                            break;

                        case NUMBER:
                            try {
                                BigInteger numValue = new BigInteger(dataValue);
                                param.setDataType((DataType) aValue);
                                param.setValue(numValue);
                            } catch (NumberFormatException ex) {
                                JOptionPane.showMessageDialog(BindVariablesDialog.this, "Bind variable value " + dataValue + " is not a valid number.");
                                // Even when the conversion fails, the new type is still set and
                                // the value is cleared.
                                param.setDataType((DataType) aValue);
                                param.setValue(null);
                            }
                            break;

                        case DATE:
                            try {
                                Date dateValue = Date.valueOf(dataValue);
                                param.setDataType((DataType) aValue);
                                param.setValue(dateValue);
                            } catch (IllegalArgumentException ex) {
                                JOptionPane.showMessageDialog(BindVariablesDialog.this, "Bind variable value " + dataValue + " is not a valid date. Date format is yyyy-mm-dd.");
                                param.setDataType((DataType) aValue);
                                param.setValue(null);
                            }
                            break;
                    }

                    break;

                case 2:
                    // Clearing the cell stores null whatever the type is.
                    if (aValue == null) {
                        param.setValue(aValue);
                        break;
                    }

                    switch (param.getDataType()) {
                        case VARCHAR:
                            param.setValue(aValue);
                            break;

                        case NUMBER:
                            try {
                            	
                                // For NUMBER, an empty string stores null. Invalid text shows a
                                // message and leaves the previous value unchanged.
                                if (aValue != null && ((String) aValue).length() != 0) {

                                    BigInteger numValue = new BigInteger((String) aValue);
                                    param.setValue(numValue);
                                } else
                                	param.setValue(null);
                            } catch (NumberFormatException ex) {
                                if (aValue != null && ((String) aValue).length() > 0)
                                	JOptionPane.showMessageDialog(BindVariablesDialog.this, "Bind variable value " + aValue + " is not a valid number.");
                            }

                            break;

                        case DATE:
                            try {
                                // `Date.valueOf` accepts only the yyyy-mm-dd form. Any other text,
                                // including an empty string, shows the message and keeps the old
                                // value.
                                Date dateValue = Date.valueOf((String) aValue);
                                param.setValue(dateValue);
                            } catch (IllegalArgumentException ex) {
                                JOptionPane.showMessageDialog(BindVariablesDialog.this, "Bind variable value " + aValue + " is not a valid date. Date format is yyyy-mm-dd.");
                            }
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * A combo box editor over all `DataType` values. The listener methods pass stop and cancel
     * events on to this editor's own listeners.
     */
    private class DataTypeEditor extends DefaultCellEditor implements CellEditorListener {
        public DataTypeEditor() {
            super(new JComboBox(DataType.values()));
        }

        @Override
        public void editingStopped(ChangeEvent e) {
            fireEditingStopped();
        }

        @Override
        public void editingCanceled(ChangeEvent e) {
            fireEditingCanceled();
        }
    }

}
