/*
 * Checks PL/SQL code-fold loading when the fold level is set to program units only. The input is a
 * procedure whose body holds an END IF and an END LOOP. The test expects exactly one fold, named
 * "p", running from the procedure name to the final END. Before any test runs, the user-directory
 * property is pointed at a new, empty temporary directory.
 */
package com.calvevik.apps.tools.sqlshell.ui.syntaxhighlight.plsql;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;

import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

import com.calvevik.apps.tools.editor.CodeFoldMarker;
import com.calvevik.apps.tools.editor.DefaultCodeFoldModel;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.settings.CodeFoldLevel;

public class PLSQLCodeFoldHelperTest {

	@BeforeClass
	public static void userDir() throws Exception {
		System.setProperty("clouddelver.user.dir", Files.createTempDirectory("folds").toString());
	}

	@Test
	public void programUnitFoldSpansUnitWithNestedEndIfAndEndLoop() {
		String code = "CREATE OR REPLACE PROCEDURE p IS\n"
				+ "BEGIN\n"
				+ "  IF x > 1 THEN\n"
				+ "    NULL;\n"
				+ "  END IF;\n"
				+ "  LOOP\n"
				+ "    EXIT;\n"
				+ "  END LOOP;\n"
				+ "END p;";
		UserSettings.getInstance().getUserInterface().setCodeFoldLevel(CodeFoldLevel.PROGRAM_UNIT_ONLY);
		JTextArea area = new JTextArea(code);
		DefaultCodeFoldModel model = new DefaultCodeFoldModel(area);
		PLSQLCodeFoldHelper.loadCodeFolds(area.getDocument(), model, code);

		assertEquals(1, model.getCodeFoldCount());
		CodeFoldMarker fold = model.getCodeFoldStartingOnLine(1);
		assertEquals("p", fold.getInstanceName());
		// "CREATE OR REPLACE PROCEDURE " is 28 characters long, so the fold is expected to start
		// at offset 28, on the name.
		assertEquals(code.indexOf("p IS"), fold.getStartLinePosition().getOffset());
		// lastIndexOf picks the END of "END p;", not the END of END IF or END LOOP, so the fold
		// must reach the unit's own end.
		assertEquals(code.lastIndexOf("END"), fold.getEndLinePosition().getOffset());
	}
}
