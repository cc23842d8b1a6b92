/*
 * Paints a document row by row: paint turns the clip into a range of view rows, maps each row to a
 * model line through the container's fold provider, paints that line's layered highlights and
 * hands it to drawLine. Each line is then split three times: by the ordinary selection in
 * drawLine, by the caret's block selection in drawUnselectedText, and by token color and font
 * style in drawUnselectedTextInternal. drawText then draws each piece and marks whitespace. The
 * colors set in paint, the tab base and the scanner state are shared by these steps, so the draw
 * methods rely on paint, modelToView or viewToModel having set them first.
 */
package com.calvevik.apps.tools.editor;

import antlr.Token;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.editor.interf.VisibleWhitespaceSupport;
import com.calvevik.apps.tools.editor.internal.TextUtilities;
import com.calvevik.apps.tools.editor.synhigh.CommonSynHigh;
import com.calvevik.apps.tools.editor.synhigh.CommonSynHighRegistry;
import com.calvevik.apps.tools.editor.synhigh.CommonSynHighStyleContext;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.LayeredHighlighter;
import javax.swing.text.PlainView;
import javax.swing.text.Position;
import javax.swing.text.Segment;

/**
 * Plain (not wrapping) view that paints syntax colors from the registered highlighter, draws
 * block selections inside a line, shows tabs, spaces and line breaks when the container asks for
 * it, and leaves out the lines hidden by collapsed code folds. View lines are the rendered rows;
 * model lines are the elements of the document.
 */
public class CommonPlainView extends PlainView
  {
    /**
     * Both colors are set in paint before any line is drawn; drawLine reads equal colors as a
     * selection that is not shown.
     */
    private Color unselected = null;
    private Color selected = null;
    /**
     * Created by the document and null while syntax highlighting is off; while lexerValid is false
     * its range must be reset before the next scan.
     */
    CommonPlainDocument.Scanner lexer;
    private boolean lexerValid = false;
    /**
     * X from which tab stops are counted, set from the allocation before text is measured or
     * drawn.
     */
    private int tabBase = 0;

    public CommonPlainView(Element elem)
      {
        super(elem);
        // The scanner is only created if highlighting is already on here; otherwise
        // drawUnselectedTextInternal creates it on first use.
        initializeScanner();
      }

    @Override
    public void paint(Graphics g, Shape a)
      {
        Rectangle alloc = a.getBounds();
        // nextTabStop counts tab stops from the allocation's left edge, so this must be set before
        // any text is measured.
        tabBase = alloc.x;
        JTextComponent c = (JTextComponent) getContainer();
        Highlighter h = c.getHighlighter();
        g.setFont(c.getFont());
        unselected = c.isEnabled() ? c.getForeground() : c.getDisabledTextColor();
        Caret caret = c.getCaret();
        // With no visible selection or no highlighter, selected equals unselected, which makes
        // drawLine skip the selection split.
        selected = caret.isSelectionVisible() && h != null ? c.getSelectedTextColor() : unselected;
        updateMetrics();

        // All rows have the same height, so the rows to paint follow from the clip alone.
        Rectangle clip = g.getClipBounds();
        // Without a clip the whole allocation is painted.
        if (clip == null)
            clip = alloc;
        int fontHeight = metrics.getHeight();
        // A zero font height would divide by zero in the row computation below.
        if (fontHeight <= 0)
            return;
        Element map = getElement();
        int lineCount = map.getElementCount();
        // E.g. alloc.y=0, fontHeight=15, clip.y=30 and clip.height=45 give rows 2 to 5, with
        // lastRow capped at the last rendered row.
        int firstRow = Math.max(0, (clip.y - alloc.y) / fontHeight);
        int lastRow = Math.min(getRenderedElementCount() - 1, (clip.y + clip.height - alloc.y) / fontHeight);
        LayeredHighlighter dh = (h instanceof LayeredHighlighter) ? (LayeredHighlighter) h : null;
        for (int row = firstRow; row <= lastRow; row++)
          {
            // Rows are view rows; folds can make the model line larger than the row, and a line
            // past the document ends the loop.
            int line = viewLineToModelIndex(row);
            if (line >= lineCount)
                break;
            if (dh != null)
              {
                Element lineElement = map.getElement(line);
                // The last line has no newline of its own to highlight.
                int end = line == lineCount - 1 ? lineElement.getEndOffset() : lineElement.getEndOffset() - 1;
                // Highlights are painted before the text, so the text is drawn over them.
                dh.paintLayeredHighlights(g, lineElement.getStartOffset(), end, a, c, this);
              }
            // The baseline comes from the row, not the model line, so hidden lines leave no gap.
            drawLine(line, g, alloc.x, alloc.y + row * fontHeight + metrics.getAscent());
          }
        // Within one paint the scanner is seeded once and then only moves forward; the next paint
        // seeds it again from the document.
        lexerValid = false;
      }

    /**
     * Draws one model line, splitting it into the parts inside and outside the selection, and
     * marks its line break when line breaks are visible.
     */
    @Override
    protected void drawLine(int lineIndex, Graphics g, int x, int y)
      {
        Element line = getElement().getElement(lineIndex);
        int p0 = line.getStartOffset();
        // The last element ends one past the document length, so its end is clamped to the length.
        int p1 = Math.min(getDocument().getLength(), line.getEndOffset());
        JTextComponent c = (JTextComponent) getContainer();
        int sel0 = c.getSelectionStart();
        int sel1 = c.getSelectionEnd();
        try
          {
            // The whole line is unselected when the selection is empty, not shown, or lies wholly
            // before or after the line.
            if (sel0 == sel1 || selected == unselected || sel1 <= p0 || sel0 >= p1)
                x = drawUnselectedText(g, x, y, p0, p1);
            else
              {
                // E.g. a line spanning 10..30 with selection 5..20 gives s0=10 and s1=20: 10..20
                // is drawn selected and 20..30 unselected.
                int s0 = Math.max(sel0, p0);
                int s1 = Math.min(sel1, p1);
                if (p0 < s0)
                    x = drawUnselectedText(g, x, y, p0, s0);
                x = drawSelectedText(g, x, y, s0, s1);
                if (s1 < p1)
                    x = drawUnselectedText(g, x, y, s1, p1);
              }
            // Only a line that ends in a newline shows a line break mark.
            if (isLineBreaksVisible() && line.getEndOffset() <= getDocument().getLength())
              {
                g.setColor(unselected);
                g.drawString("\u00b6", x, y);
              }
          }
        catch (BadLocationException e)
          {
            // A bad offset is only collected; the rest of this line is skipped and painting goes
            // on.
            Application.collectException(e);
          }
      }

    @Override
    protected int drawSelectedText(Graphics g, int x,
            int y, int p0, int p1) throws BadLocationException
      {
        g.setColor(selected);
        // Selected text is always drawn in plain style and one color, without token colors.
        g.setFont(g.getFont().deriveFont(Font.PLAIN));
        Document doc = getDocument();
        Segment s = getLineBuffer();
        doc.getText(p0, p1 - p0, s);
        return drawText(g, s, x, y, p0);
      }

    @Override
    protected int drawUnselectedText(Graphics g,
            int x, int y, int p0, int p1) throws BadLocationException
      {
        // A two-element result is read as the start and end offsets of the block-selected part.
        int[] sel = getBlockSelection(p0, p1);
        // The identity check against the shared empty array means no block selection is active.
        if (sel != AppConstants.EMPTY_INT_ARRAY && sel.length == 2 && sel[0] != sel[1])
          {
            int nx = x;
            // E.g. p0=10, p1=30 and sel=[14,18] draw 10..14 unselected, 14..18 selected and 18..30
            // unselected, with x carried through each call.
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
        // The document property is read on each call, so switching highlighting on or off applies
        // from the next paint.
        if (isSyntaxHighlightEnabled())
          {
            if (lexer == null)
                initializeScanner();

            CommonSynHighStyleContext context = CommonSynHighRegistry.getContext(getSyntaxHighlightLanguage(), getSyntaxHighlightTheme());
            context.applyExtension((JComponent) getContainer());

            Document doc = getDocument();
            // mark is the start of the pending stretch that has not yet been drawn; the stretch
            // starts in the container's foreground and plain style.
            Color currentColor = getContainer().getForeground();
            int currentStyle = Font.PLAIN;
            int mark = p0;
            // Text is drawn in stretches of the same color and font style.
            for (int p; p0 < p1; p0 = p)
              {
                updateScanner(p0);
                // The current token's end, clipped to p1; if the scanner did not advance past p0,
                // the loop jumps to p1 so it always ends.
                p = Math.min(lexer.getEndOffset(), p1);
                p = p <= p0 ? p1 : p;

                Color tokenColor = getContainer().getForeground();
                int tokenStyle = currentStyle;
                Token token = lexer.getToken();
                if (token != null)
                  {
                    tokenColor = context.getForeground(token);
                    tokenStyle = context.getFontStyle(token);
                  }
                // E.g. p0=0 and p1=8 with a token 0..6 in color A and one 6..8 in color B: at 0
                // the empty stretch 0..0 is flushed and A taken, at 6 the stretch 0..6 is drawn in
                // A, and after the loop 6..8 is drawn in B.
                if (tokenColor != currentColor || tokenStyle != currentStyle)
                  {
                    g.setFont(g.getFont().deriveFont(currentStyle, g.getFont().getSize()));
                    g.setColor(currentColor);
                    Segment text = getLineBuffer();
                    doc.getText(mark, p0 - mark, text);
                    x = drawText(g, text, x, y, mark);
                    mark = p0;
                  }
                currentColor = tokenColor;
                currentStyle = tokenStyle;
              }
            // The last pending stretch, from mark to p1, is drawn after the loop.
            g.setColor(currentColor);
            g.setFont(g.getFont().deriveFont(currentStyle, g.getFont().getSize()));
            Segment text = getLineBuffer();
            doc.getText(mark, p1 - mark, text);
            return drawText(g, text, x, y, mark);
          }
        else
          {
            Document doc = getDocument();
            Segment s = getLineBuffer();
            // Without highlighting the whole range is drawn in one call in the unselected color.
            g.setColor(unselected);
            doc.getText(p0, p1 - p0, s);
            return drawText(g, s, x, y, p0);
          }
      }

    /**
     * Draws the text in the current color. While tabs and spaces are visible, a space is drawn as
     * a centered dot and a tab as a line with an arrow head across its width.
     */
    private int drawText(Graphics g, Segment s, int x, int y, int startOffset)
      {
        if (!isTabsAndSpacesVisible())
            return TextUtilities.drawTabbedText(this, s, x, y, g, this, startOffset);

        // part is a window over the same array that grows until the next space or tab.
        Segment part = new Segment(s.array, s.offset, 0);
        int end = s.offset + s.count;
        // Dots and arrows are drawn a third of the ascent above the baseline.
        int mid = y - g.getFontMetrics().getAscent() / 3;
        for (int i = s.offset; i < end; i++)
          {
            char ch = s.array[i];
            if (ch != ' ' && ch != '\t')
                continue;
            part.count = i - part.offset;
            // The text before the whitespace is drawn first; the offset passed turns the array
            // index back into a document offset.
            x = TextUtilities.drawTabbedText(this, part, x, y, g, this, startOffset + part.offset - s.offset);
            if (ch == ' ')
              {
                int w = g.getFontMetrics().charWidth(' ');
                // A space becomes a one-pixel dot centred in its width.
                g.fillRect(x + w / 2, mid, 1, 1);
                x += w;
              }
            else
              {
                // The tab's end comes from nextTabStop, so the arrow spans the same width that
                // measuring gives; the head is two short strokes ending at nx-2.
                int nx = (int) nextTabStop(x, startOffset + i - s.offset);
                g.drawLine(x + 1, mid, nx - 2, mid);
                g.drawLine(nx - 4, mid - 2, nx - 2, mid);
                g.drawLine(nx - 4, mid + 2, nx - 2, mid);
                x = nx;
              }
            // The window restarts just after the whitespace character.
            part.offset = i + 1;
          }
        // Text after the last whitespace, or the whole segment if it has none.
        part.count = end - part.offset;
        return TextUtilities.drawTabbedText(this, part, x, y, g, this, startOffset + part.offset - s.offset);
      }

    @Override
    public float nextTabStop(float x, int tabOffset)
      {
        // E.g. tab size 4 and an 'm' 7 pixels wide give 28; with tabBase 10 and x=45, ntabs is 1
        // and the stop is 66. At x=38, exactly on a stop, the result is also 66. A width of zero
        // leaves x unchanged.
        int tabWidth = getTabSize() * metrics.charWidth('m');
        if (tabWidth <= 0)
            return x;
        int ntabs = ((int) x - tabBase) / tabWidth;
        return tabBase + ((ntabs + 1) * tabWidth);
      }

    /**
     * Only the rendered rows count towards the height.
     */
    @Override
    public float getPreferredSpan(int axis)
      {
        if (axis == Y_AXIS)
          {
            updateMetrics();
            // Folded lines take no height; the width still comes from the plain view.
            return getRenderedElementCount() * metrics.getHeight();
          }
        return super.getPreferredSpan(axis);
      }

    /**
     * Places a model line on the row it is rendered in.
     */
    @Override
    protected Rectangle lineToRect(Shape a, int line)
      {
        // The plain view places a rectangle by index, so giving it the view line puts the model
        // line on its rendered row.
        return super.lineToRect(a, modelIndexToViewLine(line));
      }

    @Override
    public Shape modelToView(int pos, Shape a, Position.Bias b) throws BadLocationException
      {
        // The plain view measures tabs while mapping, so the tab base must match this allocation.
        tabBase = a.getBounds().x;
        return super.modelToView(pos, a, b);
      }

    /**
     * Maps the row under the point to its model line, then lets the plain view find the offset
     * within that line.
     */
    @Override
    public int viewToModel(float fx, float fy, Shape a, Position.Bias[] bias)
      {
        Rectangle alloc = a.getBounds();
        tabBase = alloc.x;
        updateMetrics();
        int fontHeight = metrics.getHeight();
        if (fontHeight > 0 && fy >= alloc.y)
          {
            // E.g. alloc.y=0, fontHeight=15 and fy=37 give row 2.
            int row = (int) (fy - alloc.y) / fontHeight;
            if (row >= getRenderedElementCount())
              {
                // Below the last rendered row, the point maps to the last position of the view.
                bias[0] = Position.Bias.Forward;
                return getEndOffset() - 1;
              }
            int line = viewLineToModelIndex(row);
            fy = alloc.y + line * fontHeight + (fy - alloc.y - row * fontHeight);
            // The plain view reads the row from the full model height.
            alloc.height = Math.max(alloc.height, getElement().getElementCount() * fontHeight);
          }
        return super.viewToModel(fx, fy, alloc, bias);
      }

    private CodeFoldProvider getCodeFoldProvider()
      {
        Container container = getContainer();
        // Without a fold provider, view rows and model lines are the same.
        return container instanceof CodeFoldProvider ? (CodeFoldProvider) container : null;
      }

    private int getRenderedElementCount()
      {
        CodeFoldProvider provider = getCodeFoldProvider();
        return provider == null ? getElement().getElementCount() : provider.getRenderedElementCount();
      }

    private int viewLineToModelIndex(int row)
      {
        CodeFoldProvider provider = getCodeFoldProvider();
        return provider == null ? row : provider.viewLineToModelIndex(row);
      }

    private int modelIndexToViewLine(int line)
      {
        CodeFoldProvider provider = getCodeFoldProvider();
        return provider == null ? line : provider.modelIndexToViewLine(line);
      }

    private boolean isTabsAndSpacesVisible()
      {
        Container container = getContainer();
        // Both whitespace flags are false unless the container implements
        // VisibleWhitespaceSupport.
        return container instanceof VisibleWhitespaceSupport && ((VisibleWhitespaceSupport) container).isTabsAndSpacesVisible();
      }

    private boolean isLineBreaksVisible()
      {
        Container container = getContainer();
        return container instanceof VisibleWhitespaceSupport && ((VisibleWhitespaceSupport) container).isLineBreaksVisible();
      }

    private int[] getBlockSelection(int p0, int p1)
      {
        // Callers test the shared empty array by identity, so it is returned when the caret is not
        // a CommonCaret or has no block selection.
        JTextComponent c = (JTextComponent) getContainer();
        Caret textCaret = c.getCaret();
        if (textCaret instanceof CommonCaret)
          {
            BlockSelection selection = ((CommonCaret) textCaret).getBlockSelection();
            if (selection == null)
                return AppConstants.EMPTY_INT_ARRAY;
            return selection.getBlockSelection(p0, p1);
          }
        return AppConstants.EMPTY_INT_ARRAY;
      }

    private void updateScanner(int p)
      {
        try
          {
            if (!lexerValid)
              {
                CommonPlainDocument doc = (CommonPlainDocument) getDocument();
                // The document chooses where scanning must start for offset p; the range runs to
                // the document's end.
                lexer.setRange(doc.getScannerStart(p), doc.getLength());
                lexerValid = true;
              }
            // The scanner only moves forward, so offsets must not decrease while lexerValid is
            // true.
            while (lexer.getEndOffset() <= p)
                lexer.scan();
          }
        catch (Throwable t)
          {
            // Any failure is collected, and the caller's loop then falls back to p1 because the
            // token end does not pass p0.
            Application.collectException(t);
          }
      }

    private void initializeScanner()
      {
        if (isSyntaxHighlightEnabled())
          {
            CommonPlainDocument doc = (CommonPlainDocument) getDocument();
            // lexerValid is cleared so the new scanner's range is set before its first scan.
            lexer = doc.createScanner();
            lexerValid = false;
          }
      }

    private boolean isSyntaxHighlightEnabled()
      {
        // Highlighting is on only when the property names a registered highlighter.
        Object property = getDocument().getProperty("syntax-highlight");
        if (property == null)
            return false;
        CommonSynHigh highlighter = CommonSynHighRegistry.getSyntaxHighlighter(property.toString());
        return (highlighter != null);
      }

    private String getSyntaxHighlightLanguage()
      {
        Object property = getDocument().getProperty("syntax-highlight");
        return property == null ? null : property.toString();
      }

    private String getSyntaxHighlightTheme()
      {
        Object property = getDocument().getProperty("syntax-highlight-theme");
        return property == null ? null : property.toString();
      }
  }
