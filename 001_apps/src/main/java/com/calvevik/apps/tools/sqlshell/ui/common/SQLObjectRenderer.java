/*
 * Shows SQLObject table cells as hyperlinks and makes them clickable by also being their cell
 * editor. The renderer only paints a link with the name, theme colours and a declaration icon.
 * Clicking starts editing, where a new link gets a navigation action built from the connection,
 * the owner component and the cell's object. That object is kept in current so getCellEditorValue
 * returns it unchanged.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.ui.theme.UIThemeAttribute;
import com.calvevik.apps.tools.ui.common.AppIcon;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.jdesktop.swingx.JXHyperlink;

public class SQLObjectRenderer extends AbstractCellEditor implements TableCellEditor, TableCellRenderer {

	private DBConnection connection;
	private Component owner;
	private SQLObject current;

	public SQLObjectRenderer(DBConnection connection, Component owner) {
		this.connection = connection;
		this.owner = owner;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// Cell values must be SQLObject, or this cast throws ClassCastException.
		final SQLObject object = (SQLObject) value;

		JXHyperlink link = new JXHyperlink();
		link.setText(object.getName());
		link.setClickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_CLICKED_COLOR));
		link.setUnclickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_UNCLICKED_COLOR));
		link.setFocusPainted(false);
		link.setRolloverEnabled(true);
		link.setIcon(AppIcon.gotoDeclaration());

		return link;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Kept so getCellEditorValue returns the same object when editing stops.
		current = (SQLObject) value;

		JXHyperlink link = new JXHyperlink();
		// Only the editor link has an action, so navigation works only while the cell is being
		// edited.
		link.setAction(Navigator.createNavigateAction(owner, connection, current));
		link.setText(current.getName());
		link.setClickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_CLICKED_COLOR));
		link.setUnclickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_UNCLICKED_COLOR));
		link.setFocusPainted(false);
		link.setRolloverEnabled(true);
		link.setSelected(isSelected);
		link.setIcon(AppIcon.gotoDeclaration());

		return link;
	}

	@Override
	public Object getCellEditorValue() {
		return current;
	}

}
