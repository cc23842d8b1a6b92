/*
 * Shows a modeless popup that lists the columns an XTableColumnModel returns from
 * getAllColumns(false) and lets the user hide or unhide them. The columns are first copied into a
 * master vector. filterList picks the subset to show, and ListColumnModel reads that subset
 * directly from visibleList. filterModel swaps the subset in place and fires remove and add
 * events. Typing in the search field or pressing the hidden-only toggle reruns filtering. Space
 * flips the selected column's visibility in the shared column model and repaints that row. The
 * renderer reads oldFilterValue, which filtering sets as a side effect, to highlight matches.
 */
package com.calvevik.apps.tools.sqlshell.ui.common.table;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.ui.dialogs.CommonDialog;
import com.calvevik.apps.tools.sqlshell.ui.theme.UIThemeAttribute;
import com.calvevik.apps.tools.ui.common.AppIcon;
import com.calvevik.apps.tools.ui.common.TextPopupProvider;
import com.calvevik.apps.tools.ui.common.ViewUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableColumn;

/**
 * Shows Column List dialog.
 */
@SuppressWarnings("unchecked")
public class ColumnListDialog extends CommonDialog
{
	private JPanel panel;
	/*
	 * Table Columns View controls
	 */
	private JTextField searchTableContentTxt;
	private JToggleButton filterHiddenColumnBtn;
	private JToolBar actionsToolbar;
	private JList columnList;
	private JScrollPane columnListScrollPane;
	private CommonStatusBar statusBar;

	private ListColumnModel listModel = new ListColumnModel();
	/**
	 * Master copy of all loaded columns; filtering always starts from this, so a narrower filter
	 * never depends on the previous result.
	 */
	private transient Vector<TableColumn> list;
	/**
	 * Rows the list model exposes; filterModel mutates this vector in place rather than replacing
	 * it, because ListColumnModel reads it on every call.
	 */
	private transient Vector<TableColumn> visibleList;
	/**
	 * Last filter text applied by filterList, used both to skip redundant refiltering and by the
	 * renderer to highlight matches.
	 */
	private String oldFilterValue = null;
	/**
	 * Column model shared with the table, so visibility changes made here apply to the table's
	 * columns directly.
	 */
	XTableColumnModel tableColumnModel;

	/**
	 * Used as both the toggle button's action name and tooltip.
	 */
	private static final String filterHiddenColumns = "Show Hidden Columns Only";
	private static final String unhideAllColumnsAction = "Unhide All Column(s)";

	/**
	 * Creates a new instance.
	 * @param owner Owner frame
	 * @param columnModel XTableColumnModel
	 */
	public ColumnListDialog( JFrame owner, XTableColumnModel columnModel )
	{
		super( owner, "Column List", true );
		this.tableColumnModel = columnModel;
		init( owner );
	}

	/**
	 * Initialize UI.
	 * @param owner
	 */
	private void init( JFrame owner )
	{
		panel = new JPanel( new BorderLayout() );
		setContentPane( panel );
		setSize( 600, 500 );
		setLocationRelativeTo( owner );
		// Overrides the modal flag passed to the super constructor, so the owner window stays
		// usable while the list is open.
		setModalityType( Dialog.ModalityType.MODELESS );
		addWindowListener( new WindowAdapter()
		{
			@Override
			public void windowDeactivated( WindowEvent e )
			{
				// Hiding on deactivation makes the dialog behave like a popup: clicking any other
				// window dismisses it.
				setVisible( false );
			}
		} );

		/*
		 * Search Filter Text
		 */
		searchTableContentTxt = new AlphaNumericTextField();
		searchTableContentTxt.setPreferredSize( new Dimension( 250, 25 ) );
		searchTableContentTxt.setMaximumSize( new Dimension( 250, 25 ) );
		searchTableContentTxt.setMinimumSize( new Dimension( 250, 25 ) );
		searchTableContentTxt.addKeyListener( new EditorKeyListener() );
		Border outer = searchTableContentTxt.getBorder();
		// The 16-pixel left inset is painted with the search icon, and wrapping it inside the
		// field's own border keeps the look-and-feel border outside the icon.
		Border search = new MatteBorder( 0, 16, 0, 0, AppIcon.searchIcon() );
		searchTableContentTxt.setBorder( new CompoundBorder( outer, search ) );
		searchTableContentTxt.getDocument().addDocumentListener( new SearchTextDocumentListener() );
		TextPopupProvider.installPopup( searchTableContentTxt );

		/*
		 * Toolbar
		 */
		actionsToolbar = new JToolBar();
		actionsToolbar.setFloatable( false );
		actionsToolbar.add( searchTableContentTxt );
		actionsToolbar.addSeparator( new Dimension( 10, 20 ) );
		filterHiddenColumnBtn = ViewUtils
				.createToolbarToggleButton( new FilterHiddenColumnsAction() );
		// The toggle shows a different icon when selected, so the button itself indicates whether
		// the hidden-only filter is on.
		filterHiddenColumnBtn.setSelectedIcon( AppIcon
				.filterHiddenColumnsOnlyTrue() );
		actionsToolbar.add( filterHiddenColumnBtn );
		actionsToolbar.addSeparator( new Dimension( 10, 20 ) );
		actionsToolbar.add( ViewUtils
				.createToolbarButton( new UnhideAllColumnsAction() ) );

		/*
		 * Columns List
		 */
		columnList = new JList();
		columnList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		ColumnListCellRenderer columnCellRenderer = new ColumnListCellRenderer();
		columnList.setCellRenderer( columnCellRenderer );
		columnList.setModel( listModel );
		columnList.addMouseListener( new SelectionListener() );
		columnList.addKeyListener( new ListKeyListener() );
		columnList.setBackground( panel.getBackground() );
		columnListScrollPane = new JScrollPane();
		columnListScrollPane.setViewportView( columnList );
		columnListScrollPane.setBorder( BorderFactory
				.createEmptyBorder( 5, 0, 0, 0 ) );

		/*
		 * Status Bar
		 */
		statusBar = new CommonStatusBar( "Tip: Use Spacebar to hide or unhide column" );

		JPanel toolbarContainerPanel = new JPanel( new BorderLayout() );
		toolbarContainerPanel.add( actionsToolbar, BorderLayout.NORTH );
		toolbarContainerPanel
				.add( new JSeparator( SwingConstants.HORIZONTAL ),
						BorderLayout.CENTER );

		// Layout
		panel.add( toolbarContainerPanel, BorderLayout.NORTH );
		panel.add( columnListScrollPane, BorderLayout.CENTER );
		panel.add( statusBar, BorderLayout.SOUTH );

		// Load data
		list = load();
		// Starts with every loaded column visible in the list, and also resets oldFilterValue to
		// null so no highlight is drawn initially.
		visibleList = filterList( list, null, false );
	}

	/**
	 * Loads the column list.
	 */
	private Vector<TableColumn> load()
	{
		// addAll copies the element references into a fresh vector, so later filtering never
		// alters the collection the column model returned.
		Vector<TableColumn> columnList = new Vector<TableColumn>();
		columnList.addAll(
				tableColumnModel.getAllColumns(false) );

		return columnList;
	}

	/**
	 * Filter column model.
	 *
	 * @param filterValue
	 */
	private void filterModel( String filterValue, boolean forceRefresh )
	{
		// Without forceRefresh, an unchanged filter returns early; the comparison ignores case, so
		// changing "id" to "ID" does not refilter.
		if( !forceRefresh )
		{
			if( filterValue == null && oldFilterValue == null )
				return;

			if( filterValue != null
					&& filterValue.equalsIgnoreCase( oldFilterValue ) )
				return;
		}

		Vector<TableColumn> newList = filterList( list, filterValue,
				filterHiddenColumnBtn.isSelected() );
		
		// The removal event is fired while visibleList still holds the old rows, so its index
		// range matches what the list currently displays.
		if( visibleList.size() != 0 )
			listModel.fireIntervalRemoved( this, 0, visibleList.size() - 1 );

		visibleList.clear();
		visibleList.addAll( newList );

		// Both events are skipped for an empty range, because an interval from 0 to -1 is not a
		// valid one.
		if( visibleList.size() != 0 )
			listModel.fireIntervalAdded( this, 0, visibleList.size() - 1 );
		
		// Selecting the first row keeps a target for the Space toggle after each refilter.
		if( listModel.getSize() > 0 )
			columnList.setSelectedIndex(0);
	}

	/**
	 * Filter given columns list by given filterValue
	 */
	private Vector<TableColumn> filterList( Vector<TableColumn> list,
			String filterValue, boolean hiddenOnly )
	{
		Vector<TableColumn> filteredList = new Vector<TableColumn>();

		for( TableColumn col : list )
		{
			boolean toAdd = false;

			// Null or empty filter text matches everything; otherwise the match is a
			// case-insensitive substring test, for example "id" matches header "USER_ID" because
			// both are upper-cased before contains.
			if( filterValue == null || "".equals( filterValue ) )
				toAdd = true;
			else
			{
				if( ( (String) col.getHeaderValue() ).toUpperCase().contains(
						filterValue.toUpperCase() ) )
				{
					toAdd = true;
				}
			}

			// The hidden-only rule is applied after the text match, so a column must both match
			// the text and be hidden to stay.
			if( hiddenOnly && tableColumnModel.isColumnVisible( col ) )
				toAdd = false;

			if( toAdd )
				filteredList.add( col );
		}

		// Recording the filter here means every call, including the initial one from init, updates
		// what the renderer highlights.
		oldFilterValue = filterValue;

		return filteredList;
	}

	/**
	 * Reloads the list.
	 */
	public void reload()
	{
		list = load();

		// Every loaded column is shown without applying the current search text or hidden-only
		// toggle; installing a new model makes the list reread everything instead of relying on
		// interval events.
		visibleList.clear();
		visibleList.addAll( list );
		listModel = new ListColumnModel();
		columnList.setModel( listModel );
	}

	private void toggleColumnVisibility( TableColumn column )
	{
		// The column stays in the list after being hidden; only the renderer's strike-through
		// shows the new state.
		tableColumnModel.setColumnVisible( column,
				!tableColumnModel.isColumnVisible( column ) );
	}

	private class SearchTextDocumentListener implements DocumentListener
	{
		@Override
		public void insertUpdate( DocumentEvent e )
		{
			// Each insertion or deletion refilters with the full current text, so filterModel's
			// equality check decides whether any work happens.
			filterModel( searchTableContentTxt.getText(), false );

		}

		@Override
		public void removeUpdate( DocumentEvent e )
		{
			filterModel( searchTableContentTxt.getText(), false );

		}

		@Override
		public void changedUpdate( DocumentEvent arg0 )
		{
		}
	}

	private class EditorKeyListener extends KeyAdapter
	{
		@Override
		public void keyPressed( KeyEvent e )
		{
			// Get keystroke
			KeyStroke stroke = KeyStroke.getKeyStrokeForEvent( e );
			// Looks up what the list would do with this keystroke, so keys typed in the search
			// field can drive list navigation.
			Object actionKey = columnList.getInputMap().get( stroke );

			// Space in the search field toggles the selected column rather than typing a space,
			// and update repaints only that row.
			if( e.getKeyCode() == KeyEvent.VK_SPACE )
			{
				TableColumn column = (TableColumn) columnList.getSelectedValue();
				toggleColumnVisibility( column );
				( (ListColumnModel) columnList.getModel() )
						.update( columnList.getSelectedIndex() );
				e.consume();
			}
			else
			{
				// Other keys bound in the list's input map are forwarded to the list's action, for
				// example Up and Down moving the selection. Keys mapped to selectPreviousColumn or
				// selectNextColumn (Left and Right in the default JList bindings) are left to the
				// text field for caret movement.
				if( ( actionKey != null )
						&& !( "selectPreviousColumn".equalsIgnoreCase( actionKey.toString() ) )
						&& !( "selectNextColumn".equalsIgnoreCase( actionKey.toString() ) ) )
				{
					Action action = columnList.getActionMap().get( actionKey );
					action.actionPerformed( new ActionEvent( columnList,
							ActionEvent.ACTION_PERFORMED, actionKey.toString() ) );
					e.consume();
				}
			}
		}
	}

	private class ListKeyListener extends KeyAdapter
	{

		@Override
		public void keyPressed( KeyEvent e )
		{
			// Get keystroke
			KeyStroke stroke = KeyStroke.getKeyStrokeForEvent( e );
			Object actionKey = columnList.getInputMap().get( stroke );

			// Same Space handling as the search field, for when the list itself has focus.
			if( e.getKeyCode() == KeyEvent.VK_SPACE )
			{
				TableColumn column = (TableColumn) columnList.getSelectedValue();
				toggleColumnVisibility( column );
				( (ListColumnModel) columnList.getModel() )
						.update( columnList.getSelectedIndex() );
				e.consume();
			}
		}
	}

	private class SelectionListener extends MouseAdapter
	{
		@Override
		public void mouseClicked( MouseEvent e )
		{
			if( e.getClickCount() == 2 )
			{
				TableColumn selectedValue = (TableColumn) columnList
						.getSelectedValue();
			}
		}
	}

	/**
	 * Reads visibleList on every call instead of holding its own copy, so callers must fire the
	 * matching events whenever that vector changes.
	 */
	private class ListColumnModel extends AbstractListModel
	{
		@Override
		public int getSize()
		{
			return visibleList.size();
		}

		@Override
		public Object getElementAt( int index )
		{
			return visibleList.get( index );
		}

		/**
		 * Fires a change for a single row, so that row is repainted after its visibility is
		 * toggled.
		 */
		public void update( int index )
		{
			fireContentsChanged( this, index, index );
		}

		/**
		 * These overrides are public so the enclosing dialog can fire the interval events from
		 * filterModel.
		 */
		@Override
		public void fireIntervalRemoved( Object source, int index0, int index1 )
		{
			super.fireIntervalRemoved( source, index0, index1 );
		}

		@Override
		public void fireIntervalAdded( Object source, int index0, int index1 )
		{
			super.fireIntervalAdded( source, index0, index1 );
		}

		@Override
		public void fireContentsChanged( Object source, int index0,
				int index1 )
		{
			super.fireContentsChanged( source, index0, index1 );
		}
	}

	private class ColumnListCellRenderer extends DefaultListCellRenderer
	{
		public ColumnListCellRenderer()
		{
		}

		@Override
		public Component getListCellRendererComponent( JList list,
				Object value, int index, boolean isSelected, boolean cellHasFocus )
		{
			Component renderer = super.getListCellRendererComponent( list, value,
					index, isSelected, cellHasFocus );
			// Set after the super call, because DefaultListCellRenderer resets the border on each
			// call. This gives every row a 20-pixel left indent.
			setBorder( BorderFactory.createEmptyBorder( 2, 20, 0, 0 ) );
			setIcon( AppIcon.column() );

			TableColumn column = (TableColumn) value;
			// Shown as a 1-based position from the model index: model index 3 displays as "(#4)".
			int columnPosition = column.getModelIndex() + 1;
			
			String columnDisplay = column.getHeaderValue().toString()
					.toLowerCase();
			
			if( oldFilterValue != null )
			{
				// Each case-insensitive occurrence of the filter is wrapped in a theme-colored
				// highlight tag. With header "USER_ID", filter "id" and model index 3, an
				// unselected visible row renders as "user_" plus the highlighted "id", then "(#4)"
				// in the subtext color.
				columnDisplay = columnDisplay.replaceAll( "(?i)" + oldFilterValue,
						"<font style='background-color:"
								+ Application.uiThemeManager().getStyle(
										UIThemeAttribute.LIST_MATCH_HIGHLIGHT_BACKGROUND_COLOR )
								+ "; color:#000000'>" + oldFilterValue.toLowerCase()
								+ "</font>" );
			}
			
			// Selected rows get the position in plain text, while other rows use the theme's
			// subtext color for it.
			if( isSelected )
				columnDisplay += " (#" + columnPosition + ")";
			else
			{
				columnDisplay += "<font style='color:"
						+ Application.uiThemeManager().getStyle(
								UIThemeAttribute.LIST_SUBTEXT_FOREGROUND_COLOR )
						+ "'> (#" + columnPosition + ")</font>";
			}

			// Hidden columns stay listed but are drawn struck through.
			if( tableColumnModel.isColumnVisible( column ) )
				setText( "<html>" + columnDisplay + "</html>" );
			else
				setText( "<html><strike>" + columnDisplay + "</strike></html>" );

			return renderer;
		}
	}

	/**
	 * Action to unhide all columns.
	 */
	private class UnhideAllColumnsAction extends AbstractAction
	{
		public UnhideAllColumnsAction()
		{
			putValue( Action.NAME, unhideAllColumnsAction );
			putValue( Action.SMALL_ICON, AppIcon.unhideAllColumns() );
			putValue( Action.SHORT_DESCRIPTION, unhideAllColumnsAction );
		}

		@Override
		public void actionPerformed( ActionEvent e )
		{
			if( tableColumnModel != null )
			{
				tableColumnModel.setAllColumnsVisible();
				// Clearing the hidden-only toggle avoids an empty list, since no column is hidden
				// any longer.
				filterHiddenColumnBtn.setSelected( false );
				// Forced, because the search text has not changed and filterModel would otherwise
				// return early.
				filterModel( searchTableContentTxt.getText(), true );
			}
		}
	}

	/**
	 * Action to show hidden columns only.
	 */
	private class FilterHiddenColumnsAction extends AbstractAction
	{
		public FilterHiddenColumnsAction()
		{
			putValue( Action.NAME, filterHiddenColumns );
			putValue( Action.SMALL_ICON, AppIcon.filterHiddenColumnsOnlyFalse() );
			putValue( Action.SHORT_DESCRIPTION, filterHiddenColumns );
		}

		@Override
		public void actionPerformed( ActionEvent e )
		{
			// Forced for the same reason: the button state changed, but the search text did not.
			filterModel( searchTableContentTxt.getText(), true );
		}
	}
}
