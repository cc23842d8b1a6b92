/*
 * Shows every cell of a table column as an "Open" hyperlink, and clicking one opens the object
 * stored in that cell. The renderer component only paints the link. A click reaches the editor
 * component, whose listener reads the cell's ObjectDetail from the table model. It then passes
 * that detail's SQLObject to Navigator.navigateToObject, along with the owning dialog and the
 * dialog's database connection. A single instance serves as both renderer and editor, so current
 * holds the value of the cell edited most recently.
 */
package com.calvevik.apps.tools.sqlshell.ui.codebrowser;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.ui.common.Navigator;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.ObjectDetail;
import com.calvevik.apps.tools.sqlshell.ui.theme.UIThemeAttribute;
import com.calvevik.apps.tools.ui.common.AppIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.jdesktop.swingx.JXHyperlink;

/**
 * This class captures the object detail on a TableCellRenderer and calls
 * associated navigator class to perform the navigation
 *
 */
public class ObjectDetailRenderer extends AbstractCellEditor implements TableCellEditor, TableCellRenderer {
	private BrowseObjectsDialog owner;
	private ObjectDetail current;
	/**
	 * Creates the renderer for the given dialog
	 * @param owner
	 */
	public ObjectDetailRenderer(BrowseObjectsDialog owner) {
		this.owner = owner;
	}
	
	
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Each call builds a new hyperlink with no action listener, so clicks are handled only by
		// the editor component.
		JXHyperlink container = new JXHyperlink();
		container.setText("Open");
		container.setClickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_CLICKED_COLOR));
		container.setUnclickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_UNCLICKED_COLOR));
		container.setFocusPainted(false);
		container.setRolloverEnabled(true);
		container.setIcon(AppIcon.gotoDeclaration());
		return container;
	}




	@Override
	public Component getTableCellEditorComponent(final JTable table, Object value, boolean selected, final int row, final int column) {
		this.current = (ObjectDetail) value;
		JXHyperlink container = new JXHyperlink();
		container.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The row and column are converted from view to model indexes, so the right cell
				// is still found after sorting or column reordering. The value must be an
				// ObjectDetail or the cast fails.
				Object value = table.getModel().getValueAt(table.convertRowIndexToModel(row), table.convertColumnIndexToModel(column));
				Navigator.navigateToObject(owner, owner.getDbConnection(), ((ObjectDetail) value).toSQLObject());
			}
		});
		container.setText("Open");
		container.setClickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_CLICKED_COLOR));
		container.setUnclickedColor((Color) Application.uiThemeManager().getStyle(UIThemeAttribute.HYPERLINK_UNCLICKED_COLOR));
		container.setFocusPainted(false);
		container.setRolloverEnabled(true);
		container.setSelected(selected);
		container.setIcon(AppIcon.gotoDeclaration());
		return container;
	}




	@Override
	public Object getCellEditorValue() {
		// Returns the detail captured when editing began, so the model value is left as it was.
		return current;
	}


}
