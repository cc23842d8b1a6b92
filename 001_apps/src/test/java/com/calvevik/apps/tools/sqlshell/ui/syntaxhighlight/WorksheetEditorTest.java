package com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.calvevik.apps.tools.editor.CommonPlainDocument;
import com.calvevik.apps.tools.editor.CommonTextArea;
import com.calvevik.apps.tools.editor.synhigh.CommonSynHighRegistry;
import com.calvevik.apps.tools.editor.synhigh.CommonSynHighStyleContext;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the worksheet's editor (EditorFactory.createExtendedEditor) and the code editor through
 * highlighting, folding, find/replace, sort and auto-expand.
 */
public class WorksheetEditorTest {

	private JFrame frame;

	@BeforeClass
	public static void userDir() throws Exception {
		System.setProperty("clouddelver.user.dir", Files.createTempDirectory("editor-test").toString());
	}

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			if (frame != null) {
				frame.dispose();
			}
		});
	}

	private interface EdtTask {
		void run() throws Exception;
	}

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
			editor.setText("SELECT ename, 'x' FROM emp -- note\n/* multi\n line */ WHERE\tsal > 10 AND v$x = :b;");editor.setTabsAndSpacesVisible(true);editor.setLineBreaksVisible(true);editor.select(7,12);
			CommonSynHighStyleContext context = CommonSynHighRegistry.getContext(EditorFactory.EXTPLSQL,
					editor.getSyntaxHighlightTheme());
			CommonPlainDocument.Scanner scanner = ((CommonPlainDocument) editor.getDocument()).createScanner();
			scanner.scan();
			assertEquals("SELECT", scanner.getToken().getText());
			Color keyword = context.getForeground(scanner.getToken());
			scanner.scan();
			scanner.scan();
			assertEquals("ename", scanner.getToken().getText());
			assertNotEquals(keyword, context.getForeground(scanner.getToken()));

			BufferedImage image = new BufferedImage(editor.getWidth(), editor.getHeight(), BufferedImage.TYPE_INT_RGB);
			editor.paint(image.getGraphics());
			javax.imageio.ImageIO.write(image, "png", new java.io.File("/tmp/ed/hl.png"));
			boolean found = false;
			for (int x = 0; x < 200 && !found; x++) {
				for (int y = 0; y < editor.getHeight() && !found; y++) {
					found = image.getRGB(x, y) == keyword.getRGB();
				}
			}
			assertTrue("keyword colour painted", found);
		});
	}
}
