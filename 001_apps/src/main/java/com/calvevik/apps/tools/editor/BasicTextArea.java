/*
 * Builds an editing panel on a two-by-two GridBagLayout: a text area inside a scroll pane, a ruler
 * above it, a margin pane to its left and a filler box in the top-left corner. The margin supplies
 * the editor's code-fold model, so the editor is created first, then the margin from it, and then
 * the editor is given the margin's model. Three boolean settings (ruler, margin, zoom) are stored
 * in fields and published as bound property changes. One inner listener reacts to each change by
 * showing or hiding parts or by adding or removing zoom support. The default constructor also
 * fills the action map with named editor actions.
 */
package com.calvevik.apps.tools.editor;

import com.calvevik.apps.tools.editor.actions.AutoIndentAction;
import com.calvevik.apps.tools.editor.actions.CapitalcaseAction;
import com.calvevik.apps.tools.editor.actions.CharacterCountAction;
import com.calvevik.apps.tools.editor.actions.ClearAllMarkersAction;
import com.calvevik.apps.tools.editor.actions.CopyAction;
import com.calvevik.apps.tools.editor.actions.CursorIndicatorAction;
import com.calvevik.apps.tools.editor.actions.CutAction;
import com.calvevik.apps.tools.editor.actions.FindAction;
import com.calvevik.apps.tools.editor.actions.FindNextAction;
import com.calvevik.apps.tools.editor.actions.FindPreviousAction;
import com.calvevik.apps.tools.editor.actions.GoToLineAction;
import com.calvevik.apps.tools.editor.actions.GoToPositionAction;
import com.calvevik.apps.tools.editor.actions.IndentAction;
import com.calvevik.apps.tools.editor.actions.InvertcaseAction;
import com.calvevik.apps.tools.editor.actions.LineBreaksAction;
import com.calvevik.apps.tools.editor.actions.LineLimitAction;
import com.calvevik.apps.tools.editor.actions.LineNumberAction;
import com.calvevik.apps.tools.editor.actions.LineWrapAction;
import com.calvevik.apps.tools.editor.actions.LowercaseAction;
import com.calvevik.apps.tools.editor.actions.MarginAction;
import com.calvevik.apps.tools.editor.actions.MatchingBracesAction;
import com.calvevik.apps.tools.editor.actions.NextMarkerAction;
import com.calvevik.apps.tools.editor.actions.PasteAction;
import com.calvevik.apps.tools.editor.actions.PreviousMarkerAction;
import com.calvevik.apps.tools.editor.actions.RedoAction;
import com.calvevik.apps.tools.editor.actions.ReplaceAction;
import com.calvevik.apps.tools.editor.actions.ReplaceNextAction;
import com.calvevik.apps.tools.editor.actions.RulerAction;
import com.calvevik.apps.tools.editor.actions.SelectAllAction;
import com.calvevik.apps.tools.editor.actions.SortAction;
import com.calvevik.apps.tools.editor.actions.SyntaxHighlightAction;
import com.calvevik.apps.tools.editor.actions.TabsAndSpacesAction;
import com.calvevik.apps.tools.editor.actions.TabsToSpacesAction;
import com.calvevik.apps.tools.editor.actions.ToggleMarkerAction;
import com.calvevik.apps.tools.editor.actions.TrimTrailingSpacesAction;
import com.calvevik.apps.tools.editor.actions.UndoAction;
import com.calvevik.apps.tools.editor.actions.UnindentAction;
import com.calvevik.apps.tools.editor.actions.UppercaseAction;
import com.calvevik.apps.tools.editor.zoom.ZoomSupport;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Packaged text area component
 * 
 * 
 */
public class BasicTextArea extends JPanel {

	/**
	 * These names are used both when firing changes and when registering the listener, and the
	 * listener compares event names against them, so all three uses stay in step.
	 */
	private static final String rulerVisibleProperty = "rulerVisible";
	private static final String marginVisibleProperty = "marginVisible";
	private static final String zoomSupportEnabledProperty = "zoomSupportEnabled";

	private CommonTextArea editor;
	private CommonMarginPane margin;
	private JScrollPane editorScrollPane;
	private CommonRulerPane ruler;
	private CommonBoxPanel filler;

	/**
	 * The fields start false so that the true values set at the end of prepareLayout count as
	 * changes; firePropertyChange sends nothing when the old and new values are equal, so starting
	 * true would skip the listener and zoom would never be added.
	 */
	private boolean rulerVisible = false;
	private boolean marginVisible = false;
	private boolean zoomSupportEnabled = false;

	/**
	 * Same as passing true: layout plus the full action map.
	 */
	public BasicTextArea() {
		this(true);
	}

	/**
	 * With false, only the action registration is skipped; the layout, listener and default
	 * settings are still set up.
	 */
	public BasicTextArea(boolean actionMap) {
		prepareLayout();
		if (actionMap) {
			loadActionMap();
		}
	}

	/**
	 * @return the text area
	 */
	public CommonTextArea getEditor() {
		return editor;
	}

	/**
	 * @return the scroll pane for the text area
	 */
	public JScrollPane getEditorScrollPane() {
		return editorScrollPane;
	}

	/**
	 * @return the margin component
	 */
	public CommonMarginPane getMargin() {
		return margin;
	}

	/**
	 * @return the ruler component
	 */
	public CommonRulerPane getRuler() {
		return ruler;
	}

	/**
	 * @param newValue the new value of the ruler setting
	 */
	public void setRulerVisible(boolean newValue) {
		// Setting the current value again sends no event, so the listener runs only on a real
		// change.
		boolean oldValue = this.rulerVisible;
		this.rulerVisible = newValue;
		firePropertyChange(rulerVisibleProperty, oldValue, newValue);
	}

	/**
	 * @return whether the ruler setting is on or off
	 */
	public boolean isRulerVisible() {
		return rulerVisible;
	}

	/**
	 * @param newValue the new margin setting
	 */
	public void setMarginVisible(boolean newValue) {
		// As with the ruler, the listener hides or shows the margin and filler only when the value
		// actually changes.
		boolean oldValue = this.marginVisible;
		this.marginVisible = newValue;
		firePropertyChange(marginVisibleProperty, oldValue, newValue);
	}

	/**
	 * @return whether the margin setting is on or off
	 */
	public boolean isMarginVisible() {
		return marginVisible;
	}

	/**
	 * @param newValue the new zoom support setting
	 */
	public void setZoomSupportEnabled(boolean newValue) {
		// A real change makes the listener add zoom support to, or remove it from, the scroll
		// pane.
		boolean oldValue = this.zoomSupportEnabled;
		this.zoomSupportEnabled = newValue;
		firePropertyChange(zoomSupportEnabledProperty, oldValue, newValue);
	}

	/**
	 * @return whether the zoom support setting is on or off
	 */
	public boolean isZoomSupportEnabled() {
		return zoomSupportEnabled;
	}

	/**
	 * Creates all components and organizes them
	 */
	private void prepareLayout() {
		this.setLayout(new GridBagLayout());

		// The margin needs the editor, and the editor needs the margin's fold model, so these
		// three steps must run in this order.
		editor = new CommonTextArea();
		margin = new CommonMarginPane(editor);
		editor.setCodeFoldProvider(margin.getCodeFoldModel());
		editorScrollPane = new JScrollPane(editor);
		editorScrollPane.setBorder(null);
		ruler = new CommonRulerPane(editor);
		filler = new CommonBoxPanel();

		// The ruler sits at column 1, row 0, above the editor. Its weighty of 0.001 against the
		// editor's 1 gives it about one thousandth of any extra height, while it still stretches
		// across.
		this.add(ruler, new GridBagConstraints(
			// column, row, width, height
			1, 0, 1, 1,
			// weightx, weighty
			1, 0.001,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
			new Insets(0, 0, 0, 0), 0, 0));

		// The margin sits at column 0, row 1, left of the editor, and takes almost no extra width,
		// in the same 0.001 to 1 ratio.
		this.add(margin, new GridBagConstraints(
			// column, row, width, height
			0, 1, 1, 1,
			// weightx, weighty
			0.001, 1,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		// The scroll pane has weight 1 in both directions, so nearly all spare space goes to the
		// editor.
		this.add(editorScrollPane, new GridBagConstraints(
			// column, row, width, height
			1, 1, 1, 1,
			// weightx, weighty
			1, 1,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		// The filler takes the corner cell where the ruler row meets the margin column.
		this.add(filler, new GridBagConstraints(
			// column, row, width, height
			0, 0, 1, 1,
			// weightx, weighty
			0.001, 0.001,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		// The listener is registered before the three setters below, so their initial true values
		// reach it and the parts are shown and zoom is enabled.
		BasicTextPropertyListener listener = new BasicTextPropertyListener();
		this.addPropertyChangeListener(rulerVisibleProperty, listener);
		this.addPropertyChangeListener(marginVisibleProperty, listener);
		this.addPropertyChangeListener(zoomSupportEnabledProperty, listener);
		setMarginVisible(true);
		setRulerVisible(true);
		setZoomSupportEnabled(true);
	}

	/**
	 * Loads all the common actions for this component
	 */
	private void loadActionMap() {
		// Keys are display strings, and lookups through getActionMap must use exactly these
		// strings. Each action is built with this panel.
		this.getActionMap().put("Auto Indent", new AutoIndentAction(this));
		this.getActionMap().put("Capitalize", new CapitalcaseAction(this));
		this.getActionMap().put("Character count",
				new CharacterCountAction(this));
		this.getActionMap().put("Clear All Markers",
				new ClearAllMarkersAction(this));
		this.getActionMap().put("Copy", new CopyAction(this));
		this.getActionMap().put("Cursor Indicator",
				new CursorIndicatorAction(this));
		this.getActionMap().put("Cut", new CutAction(this));
		this.getActionMap().put("Find ...", new FindAction(this));
		this.getActionMap().put("Find Next", new FindNextAction(this));
		this.getActionMap().put("Find Previous", new FindPreviousAction(this));
		this.getActionMap().put("Go to Line ...", new GoToLineAction(this));
		this.getActionMap().put("Go to Position ...",
				new GoToPositionAction(this));
		this.getActionMap().put("Indent", new IndentAction(this));
		this.getActionMap().put("Invert Case", new InvertcaseAction(this));
		this.getActionMap().put("Line Breaks", new LineBreaksAction(this));
		this.getActionMap().put("80 Character Limit", new LineLimitAction(this));
		this.getActionMap().put("Line Number", new LineNumberAction(this));
		this.getActionMap().put("Line Wrap", new LineWrapAction(this));
		this.getActionMap().put("Lower Case", new LowercaseAction(this));
		this.getActionMap().put("Margin", new MarginAction(this));
		this.getActionMap()
				.put("Matching Braces", new MatchingBracesAction(this));
		this.getActionMap().put("Next Marker", new NextMarkerAction(this));
		this.getActionMap().put("Paste", new PasteAction(this));
		this.getActionMap().put("Previous Marker",
				new PreviousMarkerAction(this));
		this.getActionMap().put("Redo", new RedoAction(this));
		this.getActionMap().put("Replace ...", new ReplaceAction(this));
		this.getActionMap().put("Replace Next", new ReplaceNextAction(this));
		this.getActionMap().put("Ruler", new RulerAction(this));
		this.getActionMap().put("Select All", new SelectAllAction(this));
		this.getActionMap().put("Sort ...", new SortAction(this));
		this.getActionMap().put("Syntax Highlighting",
				new SyntaxHighlightAction(this));
		this.getActionMap()
				.put("Tabs and Spaces", new TabsAndSpacesAction(this));
		this.getActionMap().put("Tabs to Spaces", new TabsToSpacesAction(this));
		this.getActionMap().put("Toggle Marker", new ToggleMarkerAction(this));
		this.getActionMap().put("Trim Trailing Spaces",
				new TrimTrailingSpacesAction(this));
		this.getActionMap().put("Undo", new UndoAction(this));
		this.getActionMap().put("Unindent", new UnindentAction(this));
		this.getActionMap().put("Upper Case", new UppercaseAction(this));
	}

	/**
	 * Handles all three property names. Each branch is tested on its own, and an event matches
	 * only one of them.
	 */
	private class BasicTextPropertyListener implements PropertyChangeListener {

		public BasicTextPropertyListener() {
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// The filler is shown only when both ruler and margin are visible, and hiding either
			// one hides it. For example, turning the ruler on while the margin is hidden leaves
			// the filler hidden. revalidate makes the GridBag layout run again, so hidden cells
			// drop out.
			if (rulerVisibleProperty.equals(evt.getPropertyName())) {
				if (Boolean.TRUE.equals(evt.getNewValue())) {
					ruler.setVisible(true);
					if (margin.isVisible()) {
						filler.setVisible(true);
					}
					revalidate();
				} else {
					ruler.setVisible(false);
					filler.setVisible(false);
					revalidate();
				}
			}
			// Zoom changes only decorate or undecorate the scroll pane. Visibility does not
			// change, so no revalidate is needed.
			if (zoomSupportEnabledProperty.equals(evt.getPropertyName())) {
				if (Boolean.TRUE.equals(evt.getNewValue())) {
					ZoomSupport.decorate(editorScrollPane, editor);
				} else {
					ZoomSupport.undecorate(editorScrollPane);
				}
			}
			// Mirrors the ruler branch, with the ruler's visibility deciding whether the filler
			// may appear.
			if (marginVisibleProperty.equals(evt.getPropertyName())) {
				if (Boolean.TRUE.equals(evt.getNewValue())) {
					margin.setVisible(true);
					if (ruler.isVisible()) {
						filler.setVisible(true);
					}
					revalidate();
				} else {
					margin.setVisible(false);
					filler.setVisible(false);
					revalidate();
				}
			}
		}
	}
}
