package com.calvevik.apps.tools.editor;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.editor.interf.CommonTextComponent;
import com.calvevik.apps.tools.editor.search.FindOptions;
import com.calvevik.apps.tools.editor.search.ReplaceOptions;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.Reader;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPopupMenu;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.PlainDocument;

/**
 * <code>CommonEditorPane</code> is a text editor pane providing a rich set of
 * operations to work on a text document, such as undo/redo, block selection,
 * indentation, syntax highlighting and zooming.
 */
public class CommonEditorPane extends JEditorPane implements CommonTextComponent
{	
	private static final String undoRedoEnableProperty 			= "undo-redo-enable";
	private static final String tabsAndSpacesVisibleProperty 	= "tabsAndSpacesVisible";
	private static final String lineBreaksVisibleProperty 		= "lineBreaksVisible";
	private static final String syntaxHighlightVisibleProperty 	= "syntaxHighlightVisible";
	private static final String syntaxHighlightLanguageProperty	= "syntaxHighlightLanguage";
	private static final String syntaxHighlightThemeProperty 	= "syntaxHighlightTheme";
	private static final String rightMarginVisibleProperty 		= "rightMarginVisible";
	private static final String rightMarginOffsetProperty 		= "rightMarginOffset";
	private static final String useSpacesForTabsProperty 		= "use-spaces-for-tabs";
	private static final String blockSelectionEnabledProperty 	= "block-selection-enabled";
	private static final String highlightCurrentLineProperty 	= "highlight-current-line";
	private static final String currentLineBackgroundColorProperty 
																= "current-line-back-color";
	private static final String autoIndentProperty 				= "auto-indent";
	private static final String quickSelectionMenuEnableProperty = "quick-selection-menu-enable";
	private static final String textMatcherEnableProperty		= "text-matcher-enable";
	
	private Color 	currentLineBackgroundColor 				= new Color(255,255,204); 
	private CommonUndoManager undoManager 					= null;
	private transient QuickSelectionMenuManager quickSelectionMenuManager 	
																= null;
	private boolean quickSelectionMenuEnabled				= false;
	private boolean undoRedoEnabled 						= false;
	private transient CaretPositionSupport caretPositionSupport = null;
	private transient EditorPaintSupport editorPaintSupport = null;

	private boolean useSpacesForIndentation 				= false;
	private boolean extendedCutCopyMode 					= false;
	private boolean tabsAndSpacesVisible 					= false;
	private boolean lineBreaksVisible						= false;
	private boolean autoIndent								= false;
	private boolean blockSelectionEnabled 					= false;
	private boolean highlightCurrentLine					= false;
	private boolean textMatcherEnabled						= false;
	private transient CommonHighlightManager highlightManager		= null;
	private transient EditorMessageSupport messageSupport 		= null;

	private boolean syntaxHighlightVisible 					= false;
	private String syntaxHighlightLanguage 					= null;
	private String syntaxHighlightTheme 					= null;
	
	private boolean rightMarginVisible 						= false;
	private int rightMarginOffset 							= 80; 

	private int oldY 										= -1;
	
	private Font originalFont								= null;
	private transient CommonPairMatcher pairMatcher				= null;
	private transient DocumentChangeListener documentChangeListener = null;
	private transient CommonPopupProvider popupProvider 			= null;
	private transient CommonTextMatcher textMatcher					= null;
	
	public CommonEditorPane() {
		super();
		initializeEditor();
	}
	
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		if(editorPaintSupport != null) {
			editorPaintSupport.fireEditorPainted();
		}
		
		if (highlightCurrentLine) {
			try {
				Rectangle rect = this.getUI().modelToView(this, this.getCaretPosition());
				Color old = g.getColor();
				g.setColor(this.currentLineBackgroundColor); 
				g.setXORMode(Color.WHITE);  
				g.fillRect(0, rect.y, this.getWidth(), rect.height);
				g.setColor(old);
				if (this.oldY != rect.y)
				{
					repaint(new Rectangle(0, this.oldY, this.getWidth(), rect.height));
					repaint(new Rectangle(0, rect.y, this.getWidth(), rect.height));
				}
				this.oldY = rect.y;
			} catch (BadLocationException e) {
				Application.collectException(e);
			} 
		}
		
		if (rightMarginVisible && rightMarginOffset > -1) {
			int size = g.getFontMetrics(getFont()).charWidth('w');
			Color old = g.getColor();
			g.setColor(new Color(192, 192, 192));
			g.setXORMode(Color.WHITE);
			g.drawLine(size * rightMarginOffset + getInsets().left, 0, size * rightMarginOffset + getInsets().left, getHeight());
			g.setColor(old);
		}
	}
	
	/**
	 * Enable or disable undo/redo actions in this text component. If enabled (set to true), 
	 * an undo manager is also instantiated to provide undo/redo operations. This 
	 * manager listens to the edits that occur in this text component. Generates a 
	 * <code>PropertyChangeEvent</code> with 'undo-redo-enable' as property name. 
	 * Default value for this property is false.
	 * 
	 * @param newValue Specify the state of flag
	 */
	public void setUndoRedoEnabled(boolean newValue) {
		boolean oldValue = this.undoRedoEnabled;
		this.undoRedoEnabled = newValue;
		firePropertyChange(undoRedoEnableProperty, oldValue, newValue);
	}
	
	/**
	 * Returns flag that indicates if edit actions such as undo/redo are enabled or not.
	 * 
	 * @return boolean value indicating the enable state of edit actions.
	 */
	public boolean isUndoRedoEnabled() {
		return undoRedoEnabled;
	}
	
	/**
	 * Enable or disable syntax highlight in this text component. Generates a 
	 * <code>PropertyChangeEvent</code> with 'syntaxHighlightVisible' as property name. 
	 * Default value for this property is false.
	 * 
	 * @param newValue True or false
	 */
	public void setSyntaxHighlightVisible(boolean newValue) {
		boolean oldValue = this.syntaxHighlightVisible;
		this.syntaxHighlightVisible = newValue;
		firePropertyChange(syntaxHighlightVisibleProperty, oldValue, newValue);		
	}
	
	/**
	 * Returns syntax highlight property.
	 * 
	 * @return True if syntax highlight is enabled.
	 */
	public boolean isSyntaxHighlightVisible() {
		return syntaxHighlightVisible;
	}

	/**
	 * Enable or disable right margin in this text component. If enabled (set to true), 
	 * right margin vertical line is painted at position <code>rightMarginOffset</code>. 
	 * Generates a <code>PropertyChangeEvent</code> with 'rightMarginVisible' as property name. 
	 * Default value for this property is false.
	 * 
	 * @param newValue True or false
	 */
	public void setRightMarginVisible(boolean newValue) {
		boolean oldValue = this.rightMarginVisible;
		this.rightMarginVisible = newValue;
		firePropertyChange(rightMarginVisibleProperty, oldValue, newValue);
	}
	
	/**
	 * Returns right margin vertical line visibility.
	 * 
	 * @return True if right margin vertical line is visible.
	 */
	public boolean isRightMarginVisible() {
		return rightMarginVisible;
	}
	
	/**
	 * Specify whether tabs or spaces should be used for indentation. Generates a 
	 * <code>PropertyChangeEvent</code> with 'use-spaces-for-tabs' as property name. 
	 * Default value for this property is false.
	 * 
	 * @param newValue True or false
	 */
	public void setUseSpacesForIndentation(boolean newValue) {
		boolean oldValue = this.useSpacesForIndentation;
		this.useSpacesForIndentation = newValue;
		firePropertyChange(useSpacesForTabsProperty, oldValue, newValue);
	}
	
	/**
	 * Return boolean property that indicates use spaces for indentation.
	 * @return boolean
	 */
	public boolean isUseSpacesForIndentation() {
		return useSpacesForIndentation;
	}
	
	/**
	 * Specify whether spaces and tabs must be visible. Generates a 
	 * <code>PropertyChangeEvent</code> with 'tabsAndSpacesVisible' as property name. 
	 * Default value for this property is false.
	 * 
	 * @param newValue True or false
	 */
	public void setTabsAndSpacesVisible(boolean newValue) {
		boolean oldValue = this.tabsAndSpacesVisible;
		this.tabsAndSpacesVisible = newValue;
		firePropertyChange(tabsAndSpacesVisibleProperty, oldValue, newValue);
	}
	
	/**
	 * Return visibility of Spaces and Tabs.
	 * @return boolean
	 */
	public boolean isTabsAndSpacesVisible() {
		return tabsAndSpacesVisible;
	}

	/**
	 * Specify whether line breaks must be visible. Generates a 
	 * <code>PropertyChangeEvent</code> with 'lineBreaksVisible' as property name. 
	 * Default value for this property is false.
	 * 
	 * @param newValue True or false
	 */
	public void setLineBreaksVisible(boolean newValue) {
		boolean oldValue = this.lineBreaksVisible;
		this.lineBreaksVisible = newValue;
		firePropertyChange(lineBreaksVisibleProperty, oldValue, newValue);
	}
	
	/**
	 * Return visibility of Line breaks
	 * @return boolean
	 */
	public boolean isLineBreaksVisible() {
		return lineBreaksVisible;
	}

	public void setSyntaxHighlightLanguage(String newValue) {
		String oldValue = this.syntaxHighlightLanguage;
		this.syntaxHighlightLanguage = newValue;
		firePropertyChange(syntaxHighlightLanguageProperty, oldValue, newValue);		
	}
	
	public String getSyntaxHighlightLanguage() {
		return syntaxHighlightLanguage;
	}
	
	public void setSyntaxHighlightTheme(String newValue) {
		String oldValue = this.syntaxHighlightTheme;
		this.syntaxHighlightTheme = newValue;
		firePropertyChange(syntaxHighlightThemeProperty, oldValue, newValue);
	}
	
	public String getSyntaxHighlightTheme() {
		return syntaxHighlightTheme;
	}
	
	/**
	 * Sets the offset/position to paint the Right Margin visual line. Generates a 
	 * <code>PropertyChangeEvent</code> with 'rightMarginOffset' as property name. 
	 * Default value for this property is 80.
	 * <p>
	 * Specify -1 to disable this line.
	 * 
	 * @param newValue Specify the position at which to paint the Right Margin. 
	 */
	public void setRightMarginOffset(int newValue) {
		int oldValue = this.rightMarginOffset;
		this.rightMarginOffset = newValue;
		firePropertyChange(rightMarginOffsetProperty, oldValue, newValue);
	}
	
	/**
	 * Get the Right Margin visual line offset/position.
	 * 
	 * @return offset/position at which the Right margin line is painted
	 */
	public int getRightMarginOffset() {
		return rightMarginOffset;
	}

	/**
	 * On setting it to true, this editor will select the entire line when nothing 
	 * is selected. It will also remove line when the line is cut.
	 * <p>
	 * Set this to false to disable extended cut/copy mode or to operate on the standard
	 * editor.
	 * 
	 * @param extendedCutCopyMode New state of this property
	 */
	public void setExtendedCutCopyMode(boolean extendedCutCopyMode) {
		this.extendedCutCopyMode = extendedCutCopyMode;
	}
	
	/**
	 * Return Copy/Cut mode.
	 * @return boolean
	 * @see #setExtendedCutCopyMode(boolean)
	 */
	public boolean isExtendedCutCopyMode() {
		return extendedCutCopyMode;
	}
	
	/**
	 * Specify whether to enable auto indent feature or not. Generates a 
	 * <code>PropertyChangeEvent</code> with 'auto-indent' as property name. 
	 * Default value for this property is false.
	 * 
	 * @param newValue True or false
	 */
	public void setAutoIndent(boolean newValue) {
		boolean oldValue = this.autoIndent;
		this.autoIndent = newValue;
		firePropertyChange(autoIndentProperty, oldValue, newValue);
	}
	
	/**
	 * Returns a boolean value which tells whether auto indenting is enabled or not.
	 * 
	 * @return boolean
	 */
	public boolean isAutoIndent() {
		return autoIndent;
	}
	
	/**
	 * Specify whether block or rectangular selection must be enabled. Generates a 
	 * <code>PropertyChangeEvent</code> with 'block-selection-enabled' as property name. 
	 * Default value for this property is false.
	 * 
	 * @param newValue True or false
	 */
	public void setBlockSelectionEnabled(boolean newValue) {
		boolean oldValue = this.blockSelectionEnabled;
		this.blockSelectionEnabled = newValue;
		firePropertyChange(blockSelectionEnabledProperty, oldValue, newValue);
	}
	
	/**
	 * Returns this property's value
	 * 
	 * @return True if block selection is enabled
	 */
	public boolean isBlockSelectionEnabled() {
		return blockSelectionEnabled;
	}
	
	/** 
	 * Enable/disable quick selection menu. Generates a 
	 * <code>PropertyChangeEvent</code> with 'quick-selection-menu-enable' as property name. 
	 * Default value for this property is false.
	 * 
	 * @param newValue True or false
	 */
	public void setQuickSelectionMenuEnabled(boolean newValue) {
		boolean oldValue = this.quickSelectionMenuEnabled;
		this.quickSelectionMenuEnabled = newValue;
		firePropertyChange(quickSelectionMenuEnableProperty, oldValue, newValue);
	}
	
	/**
	 * Returns this property's value
	 * 
	 * @return True if quick selection menu is enabled
	 */
	public boolean isQuickSelectionMenuEnabled() {
		return quickSelectionMenuEnabled;
	}
	
	public void setHighlightCurrentLine(boolean newValue) {
		boolean oldValue = this.highlightCurrentLine;
		this.highlightCurrentLine = newValue;
		firePropertyChange(highlightCurrentLineProperty, oldValue, newValue);
	}
	
	public boolean isHighlightCurrentLine() {
		return highlightCurrentLine;
	}
	
	/**
	 * Set the Highlight Current Line back color. This is the color that will be painted behind 
	 * the current line if highlight current line is set to true.  Generates a 
	 * <code>PropertyChangeEvent</code> with 'current-line-back-color' as property name. 
	 * Default value for this property is (255,255,204).
	 * 
	 * @param newValue Specify the highlight color.
	 */
	public void setCurrentLineBackgroundColor(Color newValue) {
		Color oldValue = this.currentLineBackgroundColor;
		this.currentLineBackgroundColor = newValue;
		firePropertyChange(currentLineBackgroundColorProperty, oldValue, newValue);
	}
	
	/**
	 * Returns color used to highlight current line.
	 * 
	 * @return Color instance
	 */
	public Color getCurrentLineBackgroundColor() {
		return currentLineBackgroundColor;
	}

	public void setTextMatcherEnabled(boolean newValue) {
		boolean oldValue = this.textMatcherEnabled;
		this.textMatcherEnabled = newValue;
		firePropertyChange(textMatcherEnableProperty, oldValue, newValue);
	}
	
	public boolean isTextMatcherEnabled() {
		return textMatcherEnabled;
	}

	/**
	 * Set the popup provider for this editor.
	 * 
	 * @param newValue New popup provider
	 */
	public void setPopupProvider(CommonPopupProvider newValue) {
		this.popupProvider = newValue;
	}
	
	public CommonPopupProvider getPopupProvider() {
		return popupProvider;
	}

	/**
	 * Sets the <code>tabSize</code> property with the underlying 
	 * <code>PlainDocument</code>.
	 * 
	 * @param value Tab size
	 */
	public void setTabSize(int value) {
		if(getDocument() instanceof PlainDocument) {
			getDocument().putProperty(PlainDocument.tabSizeAttribute,value);
		}
	}
	
	/**
	 * Returns the tab size. If <code>-1</code> is returned, it is because
	 * document is not of type <code>PlainDocument</code> or one of its
	 * subclass. You can get the tab size from document in which it is
	 * <code>Integer</code>.
	 * 
	 * @return Tab size
	 * 
	 * @see #isUseSpacesForIndentation()
	 */
	public int getTabSize() {
		if(getDocument() instanceof PlainDocument) {
			Object tabSizeAttr = getDocument().getProperty(PlainDocument.tabSizeAttribute);
			return ((Integer)tabSizeAttr).intValue();
		}
		return -1;
	}
	
	/**
	 * Returns the maximum line number in the text area, i.e. the number of
	 * elements in the root element of this document.
	 * 
	 * @return The maximum line number
	 */
	public int getMaximumLineNumber() {
		return this.getDocument().getDefaultRootElement().getElementCount();
	}
	
	/**
	 * Returns the length of the current line, including its line break.
	 * 
	 * @return The maximum position in current line
	 */
	public int getMaximumPosition() {
		Document document = this.getDocument();
 		Element element = document.getDefaultRootElement().getElement(this.getCurrentLineNumber()-1);
 		return element.getEndOffset()  - element.getStartOffset();
	}
	
	/**
	 * Returns the current line number i.e. current cursor position.
	 * 
	 * @return The current line number where Caret is currently positioned.
	 */
	public int getCurrentLineNumber() {
		return getLineNumber(this.getCaretPosition());
	}
	
	public int getLineNumber(int offset) {
		Element root = getDocument().getDefaultRootElement();
		return root.getElementIndex(offset) + 1;
	}
	
	/**
	 * Returns the position in the current line. This position starts from 1.
	 * 
	 * @return The current position in current line.
	 */
	public int getCurrentPosition() {
 		Document document = this.getDocument();
 		Element element = document.getDefaultRootElement().getElement(this.getCurrentLineNumber()-1);
 		return (this.getCaretPosition() - element.getStartOffset()) + 1;
	}

	/**
	 * Highlight the currently selected text in order to make it more visible.
	 */
	public void highlightSelection() {
		if(highlightManager == null) {
			highlightManager = new CommonHighlightManager(this);
		}
		highlightManager.highlightSelection();
	}
	
	public void clearHighlights() {
		if(highlightManager == null) {
			return;
		}
		highlightManager.clearHighlights();
	}
	
	/**
	 * Add a highlight.
	 * 
	 * @param s Start offset
	 * @param e End offset
	 * @return Identifier
	 */
	public Object addHighlight(int s, int e) throws BadLocationException {
		if(highlightManager == null) {
			highlightManager = new CommonHighlightManager(this);
		}
		return highlightManager.addHighlight(s, e);
	}
	
	/**
	 * Remove highlight
	 * 
	 * @param key Identifier
	 */
	public void removeHighlight(Object key) {
		if(highlightManager == null) {
			return ;
		}
		highlightManager.removeHighlight(key);
	}
	
	public boolean hasHighlights() {
		if(highlightManager == null) {
			return false;
		}
		return highlightManager.hasHighlights();
	}
	
	/**
	 * Goes to the specified line, selects its text and scrolls to the start of the line.
	 * 
	 * @param lineNumber Line number to go to
	 * @throws BadLocationException 
	 */
	public void goToLine(int lineNumber) throws BadLocationException {
		Document document = this.getDocument();
		Element element = document.getDefaultRootElement().getElement(lineNumber-1);
		if(element != null) {
			select(element.getStartOffset(),element.getEndOffset()!=0?element.getEndOffset()-1:element.getEndOffset());
			scrollRectToPosition(element.getStartOffset());
		}
	}
	
	/**
	 * Places the cursor at the specified position in the current line and also scrolls to 
	 * that position in the editing pane.
	 * 
	 * @param positionInLine Position in the current line.
	 * @throws BadLocationException if the position cannot be scrolled to.
	 */
	public void goToPosition(int positionInLine) throws BadLocationException {
		Document document = this.getDocument();
		Element element = document.getDefaultRootElement().getElement(this.getCurrentLineNumber()-1);
		if(element != null) {
			setCaretPosition(element.getStartOffset()+positionInLine);
			moveCaretPosition(element.getStartOffset()+positionInLine-1);
			scrollRectToPosition(element.getStartOffset()+positionInLine);
		}
	}
	
	/**
	 * Performs undo operation to undo the last edit operation performed on this text 
	 * component. Does nothing if undo/redo has never been enabled.
	 */
	public void undo() {
		if(undoManager != null) {
			undoManager.undo();
		}
	}
	
	/**
	 * Performs redo operation to redo the last undo operation performed on this text 
	 * component. Does nothing if undo/redo has never been enabled.
	 */
	public void redo() {
		if(undoManager != null) {
			undoManager.redo();
		}
	}
	
	/**
	 * Removes all edits recorded by the undo manager. This will 
	 * reset undo and redo actions to this document.
	 */
	public void discardAllEdits() {
		if(undoManager != null) {
			undoManager.discardAllEdits();
		}
	}
	
	/**
	 * Sets the maximum number of undoable edits kept by this control's undo manager.
	 * @param l The maximum number of undoable edits.
	 */
	public synchronized void setLimit(int l) {
		if(undoManager != null) {
			undoManager.setLimit(l);
		}
	}
	
	/**
	 * Gets the maximum number of undoable edits kept by this control's undo manager. 
	 * @return The maximum number of undoable edits, or 0 if there is no undo manager.
	 */
	public synchronized int getLimit() {
		if(undoManager != null) {
			return undoManager.getLimit();
		}
		return 0;
	}
	
	/**
	 * Starts a new transaction on the undo manager.
	 * 
	 * @see #commitTransaction
	 * @see #rollbackTransaction
	 */
	public void beginTransaction() {
		if(undoManager != null) {
			undoManager.beginTransaction();
		}
	}
	
	/**
	 * Save the changes
	 * 
	 * @see #beginTransaction
	 * @see #rollbackTransaction
	 */
	public void commitTransaction() {
		if(undoManager != null) {
			undoManager.commitTransaction();
		}
	}
	
	/**
	 * Reverse the changes.
	 * 
	 * @see #beginTransaction
	 * @see #commitTransaction
	 */
	public void rollbackTransaction() {
		if(undoManager != null) {
			undoManager.rollbackTransaction();
		}
	}
	
	/**
	 * Returns whether transaction is still in progress or not.
	 */
	public boolean isTransactionInProgress() {
		if(undoManager != null) {
			return undoManager.isTransactionInProgress();
		}
		return false;
	}
	
	/**
	 * Adds the specified <code>EditorStatusListener</code> to this editor pane.
	 * 
	 * @param listener EditorStatusListener to be added to this pane
	 */
	public void addEditorStatusListener(EditorStatusListener listener) {
		if(undoManager != null) {
			undoManager.addEditorStatusListener(listener);
		}
	}
	
	/**
	 * Removes the specified <code>EditorStatusListener</code> from this editor
	 * pane.
	 * 
	 * @param listener EditorStatusListener to be removed from this pane
	 */
	public void removeEditorStatusListener(EditorStatusListener listener) {
		if(undoManager != null) {
			undoManager.removeEditorStatusListener(listener);
		}
	}
    
	/**
	 * Check whether edits have been performed on this text component since last save
	 * @return boolean value identifying the dirty state of this text component
	 */
    public boolean isDirty() {
    	if(undoManager != null) {
    		return undoManager.isDirty();
    	}
    	return false;
    }
    
	/**
	 * Adds the specified <code>CaretPositionListener</code> to this editor pane.
	 * 
	 * @param listener CaretPositionListener to be added to this pane
	 */
	public void addCaretPositionListener(CaretPositionListener listener) {
		if(caretPositionSupport == null) {
			caretPositionSupport = new CaretPositionSupport(this);
			addCaretListener(caretPositionSupport);
		}
		caretPositionSupport.addCaretPositionListener(listener);
	}
	
	/**
	 * Removes the specified <code>CaretPositionListener</code> from this editor
	 * pane.
	 * 
	 * @param listener CaretPositionListener to be removed from this pane
	 */
	public void removeCaretPositionListener(CaretPositionListener listener) {
		if(caretPositionSupport == null) {
			return;
		}
		caretPositionSupport.removeCaretPositionListener(listener);
	}
	
	/**
	 * Returns all the <code>CaretPositionListener</code> instances added to
	 * this editor pane.
	 * 
	 * @return Array of <code>CaretPositionListener</code> instances. If no
	 *         listeners are added then an empty array is returned. To add
	 *         listeners see addCaretPositionListener(CaretPositionListener)
	 */
	public CaretPositionListener[] getCaretPositionListeners() {
		if(caretPositionSupport == null) {
			return new CaretPositionListener[0];
		}
		return caretPositionSupport.getCaretPositionListeners();
	}
	
	public void addEditorPaintListener(EditorPaintListener listener) {
		if(editorPaintSupport == null) {
			editorPaintSupport = new EditorPaintSupport(this);
		}
		editorPaintSupport.addEditorPaintListener(listener);
	}
	
	public void removeEditorPaintListener(EditorPaintListener listener) {
		if(editorPaintSupport == null) {
			return;
		}
		editorPaintSupport.removeEditorPaintListener(listener);
	}
	
	public void addEditorMessageListener(EditorMessageListener listener) {
		messageSupport.addEditorMessageListener(listener);
	}
	
	public void removeEditorMessageListener(EditorMessageListener listener) {
		messageSupport.removeEditorMessageListener(listener);
	}
	
	/**
	 * Passes the given message to the registered editor message listeners.
	 * 
	 * @param message
	 */
	@Override
	public void message(String message) {
		messageSupport.fireEditorMessage(message);
	}
	
	/**
	 * Add specified amount of indentation (tab size) to the selected text.
	 * Operation is undoable.
	 */
	public void indentSelected() {
		if(this.isEditable()) {
			int begOffset = this.getSelectionStart();
			int endOffset = this.getSelectionEnd();
			
			boolean downwardSelection = (endOffset == this.getCaretPosition());

			Element root = getDocument().getDefaultRootElement();
			int begIndex = root.getElementIndex(begOffset);
			int endIndex = root.getElementIndex(endOffset);
			
			Element beg = root.getElement(begIndex);
			Element end = root.getElement(endIndex);
			
			int begSelection = beg.getStartOffset();
			int endSelection = end.getEndOffset();
			
			beginTransaction();
			select(begSelection, endSelection - 1);

			if(getSelectedText() != null) {
				int tabSize = this.getTabSize();
				String replacementText = 
					CommonTextUtils.indentText(getSelectedText(), useSpacesForIndentation, tabSize);
				replaceSelection(replacementText);
				
				int newSelection = begSelection+replacementText.length();
				if(downwardSelection) {
					this.setCaretPosition(begSelection);
					this.moveCaretPosition(newSelection);
				}
				else {
					this.setCaretPosition(newSelection);
					this.moveCaretPosition(begSelection);					
				}
			}		
			commitTransaction();
		}
	}
	
	
	/**
	 * Reduce the specified amount of indentation (tab size) from the selected text.
	 * Operation is undoable.
	 * 
	 */
	public void unindentSelected() {
		if(this.isEditable()) {		
			int begOffset = this.getSelectionStart();
			int endOffset = this.getSelectionEnd();
			boolean downwardSelection = (endOffset == this.getCaretPosition());

			Element root = getDocument().getDefaultRootElement();
			int begIndex = root.getElementIndex(begOffset);
			int endIndex = root.getElementIndex(endOffset);
			
			Element beg = root.getElement(begIndex);
			Element end = root.getElement(endIndex);
			
			int begSelection = beg.getStartOffset();
			int endSelection = end.getEndOffset()-1;
			
			beginTransaction();
			select(begSelection, endSelection);

			if(getSelectedText() != null) {
				int tabSize = this.getTabSize();
				String replacementText = CommonTextUtils.unindentText(getSelectedText(), tabSize);
				
				replaceSelection(replacementText);
				
				int newSelection = begSelection+replacementText.length();
				if(downwardSelection) {
					this.setCaretPosition(begSelection);
					this.moveCaretPosition(newSelection);
				}
				else {
					this.setCaretPosition(newSelection);
					this.moveCaretPosition(begSelection);					
				}
			}		
			commitTransaction();
		}
	}
	
	/**
	 * Converts the selected text to the specified case. Also manages the caret position.
	 * If no text is selected, nothing is performed.
	 * 
	 * @param type Case Conversion type.
	 * @see CommonTextUtils#convertCase(CaseConversionType, String)
	 */
	public void convertSelectionCase(CaseConversionType type) {
		if(!this.isEnabled() || !this.isEditable()) {
			return;
		}
		
		if(isBlockSelection()) {
			convertBlockSelectionCase(type);
		} else {
			String selectedText = getSelectedText();
			if(selectedText == null || selectedText.length() <= 0) {
				return ;
			}
			beginTransaction();
			selectedText = CommonTextUtils.convertCase(type, selectedText);
			int start = this.getSelectionStart();
			int end = this.getSelectionEnd();
			replaceSelection(selectedText);
			select(start, end);
			commitTransaction();
		}
	}

	@Override
	public void replaceSelection(String text) {
		if(isBlockSelection()) {
			replaceBlockSelection(text, true);
		} else {
			super.replaceSelection(text);
		}
	}
	
	/**
	 * Transfers the currently selected range in the associated text model to the
	 * system clipboard, removing the contents from the model. 
	 * 
	 * @throws IllegalStateException if clipboard is unavailable
	 */
	public void cut() {
		if (!(this.isEnabled() && this.isEditable())) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}

		String cutText = getSelectedText();
		if(isBlockSelection()) {
			Transferable t = createBlockTransferable(cutText);
			Clipboard clip = getClipboard(this);
			if (t != null) {
				try {
					clip.setContents(t, null);
					removeBlockSelection();
				} catch (IllegalStateException ise) {
					// clipboard was unavailable
					throw ise;
				}
			}
		} else {
			if (this.extendedCutCopyMode && this.getSelectionStart() == this.getSelectionEnd()) {
				Element root = getDocument().getDefaultRootElement();
				int index = root.getElementIndex(this.getSelectionStart());
				Element current = root.getElement(index);
				select(current.getStartOffset(), current.getEndOffset());
			}
			cutText = getSelectedText();
			super.cut();
		}
		
		if (cutText != null)
			CommonClipboardManager.getInstance().addToClipboard(cutText);
	}
	
	/**
	 * Transfers the currently selected range in the associated text model to the
	 * system clipboard, leaving the contents in the text model.
	 * 
	 * @throws IllegalStateException if the clipboard is unavailable
	 */
	public void copy() {
		if(isBlockSelection()) {
			Transferable t = createBlockTransferable(getSelectedText());
			Clipboard clip = getClipboard(this);
			if (t != null) {
				try {
					clip.setContents(t, null);
					return;
				} catch (IllegalStateException ise) {
					// clipboard was unavailable
					throw ise;
				}
			}			
		} else {
			if (this.extendedCutCopyMode && this.getSelectionStart() == this.getSelectionEnd()) {
				Element root = getDocument().getDefaultRootElement();
				int index = root.getElementIndex(this.getSelectionStart());
				Element current = root.getElement(index);
				select(current.getStartOffset(), current.getEndOffset());
			}
			super.copy();
		}
		
		if (getSelectedText() != null)
			CommonClipboardManager.getInstance().addToClipboard(getSelectedText());
	}

	@Override
	public void paste() {
		if(isBlockSelection()) {
			Clipboard clip = getClipboard(this);
			Transferable t = clip.getContents(null);
			if (t == null) {
				return;
			}
			DataFlavor[] flavors = t.getTransferDataFlavors();

			for (DataFlavor flavor : flavors) {
				if (String.class.isAssignableFrom(flavor.getRepresentationClass())) {
					try {
						String data = (String) t.getTransferData(flavor);
						replaceBlockSelection(data, true);
					} catch (UnsupportedFlavorException e) {
						Application.collectException(e);
					} catch (IOException e) {
						Application.collectException(e);
					}
					return;
				}
			}
		} else {
			super.paste();
		}
	}
	
	@Override
	public void scrollRectToPosition(int offset) throws BadLocationException {
		JViewport viewPort = (JViewport)this.getParent();
		Rectangle textRect = this.modelToView(offset);
		Point requiredLocation = textRect.getLocation();
		Point currentLocation = viewPort.getViewPosition();
		Dimension viewPortSize = viewPort.getExtentSize(); 
		
		if(!viewPort.getViewRect().contains(requiredLocation)) {
			//determine whether we need to scroll up or down.
			if(CommonEditorPane.isScrollDown(currentLocation,requiredLocation)) {
				//need to scroll down. set y to required location viewport location or sub 100 
				// subtracting 100, else it will not prettily aligned to top, but will always
				//be at bottom making it difficult to view lines. Subtracting a constant gives
				//better visual effect.
				int px=requiredLocation.x;
				if(requiredLocation.x+100<viewPortSize.width) {
					//requiredLocation.x plus 100 is less than viewPortSize.width
					px = 0;
				}
				else if(requiredLocation.x-100>0) {
					px = requiredLocation.x-100;
				}
				else {
					px=0;
				}
				int py=requiredLocation.y;
				if(requiredLocation.y-100>0) {
					py=requiredLocation.y-100;
				}
				else {
					py=0;
				}
				//check for contentSize precondition.
				if(px+viewPort.getViewRect().width<this.getWidth() && py+viewPort.getViewRect().height<this.getHeight()) {
					viewPort.setViewPosition(new Point(px,py));
				}
				else {
					viewPort.scrollRectToVisible(textRect);
				}
			}
			else {
				//need to scroll up. set y to required location viewport location plus 100. 
				//adding 100, else it will not prettily aligned to bottom, but will always
				//be at top making it difficult to view lines. Adding a constant gives
				//better visual effect.
				int px=requiredLocation.x;
				if(requiredLocation.x+100<viewPortSize.width) {
					//requiredLocation.x plus 100 is less than viewPortSize.width
					px=0;
				}
				else if(requiredLocation.x-100>0) {
					px = requiredLocation.x-100;
				}
				else {
					px=0;
				}
				
				int py=requiredLocation.y-viewPortSize.height+100;
				if(py<0) py=0;
				viewPort.setViewPosition(new Point(px,py));
			}
		}
	}
	
	/**
	 * Returns the selected text contained in this <code>CommonEditorPane</code>.
	 * If a block selection is active, the block selected text is returned.
	 * 
	 * @return String associated with the selected text
	 */
	@Override
	public String getSelectedText() {
		if(isBlockSelection()) {
			CommonCaret caret = (CommonCaret)this.getCaret();
			return caret.getBlockSelectedText();			
		}
		return super.getSelectedText();
	}
		
	/**
	 * Sets the editor document, carrying over the tab size and the syntax
	 * highlight settings of the previous document.
	 * 
	 * @param doc Document instance to use
	 */
	@Override
	public void setDocument(Document doc) {	
		int tabSize = -1;
		if(getDocument() != null && getDocument() != doc) {
			uninstallUndoManager();
			tabSize = getTabSize();
		}
		
		Object synHigh = null;
		Object synTheme = null;
		if(getDocument() != null) {
			synHigh = getDocument().getProperty("syntax-highlight");
			synTheme = getDocument().getProperty("syntax-highlight-theme");
			if(documentChangeListener != null) {
				getDocument().removeDocumentListener(documentChangeListener);
			}
		}
		super.setDocument(doc);
		
		if(undoRedoEnabled) {
			installUndoManager();
		}
		if(documentChangeListener != null) { 
			doc.addDocumentListener(documentChangeListener);
		}
		if(syntaxHighlightVisible && synHigh != null) {
			doc.putProperty("syntax-highlight", synHigh);
		}
		if(synTheme != null) {
			doc.putProperty("syntax-highlight-theme", synTheme);
		}
		
		if(tabSize != -1) {
			setTabSize(tabSize);
		}
	}
	
	/**
	 * Reads the text from given stream and loads it into the current document
	 * of this text component.
	 * 
	 * @param in Stream to read the text from.
	 * @param desc an object describing the stream
	 *  
	 * @throws IOException in case the stream has some error
	 */
	@Override
	public void read(Reader in, Object desc) throws IOException {
		super.read(in, desc);
		if(undoRedoEnabled) {
			discardAllEdits();
		}
	}
	
	/**
	 * Find the specified text in this text component based on the <code>FindOptions</code>
	 * specified.
	 * 
	 * @param findOptions <code>FindOptions</code> to use for search
	 *
	 * @return True if the text is found, False otherwise.
	 */
	@Override
	public boolean find(FindOptions findOptions) {
		CommonSearchManager searchManager = new CommonSearchManager(this);
		return searchManager.find(findOptions);
	}
	
	/**
	 * Replace the specified text in this text component based on the <code>ReplaceOptions</code>
	 * specified. The replacement text is also specified in the <code>ReplaceOptions</code>.
	 * 
	 * @param findOptions 	<code>ReplaceOptions</code> instance that contains the replace text 
	 * 						information
	 *
	 * @return True if the text is replaced, False otherwise.
	 */
	@Override
	public boolean replace(ReplaceOptions findOptions) {
		CommonSearchManager searchManager = new CommonSearchManager(this);
		return searchManager.replace(findOptions);		
	}

	/**
	 * Gets the pair matcher associated with this text component
	 * 
	 * @return PairMatcher object associated with this text component.
	 */
	public CommonPairMatcher getPairMatcher() {
		return pairMatcher;
	}

	/**
	 * Increments the font size and applies it to this text component's font.
	 * Also remembers the original font so that it can be restored with
	 * {@link #zoomToDefault()}. The font size cannot grow beyond 24.
	 */
	@Override
	public void zoomIn() {
		Font current = this.getFont();
		
		// make a restriction on maximum point size
		if(current.getSize() >= 24) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}		
		
		Font newFont = current.deriveFont(current.getStyle(), 
				current.getSize()+1);
		if(this.originalFont == null) {
			this.originalFont = current;
		}
		this.setFont(newFont);
	} 
	
	/**
	 * Decrements the font size and applies it to this text component's font.
	 * Also remembers the original font so that it can be restored with
	 * {@link #zoomToDefault()}. The font size cannot shrink below 4.
	 */
	@Override
	public void zoomOut() {
		Font current = this.getFont();
		
		// make a restriction on minimum point size
		if(current.getSize() <= 4) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		
		Font newFont = current.deriveFont(current.getStyle(), current.getSize()-1);
		if(this.originalFont == null) {
			this.originalFont = current;
		}
		this.setFont(newFont);
	} 
	
	/**
	 * Restores the font that was in use before the first zoom operation.
	 */
	@Override
	public void zoomToDefault() {
		if(originalFont != null) {
			this.setFont(originalFont);
			originalFont = null;
		}
	}
	
	@Override
	public boolean getBooleanProperty(final String name) throws UnSupportedPropertyException {
		if(tabsAndSpacesVisibleProperty.equals(name)) {
			return tabsAndSpacesVisible;
		}
		else if(autoIndentProperty.equals(name)) {
			return autoIndent;
		}
		else if(highlightCurrentLineProperty.equals(name)) {
			return this.isHighlightCurrentLine();
		}
		throw new UnSupportedPropertyException("UnSupported property: "+name);
	}
	
	@Override
	public void setBooleanProperty(final String name, final boolean value) {
		if(tabsAndSpacesVisibleProperty.equals(name)) {
			this.setTabsAndSpacesVisible(value);
		}
		else if(autoIndentProperty.equals(name)) {
			this.setAutoIndent(value);			
		}
		else if(highlightCurrentLineProperty.equals(name)) {
			this.setHighlightCurrentLine(value);			
		}
		else {
			throw new UnSupportedPropertyException("UnSupported property: "+name);
		}
	}

	protected void doPopup(MouseEvent e) {
		int offset = this.viewToModel(e.getPoint());
		if(offset<this.getSelectionStart()||offset> this.getSelectionEnd()) {
			setCaretPosition(offset);
		}
		JPopupMenu editorPopup = new JPopupMenu("Editor Actions");
		preparePopup(editorPopup);
		if(editorPopup.getComponentCount()>0) {
			editorPopup.show(this, e.getX(), e.getY());
		}
	}
	
	protected void preparePopup(final JPopupMenu popup) {
		if(this.popupProvider != null) {
			popupProvider.decoratePopup(popup);
		}
	}
	
	private static boolean isScrollDown(Point currentPosition, Point requiredPosition) {
		if(currentPosition.y <= requiredPosition.y) {
			return true;
		}
		return false; 
	}
	
	/**
	 * If the undo manager is null then create a new instance, and make it
	 * listen to all the edits taking place in the document.
	 */
	private void installUndoManager() {
		if(undoManager == null) {
			undoManager = new CommonUndoManager();
		}
		uninstallUndoManager();
		this.getDocument().addUndoableEditListener(undoManager);
	} 
	
	/**
	 * If the undo manager is not null then discard its edits and remove it to stop
	 * listening to all edits taking place in the document.
	 */
	private void uninstallUndoManager() {
		if(undoManager != null) {
			undoManager.discardAllEdits();
			this.getDocument().removeUndoableEditListener(undoManager);
		}
	} 
	
	/**
	 * If the <code>QuickSelectionMenuManager</code> is <code>null</code> then 
	 * create a new instance also to listen to all the mouse and key events taking 
	 * place in the editor window.
	 */
	private void installQuickSelectMenuManager() {
		if(quickSelectionMenuManager == null) {
			quickSelectionMenuManager = new QuickSelectionMenuManager(this);
		}
		this.addMouseMotionListener(quickSelectionMenuManager);
		this.addMouseListener(quickSelectionMenuManager);
		this.addKeyListener(quickSelectionMenuManager);
	} 
	
	/**
	 * Remove the <code>QuickSelectionMenuManager</code> from all the listeners lists
	 */
	private void uninstallQuickSelectMenuManager() {
		if(quickSelectionMenuManager != null) {
			this.removeMouseListener(quickSelectionMenuManager);
			this.removeKeyListener(quickSelectionMenuManager);
			this.removeMouseMotionListener(quickSelectionMenuManager);
		}
	} 
	
	boolean isBlockSelection() {
		if(!blockSelectionEnabled) {
			return false;
		}
		if(this.getCaret() instanceof CommonCaret) {
			CommonCaret caret = (CommonCaret)this.getCaret();
			return caret.isBlockSelection();				
		}
		return false;		
	}

	void removeBlockSelection() {
		if(isBlockSelection()) {
			CommonCaret caret = (CommonCaret)this.getCaret();
			this.beginTransaction();
			caret.removeBlockSelection();
			this.commitTransaction();
		}
	}

	void replaceBlockSelection(String text, boolean lineWise) {
		if(isBlockSelection()) {
			CommonCaret caret = (CommonCaret)this.getCaret();
			this.beginTransaction();
			caret.replaceBlockSelection(text, lineWise);
			this.commitTransaction();
		}
	}
	
	void convertBlockSelectionCase(CaseConversionType type) {
		if(isBlockSelection()) {
			CommonCaret caret = (CommonCaret)this.getCaret();
			this.beginTransaction();
			caret.convertBlockSelectionCase(type);
			this.commitTransaction();
		}
	}
	
	private void initializeEditor() {
		CommonEditorPropertyListener listener = new CommonEditorPropertyListener();
		
		messageSupport 	= new EditorMessageSupport(this);
		pairMatcher 	= new CommonPairMatcher(this);
		textMatcher		= new CommonTextMatcher(this);
		textMatcher.setEnabled(textMatcherEnabled);
		
		this.addPropertyChangeListener(undoRedoEnableProperty, listener);
		this.addPropertyChangeListener(tabsAndSpacesVisibleProperty, listener);
		this.addPropertyChangeListener(lineBreaksVisibleProperty, listener);
		this.addPropertyChangeListener(blockSelectionEnabledProperty, listener);
		this.addPropertyChangeListener(syntaxHighlightVisibleProperty, listener);
		this.addPropertyChangeListener(syntaxHighlightLanguageProperty, listener);
		this.addPropertyChangeListener(syntaxHighlightThemeProperty, listener);
		this.addPropertyChangeListener(rightMarginOffsetProperty, listener);
		this.addPropertyChangeListener(rightMarginVisibleProperty, listener);
		this.addPropertyChangeListener(highlightCurrentLineProperty, listener);
		this.addPropertyChangeListener(currentLineBackgroundColorProperty, listener);
		this.addPropertyChangeListener(quickSelectionMenuEnableProperty, listener);
		this.addPropertyChangeListener(textMatcherEnableProperty, listener);
		
		this.addKeyListener(new CommonEditorKeyListener());
		this.addMouseListener(new CommonEditorMouseListener());
		
		setBackground(Color.WHITE);
		setSelectedTextColor(new Color(255, 255, 255));
		setSelectionColor(new Color(49,106,197));
		setBorder(null);

		// disable the default bindings of these Ctrl shortcuts
		InputMap inputMap = this.getInputMap();
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK), "none");
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK), "none");
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK), "none");
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK), "none");
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK), "none");
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK), "none");
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK), "none");

		setEditorKit(new CommonEditorKit());
		setCaret(new CommonCaret());
	}
	
	private int getCurrentIndentSize() {
		Element root = this.getDocument().getDefaultRootElement();
		int elementIndex = root.getElementIndex(this.getCaretPosition());
		Element currentElement = root.getElement(elementIndex);
		try {
			String currentLine = this.getDocument().getText(currentElement.getStartOffset(), currentElement.getEndOffset() - currentElement.getStartOffset());
			int tabSize = this.getTabSize();
			int indent = 0;
			for (int i=0; i< currentLine.length(); i++) {
				if (currentLine.charAt(i) == '\u0020') {
					indent++;
				} else if(currentLine.charAt(i) == '\u0009') {
					indent += tabSize;
				} else {
					return indent;
				}
			}			
			return indent;
		} catch (BadLocationException e) {
			Application.propogateException(e);
			return 0;
		}
	}
	
	private String getIndent(int size) {
		if(size == 0) {
			return "";
		}
		StringBuilder buffer = new StringBuilder();
		if (useSpacesForIndentation) {
			for (int i=0; i< size; i++) {
				buffer.append(' ');
			}
			return buffer.toString();
		}
		int tabSize = this.getTabSize();			
		if (tabSize <= size) {
			int i;
			for (i=0; i+tabSize<=size; i+=tabSize) {
				buffer.append('\t');
			}
			if (size > i) {
				for (int j=i; j< size; j++) {
					buffer.append(' ');
				}
			}
			return buffer.toString();
		} else {
			for (int i=0; i< size; i++) {
				buffer.append(' ');
			}
			return buffer.toString();
		}
	}

	/**
	 * Get the system clipboard instance.
	 * 
	 * @return clipboard
	 */
	private Clipboard getClipboard(JComponent c) {
		return c.getToolkit().getSystemClipboard();
	}
	
	private Transferable createBlockTransferable(String text) {
		return new BlockTextTransferable(text);
	}
	
	public CommonUndoManager getUndoManager() {
		return undoManager;
	}

	public QuickSelectionMenuManager getQuickSelectionMenuManager() {
		if(quickSelectionMenuManager == null) {
			quickSelectionMenuManager = new QuickSelectionMenuManager(this);
		}
		return quickSelectionMenuManager;
	}
	
	public CommonTextMatcher getTextMatcher() {
		return textMatcher;
	}

	private class CommonEditorMouseListener extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			if (e.isPopupTrigger()) {
				doPopup(e);
			}
		}
		
		@Override
		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				doPopup(e);
			}
		}
	}
	
	private class CommonEditorPropertyListener implements PropertyChangeListener
	{
		@Override
		public void propertyChange(PropertyChangeEvent evt)
		{
			if(tabsAndSpacesVisibleProperty.equals(evt.getPropertyName()) || 
					lineBreaksVisibleProperty.equals(evt.getPropertyName())) {
				repaint();
			} else if (highlightCurrentLineProperty.equals(evt.getPropertyName())) {
				boolean enabled = (Boolean) evt.getNewValue();
				if (enabled)
					oldY = -1;
				repaint();
			} else if (currentLineBackgroundColorProperty.equals(evt.getPropertyName())) {
				repaint();				
			} else if (textMatcherEnableProperty.equals(evt.getPropertyName())) {
				textMatcher.setEnabled(isTextMatcherEnabled());
				repaint();
			} else if(undoRedoEnableProperty.equals(evt.getPropertyName())) {
				boolean enabled = ((Boolean)evt.getNewValue()).booleanValue();
				if(enabled) {
					installUndoManager();
				}
				else {
					uninstallUndoManager();
				}
			} else if(syntaxHighlightVisibleProperty.equals(evt.getPropertyName())) {
				boolean enabled = ((Boolean)evt.getNewValue()).booleanValue();
				if(enabled) {
					getDocument().putProperty("syntax-highlight",syntaxHighlightLanguage);
					if(documentChangeListener == null) {
						documentChangeListener = new DocumentChangeListener();
					}
					getDocument().addDocumentListener(documentChangeListener);
				}
				else {
					getDocument().putProperty("syntax-highlight", null);
					if(documentChangeListener != null) {
						getDocument().removeDocumentListener(documentChangeListener);
						documentChangeListener = null;
					}
				}				
				((CommonPlainDocument)CommonEditorPane.this.getDocument()).refreshSyntaxHighlight();
				repaint();
			} else if(syntaxHighlightLanguageProperty.equals(evt.getPropertyName())) {
				if(isSyntaxHighlightVisible()) {
					getDocument().putProperty("syntax-highlight", syntaxHighlightLanguage);
					repaint();
				}
			} else if(syntaxHighlightThemeProperty.equals(evt.getPropertyName())) {
				getDocument().putProperty("syntax-highlight-theme", syntaxHighlightTheme);
				if(isSyntaxHighlightVisible()) {
					repaint();
				}
			} else if(rightMarginOffsetProperty.equals(evt.getPropertyName())
					|| rightMarginVisibleProperty.equals(evt.getPropertyName())) {
				repaint();
			} else if(quickSelectionMenuEnableProperty.equals(evt.getPropertyName())) {
				boolean enabled = ((Boolean)evt.getNewValue()).booleanValue();
				if(enabled) {
					installQuickSelectMenuManager();
				}
				else {
					uninstallQuickSelectMenuManager();
				}
			}
		}
	}
	
	private class CommonEditorKeyListener extends KeyAdapter {
		@Override
		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_TAB && e.getModifiers() == 0) {
				if (getSelectedText() != null && getSelectedText().length() > 0) {
					indentSelected();
					e.consume();
				}
			} else if(autoIndent && e.getKeyCode() == KeyEvent.VK_ENTER && e.getModifiers() == 0) {
				int previousLineIndent = getCurrentIndentSize();
				replaceSelection('\n'+getIndent(previousLineIndent));
				e.consume();
			}
		}
	}

	private static class BlockTextTransferable implements Transferable {
		/**
		 * Holds the block selected text.
		 */
		private String text;
		public BlockTextTransferable(String text) {
			super();
			this.text = text;
		}
		/**
		 * Returns an array of flavor objects in which this transferable can provide the
		 * data.
		 */
		@Override
		public DataFlavor[] getTransferDataFlavors() {
			DataFlavor[] flavors = new DataFlavor[1];
			flavors[0] = DataFlavor.stringFlavor;
			return flavors;
		}
		@Override
		public boolean isDataFlavorSupported(DataFlavor flavor) {
			if (flavor.equals(DataFlavor.stringFlavor)) {
				return true;
			}
			return false;
		}
		/**
		 * If the data was requested in the "java.lang.String" flavor, return the string
		 * representing the text in the editor.
		 */
		@Override
		public Object getTransferData(DataFlavor flavor)
		throws UnsupportedFlavorException {
			if (!isDataFlavorSupported(flavor)) {
				throw new UnsupportedFlavorException(flavor);
			}
			// else must be StringFlavor
			return text;
		}
	}
	
	private class DocumentChangeListener implements DocumentListener {
		@Override
		public void insertUpdate(DocumentEvent e) {
			int[] extraLines = ((CommonPlainDocument)CommonEditorPane.this.getDocument()).processChange(e);
			if(extraLines.length>0) {
				try {
					Element root = CommonEditorPane.this.getDocument().getDefaultRootElement();
					Rectangle sta = CommonEditorPane.this.modelToView(root.getElement(extraLines[0]).getStartOffset());
					Rectangle end = CommonEditorPane.this.modelToView(root.getElement(extraLines[1]).getStartOffset());
					CommonEditorPane.this.repaint(new Rectangle(0,sta.y,CommonEditorPane.this.getWidth(),end.y-sta.y+end.height));
				} catch (BadLocationException ex) {
					Application.collectException(ex);
				}
			}
		}
		
		@Override
		public void removeUpdate(DocumentEvent e) {
			int[] extraLines = ((CommonPlainDocument)CommonEditorPane.this.getDocument()).processChange(e);
			if(extraLines.length>0) {
				try {
					Element root = CommonEditorPane.this.getDocument().getDefaultRootElement();
					Rectangle sta = CommonEditorPane.this.modelToView(root.getElement(extraLines[0]).getStartOffset());
					Rectangle end = CommonEditorPane.this.modelToView(root.getElement(extraLines[1]).getStartOffset());
					CommonEditorPane.this.repaint(new Rectangle(0,sta.y,CommonEditorPane.this.getWidth(),end.y-sta.y+end.height));
				} catch (BadLocationException ex) {
					Application.collectException(ex);
				}				
			}
		}
		
		@Override
		public void changedUpdate(DocumentEvent e) {
		}
	}

}
