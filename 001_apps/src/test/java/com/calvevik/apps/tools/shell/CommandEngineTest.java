package com.calvevik.apps.tools.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import org.junit.Test;

public class CommandEngineTest {

	@Test
	public void scriptRunsSystemCommandsAndReportsUnknownOnes() {
		StringWriter out = new StringWriter();
		StringWriter err = new StringWriter();
		CommandContext context = new CommandContext(out, err);
		new CommandEngine(new CommandManager(), context).execute("list\n\nfoo\n");
		context.out().flush();
		context.err().flush();

		assertTrue(out.toString(), out.toString().contains("List All Comamnds (list)"));
		assertEquals("Unrecognized command 'foo' at line 3", err.toString().trim());
	}
}
