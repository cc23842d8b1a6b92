/*
 * Shows a database view in a read-only viewer window. load fills in the name and owner, puts the
 * view's query text into the source editor, fills the column table and lists errors through
 * SQLObjectErrorHelper. The constructor reuses the ViewViewer panel without its triggers tab and
 * adds toolbar toggles for formatting, word wrap and line numbers. It also adds a context menu and
 * installs database and edit actions on the frame action map, which close removes again.
 * originalSQL keeps the unformatted text so the format toggle can switch back and forth, and
 * selecting an error moves the editor to that error's line and column.
 */
package com.calvevik.apps.tools.sqlshell.ui.viewers;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.editor.CommonPopupProvider;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.sqlshell.commands.ErrorHelper;
import com.calvevik.apps.tools.sqlshell.ui.common.BasicTextAreaEditSupport;
import com.calvevik.apps.tools.sqlshell.ui.common.DBActions;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.EditActions;
import com.calvevik.apps.tools.sqlshell.ui.common.EditSupport;
import com.calvevik.apps.tools.sqlshell.ui.common.Editable;
import com.calvevik.apps.tools.sqlshell.ui.common.Formatter;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObject;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObjectErrorHelper;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObjectRenderer;
import com.calvevik.apps.tools.sqlshell.ui.theme.UIThemeAttribute;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AppIcon;
import com.calvevik.apps.tools.ui.common.ViewUtils;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.sql.SQLException;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.Document;
import javax.swing.text.Element;

public class SQLViewViewer
extends Viewer
implements Editable {
	private ViewViewer viewer;
	/**
	 * Set to true only as the last step of a load that threw nothing, so it stays false if any
	 * earlier step fails.
	 */
	private boolean isReady = false;
	/**
	 * Its selected state decides both what FormatSQLAction does and whether load formats freshly
	 * loaded text.
	 */
	private JToggleButton formatSQL;
	/**
	 * Unformatted query text as fetched in load; it is written back into the editor when
	 * formatting is switched off.
	 */
	private String originalSQL;
	/**
	 * Filled by prepareErrorModel during load and shown in the message list below the source.
	 */
	private SQLObjectErrorHelper.ErrorListModel errorListModel = SQLObjectErrorHelper.createErrorModel();
	private EditSupport editSupport;
	public SQLViewViewer(SQLObject object, DBConnection connection) {
		super(object, connection);
		viewer = new ViewViewer();
		// Removed before the panel is used, so this viewer offers no triggers tab.
		viewer.tabbedPane.remove(viewer.triggersPanel);
		setContentPane(viewer);
		formatSQL = new JToggleButton(new FormatSQLAction());
		formatSQL.setFocusable(false);
		formatSQL.setBorderPainted(false);
		viewer.viewSourceToolBar.add(formatSQL);
		viewer.namePanel.setBorder(null);
		viewer.columns.setShowHorizontalLines(true);
		viewer.columns.setShowVerticalLines(true);
		viewer.columnsScroll.setBorder(BorderFactory.createEmptyBorder());
		final JToggleButton wordWrap = new JToggleButton();
		// The initial state mirrors the editor's current setting, so toggle and editor start in
		// agreement; the line number toggle below does the same.
		wordWrap.setSelected(viewer.viewSourceScroll.getEditor().getLineWrap());
		wordWrap.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				viewer.viewSourceScroll.getEditor().setLineWrap(wordWrap.isSelected());
			}
		});
		wordWrap.setFocusable(false);
		wordWrap.setIcon(AppIcon.wordwrap());
		wordWrap.setToolTipText("Word Wrap");
		wordWrap.setBorderPainted(false);
		wordWrap.setText(null);
		final JToggleButton lineNumbers = new JToggleButton();
		lineNumbers.setSelected(viewer.viewSourceScroll.getMargin().isLineNumbersVisible());
		lineNumbers.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				viewer.viewSourceScroll.getMargin().setLineNumbersVisible(lineNumbers.isSelected());
			}
		});
		lineNumbers.setFocusable(false);
		lineNumbers.setIcon(AppIcon.linenumber());
		lineNumbers.setToolTipText("Line Numbers");
		lineNumbers.setBorderPainted(false);
		lineNumbers.setText(null);
		viewer.viewSourceToolBar.addSeparator();
		viewer.viewSourceToolBar.add(lineNumbers);
		viewer.viewSourceToolBar.add(wordWrap);
		// The same instance is returned by getEditSupport and passed to EditActions.install at the
		// end of the constructor.
		editSupport = new BasicTextAreaEditSupport(viewer.viewSourceScroll);
		// The context menu is built from the frame action map, edit entries first and then the
		// database entries that prepareProgramMenu also adds to the program menu.
		viewer.viewSourceScroll.getEditor().setPopupProvider(new CommonPopupProvider() {
			@Override
			public void decoratePopup(JPopupMenu popupMenu) {
				EditActions.loadMenu(SQLViewViewer.this.getFrameActionMap(), popupMenu);
				popupMenu.addSeparator();
				DBActions.loadMenu(SQLViewViewer.this.getFrameActionMap(), popupMenu);
			}
		});
		viewer.message.setModel(errorListModel);
		// Proportional location: the error list gets roughly the bottom 5% of the split.
		// It is applied once the split pane has a real size, since a proportion of zero is meaningless.
		viewer.messageSplitPane.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				if(viewer.messageSplitPane.getWidth() <= 0 || viewer.messageSplitPane.getHeight() <= 0) return;
				// Removing the listener first makes this a one-time placement, so later resizes
				// keep whatever divider position the user chose.
				viewer.messageSplitPane.removeComponentListener(this);
				viewer.messageSplitPane.setDividerLocation(0.95D);
			}
		});
		viewer.message.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		viewer.message.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Intermediate events are skipped while the selection is still changing, so the
				// jump happens once per choice; a cleared selection yields null and is ignored.
				if(e.getValueIsAdjusting()) return;
				ErrorHelper.ErrorMessage emsg = (ErrorHelper.ErrorMessage)viewer.message.getSelectedValue();
				if(emsg != null) {
					goToLocation(emsg.getLine(), emsg.getPosition());
				}
			}
		});
		// close must uninstall these actions with the same action map, editor and connection.
		DBActions.install(getFrameActionMap(), dbConnection, viewer.viewSourceScroll.getEditor(), 31);
		EditActions.install(getFrameActionMap(), editSupport, viewer.viewSourceScroll.getEditor());
	}
	
	private void goToLocation(int line, int position) {
		Document document = viewer.viewSourceScroll.getEditor().getDocument();
		if(line == 0) line = 1;
		if(position == 0) position = 1;
		Element element = document.getDefaultRootElement().getElement(line - 1);
		if(element != null) {
			int offset = element.getStartOffset() + position - 1;
			ViewUtils.positionInView(viewer.viewSourceScroll.getEditor(), offset);
			viewer.viewSourceScroll.getEditor().select(offset, offset + 1);
		}
	}
	
	@Override
	public void prepareProgramMenu(JMenu programMenu) {
		super.prepareProgramMenu(programMenu);
		programMenu.addSeparator();
		DBActions.loadMenu(getFrameActionMap(), programMenu);
		
	}
	
	@Override
	public void close() {
		// Undoes the constructor's set-up before the base class closes: the actions come off the
		// frame map, the popup provider and text are cleared, and Extract DDL loses its action.
		DBActions.uninstall(getFrameActionMap(), viewer.viewSourceScroll.getEditor(), dbConnection);
		EditActions.uninstall(getFrameActionMap(), viewer.viewSourceScroll.getEditor());
		viewer.viewSourceScroll.getEditor().setPopupProvider(null);
		viewer.viewSourceScroll.getEditor().setText(null);
		viewer.extractDDL.setAction(null);
		super.close();
	}
	
	@Override
	public Icon getIcon() {
		return AppIcon.view();
	}
	
	@Override
	public void load() throws SQLException, BISQLException {
		viewer.viewName.setText(object.getName());
		viewer.owner.setText(object.getOwner());
		// Kept as originalSQL so that switching formatting off restores exactly the fetched text.
		originalSQL = SQLViewHelper.getViewQuery(dbConnection, object.getName(), object.getOwner());
		new SQLObjectRenderer(dbConnection, this);
		viewer.viewSourceScroll.getEditor().setText(originalSQL);
		viewer.columns.setModel(SQLViewHelper.getColumnModel(dbConnection, object.getName(), object.getOwner()));
		// The Extract DDL button is hidden in this viewer.
		viewer.extractDDL.setVisible(false);
		// When the toggle is already on, the new text is formatted at once. This must come after
		// setText, and the null event does no harm because actionPerformed never reads it.
		if(formatSQL.isSelected()) {
			new FormatSQLAction().actionPerformed(null);
		}
		boolean hasErrors = SQLObjectErrorHelper.prepareErrorModel(dbConnection, object, errorListModel);
		// Red marks a view that has errors; otherwise the theme's base color is used.
		viewer.message.setBackground(hasErrors? Color.RED: (Color)Application.uiThemeManager().getStyle(UIThemeAttribute.BASE_1_COLOR));
		isReady = true;
	}
	@Override
	public boolean isReady() {
		return isReady;
	}

	/**
	 * The source pane reports no editing, undo/redo or markers; zoom is the only capability it
	 * offers.
	 */
	@Override public boolean editable() { return false; }
	@Override public boolean supportsUndoRedo() { return false; }
	@Override public boolean supportsMarkers() { return false; }
	@Override public EditSupport getEditSupport() { return editSupport; }
	@Override public boolean supportsZoom() { return true; }
	/**
	 * One instance backs the toolbar toggle; load creates another only to run the same logic.
	 */
	private class FormatSQLAction
	extends AbstractAction {
		public FormatSQLAction() {
			putValue(NAME, "Format SQL");
			putValue(SMALL_ICON, AppIcon.format());
			putValue(SHORT_DESCRIPTION, "Format SQL");
			putValue(LONG_DESCRIPTION, "Format SQL");
			putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_SHIFT_F());
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			// The editor is editable only while Formatter rewrites the whole document, offsets 0
			// to its length, and is set back to read-only right after.
			if(formatSQL.isSelected()) {
				viewer.viewSourceScroll.getEditor().setEditable(true);
				Formatter.formatView(viewer.viewSourceScroll.getEditor(), 0, viewer.viewSourceScroll.getEditor().getDocument().getLength(), null);
				viewer.viewSourceScroll.getEditor().setEditable(false);
				viewer.viewSourceScroll.getEditor().repaint();
			} else {
				// Switching off discards the formatted text by writing originalSQL back.
				viewer.viewSourceScroll.getEditor().setText(originalSQL);
				viewer.viewSourceScroll.getEditor().repaint();
			}
		}
	}
}
