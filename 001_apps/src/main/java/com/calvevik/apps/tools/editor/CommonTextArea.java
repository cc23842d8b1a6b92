/*
 * Extends JTextArea into an editor widget. Each feature flag is a bound property: its setter fires
 * a property change, and one internal listener registered in initializeEditor reacts by repainting
 * or by attaching or detaching the undo manager, the syntax-highlight document listener and the
 * quick selection menu manager. Multi-step edits such as indenting, case conversion and block
 * replacement run between beginTransaction and commitTransaction, which reach an undo manager only
 * once undo/redo has been enabled. Block (column) selection is handled through the CommonCaret,
 * while line mapping, caret placement and scrolling consult an optional code fold provider.
 */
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

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.PlainDocument;

/**
 * Represents a common text area widget
 */
public class CommonTextArea extends JTextArea implements
		                                                 CommonTextComponent,
                                                       CodeFoldProvider {

	/**
	 * Names of the bound properties. Each setter fires a change under one of these names, and
	 * firePropertyChange sends nothing when old and new values are equal, so
	 * CommonEditorPropertyListener acts only on real changes. getBooleanProperty and
	 * setBooleanProperty accept some of the same strings.
	 */
	private static final String undoRedoEnableProperty = "undo-redo-enable";
	private static final String tabsAndSpacesVisibleProperty = "tabsAndSpacesVisible";
	private static final String lineBreaksVisibleProperty = "lineBreaksVisible";
  private static final String syntaxHighlightVisibleProperty = "syntaxHighlightVisible";
  private static final String syntaxHighlightLanguageProperty = "syntaxHighlightLanguage";
  private static final String syntaxHighlightThemeProperty = "syntaxHighlightTheme";
	private static final String rightMarginVisibleProperty = "rightMarginVisible";
  private static final String rightMarginOffsetProperty = "rightMarginOffset";
  private static final String useSpacesForTabsProperty = "use-spaces-for-tabs";
  private static final String blockSelectionEnabledProperty = "block-selection-enabled";
  private static final String highlightCurrentLineProperty = "highlight-current-line";
  private static final String currentLineBackgroundColorProperty = "current-line-back-color";
  private static final String quickSelectionMenuEnableProperty = "quick-selection-menu-enable";
  private static final String textMatcherEnableProperty = "text-matcher-enable";
  /**
   * Mirrors the text matcher's enabled state: initializeEditor copies it into the matcher, and the
   * property listener keeps the two in step afterwards.
   */
  private boolean textMatcherEnabled = false;
  private static final String autoIndentProperty = "autoIndent";
  /**
   * Color of the current line band, which paint fills in XOR mode over the text already painted.
   */
  private Color currentLineBackgroundColor=new Color(50,50,50);
  /**
   * Created the first time undo/redo is enabled and kept afterwards; disabling only detaches it
   * from the document and discards its edits. While it is null, every undo, transaction, limit and
   * dirty call below is a no-op or returns a default.
   */
  private CommonUndoManager undoManager=null;
  private transient QuickSelectionMenuManager quickSelectionMenuManager=null;
  private boolean quickSelectionMenuEnabled=false;
	private boolean undoRedoEnabled = false;
	private transient CaretPositionSupport caretPositionSupport = null;
  private transient EditorPaintSupport editorPaintSupport=null;
  private boolean useSpacesForIndentation=false;
  /**
   * When true, cut and copy with an empty selection act on the whole caret line, including its
   * line break.
   */
  private boolean extendedCutCopyMode =false;
  private boolean tabsAndSpacesVisible=false;
  private boolean lineBreaksVisible=false;
  private boolean autoIndent=false;
  private boolean blockSelectionEnabled=false;
  private boolean highlightCurrentLine=false;
  private transient CommonHighlightManager highlightManager=null;
  private transient EditorMessageSupport messageSupport =null;
  private boolean syntaxHighlightVisible=false;
  private String syntaxHighlightLanguage=null;
  private String syntaxHighlightTheme=null;
  private boolean rightMarginVisible=false;
  /**
   * Column of the right margin line, measured in widths of the character 'w'. Zero or a negative
   * value hides the line even when the margin is set visible.
   */
  private int rightMarginOffset =80;
  /**
   * Top y of the line last painted by the current-line highlight. -1 means none; the property
   * listener sets it so the next paint starts fresh.
   */
  private int oldY=-1;
  private int oldPosition=-1;
  /**
   * Font in use before the first zoom step. Null means the text area is not zoomed.
   */
  private Font originalFont=null;
  private transient CommonPairMatcher pairMatcher=null;
  private transient DocumentChangeListener documentChangeListener=null;
  private transient CommonPopupProvider popupProvider=null;
  private transient CommonTextMatcher textMatcher=null;
  /**
   * Optional. When it is null, the fold-related methods treat every line as rendered and view
   * lines as equal to model lines.
   */
  private transient CodeFoldProvider codeFoldProvider=null;

  /**
	 * Creates a CommonTextArea instance
	 */
	public CommonTextArea() {
		// Runs in the constructor body, after the field initializers, so every flag holds its
		// default when the listeners, UI and caret are installed.
		initializeEditor();
	}

  /**
   * {@inheritDoc} 
   */
  @Override
  public void paint(Graphics g) {

    // The text is painted first, then paint listeners are told, then the margin and current-line
    // overlays are drawn on top, and finally the original graphics color is restored.
    super.paint(g);
    if (editorPaintSupport != null) {
      editorPaintSupport.fireEditorPainted();
    }
    Color old = g.getColor();

    //paint right margin line
    if (rightMarginVisible && rightMarginOffset > 0) {
      // The margin x is the width of 'w' times the offset plus the left inset. With 'w' 7 pixels
      // wide, offset 80 and inset 2, the line is drawn at x = 562. XOR mode combines the line with
      // the pixels beneath instead of overwriting them.
      int size = g.getFontMetrics(getFont()).charWidth('w');
      g.setColor(new Color(192, 192, 192));
      g.setXORMode(Color.WHITE);
      g.drawLine(size * rightMarginOffset + getInsets().left, 0, size * rightMarginOffset + getInsets().left, getHeight());
      g.setPaintMode();
    }
    //highlight current line
    if (highlightCurrentLine) {
      try {
        // The caret's view rectangle gives the y and height of the band, which is then filled
        // across the full component width.
        Rectangle rect = getUI().modelToView(this, getCaretPosition());
        g.setColor(currentLineBackgroundColor);
        g.setXORMode(Color.BLACK);
        g.fillRect(0, rect.y, getWidth(), rect.height);       
        g.setColor(old);
        // When the caret has moved to another line, the strip at the previous y and the strip at
        // the new y are both queued for repaint, so the old band is cleared and the new one drawn.
        // The stored y then lets later paints on the same line skip this step.
        if (oldY != rect.y) {
          repaint(new Rectangle(0, oldY, getWidth(), rect.height));
          repaint(new Rectangle(0, rect.y, getWidth(), rect.height));
        }
        oldY = rect.y;
        oldPosition = getCaretPosition();
      } catch (BadLocationException e) {
        // A caret offset the view cannot map is reported, and the overlay is skipped for this
        // paint.
        Application.collectException(e);
        
      }
    }
    g.setColor(old);

  }

	/**
	 * Sets whether undo/redo is enabled for this component
	 *
	 * @param newValue true/false
	 */
	public void setUndoRedoEnabled(boolean newValue) {
		// Only stores the value and fires the change. The property listener installs the undo
		// manager on true and uninstalls it on false.
		boolean oldValue = undoRedoEnabled;
		undoRedoEnabled = newValue;
		firePropertyChange(
				undoRedoEnableProperty,
				oldValue,
				newValue
		);
	}

	/**
	 * Returns whether undo/redo is enabled for this component
	 *
	 * @return enabled true/false
	 */
	public boolean isUndoRedoEnabled() {
		return undoRedoEnabled;
	}

  /**
   * Can be used to enable/disable syntax highlights
   * @param newValue 
   */
  public void setSyntaxHighlightVisible(boolean newValue){
    // Highlighting itself is switched by the property listener. It sets the document's
    // syntax-highlight property, attaches or removes the document change listener and refreshes
    // the CommonPlainDocument.
    boolean oldValue=this.syntaxHighlightVisible;
    this.syntaxHighlightVisible=newValue;
    firePropertyChange(syntaxHighlightVisibleProperty, oldValue, newValue);
  }
  
  /**
   * Checks if the current text area is currently 
   * supporting syntax highlighting
   * @return true/false
   */
  public boolean isSyntaxHighlightVisible(){
    return syntaxHighlightVisible;
  }
  
  /**
   * Can be used to enable/disable right margin indicator
   * @param newValue 
   */
  public void setRightMarginVisible(boolean newValue){
    // paint draws the margin only while this is true and the offset is positive; the listener just
    // repaints.
    boolean oldValue=this.rightMarginVisible;
    this.rightMarginVisible=newValue;
    firePropertyChange(rightMarginVisibleProperty, oldValue, newValue);
  }
  
  /**
   * Retrieves if right margin indicator is currently visible
   * @return true/false
   */
  public boolean isRightMarginVisible(){
    return rightMarginVisible;
  }
  
  /**
   * Sets whether to use spaces to indent or use tabs
   * @param newValue true/false
   */
  public void setUseSpacesForIndentation(boolean newValue){
    // Read by indentSelected and by getIndent for Enter auto indent. No listener reacts to the
    // change.
    boolean oldValue=this.useSpacesForIndentation;
    this.useSpacesForIndentation=newValue;
    firePropertyChange(useSpacesForTabsProperty, oldValue, newValue);
  }
  
  /**
   * Determines if spaces or tabs are used for indentation
   * @return true/false
   */
  public boolean isUseSpacesForIndentation(){
    return useSpacesForIndentation;
  }
	
  /**
   * Sets whether tabs and spaces are rendered visibly
   * @param newValue true/false
   */
	public void setTabsAndSpacesVisible(boolean newValue) {
		// The listener only repaints when this changes.
		boolean oldValue = this.tabsAndSpacesVisible;
		this.tabsAndSpacesVisible = newValue;
		firePropertyChange(
				tabsAndSpacesVisibleProperty,
				oldValue,
				newValue
		);
	}

  /**
   * {@inheritDoc}
   */
	@Override
	public boolean isTabsAndSpacesVisible() {
		return tabsAndSpacesVisible;
	}

  /**
   * Sets whether line breaks are rendered visibly
   * @param newValue true/false
   */
	public void setLineBreaksVisible(boolean newValue) {
		boolean oldValue = lineBreaksVisible;
		lineBreaksVisible = newValue;
		firePropertyChange(
				lineBreaksVisibleProperty,
				oldValue,
				newValue
		);
	}

  /**
   * {@inheritDoc}
   */
	@Override
	public boolean isLineBreaksVisible() {
		return lineBreaksVisible;
	}

  /**
   * Sets the default syntax highlight language
   * @param newValue 
   */
  public void setSyntaxHighlightLanguage(String newValue){
    // The language reaches the document's syntax-highlight property only while highlighting is
    // visible. Otherwise it is kept here and applied when highlighting is switched on or a
    // document is set.
    String oldValue=this.syntaxHighlightLanguage;
    this.syntaxHighlightLanguage=newValue;
    firePropertyChange(syntaxHighlightLanguageProperty, oldValue, newValue);
  }
  
  /**
   * Retrieves current syntax highlight language
   * @return language name e.g. java
   */
  public String getSyntaxHighlightLanguage() {
    return syntaxHighlightLanguage;
  }
  
  public void setSyntaxHighlightTheme(String newValue){
    // The theme is written to the document's syntax-highlight-theme property on every change,
    // whether or not highlighting is visible, but the view is repainted only when it is.
    String oldValue=this.syntaxHighlightTheme;
    this.syntaxHighlightTheme=newValue;
    firePropertyChange(syntaxHighlightThemeProperty, oldValue, newValue);
  }
  
  public String getSyntaxHighlightTheme(){
    return syntaxHighlightTheme;
  }
  
  /**
   * Sets the column at which the right margin line is drawn
   * @param newValue column offset
   */
  public void setRightMarginOffset(int newValue){
    // The value is not range-checked; zero or a negative value simply suppresses the margin line
    // in paint.
    int oldValue=this.rightMarginOffset;
    this.rightMarginOffset=newValue;
    firePropertyChange(rightMarginOffsetProperty, oldValue, newValue);
  }
  
  public int getRightMarginOffset(){
    return this.rightMarginOffset;
  }

  /**
   * Sets whether cut/copy without a selection acts on the current line
   * @param extendedCutCopyMode true/false
   */
  public void setExtendedCutCopyMode(boolean extendedCutCopyMode) {
    // Stored as a plain field, without firing a property change.
    this.extendedCutCopyMode = extendedCutCopyMode;
  }

  /**
   * Determines whether cut/copy without a selection acts on the current line
   * @return true/false
   */
  public boolean isExtendedCutCopyMode() {
    return extendedCutCopyMode;
  }

  /**
   * Sets whether new lines keep the indentation of the current line
   * @param newValue true/false
   */
  public void setAutoIndent(boolean newValue){
    // The key listener reads this on Enter. No property listener is registered for it.
    boolean oldValue=autoIndent;
    this.autoIndent=newValue;
    firePropertyChange(autoIndentProperty, oldValue, newValue);
  }

  /**
   * Determines whether auto indentation is enabled
   * @return true/false
   */
  public boolean isAutoIndent(){
    return autoIndent;
  } 

  /**
   * Sets whether block selection is enabled
   * @param newValue true/false
   */
  public void setBlockSelectionEnabled(boolean newValue){
    // Block selection takes effect only if the caret is also a CommonCaret that reports a block
    // selection; see isBlockSelection.
    boolean oldValue=blockSelectionEnabled;
    this.blockSelectionEnabled=newValue;
    firePropertyChange(blockSelectionEnabledProperty, oldValue, newValue);
  }
  
  /**
   * Determines whether block selection is enabled
   * @return true/false
   */
  public boolean isBlockSelectionEnabled(){
    return blockSelectionEnabled;
  }

  /**
   * Sets whether the quick selection menu is enabled
   * @param newValue true/false
   */
  public void setQuickSelectionMenuEnabled(boolean newValue){
    // The listener adds or removes the quick selection menu manager as a mouse, mouse motion and
    // key listener.
    boolean oldValue=quickSelectionMenuEnabled;
    this.quickSelectionMenuEnabled=newValue;
    firePropertyChange(quickSelectionMenuEnableProperty, oldValue, newValue);
  }
  
  /**
   * Determines whether the quick selection menu is enabled
   * @return true/false
   */
  public boolean isQuickSelectionMenuEnabled(){
    return quickSelectionMenuEnabled;
  }
  
  /**
   * Sets whether the current line is highlighted
   * @param newValue true/false
   */
  public void setHighlightCurrentLine(boolean newValue){
    // Turning it off just repaints, and the band disappears because paint no longer draws it.
    boolean oldValue=highlightCurrentLine;
    this.highlightCurrentLine=newValue;
    firePropertyChange(highlightCurrentLineProperty, oldValue, newValue);
  }
  
  /**
   * Retrieves whether or not current line highlight is enabled
   * @return true/false
   */
  public boolean isHighlightCurrentLine(){
    return highlightCurrentLine;
  }
  
  /**
   * Sets the background color of the current line highlight
   * @param newValue color
   */
  public void setCurrentLineBackgroundColor(Color newValue){
    // Not checked for null; paint uses the value directly.
    Color oldValue=currentLineBackgroundColor;
    this.currentLineBackgroundColor=newValue;
    firePropertyChange(currentLineBackgroundColorProperty, oldValue, newValue);
  }

  public void setTextMatcherEnabled(boolean newValue){
    // The listener forwards the new state to the CommonTextMatcher and repaints.
    boolean oldValue=textMatcherEnabled;
    this.textMatcherEnabled=newValue;
    firePropertyChange(textMatcherEnableProperty, oldValue, newValue);
  }

  public boolean isTextMatcherEnabled(){
    return textMatcherEnabled;
  }

  /**
   * Retrieves the background color of the current line highlight
   * @return color
   */
  public Color getCurrentLineBackgroundColor(){
    return currentLineBackgroundColor;
  }
  
  /**
   * Sets the provider used to populate the popup menu
   * @param newValue popup provider
   */
  public void setPopupProvider(CommonPopupProvider newValue){
    // May be null, in which case preparePopup adds nothing and doPopup shows no menu.
    popupProvider=newValue;
  }
  
  /**
   * Retrieves the provider used to populate the popup menu
   * @return popup provider
   */
  public CommonPopupProvider getPopupProvider(){
    return popupProvider;
  }
  
  
  /**
   * {@inheritDoc}
   * The tab size is stored as a document property and is
   * ignored unless the document is a <code>PlainDocument</code>
   */
  @Override
  public void setTabSize(int value) {   
    // The size is kept as a document property under the name PlainDocument views read it from, so
    // it travels with the document rather than the component. setDocument carries it over when the
    // document is swapped.
    if (this.getDocument() instanceof PlainDocument) {
      getDocument().putProperty("tabSize", value);
    }
  }

  /**
   * {@inheritDoc}
   * Returns -1 unless the document is a <code>PlainDocument</code>
   */
  @Override
  public int getTabSize() {
    // Reads the value back from the document. -1 signals a document type that does not hold it.
    if (this.getDocument() instanceof PlainDocument) {
      Object tabSizeAttr = getDocument().getProperty("tabSize");
      return ((Integer) tabSizeAttr);
    }
    return -1;
  }  

  /**
	 * {@inheritDoc} 
	 */
	@Override
	public int getMaximumLineNumber() {		
		// Each child of the root element is one line, so the child count is the number of lines;
		// an empty document still has one.
		return getDocument().getDefaultRootElement().getElementCount();

	}   

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public int getMaximumPosition() {
		Document document = getDocument();
		// Length of the caret line in characters, including its trailing line break. For a line
		// "abc" followed by a line break, this is 4.
		Element element = document.getDefaultRootElement().getElement(getCurrentLineNumber() - 1);
		return (element.getEndOffset() - element.getStartOffset());
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public int getCurrentLineNumber() {
		// One-based line number of the caret.
		return getLineNumber(getCaretPosition());
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public int getLineNumber(int offset) {
		Element root = getDocument().getDefaultRootElement();
		return (root.getElementIndex(offset) + 1);
	}   

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public int getCurrentPosition() {
		Document document = getDocument();
		// Gives a one-based column. With the line starting at offset 40 and the caret at 43, the
		// result is 4.
		Element element = document.getDefaultRootElement().getElement(getCurrentLineNumber() - 1);
		return (getCaretPosition() - element.getStartOffset()) + 1;
	}

	/*
	 * ( non-Javadoc )
	 * @see highlightSelection( )
	 */
	public void highlightSelection( ) {
		
		// The highlight manager is created on the first add and never discarded. Until then, clear
		// and remove do nothing and hasHighlights returns false.
		if( highlightManager == null )
			highlightManager = new CommonHighlightManager( this );
		highlightManager.highlightSelection( );
		
	}
	
	/*
	 * ( non-Javadoc )
	 * @see clearHighlights( )
	 */
	public void clearHighlights( ) {
		
		if( highlightManager == null )
			return;
		highlightManager.clearHighlights( );
		
	}

	/*
	 * ( non-Javadoc )
	 * @see addHighlight( )
	 */
	public Object addHighlight( int start, int end ) throws BadLocationException {
		
		if( highlightManager == null )
			highlightManager = new CommonHighlightManager( this );
		return highlightManager.addHighlight( start, end );
		
	}

	/*
	 * ( non-Javadoc )
	 * @see removeHighlight( Object )
	 */
	public void removeHighlight( Object key ) {
	
		if( highlightManager == null )
			return;
		highlightManager.removeHighlight( key );
		
	}
	
	/*
	 * ( non-Javadoc )
	 * @see hasHighlights( )
	 */
	public boolean hasHighlights( ) {
		
		if( highlightManager == null )
			return false;
		return highlightManager.hasHighlights( );
		
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public boolean isDirty() {
		if (undoManager != null) {
			return (undoManager.isDirty());
		}
		return false;
	}   

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void goToLine(int lineNumber) throws BadLocationException {
		Document document = getDocument();
		// lineNumber is one-based. A number past the last line yields no element, and nothing
		// happens.
		Element element = document.getDefaultRootElement().getElement(lineNumber - 1);
		// The selection ends one before the element end, so the line break is not selected: for a
		// line spanning 10 to 20, offsets 10 to 19 are selected. Scrolling to the line start keeps
		// the left edge visible on long lines.
		if (element != null) {

			/*
			 * select line
			 */
			this.select(element.getStartOffset(), ((element.getEndOffset() != 0)
					? element.getEndOffset() - 1 : element.getEndOffset()));
			/*
			 * make sure left edge is brought into view 
			 * so user can view entire line 
			 */
			scrollRectToPosition( element.getStartOffset( ) );
		}

	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void goToPosition(int positionInLine) throws BadLocationException {
		Document document = getDocument();
		// Works on the caret's current line; positionInLine is one-based.
		Element element = document.getDefaultRootElement().getElement(getCurrentLineNumber() - 1);
		if (element != null) {
			/*
			 * select position in line
			 */
			this.setCaretPosition(element.getStartOffset() + positionInLine);
			// Setting the caret at start plus pos and then moving it back one selects exactly the
			// character at column pos. With the line at 100 and pos 5, offsets 104 to 105 are
			// selected and the caret rests at 104.
			this.moveCaretPosition(((element.getStartOffset() + positionInLine) - 1));
			/*
			 * make sure left edge is brought into view 
			 * so user can view entire line 
			 */
			scrollRectToPosition( element.getStartOffset( ) + positionInLine );
		}
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void undo() {
		if (undoManager != null) {
			undoManager.undo();
		}
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void redo() {
		if (undoManager != null) {
			undoManager.redo();
		}
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void discardAllEdits() {
		if (undoManager != null) {
			undoManager.discardAllEdits();
		}
	}    

	/**
	 * Sets the maximum number of undoable edits
	 * @param l limit
	 */
	public synchronized void setLimit(int l) {
		// Limits set before undo is first enabled are dropped, because no manager exists to
		// receive them.
		if (undoManager != null) {
			undoManager.setLimit(l);
		}
	}

	/**
	 * Retrieves the maximum number of undoable edits
	 * @return limit, or 0 without an undo manager
	 */
	public synchronized int getLimit() {
		if (undoManager != null) {
			return undoManager.getLimit();
		}
		return 0;
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void beginTransaction() {
	    
		// Transactions bracket the multi-step edits in this class. Without an undo manager they
		// have no effect, and each edit goes straight to the document.
		if (undoManager != null) {
			undoManager.beginTransaction();
		}
		
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void commitTransaction() {
		
		if (undoManager != null) {
			undoManager.commitTransaction();
		}
		
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void rollbackTransaction() {
		
		if (undoManager != null) {
			undoManager.rollbackTransaction();
		}
		
	}
	
	/**
	 * Determines whether an undo transaction is in progress
	 * @return true/false
	 */
	public boolean isTransactionInProgress() {
		
		if( undoManager != null ) {
			return undoManager.isTransactionInProgress();
		}
		return false;
		
	}

	/**
	 * Adds a listener for editor status changes
	 * @param listener listener
	 */
	public void addEditorStatusListener(EditorStatusListener listener) {		
		// Listeners added before undo/redo is first enabled are not kept anywhere and receive no
		// status events.
		if (undoManager != null) {
			undoManager.addEditorStatusListener(listener);
		}
	}

	/**
	 * Removes a listener for editor status changes
	 * @param listener listener
	 */
	public void removeEditorStatusListener(EditorStatusListener listener) {		
		if (undoManager != null) {
			undoManager.removeEditorStatusListener(listener);
		}
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void addCaretPositionListener(CaretPositionListener listener) {
		// Caret position support is created and registered as a caret listener once, on the first
		// add; later adds reuse it.
		if (caretPositionSupport == null) {
			caretPositionSupport = new CaretPositionSupport(this);
			addCaretListener(caretPositionSupport);
		}
		caretPositionSupport.addCaretPositionListener(listener);
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void removeCaretPositionListener(CaretPositionListener listener) {	
		if (caretPositionSupport == null) {
			return;
		}
		caretPositionSupport.removeCaretPositionListener(listener);
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public CaretPositionListener[] getCaretPositionListeners() {		
		if (caretPositionSupport == null) {
			// Returns an empty array rather than null when no listener was ever added.
			return (new CaretPositionListener[0]);
		}
		return caretPositionSupport.getCaretPositionListeners();
	}
	
	/**
   * {@inheritDoc} 
   */
	@Override
  public void addEditorPaintListener(EditorPaintListener listener) {
    // Created lazily. Once it exists, paint fires its event on every paint.
    if (editorPaintSupport == null) {
      editorPaintSupport = new EditorPaintSupport(this);
    }
    editorPaintSupport.addEditorPaintListener(listener);
  }

	/**
   * {@inheritDoc} 
   */
	@Override
  public void removeEditorPaintListener(EditorPaintListener listener) {
    if (editorPaintSupport == null) {
      return ;
    }
    editorPaintSupport.removeEditorPaintListener(listener);
  }

	/**
	 * Adds a listener for editor messages
	 * @param listener listener
	 */
	public void addEditorMessageListener(EditorMessageListener listener) {
		// messageSupport is created in initializeEditor, so these calls need no null check.
		messageSupport.addEditorMessageListener(listener);
  }
	
	/**
	 * Removes a listener for editor messages
	 * @param listener listener
	 */
	public void removeEditorMessageListener(EditorMessageListener listener) {		
		messageSupport.removeEditorMessageListener(listener);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void message(String message) {		
		messageSupport.fireEditorMessage(message);
	}

	/*
	 * (non-Javadoc)
	 * @see indentSelected()
	 */
	public void indentSelected() {
		
		if (isEditable()) {
			
			/*
			 * check if its an upward/downward selection
			 */
			int begOffset=this.getSelectionStart();
			int endOffset=this.getSelectionEnd();

			// True when the caret sits at the selection end, that is, when the selection was
			// extended downward. It is used to put the caret back on the same side after the text
			// is replaced.
			boolean downwardSelection=((endOffset==this.getCaretPosition())==true);

			/*
			 * get selection range
			 */
			Element root = this.getDocument().getDefaultRootElement();
			int begIndex = root.getElementIndex(begOffset);
			int endIndex = root.getElementIndex(endOffset);
			Element beg = root.getElement(begIndex);
			Element end = root.getElement(endIndex);
			/*
			 * offset to element's eol
			 */
			int begSelection = beg.getStartOffset();
			// The range is widened to whole lines, from the start of the first line to the end of
			// the last. An end offset that sits at the very start of a line pulls that line in as
			// well.
			int endSelection = end.getEndOffset();

			/*
			 * begin transaction
			 */
			this.beginTransaction();
			/*
			 * programmatically select text
			 */
			this.select(begSelection, endSelection - 1);

			// The selection ends one before the last line's end, so the final line break stays out
			// of the replaced text. If nothing ends up selected, only the empty transaction runs.
			if (this.getSelectedText() != null) {
				int tabSize = this.getTabSize( );
				String replacementText = CommonTextUtils.indentText(this.getSelectedText(), useSpacesForIndentation, tabSize);
				/*
				 * replace selection with indented content
				 */
				this.replaceSelection(replacementText);
				// The new selection end is the line start plus the replacement length. For lines
				// starting at 10 whose indented text is 42 characters long, it ends at 52.
				int newSelection=begSelection+replacementText.length();

				/*
				 * resume original selection state
				 */
				if (downwardSelection) {
					// setCaretPosition places the mark and moveCaretPosition the dot, so the caret
					// ends at the bottom for a downward selection and at the top otherwise.
					this.setCaretPosition(begSelection);
					this.moveCaretPosition(newSelection);
				} else {
					this.setCaretPosition(newSelection);
					this.moveCaretPosition(begSelection);
				}
			}

			// Reached on both paths, so the beginTransaction above is always matched.
			this.commitTransaction();
		}
		
	}

	/*
	 * (non-Javadoc)
	 * @see unindentSelected()
	 */
	public void unindentSelected() {
		
		if (isEditable()) {

			/*
			 * check if its an upward/downward selection
			 */
			int begOffset=this.getSelectionStart();
			int endOffset=this.getSelectionEnd();

			boolean downwardSelection=((endOffset==this.getCaretPosition())==true);

			/*
			 * get selection range
			 */
			Element root = this.getDocument().getDefaultRootElement();
			int begIndex = root.getElementIndex(begOffset);
			int endIndex = root.getElementIndex(endOffset);
			Element beg = root.getElement(begIndex);
			Element end = root.getElement(endIndex);
			/*
			 * offset to element's eol
			 */
			int begSelection = beg.getStartOffset();
			// The minus one is applied here, up front; the resulting selection matches
			// indentSelected.
			int endSelection = end.getEndOffset()-1;

			/*
			 * begin transaction
			 */
			this.beginTransaction();
			/*
			 * programmatically select text
			 */
			this.select(begSelection, endSelection);

			if (this.getSelectedText() != null) {

				int tabSize = this.getTabSize( );
				// CommonTextUtils.unindentText decides how much leading whitespace each line
				// loses, using the tab size.
				String replacementText = CommonTextUtils.unindentText(this.getSelectedText(), tabSize);
				/*
				 * replace selection with unindented content
				 */
				this.replaceSelection( replacementText );
				int newSelection=begSelection+replacementText.length();
				/*
				 * resume original selection state
				 */
				if (downwardSelection) {
					this.setCaretPosition(begSelection);
					this.moveCaretPosition(newSelection);
				} else {
					this.setCaretPosition(newSelection);
					this.moveCaretPosition(begSelection);
				}

			}

			this.commitTransaction();

		}
		
	}

  /*
   * (non-Javadoc)
   * @see convertSelectionCase(CaseConversionType)
   */
  @Override
  public void convertSelectionCase(CaseConversionType type) {
  
    // A disabled or read-only area ignores the request.
    if( !isEnabled( ) || !isEditable( ) )
      return;
    
    if( isBlockSelection( ) == true ) {
      
      /*
       * block selection
       */
      convertBlockSelectionCase( type );
      
    } else {
      
      /*
       * normal selection
       */
      String selectedText = getSelectedText( );
      if( selectedText != null && selectedText.length( ) > 0 ) {
        
        /*
         * begin transaction
         */
        beginTransaction( );
        selectedText = CommonTextUtils.convertCase( type, selectedText );
        int start = getSelectionStart( );
        int end = getSelectionEnd( );
        replaceSelection( selectedText );
        // The original start and end offsets are selected again after replacement, so the
        // converted text stays selected as long as the conversion keeps its length.
        select( start, end );
        commitTransaction( );
        
      }
      
    }
    
  }
  
  /**
	 * {@inheritDoc} 
	 */
	@Override
	public void replaceSelection(String text) {
		// While a block selection is active, every replacement goes to the caret's line-wise block
		// replacement. That includes typed text, pasted text and the Enter auto indent.
		if (isBlockSelection()) {
			replaceBlockSelection(text, true);
		} else {
			super.replaceSelection(text);
		}
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void cut() {		
		if (isEnabled() && isEditable()) {	  
			String cutText = getSelectedText();
			// Block text goes to the system clipboard as a BlockTextTransferable, and the block is
			// removed in its own transaction. Normal text uses the inherited cut.
			if (isBlockSelection()) {
				Transferable t = createBlockTransferable(cutText);
				Clipboard clip = getClipboard(this);
				if (t != null) {
					try {
						clip.setContents(t, null);
						removeBlockSelection();
					} catch (IllegalStateException ise) {
						throw ise;
					}
				}
			} else {				
				if (extendedCutCopyMode == true) {
				
					// With no selection, the whole caret line is selected first, including its
					// line break, so the cut removes the entire line.
					if (getSelectionStart() == getSelectionEnd()) {

						Element root = this.getDocument().getDefaultRootElement();
						int index = root.getElementIndex(getSelectionStart());
						Element current = root.getElement(index);
						this.select(current.getStartOffset(), current.getEndOffset());

					}					

				}
				// Read again because the selection may just have been widened to the line.
				cutText = getSelectedText();
				super.cut();
			}		  
			// Any text that was cut, block or normal, is also recorded in the
			// CommonClipboardManager history.
			if (cutText != null) {
				CommonClipboardManager.getInstance().addToClipboard(cutText);
			}
		} else {
			// Cut on a disabled or read-only area only beeps.
			Toolkit.getDefaultToolkit().beep();
		}
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void copy() {
		if (isBlockSelection()) {
			Transferable t = createBlockTransferable(getSelectedText());
			Clipboard clip = getClipboard(this);
			if (t != null) {
				try {
					clip.setContents(t, null);
					// For a block selection the method returns right after setting the clipboard,
					// so the history step at the end is reached only by normal copies.
					return;
				} catch (IllegalStateException ise) {
					throw ise;
				}
			}
		} else {
			
			if (extendedCutCopyMode == true) {
				
				if (getSelectionStart() == getSelectionEnd()) {

					Element root = this.getDocument().getDefaultRootElement();
					int index = root.getElementIndex(getSelectionStart());
					Element current = root.getElement(index);
					// The widened line selection stays in place after the copy.
					this.select(current.getStartOffset(), current.getEndOffset());

				}					

			}
						
			super.copy();
		}
		// An empty selection gives null here, so nothing is added to the history.
		if (getSelectedText() != null) {
			CommonClipboardManager.getInstance().addToClipboard(getSelectedText());
		}
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void paste() {
		// In block mode, the system clipboard is read directly instead of through the inherited
		// paste, so the text can be handed to the caret line-wise.
		if (isBlockSelection()) {			
			Clipboard clip = getClipboard(this);
			Transferable t = clip.getContents(null);
			if (t == null) {
				return;
			}
			DataFlavor[] flavors = t.getTransferDataFlavors();
			// The first flavor whose representation class is a String is used, and the loop stops
			// after it even if reading fails. Read errors are reported, not thrown.
			for (DataFlavor flavor : flavors) {
				if (String.class.isAssignableFrom(flavor.getRepresentationClass())) {
					try {
						String data = (String) t.getTransferData(flavor);
						replaceBlockSelection(data, true);
					} catch (UnsupportedFlavorException usle) {					 
						Application.collectException(usle);
					} catch (IOException ioe) {
						Application.collectException(ioe);
					}					
					break;
				}
			}			
		} else {
			super.paste();
		}		
	}

  /*
   * ( non-Javadoc )
   * @see scrollRectToPosition( int )
   */
  @Override
  public void scrollRectToPosition( int offset ) throws BadLocationException {
    
    // The parent must be a JViewport, as inside a JScrollPane. Expanding any fold that hides the
    // offset first gives modelToView a real position to map.
    JViewport viewPort = ( JViewport ) getParent( );
    /*
     * support code fold
     */
    ensureOffsetRendered( offset );
    
    Rectangle textRect = modelToView( offset );
    Point requiredLocation = textRect.getLocation( );
    Point currentLocation = viewPort.getViewPosition( );
    Dimension viewPortSize = viewPort.getExtentSize( );
   
		// Nothing scrolls when the target point is already inside the visible rectangle.
		if( viewPort.getViewRect( ).contains( requiredLocation ) == false ) {
      
      /*
       * scroll in large steps instead of
       * the minimal distance
       */
      if( isScrollDown( currentLocation, requiredLocation )  ) {
       /*
        * scroll down
        */
        int px = requiredLocation.x;
        // If the point lies more than 100 pixels left of the viewport width, the view returns to
        // the left edge: x 300 with width 600 gives 0. Otherwise the view stops 100 pixels left of
        // the point: x 900 gives 800.
        if( requiredLocation.x + 100 < viewPortSize.width ) {
          px = 0;
        } else if( requiredLocation.x - 100 > 0 ) {
          px = requiredLocation.x - 100;
        } else {
          px=0;
        }
        int py = requiredLocation.y;
        // The view top is placed 100 pixels above the point and clamped at zero, so y 2000 gives a
        // view top of 1900.
        if( requiredLocation.y - 100 > 0 ) {
          py = requiredLocation.y - 100;
        } else {
          py=0;
        }
        
        /*
         * reduces the number of steps
         */
        if( px + viewPort.getViewRect( ).width < this.getWidth( ) && py + viewPort.getViewRect( ).height < this.getHeight( ) ) {
          // setViewPosition is used only when the whole new view still fits inside the component.
          // Near the right or bottom edge, scrollRectToVisible makes the minimal move instead.
          viewPort.setViewPosition( new Point( px , py ) );
        } else {
          viewPort.scrollRectToVisible( textRect );
        } 
        
      } else {          
       /*
        * scroll up
        */
        int px = requiredLocation.x;
        if( requiredLocation.x + 100 < viewPortSize.width ) {
          px = 0;
        } else if( requiredLocation.x - 100 > 0 ) {
          px = requiredLocation.x - 100;
        } else {
          px=0;
        }
        // Scrolling up leaves the point 100 pixels above the bottom of the view. With y 2000 and a
        // view 600 pixels high, the view top becomes 1500, clamped at zero.
        int py = requiredLocation.y - viewPortSize.height + 100;
        if( py < 0 ) {
          py = 0;
        }
        viewPort.setViewPosition( new Point( px , py ) );
      }
    }
    
    
  }
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public String getSelectedText() {		
		// The CommonCaret gathers the text of a block selection. cut, copy, convertSelectionCase
		// and the Tab handling all depend on this override.
		if (isBlockSelection()) {
			CommonCaret caret = (CommonCaret) this.getCaret();
			return caret.getBlockSelectedText();
		} else {
			return super.getSelectedText();
		}
	}

  /*
   * (non-Javadoc)
   * @see setDocument(Document)
   */
  @Override
  public void setDocument( Document doc ) {
  
    // When a different document replaces an existing one, the undo manager and the
    // syntax-highlight listener move to the new document and the tab size is carried over. The old
    // size is read before the swap; -1, from a document that does not hold it, means nothing is
    // restored.
    int tabSize = -1 ;
    if( getDocument() != null && getDocument() != doc ) {
      uninstallUndoManager( );
      if( documentChangeListener != null )
        getDocument().removeDocumentListener( documentChangeListener );
      tabSize = getTabSize( );
    }
    super.setDocument( doc );
    // The undo manager is attached again only if undo/redo is enabled. installUndoManager also
    // discards the edits collected so far.
    if( this.undoRedoEnabled == true )
      installUndoManager( );
    if( documentChangeListener != null )
      doc.addDocumentListener(documentChangeListener );
    
    //update syntax highlight
    if (syntaxHighlightVisible) {
      // The language is stored only while highlighting is visible; the theme is stored
      // unconditionally.
      doc.putProperty("syntax-highlight", syntaxHighlightLanguage);
    }
    doc.putProperty("syntax-highlight-theme", syntaxHighlightTheme);
    if( tabSize != -1 )
      setTabSize( tabSize );
    
  }

  /*
   * ( non-Javadoc )
   * @see read( Reader
   * ,Object )
   */
  @Override
  public void read( Reader in, Object desc ) throws IOException {
    
    // After loading, pending edits are discarded so the freshly read text is not offered for undo.
    super.read( in, desc );
    if( undoRedoEnabled == true )
      discardAllEdits( );
    
  }
  
  /*
   * ( non-Javadoc )
   * @see find( FindOptions )
   */
  @Override
  public boolean find( FindOptions findOptions ) {
  
    // A new search manager is built for each call, so this class keeps no search state between
    // find and replace calls.
    CommonSearchManager searchManager = new CommonSearchManager( this );
    return searchManager.find( findOptions );
    
  }

	/**
	 * {@inheritDoc} 
	 */
	@Override
  public boolean replace( ReplaceOptions findOptions ) {
  
    CommonSearchManager searchManager = new CommonSearchManager( this );
    return searchManager.replace( findOptions );
    
  }
	
  /**
   * Retrieves current pair matcher
   * @return pair matcher
   */
  public CommonPairMatcher getPairMatcher(){
    return pairMatcher;
  }
  
  
  @Override
  public void zoomIn() {
    Font current = getFont();
    // Zoom moves one point at a time between 4 and 24 and beeps at the limits. The first step
    // remembers the starting font, so zooming from 12 to 15 and then back to default restores 12.
    if(current.getSize() >= 24){
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    Font newFont = current.deriveFont(current.getStyle(), current.getSize() + 1);
    if(originalFont == null)
      originalFont = current;
    setFont(newFont);
  }

  @Override
  public void zoomOut() {
     Font current = getFont();
      if(current.getSize() <= 4){
        Toolkit.getDefaultToolkit().beep();
        return;
      }
      Font newFont = current.deriveFont(current.getStyle(), current.getSize() - 1);
      if(originalFont == null)
        originalFont = current;
      setFont(newFont);
  }

  @Override
  public void zoomToDefault() {
    // Does nothing when not zoomed. Otherwise it restores the remembered font and clears it, so
    // the next zoom records a new start.
    if(originalFont != null){
      setFont(originalFont);
      originalFont = null;
    }
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean getBooleanProperty(String name) throws UnSupportedPropertyException {
    // Only four names are supported: the tabs-and-spaces, auto indent and current line highlight
    // property names, plus "lineWrap". Any other name throws UnSupportedPropertyException.
    if(tabsAndSpacesVisibleProperty.equals(name)){
      return tabsAndSpacesVisible;
    }else if(autoIndentProperty.equals(name)){
      return autoIndent;
    }else if("lineWrap".equals(name)){
      return getLineWrap();
    }else if(highlightCurrentLineProperty.equals(name)){
      return isHighlightCurrentLine();
    }
    throw new UnSupportedPropertyException("UnSupported property: " + name);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void setBooleanProperty(String name, boolean value){
    // Throws the same exception without declaring it, so UnSupportedPropertyException is
    // unchecked.
    if(tabsAndSpacesVisibleProperty.equals(name)){
      setTabsAndSpacesVisible(value);
    }else if(autoIndentProperty.equals(name)){
      setAutoIndent(value);
    }else if("lineWrap".equals(name)){
      setLineWrap(value);
    }else if(highlightCurrentLineProperty.equals(name)){
      setHighlightCurrentLine(value);
    }else{
      throw new UnSupportedPropertyException("UnSupported property: " + name);
    }
  }
  

	/*
	 * ( non-Javadoc )
	 * @see doPopup( MouseEvent )
	 */
	protected void doPopup( MouseEvent e ) {

    // A right-click outside the current selection or block selection moves the caret there first.
    // A click inside keeps the selection, so the popup's actions apply to it.
    int offset = viewToModel( e.getPoint( ) );
    
    if( isBlockSelection( ) == true ) {
    
      CommonCaret caret = ( CommonCaret ) getCaret( );
      if( caret.getBlockSelection( ).containsOffset( offset ) == false )
        setCaretPosition( offset );
      
    } else  {
    
      if( offset < this.getSelectionStart( ) || offset > this.getSelectionEnd( ) ) {
        setCaretPosition( offset );
      }
      
    }
    
    JPopupMenu editorPopup = new JPopupMenu( "Editor Actions" );
    preparePopup( editorPopup );
    
    // The menu is shown only if the provider added items.
    if( editorPopup.getComponentCount( ) > 0 ) {
    	editorPopup.show( this, e.getX(), e.getY( ) );
    }

  }
	
	/**
	 * Called to populate the popup menu that is displayed when
	 * the user right clicks on the text area. The menu
	 * is populated using the popup provider, if one is set
	 * 
	 * @param popup
	 * the popup menu
	 */
	protected void preparePopup( JPopupMenu popup ) {
    
    if( popupProvider != null )
      popupProvider.decoratePopup( popup );
    
  }
	
  /**
	 * {@inheritDoc}
	 * @return 
	 */
	@Override
	protected Document createDefaultModel() {
		// CommonPlainDocument is the default model. The syntax-highlight paths cast the document
		// to this type, so any replacement document must be one while highlighting is in use.
		return new CommonPlainDocument();
	}
  
  private static boolean isScrollDown(Point currentPosition, Point requiredPosition) {
    // An equal y counts as downward.
    if (currentPosition.y <= requiredPosition.y) {
      return true;
    }
    return false;
  }

  private void installUndoManager() {
		// The same manager is reused across documents. Uninstalling before adding discards its
		// edits and removes any earlier registration on the current document, so it is not
		// attached twice.
		if (undoManager == null) {
			undoManager = new CommonUndoManager();
		}
		//uninstall old manager
		uninstallUndoManager( );
		getDocument().addUndoableEditListener(undoManager);
	}

	private void uninstallUndoManager() {
		if (undoManager != null) {
			// Edits are dropped together with the registration, so re-enabling starts with an
			// empty history.
			undoManager.discardAllEdits();
			getDocument().removeUndoableEditListener(undoManager);
		}
	}
  
  /*
   * ( non-Javadoc )
   * @see installQuickSelectMenuManager( )
   */
  private void installQuickSelectMenuManager() {
  
    if( quickSelectionMenuManager == null ) {
      quickSelectionMenuManager = new QuickSelectionMenuManager( this );
    }
    
    // Registered for mouse, mouse motion and key events. The property listener calls this only on
    // an actual change to true.
    addMouseMotionListener( quickSelectionMenuManager );
    addMouseListener( quickSelectionMenuManager );
    addKeyListener( quickSelectionMenuManager );
    
  }
	
  /*
   * ( non-Javadoc )
   * @see uninstallQuickSelectMenuManager( )
   */
  private void uninstallQuickSelectMenuManager() {
  
    if( quickSelectionMenuManager != null ) {
    
      removeMouseListener( quickSelectionMenuManager );
      removeKeyListener( quickSelectionMenuManager );
      removeMouseMotionListener( quickSelectionMenuManager );
      
    }
    
  }
  
	boolean isBlockSelection() {		
		// Both conditions are required: the enabled flag, and a CommonCaret that currently holds a
		// block selection.
		if (blockSelectionEnabled == false) {
			return false;
		}		
		if (getCaret() instanceof CommonCaret) {
			CommonCaret caret = (CommonCaret) getCaret();
			return caret.isBlockSelection();
		}
		return false;
	}

	void removeBlockSelection() {		
		if (isBlockSelection() == false) {
			return;
		}		
		CommonCaret caret = (CommonCaret) getCaret();
		// Each block operation runs in its own transaction, so it forms a single unit for the undo
		// manager.
		beginTransaction();
		caret.removeBlockSelection();
		commitTransaction();
	}

	void replaceBlockSelection(String text, boolean lineWise) {
		if (isBlockSelection() == false) {
			return;
		}
		CommonCaret caret = (CommonCaret) getCaret();
		beginTransaction();
		caret.replaceBlockSelection(text, lineWise);
		commitTransaction();
	}

  void convertBlockSelectionCase( CaseConversionType type ) {
  
    if( isBlockSelection( ) == false ) {
      return;
    }
    CommonCaret caret = ( CommonCaret ) getCaret( );
    beginTransaction( );
    caret.convertBlockSelectionCase( type );
    commitTransaction( );
    
  }
  
	private void initializeEditor() {

		// One property listener serves every property registered below. autoIndent and
		// use-spaces-for-tabs are not registered because they are read directly when needed.
		CommonEditorPropertyListener listener = new CommonEditorPropertyListener();
		messageSupport = new EditorMessageSupport(this);
    pairMatcher=new CommonPairMatcher( this );
    textMatcher = new CommonTextMatcher(this);
    // The text matcher starts with the field's default, disabled.
    textMatcher.setEnabled(textMatcherEnabled);
		addPropertyChangeListener(undoRedoEnableProperty, listener);
		addPropertyChangeListener(tabsAndSpacesVisibleProperty, listener);
		addPropertyChangeListener(lineBreaksVisibleProperty, listener);
    addPropertyChangeListener(blockSelectionEnabledProperty, listener);
    addPropertyChangeListener(syntaxHighlightVisibleProperty, listener);
    addPropertyChangeListener(syntaxHighlightLanguageProperty, listener);
    addPropertyChangeListener(syntaxHighlightThemeProperty, listener);
    addPropertyChangeListener(rightMarginOffsetProperty, listener);
    addPropertyChangeListener(rightMarginVisibleProperty, listener);
    addPropertyChangeListener(highlightCurrentLineProperty, listener);
    addPropertyChangeListener(currentLineBackgroundColorProperty, listener);
    addPropertyChangeListener(quickSelectionMenuEnableProperty, listener);
    addPropertyChangeListener(textMatcherEnableProperty, listener);

		addKeyListener(new CommonEditorKeyListener());
		addMouseListener(new CommonEditorPopupMouseListener());
		setUI(new CommonTextAreaUI());
		// isBlockSelection checks the caret type, so block selection works only while this
		// CommonCaret, or another CommonCaret, is installed.
		setCaret(new CommonCaret());
		setBackground(Color.WHITE);
		setBorder(null);
		setSelectedTextColor(new Color(255, 255, 255));
		setSelectionColor(new Color(49, 106, 197));
		// The default delete-next and delete-previous character actions are replaced with the
		// editor kit's versions.
		getActionMap().put(DefaultEditorKit.deleteNextCharAction,
				new CommonTextAreaEditorKit.CommonDeleteNextCharAction());
		getActionMap().put(DefaultEditorKit.deletePrevCharAction,
				new CommonTextAreaEditorKit.CommonDeletePrevCharAction());
    
    // disable these Ctrl keyboard shortcuts in the text area
    getInputMap().put( KeyStroke.getKeyStroke( KeyEvent.VK_H,
        InputEvent.CTRL_MASK ), "none" );
    // Ctrl+H, F, R, B, D, N and P are bound to an action name with no action, so the text area's
    // own bindings for these keys no longer fire.
    getInputMap().put( KeyStroke.getKeyStroke( KeyEvent.VK_F,
        InputEvent.CTRL_MASK ), "none" );
    getInputMap().put( KeyStroke.getKeyStroke( KeyEvent.VK_R,
        InputEvent.CTRL_MASK ), "none" );
    getInputMap().put( KeyStroke.getKeyStroke( KeyEvent.VK_B,
        InputEvent.CTRL_MASK ), "none" );
    getInputMap().put( KeyStroke.getKeyStroke( KeyEvent.VK_D,
        InputEvent.CTRL_MASK ), "none" );
    getInputMap().put( KeyStroke.getKeyStroke( KeyEvent.VK_N,
        InputEvent.CTRL_MASK ), "none" );
    getInputMap().put( KeyStroke.getKeyStroke( KeyEvent.VK_P,
        InputEvent.CTRL_MASK ), "none" );
    
	}
  
  private int getCurrentIndentSize(){
    
    /*
     * read current indentation size
     */
    Element root = getDocument().getDefaultRootElement();
    int elementIndex=root.getElementIndex(getCaretPosition());
    Element currentElement= root.getElement(elementIndex);
    try {
      
      // Reads the caret line and counts its leading whitespace: a space counts 1 and a tab counts
      // the tab size, stopping at the first other character. With tab size 4, a line starting with
      // a tab and two spaces gives 6.
      String currentLine=getDocument().getText(currentElement.getStartOffset(),currentElement.getEndOffset()-currentElement.getStartOffset());
      int tabSize=getTabSize( );
      int indent=0;

      for(int i=0;i<currentLine.length();i++){
        if(currentLine.charAt(i)==' '){
          indent++;
        }else if(currentLine.charAt(i)=='\t'){
          indent+=tabSize;
        }else{
          break;
        }
      }
      
      return indent;
      
    } catch (BadLocationException e) {
      // A failed read is passed to Application, and the indent is taken as 0.
      Application.propogateException(e);
    }
    return 0;
  }

  private String getIndent(int size){
    // In space mode the indent is all spaces. Otherwise it is as many tabs as fit, with spaces for
    // the rest: width 6 with tab size 4 gives one tab and two spaces, and any width below the tab
    // size gives spaces only.
    if(size==0){
      return "";
    }
    StringBuilder buffer = new StringBuilder();
    if(useSpacesForIndentation){
      for(int i=0;i<size;i++){
        buffer.append(' ');
      }
      return buffer.toString();
    }else{
      int tabSize=getTabSize( );
      if(tabSize<=size){
        int i=0;
        while(i+tabSize<=size){
          buffer.append('\t');
          i+=tabSize;
        }
        if(size>i){
          for(int j=i;j<size;j++){
            buffer.append(' ');
          }
        }
        return buffer.toString();
      }else{
        for(int i=0;i<size;i++){
          buffer.append(' ');
        }
        return buffer.toString();
      }
    }    
  }

	private Clipboard getClipboard(JComponent c) {
		// Uses the system clipboard of the component's toolkit.
		return (c.getToolkit().getSystemClipboard());
	}

	private Transferable createBlockTransferable(String text) {
		return (new BlockTextTransferable(text));
	}

	public CommonUndoManager getUndoManager() {
		return undoManager;
	}  
  
  /**
	 * Retrieves the quick selection menu manager, creating it if needed
	 * @return quick selection menu manager
	 */
	public QuickSelectionMenuManager getQuickSelectionMenuManager(){
		// Creates the manager on demand without registering it as a listener; registration happens
		// only when the quick selection menu is enabled.
		if(quickSelectionMenuManager == null)
			quickSelectionMenuManager = new QuickSelectionMenuManager(this);
		return quickSelectionMenuManager;
	}

	public CommonTextMatcher getTextMatcher(){
		return textMatcher;
	}
	
  @Override
  public String getText(){
    // Line ends are normalised to the platform separator. CRLF and lone CR first become LF, then
    // each LF becomes System.lineSeparator(), so on a CRLF platform a line break between "a" and
    // "b" comes back as CRLF.
    String s = "";
    try{
      s = getDocument().getText(0, getDocument().getLength());
      if(s != null){
        s = s.replaceAll("\r\n", "\n");
        s = s.replaceAll("\r", "\n");
        s = s.replaceAll("\n", System.lineSeparator());
      }
    }catch(BadLocationException badEx){
    }
    // If reading the document fails, an empty string is returned.
    return s;
  }

  @Override
  public boolean canRenderElementAtModelIndex( int index ) {
  
    /*
     * unless code folding is enabled,
     * any index is rendered by default
     */
    if( codeFoldProvider != null ) {
      // Without a fold provider, every line is rendered.
      return codeFoldProvider.canRenderElementAtModelIndex( index );
    }
    return true;
  }

  /*
   * ( non-Javadoc )
   * @see viewLineToModelIndex( int )
   */
  @Override
  public int viewLineToModelIndex( int line ) {
  
    if( codeFoldProvider != null )
      return codeFoldProvider.viewLineToModelIndex( line );
    // Without folds, view line and model line index are the same.
    return line;
    
  }

  /*
   * ( non-Javadoc )
   * @see modelIndexToViewLine( int )
   */
  @Override
  public int modelIndexToViewLine( int modelIndex ) {
  
    if( codeFoldProvider != null )
      return codeFoldProvider.modelIndexToViewLine( modelIndex );
    return modelIndex;
    
  }

  /*
   * ( non-Javadoc )
   * @see getRenderedElementCount( )
   */
  @Override
  public int getRenderedElementCount( ) {
  
    if( codeFoldProvider != null )
      return codeFoldProvider.getRenderedElementCount( );
    // Without folds, every line of the document counts as rendered.
    return getDocument( ).getDefaultRootElement( ).getElementCount( );
    
  }
	
  /*
   * ( non-Javadoc )
   * @see expandCodeFoldsForElementAtModelIndex( int )
   */
  @Override
  public void expandCodeFoldsForElementAtModelIndex( int elementIndex ) {
  
    if( codeFoldProvider != null )
      codeFoldProvider.expandCodeFoldsForElementAtModelIndex( elementIndex );
    
  }
	
  /**
   * Set the code fold provider for this text area. The provider
   * is expected to be a CodeFoldModel; a toggle listener is registered
   * on it that moves the caret out of collapsed folds and refreshes
   * the layout.
   * 
   * @param codeFoldProvider 
   */
  void setCodeFoldProvider( CodeFoldProvider codeFoldProvider ) {
    
    // The provider must also be a CodeFoldModel, because it is cast to add the toggle listener.
    // Each call registers one more listener on the model it is given.
    this.codeFoldProvider = codeFoldProvider;
    ( ( CodeFoldModel ) codeFoldProvider ).addToggleListener( new CodeFoldToggleListener( ) {

      @Override
      public void codeFoldToggled( CodeFoldToggleEvent event ) {
      
        // When a fold collapses over the caret, the caret moves to the fold's start line so it
        // never sits in hidden text. The parent is then revalidated so the changed line count
        // takes effect.
        if( event.isExpanded( ) == false && event.getCodeFold( ).hidesOffset( getDocument( ), getCaretPosition( ) ) == true ) {
          setCaretPosition( event.getCodeFold( ).getStartLinePosition( ).getOffset( ) );
        }
        getParent( ).invalidate( );
        getParent( ).validate( );
        repaint( );
        
      }
      
    } );
    
  }
  
  /*
   * ( non-Javadoc )
   * @see ensureOffsetRendered( int )
   */
  void ensureOffsetRendered( int offset ) {
  
    // Expands any fold that covers the offset's line, so the offset can be mapped to a view
    // position and scrolled to.
    if( canRenderElementAtOffset( offset ) == false ) {
    /*
     * must be part of collapsed fold!
     */
      expandCodeFoldsForOffset( offset );
    }
    
  }
  
  /*
   * ( non-Javadoc )
   * @see canRenderElementAtOffset( int )
   */
  boolean canRenderElementAtOffset( int offset ) {
  
    int elementIndex = getDocument( ).getDefaultRootElement(
        ).getElementIndex( offset );
    // The offset is reduced to a line index before the fold provider is asked.
    return canRenderElementAtModelIndex( elementIndex );
    
  }

  /*
   * ( non-Javadoc )
   * @see expandCodeFoldsForOffset( int )
   */
  void expandCodeFoldsForOffset( int offset ) {
  
    int elementIndex = getDocument( ).getDefaultRootElement(
        ).getElementIndex( offset );
    expandCodeFoldsForElementAtModelIndex( elementIndex );
    
  }
  
  
  
  private class CommonEditorPopupMouseListener extends MouseAdapter {

		@Override
		public void mousePressed(MouseEvent e) {
			// Checked on both press and release, because platforms differ in which event is the
			// popup trigger.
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
  
  private class CommonEditorPropertyListener implements
			PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (tabsAndSpacesVisibleProperty.equals(evt.getPropertyName())
					|| lineBreaksVisibleProperty.equals(evt.getPropertyName())) {
				repaint();            
        //reset cached coordinates for current line highlight
			} else if (highlightCurrentLineProperty.equals(evt.getPropertyName())) {          
        // Re-enabling resets the cached y so the next paint draws the band afresh.
        boolean enabled=((Boolean)evt.getNewValue()).booleanValue();
        if (enabled) {
          //reset location for redraw
          oldY=-1;
          oldPosition=-1;
        }
        repaint();
      } else if(currentLineBackgroundColorProperty.equals(evt.getPropertyName())){
				repaint();
			} else if(textMatcherEnableProperty.equals(evt.getPropertyName())){
				textMatcher.setEnabled(isTextMatcherEnabled());
				repaint();
      } else if (undoRedoEnableProperty.equals(evt.getPropertyName())) {
        boolean enabled=((Boolean)evt.getNewValue()).booleanValue();
        if (enabled) {
          // Enabling attaches the undo manager, creating it if needed; disabling detaches it and
          // drops its edits.
          installUndoManager();
        } else {
          uninstallUndoManager();
        }
        //handle syntax highlight
      } else if (syntaxHighlightVisibleProperty.equals(evt.getPropertyName())) {
        boolean enabled = ((Boolean) evt.getNewValue()).booleanValue();
        // Enabling writes the language into the document, attaches the document change listener
        // and asks the CommonPlainDocument to refresh; disabling clears the property and removes
        // the listener. Both paths cast the document to CommonPlainDocument.
        if (enabled) {
          //handle if enabled
          getDocument().putProperty("syntax-highlight", syntaxHighlightLanguage);
          if (documentChangeListener == null) {
            documentChangeListener = new DocumentChangeListener();
          }
          getDocument().addDocumentListener(documentChangeListener);
        } else {
          //handle if disabled
          getDocument().putProperty("syntax-highlight", null);
          if (documentChangeListener != null) {
            getDocument().removeDocumentListener(documentChangeListener);
            documentChangeListener=null;
          }          
        }
        ((CommonPlainDocument)getDocument()).refreshSyntaxHighlight();
        repaint();
      } else if(syntaxHighlightLanguageProperty.equals(evt.getPropertyName())) {
        // A language change matters only while highlighting is visible; otherwise it is applied
        // when highlighting is turned on.
        if(isSyntaxHighlightVisible()){
          getDocument().putProperty("syntax-highlight", syntaxHighlightLanguage);
          repaint();
        }                
      } else if (syntaxHighlightThemeProperty.equals(evt.getPropertyName())) {
        getDocument().putProperty("syntax-highlight-theme", syntaxHighlightTheme);
        if(isSyntaxHighlightVisible()) repaint();
      } else if(rightMarginOffsetProperty.equals(evt.getPropertyName()) || rightMarginVisibleProperty.equals(evt.getPropertyName())){
        repaint();
      } else if (quickSelectionMenuEnableProperty.equals(evt.getPropertyName())) {
          boolean enabled = ((Boolean) evt.getNewValue()).booleanValue();
          // The quick selection menu listeners are added or removed; no repaint follows.
          if (enabled) {
            //install quick selection menu
            installQuickSelectMenuManager( );
          } else {
            //uninstall quick selection menu
            uninstallQuickSelectMenuManager( );
          }
        }
    }		
	}

	/**
	 * Carries block text as plain string data. Only stringFlavor is offered, and a request for any
	 * other flavor throws UnsupportedFlavorException.
	 */
	private static class BlockTextTransferable implements Transferable {

		private String text;

		public BlockTextTransferable(String text) {
			super();
			this.text = text;
		}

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
			} else {
				return false;
			}
		}

		@Override
		public Object getTransferData(DataFlavor flavor)
				throws UnsupportedFlavorException {
			if (isDataFlavorSupported(flavor)) {
				return text;
			} else {
				throw new UnsupportedFlavorException(flavor);
			}
		}
	}

  private class DocumentChangeListener implements DocumentListener {
    
    @Override
    public void insertUpdate(DocumentEvent e) {
      // processChange returns either an empty array or the first and last affected line indexes.
      // When lines are reported, the strip from the top of the first to the bottom of the last is
      // repainted: tops at 100 and 160 with line height 16 repaint 76 pixels.
      int[] extraLines=((CommonPlainDocument)getDocument()).processChange(e);
      if(extraLines.length>0){
        
        try {
          //find and update changed areas
          Element root= getDocument().getDefaultRootElement();
          Rectangle sta=modelToView(root.getElement(extraLines[0]).getStartOffset());
          Rectangle end=modelToView(root.getElement(extraLines[1]).getStartOffset());
          repaint(new Rectangle(0, sta.y, getWidth(), end.y-sta.y+end.height));
        } catch (BadLocationException ex) {
        }
      }
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
      // Removals are handled the same way as insertions; a failed view mapping skips the repaint.
      int[] extraLines=((CommonPlainDocument)getDocument()).processChange(e);
      if(extraLines.length>0){
        try {
          //find and update changed areas
          Element root= getDocument().getDefaultRootElement();
          Rectangle sta=modelToView(root.getElement(extraLines[0]).getStartOffset());
          Rectangle end=modelToView(root.getElement(extraLines[1]).getStartOffset());
          repaint(new Rectangle(0, sta.y, getWidth(), end.y-sta.y+end.height));
        } catch (BadLocationException ex) {
        }
      }
    }

    /**
     * Attribute-only changes are ignored.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
      //not handled
    }
  }
  
	private class CommonEditorKeyListener extends KeyAdapter {

		@Override
		public void keyPressed(KeyEvent e) {
			// Tab with no modifiers and a non-empty selection indents the selected lines, and the
			// event is consumed so no tab character is typed. With no selection, Tab behaves
			// normally.
			if ((e.getKeyCode() == KeyEvent.VK_TAB) && (e.getModifiers() == 0)) {                
        if (getSelectedText()!=null && getSelectedText().length()>0) {
          indentSelected();
          e.consume();
        }
      } else if (autoIndent && (e.getKeyCode() == KeyEvent.VK_ENTER) && (e.getModifiers() == 0)) {
        // Enter with no modifiers under auto indent measures the caret line's indent before
        // inserting anything. It then inserts a line break and that indent through
        // replaceSelection, consuming the event so the default newline is not added as well.
        int previousLineIndent = getCurrentIndentSize();
        replaceSelection("\n" + getIndent(previousLineIndent));
        e.consume();
      }
		}
	}
	
}
