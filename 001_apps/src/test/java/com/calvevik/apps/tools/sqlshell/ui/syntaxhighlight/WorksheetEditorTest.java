/*
 * Tests the worksheet and code editors that EditorFactory builds. Each editor is placed in a
 * visible 600 by 300 JFrame by show, and each test body runs on the event thread through onEdt.
 * Before any editor is made, the class-level setup points clouddelver.user.dir at a new temporary
 * directory, registers the file-system and appearance service providers, and selects the dark
 * theme. The @After hook disposes the frame of the test that just ran. The checks read token
 * colours from the syntax style context, paint components into images to look for drawn pixels,
 * and invoke actions through action maps instead of key events.
 */
package com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceAlreadyExistsException;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceProvider;
import com.calvevik.apps.cnv.common.utils.file.FileSystemService;
import com.calvevik.apps.tools.editor.CaseConversionType;
import com.calvevik.apps.tools.editor.CodeFoldMarker;
import com.calvevik.apps.tools.editor.CodeFoldModel;
import com.calvevik.apps.tools.editor.ColoredHighlighter;
import com.calvevik.apps.tools.editor.CommonClipboardManager;
import com.calvevik.apps.tools.editor.CommonPlainDocument;
import com.calvevik.apps.tools.editor.CommonTextArea;
import com.calvevik.apps.tools.editor.search.FindOptions;
import com.calvevik.apps.tools.editor.search.ReplaceOptions;
import com.calvevik.apps.tools.editor.synhigh.CommonSynHighRegistry;
import com.calvevik.apps.tools.editor.synhigh.CommonSynHighStyleContext;
import com.calvevik.apps.tools.sqlshell.ui.autoexpand.AutoExpand;
import com.calvevik.apps.tools.sqlshell.ui.autoexpand.AutoExpandDecorator;
import com.calvevik.apps.tools.sqlshell.ui.autoexpand.AutoExpandProvider;
import com.calvevik.apps.tools.sqlshell.ui.autoexpand.Entry;
import com.calvevik.apps.tools.sqlshell.ui.common.SortUtils;
import com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.plsql.PLSQLCodeFoldHelper;
import com.calvevik.apps.tools.sqlshell.ui.theme.AppearanceServiceProvider;
import com.calvevik.apps.tools.sqlshell.ui.theme.UIDarkTheme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.text.Highlighter;
import javax.swing.text.View;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the worksheet's editor (EditorFactory.createExtendedEditor) and the code editor through
 * highlighting, folding, find/replace, sort and auto-expand.
 */
public class WorksheetEditorTest {

	/**
	 * Set by show and disposed after each test. close checks for null in case a test never showed
	 * a frame.
	 */
	private JFrame frame;

	@BeforeClass
	public static void userDir() throws Exception {
		// Each run gets its own temporary user directory, so settings and files from other runs in
		// the same machine account are not read.
		System.setProperty("clouddelver.user.dir", Files.createTempDirectory("editor-test").toString());
		// The services the program's start registers and the editor parts use.
		for (ServiceProvider provider : new ServiceProvider[] { new FileSystemService(), new AppearanceServiceProvider() }) {
			// Each provider is registered in its own try block, so one that is already present
			// does not stop the other from registering.
			try {
				Application.registerServiceProvider(provider);
			} catch (ServiceAlreadyExistsException e) {
				// Registered by an earlier test in this JVM.
			}
		}
		// The theme is set once for the class, before any editor reads its colours.
		Application.uiThemeManager().setUITheme(new UIDarkTheme());
	}

	@After
	public void close() throws Exception {
		// Disposal waits on the event thread, so the window is gone before the next test builds
		// its own.
		SwingUtilities.invokeAndWait(() -> {
			if (frame != null) {
				frame.dispose();
			}
		});
	}

	/**
	 * Like Runnable, but allowed to throw checked exceptions, so test bodies can call methods such
	 * as modelToView and insertString directly.
	 */
	private interface EdtTask {
		void run() throws Exception;
	}

	/**
	 * Runs the task through invokeAndWait and stores any Exception or Error in a one-slot array,
	 * then rethrows it on the test thread. This way an AssertionError thrown on the event thread
	 * fails the test rather than being wrapped or lost. At most one slot is filled, because the
	 * task stops at its first throw. The method must be called off the event thread, because
	 * invokeAndWait throws an Error when called from it.
	 */
	private static void onEdt(EdtTask task) throws Exception {
		Exception[] failure = new Exception[1];
		Error[] error = new Error[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				task.run();
			} catch (Exception e) {
				failure[0] = e;
			} catch (Error e) {
				error[0] = e;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
		if (error[0] != null) {
			throw error[0];
		}
	}

	/**
	 * The text is set before the pane is shown. The fixed frame size gives the editor a real width
	 * and height, which painting and modelToView need.
	 */
	private PLSQLEditor show(PLSQLEditor pane, String text) {
		pane.getEditor().setText(text);
		frame = new JFrame();
		frame.add(pane);
		frame.setSize(600, 300);
		frame.setVisible(true);
		return pane;
	}

	@Test
	public void worksheetEditorColoursKeywordsApartFromNames() throws Exception {
		onEdt(() -> {
			PLSQLEditor pane = EditorFactory.createExtendedEditor();
			CommonTextArea editor = pane.getEditor();
			editor.setSyntaxHighlightVisible(true);
			show(pane, "SELECT ename FROM emp");
			CommonSynHighStyleContext context = CommonSynHighRegistry.getContext(EditorFactory.EXTPLSQL,
					editor.getSyntaxHighlightTheme());
			CommonPlainDocument.Scanner scanner = ((CommonPlainDocument) editor.getDocument()).createScanner();
			// Tokens include whitespace, so after SELECT the next scan returns the space and the
			// one after it returns ename. That is why there are two scans before the identifier is
			// checked.
			scanner.scan();
			assertEquals("SELECT", scanner.getToken().getText());
			Color keyword = context.getForeground(scanner.getToken());
			scanner.scan();
			scanner.scan();
			assertEquals("ename", scanner.getToken().getText());
			assertNotEquals(keyword, context.getForeground(scanner.getToken()));

			// Paints the editor into an image and searches the first 200 pixel columns over its
			// full height for a pixel equal to the keyword colour. This shows the colour reaches
			// the painted output, not only the style context.
			BufferedImage image = new BufferedImage(editor.getWidth(), editor.getHeight(), BufferedImage.TYPE_INT_RGB);
			editor.paint(image.getGraphics());
			boolean found = false;
			for (int x = 0; x < 200 && !found; x++) {
				for (int y = 0; y < editor.getHeight() && !found; y++) {
					found = image.getRGB(x, y) == keyword.getRGB();
				}
			}
			assertTrue("keyword colour painted", found);
		});
	}

	@Test
	public void codeEditorScannerCoversTextAndColoursKeywordsAndTypes() throws Exception {
		onEdt(() -> {
			// The code mixes keywords, an identifier, a string with a doubled quote, a line
			// comment, a block comment and a type, so one pass meets each kind of token.
			String code = "BEGIN v := 'it''s'; -- x\n/* y */ n VARCHAR2(10); END;";
			CommonTextArea editor = show(EditorFactory.createEditor(), code).getEditor();
			editor.setSyntaxHighlightVisible(true);
			CommonSynHighStyleContext context = CommonSynHighRegistry.getContext(EditorFactory.PLSQL,
					editor.getSyntaxHighlightTheme());
			CommonPlainDocument.Scanner scanner = ((CommonPlainDocument) editor.getDocument()).createScanner();
			StringBuilder text = new StringBuilder();
			java.util.Map<String, Color> colours = new java.util.HashMap<String, Color>();
			// Each token must start where the text gathered so far ends, and all the tokens must
			// join back to the exact code. So the scanner may neither skip nor repeat any
			// character, newlines and spaces included.
			for (scanner.scan(); scanner.getToken().getType() != antlr.Token.EOF_TYPE; scanner.scan()) {
				assertEquals(text.length(), scanner.getStartOffset());
				text.append(scanner.getToken().getText());
				// Colours are keyed by token text, so a text that appears more than once keeps the
				// colour of its last occurrence.
				colours.put(scanner.getToken().getText(), context.getForeground(scanner.getToken()));
			}
			assertEquals(code, text.toString());
			assertEquals(colours.get("BEGIN"), colours.get("END"));
			assertNotEquals(colours.get("BEGIN"), colours.get("v"));
			assertNotEquals(colours.get("v"), colours.get("VARCHAR2"));
			assertEquals(colours.get("-- x"), colours.get("/* y */"));
		});
	}

	@Test
	public void collapsingTheProcedureFoldHidesItsLines() throws Exception {
		onEdt(() -> {
			String code = "CREATE OR REPLACE PROCEDURE p IS\nBEGIN\n  IF x > 0 THEN\n    NULL;\n  END IF;\n"
					+ "  LOOP\n    EXIT;\n  END LOOP;\nEND p;\n/";
			PLSQLEditor pane = show(EditorFactory.createEditor(), code);
			CommonTextArea editor = pane.getEditor();
			CodeFoldModel folds = pane.getMargin().getCodeFoldModel();
			PLSQLCodeFoldHelper.loadCodeFolds(editor.getDocument(), folds, code);
			CodeFoldMarker unit = folds.getCodeFoldStartingOnLine(1);
			assertNotNull(unit);

			int lineHeight = editor.getFontMetrics(editor.getFont()).getHeight();
			View root = editor.getUI().getRootView(editor);
			folds.toggleCodeFold(unit);
			// The 10 lines are CREATE through END p; and then the slash. With the procedure
			// collapsed, only the fold's first line and the slash line remain, which is two rows.
			assertEquals(2 * lineHeight, (int) root.getPreferredSpan(View.Y_AXIS));
			// The line after the fold is drawn on the row below its first line, and clicks map back.
			int slash = code.length() - 1;
			assertEquals(lineHeight, editor.modelToView(slash).y - editor.modelToView(0).y);
			assertEquals(slash, editor.viewToModel(editor.modelToView(slash).getLocation()));
		});
	}

	@Test
	public void findAndRegularExpressionReplace() throws Exception {
		onEdt(() -> {
			CommonTextArea editor = show(EditorFactory.createExtendedEditor(), "select a from t;\nselect b from t;").getEditor();
			editor.setCaretPosition(0);
			// The lower-case from in select a from t; is found for FROM, and it starts at offset 9
			// because select a is nine characters long.
			assertTrue(editor.find(FindOptions.create("FROM", false, false, false, FindOptions.Direction.FORWARD)));
			assertEquals(9, editor.getSelectionStart());
			// The pattern is treated as a regular expression, so $1 inserts the captured letter
			// and both lines become SELECT a and SELECT b.
			editor.replace(ReplaceOptions.create("select (\\w)", false, true, false, FindOptions.Direction.FORWARD,
					"SELECT $1", true, ReplaceOptions.Scope.FULL_DOCUMENT));
			assertEquals("SELECT a from t;\nSELECT b from t;", editor.getText());
		});
	}

	@Test
	public void literalReplacementKeepsADollarSign() throws Exception {
		onEdt(() -> {
			CommonTextArea editor = show(EditorFactory.createExtendedEditor(), "select * from v_session;").getEditor();
			// With a plain pattern, the $ in the replacement stays an ordinary character instead
			// of being read as a group reference.
			editor.replace(ReplaceOptions.create("v_session", false, false, false, FindOptions.Direction.FORWARD,
					"v$session", true, ReplaceOptions.Scope.FULL_DOCUMENT));
			assertEquals("select * from v$session;", editor.getText());
		});
	}

	@Test
	public void lineStartSearchFromMidLineFindsTheNextLine() throws Exception {
		onEdt(() -> {
			CommonTextArea editor = show(EditorFactory.createExtendedEditor(), "-- select\nselect 1 from dual;").getEditor();
			// Offset 3 is inside -- select, where select is not at a line start. The next match of
			// ^select is therefore the second line at offset 10, because the first line plus its
			// newline is 10 characters.
			editor.setCaretPosition(3);
			assertTrue(editor.find(FindOptions.create("^select", false, true, false, FindOptions.Direction.FORWARD)));
			assertEquals(10, editor.getSelectionStart());
		});
	}

	@Test
	public void cutTextGoesIntoTheClipboardHistory() throws Exception {
		onEdt(() -> {
			CommonTextArea editor = show(EditorFactory.createExtendedEditor(), "select a from t;").getEditor();
			// Offsets 0 to 6 select the word select. The test takes the last element of the
			// clipboard history as the newest entry.
			editor.select(0, 6);
			editor.cut();
			String[] history = CommonClipboardManager.getInstance().getClipboardContents();
			assertTrue(history.length > 0 && "select".equals(history[history.length - 1]));
		});
	}

	@Test
	public void sortAllLines() throws Exception {
		onEdt(() -> {
			CommonTextArea editor = show(EditorFactory.createExtendedEditor(), "cherry\napple\nBanana").getEditor();
			// As the sort dialog does for "all": select everything, sort it, put it back.
			editor.selectAll();
			// The expected result shows the sort ignores case: Banana falls between apple and
			// cherry, whereas a plain code-point order would put it first.
			editor.replaceSelection(SortUtils.sort(editor.getSelectedText(), true, false, SortUtils.DuplicateAction.NONE));
			assertEquals("apple\nBanana\ncherry", editor.getText());
		});
	}

	/**
	 * Invokes the action stored under auto-complete in the editor's action map, with the editor as
	 * the event source, instead of sending key events.
	 */
	private static void autoExpand(CommonTextArea editor) {
		editor.getActionMap().get("auto-complete").actionPerformed(new ActionEvent(editor, 0, null));
	}

	@Test
	public void ctrlEnterExpandsADefaultShortcut() throws Exception {
		onEdt(() -> {
			PLSQLEditor pane = show(EditorFactory.createExtendedEditor(), "ssf");
			CommonTextArea editor = pane.getEditor();
			// The default AutoExpandProvider supplies the built-in shortcuts. With the caret at 3,
			// the end of ssf, the shortcut expands to SELECT *\nFROM and the caret is left at the
			// end of the document.
			AutoExpandDecorator.decorate(editor, new AutoExpandProvider());
			editor.setCaretPosition(3);
			autoExpand(editor);
			assertEquals("SELECT *\nFROM ", editor.getText());
			assertEquals(editor.getDocument().getLength(), editor.getCaretPosition());
		});
	}

	/**
	 * Depth-first search that returns the first JList below the container. JList is itself a
	 * Container, so the JList check has to come before the recursion.
	 */
	private static JList findList(Container container) {
		for (Component c : container.getComponents()) {
			if (c instanceof JList) {
				return (JList) c;
			}
			if (c instanceof Container) {
				JList list = findList((Container) c);
				if (list != null) {
					return list;
				}
			}
		}
		return null;
	}

	@Test
	public void popupSelectsFirstKeyWhenTypedTextSortsBeforeAll() throws Exception {
		onEdt(() -> {
			PLSQLEditor pane = show(EditorFactory.createExtendedEditor(), "sax");
			CommonTextArea editor = pane.getEditor();
			AutoExpand expand = new AutoExpand();
			// Two keys, SEL and UPD, each expand to their lower-case form. The typed sax matches
			// neither key, so the popup opens over both and must select index 0.
			for (String key : new String[] { "SEL", "UPD" }) {
				Entry entry = new Entry();
				entry.setKey(key);
				entry.setExpansion(key.toLowerCase());
				expand.getEntry().add(entry);
			}
			AutoExpandDecorator.decorate(editor, new AutoExpandProvider() {
				@Override
				public AutoExpand getAutoExpand() {
					return expand;
				}
			});
			editor.setCaretPosition(3);
			autoExpand(editor);
			JList list = null;
			// The popup is found by scanning every window the JVM holds, and the first JList found
			// is the one used.
			for (Window window : Window.getWindows()) {
				list = list != null ? list : findList(window);
			}
			assertNotNull(list);
			assertEquals(0, list.getSelectedIndex());
			// Choosing the selected entry replaces the typed sax with the expansion of SEL,
			// leaving just sel.
			list.getActionMap().get("select-entry").actionPerformed(new ActionEvent(list, 0, null));
			assertEquals("sel", editor.getText());
		});
	}

	@Test
	public void selectingAWordWithDollarHighlightsItsOtherOccurrence() throws Exception {
		onEdt(() -> {
			PLSQLEditor pane = show(EditorFactory.createExtendedEditor(), "select * from v$session;\nselect sid from v$session;");
			CommonTextArea editor = pane.getEditor();
			editor.setTextMatcherEnabled(true);
			// Offsets 14 to 23 select the first v$session. The check passes only if a
			// ColoredHighlighter highlight starts at the second occurrence, so the $ must be
			// treated as part of the word.
			editor.select(14, 23);
			int second = editor.getText().lastIndexOf("v$session");
			boolean found = false;
			for (Highlighter.Highlight h : editor.getHighlighter().getHighlights()) {
				found |= h.getPainter() instanceof ColoredHighlighter && h.getStartOffset() == second;
			}
			assertTrue(found);
		});
	}

	@Test
	public void capitalizeSelection() throws Exception {
		onEdt(() -> {
			PLSQLEditor pane = show(EditorFactory.createExtendedEditor(), "select ENAME_x from emp");
			pane.getEditor().selectAll();
			// Each word gets an upper-case first letter and the rest in lower case, and the
			// underscore stays inside the word, so ENAME_x becomes Ename_x.
			pane.getEditor().convertSelectionCase(CaseConversionType.CAPITALIZE);
			assertEquals("Select Ename_x From Emp", pane.getEditor().getText());
		});
	}

	@Test
	public void undoingEverythingAfterMoreEditsThanTheLimitKeepsTheEditorDirty() throws Exception {
		onEdt(() -> {
			CommonTextArea editor = show(EditorFactory.createExtendedEditor(), "").getEditor();
			// History is cleared before the 25 single-character inserts. Undoing 25 times still
			// leaves 5 characters, so only 20 steps were kept. The editor stays dirty because its
			// text no longer matches the empty start.
			editor.discardAllEdits();
			for (int i = 0; i < 25; i++) {
				// Each at the start, so block-edit mode keeps them as separate steps.
				editor.getDocument().insertString(0, "x", null);
			}
			for (int i = 0; i < 25; i++) {
				editor.undo();
			}
			assertEquals(5, editor.getText().length());
			assertTrue(editor.isDirty());
		});
	}

	@Test
	public void ctrlEnterExpandsAKeyWithAnUnderscore() throws Exception {
		onEdt(() -> {
			CommonTextArea editor = show(EditorFactory.createExtendedEditor(), "x := my_key").getEditor();
			AutoExpand expand = new AutoExpand();
			for (String key : new String[] { "KEY", "MY_KEY" }) {
				Entry entry = new Entry();
				entry.setKey(key);
				// Each expansion is the key without underscores, cut to two letters, with ! added:
				// KEY gives KE! and MY_KEY gives MY!. The result MY! shows that the whole my_key
				// was taken as the key, matched without regard to case, and not just the key after
				// the underscore.
				entry.setExpansion(key.replace("_", "").substring(0, 2) + "!");
				expand.getEntry().add(entry);
			}
			AutoExpandDecorator.decorate(editor, new AutoExpandProvider() {
				@Override
				public AutoExpand getAutoExpand() {
					return expand;
				}
			});
			editor.setCaretPosition(editor.getDocument().getLength());
			autoExpand(editor);
			assertEquals("x := MY!", editor.getText());
		});
	}

	@Test
	public void hoveringABookmarkFramesThatBookmark() throws Exception {
		onEdt(() -> {
			PLSQLEditor pane = show(EditorFactory.createExtendedEditor(), "a\nb\nc\nd");
			com.calvevik.apps.tools.editor.CommonMarginPane margin = pane.getMargin();
			margin.getMarkerModel().toggleMarkerOnLine(2);
			margin.getMarkerModel().toggleMarkerOnLine(3);
			CommonTextArea editor = pane.getEditor();
			java.awt.Rectangle second = editor.modelToView(editor.getDocument().getDefaultRootElement().getElement(1).getStartOffset());
			BufferedImage plain = paint(margin);
			for (int x = 0; x < margin.getWidth() && !"Bookmark on line 2".equals(margin.getToolTipText()); x++) {
				margin.dispatchEvent(new java.awt.event.MouseEvent(margin, java.awt.event.MouseEvent.MOUSE_MOVED,
						0, 0, x, second.y + second.height / 2, 0, false));
			}
			assertEquals("Bookmark on line 2", margin.getToolTipText());
			BufferedImage framed = paint(margin);
			// Compares the margin painted before and after hovering and records the topmost and
			// bottommost rows of pixels that changed.
			int top = Integer.MAX_VALUE;
			int bottom = -1;
			for (int y = 0; y < margin.getHeight(); y++) {
				for (int x = 0; x < margin.getWidth(); x++) {
					if (plain.getRGB(x, y) != framed.getRGB(x, y)) {
						top = Math.min(top, y);
						bottom = Math.max(bottom, y);
					}
				}
			}
			// The frame is drawn on the second row, not the third.
			assertTrue(top + ".." + bottom, top < second.y + second.height && bottom >= second.y);
			assertTrue(top + ".." + bottom, bottom < second.y + second.height + 2);
		});
	}

	/**
	 * Paints into an RGB image the size of the component so pixels can be read back. A component
	 * with zero width or height would make the BufferedImage constructor throw.
	 */
	private static BufferedImage paint(Component c) {
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		c.paint(image.getGraphics());
		return image;
	}

	@Test
	public void collapsingAFoldOnTheLastLineWithTheCaretInIt() throws Exception {
		onEdt(() -> {
			String code = "select 1 from dual;\nCREATE PROCEDURE p IS BEGIN NULL; END p;";
			PLSQLEditor pane = show(EditorFactory.createExtendedEditor(), code);
			CodeFoldModel folds = pane.getMargin().getCodeFoldModel();
			PLSQLCodeFoldHelper.loadCodeFolds(pane.getEditor().getDocument(), folds, code);
			CodeFoldMarker block = folds.getCodeFoldStartingOnLine(2);
			assertNotNull(block);
			// The procedure fills the whole last line, and the caret is placed at NULL inside it.
			// After the fold is collapsed, the caret offset must be unchanged.
			int caret = code.indexOf("NULL");
			pane.getEditor().setCaretPosition(caret);
			folds.toggleCodeFold(block);
			assertEquals(caret, pane.getEditor().getCaretPosition());
		});
	}
}
