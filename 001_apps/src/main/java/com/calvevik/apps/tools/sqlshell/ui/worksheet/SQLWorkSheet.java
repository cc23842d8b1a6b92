/*
 * A SQL worksheet window: a syntax-highlighting editor with a toolbar for execute, cancel, a row
 * limit and view toggles, a command history panel, and a tab pane holding a results table and a
 * log. Execute takes the selection, the executable block around the caret, or the whole document,
 * and hands it to a SwingWorker that runs it through the command executor off the event thread.
 * While it runs, output and error writers stream messages into the log. When the worker finishes
 * it loads any result table, swaps the execute/cancel enablement back, and turns a reported error
 * into a margin marker plus an underline. A dirty flag fed by editor status events drives the
 * title suffix and saving to file, and close() cancels a running worker and unwinds the listeners
 * and installed actions.
 */
package com.calvevik.apps.tools.sqlshell.ui.worksheet;

import antlr.Token;
import antlr.TokenStreamException;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.file.FileUtils;
import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.editor.CommonPopupProvider;
import com.calvevik.apps.tools.editor.EditorStatusEvent;
import com.calvevik.apps.tools.editor.EditorStatusListener;
import com.calvevik.apps.tools.editor.MarkerModel;
import com.calvevik.apps.tools.editor.SpecialMarker;
import com.calvevik.apps.tools.editor.SpecialMarkerClearListener;
import com.calvevik.apps.tools.editor.SpecialMarkerEvent;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.shell.CommandHistory;
import com.calvevik.apps.tools.shell.CommandResult;
import com.calvevik.apps.tools.shell.CommandShellWriter;
import com.calvevik.apps.tools.shell.WriterCallBack;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.commands.ErrorDetails;
import com.calvevik.apps.tools.sqlshell.commands.ErrorInfo;
import com.calvevik.apps.tools.sqlshell.ui.autoexpand.AutoExpandDecorator;
import com.calvevik.apps.tools.sqlshell.ui.common.BasicTextAreaEditSupport;
import com.calvevik.apps.tools.sqlshell.ui.common.ColumnCopyFeedback;
import com.calvevik.apps.tools.sqlshell.ui.common.DBActions;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionFrame;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionPool;
import com.calvevik.apps.tools.sqlshell.ui.common.DatabaseAction;
import com.calvevik.apps.tools.sqlshell.ui.common.EditActions;
import com.calvevik.apps.tools.sqlshell.ui.common.EditSupport;
import com.calvevik.apps.tools.sqlshell.ui.common.Editable;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLActions;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLDBHelper;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLExtractActions;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLPreProcessor;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLViewUtils;
import com.calvevik.apps.tools.sqlshell.ui.common.table.ResultSetTable;
import com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.EditorFactory;
import com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.extplsql.ExtendedPLSQLLexer;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AppIcon;
import com.calvevik.apps.tools.ui.common.TwiggleUnderlineHighlightPainter;
import com.calvevik.apps.tools.ui.common.ViewUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;

import org.jdesktop.swingworker.SwingWorker;

@SuppressWarnings("serial")
public class SQLWorkSheet extends DBConnectionFrame implements EditorStatusListener, Editable, ExecutionCallback {

	/**
	 * Shared by every worksheet as the margin icon that setError attaches to error markers.
	 */
	private final static BufferedImage  errorImage  = (BufferedImage) AppIcon.error().getImage();


	/**
	 * Keys under which the frame action map stores the actions; SaveAction and
	 * SelectExecuteBlockAction also use them as their NAME and descriptions.
	 */
	public static final String executeAction = "Execute";
	public static final String cancelAction = "Cancel";
	public static final String saveAction = "Save";
	public static final String autoExpandAction = "Auto Expand";
	public static final String renameAction = "Rename";
	public static final String selectExecuteBlockAction = "Select Executable Block";

	/**
	 * Group id for the margin's special markers; execute() and clearError() remove every marker in
	 * this group, so setError must tag its markers with it.
	 */
	public static final String ERROR_MARKER_GROUP = "Error";


	private transient EditSupport editSupport;

	/**
	 * The worker for the current run, or null when idle; execute() sets it and done() clears it.
	 * The writer callbacks test it to decide whether text goes through publish or straight into
	 * the log.
	 */
	private transient Executer executer;

	/**
	 * Shared by the Executer and the block-selection logic; reloaded when the connection changes
	 * and closed and nulled in close().
	 */
	private transient SQLWorksheetCommandExecutor commandExecuter;


	private final BasicTextArea editorScrollPane;

	private final JTabbedPane outputTabPane;

	private final ResultSetTable resultTable;

	private final JPanel editorHolderPane;

	private final JToolBar editorToolBar;

	private final JSplitPane resultSplitPane;

	private final JToolBar commandHistoryToolBar;

	private final JPanel commandHistoryToolBarPanel;


	private SQLCommandHistoryPanel commandHistory;

	private SQLScriptOutputPanel scriptOutputPanel;


	/**
	 * At most one highlighted error exists at a time; while non-null it records the underline and
	 * the two listeners installed for it, so clearError can detach exactly those.
	 */
	private transient ErrorMarker errorMarker = null;

	/**
	 * Read by getSheetRowLimitSize just before each run, so edits take effect on the next execute.
	 */
	private JTextField rowLimitSizeTxt;

	/**
	 * Changed only through setDirty, which keeps the title suffix and the undo history in step
	 * with it.
	 */
	private boolean dirty = false;


	public SQLWorkSheet(DBConnection details) {
		// The connection supplies a unique name built from the "Worksheet " prefix.
		this(details.getUniqueName("Worksheet "), details);
	}

	public SQLWorkSheet(String name, DBConnection details) {
		super(name, details);

		// The returned instance is not kept; only the side effect of the call matters here.
		UserSettings.getInstance();
		// The same history object goes to the executor and to the history panel created below, so
		// both work on the same entries.
		CommandHistory history = new CommandHistory(100);

		// Both standard and error output are routed through callbacks that end in the Log tab, via
		// the worker's publish while a run is active.
		commandExecuter = new SQLCommandExecuter(details, new CommandShellWriter(new OutWriterCallBack()), new CommandShellWriter(new ErrWriterCallBack()), history);

		resultTable = new ResultSetTable(dbConnection, true);
		resultTable.setCopyFeedback(new CopyFeedback());
		scriptOutputPanel = new SQLScriptOutputPanel();

		outputTabPane = new JTabbedPane();

		// Tab order matters: index 0 is Results and index 1 is Log, and done() and ExecuteAction
		// select tabs by these indices.
		outputTabPane.addTab("Results", AppIcon.queryOutput(), resultTable);
		outputTabPane.addTab("Log", AppIcon.scriptOutput(), scriptOutputPanel);
		outputTabPane.setBorder(null);
		outputTabPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

		// The connection's parent is assumed to be a pool; it provides the auto-expand provider
		// used for the editor below.
		DBConnectionPool pool = (DBConnectionPool)dbConnection.getParent();

		//Decorate Frame Action Map
		//Execute Action
		getFrameActionMap().put(executeAction, new ExecuteAction());

		//Cancel Action
		getFrameActionMap().put(cancelAction, new CancelAction());

		getFrameActionMap().put(saveAction, new SaveAction());

		getFrameActionMap().put(selectExecuteBlockAction, new SelectExecuteBlockAction());

		// Cancel starts disabled; execute() flips the pair so cancel is on during a run, and
		// done() or CancelAction flips them back.
		getFrameActionMap().get(cancelAction).setEnabled(false);


		//----editor----
		editorScrollPane = EditorFactory.createExtendedEditor();

		// Wraps the editor for the undo/redo and edit operations exposed through getEditSupport
		// and the installed edit and SQL actions.
		editSupport = new BasicTextAreaEditSupport(editorScrollPane);


		AutoExpandDecorator.decorate(editorScrollPane.getEditor(), pool.getAutoExpandProvider());

		// The popup is filled from the frame action map, so its items share enablement with the
		// toolbar buttons and the program menu.
		editorScrollPane.getEditor().setPopupProvider(new CommonPopupProvider() {
			@Override
			public void decoratePopup(JPopupMenu menu) {
				menu.add(getFrameActionMap().get(executeAction));
				menu.add(getFrameActionMap().get(cancelAction));

				menu.addSeparator();
				DBActions.loadMenu(getFrameActionMap(), menu);

				menu.addSeparator();
				menu.add(getFrameActionMap().get(saveAction));

				menu.addSeparator();
				EditActions.loadMenu(getFrameActionMap(), menu);

				menu.addSeparator();
				SQLActions.loadMenu(getFrameActionMap(), menu);

				menu.addSeparator();
				SQLExtractActions.loadMenu(getFrameActionMap(), menu);

			}

		});


		// key mappings
		ViewUtils.mapKeyToAction(editorScrollPane.getEditor(), AcceleratorKeys.CTRL_SHIFT_A(), "select-execution-block", getFrameActionMap().get(selectExecuteBlockAction));

		editorToolBar = new JToolBar();
		editorToolBar.setFloatable(false);

		//Execute Button
		JButton execute = new JButton(getFrameActionMap().get(executeAction));
		execute.setFocusable(false);
		execute.setBorderPainted(false);
		editorToolBar.add(execute);

		//Cancel Button
		JButton cancel = new JButton(getFrameActionMap().get(cancelAction));
		cancel.setFocusable(false);
		cancel.setBorderPainted(false);
		editorToolBar.add(cancel);

		editorToolBar.addSeparator();

		JLabel rowLimitSizeLabel = new JLabel("Row Limit: ");
		editorToolBar.add(rowLimitSizeLabel);

		// Starts at 100 rows; empty or non-numeric input falls back to the helper's fetch size in
		// getSheetRowLimitSize.
		rowLimitSizeTxt = new JTextField("100");
		rowLimitSizeTxt.setColumns(6);

		// Pinning the maximum to the preferred size stops the toolbar from stretching the field
		// across the free width.
		rowLimitSizeTxt.setMaximumSize(rowLimitSizeTxt.getPreferredSize());
		editorToolBar.add(rowLimitSizeTxt);

		editorToolBar.addSeparator();

		// Editor status events reach editorStatusChanged, which is the path that sets and clears
		// the dirty flag.
		editorScrollPane.getEditor().addEditorStatusListener(this);

		//----comand history panel----
		commandHistory = new SQLCommandHistoryPanel(dbConnection, history, this);

		// The toggle action belongs to the history panel, so this button shows and hides that
		// panel.
		Action toggleAction = commandHistory.getActionMap().get("toggle");
		final JToggleButton toggle = new JToggleButton(toggleAction);
		toggle.setFocusable(false);
		toggle.setBorderPainted(false);
		toggle.setText("History");

		//word wrap button
		final JToggleButton wordWrap = new JToggleButton();
		// The button starts in the editor's current wrap state so the first click inverts it
		// rather than repeating it.
		wordWrap.setSelected(editorScrollPane.getEditor().getLineWrap());
		wordWrap.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				editorScrollPane.getEditor().setLineWrap(wordWrap.isSelected());
				if(wordWrap.isSelected()) {
					wordWrap.setToolTipText("Click to disable word wrap.");
				}
				else {
					wordWrap.setToolTipText("Click to enable word wrap.");
				}
			}
		});
		wordWrap.setFocusable(false);
		wordWrap.setIcon(AppIcon.wordwrap());
		wordWrap.setToolTipText("Word Wrap");
		wordWrap.setBorderPainted(false);
		wordWrap.setText(null);
		editorScrollPane.getEditor().setAutoIndent(false);

		//line number button
		final JToggleButton lineNumbers = new JToggleButton();
		// Starts in the margin's current line-number state, for the same reason as the wrap
		// toggle.
		lineNumbers.setSelected(editorScrollPane.getMargin().isLineNumbersVisible());
		lineNumbers.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				editorScrollPane.getMargin().setLineNumbersVisible(lineNumbers.isSelected());
				if(lineNumbers.isSelected()) {
					lineNumbers.setToolTipText("Click to hide line numbers");
				}
				else {
					lineNumbers.setToolTipText("Click to show line numbers");
				}
			}
		});
		lineNumbers.setFocusable(false);
		lineNumbers.setIcon(AppIcon.linenumber());
		lineNumbers.setToolTipText("Line Numbers");
		lineNumbers.setBorderPainted(false);
		lineNumbers.setText(null);

		commandHistoryToolBar = new JToolBar(SwingConstants.HORIZONTAL);

		commandHistoryToolBar.setFloatable(false);
		commandHistoryToolBar.setOpaque(false);
		commandHistoryToolBar.setBorder(null);
		commandHistoryToolBar.setMargin(null);
		commandHistoryToolBar.add(lineNumbers);
		commandHistoryToolBar.add(wordWrap);
		commandHistoryToolBar.addSeparator();
		commandHistoryToolBar.add(toggle);

		// A trailing flow layout with zero gaps pushes the view toggles and the History button to
		// the right end of the editor toolbar.
		commandHistoryToolBarPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING, 0, 0));
		commandHistoryToolBarPanel.add(commandHistoryToolBar);

		editorToolBar.add(commandHistoryToolBarPanel);

		editorHolderPane = new JPanel(new BorderLayout());
		editorHolderPane.add(editorToolBar, BorderLayout.NORTH);
		editorHolderPane.add(commandHistory, BorderLayout.EAST);
		editorHolderPane.add(editorScrollPane, BorderLayout.CENTER);

		// Editor on top, output below; a resize weight of 0.6 gives the editor 60% of any extra
		// height.
		resultSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, false);
		resultSplitPane.setOneTouchExpandable(true);
		resultSplitPane.setDividerSize(7);
		resultSplitPane.setBorder(null);
		resultSplitPane.setResizeWeight(0.6);

		resultSplitPane.setLeftComponent(editorHolderPane);
		resultSplitPane.setRightComponent(outputTabPane);
		editorScrollPane.setPreferredSize(new Dimension(400, 400));

		this.setContentPane(resultSplitPane);

		//----action maps----
		DBActions.install(getFrameActionMap(), dbConnection, editorScrollPane.getEditor(), 31);
		SQLExtractActions.install(getFrameActionMap(), dbConnection, editorScrollPane.getEditor());
		EditActions.install(getFrameActionMap(), editSupport, editorScrollPane.getEditor());

		SQLActions.install(getFrameActionMap(), editorScrollPane.getEditor(), editSupport);
	}


	/**
	 * Parses the toolbar field, falling back to SQLDBHelper.getFetchSize() when it is null, empty
	 * or unparsable: "250" gives 250, "" or "abc" give the fetch size. Any value parseInt accepts
	 * is returned unchanged, including "0" or "-5".
	 */
	public int getSheetRowLimitSize(){
		String rowLimitSizeString = rowLimitSizeTxt.getText();
		int rowLimitSize = SQLDBHelper.getFetchSize();
		if((rowLimitSizeString != null)&&(rowLimitSizeString.length()>0)){
			try{
				rowLimitSize = Integer.parseInt(rowLimitSizeString);
			}
			catch(Exception e){
				rowLimitSize = SQLDBHelper.getFetchSize();
			}
		}
		return rowLimitSize;
	}


	public JTextArea getEditorPane() {
		return editorScrollPane.getEditor();
	}

	@Override
	public Icon getIcon() {
		// File-backed sheets show the SQL file icon; unsaved sheets show the worksheet icon.
		if(fullFilePath != null) return AppIcon.sqlFile();

		return AppIcon.worksheet();
	}

	@Override
	public boolean editable() {
		return true;
	}

	@Override
	public boolean supportsUndoRedo() {
		return true;
	}

	@Override
	public EditSupport getEditSupport() {
		return editSupport;
	}

	@Override
	public void prepareProgramMenu(JMenu programMenu) {
		// Offers a subset of the editor popup: execute, cancel, DB, save and SQL actions, without
		// the edit and extract groups.
		programMenu.add(getFrameActionMap().get(executeAction));
		programMenu.add(getFrameActionMap().get(cancelAction));

		programMenu.addSeparator();
		DBActions.loadMenu(getFrameActionMap(), programMenu);

		programMenu.addSeparator();
		programMenu.add(getFrameActionMap().get(saveAction));

		programMenu.addSeparator();
		SQLActions.loadMenu(getFrameActionMap(), programMenu);

	}

	@Override
	public void setVisible(boolean value) {
		super.setVisible(value);
		if(value) {
			// Moves focus into the editor whenever the frame becomes visible, so typing can start
			// at once.
			editorScrollPane.getEditor().requestFocusInWindow();
		}
	}

	@Override
	public void close() {
		resultTable.close();

		// A worker still pending or started is cancelled with interruption so it does not keep
		// running after the sheet is closed.
		if((executer != null)&&((executer.getState() == SwingWorker.StateValue.PENDING)||(executer.getState() == SwingWorker.StateValue.STARTED))) {
			executer.cancel(true);
		}

		if(dbConnection != null) {
			// The execute and cancel actions are removed as property listeners of the connection's
			// Connect action, so connection state changes stop reaching this sheet.
			Action connectAction = dbConnection.getActionMap().get("Connect");
			connectAction.removePropertyChangeListener((PropertyChangeListener) getFrameActionMap().get(executeAction));
			connectAction.removePropertyChangeListener((PropertyChangeListener) getFrameActionMap().get(cancelAction));

			DBActions.uninstall(getFrameActionMap(), editorScrollPane.getEditor(), dbConnection);
			SQLExtractActions.uninstall(getFrameActionMap(), dbConnection);
			EditActions.uninstall(getFrameActionMap(), editorScrollPane.getEditor());
			SQLActions.uninstall(getFrameActionMap());
		}

		frameActionMap.clear();

		commandHistory.close();
		commandHistory = null;

		if(commandExecuter != null) {
			commandExecuter.close();
			commandExecuter = null;
		}

		editSupport = null;
		editorToolBar.removeAll();
		editorScrollPane.getEditor().setPopupProvider(null);
		AutoExpandDecorator.undecorate(editorScrollPane.getEditor());
		editorScrollPane.getEditor().setText(null);
		getFrameActionMap().clear();
	}

	@Override
	public void connectionChanged() {
		// Lets the command executor pick up the changed connection before the next run.
		commandExecuter.reload();
	}

	@Override
	public void execute(String text, int startLineNumber) {
		// Bind processing runs first; when it returns false nothing executes and the buttons, log
		// and markers are left as they were.
		boolean success =SQLPreProcessor.processBinds(text, dbConnection);
		if(!success){
			return;
		}
		getFrameActionMap().get(executeAction).setEnabled(false);
		getFrameActionMap().get(cancelAction).setEnabled(true);

		// The log and any error markers from the previous run are cleared before the new one
		// starts.
		scriptOutputPanel.clearLog();
		editorScrollPane.getMargin().getMarkerModel().removeSpecialMarkers(ERROR_MARKER_GROUP);

		// Divider location as a fraction of the split height: a divider at 900 in a 1000-pixel
		// pane gives 0.9, above 0.85, so it moves to 70% and the output area becomes visible.
		double size = (double)resultSplitPane.getDividerLocation()/resultSplitPane.getHeight();
		if(size > .85) {
			resultSplitPane.setDividerLocation(0.70);
		}
		// The row limit is applied to the connection before the worker starts, so it covers this
		// run's fetch.
		dbConnection.setRowFetchSize(getSheetRowLimitSize());

		// A fresh worker per run; the field is assigned before execute() so the writer callbacks
		// publish through it from the start.
		executer = new Executer(commandExecuter, text, startLineNumber);
		executer.execute();
	}

	@Override
	public void copy(String text) {
		editorScrollPane.getEditor().replaceSelection(text);
		editorScrollPane.getEditor().requestFocusInWindow();
	}

	@Override
	public void smartCopy(String text) {
		// A "$CP$" marker in the text sets where the caret lands: with the caret at 10 and text
		// "select $CP$ from", the marker index is 7, so after inserting "select  from" the caret
		// goes to 17. The position comes from the first marker; replace removes every marker.
		int caretPosition = -1;
		int startPosition = editorScrollPane.getEditor().getCaretPosition();
		if(text.indexOf("$CP$") != -1) {
			caretPosition = (startPosition + text.indexOf("$CP$"));
			text = text.replace("$CP$", "");
		}
		// Collapsing the selection to the caret makes the insertion replace nothing.
		editorScrollPane.getEditor().select(startPosition, startPosition);
		editorScrollPane.getEditor().replaceSelection(text);

		if(caretPosition != -1) {
			editorScrollPane.getEditor().setCaretPosition(caretPosition);
		}

		editorScrollPane.getEditor().requestFocusInWindow();
	}

	@Override
	public boolean supportsMarkers() {
		return true;
	}

	@Override
	public boolean supportsZoom() {
		return true;
	}

	@Override
	public boolean canRename() {
		// File-backed sheets take their title from the file name in refreshTitle, so renaming is
		// refused for them.
		if(this.fullFilePath != null) return false;

		return true;
	}



	/**
	 * Bundles the highlight tag, the document offsets of the flagged token, the hover and edit
	 * listeners installed for it, and the error itself, so clearError can remove each piece.
	 */
	private class ErrorMarker{
		Object tag;
		int start;
		int end;
		MouseMotionListener listener;
		ErrorDetails error;
		DocumentListener docListener;


		public ErrorMarker(Object tag, int startPosition, int endPosition, MouseMotionListener listener, DocumentListener docListener, ErrorDetails error) {
			this.tag = tag;
			this.start = startPosition;
			this.end = endPosition;
			this.listener = listener;
			this.docListener = docListener;
			this.error = error;
		}

	}



	//--- Listener ----

	private class OutWriterCallBack implements WriterCallBack{
		@Override
		public void writeText(String text) {
			// While a run is active the text is published so process() appends it on the event
			// thread in batches; otherwise it is appended directly.
			if(executer != null) {
				executer.publishMessage(text);
			}
			else {
				scriptOutputPanel.appendLog(text);
			}
		}
	}

	private class ErrWriterCallBack implements WriterCallBack{

		@Override
		public void writeText(String text) {
			// Error output takes the same route as standard output, so both interleave in the one
			// log.
			if(executer != null) {
				executer.publishMessage(text);
			}
			else {
				scriptOutputPanel.appendLog(text);
			}
		}

	}

	private class CopyFeedback implements ColumnCopyFeedback {

		@Override
		public void copy(String text) {
			// Inserts column text copied from the result table at the editor's selection and
			// returns focus there.
			editorScrollPane.getEditor().replaceSelection(text);
			editorScrollPane.getEditor().requestFocusInWindow();
		}

	}


	private class EditorErrorDisplayListener extends MouseMotionAdapter {

		@Override
		public void mouseMoved(MouseEvent e) {
			// Only one error is tracked; with none, the tooltip is left untouched.
			if(errorMarker == null) return;

			JTextArea editor = editorScrollPane.getEditor();
			try {
				Point position = e.getPoint();
				Rectangle startRect = editor.modelToView(errorMarker.start);
				Rectangle endRect = editor.modelToView(errorMarker.end);

				int numChars = errorMarker.end - errorMarker.start;
				// Estimates one character's width: a single-character token uses 15 pixels;
				// otherwise the x-span between the token's start and end offsets is divided by
				// numChars - 1, so start x 100, end x 160 and 4 characters give 20.
				int charWidth = numChars == 1 ? 15 : (endRect.x - startRect.x)/(numChars-1);

				// The hover box runs from the start offset's top-left to the end offset's
				// bottom-right plus one estimated character width; with the numbers above it is 80
				// plus the end rectangle's width wide.
				Rectangle pointRect = new Rectangle(startRect.x, startRect.y, endRect.x + endRect.width + charWidth - startRect.x, endRect.y + endRect.height - startRect.y);

				if(pointRect.contains(position)) {
					editor.setToolTipText(errorMarker.error.getErrorMessage());
					return;
				}
			} catch (BadLocationException ex) {
				Application.collectException(ex);
			}
			// Reached when the pointer is outside the box or a location lookup failed, so a stale
			// error tooltip never lingers.
			editor.setToolTipText(null);
		}
	}

	private class ErrorClearListener implements DocumentListener {

		/**
		 * Any edit drops the error, since the stored offsets and underline would no longer match
		 * the text.
		 */
		@Override
		public void insertUpdate(DocumentEvent e) {
			clearError();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			clearError();
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
			clearError();
		}

	}


	/**
	 * The result is written by doInBackground on the worker thread and read by done() on the event
	 * thread after the background work ends.
	 */
	private class Executer extends SwingWorker<Object, String>{

		private final String executionCode;
		private CommandResult result;
		private final SQLWorksheetCommandExecutor cmdExec;
		private int startLineNumber;

		public Executer(SQLWorksheetCommandExecutor cmdExec, String code, int startLineNumber) {
			this.executionCode = code;
			this.cmdExec = cmdExec;
			this.startLineNumber =startLineNumber;
		}

		@Override
		protected Object doInBackground(){
			try {
				// Every Throwable is collected rather than rethrown, so a failed run leaves result
				// null and done() falls through to the Log tab.
				result = cmdExec.doCommand(executionCode);
			} catch (Throwable e) {
				Application.collectException(e);
			}
			return null;
		}

		/**
		 * Gives the writer callbacks access to the protected publish method.
		 */
		public void publishMessage(String message) {
			super.publish(message);
		}

		@Override
		protected void process(List<String> messages) {
			for(String message : messages) {
				scriptOutputPanel.appendLog(message);
			}
		}

		@Override
		protected void done() {
			// A result carrying a "RESULT TABLE" value is loaded with the last command's SQL; a
			// successful run then shows Results, a failed one the Log. Without a table the Log is
			// shown.
			if((result != null) && (result.hasValue("RESULT TABLE"))) {
				XMLTableResultSet xmlTableResultSet = (XMLTableResultSet)result.getValue("RESULT TABLE");
				resultTable.loadTable(xmlTableResultSet, cmdExec.getLastCommandSQL());
				if(result.isSuccess()) {
					outputTabPane.setSelectedIndex(0);
				}
				else {
					outputTabPane.setSelectedIndex(1);
				}
			}
			else {
				outputTabPane.setSelectedIndex(1);
			}

			// Buttons are restored here as well as in CancelAction, so a normally finishing run
			// also re-enables execute.
			getFrameActionMap().get(executeAction).setEnabled(true);
			getFrameActionMap().get(cancelAction).setEnabled(false);

			if((result != null) && (result.hasValue(ErrorInfo.NAME))) {
				// Commands store only the message, so the error is marked at the start of the
				// first line of the executed text.
				ErrorDetails errorDetails = new ErrorDetails(1, 0, ((ErrorInfo) result.getValue(ErrorInfo.NAME)).getErrorMessage(), "");
				errorDetails.extendLineNumber(this.startLineNumber -1);
				setError(errorDetails);
			}

			// Clearing the field sends later writer output straight to the log and leaves
			// CancelAction nothing to cancel.
			executer = null;
		}

	}


	private class ExecuteAction extends DatabaseAction {
		public ExecuteAction() {
			super(SQLWorkSheet.this.dbConnection, executeAction, AppIcon.execute());

			putValue(ACCELERATOR_KEY, AcceleratorKeys.F9());
			putValue(MNEMONIC_KEY, KeyEvent.VK_X);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			JTextArea editor = editorScrollPane.getEditor();

			String selectedText = editor.getSelectedText();
			int startLineNumber = 1;
			// With no selection, the executable block around the caret is selected first so the
			// run and the editor highlight agree.
			if((selectedText == null)||(selectedText.length()==0)) {
				try {
					SQLViewUtils.selectExecutableBlock(editor, commandExecuter.getCommandManager());
					selectedText = editor.getSelectedText();
				}
				catch (BadLocationException ex) {
					Application.collectException(ex);
				}
			}

			if((selectedText != null)&&(selectedText.length()!=0)) {
				// The smaller of selection start and end is used because a backward selection has
				// its start after its end.
				startLineNumber = ViewUtils.getLineNumber(editor, Math.min(editor.getSelectionStart(), editor.getSelectionEnd()));
			}
			else {
				try {
					Document document = editor.getDocument();
					selectedText = document.getText(0, document.getLength());
					startLineNumber = 1;
				} catch (BadLocationException e1) {
					Application.collectException(e1);
				}
			}

			//Selecting log panel
			outputTabPane.setSelectedIndex(1);

			execute(selectedText, startLineNumber);
		}
	}


	private class CancelAction extends DatabaseAction {
		public CancelAction() {
			super(SQLWorkSheet.this.dbConnection, cancelAction, AppIcon.cancel());

			putValue(ACCELERATOR_KEY, AcceleratorKeys.ALT_F9());
			putValue(MNEMONIC_KEY, KeyEvent.VK_C);
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt) {

			// Only a disconnect changes this action: it disables itself, and reconnecting leaves
			// it disabled until the next execute() enables it.
			if ("connected".equals(evt.getPropertyName())) {
				if (Boolean.FALSE.equals(evt.getNewValue())) {
					setEnabled(false);
				}
			}
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			if(executer != null) {
				// Cancels with interruption, then restores the buttons at once instead of waiting
				// for done().
				executer.cancel(true);
			}

			getFrameActionMap().get(executeAction).setEnabled(true);
			getFrameActionMap().get(cancelAction).setEnabled(false);
		}

	}

	private class SelectExecuteBlockAction extends AbstractAction {
		public SelectExecuteBlockAction() {

			putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_SHIFT_A());
			putValue(SHORT_DESCRIPTION, selectExecuteBlockAction);
			putValue(LONG_DESCRIPTION, selectExecuteBlockAction);
			putValue(NAME, selectExecuteBlockAction);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			JTextArea editor = editorScrollPane.getEditor();

			String selectedText = editor.getSelectedText();
			// Only selects the block around the caret without running it; an existing selection is
			// left as it is.
			if((selectedText == null)||(selectedText.length()==0)) {
				try {
					SQLViewUtils.selectExecutableBlock(editor, commandExecuter.getCommandManager());
				}
				catch (BadLocationException ex) {
					Application.collectException(ex);
				}
			}
		}
	}

	private class SaveAction extends AbstractAction {
		public SaveAction() {
			putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_S());
			putValue(MNEMONIC_KEY, KeyEvent.VK_S);
			putValue(SHORT_DESCRIPTION, saveAction);
			putValue(LONG_DESCRIPTION, saveAction);
			putValue(SMALL_ICON, AppIcon.save());
			putValue(NAME, saveAction);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			saveToFile();
		}
	}

	public void saveToFile() {
		// A file-backed sheet with no unsaved changes is not rewritten.
		if((fullFilePath != null)&&(!this.dirty)) {
			return;
		}
		File file = null;
		if(fullFilePath == null) {
			JFileChooser chooser = new JFileChooser();
			chooser.setDialogTitle("Save Worksheet As");
			chooser.setDialogType(JFileChooser.SAVE_DIALOG);
			chooser.setMultiSelectionEnabled(false);
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

			int option = chooser.showSaveDialog(SQLWorkSheet.this);

			if(option == JFileChooser.APPROVE_OPTION) {
				file = chooser.getSelectedFile();

				try {
					// A chosen name without a dot gets ".sql" appended: "report" becomes
					// "report.sql", while "report.txt" is kept as chosen.
					if(file.getName().indexOf(".") == -1) {
						file = new File(file.getCanonicalPath()+".sql");
					}
					fullFilePath = file.getCanonicalPath();
				} catch (IOException ex) {
					JOptionPane.showMessageDialog(SQLWorkSheet.this, "Unable to save file :"+ex.getMessage(), "Save Error", JOptionPane.ERROR_MESSAGE);
				}
			}

		}
		else {
			file = new File(fullFilePath);
		}

		// dialog was cancelled
		if(file == null) {
			return;
		}

		try {
			// FileWriter encodes the editor text with the platform default charset.
			FileWriter fw = new FileWriter(file);
			BufferedWriter bw = new BufferedWriter(fw);

			bw.write(editorScrollPane.getEditor().getText());

			bw.close();
			fw.close();
			// Clearing dirty also discards the undo history through setDirty and refreshes the
			// title.
			this.setDirty(false);
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(SQLWorkSheet.this, "Unable to save file :"+ex.getMessage(), "Save Error", JOptionPane.ERROR_MESSAGE);
		}

	}

	public void readFromFile() {
		if(fullFilePath != null) {
			File file = new File(fullFilePath);

			// A missing file detaches the path, so the sheet behaves as unsaved and prompts for a
			// name on the next save.
			if(!file.exists()) {
				fullFilePath = null;
				return;
			}

			try {
				FileUtils fileUtils = new FileUtils();
				byte[] fileBytes = fileUtils.streamFromFile(file);
				// The bytes are decoded with the platform default charset, matching how saveToFile
				// writes them.
				editorScrollPane.getEditor().setText(new String(fileBytes));

				this.setDirty(false);
			} catch (IOException e) {
				fullFilePath = null;
				JOptionPane.showMessageDialog(SQLWorkSheet.this, "Unable to load file :"+e.getMessage(), "Load File Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Undoes everything setError installed: the underline, hover listener, document listener,
	 * tooltip and this group's margin markers; a no-op when no error is set.
	 */
	private void clearError() {
		if(errorMarker != null) {
			JTextArea editor = editorScrollPane.getEditor();
			editor.getHighlighter().removeHighlight(errorMarker.tag);

			editor.removeMouseMotionListener(errorMarker.listener);
			editor.getDocument().removeDocumentListener(errorMarker.docListener);
			editor.setToolTipText(null);

			errorMarker = null;

			editorScrollPane.getMargin().getMarkerModel().removeSpecialMarkers(ERROR_MARKER_GROUP);
		}
	}


	/**
	 * Always adds the margin marker for the error's line, and clearing that marker from the margin
	 * calls clearError. A column of -1 stops there; otherwise the token at that column is
	 * underlined, selected and scrolled into view.
	 */
	private void setError(ErrorDetails details) {
		try {

			MarkerModel model= editorScrollPane.getMargin().getMarkerModel();

			SpecialMarker marker = new SpecialMarker(ERROR_MARKER_GROUP, "Error1", details.getLineNumber(), errorImage, details.getErrorMessage());
			marker.addClearListener(new SpecialMarkerClearListener() {

				@Override
				public void markerCleared(SpecialMarkerEvent specialMarkerEvent) {
					clearError();
				}
			});
			model.addSpecialMarker(marker);

			int position = details.getColumnPosition();

			if(position != -1) {
				JTextArea editor = editorScrollPane.getEditor();
				Document document = editor.getDocument();
				Element root = document.getDefaultRootElement();
				// Line numbers are 1-based while root element indices are 0-based, hence the minus
				// one.
				Element line = root.getElement(details.getLineNumber()-1);
				String text = document.getText(line.getStartOffset(), line.getEndOffset()-line.getStartOffset());

				text = text.substring(position);

				// The length of the first token the lexer returns sets the underline span: column
				// 4 on the line "    selct * from t" lexes "selct", giving offsets lineStart + 4
				// to lineStart + 9.
				ExtendedPLSQLLexer lexer = new ExtendedPLSQLLexer(new StringReader(text));
				Token token = lexer.nextToken();

				ViewUtils.positionInView(editorScrollPane.getEditor(), line.getStartOffset()+position);

				// A token with null text gives length 0, so the selection and underline collapse
				// to a single point.
				int length = token.getText()==null?0:token.getText().length();

				editor.setSelectionStart(line.getStartOffset()+position);
				editor.setSelectionEnd(line.getStartOffset()+position+length);

				Highlighter highlighter = editor.getHighlighter();

				Object tag = highlighter.addHighlight(line.getStartOffset()+position, line.getStartOffset()+position+length, new TwiggleUnderlineHighlightPainter(Color.RED));

				MouseMotionListener ml = new EditorErrorDisplayListener();
				editor.addMouseMotionListener(ml);

				DocumentListener dl = new ErrorClearListener();
				document.addDocumentListener(dl);

				// Recorded after the listeners are attached so the hover listener and clearError
				// can find the offsets and listeners.
				errorMarker = new ErrorMarker(tag, line.getStartOffset()+position, line.getStartOffset()+position+length, ml, dl, details);

				editor.repaint();


			}
		} catch (BadLocationException e) {
			Application.collectException(e);
		} catch (TokenStreamException e) {
			Application.collectException(e);
		}

	}

	public void setFullFilePath(String fullFilePath){
		// Setting a non-null path loads the file at once; null only detaches the sheet from any
		// file.
		this.fullFilePath = fullFilePath;
		if(this.fullFilePath != null) {
			readFromFile();
		}
	}

	public String getFullFilePath() {
		return fullFilePath;
	}



	private void refreshTitle(){
		// Only file-backed sheets retitle: a path ending in query.sql with unsaved changes gives
		// "query.sql *".
		if(fullFilePath != null) {
			this.setFrameName((new File(fullFilePath)).getName()+(dirty?" *":""));
		}
	}

	void setDirty(boolean newValue){
		boolean oldValue = dirty;
		// Repeated status events with an unchanged value return early, so the undo history is not
		// discarded twice and the title is not rebuilt.
		if(oldValue == newValue) {
			return;
		}
		this.dirty = newValue;
		if(!this.dirty) {
			// Discarding edits on clean means undo cannot step back past the last save or load.
			editorScrollPane.getEditor().discardAllEdits();
		}
		refreshTitle();
	}

	public boolean isDirty() {
		return dirty;
	}

	@Override
	public void editorStatusChanged(EditorStatusEvent event) {
		// Forwards the editor's dirty state, so typing marks the sheet changed and saving or
		// undoing back clears it through the same path.
		setDirty(event.isDirty());
	}

}
