/*
 * Runs short scripts through CommandEngine with a CommandContext over two string writers, then
 * checks what reaches each writer. One test checks the output of a known command and the error
 * line for an unrecognized one. The other checks that with exit-on-first-error set, a command that
 * is never completed stops the script.
 */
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
		// Both streams are flushed before the writers are read, so any buffered text is included.
		context.out().flush();
		context.err().flush();

		assertTrue(out.toString(), out.toString().contains("List All Comamnds (list)"));
		assertEquals("Unrecognized command 'foo' at line 3", err.toString().trim());
	}

	@Test
	public void exitOnFirstErrorStopsAfterAFailedMultiLineCommand() {
		StringWriter out = new StringWriter();
		StringWriter err = new StringWriter();
		CommandContext context = new CommandContext(out, err);
		CommandManager manager = new CommandManager();
		// "begin" asks for more lines, and no continuation completes it.
		manager.registerCommandHandler(new CommandHandler() {
			@Override
			public CommandRecognizer getRecognizer() {
				return text -> new CommandRecognitionResult(false, "begin".equals(text), null);
			}
		});
		CommandEngine engine = new CommandEngine(manager, context);
		engine.setExitOnFirstError(true);
		// list on the second line must not run; the empty output shows the engine stopped after
		// the error on begin.
		engine.execute("begin\nlist\n");
		context.out().flush();
		context.err().flush();

		assertEquals("", out.toString());
		assertEquals("Unrecognized command 'begin' at line 1", err.toString().trim());
	}
}
