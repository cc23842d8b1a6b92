/*
 * Draws a gutter beside a text component that sits in a JViewport: a current-line pointer,
 * right-aligned line numbers, bookmark and special-marker icons, and code fold disclosure icons,
 * with an optional shaded band over the fold that encloses the caret line. Editor paint events and
 * marker-model changes both call updateMargin, which recomputes the pane width from the visible
 * parts and the largest line number, relays out the parent if the width changed, and repaints.
 * paint walks text rows down from the top of the viewport and maps each view line to a 1-based
 * model line through the code fold model, or through viewToModel when line wrap is on. The
 * visibility flags are bound properties handled by one listener, which installs the mouse listener
 * only while markers are visible; that listener recomputes x offsets from the same flags to
 * highlight, toggle or remove markers and folds.
 */
package com.calvevik.apps.tools.editor;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.application.ApplicationException;
import com.calvevik.apps.tools.editor.interf.CommonTextComponent;
import com.calvevik.apps.tools.editor.synhigh.CommonSynHighRegistry;
import com.calvevik.apps.tools.editor.synhigh.CommonSynHighStyleContext;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

public class CommonMarginPane extends JPanel implements EditorPaintListener,
		MarkerModelListener {
	/**
	 * Bookmark icon shared by every instance and loaded lazily by setMarkersVisible; paint,
	 * maxSpecialMarkerWidth and the mouse hit tests read its width.
	 */
	private static BufferedImage marker = null;
	private static final int POINTER_OFFSET = 1;
	private static final int POINTER_WIDTH = 5;
	private static final int LINE_NUMBER_OFFSET = 2;
	private static final int SPECIAL_MARKER_SEP = 2;
	private static final int MARGIN_OFFSET = 5;
	/**
	 * Same gap as LINE_NUMBER_OFFSET, so paint leaves 2 px before the bookmark icon, just as the
	 * line number column leaves 2 px after its digits.
	 */
	private static final int MARKER_OFFSET = LINE_NUMBER_OFFSET;
	private static final int CF_OFFSET = 4;
	private static final int CF_WIDTH = 6;
	private static final int END_OFFSET = 3;

	/**
	 * Bound property names fired by the setters and registered with MarginPropertiesListener in
	 * the constructor; the listener compares event names against these exact strings.
	 */
	private static final String lineNumbersVisibleProperty = "lineNumbersVisible";
	private static final String codeFoldsVisibleProperty = "codefolds-visible";
	private static final String highlightCurrentCodeFoldProperty = "highlight-current-codefold";
	private static final String markersVisibleProperty = "markers-visible";
	private static final String pointerVisibleProperty = "pointerVisible";

	private static final String MARKER_IMAGE_PATH = "com/calvevik/apps/tools/editor/bookmark_gutter.gif";
	private static final String CF_EXPANDED_IMAGE_PATH = "com/calvevik/apps/tools/editor/disclosure_expanded.png";
	private static final String CF_COLLAPSED_IMAGE_PATH = "com/calvevik/apps/tools/editor/disclosure_collapsed.png";
	/**
	 * Static, yet reassigned by every constructor call, so all panes share whichever fold images
	 * were loaded last.
	 */
	private static BufferedImage expandedMarker = null;
	private static BufferedImage collapsedMarker = null;

	private JTextComponent editor;
	private MarkerModel markerModel = null;
	private CodeFoldModel codeFoldModel = null;
	/**
	 * Digit width and digit count of the largest line number, cached by updateMargin only while
	 * line numbers are visible; until then paint and the mouse handlers use these defaults.
	 * Example: with 1234 lines and a 7 px digit, the number column is 7*4+2 = 30 px.
	 */
	private int charWidth = 10;
	private int maxChars = 1;
	private boolean lineNumbersVisible = false;
	private boolean markersVisible = false;
	private boolean pointerVisible = true;
	private boolean codeFoldsVisible = false;
	private boolean highlightCurrentCodeFold = false;

	/**
	 * Hover state written by the mouse listener and read by paint to outline the hovered icon; -1
	 * or null means nothing is hovered.
	 */
	private int highlightMarkerLine = -1;
	private SpecialMarker highlightSpecialMarker = null;
	private CodeFoldMarker highlightCodeFold = null;

	/**
	 * Mouse listener, installed only if markersVisible is true
	 */
	private MarginMouseListener mouseListener = null;

	public CommonMarginPane(JTextComponent editor) {
		this(editor, false);
	}

	/**
	 * Reads the document property "syntax-highlight"; returns null when it is unset, otherwise its
	 * toString value.
	 */
	private String getSyntaxHighlightLanguage() {
		Document doc = editor.getDocument();
		Object synHigLang = doc.getProperty("syntax-highlight");
		if (synHigLang == null)
			return null;
		return synHigLang.toString();
	}

	private String getSyntaxHighlightTheme() {
		Document doc = editor.getDocument();
		Object synHigTheme = doc.getProperty("syntax-highlight-theme");
		if (synHigTheme == null)
			return null;
		return synHigTheme.toString();
	}

	/**
	 * Looks up the style context for the current language and theme; when none is registered the
	 * margin keeps its current look.
	 */
	private void applyThemeExtension() {
		CommonSynHighStyleContext ctx = CommonSynHighRegistry.getContext(
				getSyntaxHighlightLanguage(), getSyntaxHighlightTheme());
		if (ctx != null)
			ctx.applyExtension(this);
	}

	/**
	 * The editor must implement CommonTextComponent, since it is cast to register the paint
	 * listener and later to read line numbers. Both models are built before the property listeners
	 * are added, because updateMargin reads them.
	 */
	public CommonMarginPane(JTextComponent editor, boolean showLineNumbers) {
		this.editor = editor;
		((CommonTextComponent) this.editor).addEditorPaintListener(this);
		// A theme change on the editor re-applies the style extension to the margin and repaints.
		editor.addPropertyChangeListener("syntaxHighlightTheme",
				new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						applyThemeExtension();
						repaint();
					}
				});
		applyThemeExtension();
		setFont(this.editor.getFont());
		markerModel = new DefaultMarkerModel(this.editor);
		markerModel.addMarkerListener(this);
		codeFoldModel = new DefaultCodeFoldModel(this.editor);

		MarginPropertiesListener propListener = new MarginPropertiesListener();
		addPropertyChangeListener(lineNumbersVisibleProperty, propListener);
		addPropertyChangeListener(markersVisibleProperty, propListener);
		addPropertyChangeListener(pointerVisibleProperty, propListener);
		addPropertyChangeListener(codeFoldsVisibleProperty, propListener);
		addPropertyChangeListener(highlightCurrentCodeFoldProperty,
				propListener);
		// The margin follows the editor's font so that the measured digit width matches the text.
		editor.addPropertyChangeListener("font", propListener);

		// This fires the lineNumbersVisible property, which calls updateMargin; that returns early
		// while the pane is not yet showing. When showLineNumbers is false the value does not
		// change, so no event fires.
		setLineNumbersVisible(showLineNumbers);

		setBorder(null);

		// Load CF images
		expandedMarker = loadMarkerImage(CF_EXPANDED_IMAGE_PATH);
		collapsedMarker = loadMarkerImage(CF_COLLAPSED_IMAGE_PATH);
	}

	public MarkerModel getMarkerModel() {
		return markerModel;
	}

	/**
	 * Each setter stores the value before firing, so listeners read the new state; firing equal
	 * old and new values notifies nobody.
	 */
	public void setLineNumbersVisible(boolean newValue) {
		boolean oldValue = lineNumbersVisible;
		lineNumbersVisible = newValue;
		firePropertyChange(lineNumbersVisibleProperty, oldValue, newValue);
	}

	public boolean isLineNumbersVisible() {
		return lineNumbersVisible;
	}

	/**
	 * The bookmark image is loaded before the event fires, because the listener goes on to install
	 * the mouse handler and to compute widths from marker.getWidth(). Hiding markers keeps the
	 * loaded image.
	 */
	public void setMarkersVisible(boolean newValue) {
		boolean oldValue = markersVisible;
		markersVisible = newValue;
		if (newValue) {
			if (marker == null) {
				// Image may be lazy loaded as required.
				marker = loadMarkerImage(MARKER_IMAGE_PATH);
			}
		}
		firePropertyChange(markersVisibleProperty, oldValue, newValue);
	}

	public boolean isMarkersVisible() {
		return markersVisible;
	}

	public void setPointerVisible(boolean newValue) {
		boolean oldValue = pointerVisible;
		pointerVisible = newValue;
		firePropertyChange(pointerVisibleProperty, oldValue, newValue);
	}

	public boolean isPointerVisible() {
		return pointerVisible;
	}

	public void setCodeFoldsVisible(boolean newValue) {
		boolean oldValue = codeFoldsVisible;
		codeFoldsVisible = newValue;
		firePropertyChange(codeFoldsVisibleProperty, oldValue, newValue);
	}

	public boolean isCodeFoldsVisible() {
		return codeFoldsVisible;
	}

	public boolean isHighlightCurrentCodeFold() {
		return highlightCurrentCodeFold;
	}

	public void setHighlightCurrentCodeFold(boolean newValue) {
		boolean oldValue = highlightCurrentCodeFold;
		highlightCurrentCodeFold = newValue;
		firePropertyChange(highlightCurrentCodeFoldProperty, oldValue, newValue);
	}

	/**
	 * Every editor repaint recomputes the margin width, so it tracks line count and font changes.
	 */
	@Override
	public void editorPainted(EditorPaintEvent evt) {
		updateMargin();
	}

	@Override
	public void modelChanged(MarkerModelEvent evt) {
		updateMargin();
	}

	/**
	 * Paints the default panel background first, then the gutter contents in viewport coordinates.
	 */
	@Override
	public void paint(Graphics g) {
		super.paint(g);
	    if (getWidth()<=0 || getHeight()<=0) return;
		// Returns early unless there is something to draw: markers with at least one bookmark or
		// special marker, line numbers, the pointer, or folds with at least one fold. With the
		// pointer on, which is the default, painting always continues.
		if (!(markersVisible && markerModel != null
				&& (markerModel.getMarkerCount() > 0 || markerModel
						.getSpecialMarkerCount() > 0) || lineNumbersVisible || pointerVisible || (codeFoldsVisible
				&& codeFoldModel != null && codeFoldModel.getCodeFoldCount() > 0)))
			return;

		// First model offset visible in the viewport
		JViewport port = (JViewport) editor.getParent();
		int beg = editor.viewToModel(port.getViewPosition());

		// Get the document structure info
		Document doc = editor.getDocument();
		Element root = doc.getDefaultRootElement();
		// begLine is a 0-based element index, while currentLine and currIndex below are 1-based.
		int begLine = root.getElementIndex(beg);

		int fontHeight = g.getFontMetrics(getFont()).getHeight();
		int fontDesc = g.getFontMetrics(getFont()).getDescent();
		// yOffset is the baseline of the first visible row in margin coordinates: row top minus
		// scroll position plus ascent. Example: row top 40, scroll 32, height 16, descent 4 gives
		// 40-32+16-4 = 20. It stays -1 when beg is -1.
		int yOffset = -1;
		try {
			if (beg != -1)
				yOffset = editor.modelToView(beg).y
						- port.getViewPosition().y + fontHeight - fontDesc;
		} catch (BadLocationException f) {
			Application
					.collectException(new ApplicationException(
							"BadLocationException while computing start offset for line numbers",
							f));
		}

		int currentLine = ((CommonTextComponent) editor).getCurrentLineNumber();
		// X of the bookmark icon. Example: digit 7 px, 3 digits, pointer on: 21+2 + 5+1 + 2 = 31.
		int markerOffset = (lineNumbersVisible ? charWidth * maxChars
				+ LINE_NUMBER_OFFSET : 0)
				+ (pointerVisible ? POINTER_WIDTH + POINTER_OFFSET : 0)
				+ MARKER_OFFSET;
		// X of the fold icon, placed after the widest special-marker row. Continuing the example
		// with no markers: 21+2 + 6 + 0 + 4 = 33.
		int codeFoldOffset = (lineNumbersVisible ? charWidth * maxChars
				+ LINE_NUMBER_OFFSET : 0)
				+ (pointerVisible ? POINTER_WIDTH + POINTER_OFFSET : 0)
				+ maxSpecialMarkerWidth() + CF_OFFSET;
		// Wrapping is detected only for CommonTextArea; any other editor is treated as one visual
		// row per view line.
		boolean wrappedView = false;
		if (editor instanceof CommonTextArea) {
			CommonTextArea area = (CommonTextArea) editor;
			wrappedView = area.getLineWrap();
		}
		int lastIndex = -1;
		int currIndex = -1;
		// With wrapping, currIndex is seeded from the model line one font height above the
		// viewport, so the first row can be compared with the row just above it.
		if (wrappedView) {
			Point point = new Point(0, port.getViewPosition().y - fontHeight);
			int offset = editor.viewToModel(point);
			currIndex = root.getElementIndex(offset) + 1;
		}

		// Element count equals the last 1-based line number; the loop stops once a row maps beyond
		// it.
		int lastLine = root.getElementCount();
		int height = port.getExtentSize().height;

		// Draw margin boundary
		Graphics2D g2d = (Graphics2D) g;
		Color oldC = g.getColor();
		int dashWidth = 1;
		g.setColor(new Color(150, 150, 150));
		// Dashed boundary 3 px from the right edge: a short segment starts every 3 px down the
		// viewport height.
		for (int i = 0; i < port.getHeight(); i += 3)
			g2d.drawLine(getWidth() - 3, i * dashWidth, getWidth() - 3,
					(i + 1) * dashWidth);
		g.setColor(oldC);

		// Start from the model boundary
		// line is the actual view line being calculated, starting from the view
		// line
		// which represents the start of the model line
		int startE = begLine;
		// Converts the first visible model line to a view line, which skips lines hidden inside
		// collapsed folds.
		int line = codeFoldModel.modelIndexToViewLine(startE);

		if (codeFoldsVisible && codeFoldModel != null) {
			if (highlightCurrentCodeFold) {
				// currentLine is 1-based, so subtracting 1 gives the element index whose start
				// offset finds the innermost enclosing fold.
				int s = root.getElement(currentLine - 1).getStartOffset();
				CodeFoldMarker currentMarker = codeFoldModel
						.getClosestEnclosingCodeFoldForOffset(s);
				boolean notInView = false;
				if (currentMarker != null) {
					int topY = 0;
					try {
						topY = editor.modelToView(
								currentMarker.getStartLinePosition()
										.getOffset()).y;
						// topY is clamped to the viewport: below the bottom edge the fold is out
						// of view, inside it becomes viewport-relative, above it is pinned to 0.
						if (topY > port.getViewPosition().y
								+ port.getViewRect().height)
							notInView = true;
						else if (topY > port.getViewPosition().y)
							topY -= port.getViewPosition().y;
						else
							topY = 0;
					} catch (BadLocationException e) {
						Application.collectException(e);
					}

					int botY = 0;
					try {
						// The +fontHeight accounts for the depth of the CF end
						// line
						botY = editor.modelToView(
								currentMarker.getEndLinePosition().getOffset()).y
								+ fontHeight;
						// botY is clamped the same way: above the top edge the fold is out of
						// view, inside it becomes viewport-relative, below it is pinned to the
						// viewport height.
						if (botY < port.getViewPosition().y)
							notInView = true;
						else if (botY < port.getViewPosition().y
								+ port.getViewRect().height)
							botY -= port.getViewPosition().y;
						else
							botY = port.getViewRect().height;
					} catch (BadLocationException e) {
						Application.collectException(e);
					}
					if (!notInView) {
						Color old = g.getColor();
						g.setColor(new Color(224, 233, 246));
						// The band runs from just right of the fold boundary line to the dashed
						// margin edge, 3 px from the right.
						g.fillRect(codeFoldOffset - CF_OFFSET + 2, topY,
								getWidth() - 3
										- (codeFoldOffset - CF_OFFSET
												+ 2), botY - topY);
						g.setColor(old);
					}
				}
			}

			// Draw CF boundary - even if no current markers
			Color oldColor2 = g.getColor();
			g.setColor(new Color(150, 150, 150));
			// The fold boundary is drawn whenever folds are visible, even when the fold model is
			// empty.
			g2d.drawLine(codeFoldOffset - CF_OFFSET + 2, 0,
					codeFoldOffset - CF_OFFSET + 2, port.getHeight());
			g.setColor(oldColor2);
		}

		// Each iteration is one text row of fontHeight pixels; i is that row's baseline and line
		// its view line.
		for (int i = yOffset; i < height; i += fontHeight, line++) {
			lastIndex = currIndex;
			// Maps the view line back through the fold model to a 1-based model line, so rows
			// after a collapsed fold jump to the line following it.
			currIndex = codeFoldModel.viewLineToModelIndex(line) + 1;
			boolean validLine = true;

			if (wrappedView) {
				Point point = new Point(0, port.getViewPosition().y + i);
				int offset = editor.viewToModel(point);
				currIndex = root.getElementIndex(offset) + 1;
				// A row mapping to the same or an earlier model line is a wrapped continuation and
				// gets no pointer, number or icons.
				if (currIndex <= lastIndex && line != begLine)
					validLine = false;
			}

			if (validLine) {
				if (currIndex > lastLine)
					break;

				if (pointerVisible && currIndex == currentLine) {
					Color old = g.getColor();
					g.setColor(getForeground());
					// Right-pointing triangle. Example: fontHeight 16, baseline 20 gives points
					// (1,11), (1,21) and (6,16).
					int[] xc = { POINTER_OFFSET, POINTER_OFFSET,
							POINTER_OFFSET + POINTER_WIDTH };
					int[] yc = { i - fontHeight + POINTER_WIDTH + 2,
							i + POINTER_OFFSET, i + POINTER_WIDTH - 1 - fontHeight/2 };
					g.fillPolygon(xc, yc, 3);
					g.setColor(old);
				}

				if (lineNumbersVisible) {
					Color old = g.getColor();
					if (currIndex == currentLine)
						g.setColor(new Color(163, 163, 163));
					else
						g.setColor(new Color(96, 99, 102));

					// Draw the line number
					g.drawString(
							String.valueOf(currIndex),
							(maxChars - numCharsInInteger(currIndex))
									* charWidth
									+ (pointerVisible ? POINTER_WIDTH
											+ POINTER_OFFSET : 0)
									+ LINE_NUMBER_OFFSET, i);
					g.setColor(old);
				}

				if (markersVisible || codeFoldsVisible) {
					boolean hasMarkerOnCurrentLine = false;
					if (markersVisible && markerModel != null && markerModel.hasMarker(currIndex)) {
						hasMarkerOnCurrentLine = true;
						// Icons are drawn with their top 10 px above the baseline; a hovered
						// bookmark also gets an outline of the image size.
						g2d.drawImage(marker, null, markerOffset, i - 10);
						if (highlightMarkerLine != -1
								&& highlightMarkerLine == currIndex)
							g2d.drawRect(markerOffset, i - 10,
									marker.getWidth(), marker.getHeight());
					}
					if (markersVisible && markerModel != null
							&& markerModel.hasSpecialMarker(currIndex)) {
						SpecialMarker[] specialMarkers = markerModel
								.getSpecialMarkersOnLine(currIndex);
						// Special markers start after the bookmark plus a 2 px gap when the line
						// has one, and each following icon moves right by its width plus 2.
						int specMarkerOffset = hasMarkerOnCurrentLine ? markerOffset
								+ marker.getWidth() + SPECIAL_MARKER_SEP
								: markerOffset;
						for (SpecialMarker specMark : specialMarkers) {
							g2d.drawImage(specMark.getIcon(), null,
									specMarkerOffset, i - 10);
							if (highlightSpecialMarker != null
									&& highlightSpecialMarker.equals(specMark))
								g2d.drawRect(specMarkerOffset, i - 10,
										specMark.getIcon().getWidth(), specMark
												.getIcon().getHeight());
							specMarkerOffset += (specMark.getIcon().getWidth() + SPECIAL_MARKER_SEP);
						}
					}

					if (codeFoldsVisible
							&& codeFoldModel != null
							&& codeFoldModel
									.hasCodeFoldStartingOnLine(currIndex)) {
						// Inside this block marker names the fold, not the shared bookmark image.
						CodeFoldMarker marker = codeFoldModel
								.getCodeFoldStartingOnLine(currIndex);
						g2d.drawImage(marker.isExpanded() ? expandedMarker
								: collapsedMarker, null, codeFoldOffset + 1,
								i - 7);
						// For a hovered, expanded fold, a blue bracket runs from below the icon
						// down to the vertical center of the fold's end line, with a 3 px tick to
						// the right.
						if (highlightCodeFold != null
								&& highlightCodeFold.equals(marker)
								&& highlightCodeFold.isExpanded()) {
							int midPoint = codeFoldOffset
									+ (int) expandedMarker.getWidth() / 2;
							int top = i - 7 + (int) expandedMarker.getHeight();
							Rectangle endLocation = null;
							try {
								endLocation = editor
										.modelToView(marker
												.getEndLinePosition()
												.getOffset());
							} catch (BadLocationException e) {
								Application.collectException(e);
							}

							// Converts the end line's center from view to margin coordinates,
							// shifted down by the font descent.
							int bottom = (int) (endLocation.getCenterY() - (port
									.getViewPosition().getY() - fontDesc));
							Color old = g.getColor();
							g.setColor(Color.BLUE);
							g2d.drawLine(midPoint, top, midPoint, bottom);
							g2d.drawLine(midPoint, bottom, midPoint + 3, bottom);
							g.setColor(old);
						}
					}
				}
			}
		}
	}

	/**
	 * Counts decimal digits via the string form; 1234 gives 4.
	 */
	private int numCharsInInteger(int value) {
		return String.valueOf(value).length();
	}

	// Width of a digit in the given font
	private int getFontSize(Font font, Graphics g) {
		return g.getFontMetrics(font).charWidth('8');
	}

	/**
	 * Reads an image resource through the class loader; on a read error it reports an
	 * ApplicationException and returns null, and the stream is closed in every case.
	 */
	private BufferedImage loadMarkerImage(String path) {
		ClassLoader l = getClass().getClassLoader();
		InputStream stream = l.getResourceAsStream(path);
		try {
			BufferedImage image = ImageIO.read(stream);
			return image;
		} catch (IOException e) {
			Application.propogateException(new ApplicationException(
					"Unable to load marker image " + path, e));
			return null;
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
				Application.collectException(e);
			}
		}
	}

	/**
	 * Recomputes the width of the margin from the visible parts (pointer, line
	 * numbers, markers, code folds) and the line count, and relays out the
	 * parent when the width has changed.
	 */
	private void updateMargin() {
		// getGraphics below needs a showing component, and a hidden pane needs no width yet.
		if (!isShowing())
			return;

		// Compute width of the pane based on font size and active line count.
		int marginWidth = MARGIN_OFFSET;
		if (pointerVisible) {
			marginWidth += POINTER_WIDTH + POINTER_OFFSET;
		}

		if (lineNumbersVisible) {
			// Width of a single digit
			Graphics g = getGraphics();
			charWidth = getFontSize(getFont(), g);
			g.dispose();
			// Number of digits of the largest line number
			maxChars = numCharsInInteger(((CommonTextComponent) editor)
					.getMaximumLineNumber());

			marginWidth += charWidth * maxChars + LINE_NUMBER_OFFSET;
		}
		// maxSpecialMarkerWidth returns 0 while markers are hidden, so this adds nothing then.
		if (markerModel != null) {
			marginWidth += maxSpecialMarkerWidth();
		}
		if (codeFoldsVisible && codeFoldModel != null) {
			marginWidth += CF_OFFSET + CF_WIDTH;
		}

		marginWidth += END_OFFSET;

		// Only the width is replaced; the height from the minimum size is kept.
		Dimension dimension = getMinimumSize();
		int oldMarginWidth = (int) dimension.width;
		dimension.width = marginWidth;

		// Only resize and relayout when the width actually changes
		if (oldMarginWidth != marginWidth) {
			setMinimumSize(dimension);
			setPreferredSize(dimension);

			// Force the parent to relayout so that components next to the
			// text area don't overlap this panel.
			if (getParent() != null) {
				getParent().invalidate();
				getParent().validate();
			}
		}

		if (isShowing())
			repaint();
	}

	/**
	 * Adds the listener only once and enables wheel events; hover highlights are cleared on each
	 * call so no stale outline is drawn.
	 */
	private void installMouseListener() {
		if (mouseListener == null) {
			mouseListener = new MarginMouseListener();
			super.enableEvents(AWTEvent.MOUSE_WHEEL_EVENT_MASK);
			addMouseMotionListener(mouseListener);
			addMouseListener(mouseListener);
		}

		highlightMarkerLine = -1;
		highlightCodeFold = null;
	}

	/**
	 * Removes the listener if present and clears hover highlights so paint stops outlining icons.
	 */
	private void uninstallMouseListener() {
		if (mouseListener == null) {
			return;
		}

		removeMouseListener(mouseListener);
		removeMouseMotionListener(mouseListener);
		mouseListener = null;

		highlightMarkerLine = -1;
		highlightCodeFold = null;
	}

	/**
	 * Width of the widest marker row: the line from getMaxSpecialMarkers contributes each icon's
	 * width plus 2, and the bookmark width plus 2 is added when bookmarks exist and that line has
	 * one or there is no such line. Example: two 16 px icons plus a 16 px bookmark give 36 + 18 =
	 * 54.
	 */
	private int maxSpecialMarkerWidth() {
		if (markerModel != null && markersVisible) {
			int width = 0;
			int maxMarkerLine = markerModel.getMaxSpecialMarkers();
			if (maxMarkerLine != -1)
				for (SpecialMarker m : markerModel
						.getSpecialMarkersOnLine(maxMarkerLine))
					width += (SPECIAL_MARKER_SEP + m.getIcon().getWidth());
			if (markerModel.getMarkerCount() > 0
					&& (markerModel.hasMarker(maxMarkerLine) || maxMarkerLine == -1))
				width += CommonMarginPane.marker.getWidth() + MARKER_OFFSET;
			return width;
		}
		return 0;
	}

	public CodeFoldModel getCodeFoldModel() {
		return codeFoldModel;
	}

	/**
	 * Width-affecting flags trigger updateMargin; the markers flag also adds or removes mouse
	 * handling; the fold highlight flag only repaints; an editor font change is copied before
	 * resizing.
	 */
	private class MarginPropertiesListener implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (lineNumbersVisibleProperty.equals(evt.getPropertyName())
					|| markersVisibleProperty.equals(evt.getPropertyName())
					|| pointerVisibleProperty.equals(evt.getPropertyName())
					|| codeFoldsVisibleProperty.equals(evt.getPropertyName())) {
				updateMargin();
			}

			if (markersVisibleProperty.equals(evt.getPropertyName())) {
				if (Boolean.TRUE.equals(evt.getNewValue())) {
					installMouseListener();
				} else {
					uninstallMouseListener();
				}
				repaint();
			}

			if (highlightCurrentCodeFoldProperty
					.equals(evt.getPropertyName())) {
				repaint();
			}

			if ("font".equals(evt.getPropertyName())) {
				Font newFont = (Font) evt.getNewValue();
				setFont(newFont);
				updateMargin();
			}
		}
	}

	private class MarginMouseListener extends MouseAdapter implements
			MouseMotionListener {

		@Override
		public void mouseMoved(MouseEvent e) {
			// The tooltip is cleared on each move and then set by the checks below in order
			// bookmark, special marker, fold, so a later match replaces an earlier one.
			setToolTipText(null);

			// Remember the previous highlights so that a repaint is only
			// done when one of them changes
			int oldValue = highlightMarkerLine;
			SpecialMarker oldSpecial = highlightSpecialMarker;
			CodeFoldMarker oldCodeFold = highlightCodeFold;

			highlightMarkerLine = -1;
			highlightSpecialMarker = null;
			highlightCodeFold = null;

			if (markersVisible && markerModel != null
					&& markerModel.getMarkerCount() > 0) {
				JViewport viewPort = (JViewport) editor.getParent();
				// Turns the mouse y into document coordinates by adding the scroll position; x is
				// 0 so the offset falls on that line.
				Point docPoint = new Point(0, viewPort.getViewPosition().y
						+ e.getY());
				int offset = editor.viewToModel(docPoint);
				int currentLine = ((CommonTextComponent) editor)
						.getLineNumber(offset);

				if (markerModel.hasMarker(currentLine)) {
					// A bookmark is hit when x lies between this offset and the offset plus the
					// image width, inclusive at both ends.
					int markerOffset = (lineNumbersVisible ? charWidth
							* maxChars + LINE_NUMBER_OFFSET : 0)
							+ (pointerVisible ? POINTER_WIDTH + POINTER_OFFSET
									: 0);
					if (e.getX() >= markerOffset
							&& e.getX() <= markerOffset + marker.getWidth()) {
						highlightMarkerLine = currentLine;
						CommonMarginPane.this
								.setToolTipText("Bookmark on line "
										+ currentLine);
					}
				}
			}

			if (markersVisible && markerModel != null
					&& markerModel.getSpecialMarkerCount() > 0) {
				JViewport viewPort = (JViewport) editor.getParent();
				Point docPoint = new Point(0, viewPort.getViewPosition().y
						+ e.getY());
				int offset = editor.viewToModel(docPoint);
				int currentLine = ((CommonTextComponent) editor)
						.getLineNumber(offset);

				if (markerModel.hasSpecialMarker(currentLine)) {
					int markerOffset = (lineNumbersVisible ? charWidth
							* maxChars + LINE_NUMBER_OFFSET : 0)
							+ (pointerVisible ? POINTER_WIDTH + POINTER_OFFSET
									: 0);

					// Find this special marker's position on the line
					int specMarkerOffset = markerOffset
							+ (markerModel.hasMarker(currentLine)
									&& markersVisible ? marker.getWidth()
									+ SPECIAL_MARKER_SEP : 0);
					SpecialMarker[] specMarkers = markerModel
							.getSpecialMarkersOnLine(currentLine);
					for (SpecialMarker m : specMarkers) {
						if (e.getX() >= specMarkerOffset
								&& e.getX() <= specMarkerOffset
										+ m.getIcon().getWidth()) {
							highlightSpecialMarker = m;
							setToolTipText(m.getTooltipText());
							break;
						}
						specMarkerOffset += (SPECIAL_MARKER_SEP + m.getIcon()
								.getWidth());
					}
				}
			}

			if (codeFoldsVisible && codeFoldModel != null
					&& codeFoldModel.getCodeFoldCount() > 0) {
				JViewport viewPort = (JViewport) editor.getParent();
				Point docPoint = new Point(0, viewPort.getViewPosition().y
						+ e.getY());
				int offset = editor.viewToModel(docPoint);
				int currentLine = ((CommonTextComponent) editor)
						.getLineNumber(offset);

				if (codeFoldModel.hasCodeFoldStartingOnLine(currentLine)) {
					int codeFoldOffset = (lineNumbersVisible ? charWidth
							* maxChars + LINE_NUMBER_OFFSET : 0)
							+ (pointerVisible ? POINTER_WIDTH + POINTER_OFFSET
									: 0)
							+ maxSpecialMarkerWidth()
							+ CF_OFFSET;

					if (e.getX() >= codeFoldOffset
							&& e.getX() <= codeFoldOffset
									+ expandedMarker.getWidth()) {
						highlightCodeFold = codeFoldModel
								.getCodeFoldStartingOnLine(currentLine);
						setToolTipText(highlightCodeFold.getInstanceName());
					}
				}
			}

			// Repaints only when a highlight changed; markers and folds are compared by reference.
			if (oldValue != highlightMarkerLine)
				repaint();
			if (oldSpecial != highlightSpecialMarker)
				repaint();
			if (oldCodeFold != highlightCodeFold)
				repaint();
		}

		@Override
		public void mouseExited(MouseEvent e) {
			boolean needRepaint = false;
			if (highlightMarkerLine != -1) {
				highlightMarkerLine = -1;
				needRepaint = true;
			}
			if (highlightSpecialMarker != null) {
				highlightSpecialMarker = null;
				needRepaint = true;
			}
			if (highlightCodeFold != null) {
				highlightCodeFold = null;
				needRepaint = true;
			}
			if (needRepaint)
				repaint();
		}

		@Override
		public void mousePressed(MouseEvent e) {
			if (markersVisible && markerModel != null
					&& markerModel.getMarkerCount() > 0
					&& e.getClickCount() == 1) {
				JViewport viewPort = (JViewport) editor.getParent();
				Point docPoint = new Point(0, viewPort.getViewPosition().y
						+ e.getY());
				int offset = editor.viewToModel(docPoint);
				int currentLine = ((CommonTextComponent) editor)
						.getLineNumber(offset);

				if (markerModel.hasMarker(currentLine)) {
					int markerOffset = (lineNumbersVisible ? charWidth
							* maxChars + LINE_NUMBER_OFFSET : 0)
							+ (pointerVisible ? POINTER_WIDTH + POINTER_OFFSET
									: 0);
					if (e.getX() >= markerOffset
							&& e.getX() <= markerOffset + marker.getWidth()) {
						markerModel.toggleMarkerOnLine(currentLine);
						return;
					}
				}
			}

			if (markersVisible && markerModel != null
					&& markerModel.getSpecialMarkerCount() > 0) {
				JViewport viewPort = (JViewport) editor.getParent();
				Point docPoint = new Point(0, viewPort.getViewPosition().y
						+ e.getY());
				int offset = editor.viewToModel(docPoint);
				int currentLine = ((CommonTextComponent) editor)
						.getLineNumber(offset);

				if (markerModel.hasSpecialMarker(currentLine)) {
					int markerOffset = (lineNumbersVisible ? charWidth
							* maxChars + LINE_NUMBER_OFFSET : 0)
							+ (pointerVisible ? POINTER_WIDTH + POINTER_OFFSET
									: 0);

					// Find this special marker's position on the line
					int specMarkerOffset = markerOffset
							+ (markerModel.hasMarker(currentLine) ? marker
									.getWidth() + SPECIAL_MARKER_SEP : 0);
					SpecialMarker[] specMarkers = markerModel
							.getSpecialMarkersOnLine(currentLine);
					for (SpecialMarker m : specMarkers) {
						if (e.getX() >= specMarkerOffset
								&& e.getX() <= specMarkerOffset
										+ m.getIcon().getWidth()) {
							markerModel.removeSpecialMarker(m);
							break;
						}
						specMarkerOffset += (SPECIAL_MARKER_SEP + m.getIcon()
								.getWidth());
					}
				}
			}

			if (codeFoldsVisible && codeFoldModel != null
					&& codeFoldModel.getCodeFoldCount() > 0
					&& e.getClickCount() == 1) {
				JViewport viewPort = (JViewport) editor.getParent();
				Point docPoint = new Point(0, viewPort.getViewPosition().y
						+ e.getY());
				int offset = editor.viewToModel(docPoint);
				int currentLine = ((CommonTextComponent) editor)
						.getLineNumber(offset);

				if (codeFoldModel.hasCodeFoldStartingOnLine(currentLine)) {
					int codeFoldOffset = (lineNumbersVisible ? charWidth
							* maxChars + LINE_NUMBER_OFFSET : 0)
							+ (pointerVisible ? POINTER_WIDTH + POINTER_OFFSET
									: 0)
							+ maxSpecialMarkerWidth()
							+ CF_OFFSET;

					if (e.getX() >= codeFoldOffset
							&& e.getX() <= codeFoldOffset
									+ expandedMarker.getWidth()) {
						codeFoldModel
								.toggleCodeFold(codeFoldModel
										.getCodeFoldStartingOnLine(currentLine));
						// Toggling a fold changes which lines are shown, so layout is revalidated.
						revalidate();
						return;
					}
				}
			}
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			if (markerModel != null && e.getClickCount() == 2) {
				// This check means that toggle on set / unset bookmark is only
				// done if the click does not land on the code fold section.
				int codeFoldOffset = (lineNumbersVisible ? charWidth * maxChars
						+ LINE_NUMBER_OFFSET : 0)
						+ (pointerVisible ? POINTER_WIDTH + POINTER_OFFSET : 0)
						+ maxSpecialMarkerWidth()
						+ (codeFoldsVisible ? 3 : 0);

				if (e.getX() < codeFoldOffset) {
					JViewport viewPort = (JViewport) editor.getParent();
					Point docPoint = new Point(0, viewPort.getViewPosition().y
							+ e.getY());
					int offset = editor.viewToModel(docPoint);
					int currentLine = ((CommonTextComponent) editor)
							.getLineNumber(offset);

					markerModel.toggleMarkerOnLine(currentLine);
				}
			}
		}

		/**
		 * Wheel events are enabled by installMouseListener, but this handler does nothing with
		 * them.
		 */
		@Override
		public void mouseWheelMoved(MouseWheelEvent e) {
		}
	}
}
