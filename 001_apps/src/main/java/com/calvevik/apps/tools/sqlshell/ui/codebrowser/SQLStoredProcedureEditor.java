/*
 * Shows the stored source of a database program object (a procedure, function, package or type) in
 * an editable frame, with a bookmark panel on the left and the object's compile errors listed
 * below the text. load fetches the source and the last DDL time through SQLStoredProcedureHelper,
 * then hands the text to prepareUI. prepareUI lexes the text once to find unit names for bookmarks
 * and nested blocks for code folds, inserts the text and fills the error list. prepareCodeFolds
 * then turns the collected folds into margin markers. Closing the frame is vetoed through canClose
 * while edits are unsaved, and that path may compile the buffer with the stored DDL time.
 */
package com.calvevik.apps.tools.sqlshell.ui.codebrowser;

import antlr.ANTLRException;
import antlr.Token;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.file.FileUtils;
import com.calvevik.apps.cnv.common.utils.plsql.parser.PLSQLLexer;
import com.calvevik.apps.cnv.common.utils.plsql.parser.PLSQLTokenTypes;
import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.editor.CodeFoldMarker;
import com.calvevik.apps.tools.editor.CodeFoldModel;
import com.calvevik.apps.tools.editor.CommonPopupProvider;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.commands.ErrorHelper;
import com.calvevik.apps.tools.sqlshell.settings.CodeFoldLevel;
import com.calvevik.apps.tools.sqlshell.settings.UserInterface;
import com.calvevik.apps.tools.sqlshell.ui.autoexpand.AutoExpandDecorator;
import com.calvevik.apps.tools.sqlshell.ui.common.BasicTextAreaEditSupport;
import com.calvevik.apps.tools.sqlshell.ui.common.DBActions;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionPool;
import com.calvevik.apps.tools.sqlshell.ui.common.DatabaseAction;
import com.calvevik.apps.tools.sqlshell.ui.common.EditActions;
import com.calvevik.apps.tools.sqlshell.ui.common.EditSupport;
import com.calvevik.apps.tools.sqlshell.ui.common.Editable;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLActions;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLExtractActions;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObject;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObjectErrorHelper;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObjectType;
import com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.EditorFactory;
import com.calvevik.apps.tools.sqlshell.ui.theme.UIThemeAttribute;
import com.calvevik.apps.tools.sqlshell.ui.viewers.Viewer;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AppIcon;
import com.calvevik.apps.tools.ui.common.ViewUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Stack;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Position;

public class SQLStoredProcedureEditor extends Viewer implements Editable{
	
	/**
	 * Action-map key for SaveAction; the popup and the program menu both look the action up under
	 * this key.
	 */
	public static final String saveAction = "Save";
	public static final String sortAction = "Sort";
	private JSplitPane bookmarksSplitPane;
	private JSplitPane messageSplitPane;
	private BasicTextArea editorHolderPane;
	
	/**
	 * Starts true and then takes the result of prepareUI; load asks before discarding dirty edits
	 * only while this is true.
	 */
	private boolean ready = true;
	private JScrollPane messageScrollPane;
	private JList message;
	
	private EditSupport editSupport;
	/**
	 * Read on every successful load and passed to the compiler together with the buffer in
	 * compileBuffer.
	 */
	private Date lastDDLTime;
	/**
	 * Backs the message list; prepareErrorModel refills it on each prepareUI pass.
	 */
	private SQLObjectErrorHelper.ErrorListModel errorListModel = SQLObjectErrorHelper.createErrorModel();
	private BookmarkPanel bookmarksPanel;
	/**
	 * Folds found by the last prepareUI pass, in the order they were opened; load clears it before
	 * a new parse and prepareCodeFolds removes any fold that never got an end.
	 */
	private ArrayList<CodeFold> codeFolds = new ArrayList<CodeFold>();
	
	/**
	 * Builds the editor, the panels and the listeners and installs the action groups; no source is
	 * shown until load is called.
	 */
	public SQLStoredProcedureEditor(SQLObject object, DBConnection details) {
		super(object, details);
		setLayout(new GridLayout(1,1));
		// The connection's parent pool supplies the auto-expand provider for the editor.
		DBConnectionPool pool = (DBConnectionPool) dbConnection.getParent();
		// This replaces the GridLayout set above, so only BorderLayout is in effect.
		setLayout(new BorderLayout());
		
		// Registered first, because the popup provider and prepareProgramMenu fetch it from the
		// map by key.
		getFrameActionMap().put(saveAction, new SaveAction());
		
		editorHolderPane = EditorFactory.createEditor();
		editSupport = new BasicTextAreaEditSupport(editorHolderPane);
		
		AutoExpandDecorator.decorate(editorHolderPane.getEditor(), pool.getAutoExpandProvider());
		editorHolderPane.getEditor().setPopupProvider(new CommonPopupProvider() {
			
			@Override
			public void decoratePopup(JPopupMenu popupMenu) {
				popupMenu.add(getFrameActionMap().get(saveAction));
				popupMenu.add(getFrameActionMap().get("Reload"));
				popupMenu.addSeparator();
				DBActions.loadMenu(getFrameActionMap(), popupMenu);
				popupMenu.addSeparator();
				EditActions.loadMenu(getFrameActionMap(), popupMenu);
				popupMenu.addSeparator();
				
				SQLActions.loadMenu(getFrameActionMap(), popupMenu);
				popupMenu.addSeparator();
				SQLExtractActions.loadMenu(getFrameActionMap(), popupMenu);
			}
		});
		// Keeps the bookmark selection in step with the caret; bookmarksPanel is assigned further
		// down in this constructor, which sets no text before that.
		editorHolderPane.getEditor().addCaretListener(new CaretListener() {
			
			@Override
			public void caretUpdate(CaretEvent e) {
				int position = e.getDot();
				bookmarksPanel.selectBookmarkAtOffset(position);
			}
		});
		
		message = new JList(errorListModel);
		message.setFocusable(false);
		message.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		message.addListSelectionListener(new ListSelectionListener() {
			
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Reacts only once the selection settles, then moves the editor to the error's
				// line and column.
				if (!e.getValueIsAdjusting()) {
					ErrorHelper.ErrorMessage mes = (ErrorHelper.ErrorMessage) SQLStoredProcedureEditor.this.message.getSelectedValue();
					if (mes != null) {
						goToLocation(mes.getLine(), mes.getPosition());
					}
				}	
			}
		});
		messageScrollPane = new JScrollPane(message);
		messageScrollPane.setBorder(null);
		
		// Editor on top and messages below; 95% of any extra height goes to the editor.
		messageSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, false, editorHolderPane, messageScrollPane);
		messageSplitPane.setBorder(null);
		messageSplitPane.setDividerSize(3);
		messageSplitPane.setResizeWeight(0.95);
		
		bookmarksPanel = new BookmarkPanel(object, dbConnection, editorHolderPane.getEditor(), null, getFrameActionMap().get("Reload"));
		// Bookmarks on the left get 20% of extra width, the editor and message area get the rest.
		bookmarksSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, false, bookmarksPanel, messageSplitPane);
		bookmarksSplitPane.setBorder(null);
		bookmarksSplitPane.setDividerSize(3);
		bookmarksSplitPane.setResizeWeight(0.2);
		
		add(bookmarksSplitPane, BorderLayout.CENTER);
		
		UserSettings.getInstance();
		// When the closed property is about to become true and canClose refuses, the thrown veto
		// keeps the frame open.
		this.addVetoableChangeListener(new VetoableChangeListener() {
			
			@Override
			public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
				if (JInternalFrame.IS_CLOSED_PROPERTY.equals(evt.getPropertyName())) {
					if (Boolean.TRUE.equals(evt.getNewValue())) {
						if (!canClose()) {
							throw new PropertyVetoException("Object Dirty", evt);
						}
					}
				}
			}
		});
		
		DBActions.install(getFrameActionMap(), dbConnection, editorHolderPane.getEditor(), 31);
		SQLExtractActions.install(getFrameActionMap(), dbConnection, editorHolderPane.getEditor());
		EditActions.install(getFrameActionMap(), editSupport, editorHolderPane.getEditor());
		SQLActions.install(getFrameActionMap(), editorHolderPane.getEditor(), editSupport);
		
		setFrameIcon(getIcon());
		
	}
	
	
	/**
	 * Returns true at once when nothing is dirty. Otherwise No discards and closes, Cancel or
	 * closing the dialog keeps the frame, and Yes compiles the buffer and maps the status: with no
	 * connection the text can be saved to a local file and the frame closes only if that write
	 * succeeds; SUCCESS closes; NO_COMPILE and FATAL_ERROR stay open; SUCCESS_WITH_ERRORS clears
	 * the edit history, reloads from the database so the stored text and its error list are shown,
	 * and stays open. Any other status closes.
	 */
	private boolean canClose() {
		if (editSupport.isDirty()) {
			int option = JOptionPane.showInternalConfirmDialog(this, "Do you want to save changes to " + object, "Cloud Miner", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (option == JOptionPane.NO_OPTION) {
				return true;
			} else if (option == JOptionPane.CANCEL_OPTION || option == JOptionPane.CLOSED_OPTION) {
				return false;
			} else if (option == JOptionPane.YES_OPTION) {
				CompilationResult compileResult = compileBuffer();
				
				switch (compileResult.getStatus()) {
					case NO_CONNECTION:
						return saveToLocalFile(this, editorHolderPane.getEditor().getText());
					case NO_COMPILE:
						return false;
					case SUCCESS:
						return true;
					case FATAL_ERROR:
						return false;
					case SUCCESS_WITH_ERRORS:
						editSupport.discardAllEdits();
						loadWithoutException();
						return false;
					default:
						return true;	
				}
				
			}
		}
		return true;
	}

	
	/**
	 * Returns true only when the user approves a file and it is written; a cancelled dialog, no
	 * selection or an IOException returns false.
	 */
	private boolean saveToLocalFile(Component owner, String text) {
		JFileChooser chooser = new JFileChooser();
		
		int option = chooser.showSaveDialog(owner);
		
		if (option == JFileChooser.APPROVE_OPTION) {
			File file = chooser.getSelectedFile();
			
			if (file != null) {
				try {
					// The check looks only at the file name, so "proc" becomes "proc.sql" next to
					// its canonical path while "proc.txt" is kept as typed.
					if (file.getName().indexOf(".") == -1) { //If no extension was given, we add a default '.sql' extension
						file = new File(file.getCanonicalPath() + ".sql");
					}
					// Writing goes through the application's "fileutils" service, which streams
					// the text into the file.
					FileUtils utils = (FileUtils) Application.getService("fileutils");
					utils.streamToFile(new StringReader(text), file);
					return true;
				} catch (IOException e) {
					Application.collectException(e);
					return false;
				} 
			}
		}
		return false;
	}

	@Override
	public boolean isReady() {
		return ready ;
	}


	/**
	 * Same as load, but SQL and BISQLException failures are shown in a dialog and passed to the
	 * exception collector instead of being thrown.
	 */
	public void loadWithoutException() {
		try {
			this.load();
		}
		catch (SQLException e) { 
			JOptionPane.showMessageDialog(this, "Internal error : " + e.getMessage(), "Internal Error", JOptionPane.ERROR_MESSAGE);
			Application.collectException(e);
		}
		catch (BISQLException e) {
			JOptionPane.showMessageDialog(this, "Internal error : " + e.getMessage(), "Internal Error", JOptionPane.ERROR_MESSAGE);
			Application.collectException(e);
		}	
	}
	
	/**
	 * Asks before discarding dirty edits, then fetches the source; when it is non-empty, it resets
	 * the text, markers and folds, reads the DDL time and rebuilds the view through prepareUI.
	 */
	@Override
	public void load() throws SQLException, BISQLException {
		if (ready && editSupport.isDirty()) {
			int option = JOptionPane.showInternalConfirmDialog(this, "Do you want to discard changes to " + object + " and reload?" , "Cloud Miner", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (option == JOptionPane.NO_OPTION) {
				return;
			}
		}
		
		String source = SQLStoredProcedureHelper.getSource(dbConnection, object);
		// An empty source is taken to mean the object no longer exists; the editor keeps whatever
		// it showed before.
		if (source.length() != 0) {
			// All old content must go first, because prepareUI inserts the new text at offset 0
			// rather than replacing it, and old markers or folds would point into the wrong text.
			editorHolderPane.getEditor().setText("");
			bookmarksPanel.clearMarkers();
			CodeFoldModel codeFoldModel = editorHolderPane.getMargin().getCodeFoldModel();
			codeFoldModel.clearCodeFolds();
			codeFolds.clear();
			
			// Read during the same load as the source, so the time given to the compiler belongs
			// to the text on screen.
			fetchLastDDLTime();
			
			ready = prepareUI(source);
		}
		else { //No source available - Object no more exists
			JOptionPane.showMessageDialog(this, "Cannot load object " + object.getName() + ". Check if the object is deleted.", "Confirm Save", JOptionPane.ERROR_MESSAGE);
		}
	}

	private void fetchLastDDLTime() throws SQLException, BISQLException {
		lastDDLTime = SQLStoredProcedureHelper.getLastDDLTime(dbConnection, object);
		if (Application.logger().isLoggingEnabled(6)) {
			Application.logger().debug("Read DDL Time:" + lastDDLTime);
		}
	}

	
	
	/**
	 * Block kinds tracked while lexing; a DECLARE fold is retyped to ANONYMOUS when its
	 * BEGIN...END closes.
	 */
	private enum FoldType {
		LOOP,
		IF_ELSE,
		ANONYMOUS,
		DECLARE,
		CASE,
		PROGRAM_UNIT,
	}
	
	/**
	 * A character range in the source; -1 marks an unset offset, and a fold whose end stays -1 is
	 * dropped by prepareCodeFolds. equals compares only the generated id, so
	 * codeFolds.remove(fold) removes exactly that fold. depth is the stack size when the fold
	 * opened.
	 */
	private static class CodeFold {
		private FoldType type;
		private int start = -1;
		private int end = - 1;
		private int id = foldIdGenerator++;
		private String name;
		private Position startPosition;
		private Position endPosition;
		private int depth;
		
		public boolean equals(Object obj) {
			if (obj instanceof CodeFold) {
				return ((CodeFold)obj).id == id;
			}
			return super.equals(obj);
			
		}
		
		public CodeFold(FoldType type, int start, String name, int depth) {
			this.type = type;
			this.start = start;
			this.name = name;
			this.depth = depth;
		}
		
		public CodeFold(FoldType type, int start, int depth) {
			this(type, start, null, depth);
		}
		
		/**
		 * Turns the offsets into document Positions that move with later edits; it works only
		 * after the text has been inserted, otherwise it throws BadLocationException.
		 */
		private void extractPosition(Document doc) throws BadLocationException {
			startPosition = doc.createPosition(start);
			endPosition = doc.createPosition(end);
		}
	}
	
	/**
	 * Shared by all editors; ids only need to differ for equals to work.
	 */
	private static int foldIdGenerator = 1;
	
	/**
	 * Walks every lexer token once, keeping a running character offset, a stack of open folds and
	 * flags for a pending unit name. Keywords open folds and END closes the innermost one, so
	 * nesting follows the stack. The text is inserted only after lexing, and then markers, the
	 * error list and the folds are attached to it. Returns false only for an empty buffer.
	 */
	private boolean prepareUI(String buffer) {
		if (buffer.length() > 0) {
			PLSQLLexer lexer = new PLSQLLexer(new StringReader(buffer));
			lexer.setTokenStream(true);
			Token token = null;
			
			Document doc = editorHolderPane.getEditor().getDocument();
			ArrayList<Marker> markers = new ArrayList<>();
			Stack<CodeFold> codeFoldStack = new Stack<>();
			
			// Packages get an outer PROGRAM_UNIT fold at depth 0 named after the object, so the
			// package's final END has a fold to close.
			if (object.getType() == SQLObjectType.PACKAGE || object.getType() == SQLObjectType.PACKAGE_BODY) {
				CodeFold programFold = new CodeFold(FoldType.PROGRAM_UNIT, 1, object.getName(), codeFoldStack.size());
				codeFolds.add(programFold);
				codeFoldStack.push(programFold);
			}
			
			try {
				int position = 0;
				int unitOffset = 0;
				// Set by the PROCEDURE or FUNCTION keyword; the next token that is not whitespace,
				// a comment or an operator is taken as the name, and an operator cancels the wait.
				boolean nextIsProcedure = false;
				boolean nextIsFunction = false;
				int codeLength = 0;
				// Set after END so the CASE, IF or LOOP in "END IF" closes rather than opens a
				// fold: in "END IF;" END pops the IF fold, IF opens nothing, and the semicolon
				// clears the flag.
				boolean foundEnd = false;
				while ((token = lexer.nextToken()) != null) {
					if (token.getType() == Token.EOF_TYPE) {
						break;
					}
					
					// The first suitable token after the procedure or function keyword is taken as the unit name
					if (nextIsProcedure  
							&& ! PLSQLTokenTypeHelper.isOperator(token.getType()) && token.getType() != PLSQLTokenTypes.SINGLE_LINE_COMMENT && token.getType() != PLSQLTokenTypes.MULTI_LINE_COMMENT && token.getType() != PLSQLTokenTypes.WHITE_SPACE) {
						// unitOffset only ever grows by codeLength, so here it equals position, the
						// character offset of the unit name: for "PROCEDURE p" the marker gets 10.
						unitOffset += codeLength;
						codeLength = 0;
						markers.add(new Marker(token.getText(), Marker.PROCEDURE, unitOffset));
						nextIsProcedure = false;
						// The fold starts at the name rather than the keyword; for "PROCEDURE p"
						// it starts at 10.
						CodeFold fold = new CodeFold(FoldType.PROGRAM_UNIT, position, token.getText(), codeFoldStack.size());
						codeFolds.add(fold);
						codeFoldStack.push(fold);
					}
					else if (nextIsProcedure && PLSQLTokenTypeHelper.isOperator(token.getType())) {
						nextIsProcedure = false;
					}
					
					if (nextIsFunction  
							&& ! PLSQLTokenTypeHelper.isOperator(token.getType()) && token.getType() != PLSQLTokenTypes.SINGLE_LINE_COMMENT && token.getType() != PLSQLTokenTypes.MULTI_LINE_COMMENT && token.getType() != PLSQLTokenTypes.WHITE_SPACE) {
						unitOffset += codeLength;
						codeLength = 0;
						markers.add(new Marker(token.getText(), Marker.FUNCTION, unitOffset));
						nextIsFunction = false;
						CodeFold fold = new CodeFold(FoldType.PROGRAM_UNIT, position, token.getText(), codeFoldStack.size());
						codeFolds.add(fold);
						codeFoldStack.push(fold);
					}
					else if (nextIsFunction && PLSQLTokenTypeHelper.isOperator(token.getType())) {
						nextIsFunction = false;
					}
					
					
					
					switch (token.getType()) {
					case PLSQLTokenTypes.LITERAL_procedure: // procedure keyword
						nextIsProcedure = true;
						foundEnd = false;
						break;
					case PLSQLTokenTypes.LITERAL_function: // function keyword
						nextIsFunction = true;
						foundEnd = false;
						break;
					case PLSQLTokenTypes.LITERAL_case:
						if (! foundEnd) {
							CodeFold fold = new CodeFold(FoldType.CASE, position, codeFoldStack.size());
							codeFolds.add(fold);
							codeFoldStack.push(fold);						
						}
						foundEnd = false;
						break;
					case PLSQLTokenTypes.LITERAL_if:
						if (! foundEnd) {
							CodeFold fold = new CodeFold(FoldType.IF_ELSE, position, codeFoldStack.size());
							codeFolds.add(fold);
							codeFoldStack.push(fold);	
						}
						foundEnd = false;
						break;
					case PLSQLTokenTypes.LITERAL_loop:
						if (! foundEnd) {
							CodeFold fold = new CodeFold(FoldType.LOOP, position, codeFoldStack.size());
							codeFolds.add(fold);
							codeFoldStack.push(fold);
						}
						foundEnd = false;
						break;
					// DECLARE and BEGIN always open a fold, whatever foundEnd says.
					case PLSQLTokenTypes.LITERAL_declare:
					{
						CodeFold fold = new CodeFold(FoldType.DECLARE, position, codeFoldStack.size());
						codeFolds.add(fold);
						codeFoldStack.push(fold);
						foundEnd = false;
						break;
					}
					case PLSQLTokenTypes.LITERAL_begin:
					{
						CodeFold fold = new CodeFold(FoldType.ANONYMOUS, position, codeFoldStack.size());
						codeFolds.add(fold);
						codeFoldStack.push(fold);
						foundEnd = false;
						break;
					}
					
					case PLSQLTokenTypes.LITERAL_end: // end of a block
						// A surplus END with nothing open is ignored.
						if (codeFoldStack.isEmpty()) {
							break; //We are not expecting code folds
						}
						CodeFold fold = codeFoldStack.pop();
						fold.end = position;
						foundEnd = true;
						
						// A closing BEGIN block merges into the fold below it. Under a
						// PROGRAM_UNIT that fold takes the END offset, so "PROCEDURE p IS ...
						// BEGIN ... END;" yields one fold. Under a DECLARE the DECLARE fold takes
						// the offset and becomes ANONYMOUS. In both cases the BEGIN fold is
						// removed.
						if (fold.type == FoldType.ANONYMOUS) {
							
							if (! codeFoldStack.isEmpty() && codeFoldStack.peek().type == FoldType.PROGRAM_UNIT) {
								CodeFold programFold = codeFoldStack.pop();
								programFold.end = fold.end;
								codeFolds.remove(fold);
							}
							else if (! codeFoldStack.isEmpty() && codeFoldStack.peek().type == FoldType.DECLARE) {
								CodeFold declareFold = codeFoldStack.pop();
								declareFold.end = fold.end;
								declareFold.type = FoldType.ANONYMOUS;
								codeFolds.remove(fold);
							}
						}
						else if (fold.type == FoldType.PROGRAM_UNIT) {
							while (!codeFoldStack.isEmpty() && codeFoldStack.peek().type == FoldType.PROGRAM_UNIT) {
								CodeFold programFold = codeFoldStack.pop();
								if (codeFoldStack.isEmpty() || codeFoldStack.peek().type != FoldType.PROGRAM_UNIT) {
									programFold.end = fold.end;
									codeFolds.remove(fold);
									break;
								}
								else {
									codeFolds.remove(programFold);
								}
							} 
						}
						break;
					default:
						// Only a semicolon, a closing bracket or an operator clears foundEnd here.
						// Other tokens leave it set, so a keyword can still pair with an END several
						// tokens back.
						if (foundEnd && (token.getType() == PLSQLTokenTypes.SEMI_COLON || PLSQLTokenTypeHelper.isOperator(token.getType()) || token.getType() == PLSQLTokenTypes.CLOSE_PARAN)) {
							foundEnd = false;
						}
						break;
					}
					// Offsets advance after the token is handled, so a fold's start is the first
					// character of its opening token; whitespace and comment tokens are counted
					// too, which keeps position equal to the buffer offset.
					codeLength += token.getText().length();
					position += token.getText().length();
				}
			} catch (ANTLRException e) {
				Application.collectException(e);
			}

			try {
				// The markers' offsets come from the buffer, so they are turned into Positions
				// only once the same text is in the document.
				doc.insertString(0, buffer, null);
				for (Marker marker : markers) {
					marker.extractPosition(doc);
				}
			} catch (BadLocationException e) {
				Application.collectException(e);
			}
			
			try {
				boolean hasErrors = SQLObjectErrorHelper.prepareErrorModel(dbConnection, object, errorListModel);
				// The list turns red when the database reports errors for the object and takes the
				// theme's base color otherwise; an SQLException leaves the model as
				// prepareErrorModel left it.
				message.setBackground(hasErrors ? Color.RED : (Color)Application.uiThemeManager().getStyle(UIThemeAttribute.BASE_1_COLOR));
			} catch (SQLException ex) {
				Application.collectException(ex);
			}
			// Clears the edit history so the freshly loaded text is where undo stops.
			editSupport.discardAllEdits();
			
			bookmarksPanel.setObject(object);
			bookmarksPanel.loadMarkers(markers);
			
		}
		else {
			return false;
		}
		// Needs the inserted text, because folds become document Positions.
		prepareCodeFolds();
		return true;
	}
	
	private static final BufferedImage errorImage = (BufferedImage) AppIcon.error().getImage();
	
	/**
	 * Drops unclosed folds, gives every remaining fold document Positions, and adds margin markers
	 * by the user's fold level: PROGRAM_UNIT_ONLY, also used when no level is set, shows only
	 * program units, and any other level shows all kinds.
	 */
	private void prepareCodeFolds() {
		Document doc = editorHolderPane.getEditor().getDocument();
		CodeFoldModel codeFoldModel = editorHolderPane.getMargin().getCodeFoldModel();
		codeFoldModel.clearCodeFolds();
		
		// Runs backwards so a removal does not shift the indices still to be visited.
		for (int i = codeFolds.size() - 1; i >= 0; i--) {
			if (codeFolds.get(i).end == -1) {
				codeFolds.remove(i);
			}
		}
		
		UserInterface ui = UserSettings.getInstance().getUserInterface();
		CodeFoldLevel cfl = ui.getCodeFoldLevel() == null ? CodeFoldLevel.PROGRAM_UNIT_ONLY : ui.getCodeFoldLevel();
		for (CodeFold fold : codeFolds) {
			try {
				// Positions are taken even for folds that are not shown, since dumpFolds reads
				// them; a failure is only logged.
				fold.extractPosition(doc);
			} catch (BadLocationException e) {
				Application.collectException(e);
			}
			
			switch (cfl) {
			case PROGRAM_UNIT_ONLY:
				if (fold.type == FoldType.PROGRAM_UNIT) {
					codeFoldModel.addCodeFold(new CodeFoldMarker(fold.name, fold.startPosition, fold.endPosition));
				}
				break;
				default:
					codeFoldModel.addCodeFold(new CodeFoldMarker(fold.name, fold.startPosition, fold.endPosition));
					break;
			
			}
		}
	}


	@Override
	public Icon getIcon() {
		if (object == null) {
			return AppIcon.codeEditor();
		}
		
		if (object.getType() == SQLObjectType.PACKAGE || object.getType() == SQLObjectType.PACKAGE_BODY) {
			return AppIcon.packageIcon();
		} else if (object.getType() == SQLObjectType.TYPE || object.getType() == SQLObjectType.TYPE_BODY) {
			return AppIcon.type();
		}
		
		return AppIcon.procedure();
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
		super.prepareProgramMenu(programMenu);
		programMenu.add(getFrameActionMap().get(saveAction));
		programMenu.addSeparator();
		DBActions.loadMenu(getFrameActionMap(), programMenu);
		programMenu.addSeparator();
		SQLActions.loadMenu(getFrameActionMap(), programMenu);  
	}
	
	/**
	 * Bound to Ctrl+S with mnemonic S; running it only shows an error dialog, so compiling happens
	 * only through the Yes branch of canClose.
	 */
	private class SaveAction  extends DatabaseAction {
		public SaveAction() {
			super(SQLStoredProcedureEditor.this.dbConnection, saveAction, AppIcon.save());
			putValue(ACCELERATOR_KEY, AcceleratorKeys.CTRL_S());
			putValue(MNEMONIC_KEY, KeyEvent.VK_S);
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			JOptionPane.showMessageDialog(SQLStoredProcedureEditor.this, "Save or Compile is not allowed.", "Save Error", JOptionPane.ERROR_MESSAGE);
			
		}
	}
	
	@Override
	public void close() {
		editorHolderPane.getEditor().setText(null);
		Action connectAction = dbConnection.getActionMap().get("Connect");
		connectAction.removePropertyChangeListener((PropertyChangeListener) getFrameActionMap().get(saveAction));
		
		DBActions.uninstall(getFrameActionMap(), editorHolderPane.getEditor(), dbConnection);
		SQLExtractActions.uninstall(getFrameActionMap(), dbConnection);
		EditActions.uninstall(getFrameActionMap(), editorHolderPane.getEditor());
		SQLActions.uninstall(getFrameActionMap());
		bookmarksPanel.close();
		editorHolderPane.getEditor().setPopupProvider(null);
		AutoExpandDecorator.undecorate(editorHolderPane.getEditor());
		super.close();
	}
	

	
	/**
	 * Prepends "CREATE OR REPLACE " to the whole editor text, so "PROCEDURE p IS ..." is sent as
	 * "CREATE OR REPLACE PROCEDURE p IS ...". The compiler also gets the object, this frame and
	 * the DDL time from the last load; a failed read of the text is only logged.
	 */
	private CompilationResult compileBuffer() {
		StringBuffer buf = new StringBuffer("CREATE OR REPLACE ");
		try {
			Document document = editorHolderPane.getEditor().getDocument();
			buf.append(document.getText(0, document.getLength()));
		} catch (BadLocationException e) {
			Application.collectException(e);
		}
		
		DBOCompiler compiler = new DBOCompiler(dbConnection);
		
		return compiler.compileSource(buf.toString(), object, this, lastDDLTime);
	}
	
	private void goToLocation(int line, int position) {
		if (line == 0) {
			return;
		}
		Document document = editorHolderPane.getEditor().getDocument();
		Element element = document.getDefaultRootElement().getElement(line - 1);
		if (element != null) {
			int offset = element.getStartOffset() + position - 1;
			ViewUtils.positionInView(editorHolderPane.getEditor(), offset);
			
			editorHolderPane.getEditor().select(offset, offset + 1);
		}
		
	}
	
	@Override
	public void connectionChanged() {
				
	}

	@Override
	public boolean supportsMarkers() {
		return true;
	}

	public BookmarkPanel getBookmarksPanel() {
		return bookmarksPanel;
	}
	
	@Override
	public boolean supportsZoom() {
		return true;
	}
	
	/**
	 * Prints each fold to standard output with its offsets and 1-based lines, indented by nesting.
	 * The nesting is rebuilt from depth by popping every entry at the same or a deeper depth
	 * before pushing. It needs the Positions set by prepareCodeFolds.
	 */
	private void dumpFolds() {
		Document document = editorHolderPane.getEditor().getDocument();
		Stack<CodeFold> dumpFolds = new Stack<>();
		for (CodeFold fold : codeFolds) {
			int startLine = document.getDefaultRootElement().getElementIndex(fold.startPosition.getOffset() + 1) + 1;
			int endLine = document.getDefaultRootElement().getElementIndex(fold.endPosition.getOffset() + 1) + 1;
			
			if (dumpFolds.isEmpty()) {
				dumpFolds.push(fold);
			}
			else {
				while (! dumpFolds.isEmpty() && dumpFolds.peek().depth >= fold.depth) {
					dumpFolds.pop();
				}
				dumpFolds.push(fold);
			}
			
			System.out.println(indent(dumpFolds.size())+fold.type + "  ---  " + fold.start + ":" + fold.end + " -- " + startLine + " - " + endLine);
		}
	}
	
	/**
	 * Three spaces per level, so 2 gives six spaces.
	 */
	private String indent(int size) {
		StringBuffer code = new StringBuffer();
		for (int i = 0; i < size; i++) {
			code.append("   ");
		}
		return code.toString();
	}

	
	/**
	 * An action labelled "Dump" that prints the current folds through dumpFolds.
	 */
	private class DumpAction extends AbstractAction {
		public DumpAction() {
			super("Dump");
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			dumpFolds();
		}
	}
}
