package com.calvevik.apps.tools.sqlshell.ui.common;

import antlr.Token;
import antlr.TokenStreamException;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.editor.CaseConversionType;
import com.calvevik.apps.tools.editor.EditorMessage;
import com.calvevik.apps.tools.editor.EditorMessageListener;
import com.calvevik.apps.tools.editor.search.FindOptions;
import com.calvevik.apps.tools.editor.search.ReplaceOptions;
import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.extplsql.ExtendedPLSQLLexer;

import java.io.StringReader;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/**
 * An implementation of <code>EditSupport</code> exclusively for the
 *  <code>BasicTextArea</code> editing pane.
 *   
 * @see EditSupport
 */
public class BasicTextAreaEditSupport implements EditSupport, EditorMessageListener {
	/** The <code>BasicTextArea</code> pane to support editing for */
	private BasicTextArea pane;
	
	/**
	 * Create and return an implementation of EditSupport. Used for text
	 * 	components that can be edited. 
	 *  
	 * @param pane the text component
	 */
	public BasicTextAreaEditSupport(final BasicTextArea pane) {
		// Registering here routes the editor's messages to editorMessage, which shows them in the
		// CloudMiner status bar.
		this.pane = pane;
		pane.getEditor().addEditorMessageListener(this);
	}
	
	/**
	 * @see EditSupport#isEditable()
	 */
	public boolean isEditable() {
		return pane.getEditor().isEditable();
	}
	
	/**
	 * Plays the look and feel's error feedback, then shows the message with the flag set to true.
	 * The pane's window ancestor must be a CloudMiner, or the cast fails.
	 */
	private void blinkMessage(String message) {
		CloudMiner exp = ((CloudMiner)SwingUtilities.getWindowAncestor(pane));
		UIManager.getLookAndFeel().provideErrorFeedback(exp);
	    exp.setStatusMessage(message, true);		
	}
	
	/**
	 * After this call every other method fails, since each one reads pane.
	 */
	public void close() {
		pane = null;
	}

	
	//----------------------------------------------------------------------
	//-- Find/Replace Operations
	//----------------------------------------------------------------------
	
	/**
	 * @see EditSupport#find(FindOptions)
	 */
	public boolean find(FindOptions options) {
		return pane.getEditor().find(options);
	}

	/**
	 * @see EditSupport#replace(ReplaceOptions)
	 */
	public boolean replace(ReplaceOptions options) {
		return pane.getEditor().replace(options);
	}
	
	/**
	 * @see EditSupport#getMaximumLineNumber()
	 */
	public int getMaximumLineNumber() {
		return pane.getEditor().getMaximumLineNumber();
	}
	
	/**
	 * @see EditSupport#getCurrentLineNumber()
	 */
	public int getCurrentLineNumber() {
		return pane.getEditor().getCurrentLineNumber();
	}
	
	/**
	 * @see EditSupport#goToLine(int)
	 */
	public void goToLine(int lineNumber) {

		// An invalid line number goes to the application's exception collector and is not thrown
		// to the caller.
		try {
			pane.getEditor().goToLine(lineNumber);
		} catch (BadLocationException e) {
			Application.collectException(e);
		}		
	}
	
	//----------------------------------------------------------------------
	//-- Selection and Case Conversion Operations
	//----------------------------------------------------------------------
	public void selectAll() {
		pane.getEditor().selectAll();
	}
	
	/**
	 * @see EditSupport#selectedToLower()
	 */
	public void selectedToLower() {
		// In a read-only editor this is a silent no-op, as are the other edits guarded the same
		// way.
		if(! pane.getEditor().isEditable()) return;
		pane.getEditor().convertSelectionCase(CaseConversionType.LOWER);
	}
	
	/**
	 * @see EditSupport#selectedToUpper()
	 */
	public void selectedToUpper() {
		if(! pane.getEditor().isEditable()) return;
		pane.getEditor().convertSelectionCase(CaseConversionType.UPPER);
	}
	
	/**
	 * @see EditSupport#selectedKeywordToUpper()
	 */
	public void selectedKeywordToUpper() {
		if(! pane.getEditor().isEditable()) return;
		String selectedText = pane.getEditor().getSelectedText();
		if(selectedText != null && selectedText.length() > 0) {
			// The transaction wraps the replacement and the reselection. The old bounds can be
			// reused because only the case of keyword tokens changes, and every other token's text
			// is copied through as is.
			pane.getEditor().beginTransaction();
			selectedText = toUpperSpecial(selectedText);
			// The bounds are read before replaceSelection, which moves the caret and collapses the
			// selection.
			int start = pane.getEditor().getSelectionStart();
			int end = pane.getEditor().getSelectionEnd();
			pane.getEditor().replaceSelection(selectedText);
			pane.getEditor().select(start, end);
			pane.getEditor().commitTransaction();
		}		
	}
	
	//----------------------------------------------------------------------
	//-- Undo / Redo Operations
	//----------------------------------------------------------------------
	public void undo() {
		pane.getEditor().undo();
	}
	
	public void redo() {
		pane.getEditor().redo();
	}
	
	public void discardAllEdits() {
		pane.getEditor().discardAllEdits();
	}

	//----------------------------------------------------------------------
	//-- Standard Editing Operations
	//----------------------------------------------------------------------
	public void cut() {
		// A read-only editor still copies, so the text reaches the clipboard without removing
		// anything.
		if(pane.getEditor().isEditable())
			pane.getEditor().cut();
		else
			pane.getEditor().copy();
	}
	
	public void copy() {
		pane.getEditor().copy();
	}
	
	public void paste() {
		if(pane.getEditor().isEditable())
			pane.getEditor().paste();
	}
	
	public String getSelectedText() {
		return pane.getEditor().getSelectedText();
	}
	
	//----------------------------------------------------------------------
	//-- Commenting / Uncommenting Operations
	//----------------------------------------------------------------------
	/**
	 * @see EditSupport#commentSelected()
	 */
	public void commentSelected() {
		commentSelectedWithSingleLine();
	}
	
	/**
	 * Comments each and every line currently selected and adds 
	 *  the -- comment characters at the beginning of each line.
	 */
	public void commentSelectedWithSingleLine() {
		if(! pane.getEditor().isEditable()) return;
		JTextComponent editor = pane.getEditor();
		String selectedText = editor.getSelectedText();
		int selectionStart = editor.getSelectionStart();
		int selectionEnd = editor.getSelectionEnd();
		Element root = editor.getDocument().getDefaultRootElement();
		// Line indices come from the original offsets, before the text grows. The number of lines
		// they span sets how far the selection end moves.
		int selectionStartLineIndex = root.getElementIndex(selectionStart);
		int selectionEndLineIndex = root.getElementIndex(selectionEnd);
		
		if(selectedText != null && selectedText.length() > 0) {
			// Each spanned line gains two characters. For a selection covering lines 3 to 5, the
			// end moves by (5 - 3 + 1) * 2 = 6.
			pane.getEditor().beginTransaction();
			
			// Comment the selected text
			selectedText = selectedText.replaceAll("^", "--");
			// The "^" pattern above has no MULTILINE flag, so it matches only at the start of the
			// string. Every later line gets its prefix here, after its newline.
			selectedText = selectedText.replaceAll("\n", "\n--");
			pane.getEditor().replaceSelection(selectedText);
	
			// Reset the selection markers
			pane.getEditor().select(
					selectionStart, 
					selectionEnd + 
						(selectionEndLineIndex - selectionStartLineIndex + 1) * 2);
			pane.getEditor().commitTransaction();			
		}		
	}

	/**
	 * @see EditSupport#uncommentSelected()
	 */
	public void uncommentSelected() {
		uncommentSelectedWithSingleLine();
	}
	
	/**
	 * Uncomments each and every line currently selected by removing 
	 *  the -- comment characters at the beginning of each line.
	 */
	public void uncommentSelectedWithSingleLine() {
		if(! pane.getEditor().isEditable()) return;
		
		JTextComponent editor = pane.getEditor();
		// The unmodified text is kept to detect below whether any prefix was removed.
		String originalSelectedText = editor.getSelectedText();
		String selectedText = editor.getSelectedText();
		int selectionStart = editor.getSelectionStart();
		int selectionEnd = editor.getSelectionEnd();
		Element root = editor.getDocument().getDefaultRootElement();
		int selectionStartLineIndex = root.getElementIndex(selectionStart);
		int selectionEndLineIndex = root.getElementIndex(selectionEnd);
		
		if(selectedText != null && selectedText.length() > 0) {
			pane.getEditor().beginTransaction();
			
			// Uncomment the selected text
			selectedText = selectedText.replaceAll("^--", "");
			selectedText = selectedText.replaceAll("\n--", "\n");
			// An unchanged length means no line started with "--", and the document is left alone.
			// Otherwise the end shrinks by the number of characters removed.
			if(originalSelectedText.length() != selectedText.length()) {
				// The text has changed. Replace the selection
				
				pane.getEditor().replaceSelection(selectedText);
		
				// Reset the selection markers
				pane.getEditor().select(
						selectionStart, 
						selectionEnd - 
							(originalSelectedText.length() - selectedText.length()));
			}
			// The commit runs whether or not the text changed, so the transaction opened above is
			// always closed.
			pane.getEditor().commitTransaction();			
		}		
	}
	
	//----------------------------------------------------------------------
	//-- Indentation
	//----------------------------------------------------------------------
	/**
	 * @see EditSupport#indentSelected()
	 */
	public void indentSelected() {
		if(pane.getEditor().isEditable()) 
			pane.getEditor().indentSelected();
	}
	
	/**
	 * @see EditSupport#unindentSelected()
	 */
	public void unindentSelected() {
		if(pane.getEditor().isEditable()) 
			pane.getEditor().unindentSelected();		
	}
	

	//----------------------------------------------------------------------
	//-- Markers
	//----------------------------------------------------------------------
	/**
	 * @see EditSupport#goToNextMarker()
	 */
	public void goToNextMarker() {
		pane.getMargin().getMarkerModel().goToNextMarker();
	}
	/**
	 * @see EditSupport#goToPreviousMarker()
	 */
	public void goToPreviousMarker() {
		pane.getMargin().getMarkerModel().goToPreviousMarker();
	}
	
	/**
	 * @see EditSupport#toggleMarker()
	 */
	public void toggleMarker() {
		pane.getMargin().getMarkerModel().toggleMarker();
	}
	
	/**
	 * @see EditSupport#clearAllMarkers()
	 */
	public void clearAllMarkers() {
		pane.getMargin().getMarkerModel().clearAllMarkers();
	}

	/**
	 * @see EditSupport#replaceSelection(String)
	 */
	public void replaceSelection(String text) {
		// text must not be null. The inserted text ends up selected: with start 10 and 4
		// characters, 10 to 14 is selected.
		int start = pane.getEditor().getSelectionStart();
		int end = pane.getEditor().getSelectionStart() + text.length();
		pane.getEditor().replaceSelection(text);
		pane.getEditor().select(start, end);
	}
	
	
	//-------------------------------------------------------------------
	//-- Local Helper Methods
	//-------------------------------------------------------------------
	/**
	 * Utility method to convert all keywords up to upper case in the 
	 *  specified <code>sqlText</code>. Any SQL text that is not a keyword
	 *  remains as is. 
	 * @param sqlText the original SQL text
	 * @return the text with all keywords in upper case.
	 */
	private static String toUpperSpecial(String sqlText) {
		/** The Lexer */
		ExtendedPLSQLLexer lexer;
		try {
			lexer = new ExtendedPLSQLLexer(new StringReader(sqlText));
			StringBuilder returnText = new StringBuilder();
			Token t = null;
			// The loop stops on a null token or EOF. Each token type indexes keywords, so the
			// table must cover every type the lexer emits.
			while ((t = lexer.nextToken()) != null && t.getType() != Token.EOF_TYPE) {
				if(keywords[t.getType()]) // Upper Case keywords
					returnText.append(t.getText().toUpperCase());
				else // Print rest as is 
					returnText.append(t.getText());
			}
			return returnText.toString();
		} catch (TokenStreamException e) {
			// On a lexer failure the whole original text is returned, never a partly built result.
			return sqlText;
		}
	}
	
	/**
	 * Flags, indexed by token type, marking which tokens are keywords: the types of the lexer's
	 * literals table.
	 */
	private static boolean[] keywords = new ExtendedPLSQLLexer(new StringReader("")) {
		boolean[] keywordTable() {
			boolean[] table = new boolean[(Integer) java.util.Collections.max(literals.values()) + 1];
			for (Object type : literals.values())
				table[(Integer) type] = true;
			return table;
		}
	}.keywordTable();

	/**
	 * Zoom requests are forwarded only when the pane has zoom support enabled.
	 */
	private boolean isZoomable() {
		return pane.isZoomSupportEnabled();
	}
	
	/**
	 * @see EditSupport#zoomIn()
	 */
	public void zoomIn() {
		if(isZoomable())
			pane.getEditor().zoomIn();
	}

	/**
	 * @see EditSupport#zoomOut()
	 */
	public void zoomOut() {
		if(isZoomable())
			pane.getEditor().zoomOut();
	}

	/**
	 * @see EditSupport#zoomToDefault()
	 */
	public void zoomToDefault() {
		if(isZoomable())
			pane.getEditor().zoomToDefault();
	}
	
	/**
	 * Must be paired with endTransaction, which commits.
	 */
	public void beginTransaction() {
		pane.getEditor().beginTransaction();
	}

	public void endTransaction() {
		pane.getEditor().commitTransaction();
	}
	
	public boolean isDirty() {
		return pane.getEditor().isDirty();
	}

	public void addEditListener(EditListener listener) {		
	}

	public void removeEditListener(EditListener listener) {
	}

	/**
	 * Implementation of <code>EditorMessageListener</code> so that 
	 *  editing operations that cannot be completed can be notified
	 *  to the user through the <code>CloudMiner</code> status bar.
	 */
	public void editorMessage(EditorMessage editorMessage) {
		if(pane == null) return;
		blinkMessage(editorMessage.getMessage());
	}
	
	/**
	 * @see EditSupport#deleteSelected()
	 */
	public void deleteSelected() {
		if(pane.getEditor().isEditable())
			pane.getEditor().replaceSelection("");
	}
	
}
