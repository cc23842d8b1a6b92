/*
 * Paints wrapped plain text with syntax colouring and block selections. Each paint caches the
 * selected and unselected colours, and after it finishes the scanner is invalidated. During a
 * paint, drawUnselectedText splits each piece of a line around the caret's block selection, and
 * drawUnselectedTextInternal moves the shared scanner forward through the tokens, drawing runs of
 * equal colour and font style. Highlighting is on only when the document property
 * "syntax-highlight" names a language the registry knows; the document must then be a
 * CommonPlainDocument, which supplies the scanner.
 */
package com.calvevik.apps.tools.editor;

import antlr.Token;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.editor.internal.TextUtilities;
import com.calvevik.apps.tools.editor.synhigh.CommonSynHigh;
import com.calvevik.apps.tools.editor.synhigh.CommonSynHighRegistry;
import com.calvevik.apps.tools.editor.synhigh.CommonSynHighStyleContext;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.Segment;
import javax.swing.text.WrappedPlainView;

public class CommonWrappedPlainView extends WrappedPlainView
  {
    private Color unselected = null;
    private Color selected = null;
    /**
     * Token scanner shared by every draw call within one paint; it moves only forward until
     * lexerValid is reset.
     */
    CommonPlainDocument.Scanner lexer;
    /**
     * False makes the next updateScanner restart the scanner at a start point the document picks
     * for that offset.
     */
    private boolean lexerValid = false;

    public CommonWrappedPlainView(Element elem)
      {
        super(elem);
        initializeScanner();
      }

    public CommonWrappedPlainView(Element elem, boolean wordWrap)
      {
        super(elem, wordWrap);
        initializeScanner();
      }

    @Override
    public void paint(Graphics g, Shape a)
      {
        JTextComponent c = (JTextComponent) getContainer();
        Highlighter h = c.getHighlighter();
        g.setFont(c.getFont());
        unselected = c.isEnabled() ? c.getForeground() : c.getDisabledTextColor();
        Caret caret = c.getCaret();
        // Selected text keeps the normal colour when the selection is hidden or there is no
        // highlighter.
        selected = caret.isSelectionVisible() && h != null ? c.getSelectedTextColor() : unselected;
        super.paint(g, a);
        // The next paint may start anywhere in the document, so the scanner must be repositioned
        // there, not advanced.
        lexerValid = false;
      }

    @Override
    protected int drawSelectedText(Graphics g, int x,
            int y, int p0, int p1) throws BadLocationException
      {
        g.setColor(selected);
        // Selected text is always drawn in the plain style, whatever style the last token left on
        // the Graphics.
        g.setFont(g.getFont().deriveFont(Font.PLAIN));
        Document doc = getDocument();
        Segment s = getLineBuffer();
        doc.getText(p0, p1 - p0, s);
        int ret = TextUtilities.drawTabbedText(this, s, x, y, g, this, p0);
        return ret;
      }

    @Override
    protected int drawUnselectedText(Graphics g,
            int x, int y, int p0, int p1) throws BadLocationException
    {
        // A two-element result gives the start and end of the block selection, and the range is
        // then drawn in up to three pieces. With p0 10, p1 30 and a selection of [15, 20], offsets
        // 10 to 15 and 20 to 30 are drawn unselected and 15 to 20 selected, each piece starting at
        // the x the previous one returned.
        int[] sel = getBlockSelection(p0, p1);
        if (sel != AppConstants.EMPTY_INT_ARRAY && sel.length == 2 && sel[0] != sel[1])
          {
            int nx = x;
            if (p0 < sel[0])
                nx = drawUnselectedTextInternal(g, nx, y, p0, sel[0]);
            nx = drawSelectedText(g, nx, y, sel[0], sel[1]);
            if (p1 > sel[1])
                nx = drawUnselectedTextInternal(g, nx, y, sel[1], p1);
            return nx;
          }
        
        return drawUnselectedTextInternal(g, x, y, p0, p1);
    }
    
    private int drawUnselectedTextInternal(Graphics g,
            int x, int y, int p0, int p1) throws BadLocationException
      {
        if (isSyntaxHighlightEnabled())
          {
            if (lexer == null)
                initializeScanner();

            CommonSynHighStyleContext context = CommonSynHighRegistry.getContext(getSyntaxHighlightLanguage(), getSyntaxHighlightTheme());
            context.applyExtension((JComponent) getContainer());

            Document doc = getDocument();
            Color currentColor = getContainer().getForeground();
            int currentStyle = Font.PLAIN;
            int mark = p0;
            // Each pass puts the scanner on the token that contains p0 and ends the step at that
            // token's end, clipped to p1. A token end that does not move past p0 jumps straight to
            // p1, so the loop always ends.
            for (int p; p0 < p1; p0 = p)
              {
                updateScanner(p0);
                p = Math.min(lexer.getEndOffset(), p1);
                p = p <= p0 ? p1 : p;

                Color tokenColor = getContainer().getForeground();
                Token token;
                int tokenStyle = currentStyle;
                token = lexer.getToken();

                if (token != null)
                  {
                    tokenColor = context.getForeground(token);
                    tokenStyle = context.getFontStyle(token);
                  }
                // Text from mark up to p0 shares one colour and style. When the next token looks
                // different, that run is drawn with the old settings and a new run starts at p0,
                // so neighbouring tokens that look alike are drawn in one call.
                if (tokenColor != currentColor || tokenStyle != currentStyle)
                  {
                    Font font = g.getFont().deriveFont(currentStyle, g.getFont().getSize());
                    g.setFont(font);
                    g.setColor(currentColor);
                    Segment text = getLineBuffer();
                    doc.getText(mark, p0 - mark, text);
                    x = TextUtilities.drawTabbedText(this, text, x, y, g, this, mark);
                    mark = p0;
                  }
                currentColor = tokenColor;
                currentStyle = tokenStyle;
              }
            // The last run, from mark to p1, is not drawn inside the loop, so it is drawn here.
            g.setColor(currentColor);
            Font font = g.getFont().deriveFont(currentStyle, g.getFont().getSize());
            g.setFont(font);
            Segment text = getLineBuffer();
            doc.getText(mark, p1 - mark, text);
            x = TextUtilities.drawTabbedText(this, text, x, y, g, this, mark);
            return x;
          }
        else
          {
            Document doc = getDocument();
            Segment s = getLineBuffer();
            g.setColor(unselected);
            doc.getText(p0, p1 - p0, s);
            int ret = TextUtilities.drawTabbedText(this, s, x, y, g, this, p0);
            return ret;
          }
      }

    private int[] getBlockSelection(int p0, int p1)
      {
        JTextComponent c = (JTextComponent) getContainer();
        Caret textCaret = c.getCaret();
        // Only a CommonCaret carries a block selection; any other caret, or a null selection,
        // yields the shared empty array, which drawUnselectedText recognises by identity.
        if (textCaret instanceof CommonCaret)
          {
            CommonCaret caret = (CommonCaret) textCaret;
            BlockSelection selection = caret.getBlockSelection();
            if (selection == null)
                return AppConstants.EMPTY_INT_ARRAY;
            else
                return selection.getBlockSelection(p0, p1);
          }
        else
            return AppConstants.EMPTY_INT_ARRAY;
      }

    private void updateScanner(int p)
      {
        try
          {
            if (!lexerValid)
              {
                CommonPlainDocument doc = (CommonPlainDocument) getDocument();
                lexer.setRange(doc.getScannerStart(p),
                        doc.getLength());
                lexerValid = true;
              }
            // The scanner is never moved back here, so an offset before the current token keeps
            // that token.
            while (lexer.getEndOffset() <= p)
                lexer.scan();
          }
        catch (Throwable t)
          {
            Application.collectException(t);
          }
      }

    private void initializeScanner()
      {
        if (isSyntaxHighlightEnabled())
          {
            CommonPlainDocument doc = (CommonPlainDocument) getDocument();
            lexer = doc.createScanner();
            lexerValid = false;
          }
      }

    private boolean isSyntaxHighlightEnabled()
      {
        Document document = getDocument();
        Object property = document.getProperty("syntax-highlight");
        if (property == null)
            return false;

        CommonSynHigh highlighter = CommonSynHighRegistry.getSyntaxHighlighter(property.toString());
        return (highlighter != null);
      }

    private String getSyntaxHighlightLanguage()
      {
        Document document = getDocument();
        Object property = document.getProperty("syntax-highlight");
        if (property == null)
            return null;
        return property.toString();
      }

    private String getSyntaxHighlightTheme()
      {
        Document document = getDocument();
        Object property = document.getProperty("syntax-highlight-theme");
        if (property == null)
            return null;

        return property.toString();
      }
  }
