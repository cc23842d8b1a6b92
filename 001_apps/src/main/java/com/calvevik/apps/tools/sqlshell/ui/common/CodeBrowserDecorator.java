package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.ui.common.UnderlineHighlightPainter;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * Static helper that adds Ctrl+click navigation and a Ctrl+hover underline to a text component.
 */
public class CodeBrowserDecorator {
	public CodeBrowserDecorator() {
	}
	
	/**
	 * Each call adds one more pair of listeners. Decorating twice means duplicate highlights and
	 * duplicate navigation.
	 */
	public static void decorate(JTextComponent editor, DBConnection connection) {
		editor.addMouseMotionListener(new EditorMouseMotionListener(editor));
		editor.addMouseListener(new EditorMouseListener(editor, connection));		
	}

	/**
	 * Only the first listener of each type is removed, so one undecorate undoes exactly one
	 * decorate.
	 */
	public static void undecorate(JTextComponent editor) { 
		// Remove the MouseListener
		for(MouseListener listener : editor.getMouseListeners()) {
			if(listener instanceof EditorMouseListener) {
				editor.removeMouseListener(listener);
				break;
			}
		}
		
		// Remove the MouseMotionListener
		for(MouseMotionListener listener : editor.getMouseMotionListeners()) {
			if(listener instanceof EditorMouseMotionListener) {
				editor.removeMouseMotionListener(listener);
				break;
			}
		}
	}
	
	
	/** The listener that listens to Ctrl + Click events */
	private static class EditorMouseListener extends MouseAdapter {
		/** The editor */
		private JTextComponent editor;
		
		/**
		 * The Database Connection used to navigate to the object.  
		 */
		private DBConnection connection;

		public EditorMouseListener(JTextComponent editor, DBConnection connection) {
			this.editor = editor;
			this.connection = connection;
		}
		
		/**
		 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
		 */
		public void mousePressed(MouseEvent e) {
			// Plain clicks are ignored here and reach the component's other listeners.
			if(e.isControlDown()) {
				// Get the text at the Mouse Location
				int[] selection = SQLViewUtils.getSelection(editor, e);
				// An empty array means no word is under the mouse. Otherwise it holds start and
				// end offsets, and the text length is end - start.
				if(selection.length > 0) {
					try {
						Document document = editor.getDocument();
						String text = document.getText(
								selection[0], selection[1] - selection[0]); 
						Identifier identifier = new Identifier(editor, text, selection[0]);
						SQLViewUtils.navigateToObject(
								identifier, connection, SQLViewUtils.getDesktopPane(editor));
					} catch (BadLocationException ex) {
						Application.collectException(ex);
					}
				}
			}
		}
	}
	
	
	/** The listener that listens to Ctrl down and mouseover events */
	private static class EditorMouseMotionListener extends MouseMotionAdapter {
		/** The tag representing the current word under the mouse */
		private Object currentTag;
		
		/** The current cursor for the editor */
		private Cursor currentCursor;
		
		/** The highlighter */
		private Highlighter highlighter;
		
		/** The editor */
		private JTextComponent editor;

		public EditorMouseMotionListener(JTextComponent editor) {
			this.editor = editor;
			this.highlighter = editor.getHighlighter();
		}
		
		/**
		 * @see java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
		 */
		public void mouseMoved(MouseEvent e) {
			// The previous underline and cursor are restored on every move. Releasing Ctrl
			// therefore clears them at the next mouse move.
			if(currentTag != null) {
				highlighter.removeHighlight(currentTag);
				currentTag = null;
				editor.setCursor(currentCursor);
			}
			if(e.isControlDown()) {
				// Get the text at the Mouse Location
				int[] selection = SQLViewUtils.getSelection(editor, e);
				if(selection.length > 0) {
					try {
						// The cursor is saved before switching to the hand so it can be restored
						// later.
						currentCursor = editor.getCursor();
						currentTag = highlighter.addHighlight(
								selection[0], 
								selection[1], 
								new UnderlineHighlightPainter(Color.BLUE));
						editor.setCursor(
								Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					} catch (BadLocationException ex) {
						Application.collectException(ex);
					}
				}
			}
		}
	}
}
