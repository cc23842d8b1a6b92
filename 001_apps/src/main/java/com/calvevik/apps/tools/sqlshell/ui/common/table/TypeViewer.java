/*
 * Table cell editor that shows a flat, borderless button reading "Loading ..." in the edited cell.
 * When the button is clicked, it opens a TypeViewerDialog made by a subclass for the cell's
 * column. The value and column name are captured in getTableCellEditorComponent and read later by
 * actionPerformed and by subclasses. The editor never changes the value: getCellEditorValue
 * returns the one it was given.
 */
package com.calvevik.apps.tools.sqlshell.ui.common.table;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

public abstract class TypeViewer extends AbstractCellEditor implements TableCellEditor, ActionListener {
    private JButton button = new JButton();
    private Object currentValue;
    private String currentColumnName;

    public TypeViewer() {
        button.addActionListener(this);
        button.setBorder(BorderFactory.createEmptyBorder());
        button.setHorizontalAlignment(SwingConstants.LEADING);
        button.setFocusPainted(false);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
    }

    protected Object getCurrentValue() {
        return this.currentValue;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        this.currentValue = value;
        this.currentColumnName = table.getColumnName(column);
        button.setText("Loading ...");
        return (button);
    }

    @Override
    public Object getCellEditorValue() {
        return currentValue;
    }

    public void actionPerformed(ActionEvent e) {
        Component source = (Component) e.getSource();
        Window window = SwingUtilities.getWindowAncestor(source);
        // The dialog is parented to the window holding the button; any window that is not a Frame
        // is cast to Dialog.
        TypeViewerDialog view = (window instanceof Frame) ? createSeperateView((Frame) window, currentColumnName) : createSeperateView((Dialog) window, currentColumnName);
        view.setVisible(true);
        // Ends editing after setVisible returns, so the table leaves edit mode with the unchanged
        // value.
        fireEditingStopped();
    }

    public abstract TypeViewerDialog createSeperateView(Frame parentFrame, String columnName);

    public abstract TypeViewerDialog createSeperateView(Dialog parentDialog, String columnName);

    public String getCurrentColumnName() {
        return currentColumnName;
    }
}
