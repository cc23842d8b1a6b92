package com.calvevik.apps.tools.sqlshell.ui.codebrowser;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.common.StringFormat;
import com.calvevik.apps.cnv.common.utils.plsql.PLSQLHelper;
import com.calvevik.apps.cnv.common.utils.plsql.ParserException;
import com.calvevik.apps.cnv.common.utils.plsql.components.Constants;
import com.calvevik.apps.cnv.common.utils.plsql.components.FunctionSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.ParameterDeclaration;
import com.calvevik.apps.cnv.common.utils.plsql.components.ProcedureSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObject;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLObjectType;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLViewUtils;
import com.calvevik.apps.tools.sqlshell.ui.worksheet.SQLWorkSheet;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AppIcon;
import com.calvevik.apps.tools.ui.common.ViewTooltips;
import com.calvevik.apps.tools.ui.common.ViewUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Bookmark Panel that contains the toolbar and the bookmark Tree
 *
 */
public class BookmarkPanel extends JPanel {

	/**
	 * Formatting String
	 */
	private static final String FORMAT = "@<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< =>   -- Mode: @<<<< Mandatory: @<<<<< Data Type: @$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$";
	/**
	 * Formatting String with Default Values
	 */
	private static final String FORMAT_WITH_DEFAULT = "@<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< => @<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< -- Mode: @<<<< Data Type: @$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$";

	/**
	 * Bookmarks
	 */
	private ArrayList<Marker> markers = new ArrayList<>();

	/**
	 * SQL Object
	 */
	private SQLObject object;
	/**
	 * Database Connection
	 */
	private DBConnection dbConnection;
	/**
	 * Editor
	 */
	private JTextArea editorPane;

	/**
	 * Tool Bar
	 */
	private JToolBar editorToolBar;

	/**
	 * Sort Button
	 */
	private JToggleButton sortBookmarks;

	/**
	 * Tree
	 */
	private BookmarkTree bookmarksTree;
	/**
	 * Scroll pane containing the tree
	 */
	private JScrollPane bookmarksScrollPane;

	/**
	 * Constructor
	 *
	 * @param object SQL Object
	 * @param connection DB Connection
	 * @param editorPane Source Editor
	 * @param saveAction Save Action
	 * @param reloadAction Reload Action
	 */
	public BookmarkPanel(SQLObject object, DBConnection connection, JTextArea editorPane, Action saveAction, Action reloadAction) {
		this.object = object;
		this.dbConnection = connection;
		this.editorPane = editorPane;

		// setup the tree
		this.bookmarksTree = new BookmarkTree();
		// The tree stays empty until loadMarkers builds the first model.
		bookmarksTree.setModel(null);
		// The tree and toolbar buttons do not take focus, so the editor keeps it. moveToBookMark
		// requests focus back explicitly.
		bookmarksTree.setFocusable(false);
		bookmarksTree.addMouseListener(new PopupListener());

		//scroll pane for the tree
		this.bookmarksScrollPane = new JScrollPane(bookmarksTree);

		//tool tips
		ViewTooltips.register(bookmarksTree);

		// setup the toolbar
		this.editorToolBar = new JToolBar(SwingConstants.HORIZONTAL);

		//no floating
		editorToolBar.setFloatable(false);

		//create Sort Action
		sortBookmarks = new JToggleButton(new SortAction());
		sortBookmarks.setFocusable(false);
		sortBookmarks.setBorderPainted(false);
		editorToolBar.add(sortBookmarks);

		//separator
		editorToolBar.addSeparator();

		//create and add the save action
		JButton save = new JButton(saveAction);
		save.setFocusable(false);
		save.setBorderPainted(false);
		editorToolBar.add(save);

		//create and add the reload action
		JButton reload = new JButton(reloadAction);
		reload.setFocusable(false);
		reload.setBorderPainted(false);
		editorToolBar.add(reload);

		// setup the panel
		setLayout(new BorderLayout());
		add(editorToolBar, BorderLayout.NORTH);
		add(bookmarksScrollPane, BorderLayout.CENTER);

		//preferred size
		setPreferredSize(new Dimension(100, 100));
	}

	/**
	 * Clean up
	 */
	public void close() {
		//cleanup
		ViewTooltips.unregister(bookmarksTree);

		clearMarkers();
		//null out all references
		this.dbConnection = null;
		this.object = null;
		this.editorPane = null;
	}

	/**
	 * Remove all the markers
	 */
	public void clearMarkers() {
		// Clears the list instance passed to loadMarkers.
		markers.clear();
	}

	/**
	 * Load markers.
	 *
	 * @param markers Markers
	 */
	public void loadMarkers(ArrayList<Marker> markers) {
		// The given list is kept, not copied, so clearMarkers and close later empty the caller's
		// list.
		this.markers = markers;
		//reload markers
		reloadMarkers();
	}

	/**
	 * Reload the markers.
	 */
	private void reloadMarkers() {
		//create a tree model
		BookmarkTreeNode packageNode = new BookmarkTreeNode(object.getName(), AppIcon.packageIcon(), this);

		//add the children
		boolean sortBookmark = sortBookmarks.isSelected();
		ArrayList<Marker> marks = null;
		if (sortBookmark) { //sort the markers
			// Sorting works on a copy so the markers list keeps document order, which
			// selectBookmarkAtOffset depends on.
			marks = (ArrayList<Marker>)markers.clone();
			Collections.sort(marks, new MarkerComparator());
		} else {
			marks = markers;
		}
		for (Marker mark : marks) {
			// Type 1 gets the procedure icon; every other type gets the function icon.
			packageNode.add(new BookmarkTreeNode(mark.getName(), mark.getType() == Marker.PROCEDURE ? AppIcon.plsqlProcedure() : AppIcon.plsqlFunction(), mark));
		}
		// Replacing the model rebuilds the whole tree, so the previous selection is lost.
		bookmarksTree.setModel(new DefaultTreeModel(packageNode));
	}

	/**
	 * Move to a bookmark
	 *
	 * @param mark Bookmark
	 */
	public void moveToBookMark(Marker mark) {
		int offset = mark.getPosition().getOffset();

		// check if the bookmark line is still valid
		if (offset > editorPane.getDocument().getLength()) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}

		// bookmark still valid, so go there.
		editorPane.setCaretPosition(offset);
		//refresh the editor
		editorPane.repaint();
		//get document
		Document document = editorPane.getDocument();
		//get line number
		int index = document.getDefaultRootElement().getElementIndex(offset);
		//position the scroll pane here
		ViewUtils.positionInView(editorPane, offset);
		//get the element
		if (index != -1) {
			Element element = document.getDefaultRootElement().getElement(index);
			if (element != null) {
				editorPane.requestFocusInWindow();
				// Subtracting 1 leaves the line's newline out of the selection. A line "abc\n"
				// starting at 10 has end offset 14 and selects 10 to 13.
				editorPane.select(element.getStartOffset(), element.getEndOffset() - 1);
			}
		}
	}

	/**
	 * Get the first occurance of a method with the givne name.
	 *
	 * @param name Name
	 * @return the first occurance of a method with the givne name
	 */
	public Marker getFirstBookmark(String name) {
		for (Marker mark : markers) {
			// Case-insensitive match in document order, not the displayed sorted order. Returns
			// null when no name matches.
			if (mark.getName().equalsIgnoreCase(name)) {
				return mark;
			}
		}
		return null;
	}

	/**
	 * Create a method call from a book mark. The {@code allArguments} flag controls if arguments with default values
	 * are to be included or not. The {@code withDefaults} flag controls if arguments with default values are included
	 * then whether they are included with or without the default values. The {@code inPlace} flag controls whether to
	 * insert an editor with the method call in palce or in a new worksheet Editor.
	 *
	 * @param mark Bookmark
	 * @param allArguments Include all Arguments?
	 * @param withDefaults Include Defaults?
	 * @param inPlace in place ?
	 * @param pane Desktop pane
	 */
	public void createMethodCall(Marker mark, boolean allArguments, boolean withDefaults, boolean inPlace, JDesktopPane pane) {
		//prepare the method call
		String call = prepareMethodCall(mark, allArguments, withDefaults, !inPlace);
		// Nothing is inserted when the buffer stayed empty, for example for a marker type other
		// than 1 or 2 with no prefix added.
		if (call.length() == 0) {
			return;
		}

		if (inPlace) {
			//rest the selection to the current caret position
			this.editorPane.select(this.editorPane.getSelectionStart(), this.editorPane.getSelectionStart());

			//find the indent at the carete location
			final int indent = SQLViewUtils.getStartIndent(this.editorPane, this.editorPane.getSelectionStart());
			//indent the method text
			if (indent > 0) {
				call = FormatUtil.indentTextIFL(call, indent);
			}

			//paste at the caret position
			this.editorPane.replaceSelection(call);
		} else {
			//create new worksheet
			SQLWorkSheet worksheet = new SQLWorkSheet(dbConnection);
			worksheet.getEditorPane().setText(call);

			//open it in the desktop pane
			pane.add(worksheet);
		}
	}

	/**
	 * Prepare a method call for the bookmark.
	 *
	 * @param mark Bookmark
	 * @param allArguments Include all arguments?
	 * @param withDefaults Include default values
	 * @param quailifyObject Qualify the method names with the object names
	 * @return a method call for the bookmark.
	 */
	private String prepareMethodCall(Marker mark, boolean allArguments, boolean withDefaults, boolean quailifyObject) {
		//the final method call buffer
		StringBuffer buffer = new StringBuffer();

		//extract method type
		buffer.append(getMethodType(mark.getType()));

		////////////////////////////// Extract Method Name /////////////////////////////
		// go to the bookmark line and extract the method text

	    //get the bookmark offset
	    int offset = mark.getPosition().getOffset();
		String text = null;
		try {
			//get the method text starting at the bookmarked offset
			final int len = editorPane.getDocument().getLength();
			// Takes everything from the bookmark to the end of the document; the scans below stop
			// once the header ends.
			text = editorPane.getDocument().getText(offset, len - offset);
		} catch(BadLocationException e) {
			Application.collectException(e);
		}

	    //buffer the method name
		int nameIndex = 0;
		// The bookmark offset is expected at the first character of the method name. Letters,
		// digits, '_' and '$' are copied after the "procedure " or "function " prefix.
		for(nameIndex = 0; nameIndex < text.length(); nameIndex ++) {
			//get the current character
			char chr = text.charAt(nameIndex);
			//check if this is part of a name
			if (Character.isLetterOrDigit(chr) || chr == '_' || chr == '$') {
				buffer.append(chr);
			} else {
				break;
			}
		}
		//skip spcae/comments after procedure name
		int headerIdx = 0;
		// Whitespace and comments between the name and '(' are copied so the parser sees the
		// header as written. On exit headerIdx is at the first other character.
		for(headerIdx = nameIndex; headerIdx < text.length(); headerIdx ++) {
			//get the current character
			char chr = text.charAt(headerIdx);

			//keep white space
			if (Character.isWhitespace(chr)) {
				buffer.append(chr);
			} else if (chr == '-' && headerIdx + 1 < text.length() && text.charAt(headerIdx + 1) == '-') {
				//inline comment
				//read up to the new line
				for(int j = headerIdx; j < text.length(); j ++) {
					//get the current character
					chr = text.charAt(j);

					//check if comment has ended
					if (text.charAt(j) == '\n') {
						buffer.append(chr);
						// Leaving headerIdx on the newline lets the outer loop's increment step
						// past it.
						headerIdx = j;
						break;
					} else {
						buffer.append(chr);
					}
				}
			} else if (chr == '/' && headerIdx + 1 < text.length() && text.charAt(headerIdx + 1) == '*') {
				//multi line comment
				for(int j = headerIdx; j < text.length(); j ++) {
					//get the current character
					chr = text.charAt(j);

					//check if comment has ended
					if (text.charAt(j) == '*' && j + 1 < text.length() && text.charAt(j + 1) == '/') {
						//close comment seen
						buffer.append(chr);
						buffer.append(text.charAt(j + 1));

						//break out of this loop
						headerIdx = j + 1;
						break;
					} else {
						buffer.append(chr);
					}
				}
			} else {
				break;
			}
		}

		//check for start of method parameters
		if (headerIdx < text.length() && text.charAt(headerIdx) == '(') { //argument list start
			// Counting parentheses keeps nested ones from ending the list early. For "(a
			// VARCHAR2(10), b NUMBER)" the count goes 1, 2, 1, 0 and stops at the final ')'.
			int braceCount = 1;
			buffer.append(text.charAt(headerIdx));
			// The opening parenthesis is already appended and counted, so the loop starts after
			// it.
			headerIdx ++;

			for(; headerIdx < text.length(); headerIdx ++) {
				//get the current character
				char chr = text.charAt(headerIdx);

				//track nested braces
				if (chr == '(') {
					braceCount ++;
				} else if (chr == ')') {
					braceCount --;
				}

				//buffer the character
				buffer.append(chr);

				//check if block ended
				if (braceCount == 0) {
					break;
				}
			}

			//skip past the closing brace
			headerIdx ++;
		}

		//check if this is a function
		if (mark.getType() == Marker.FUNCTION) {
			//read the RETURN clause as well
			for(; headerIdx < text.length(); headerIdx ++) {
				//get the current character
				char chr = text.charAt(headerIdx);

				//keep white space
				if (Character.isWhitespace(chr)) {
					buffer.append(chr);
				} else if (chr == '-' && headerIdx + 1 < text.length() && text.charAt(headerIdx + 1) == '-') {
					//inline comment
					//read up to the new line
					for(int j = headerIdx; j < text.length(); j ++) {
						//get the current character
						chr = text.charAt(j);

						//check if comment has ended
						if (text.charAt(j) == '\n') {
							buffer.append(chr);
							headerIdx = j;
							break;
						} else {
							buffer.append(chr);
						}
					}
				} else if (chr == '/' && headerIdx + 1 < text.length() && text.charAt(headerIdx + 1) == '*') {
					//multi line comment
					for(int j = headerIdx; j < text.length(); j ++) {
						//get the current character
						chr = text.charAt(j);

						//check if comment has ended
						if (text.charAt(j) == '*' && j + 1 < text.length() && text.charAt(j + 1) == '/') {
							//close comment seen
							buffer.append(chr);
							buffer.append(text.charAt(j + 1));

							//break out of this loop
							headerIdx = j + 1;
							break;
						} else {
							buffer.append(chr);
						}
					}
				} else {
					break;
				}
			}

			//fetch the return keyword
			for(; headerIdx < text.length(); headerIdx ++) {
				//get the current character
				char chr = text.charAt(headerIdx);

				//check if this is part of a name
				if (Character.isLetterOrDigit(chr)) {
					// Only letters and digits, so the RETURN keyword ends at the first space or
					// comment.
					buffer.append(chr);
				} else {
					break;
				}
			}
			//skip spcae/comments after the return keyword
			for(; headerIdx < text.length(); headerIdx ++) {
				//get the current character
				char chr = text.charAt(headerIdx);

				//keep white space
				if (Character.isWhitespace(chr)) {
					buffer.append(chr);
				} else if (chr == '-' && headerIdx + 1 < text.length() && text.charAt(headerIdx + 1) == '-') {
					//inline comment
					//read up to the new line
					for(int j = headerIdx; j < text.length(); j ++) {
						//get the current character
						chr = text.charAt(j);

						//check if comment has ended
						if (text.charAt(j) == '\n') {
							buffer.append(chr);
							headerIdx = j;
							break;
						} else {
							buffer.append(chr);
						}
					}
				} else if (chr == '/' && headerIdx + 1 < text.length() && text.charAt(headerIdx + 1) == '*') {
					//multi line comment
					for(int j = headerIdx; j < text.length(); j ++) {
						//get the current character
						chr = text.charAt(j);

						//check if comment has ended
						if (text.charAt(j) == '*' && j + 1 < text.length() && text.charAt(j + 1) == '/') {
							//close comment seen
							buffer.append(chr);
							buffer.append(text.charAt(j + 1));

							//break out of this loop
							headerIdx = j + 1;
							break;
						} else {
							buffer.append(chr);
						}
					}
				} else {
					break;
				}
			}
			//now collect the type of the return declaration
			for(; headerIdx < text.length(); headerIdx ++) {
				//get the current character
				char chr = text.charAt(headerIdx);

				//check if this is part of a type name
				if (Character.isLetterOrDigit(chr) || chr == '_' || chr == '$' || chr == '.' || chr == '%') {
					// '.' and '%' are accepted so qualified types such as a column %TYPE reference
					// stay whole.
					buffer.append(chr);
				} else {
					break;
				}
			}
		}

		//mark the end of the method call
		buffer.append(";");

		// The rebuilt header, for example "function get_x (a NUMBER) RETURN NUMBER;", is parsed
		// below. The buffer is then reused for the call text.
		String method = buffer.toString();
		buffer = new StringBuffer();

		//check if we need to add package prefix
		if (quailifyObject && (object.getType() == SQLObjectType.PACKAGE || object.getType() == SQLObjectType.PACKAGE_BODY)) {
			buffer.append(object.getName());
			buffer.append(".");
		}


		// FORMAT fields are name, mode, mandatory flag and type. FORMAT_WITH_DEFAULT fields are
		// name, default, mode and type. The String arrays below must keep these orders.
		StringFormat format = StringFormat.compile(FORMAT);
		StringFormat formatWithDefaults = StringFormat.compile(FORMAT_WITH_DEFAULT);
		//with this method type found, parse the method appropriately
		switch (mark.getType()) {
			case Marker.PROCEDURE:
				try {
					ProcedureSpecification specification = PLSQLHelper.parseProcedureSpecification(method);

					//prepare the call now
					buffer.append(specification.getName());

					//check if we have parameters
					if (specification.getParameters().size() > 0) {
						// A procedure without parameters yields just "name;".
						buffer.append("\n");
						buffer.append("  (");
						boolean first = true;
						for(ParameterDeclaration param : specification.getParameters()) {
							if (!allArguments) { //if we are ignoring arguments with default values
								// Only parameters with a default that are neither OUT nor IN OUT
								// are dropped. OUT and IN OUT parameters are always listed.
								if (param.getParameterMode() != Constants.ParameterMode.INOUT && param.getParameterMode() != Constants.ParameterMode.OUT && param.getDefaultValue() != null) {
									continue;
								}
							}

							//add comma as needed
							if (!first) {
								// Leading-comma style: the first parameter follows "  (" and each
								// later one starts on its own line with "  ,".
								buffer.append("  ,");
							}
							//we are including the arguments with default values
							if (allArguments && withDefaults) {
								buffer.append(formatWithDefaults.format(new String[] {
						                                                param.getParameterName(),
																		param.getDefaultValue() != null ? param.getDefaultValue().getPLSQLText().toString() : "",
						                                                param.getParameterMode().name(),
						                                                param.getParameterType().getPLSQLText().toString()
						                                               },
						                                               (byte) 1));
							} else {
								buffer.append(format.format(new String[] {
						                                                param.getParameterName(),
																		param.getParameterMode().name(),
																		String.valueOf(param.getDefaultValue() == null),
						                                                param.getParameterType().getPLSQLText().toString()
						                                               },
						                                               (byte) 1));
							}

							//end the line and set the first flag to false
							buffer.append("\n");
							first = false;
						}
						buffer.append("  )");
					}
					//end the method definition
					buffer.append(";");
				} catch(ParserException e) {
					// On a parse failure the exception is collected and whatever was already
					// appended, possibly only the package prefix, is returned without a closing
					// ';'.
					Application.collectException(e);
				}
			break;
			case Marker.FUNCTION:
				try {
					FunctionSpecification specification = PLSQLHelper.parseFunctionSpecification(method);

					//prepare the call now
					buffer.append(specification.getName());

					//check if we have parameters
					if (specification.getParameters().size() > 0) {
						// The return type note is only written when the function has parameters. A
						// parameterless function yields just "name;".
						buffer.append(" -- Return Type: ");
						buffer.append(specification.getReturnType().getPLSQLText());
						buffer.append("\n");
						buffer.append("  (");
						boolean first = true;
						for(ParameterDeclaration param : specification.getParameters()) {
							if (!allArguments) { //if we are ignoring arguments with default values
								// Same filter as for procedures: only IN-style parameters that
								// have a default are skipped.
								if (param.getParameterMode() != Constants.ParameterMode.INOUT && param.getParameterMode() != Constants.ParameterMode.OUT && param.getDefaultValue() != null) {
									continue;
								}
							}

							//add comma as needed
							if (!first) {
								buffer.append("  ,");
							}
							//we are including the arguments with default values
							if (allArguments && withDefaults) {
								buffer.append(formatWithDefaults.format(new String[] {
						                                                param.getParameterName(),
																		param.getDefaultValue() != null ? param.getDefaultValue().getPLSQLText().toString() : "",
						                                                param.getParameterMode().name(),
						                                                param.getParameterType().getPLSQLText().toString()
						                                               },
						                                               (byte) 1));
							} else {
								buffer.append(format.format(new String[] {
						                                                param.getParameterName(),
																		param.getParameterMode().name(),
																		String.valueOf(param.getDefaultValue() == null),
						                                                param.getParameterType().getPLSQLText().toString()
						                                               },
						                                               (byte) 1));
							}

							//end the line and set the first flag to false
							buffer.append("\n");
							first = false;
						}
						buffer.append("  )");
					}
					//end the method definition
					buffer.append(";");
				} catch(ParserException e) {
					Application.collectException(e);
				}
			break;
		}

		return buffer.toString();
	}

	/**
	 * Select the bookmark node at the given offset.
	 *
	 * @param offset Offset
	 */
	public void selectBookmarkAtOffset(int offset) {
		// Assumes markers are in ascending offset order. The first bookmark past the offset ends
		// the search and the one before it is selected. With bookmarks at 100, 250 and 400, offset
		// 300 selects 250 and offset 50 selects the root.
		for (int i = 0; i < markers.size(); i ++) {
			//get the i'th bookmark
			Marker bm = markers.get(i);

			//check if the offset < offset of bookmark
			if (bm.getPosition().getOffset() > offset) {
				if (i == 0) { //if we have not reached the first bookmark yet, we are on the package
					DefaultTreeModel model = (DefaultTreeModel)bookmarksTree.getModel();
					BookmarkTreeNode root = (BookmarkTreeNode)model.getRoot();
					TreePath path = new TreePath(new Object[] {root});

					bookmarksTree.clearSelection();
					bookmarksTree.scrollPathToVisible(path);
					bookmarksTree.setSelectionPath(path);

					return;
				}

				//if the previous bookmark is already selected, leave it there, dont do anything
				if (bookmarksTree.getSelectionPath() != null) {
					//get the selected tree node
					BookmarkTreeNode last = (BookmarkTreeNode)bookmarksTree.getLastSelectedPathComponent();
					// Identity check, so repeated calls with offsets inside the same method leave
					// the selection and scroll position alone.
					if (last.getObject() == markers.get(i - 1)) { //no change, i.e previous and current are one and the same
						return;
					}
				}

				//change selection to the previous one
				DefaultTreeModel model = (DefaultTreeModel)bookmarksTree.getModel();
				BookmarkTreeNode root = (BookmarkTreeNode)model.getRoot();
				// Nodes are matched by identity, not position, because the tree may show the
				// sorted order while markers stays in document order.
				for (int j = 0; j < root.getChildCount(); j ++) {
					BookmarkTreeNode node = (BookmarkTreeNode)root.getChildAt(j);
					if (node.getObject() == markers.get(i - 1)) {
						TreePath path = new TreePath(new Object[] {root, node});
						bookmarksTree.clearSelection();
						bookmarksTree.scrollPathToVisible(path);
						bookmarksTree.setSelectionPath(path);
						return;
					}
				}
			}
		}

		//if we are beyond the last bookmark, choose it as the selected one if not yet selected
		if (markers.size() > 0) {
			// Only offsets at or past the last bookmark reach here. An offset equal to the last
			// bookmark's offset selects that bookmark.
			if (markers.get(markers.size() - 1).getPosition().getOffset() <= offset) {
				Marker last = markers.get(markers.size() - 1);

				if (bookmarksTree.getSelectionPath() != null) {
					//get the selected tree node
					BookmarkTreeNode lastNode = (BookmarkTreeNode)bookmarksTree.getLastSelectedPathComponent();
					if (lastNode.getObject() == last) { //no change
						return;
					}
				}

				//change selection to the last bookmark
				DefaultTreeModel model = (DefaultTreeModel)bookmarksTree.getModel();
				BookmarkTreeNode root = (BookmarkTreeNode)model.getRoot();
				for (int j = 0; j < root.getChildCount(); j ++) {
					BookmarkTreeNode node = (BookmarkTreeNode)root.getChildAt(j);
					if (node.getObject() == last) {
						TreePath path = new TreePath(new Object[] {root, node});
						bookmarksTree.clearSelection();
						bookmarksTree.scrollPathToVisible(path);
						bookmarksTree.setSelectionPath(path);
						return;
					}
				}
			}
		}
	}

	/**
	 * Creates a method type string for the given marker type
	 *
	 * @param cmplType Marker type
	 * @return a method type string for the given marker type
	 */
	private String getMethodType(int cmplType) {
		// Types other than PROCEDURE and FUNCTION add no keyword.
		String methodType = "";
		switch (cmplType) {
			case Marker.PROCEDURE:
				methodType = "procedure ";
				break;
			case Marker.FUNCTION:
				methodType = "function ";
			break;
		}
		return methodType;
	}

	/**
	 * Update the parent package object.
	 *
	 * @param object SQL Object
	 */
	public void setObject(SQLObject object) {
		this.object = object;
	}

	/**
	 * Popup Listener
	 *
	 */
	private class PopupListener extends MouseAdapter {
		/**
		 * Display a popup menu where needed
		 *
		 * @param e Mouse Event
		 */
		public void doPopup(MouseEvent e) {
			//find the tree path being clicked
			TreePath path = bookmarksTree.getPathForLocation(e.getX(), e.getY());
			if (path != null) {
				//mark it as selected
				bookmarksTree.setSelectionPath(path);

				//get the selected component
				Object node = path.getLastPathComponent();
				//if this is a bookmark node, offer the method call actions
				if(node instanceof BookmarkTreeNode) {
					Object obj = ((BookmarkTreeNode)node).getObject();
					// The root node carries this panel, not a Marker, so it gets no popup and no
					// navigation.
					if (obj instanceof Marker) {
						//prepare popup menu
						final Marker mark = (Marker)((BookmarkTreeNode)node).getObject();
						//get the bookmark offset
					    final int offset = mark.getPosition().getOffset();

					    // check if the bookmark line is still valid
					    if (offset > editorPane.getDocument().getLength()) {
							Toolkit.getDefaultToolkit().beep();
							return;
					    }

						JPopupMenu popupMenu = new JPopupMenu();
						// All six combinations of the three flags that matter. withDefaults only
						// has an effect together with allArguments.
						popupMenu.add(new MethodCallAction(mark, false, false, false));
						popupMenu.add(new MethodCallAction(mark, false, false, true));
						popupMenu.add(new MethodCallAction(mark, true, false, false));
						popupMenu.add(new MethodCallAction(mark, true, false, true));
						popupMenu.add(new MethodCallAction(mark, true, true, false));
						popupMenu.add(new MethodCallAction(mark, true, true, true));
					    popupMenu.show(bookmarksTree, e.getX(), e.getY());
					}
				}
			}
		}


		/**
		 * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
		 */
		@Override
		public void mousePressed(MouseEvent e) {
			//show the popup
			if (e.isPopupTrigger()) {
				// The popup trigger is tested on both press and release because platforms report
				// it on different events.
				doPopup(e);
			}
		}

		/**
		 * @see java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
		 */
		@Override
		public void mouseReleased(MouseEvent e) {
			//show the popup
			if (e.isPopupTrigger()) {
				doPopup(e);
			}
		}

		/**
		 * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
		 */
		@Override
		public void mouseClicked(MouseEvent e) {
			//double click
			if (e.getClickCount() == 2) {
				//find the tree path being clicked
				TreePath path = bookmarksTree.getPathForLocation(e.getX(), e.getY());
				if (path != null) {
					//mark it as selected
					bookmarksTree.setSelectionPath(path);

					//get the selected component
					Object node = path.getLastPathComponent();

					//if this is a bookmark node, go to the bookmarked offset
					if(node instanceof BookmarkTreeNode) {
						Object obj = ((BookmarkTreeNode)node).getObject();
						if (obj instanceof Marker) {
							//move to the bookmark
							Marker mark = (Marker)((BookmarkTreeNode)node).getObject();
							moveToBookMark(mark);
						}
					}
				}
			}
		}
	}

	/**
	 * Method Call Action
	 *
	 */
	private class MethodCallAction extends AbstractAction {
		/**
		 * Bookmark
		 */
		private Marker bookmark;
		/**
		 * All Arguments?
		 */
		private boolean allArguments;
		/**
		 * With Defauls?
		 */
		private boolean withDefaults;
		/**
		 * In-Place?
		 */
		private boolean inPlace;

		/**
		 * Constructor
		 *
		 * @param bookmark Bookmark
		 * @param allArguments All Arguments?
		 * @param withDefaults With Defaults?
		 * @param inPlace In Place?
		 */
		public MethodCallAction(Marker bookmark, boolean allArguments, boolean withDefaults, boolean inPlace) {
			//set the fields
			this.bookmark = bookmark;
			this.allArguments = allArguments;
			this.withDefaults = withDefaults;
			this.inPlace = inPlace;
			//headline
			putValue(Action.NAME, "Create Method Call " + (allArguments ? " - All Arguments" + (withDefaults ? "(With Defaults)" : "") : " - Mandatory Arguments") + (inPlace ? " - In Place" : " - New Worksheet"));
			putValue(Action.SHORT_DESCRIPTION, "Create Method Call");
		}

		/**
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			//get the parent desktop
			JDesktopPane pane = (JDesktopPane)SwingUtilities.getAncestorOfClass(JDesktopPane.class, BookmarkPanel.this);
			//create the method call
			createMethodCall(bookmark, allArguments, withDefaults, inPlace, pane);
		}
	}

	/**
	 * Sort Action
	 *
	 */
	private class SortAction extends AbstractAction {

		/**
		 * Constructor
		 */
		public SortAction() {
			putValue(Action.ACCELERATOR_KEY, AcceleratorKeys.CTRL_O());
			putValue(Action.MNEMONIC_KEY, KeyEvent.VK_P);
			putValue(Action.SHORT_DESCRIPTION, "Sort Alphabetically");
			putValue(Action.LONG_DESCRIPTION, "Sort Alphabetically");
			putValue(Action.SMALL_ICON, AppIcon.sortAlpha());
		}

		/**
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			// Rebuilds the tree in sorted or document order, depending on the toggle state.
			reloadMarkers();
		}

	}
}
