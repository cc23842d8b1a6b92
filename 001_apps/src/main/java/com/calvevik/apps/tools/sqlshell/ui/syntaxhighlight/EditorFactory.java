/*
 * Builds preconfigured text areas for the SQL shell: a plain editor and two PL/SQL editors. Each
 * one reads its options from the user interface settings held in UserSettings. The static block
 * registers two syntax highlighters under the PLSQL and EXTPLSQL names, and the PL/SQL editors
 * later select one of them by name. Both PL/SQL variants also get the private text matcher
 * settings and a double-click listener that selects a whole dotted identifier. createEditorNoFolds
 * reuses createEditor and then turns the fold display off.
 */
package com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.editor.BasicTextArea;
import com.calvevik.apps.tools.editor.CommonTextMatcher;
import com.calvevik.apps.tools.editor.CommonTextMatcherSettings;
import com.calvevik.apps.tools.editor.MatchingPair;
import com.calvevik.apps.tools.editor.synhigh.CommonSynHighRegistry;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.settings.UserInterface;
import com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.extplsql.ExtendedPLSQLSyntaxHigh;
import com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.plsql.PLSQLSyntaxHigh;
import com.calvevik.apps.tools.ui.common.FontManager;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.Segment;

public class EditorFactory {

	/**
	 * Registry key for the plain PL/SQL highlighter; setSyntaxHighlightLanguage must be passed
	 * exactly this string to find the registered instance.
	 */
	public static final String PLSQL = "PLSQL";
	public static final String EXTPLSQL = "Extended PLSQL";
	/**
	 * Fallback theme used when the user has no theme set; the basic editor always uses it.
	 */
	public static final String DEFAULT_THEME = "Lava";

	static {
		// Runs once when the class is loaded, so both languages are registered before any factory
		// method asks for them by name.
		CommonSynHighRegistry.register(PLSQL, new PLSQLSyntaxHigh());
		CommonSynHighRegistry.register(EXTPLSQL, new ExtendedPLSQLSyntaxHigh());
	}

	/**
	 * Produces a minimal plain area: no margin, undo, highlighting or text matcher, with tab size,
	 * wrapping, whitespace display, block selection and brace matching still taken from user
	 * settings.
	 */
	public static BasicTextArea createBasicEditor() {

		BasicTextArea editorPane = new BasicTextArea(true);
		UserInterface interf = UserSettings.getInstance().getUserInterface();

		editorPane.setMarginVisible(false);
		editorPane.setRulerVisible(false);
		editorPane.setZoomSupportEnabled(true);
		editorPane.getMargin().setPointerVisible(false);
		editorPane.getMargin().setLineNumbersVisible(false);
		editorPane.getMargin().setCodeFoldsVisible(false);
		editorPane.getMargin().setHighlightCurrentCodeFold(false);
		editorPane.getEditor().setExtendedCutCopyMode(false);
		editorPane.getEditor().setRightMarginOffset(80);
		editorPane.getMargin().setMarkersVisible(false);
		editorPane.getEditor().setRightMarginVisible(false);
		editorPane.getEditor().setUndoRedoEnabled(false);

		// Editor settings
		editorPane.getEditor().setFont(FontManager.instance().getDefaultFont());
		editorPane.getEditor().setQuickSelectionMenuEnabled(false);
		// A null tab size falls back to 2, so a user with no saved value gets two-column tabs.
		editorPane.getEditor()
				.setTabSize(interf.getTabSize() == null ? 2 : interf.getTabSize().intValue());
		editorPane.getEditor().setUseSpacesForIndentation(false);
		editorPane.getEditor().setTabsAndSpacesVisible(interf.isShowTabsAndSpaces());
		editorPane.getEditor().setLineWrap(interf.isWordWrap());
		editorPane.getEditor().setWrapStyleWord(true);
		editorPane.getEditor().setSyntaxHighlightVisible(false);
		editorPane.getEditor().setLineBreaksVisible(interf.isLineBreaks());
		editorPane.getEditor().setBlockSelectionEnabled(interf.isBlockSelection());
		editorPane.getEditor().setAutoIndent(false);
		editorPane.getEditor().setRightMarginVisible(false);
		editorPane.getEditor().getPairMatcher().setEnabled(interf.isMatchingBraces());
		editorPane.getEditor().setSyntaxHighlightTheme(DEFAULT_THEME);
		editorPane.getEditor().setHighlightCurrentLine(false);
		editorPane.getEditor().setTextMatcherEnabled(false);

		return editorPane;
	}

	/**
	 * Differs from createEditor in that it uses the extended language, shows the margin pointer,
	 * sets the margin font and grey foreground, and never shows code folds.
	 */
	public static PLSQLEditor createExtendedEditor() {

		PLSQLEditor editorPane = new PLSQLEditor();
		UserInterface interf = UserSettings.getInstance().getUserInterface();

		editorPane.setMarginVisible(true);
		editorPane.setZoomSupportEnabled(true);
		editorPane.setRulerVisible(false);
		editorPane.getMargin().setPointerVisible(true);
		editorPane.getMargin().setMarkersVisible(true);
		editorPane.getMargin().setLineNumbersVisible(interf.isLineNumbers());
		editorPane.getMargin().setFont(FontManager.instance().getDefaultFont());
		editorPane.getMargin().setForeground(new Color(96, 99, 102));
		editorPane.getMargin().setCodeFoldsVisible(false);
		editorPane.getMargin().setHighlightCurrentCodeFold(false);
		editorPane.getEditor().setExtendedCutCopyMode(false);
		editorPane.getEditor().setRightMarginOffset(80);
		// Overwritten further down by the user's line-limit setting, so this value only holds
		// until then.
		editorPane.getEditor().setRightMarginVisible(true);
		editorPane.getEditor().setUndoRedoEnabled(true);
		editorPane.getEditor().getUndoManager().setBlockEditMode(true);
		// Adds parentheses and brackets as pairs; whether pairs are highlighted at all is set
		// later from the matching-braces setting.
		editorPane.getEditor().getPairMatcher().addMatchingPair(new MatchingPair('(', ')'));
		editorPane.getEditor().getPairMatcher().addMatchingPair(new MatchingPair('[', ']'));
		editorPane.getEditor().setSyntaxHighlightLanguage(EXTPLSQL);

		// Editor settings
		editorPane.getEditor().setFont(FontManager.instance().getDefaultFont());
		editorPane.getEditor().setQuickSelectionMenuEnabled(false);
		editorPane.getEditor()
				.setTabSize(interf.getTabSize() == null ? 2 : interf.getTabSize().intValue());
		editorPane.getEditor().setUseSpacesForIndentation(interf.isUseSpacesForIndent());
		editorPane.getEditor().setTabsAndSpacesVisible(interf.isShowTabsAndSpaces());
		editorPane.getEditor().setLineWrap(interf.isWordWrap());
		editorPane.getEditor().setWrapStyleWord(true);
		editorPane.getEditor().setSyntaxHighlightVisible(interf.isSyntaxHighlighting());
		editorPane.getEditor().setLineBreaksVisible(interf.isLineBreaks());
		editorPane.getEditor().setBlockSelectionEnabled(interf.isBlockSelection());
		editorPane.getEditor().setAutoIndent(interf.isAutoIndent());
		editorPane.getEditor().setRightMarginVisible(interf.isLineLimit());
		editorPane.getEditor().getPairMatcher().setEnabled(interf.isMatchingBraces());
		editorPane.getEditor().setSyntaxHighlightTheme(
				interf.getSyntaxHighlightTheme() == null ? DEFAULT_THEME
						: interf.getSyntaxHighlightTheme());
		editorPane.getEditor().setHighlightCurrentLine(interf.isCursorIndicator());
		// Each editor gets its own listener bound to its inner text component, so double-click
		// selection never crosses editors.
		editorPane.getEditor().addMouseListener(new PLSQLMouseListener(editorPane.getEditor()));
		editorPane.getEditor().setTextMatcherEnabled(interf.isMatchingTextHighlighting());
		// Occurrence highlighting starts only when a full word is selected and ignores case.
		editorPane.getEditor().getTextMatcher().setTextMatcherSettings(
				new PLSQLTextMatcherSettings());

		return editorPane;
	}

	/**
	 * Hides folds and the current-fold highlight even when the user enabled them; everything else
	 * comes from createEditor.
	 */
	public static PLSQLEditor createEditorNoFolds() {
		PLSQLEditor editor = createEditor();
		editor.getMargin().setCodeFoldsVisible(false);
		editor.getMargin().setHighlightCurrentCodeFold(false);
		return editor;
	}

	public static PLSQLEditor createEditor() {

		PLSQLEditor editorPane = new PLSQLEditor();
		UserInterface interf = UserSettings.getInstance().getUserInterface();

		editorPane.setMarginVisible(true);
		editorPane.setRulerVisible(false);
		editorPane.setZoomSupportEnabled(true);
		editorPane.getMargin().setPointerVisible(false);
		editorPane.getMargin().setMarkersVisible(true);
		editorPane.getMargin().setLineNumbersVisible(interf.isLineNumbers());
		// Folds are shown only without word wrap; with wrap on, both fold display and current-fold
		// highlighting are forced off whatever the user chose.
		if (!interf.isWordWrap()) {
			editorPane.getMargin().setCodeFoldsVisible(interf.isShowCodeFolds());
			editorPane.getMargin().setHighlightCurrentCodeFold(interf.isHighlightCurrentCodeFold());
		} else {
			editorPane.getMargin().setCodeFoldsVisible(false);
			editorPane.getMargin().setHighlightCurrentCodeFold(false);
		}
		editorPane.getEditor().setExtendedCutCopyMode(false);
		editorPane.getEditor().setRightMarginOffset(80);
		editorPane.getEditor().setUndoRedoEnabled(true);
		editorPane.getEditor().getUndoManager().setBlockEditMode(true);
		editorPane.getEditor().getPairMatcher().addMatchingPair(new MatchingPair('(', ')'));
		editorPane.getEditor().getPairMatcher().addMatchingPair(new MatchingPair('[', ']'));
		editorPane.getEditor().setSyntaxHighlightLanguage(PLSQL);

		// Editor settings
		editorPane.getEditor().setFont(FontManager.instance().getDefaultFont());
		editorPane.getEditor().setQuickSelectionMenuEnabled(false);
		editorPane.getEditor()
				.setTabSize(interf.getTabSize() == null ? 2 : interf.getTabSize().intValue());
		editorPane.getEditor().setUseSpacesForIndentation(interf.isUseSpacesForIndent());
		editorPane.getEditor().setTabsAndSpacesVisible(interf.isShowTabsAndSpaces());
		editorPane.getEditor().setLineWrap(interf.isWordWrap());
		editorPane.getEditor().setWrapStyleWord(true);
		editorPane.getEditor().setSyntaxHighlightVisible(interf.isSyntaxHighlighting());
		editorPane.getEditor().setLineBreaksVisible(interf.isLineBreaks());
		editorPane.getEditor().setBlockSelectionEnabled(interf.isBlockSelection());
		editorPane.getEditor().setAutoIndent(interf.isAutoIndent());
		editorPane.getEditor().setRightMarginVisible(interf.isLineLimit());
		editorPane.getEditor().getPairMatcher().setEnabled(interf.isMatchingBraces());
		editorPane.getEditor().setSyntaxHighlightTheme(
				interf.getSyntaxHighlightTheme() == null ? DEFAULT_THEME
						: interf.getSyntaxHighlightTheme());
		editorPane.getEditor().setHighlightCurrentLine(interf.isCursorIndicator());
		editorPane.getEditor().addMouseListener(new PLSQLMouseListener(editorPane.getEditor()));
		editorPane.getEditor().setTextMatcherEnabled(interf.isMatchingTextHighlighting());
		editorPane.getEditor().getTextMatcher().setTextMatcherSettings(
				new PLSQLTextMatcherSettings());

		return editorPane;
	}

	/**
	 * One colour instance shared by every matcher settings object.
	 */
	private static final Color HIGHLIGHT_COLOR = new Color(255, 219, 202);

	/**
	 * Matcher rules for PL/SQL: a word is built from letters, digits, '_', '.', '$' and '#',
	 * matching is by full word, and case is ignored, so selecting "emp" also marks "EMP".
	 */
	private static class PLSQLTextMatcherSettings implements CommonTextMatcherSettings {

		public PLSQLTextMatcherSettings() {
		}

		public CommonTextMatcher.ActivationCondition getActivationCondition() {
			return CommonTextMatcher.ActivationCondition.SELECTION;
		}

		public CommonTextMatcher.SelectionActivationCondition getSelectionActivationCondition() {
			return CommonTextMatcher.SelectionActivationCondition.FULL_WORD;
		}

		public CommonTextMatcher.MatchCondition getMatchCondition() {
			return CommonTextMatcher.MatchCondition.FULL_WORD;
		}

		/**
		 * The extra characters let names such as "v$session" or "pkg.proc" count as a single word.
		 */
		public boolean isValidCharacter(char c) {
			return Character.isLetterOrDigit(c) || c == '_' || c == '.' || c == '$'
					|| c == '#';
		}

		/**
		 * The dot is the only boundary character, even though isValidCharacter also accepts it as
		 * part of a word.
		 */
		public boolean isValidWordBoundary(char c) {
			return c == '.';
		}

		public boolean isCaseSensitive() {
			return false;
		}

		public Color getHighlightColor() {
			return HIGHLIGHT_COLOR;
		}

	}

	/**
	 * Mouse listener for double-click selection of full word
	 */
	private static class PLSQLMouseListener extends MouseAdapter {
		/**
		 * The component whose document is read and whose selection is changed on double-click.
		 */
		private JTextComponent component;

		public PLSQLMouseListener(JTextComponent component) {
			this.component = component;
		}

		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount() == 2) {
				try {
					// Converts the click point into a document offset.
					int location = component.viewToModel(e.getPoint());
					Element root = component.getDocument().getDefaultRootElement();
					// Finds the root child that contains the offset, which is one line in a
					// plain-text document, and uses its bounds; the end offset is exclusive.
					int elementIndex = root.getElementIndex(location);
					int start = root.getElement(elementIndex).getStartOffset();
					int end = root.getElement(elementIndex).getEndOffset();

					// A zero-length element has no characters to inspect.
					if (start == end) {
						// Nothing to select on an empty line element
						return;
					}

					// find the current word
					Segment segment = new Segment();
					// Copies the whole element into the segment, so every index from here on is
					// relative to the element's start.
					component.getDocument().getText(start, end - start, segment);
					int offset = location - start;

					// Goes on only if the clicked character can belong to a name (a Java
					// identifier part, which also covers '$', or '.' or '#'); otherwise the event
					// is left unconsumed for default handling.
					if (!Character.isJavaIdentifierPart(segment.charAt(offset))
							&& segment.charAt(offset) != '.'
							&& segment.charAt(offset) != '#') {
						return;
					}

					int f = -1;
					int l = -1;

					// Scans forward to find l, the index of the last name character. For "select
					// emp.name from" with a click on the 'm' at index 8, the scan stops at the
					// space at 15, giving l=14.
					l = offset;
					for (int i = offset; i < segment.length(); i++) {
						if (!Character.isJavaIdentifierPart(segment.charAt(i))
								&& segment.charAt(i) != '.'
								&& segment.charAt(i) != '#') {
							l = i - 1;
							break;
						} else if (i == segment.length() - 1) {
							l = i;
							break;
						}
					}

					// Scans backward to find f, the first name character. In the same example it
					// stops at the space at 6, giving f=7, so the selection becomes "emp.name".
					f = offset;
					for (int i = offset - 1; i >= 0; i--) {
						if (!Character.isJavaIdentifierPart(segment.charAt(i))
								&& segment.charAt(i) != '.'
								&& segment.charAt(i) != '#') {
							f = i + 1;
							break;
						} else if (i == 0) {
							f = i;
							break;
						}
					}

					// A single-character token gives f == l; it returns without selecting or
					// consuming the event.
					if (f >= l) {
						return;
					}

					// Reselects only when the current selection differs. The event is consumed in
					// both cases, so other listeners treat it as handled.
					if (start + f != component.getSelectionStart()
							|| start + l + 1 != component.getSelectionEnd()) {
						component.select(start + f, start + l + 1);
					}
					e.consume();
				} catch (BadLocationException ex) {
					// Bad offsets are handed to the application's exception collector rather than
					// rethrown, so the click simply has no effect.
					Application.collectException(ex);
				}
			}

		}
	}
}
